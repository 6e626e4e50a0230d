/*
 * Holds the block that follows a chapter: one recommendation shelf, a last-chapter flag, a
 * discount flag and a discount offer. The shelf keeps its entries in order, each with a book id,
 * name, introduce text, image URL and a short book reference of id and name. Three of the four
 * fields use getters and setters; discountBook is a public field with no accessor, so it is read
 * and written directly.
 */
package com.caldetro.book.bean;

import java.util.List;

/**
 * The recommendation block attached to a chapter: the books to show, whether this is the last
 * chapter, and the discount offer.
 */
public class RecommendBean {

    private RecommendedBean recommend;
    /**
     * Read through getLastChapter, not isLastChapter; false when unset.
     */
    private boolean lastChapter;
    /**
     * Independent of discountMsg: this flag can be true while discountMsg is null, so both need
     * checking.
     */
    public boolean discountBook;
    private DiscountMsgBean discountMsg;

    public RecommendedBean getRecommend() {
        return recommend;
    }

    public void setRecommend(RecommendedBean recommend) {
        this.recommend = recommend;
    }

    public boolean getLastChapter() {
        return lastChapter;
    }

    public void setLastChapter(boolean lastChapter) {
        this.lastChapter = lastChapter;
    }

    public DiscountMsgBean getDiscountMsg() {
        return discountMsg;
    }

    public void setDiscountMsg(DiscountMsgBean discountMsg) {
        this.discountMsg = discountMsg;
    }

    /**
     * A recommendation shelf; also the shape of the reader's popupBook.
     */
    public static class RecommendedBean {
        private String id;
        private String name;
        /**
         * Entries use ContentBeanX, whose book reference holds only id and name; bookId on the
         * entry and book.id can both be set, and nothing here ties them together.
         */
        private List<ContentBeanX> content;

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

        public List<ContentBeanX> getContent() {
            return content;
        }

        public void setContent(List<ContentBeanX> content) {
            this.content = content;
        }

        public static class ContentBeanX {
            private String bookId;
            private String name;
            private String introduce;
            private String imgUrl;
            private BookBean book;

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

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public BookBean getBook() {
                return book;
            }

            public void setBook(BookBean book) {
                this.book = book;
            }

            public static class BookBean {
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
    }

    /**
     * The discount offer shown with the recommendations; its fields are read only by the view
     * that shows it.
     */
    public static class DiscountMsgBean {
    }
}
