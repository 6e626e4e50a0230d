/*
 * Holds the reply that lists coming-soon books now online: the usual success, code and message
 * fields and a list of entries, each with a book id, name, description and picture URL. Nothing is
 * checked or derived here; per the class note an empty list means nothing to show, while a null
 * list is a separate case the caller has to handle.
 */
package com.caldetro.book.bean;

import java.util.List;

/**
 * Subscribed coming-soon books that are now online; an empty data list means nothing to show.
 */
public class NewBookComingBean {

    private boolean success;
    private String code;
    private String message;
    /**
     * A list directly under data, unlike the detail reply whose data is an object.
     */
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String bookId;
        private String bookName;
        private String description;
        private String picUrl;

        public String getBookId() {
            return bookId;
        }

        public void setBookId(String bookId) {
            this.bookId = bookId;
        }

        public String getBookName() {
            return bookName;
        }

        public void setBookName(String bookName) {
            this.bookName = bookName;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }
    }
}
