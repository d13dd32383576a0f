package com.talnevel.dgj.home;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.talnevel.dgj.AppTestCase;

import java.io.IOException;

import org.junit.Before;
import org.robolectric.annotation.Config;

/** The activity, query and machine screens' data, and rows of their lists (on a tall screen, so they all show). */
@Config(qualifiers = "w360dp-h1200dp")
public abstract class HomeTestCase extends AppTestCase {
    @Before
    public void useData() throws IOException {
        data("activity-query-machines.json");
    }

    /** Row i of the list, once it shows a data row (one holding view id). */
    static View item(Activity activity, int list, int i, int id) {
        RecyclerView rv = activity.findViewById(list);
        waitUntil(() -> rv.findViewHolderForAdapterPosition(i) != null
                && rv.findViewHolderForAdapterPosition(i).itemView.findViewById(id) != null);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    static String row(Activity activity, int list, int i, int id) {
        return ((TextView) item(activity, list, i, id).findViewById(id)).getText().toString();
    }

    static int count(Activity activity, int list) {
        return ((RecyclerView) activity.findViewById(list)).getAdapter().getItemCount();
    }
}
