/*
 * Checks the customer service screen with the account data: the online entry starts the online
 * service screen, and the hotline entry opens a dialog fragment tagged "hotline" that lists the
 * one number in the data.
 */
package com.talnevel.dgj.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talnevel.dgj.AppTestCase;
import com.talnevel.dgj.R;
import com.talnevel.dgj.ui.account.customerservice.CustomerOnLineServiceActivity;
import com.talnevel.dgj.ui.account.customerservice.CustomerServiceActivity;

import org.junit.Test;

public class CustomerServiceTest extends AppTestCase {
    @Test
    public void onlineServiceAndHotline() throws Exception {
        data("account.json");
        signIn();
        CustomerServiceActivity service = open(CustomerServiceActivity.class);
        service.findViewById(R.id.ivOnlineService).performClick();
        assertEquals(CustomerOnLineServiceActivity.class, next(service).getClass());
        service.findViewById(R.id.ivHotLineService).performClick();
        // The hotline dialog is committed on the main looper, so idling first lets the tag lookup
        // find it. Its llPhone container then holds one child row per number.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment hotline = (DialogFragment) service.getSupportFragmentManager().findFragmentByTag("hotline");
        ViewGroup phones = hotline.getView().findViewById(R.id.llPhone);
        assertEquals(1, phones.getChildCount());
        assertEquals("400-000-0000", ((TextView) phones.getChildAt(0).findViewById(R.id.tvValue)).getText().toString());
    }
}
