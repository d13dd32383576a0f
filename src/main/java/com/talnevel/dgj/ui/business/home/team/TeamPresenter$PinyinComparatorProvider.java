package com.talnevel.dgj.ui.business.home.team;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.talnevel.dgj.widget.sortList.CharacterParser;

/**
 * Supplies the characterParser field of TeamPresenter. It returns what
 * CharacterParser.getInstance() gives, and nothing is cached here.
 */
final class TeamPresenter$PinyinComparatorProvider extends Lambda implements Function0 {
    public static final TeamPresenter$PinyinComparatorProvider INSTANCE = new TeamPresenter$PinyinComparatorProvider();

    public final CharacterParser createPinyinComparator() {
        return CharacterParser.getInstance();
    }

    @Override
    public Object invoke() {
        return createPinyinComparator();
    }

    TeamPresenter$PinyinComparatorProvider() {
        super(0);
    }
}
