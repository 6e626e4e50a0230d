package com.caldetro.book.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One item of a discover shelf. Where it leads is decided by urlType (with url, bookId or book).
 * Serializable, because the carousel passes it in a Bundle.
 */
public class ShelfBook implements Serializable {

    private String id;
    private String shelfId;
    private String bookId;
    private String name;
    private String introduce;
    private String imgUrl;
    private String url;
    /**
     * 0 when the response omits it, the int default.
     */
    private int urlType;
    /**
     * Placeholder items are not clickable.
     */
    private boolean isDefault;
    /**
     * Book must itself be Serializable, or writing this object into a Bundle fails at runtime.
     */
    private Book book;
    /**
     * The books of a ranking shelf when several ranking shelves are merged into one block.
     */
    public List<ShelfBook> list;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShelfId() {
        return shelfId;
    }

    public void setShelfId(String shelfId) {
        this.shelfId = shelfId;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getUrlType() {
        return urlType;
    }

    public void setUrlType(int urlType) {
        this.urlType = urlType;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public Book getBook() {
        return book;
    }

    public void setBook(Book book) {
        this.book = book;
    }

    /**
     * There is no setter; list is assigned as the public field. It stays null unless set, so check
     * it before iterating.
     */
    public List<ShelfBook> getList() {
        return list;
    }
}
