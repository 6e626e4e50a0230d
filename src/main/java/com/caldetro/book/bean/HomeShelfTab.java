package com.caldetro.book.bean;

/**
 * A discover or rank page tab; id is the pageId of the shelf list request.
 */
public class HomeShelfTab {

    /**
     * Sent as the shelf request's pageId exactly as received, with no parsing.
     */
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
