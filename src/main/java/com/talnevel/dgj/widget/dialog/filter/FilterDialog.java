package com.talnevel.dgj.widget.dialog.filter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A filter panel dropped from the top of the screen, below the title bar, over the page.
 * hide() keeps it and its choices for the next show.
 */
public class FilterDialog extends PopupWindow {
    private final int top;

    /** Shown right below the anchor given to showAt. */
    public FilterDialog(Context context, View view) {
        this(context, view, -1);
    }

    /** Shown top pixels from the top of the screen (the title bar and status bar heights). */
    public FilterDialog(Context context, View view, int top) {
        super(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.top = top;
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
    }

    public void showAt(View anchor) {
        if (top >= 0) {
            showAtLocation(anchor, Gravity.TOP, 0, top);
        } else {
            showAsDropDown(anchor);
        }
    }

    public void hide() {
        dismiss();
    }
}
