/*
 * Holds the fields of one logged event about a book placed on a page shelf, tagged as an exposure
 * unless changed.
 */
package com.caldetro.log;

import com.caldetro.book.util.TimeUtils;

public class ExposeBean {
    private String tag = ExposeCons.SHOW;

    private String page;
    private String action;
    private String shelf;
    private int shelf_pos;
    private String book_id;
    private String book_name;
    private int book_pos;
    private String action_type;

    private String ctime;
    private String is_shelf;
    private String map;
    private String ext;
    private String append;

    private ExposeBean() {

    }

    public ExposeBean(String page, String action,
                      String shelf, int shelf_pos,
                      String book_id, String book_name, int book_pos,
                      String action_type, String map, String ext, String append) {
        this.page = page;
        this.action = action;
        this.shelf = shelf;
        this.shelf_pos = shelf_pos;
        this.book_id = book_id;
        this.book_name = book_name;
        this.book_pos = book_pos;
        this.action_type = action_type;

        // The timestamp is taken when the bean is built, not when it is logged, and is_shelf
        // always starts as the string false whatever the arguments.
        this.ctime = TimeUtils.getFormatDate();
        this.is_shelf = "false";
        this.map = map;
        this.ext = ext;
        this.append = append;
    }
}
