/*
 * Holds a user's account profile: contact and display fields, login type, currency balances,
 * WeChat and QQ flags, the last read record, writer and VIP status, and per-provider third-party
 * binding info. Nested beans group the last read chapter and the Facebook and Google bindings.
 * Most getters return their field as stored; only getId and getGiveCoin replace null with an empty
 * string. vipLastDays and vip are public fields with no accessors, so they are read and written
 * directly.
 */
package com.caldetro.book.bean;

public class UserInfo {

    private String id;
    private String mobile;
    private String name;
    private int gender;
    private String iconUrlSmall;
    private String hintMessage;
    private boolean hasPassword;
    private int loginType;
    private String bookShelf;
    private int yuanBi;
    private String faceBookName;
    private int coin;
    /**
     * yuanBi and coin are ints but giveCoin is a String, so combining it with them needs a parse
     * first.
     */
    private String giveCoin;
    private String lastLoginTime;
    private boolean hasWeixin;
    private boolean hasQq;
    private LastReadRecordBean lastReadRecord;
    private boolean writer;
    private ThirdBindInfoBean thirdBindInfo;
    /**
     * vipLastDays is a String, so the day count must be parsed before any arithmetic; the vip flag
     * is independent of it and defaults to false.
     */
    public String vipLastDays;  //会员天数
    public boolean vip;   //是否是会员


    /**
     * Returns an empty string when id is null, so callers can compare ids without a null check.
     */
    public String getId() {
        return (id==null?"":id);
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getIconUrlSmall() {
        return iconUrlSmall;
    }

    public void setIconUrlSmall(String iconUrlSmall) {
        this.iconUrlSmall = iconUrlSmall;
    }

    public String getHintMessage() {
        return hintMessage;
    }

    public void setHintMessage(String hintMessage) {
        this.hintMessage = hintMessage;
    }

    public boolean isHasPassword() {
        return hasPassword;
    }

    public void setHasPassword(boolean hasPassword) {
        this.hasPassword = hasPassword;
    }

    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public String getBookShelf() {
        return bookShelf;
    }

    /**
     * The parameter is named bookshelf but the value is written to the bookShelf field.
     */
    public void setBookShelf(String bookshelf) {
        this.bookShelf = bookshelf;
    }

    public int getYuanBi() {
        return yuanBi;
    }

    public void setYuanBi(int yuanBi) {
        this.yuanBi = yuanBi;
    }

    public String getFaceBookName() {
        return faceBookName;
    }

    public void setFaceBookName(String faceBookName) {
        this.faceBookName = faceBookName;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    /**
     * Null-safe like getId, whereas the other string getters may return null.
     */
    public String getGiveCoin() {
        return (giveCoin==null?"":giveCoin);
    }

    public void setGiveCoin(String giveCoin) {
        this.giveCoin = giveCoin;
    }

    public String getLastLoginTime() {
        return lastLoginTime;
    }

    public void setLastLoginTime(String lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    /**
     * hasWeixin and hasQq are plain flags kept apart from thirdBindInfo, which covers only
     * Facebook and Google.
     */
    public boolean isHasWeixin() {
        return hasWeixin;
    }

    public void setHasWeixin(boolean hasWeixin) {
        this.hasWeixin = hasWeixin;
    }

    public boolean isHasQq() {
        return hasQq;
    }

    public void setHasQq(boolean hasQq) {
        this.hasQq = hasQq;
    }

    /**
     * Returns null when no record was set, and LastReadRecordBean's getters also return their
     * fields unchanged, possibly null.
     */
    public LastReadRecordBean getLastReadRecord() {
        return lastReadRecord;
    }

    public void setLastReadRecord(LastReadRecordBean lastReadRecord) {
        this.lastReadRecord = lastReadRecord;
    }

    public boolean isWriter() {
        return writer;
    }

    public void setWriter(boolean writer) {
        this.writer = writer;
    }

    public ThirdBindInfoBean getThirdBindInfo() {
        return thirdBindInfo;
    }

    public void setThirdBindInfo(ThirdBindInfoBean thirdBindInfo) {
        this.thirdBindInfo = thirdBindInfo;
    }

    /**
     * Identifies the last chapter read by its book id and name and its chapter id and name.
     */
    public static class LastReadRecordBean {

        private String bookId;
        private String bookName;
        private String chapterId;
        private String chapterName;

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

        public String getChapterName() {
            return chapterName;
        }

        public void setChapterName(String chapterName) {
            this.chapterName = chapterName;
        }
    }

    /**
     * Either provider bean may be null independently of the other.
     */
    public static class ThirdBindInfoBean {

        private FacebookBean facebook;
        private GoogleBean google;

        public FacebookBean getFacebook() {
            return facebook;
        }

        public void setFacebook(FacebookBean facebook) {
            this.facebook = facebook;
        }

        public GoogleBean getGoogle() {
            return google;
        }

        public void setGoogle(GoogleBean google) {
            this.google = google;
        }

        public static class FacebookBean {

            private String thirdUserName;
            /**
             * bound is a boxed Boolean, so it can be null as well as true or false, and unboxing a
             * null value throws NullPointerException.
             */
            private Boolean bound;

            public String getThirdUserName() {
                return thirdUserName;
            }

            public void setThirdUserName(String thirdUserName) {
                this.thirdUserName = thirdUserName;
            }

            public Boolean getBound() {
                return bound;
            }

            public void setBound(Boolean bound) {
                this.bound = bound;
            }
        }

        /**
         * Has the same fields as FacebookBean but is a separate type, so instances of the two are
         * not interchangeable.
         */
        public static class GoogleBean {
            private String thirdUserName;
            private Boolean bound;

            public String getThirdUserName() {
                return thirdUserName;
            }

            public void setThirdUserName(String thirdUserName) {
                this.thirdUserName = thirdUserName;
            }

            /**
             * Returns the boxed value as is, and Boolean.TRUE.equals(getBound()) reads false for
             * null without throwing.
             */
            public Boolean getBound() {
                return bound;
            }

            public void setBound(Boolean bound) {
                this.bound = bound;
            }
        }
    }
}
