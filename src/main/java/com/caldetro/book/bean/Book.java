/*
 * Plain data holder for one book, its author and its last-read chapter, with getters and setters
 * and no logic of its own; besides the server fields it carries two public flags that lists set
 * while showing books.
 */
package com.caldetro.book.bean;

import java.io.Serializable;

/**
 * A book as sent in lists, search results and details. Serializable, because it is passed to
 * MoreChaptersActivity as an Intent extra and held inside ShelfBook.
 */
public class Book implements Serializable {

    private String id;
    private String name;
    private String introduce;
    private String iconUrl;
    private String iconUrlMedium;
    private String firstTag;
    /**
     * One String with the tags joined by "·", not a list.
     */
    private String tags;
    private String label;
    /**
     * Counts are kept as text, so this class does no number parsing or formatting of them.
     */
    private String clickNum;
    private String hotNum;
    private String sort;
    /**
     * Separate from hisChapter; nothing here keeps the two in step, so setting one leaves the
     * other as it was.
     */
    private String hisChapterId;
    /**
     * A primitive, so a book with no count set reads 0, unlike adChannel, which reads null.
     */
    private int chapterTotal;
    /**
     * Boxed, so a book without a channel reads as null.
     */
    private Integer adChannel;
    /**
     * These three flags are primitives and read false until set.
     */
    private boolean finished;
    private boolean openBook;
    private boolean open;
    private AuthorBean author;
    private HisChapter hisChapter;
    /**
     * Set for the recommended entries mixed into the shelf; those cannot be selected or deleted.
     */
    public boolean isRecommend;
    /**
     * List selection state, not data from the server.
     */
    public boolean isSelected;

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

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getIconUrlMedium() {
        return iconUrlMedium;
    }

    public void setIconUrlMedium(String iconUrlMedium) {
        this.iconUrlMedium = iconUrlMedium;
    }

    public String getFirstTag() {
        return firstTag;
    }

    public void setFirstTag(String firstTag) {
        this.firstTag = firstTag;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getClickNum() {
        return clickNum;
    }

    public void setClickNum(String clickNum) {
        this.clickNum = clickNum;
    }

    public String getHotNum() {
        return hotNum;
    }

    public void setHotNum(String hotNum) {
        this.hotNum = hotNum;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getHisChapterId() {
        return hisChapterId;
    }

    public void setHisChapterId(String hisChapterId) {
        this.hisChapterId = hisChapterId;
    }

    public int getChapterTotal() {
        return chapterTotal;
    }

    public void setChapterTotal(int chapterTotal) {
        this.chapterTotal = chapterTotal;
    }

    /**
     * A caller that compares this to an int unboxes it, and that throws NullPointerException when
     * the book has no channel, so check for null first.
     */
    public Integer getAdChannel() {
        return adChannel;
    }

    public void setAdChannel(Integer adChannel) {
        this.adChannel = adChannel;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public boolean isOpenBook() {
        return openBook;
    }

    public void setOpenBook(boolean openBook) {
        this.openBook = openBook;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    /**
     * There is no setter; the flag is written through the public field.
     */
    public boolean isRecommend() {
        return isRecommend;
    }

    /**
     * There is no getter; the state is read from the public isSelected field. Neither flag is
     * transient, so both travel with a serialized Book.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public AuthorBean getAuthor() {
        return author;
    }

    public void setAuthor(AuthorBean author) {
        this.author = author;
    }

    /**
     * Null until set, so callers must check it before reading the chapter id or name.
     */
    public HisChapter getHisChapter() {
        return hisChapter;
    }

    public void setHisChapter(HisChapter hisChapter) {
        this.hisChapter = hisChapter;
    }

    /**
     * Nested classes are serializable too, because serializing a Book also writes its author and
     * hisChapter; a field type that is not Serializable there would make that throw
     * NotSerializableException.
     */
    public static class AuthorBean implements Serializable {
        private String id;
        private String name;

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
    }

    /**
     * The chapter the user read last in this book.
     */
    public static class HisChapter implements Serializable {
        private String id;
        private String name;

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
    }
}
