/*
 * Compares entries by their sort letters, putting "#" after every other letter.
 */
package com.talnevel.dgj.widget.sortList;

import java.util.Comparator;

/**
 * Orders entries by index letter, "#" last.
 */
public class BankBranchComparator implements Comparator<BankBranchSortModel> {
    @Override
    public int compare(BankBranchSortModel a, BankBranchSortModel b) {
        if (a.getSortLetters().equals(b.getSortLetters())) return 0;
        // Checked after equality, so two "#" entries tie rather than each ranking last.
        if (a.getSortLetters().equals("#")) return 1;
        if (b.getSortLetters().equals("#")) return -1;
        return a.getSortLetters().compareTo(b.getSortLetters());
    }
}
