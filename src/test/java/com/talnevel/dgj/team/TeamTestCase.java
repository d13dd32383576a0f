package com.talnevel.dgj.team;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.talnevel.dgj.AppTestCase;
import com.talnevel.dgj.R;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Config;

/** Logs in with team.json's data and opens a screen from the home grid (a tall screen shows all of it). */
@Config(qualifiers = "h1600dp")
abstract class TeamTestCase extends AppTestCase {
    /** Logs in, taps the home grid item of this title and returns the screen it opens. */
    Activity fromHome(String title) throws Exception {
        data("team.json");
        Activity main = login();
        RecyclerView grid = main.findViewById(R.id.hRecyclerView);
        waitUntil(() -> texts(grid, R.id.tv).contains(title));
        grid.getChildAt(texts(grid, R.id.tv).indexOf(title)).performClick();
        return next(main);
    }

    /** The text of the view of this id in each row shown, top to bottom. */
    static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++)
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        return texts;
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /** The class of the next screen the activity started, or null. */
    static String started(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }
}
