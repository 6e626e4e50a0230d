/*
 * Records which chapter of which book a user opened, along with an ad channel id and a public
 * language value. The getters for book id, book name and chapter id return an empty string rather
 * than null.
 */
package com.caldetro.book.bean;

public class OpenedChapterBean extends BaseBean {

    private int adChannelId;    //阅读器 点击从推荐阅读点进来的广告的频道id
    private String userId;
    private String bookId;
    private String bookName;
    private String chapterId;
    public int  language;    //阅读器中语言的改变

    public int getAdChannelId() {
        return adChannelId;
    }

    public void setAdChannelId(int adChannelId) {
        this.adChannelId = adChannelId;
    }

    public String getBookId() {
        return (bookId==null?"":bookId);
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getBookName() {
        return (bookName==null?"":bookName);
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getChapterId() {
        return (chapterId==null?"":chapterId);
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    /**
     * Unlike the other string getters, this returns userId unchanged, so the result may be null.
     */
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
