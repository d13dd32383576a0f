/*
 * Zero-argument Kotlin function that returns CharacterParser.getInstance(), passed to LazyKt.lazy
 * so the parser is fetched only on first access. It captures nothing, so the single INSTANCE
 * serves every presenter.
 */
package com.talnevel.dgj.ui.business.home.team;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.talnevel.dgj.widget.sortList.CharacterParser;

final class TeamPresenter$CharacterParserProvider extends Lambda implements Function0 {
    public static final TeamPresenter$CharacterParserProvider INSTANCE = new TeamPresenter$CharacterParserProvider();

    public final CharacterParser createCharacterParser() {
        return CharacterParser.getInstance();
    }

    @Override
    public Object invoke() {
        return createCharacterParser();
    }

    TeamPresenter$CharacterParserProvider() {
        super(0);
    }
}
