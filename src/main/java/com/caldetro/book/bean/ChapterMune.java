/*
 * Holds a chapter menu reply: a success flag and data with the book's name and icon plus a list of
 * volumes, each listing its chapters in the order given. The classes store fields through getters
 * and setters, except ChaptersBean.buy, which is a public field read and written directly.
 * HistoryReadBean keeps only a chapter's id and name.
 */
package com.caldetro.book.bean;

import java.util.List;

/**
 * Chapter menu response: the book and its volumes, each volume with its chapters. Ids are numeric
 * strings (the menu adapter parses them with Long.parseLong).
 */
public class ChapterMune {

    /**
     * Primitive boolean, so a reply without it reads as failure.
     */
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
        private BookBean book;
        /**
         * Volumes in list order, each with its own chapter list, so a flat chapter index means
         * adding up the sizes of earlier volumes: with volumes of 3 and 5 chapters, the second
         * volume's first chapter is flat index 3.
         */
        private List<MenuBean> menu;

        public BookBean getBook() {
            return book;
        }

        public void setBook(BookBean book) {
            this.book = book;
        }

        public List<MenuBean> getMenu() {
            return menu;
        }

        public void setMenu(List<MenuBean> menu) {
            this.menu = menu;
        }

        public static class BookBean {
            private String name;
            private String iconUrl;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getIconUrl() {
                return iconUrl;
            }

            public void setIconUrl(String iconUrl) {
                this.iconUrl = iconUrl;
            }
        }

        /**
         * The last chapter read, as sent in the book status hisChapter object.
         */
        public static class HistoryReadBean {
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
         * One volume.
         */
        public static class MenuBean {
            /**
             * Kept as a String; per the class note the adapter turns ids into longs, and
             * Long.parseLong throws NumberFormatException for text that isn't a number.
             */
            private String id;
            private String name;
            private List<ChaptersBean> chapters;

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

            public List<ChaptersBean> getChapters() {
                return chapters;
            }

            public void setChapters(List<ChaptersBean> chapters) {
                this.chapters = chapters;
            }

            /**
             * One chapter entry: id, name and whether it is free, with the buy flag beside them.
             */
            public static class ChaptersBean {
                private String id;
                private String name;
                /**
                 * free and buy are separate flags, so both can be false for a chapter that is
                 * neither free nor bought.
                 */
                private boolean free;
                /**
                 * True once the user has bought the chapter.
                 */
                public boolean buy;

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
            }
        }
    }
}
