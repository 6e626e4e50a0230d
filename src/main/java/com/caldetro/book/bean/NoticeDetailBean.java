/*
 * Data bean for a notice about a book, holding book and author details, view and vote counts, and
 * a list of chapter ids. Several string getters return an empty string instead of null, and
 * getChapterIds returns a new empty list when none is set, so callers of those getters can skip
 * null checks. The remaining getters return their fields unchanged.
 */
package com.caldetro.book.bean;

import java.util.ArrayList;
import java.util.List;

public class NoticeDetailBean extends BaseBean {

    private String id;
    private String bookId;
    private String bookName;
    private String sort;
    private String picUrl;
    private String authorName;
    private String onlineDate;
    private String description;
    private int viewNum;
    private int voteNum;
    private boolean isVote;
    private String detail;
    private List<String> chapterIds;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    /**
     * Returns an empty string when authorName is unset, and the getters for bookName, sort, picUrl
     * and detail follow the same rule.
     */
    public String getAuthorName() {
        return (authorName==null?"":authorName);
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public String getBookName() {
        return (bookName==null?"":bookName);
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getSort() {
        return (sort==null?"":sort);
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getPicUrl() {
        return (picUrl==null?"":picUrl);
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    /**
     * Unlike the null-safe getters above, the getters for onlineDate, description and id return
     * their values as stored, which may be null.
     */
    public String getOnlineDate() {
        return onlineDate;
    }

    public void setOnlineDate(String onlineDate) {
        this.onlineDate = onlineDate;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getViewNum() {
        return viewNum;
    }

    public void setViewNum(int viewNum) {
        this.viewNum = viewNum;
    }

    public int getVoteNum() {
        return voteNum;
    }

    public void setVoteNum(int voteNum) {
        this.voteNum = voteNum;
    }

    /**
     * Reads the isVote flag, which stays false until setIsVote is called.
     */
    public boolean isIsVote() {
        return isVote;
    }

    public void setIsVote(boolean isVote) {
        this.isVote = isVote;
    }

    public String getDetail() {
        return (detail==null?"":detail);
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    /**
     * When chapterIds is null, each call returns a new empty list, so items added to that list are
     * not kept. Only a list that was set is returned by reference.
     */
    public List<String> getChapterIds() {
        return (chapterIds==null?new ArrayList<>():chapterIds);
    }

    /**
     * Stores the given list reference, so later changes to that list show through getChapterIds.
     */
    public void setChapterIds(List<String> chapterIds) {
        this.chapterIds = chapterIds;
    }
}
