package com.caldetro.book.bean;

/**
 * The reading position saved for a book in the local Bookmark table: chapter, offset in the
 * chapter, and when it was saved (epoch millis).
 */
public class Bookmark {

    private String bookId;
    private String chapterId;
    /**
     * Offset inside the chapter. It is 0 when never set, which reads the same as the chapter
     * start.
     */
    private int position;
    /**
     * Epoch milliseconds held in a long; an int would overflow.
     */
    private long createTime;

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
