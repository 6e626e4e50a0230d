/*
 * Serializable record of one search, holding the query text and a long timestamp.
 */
package com.caldetro.book.bean;

import java.io.Serializable;

public class SearchHistory implements Serializable {

    private String searchName;
    private long searchTime;

    /**
     * Renders both fields: searchName abc with searchTime 5 gives SearchHistory{searchName='abc',
     * searchTime=5}, and a null name prints as null.
     */
    @Override
    public String toString() {
        return "SearchHistory{" +
                "searchName='" + searchName + '\'' +
                ", searchTime=" + searchTime +
                '}';
    }

    public String getSearchName() {
        return searchName;
    }

    public void setSearchName(String searchName) {
        this.searchName = searchName;
    }

    public long getSearchTime() {
        return searchTime;
    }

    public void setSearchTime(long searchTime) {
        this.searchTime = searchTime;
    }
}
