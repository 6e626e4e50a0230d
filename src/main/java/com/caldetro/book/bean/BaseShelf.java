/*
 * Shelf data with id, name, type, layout id and ShelfBook list, plus the inherited selection flag.
 */
package com.caldetro.book.bean;

import java.util.List;

public class BaseShelf extends BaseBean {

    public String id;
    public String name;
    public String type;
    public int layoutId;
    public List<ShelfBook> list;
}
