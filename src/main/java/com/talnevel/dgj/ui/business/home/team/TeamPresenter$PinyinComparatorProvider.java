/*
 * Zero-argument function that builds a new BankBranchComparator on each invoke; LazyKt.lazy calls
 * it once, on first access. It holds no state, so one shared INSTANCE is used.
 */
package com.talnevel.dgj.ui.business.home.team;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.talnevel.dgj.widget.sortList.BankBranchComparator;

final class TeamPresenter$PinyinComparatorProvider extends Lambda implements Function0 {
    public static final TeamPresenter$PinyinComparatorProvider INSTANCE = new TeamPresenter$PinyinComparatorProvider();

    public final BankBranchComparator createPinyinComparator() {
        return new BankBranchComparator();
    }

    @Override
    public Object invoke() {
        return createPinyinComparator();
    }
    TeamPresenter$PinyinComparatorProvider() {
        super(0);
    }
}
