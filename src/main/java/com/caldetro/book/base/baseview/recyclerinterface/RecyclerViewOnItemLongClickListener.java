/*
 * Item long-click callback that receives only the long-pressed item, with no tag.
 */
package com.caldetro.book.base.baseview.recyclerinterface;

public  interface RecyclerViewOnItemLongClickListener<DataType>{
    public void onLongClick(DataType item);
}
