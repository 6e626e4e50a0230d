/*
 * Holds the rank page layout as a list of shelves, each with an id, name, layout id, introduce
 * text and a list of content entries. Per the class note the first two shelves carry the category
 * tabs and the rank tabs, and a tab entry's bookId is then sent as the key of the rank list
 * request. ContentBean extends BaseBean, so tab selection state lives in the base class, not here.
 * A caller reading shelves.get(1) must first check that size() is above 1, or get throws
 * IndexOutOfBoundsException.
 */
package com.caldetro.book.bean;

import java.util.List;

/**
 * The rank page: shelves[0] holds the category (sort) tabs and shelves[1] the rank tabs. Each
 * tab's bookId is the sortType or rankType key of the rank list request.
 */
public class RankTabListBean {

    /**
     * Shelf order carries meaning (index 0 categories, index 1 ranks), so the list must not be
     * re-sorted before the tabs are read.
     */
    private List<ShelvesBean> shelves;

    public List<ShelvesBean> getShelves() {
        return shelves;
    }

    public void setShelves(List<ShelvesBean> shelves) {
        this.shelves = shelves;
    }

    public static class ShelvesBean {
        private String id;
        private String name;
        private int layoutId;
        /**
         * On the rank tab shelf this holds the tips text.
         */
        private String introduce;
        private List<ContentBean> content;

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

        public int getLayoutId() {
            return layoutId;
        }

        public void setLayoutId(int layoutId) {
            this.layoutId = layoutId;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public List<ContentBean> getContent() {
            return content;
        }

        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        /**
         * A tab, a hot search tag or a rank list entry; the selection flag comes from BaseBean.
         */
        public static class ContentBean extends BaseBean {
            private String bookId;
            private String name;
            private String introduce;
            /**
             * Kept as a String, so ordering by it compares text: "10" sorts before "9" unless it
             * is parsed first.
             */
            private String sequence;
            private int urlType;
            /**
             * Book is a separate bean, so a rank list entry can carry a full book while a tab can
             * have just bookId and name.
             */
            private Book book;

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

            public String getSequence() {
                return sequence;
            }

            public void setSequence(String sequence) {
                this.sequence = sequence;
            }

            public int getUrlType() {
                return urlType;
            }

            public void setUrlType(int urlType) {
                this.urlType = urlType;
            }

            public Book getBook() {
                return book;
            }

            public void setBook(Book book) {
                this.book = book;
            }
        }
    }
}
