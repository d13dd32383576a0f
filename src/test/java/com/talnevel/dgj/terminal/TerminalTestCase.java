package com.talnevel.dgj.terminal;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talnevel.dgj.AppTestCase;

import org.robolectric.shadows.ShadowActivity;

/** Logs in with terminal.json's data and waits for the session; hands a picker's result back to its caller. */
abstract class TerminalTestCase extends AppTestCase {
    protected void start() throws Exception {
        data("terminal.json");
        signIn();
    }

    /** The picker's result, delivered to the screen that started it. */
    protected static void back(Activity caller, Activity picker) {
        ShadowActivity shadow = shadowOf(picker);
        shadowOf(caller).receiveResult(picker.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
    }

    /** Waits for n data rows in the list (an empty list's placeholder is no row) and the first laid out, returns it. */
    protected static RecyclerView rows(Activity activity, int id, int n) {
        return rows(activity.getWindow().getDecorView(), id, n);
    }

    protected static RecyclerView rows(View root, int id, int n) {
        RecyclerView list = root.findViewById(id);
        waitUntil(() -> count(list) == n && list.getChildCount() > 0
                && list.getChildViewHolder(list.getChildAt(0)).getItemViewType() == list.getAdapter().getItemViewType(0));
        return list;
    }

    protected static void click(RecyclerView list, int row, int id) {
        View item = list.getChildAt(row);
        (id == 0 ? item : item.findViewById(id)).performClick();
    }
}
