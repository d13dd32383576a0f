/*
 * Opens the basic information screen of the third high-quality merchant and checks the terminal
 * row and the masked phone row. It then unbinds the terminal through the confirmation dialog.
 * value finds rows by their label text inside llContent, so the test does not depend on fixed row
 * positions.
 */
package com.talnevel.dgj.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talnevel.dgj.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class MerchantDetailsTest extends MerchantTestCase {
    @Test
    public void basicInformationUnbindsTerminal() throws Exception {
        Activity info = tap(details(2), R.id.tvBasicInformation);
        assertEquals("D001 解绑", value(info, "机具号").getText().toString());
        assertEquals("139****5678", value(info, "手机号").getText().toString());
        // Clicking the terminal value opens an AlertDialog, and its positive button confirms the
        // unbind.
        value(info, "机具号").performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitToast("解绑成功");
        // After the unbind succeeds, no row carries the terminal label, so value returns null.
        assertNull(value(info, "机具号"));
    }

    /** The value of the row labelled text, or null. */
    private static TextView value(Activity info, String text) {
        ViewGroup rows = info.findViewById(R.id.llContent);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            // The cast assumes every child row holds a tvText TextView. The first matching label
            // wins, so with duplicate labels the earliest row is returned.
            if (text.equals(((TextView) row.findViewById(R.id.tvText)).getText().toString())) return row.findViewById(R.id.tvValue);
        }
        // Reached when no row has the label, which the unbind assertion relies on.
        return null;
    }
}
