/*
 * Holds a book detail reply as a tree of mutable holders. The top level carries a success flag, a
 * code and a message, and data nests one list of book entries and one recommendation shelf. Each
 * book entry carries its author, tags, counters and the current user's status, and that status
 * holds the chapter read last. Every class here is only fields with one getter and one setter
 * each, so nothing is checked or derived. A field never set stays null for objects, false for
 * booleans and 0 for numbers, so code walking down the tree has to handle null at each level
 * itself.
 */
package com.caldetro.book.bean;

import java.util.List;

/**
 * Book detail response: a list of books around the requested one and a recommendation shelf.
 */
public class BookDetailBean {

    /**
     * A primitive boolean, so a reply without it reads as false rather than null; code and message
     * are kept as the strings received.
     */
    private boolean success;
    private String code;
    private String message;
    /**
     * The payload root; null until set, so list and recommend can only be reached after a null
     * check on it.
     */
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Groups the book entries with one shelf of recommended titles; the two parts are independent
     * and either may be null.
     */
    public static class DataBean {
        /**
         * Stored by reference, so a caller that changes the list it passed in also changes what
         * getList returns.
         */
        private List<ListBean> list;
        /**
         * Resolves to the nested RecommendBean below, which shadows the top-level
         * com.caldetro.book.bean.RecommendBean; that other type's entries carry bookId and
         * introduce, while these carry imgUrl and a book with firstTag.
         */
        private RecommendBean recommend;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public RecommendBean getRecommend() {
            return recommend;
        }

        public void setRecommend(RecommendBean recommend) {
            this.recommend = recommend;
        }

        /**
         * One book as shown on the detail page, with its cover, intro, counters, author and the
         * current user's status for it.
         */
        public static class ListBean {
            private String id;
            private String name;
            private String iconUrlLarge;
            private String introduce;
            /**
             * chapterNum, clickNum and collectNum are plain ints that read as 0 when absent, so 0
             * can't tell a missing value from a real zero.
             */
            private int chapterNum;
            /**
             * Only the author's id and name; null when the entry had no author object.
             */
            private AuthorBean author;
            /**
             * False both for an unfinished book and for one whose flag was never set.
             */
            private boolean finished;
            /**
             * Tag texts as plain strings in the order stored; may be null rather than an empty
             * list.
             */
            private List<String> tags;
            private int clickNum;
            private int collectNum;
            /**
             * Resolves to the nested ReadStatusBean below, not the top-level
             * com.caldetro.book.bean.ReadStatusBean; the two share the same chapter shape but name
             * their flags differently.
             */
            private ReadStatusBean readStatus;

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

            public String getIconUrlLarge() {
                return iconUrlLarge;
            }

            public void setIconUrlLarge(String iconUrlLarge) {
                this.iconUrlLarge = iconUrlLarge;
            }

            public String getIntroduce() {
                return introduce;
            }

            public void setIntroduce(String introduce) {
                this.introduce = introduce;
            }

            public int getChapterNum() {
                return chapterNum;
            }

            public void setChapterNum(int chapterNum) {
                this.chapterNum = chapterNum;
            }

            public AuthorBean getAuthor() {
                return author;
            }

            public void setAuthor(AuthorBean author) {
                this.author = author;
            }

            public boolean isFinished() {
                return finished;
            }

            public void setFinished(boolean finished) {
                this.finished = finished;
            }

            public List<String> getTags() {
                return tags;
            }

            public void setTags(List<String> tags) {
                this.tags = tags;
            }

            public int getClickNum() {
                return clickNum;
            }

            public void setClickNum(int clickNum) {
                this.clickNum = clickNum;
            }

            public int getCollectNum() {
                return collectNum;
            }

            public void setCollectNum(int collectNum) {
                this.collectNum = collectNum;
            }

            public ReadStatusBean getReadStatus() {
                return readStatus;
            }

            public void setReadStatus(ReadStatusBean readStatus) {
                this.readStatus = readStatus;
            }

            /**
             * Author reference with id and name only.
             */
            public static class AuthorBean {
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
             * The user's state for this book: on the shelf, auto-subscribe, last chapter read.
             */
            public static class ReadStatusBean {
                /**
                 * Named isExistShelf and isAutoSubscribes here, while the top-level ReadStatusBean
                 * uses isShelf and isAuto, so values can't be copied between the two by matching
                 * names.
                 */
                private boolean isExistShelf;
                private boolean isAutoSubscribes;
                /**
                 * Null unless set; its six fields match the top-level
                 * ReadStatusBean.DataBean.HisChapterBean one for one.
                 */
                private HisChapterBean hisChapter;

                public boolean isIsExistShelf() {
                    return isExistShelf;
                }

                public void setIsExistShelf(boolean isExistShelf) {
                    this.isExistShelf = isExistShelf;
                }

                public boolean isIsAutoSubscribes() {
                    return isAutoSubscribes;
                }

                public void setIsAutoSubscribes(boolean isAutoSubscribes) {
                    this.isAutoSubscribes = isAutoSubscribes;
                }

                public HisChapterBean getHisChapter() {
                    return hisChapter;
                }

                public void setHisChapter(HisChapterBean hisChapter) {
                    this.hisChapter = hisChapter;
                }

                /**
                 * Chapter reference with id, name, free flag, publish time as text, a sequence and
                 * a type code.
                 */
                public static class HisChapterBean {
                    private String id;
                    private String name;
                    private boolean free;
                    private String publishTime;
                    /**
                     * publishTime stays a String, so any date parsing is left to the caller;
                     * sequence and type read as 0 when unset.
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

        /**
         * A single recommendation shelf: its id, display name and content entries.
         */
        public static class RecommendBean {
            private String id;
            private String name;
            /**
             * Entries in the order given; each pairs an image URL with a short book reference.
             */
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

            public List<ContentBean> getContent() {
                return content;
            }

            public void setContent(List<ContentBean> content) {
                this.content = content;
            }

            /**
             * One recommended slot: imgUrl is the picture to show and book names the title behind
             * it.
             */
            public static class ContentBean {
                private String imgUrl;
                private BookBean book;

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

                /**
                 * Short book reference; unlike the BookBean in the top-level RecommendBean, it has
                 * firstTag.
                 */
                public static class BookBean {
                    private String id;
                    private String name;
                    /**
                     * Only the first tag as one string, not a list as in ListBean.tags.
                     */
                    private String firstTag;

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

                    public String getFirstTag() {
                        return firstTag;
                    }

                    public void setFirstTag(String firstTag) {
                        this.firstTag = firstTag;
                    }
                }
            }
        }
    }
}
