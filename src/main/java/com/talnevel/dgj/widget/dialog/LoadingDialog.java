/*
 * Non-cancelable loading dialog that shows a frame-animated icon and a message. The constructor
 * only stores the message and the icon resource. onCreate applies the theme, sets the layout,
 * starts the icon's animation and fills in the text, so both values must be set before the dialog
 * is first shown.
 */
package com.talnevel.dgj.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnevel.dgj.R;

/**
 * 自定义 加载 Dialog
 */
public class LoadingDialog extends Dialog {


    private AnimationDrawable animation;
    private String message;
    private Context mContext;
    private int iconRes;

    TextView loadingText = null;
    ImageView loadingIcon = null;

    public LoadingDialog(Context context, String message, int iconRes, boolean animation) {
        super(context);
        this.mContext = context;
        this.message = message;
        this.iconRes = iconRes;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        startLoadingAnimation();
    }


    private void initView() {
        // The theme is set on the context before setContentView so the inflated layout picks it
        // up.
        getContext().setTheme(R.style.LoadingDialogStyle);
        setContentView(R.layout.widget_dialog_loading);
        loadingText = (TextView) findViewById(R.id.loadingTv);
        loadingIcon = (ImageView) findViewById(R.id.loadingIv);
    }


    private void startLoadingAnimation() {
        loadingIcon.setBackgroundResource(iconRes);
        // iconRes must be an animation-list drawable, or this cast throws ClassCastException.
        animation = (AnimationDrawable) loadingIcon.getBackground();
        // Starting the animation is posted to the icon's queue, so it runs after the current pass,
        // once the view is attached.
        loadingIcon.post(new Runnable() {
            @Override
            public void run() {
                animation.start();
            }
        });
        loadingText.setText(message);
    }

    public void setMessage(String message) {
        this.message = message;
    }


    @Override
    public void dismiss() {
        super.dismiss();
        // Clearing the stored context drops this object's own reference to it; the dialog's
        // getContext is not affected.
        mContext = null;
    }

}
