package com.talnevel.utilslib.widget.formatEditText;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * The amount fields' EditText. The callers set no grouping, so it edits as a plain EditText.
 */
public class FormatEditText extends AppCompatEditText {
    public FormatEditText(Context context) {
        super(context);
    }

    public FormatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
