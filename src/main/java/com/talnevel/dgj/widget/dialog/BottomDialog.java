/*
 * Dialog that slides up from the bottom edge, spans the full screen width and shows a layout
 * inflated from the given resource. The constructor configures the window one step at a time and
 * skips each step when getWindow returns null. It then sets the content view. configure lets the
 * caller bind that view and returns the dialog for chaining.
 */
package com.talnevel.dgj.widget.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.app.AppCompatDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.talnevel.dgj.R;

public final class BottomDialog extends AppCompatDialog {
    private final View contentView;

    public BottomDialog(Context context, int layoutRes, int animStyle) {
        super(context);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Window gravityWindow = this.getWindow();
        if (gravityWindow != null) {
            gravityWindow.setGravity(Gravity.BOTTOM);
        }

        Window animationWindow = this.getWindow();
        if (animationWindow != null) {
            animationWindow.setWindowAnimations(animStyle);
        }

        Window paddingWindow = this.getWindow();
        if (paddingWindow != null) {
            View decorView = paddingWindow.getDecorView();
            if (decorView != null) {
                // Removing the decor padding lets the content reach the screen edges instead of
                // sitting inside the window's default inset.
                decorView.setPadding(0, 0, 0, 0);
            }
        }

        Window attributesWindow = this.getWindow();
        WindowManager.LayoutParams attributes = attributesWindow != null ? attributesWindow.getAttributes() : null;
        if (attributes != null) {
            // -1 is MATCH_PARENT, so the window takes the full width.
            attributes.width = -1;
        }

        if (attributes != null) {
            // -2 is WRAP_CONTENT, so the height follows the inflated layout.
            attributes.height = -2;
        }

        if (attributes != null) {
            attributes.horizontalMargin = 0.0F;
        }

        if (attributes != null) {
            attributes.verticalMargin = 0.0F;
        }

        attributesWindow = this.getWindow();
        if (attributesWindow != null) {
            // Writing the edited attributes back applies them to the window.
            attributesWindow.setAttributes(attributes);
        }

        Window widthWindow = this.getWindow();
        if (widthWindow != null) {
            View decorView = widthWindow.getDecorView();
            if (decorView != null) {
                Resources resources = context.getResources();
                Intrinsics.checkExpressionValueIsNotNull(resources, "context.resources");
                // The minimum width equals the display's pixel width, for example 1080 on a
                // 1080-pixel-wide screen, so the decor cannot shrink below full width.
                decorView.setMinimumWidth(resources.getDisplayMetrics().widthPixels);
            }
        }

        Window backgroundWindow = this.getWindow();
        if (backgroundWindow != null) {
            backgroundWindow.setBackgroundDrawableResource(android.R.color.transparent);
        }

        // Inflated with no parent; setContentView gives it to the dialog, and configure hands out
        // this same view.
        View view = LayoutInflater.from(context).inflate(layoutRes, null);
        Intrinsics.checkExpressionValueIsNotNull(view, "LayoutInflater.from(context).inflate(resId, null)");
        this.contentView = view;
        this.setContentView(this.contentView);
    }

    // default-argument constructor: bit 4 of the mask selects the default animation style
    public BottomDialog(Context context, int layoutRes, int animStyle, int mask, DefaultConstructorMarker marker) {
        this(context, layoutRes, (mask & 4) != 0 ? R.style.shwoBottonDialog : animStyle);
    }

    public final BottomDialog configure(Function2<? super BottomDialog, ? super View, Unit> callback) {
        Intrinsics.checkParameterIsNotNull(callback, "callback");
        // The callback runs at once with this dialog and its content view, and the same instance
        // is returned so further calls can chain.
        callback.invoke(this, this.contentView);
        return this;
    }
}
