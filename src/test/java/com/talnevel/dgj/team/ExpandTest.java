/*
 * Registers a sub-agent, a direct org and a sub-merchant from the home grid's two expand screens,
 * each filled through fill. The agent test walks the refusals first: no phone, then a wrong code.
 * The accepted code then starts the rate screen. The direct test checks that the org appended to
 * the server's records is the same one whose id reaches the rate screen.
 */
package com.talnevel.dgj.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talnevel.dgj.R;
import com.talnevel.dgj.ui.business.home.merchant.list.ModifyInstitutionRateActivity;

import org.junit.Test;

public class ExpandTest extends TeamTestCase {
    /**
     * Sets the phone, the code and the protocol tick together, so a second call replaces the
     * earlier code.
     */
    static void fill(Activity a, String phone, String code) {
        ((EditText) a.findViewById(R.id.etRegisterPhone)).setText(phone);
        ((EditText) a.findViewById(R.id.etRegisterCode)).setText(code);
        ((CheckBox) a.findViewById(R.id.cbProtocol)).setChecked(true);
    }

    @Test
    public void registerSubAgentChecksPhoneAndCode() throws Exception {
        Activity expand = fromHome("发展团队");
        click(expand, R.id.tvRegisterAgent);
        Activity register = next(expand);
        // Asking for a code with no phone entered is refused.
        click(register, R.id.btnGetCode);
        waitToast("请输入手机号");

        // A phone typed with spaces still gets a code sent; the code 0000 is then refused at
        // confirm, while 1234 passes.
        fill(register, "139 0000 2222", "0000");
        click(register, R.id.btnGetCode);
        waitToast("验证码发送成功");
        click(register, R.id.btnConfirm);
        waitToast("验证码错误");

        fill(register, "139 0000 2222", "1234");
        click(register, R.id.btnConfirm);
        // started reads the next started activity's class name, and the test polls until the rate
        // screen has been started.
        waitUntil(() -> ModifyInstitutionRateActivity.class.getName().equals(started(register)));
    }

    @Test
    public void registeredDirectOpensItsOwnRates() throws Exception {
        Activity expand = fromHome("发展团队");
        click(expand, R.id.tvRegisterDirent);
        Activity register = next(expand);
        fill(register, "13900004444", "1234");
        ((EditText) register.findViewById(R.id.etDirectName)).setText("青岛直营");
        click(register, R.id.btnConfirm);
        Activity rates = next(register);
        JsonArray orgs = server.records("agentInfo/selectAgentInfo").getAsJsonArray();
        // The last element is the org this registration just appended.
        JsonObject added = orgs.get(orgs.size() - 1).getAsJsonObject();
        assertEquals("青岛直营", added.get("orgName").getAsString());
        // The rate screen's "id" extra matches the new org's orgId.
        assertEquals(added.get("orgId").getAsString(), rates.getIntent().getStringExtra("id"));
        assertEquals("青岛直营", text(rates, R.id.tvName));
    }

    @Test
    public void registerSubMerchant() throws Exception {
        Activity expand = fromHome("发展商户");
        click(expand, R.id.tvRegisterMerchant);
        Activity register = next(expand);
        fill(register, "13900003333", "1234");
        click(register, R.id.btnGetCode);
        waitToast("验证码发送成功");
        click(register, R.id.btnConfirm);
        waitToast("开通成功");
        // A successful registration finishes the register screen.
        assertTrue(register.isFinishing());
    }
}
