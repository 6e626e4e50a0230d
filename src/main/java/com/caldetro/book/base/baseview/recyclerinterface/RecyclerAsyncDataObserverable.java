package com.caldetro.book.base.baseview.recyclerinterface;

import java.util.List;

// 对自己主动触发添加数据 同步到适配器的被观察者接口
public interface RecyclerAsyncDataObserverable<T> {
    // 通知 RecyclerAdapter
    public void notifyObserver();

    // 异步同步 完全需要从本地/服务器 获取数据
    public void synchronizeData(List<T> dataList);

    // 添加数据
    public void addData(List<T> newDatas);
}
