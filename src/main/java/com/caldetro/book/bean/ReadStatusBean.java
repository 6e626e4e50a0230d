/*
 * Nests the status flags and the last-read chapter under data, beside a success flag. The chapter
 * holder has the same six fields as BookDetailBean's ListBean.ReadStatusBean.HisChapterBean, but
 * the flags here are named isShelf and isAuto instead of isExistShelf and isAutoSubscribes.
 * Nothing is derived or checked, and unset booleans read as false, so a missing flag looks the
 * same as a false one.
 */
package com.caldetro.book.bean;

/**
 * Book status response: whether the book is on the shelf, auto-subscribe, and the chapter read
 * last.
 */
public class ReadStatusBean {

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
        private boolean isShelf;
        private boolean isAuto;
        /**
         * Null unless sent, so code reading the last chapter must check it before calling getId or
         * getName.
         */
        private HisChapterBean hisChapter;

        public boolean isIsShelf() {
            return isShelf;
        }

        public void setIsShelf(boolean isShelf) {
            this.isShelf = isShelf;
        }

        public boolean isIsAuto() {
            return isAuto;
        }

        public void setIsAuto(boolean isAuto) {
            this.isAuto = isAuto;
        }

        public HisChapterBean getHisChapter() {
            return hisChapter;
        }

        public void setHisChapter(HisChapterBean hisChapter) {
            this.hisChapter = hisChapter;
        }

        public static class HisChapterBean {
            private String id;
            private String name;
            private boolean free;
            private String publishTime;
            /**
             * A double, so a fractional value such as 12.5 is kept as is; it is 0.0 when unset.
             */
            private double sequence;
            private int type;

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

            public boolean isFree() {
                return free;
            }

            public void setFree(boolean free) {
                this.free = free;
            }

            public String getPublishTime() {
                return publishTime;
            }

            public void setPublishTime(String publishTime) {
                this.publishTime = publishTime;
            }

            public double getSequence() {
                return sequence;
            }

            public void setSequence(double sequence) {
                this.sequence = sequence;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
    }
}
