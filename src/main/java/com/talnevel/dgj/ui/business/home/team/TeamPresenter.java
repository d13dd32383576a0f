/*
 * Team-management presenter that keeps three helpers, created lazily through the provider
 * functions: a comparator, a character parser, and an API model tied to the activity.
 */
package com.talnevel.dgj.ui.business.home.team;

import kotlin.Lazy;
import kotlin.LazyKt;

import com.talnevel.dgj.core.base.BasePresenter;
import com.talnevel.dgj.ui.base.UenBaseActivity;

/**
 * 团队管理
 */
public final class TeamPresenter extends BasePresenter<TeamContract.View2,UenBaseActivity> implements TeamContract.Presenter{

    /**
     * LazyKt.lazy runs the provider once, on the first read of value, and then returns the same
     * object.
     */
    private final Lazy pinyinComparator = LazyKt.lazy(TeamPresenter$PinyinComparatorProvider.INSTANCE);
    private final Lazy characterParser =LazyKt.lazy(TeamPresenter$CharacterParserProvider.INSTANCE);
    private final Lazy partnerModel;

    public TeamPresenter(TeamContract.View2 view,UenBaseActivity activity){
        super(view,activity);
        // Built in the constructor because its provider needs the activity passed in here.
        this.partnerModel = LazyKt.lazy(new TeamPresenter$PartnerModelProvider(activity));
    }

}
