/*
 * Item click callback that receives an integer tag plus the clicked item of type DataType.
 */
package com.caldetro.book.base.baseview.recyclerinterface;

public  interface RecyclerViewOnItemClickListener<DataType>{
    public void onClick(int tag, DataType item);
}
