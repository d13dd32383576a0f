package com.talnevel.dgj.performance;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.talnevel.dgj.AppTestCase;

/** Rows of the performance and income lists. */
abstract class PerformanceTestCase extends AppTestCase {
    /** Row i of the list, once it is laid out. */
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
        RecyclerView rv = activity.findViewById(list);
        return rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }
}
