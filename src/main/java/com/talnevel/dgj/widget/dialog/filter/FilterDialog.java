package com.talnevel.dgj.widget.dialog.filter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * A filter panel dropped from the top of the screen, below the title bar, over a dimmed page.
 * hide() keeps it and its choices for the next show.
 */
public class FilterDialog extends Dialog {
    private final int top;

    /** Shown right below the anchor given to show. */
    public FilterDialog(Context context, View view) {
        this(context, view, -1);
    }

    /** Shown top pixels from the top of the screen (the title bar and status bar heights). */
    public FilterDialog(Context context, View view, int top) {
        super(context);
        this.top = top;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(view);
        setCanceledOnTouchOutside(true);
    }

    public void show(View anchor) {
        Window window = getWindow();
        if (window != null) {
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setGravity(Gravity.TOP);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.y = top >= 0 ? top : location[1] + anchor.getHeight();
            lp.dimAmount = 0.5f;
            window.setAttributes(lp);
        }
        show();
    }
}
