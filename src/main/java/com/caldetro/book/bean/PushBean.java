/*
 * Holds a push payload in two halves: pageUrl carries one string naming the screen to open, and
 * params carries the arguments for it. Both halves use the key apk, but pageUrl.apk is a plain
 * String while params.apk is an object with a book id and name, a chapter id, and a web URL and
 * title. Which of those arguments matter depends on the screen named. Fields are only stored and
 * returned.
 */
package com.caldetro.book.bean;

/**
 * Push payload: pageUrl.apk names the screen to open, params.apk carries its arguments.
 */
public class PushBean {

    /**
     * Null when the payload lacked it, and getPageUrl().getApk() then throws NullPointerException,
     * so each level needs a check.
     */
    private PageUrlBean pageUrl;
    private ParamsBean params;

    public PageUrlBean getPageUrl() {
        return pageUrl;
    }

    public void setPageUrl(PageUrlBean pageUrl) {
        this.pageUrl = pageUrl;
    }

    public ParamsBean getParams() {
        return params;
    }

    public void setParams(ParamsBean params) {
        this.params = params;
    }

    public static class PageUrlBean {
        private String apk;

        public String getApk() {
            return apk;
        }

        public void setApk(String apk) {
            this.apk = apk;
        }
    }

    public static class ParamsBean {
        private ApkBean apk;

        public ApkBean getApk() {
            return apk;
        }

        public void setApk(ApkBean apk) {
            this.apk = apk;
        }

        public static class ApkBean {
            private String bookId;
            private String bookName;
            private String chapterId;
            /**
             * webUrl and webTitle sit beside the book fields in one object; any of them not set
             * stays null.
             */
            private String webUrl;
            private String webTitle;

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

            public String getChapterId() {
                return chapterId;
            }

            public void setChapterId(String chapterId) {
                this.chapterId = chapterId;
            }

            public String getWebUrl() {
                return webUrl;
            }

            public void setWebUrl(String webUrl) {
                this.webUrl = webUrl;
            }

            public String getWebTitle() {
                return webTitle;
            }

            public void setWebTitle(String webTitle) {
                this.webTitle = webTitle;
            }
        }
    }
}
