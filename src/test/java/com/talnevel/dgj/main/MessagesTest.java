/*
 * Reaches the message centre through the home tab's message icon after login with main.json. A
 * timely message's detail turns its phone number into a call once CALL_PHONE is granted. Opening
 * an official notice marks it read on the server and in the list item. In the push settings a
 * switch's change is stored by the server and survives binding the row again.
 */
package com.talnevel.dgj.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talnevel.dgj.AppTestCase;
import com.talnevel.dgj.R;
import com.talnevel.dgj.entity.response.OfficialMessageResponse;
import com.talnevel.dgj.entity.response.TimelyMessageResponse;
import com.talnevel.dgj.ui.base.UenBaseActivity;
import com.talnevel.dgj.ui.business.user.message.MessageDetailsActivity;

import org.junit.Before;
import org.junit.Test;

/** The message centre the home tab opens: timely and official lists, their details, push settings. */
public class MessagesTest extends AppTestCase {

    @Before
    public void messageData() throws Exception {
        data("main.json");
    }


    /**
     * MainTest.tab builds the home tab first, so the message icon exists when it is clicked.
     */
    private static Activity centre() {
        Activity main = login();
        MainTest.tab(main, 0).findViewById(R.id.ivMessage).performClick();
        return next(main);
    }

    /**
     * Reads one field of the index-th server record under path, as a string.
     */
    private String record(String path, int index, String field) {
        return server.records(path).getAsJsonArray().get(index).getAsJsonObject().get(field).getAsString();
    }

    @Test
    public void timelyMessagesOfThisAppListAndADetailCallsItsNumberOnceAllowed() {
        Activity centre = centre();
        BaseQuickAdapter list = (BaseQuickAdapter) ((RecyclerView) centre.findViewById(R.id.tmRecyclerView)).getAdapter();
        waitUntil(() -> list.getData().size() == 2);
        assertEquals("商户注册", ((TimelyMessageResponse) list.getItem(0)).getContentTitle());
        list.getOnItemClickListener().onItemClick(list, null, 0);
        MessageDetailsActivity details = (MessageDetailsActivity) next(centre);
        TextView content = details.findViewById(R.id.tvMessageContent);
        waitUntil(() -> content.getText().toString().equals("商户开通成功，客服电话13912345678"));
        // Exactly one ClickableSpan is expected over the number, and its click must first ask for
        // CALL_PHONE instead of dialling.
        ClickableSpan[] phones = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        assertEquals(1, phones.length);
        phones[0].onClick(content);
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(details).getLastRequestedPermission().requestedPermissions[0]);
        // The shadow grant alone does not call the activity back, so onRequestPermissionsResult is
        // also called with the recorded request code before the ACTION_CALL to tel:13912345678 is
        // checked.
        shadowOf(details.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        details.onRequestPermissionsResult(shadowOf(details).getLastRequestedPermission().requestCode,
                new String[] {Manifest.permission.CALL_PHONE}, new int[] {PackageManager.PERMISSION_GRANTED});
        Intent call = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13912345678", call.getDataString());
    }

    @Test
    public void anOfficialNoticeOpenedIsMarkedReadOnTheServerAndInTheList() {
        Activity centre = centre();
        ((ViewPager) centre.findViewById(R.id.messageViewPager)).setCurrentItem(1);
        waitUntil(() -> centre.findViewById(R.id.rlOfficialMessageTab) != null);
        BaseQuickAdapter list = (BaseQuickAdapter) ((RecyclerView) centre.findViewById(R.id.rlOfficialMessageTab)).getAdapter();
        waitUntil(() -> list.getData().size() == 1);
        OfficialMessageResponse notice = (OfficialMessageResponse) list.getItem(0);
        assertEquals("0", notice.getReadStatus());
        list.getOnItemClickListener().onItemClick(list, null, 0);
        Intent opened = shadowOf(centre).getNextStartedActivity();
        // The detail is built by hand from the recorded intent, so its result can later be handed
        // back to the centre with receiveResult.
        MessageDetailsActivity details = open(MessageDetailsActivity.class, opened);
        waitUntil(() -> text(details, R.id.tvMessageContent).equals("今晚升级"));
        // Waiting for the loading dialog to close lets the request finish before readStatus is
        // read from the server record.
        waitUntil(() -> !details.getLoadingDialog().isShowing());
        assertEquals("1", record("official/selectOfficialList", 0, "readStatus"));
        // Back sets the detail's result; delivering it to the centre must change the same list
        // object's readStatus from 0 to 1.
        details.onBackPressed();
        shadowOf(centre).receiveResult(opened, shadowOf(details).getResultCode(), shadowOf(details).getResultIntent());
        assertEquals("1", notice.getReadStatus());
    }

    @Test
    public void settingsListThePushTypesAndASwitchTurnsOneOn() {
        Activity centre = centre();
        centre.findViewById(R.id.tvRight).performClick();
        Activity settings = next(centre);
        RecyclerView list = settings.findViewById(R.id.msRecyclerView);
        // Row 1 is the second push type, and the wait covers the list's first layout.
        waitUntil(() -> list.findViewHolderForAdapterPosition(1) != null);
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("系统通知", ((TextView) row.findViewById(R.id.tvContentPush)).getText().toString());
        SwitchCompat push = row.findViewById(R.id.svPush);
        assertFalse(push.isChecked());
        push.performClick();
        // Both the server record and the closed dialog are awaited, so the rebinding below sees
        // the finished change.
        waitUntil(() -> record("pushManager/selectPushMessageManagerList", 1, "pushStatus").equals("1")
                && !((UenBaseActivity) settings).getLoadingDialog().isShowing());
        // drawn again, as after a scroll, the row keeps the state the server took
        RecyclerView.Adapter adapter = list.getAdapter();
        // A new view holder bound at position 1 acts as a recycled row, so the check reads the
        // state from the adapter's data and not from the switch that was clicked.
        RecyclerView.ViewHolder again = adapter.createViewHolder(list, adapter.getItemViewType(1));
        adapter.bindViewHolder(again, 1);
        assertTrue(((SwitchCompat) again.itemView.findViewById(R.id.svPush)).isChecked());
    }
}
