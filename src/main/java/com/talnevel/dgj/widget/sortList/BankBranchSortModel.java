package com.talnevel.dgj.widget.sortList;

/**
 * A named entry (bank branch, sales member) with its code and the index letter it sorts under.
 */
public class BankBranchSortModel {
    private String name;
    private String code;
    private String sortLetters;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
