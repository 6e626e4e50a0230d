/*
 * Holds the splash reply as a success flag and a data object whose only field is the cover image
 * URL; nothing is checked, so data can be null even when success is true.
 */
package com.caldetro.book.bean;

/**
 * Splash screen response; data.imgUrl is the cover image.
 */
public class WelcomeCoverBean {

    private boolean success;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String imgUrl;

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }
    }
}
