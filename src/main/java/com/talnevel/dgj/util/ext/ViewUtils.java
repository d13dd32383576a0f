package com.talnevel.dgj.util.ext;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

/**
 * View helper utilities
 */
public final class ViewUtils {
  /**
   * Set right-side drawable for TextView
   * @param resId Drawable resource ID
   */
  public static final void setRightDrawableRes(TextView receiver, int resId) {
    receiver.setCompoundDrawablesWithIntrinsicBounds(
      null,
      null,
      ContextCompat.getDrawable(receiver.getContext(), resId),
      null
    );
  }

  /**
   * Set text color for TextView
   * @param resId Color resource ID
   */
  public static final void setTextColorRes(TextView receiver, int resId) {
    int color = receiver.getResources().getColor(resId);
    receiver.setTextColor(color);
  }

  /**
   * Show view
   */
  public static final void show(View receiver) {
    receiver.setVisibility(View.VISIBLE);
  }

  /**
   * Hide view (gone)
   */
  public static final void hide(View receiver) {
    receiver.setVisibility(View.GONE);
  }

  /**
   * Make view invisible (still takes space)
   */
  public static final void invisible(View receiver) {
    receiver.setVisibility(View.INVISIBLE);
  }
}
