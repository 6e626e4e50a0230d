/*
 * Holds one reader chapter: its text and word count, the owning book's ids, name and type, free
 * and bought flags, the author, links to the previous and next chapters, an optional cover header
 * with its View, payment and balance data, and a recommendation bean. Every Chapter field is
 * public and mutable, and only recommendBean also has a getter and setter pair. The Payment type,
 * by contrast, keeps its fields private behind accessors. Chapter, unlike the BaseBean subclasses,
 * does not implement Serializable.
 */
package com.caldetro.book.bean;

import android.view.View;

public class Chapter {
    public String chapterName;
    public String text;
    public boolean isAuto;
    public int words;
    public String additional;
    public BookCover bookCover;
    /**
     * hasCover is a separate flag, and nothing in this class ties its value to whether bookCover
     * is non-null.
     */
    public boolean hasCover;
    public String bookId;
    public String bookName;
    public String chapterId;
    public int bookType;
    public boolean free;
    public boolean buy;
    public Author author;

    public PreChapter preChapter;
    public NextChapter nextChapter;

    /**
     * Holds an Android View reference for the cover, so a Chapter instance carries UI state
     * alongside its plain data.
     */
    public View coverView;

    public Payment payment;

    public RecommendBean recommendBean;

    public RecommendBean getRecommendBean() {
        return recommendBean;
    }

    public void setRecommendBean(RecommendBean recommendBean) {
        this.recommendBean = recommendBean;
    }

    //章节的封面头
    public static class BookCover{
        public String reportMessage;
        public String bookName;
        public String author;
        public String bookUrl;
    }

    /**
     * PreChapter and NextChapter have identical fields but are distinct types, so an instance of
     * one cannot be assigned to the other. Because sequence is a double, ordering values need not
     * be whole numbers.
     */
    public static class PreChapter{
        public String id;
        public String name;
        public int type;
        public double sequence;
        public String publishTime;
        public boolean free;
    }

    public static class NextChapter{
        public String id;
        public String name;
        public int type;
        public double sequence;
        public String publishTime;
        public boolean free;
    }

    public static class Author{
        public String id;
        public String name;
    }

    /**
     * Payment keeps its fields private behind accessors. Its int fields default to 0, and balance
     * stays null until setBalance is called.
     */
    public static class Payment{

        private int code;
        private BalanceBean balance;
        private String dsc;
        private int price;
        private boolean allowTotalPrice;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public BalanceBean getBalance() {
            return balance;
        }

        public void setBalance(BalanceBean balance) {
            this.balance = balance;
        }

        public String getDsc() {
            return dsc;
        }

        public void setDsc(String dsc) {
            this.dsc = dsc;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public boolean isAllowTotalPrice() {
            return allowTotalPrice;
        }

        public void setAllowTotalPrice(boolean allowTotalPrice) {
            this.allowTotalPrice = allowTotalPrice;
        }

        /**
         * Holds three int amounts, each of which is 0 until its setter is called.
         */
        public static class BalanceBean {

            private int money;
            private int moneyIos;
            private int coin;

            public int getMoney() {
                return money;
            }

            public void setMoney(int money) {
                this.money = money;
            }

            public int getMoneyIos() {
                return moneyIos;
            }

            public void setMoneyIos(int moneyIos) {
                this.moneyIos = moneyIos;
            }

            public int getCoin() {
                return coin;
            }

            public void setCoin(int coin) {
                this.coin = coin;
            }
        }
    }
}
