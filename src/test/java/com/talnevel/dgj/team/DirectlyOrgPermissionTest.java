/*
 * Opens the direct org permission screen for ORG103 and waits until the login switch shows open
 * from the server's state. It then turns the switch off through the confirmation dialog fragment.
 * Finally it checks that the switch reads off and that the server's record for the status endpoint
 * now holds dataStatus 0.
 */
package com.talnevel.dgj.team;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.widget.TextView;

import com.talnevel.dgj.R;
import com.talnevel.dgj.ui.business.home.team.DirectlyOrgPermissionConfigActivity;
import com.talnevel.dgj.widget.IosSwitchView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class DirectlyOrgPermissionTest extends TeamTestCase {
    @Test
    public void readsAndClosesLoginPermission() throws Exception {
        data("team.json");
        login();
        // as CommonDetailsActivity's permission entry starts it for a direct org
        DirectlyOrgPermissionConfigActivity screen = open(DirectlyOrgPermissionConfigActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DirectlyOrgPermissionConfigActivity.class)
                        .putExtra("orgId", "ORG103").putExtra("orgName", "成都直营"));
        waitText(screen, R.id.tvCenter, "成都直营");
        IosSwitchView permission = screen.findViewById(R.id.switchPermissionLogin);
        // The switch state comes from the server's answer, so the test waits for it to open.
        waitUntil(permission::isOpened);

        permission.performClick();
        // The dialog fragment is added asynchronously under this tag, so it must exist before its
        // dialog is read.
        waitUntil(() -> screen.getSupportFragmentManager().findFragmentByTag("jumpUpChooseAddBankCard") != null);
        Dialog dialog = ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("jumpUpChooseAddBankCard")).getDialog();
        assertEquals("关闭登录权限会限制该直营无法登录", ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());
        // Confirming carries out the change, and the switch then closes.
        dialog.findViewById(R.id.btn_confirm).performClick();
        waitUntil(() -> !permission.isOpened());
        // Reads the first record of that endpoint's data, which holds the status just sent.
        assertEquals("0", server.records("agentInfo/queryDirectlyAccessDataStatus").getAsJsonArray()
                .get(0).getAsJsonObject().get("dataStatus").getAsString());
    }
}
