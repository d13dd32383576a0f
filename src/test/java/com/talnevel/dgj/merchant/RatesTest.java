/*
 * Covers two rate screens. A merchant's rates are edited with an empty and then a valid debit
 * value, and its modification records are opened. An institution's rates are opened directly with
 * a MyInstitutionResponse extra; an out-of-range value is refused before a valid one is saved and
 * reloaded. Both tests end on one record's detail. Both rely on stat() having signed in with
 * merchants.json.
 */
package com.talnevel.dgj.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnevel.dgj.R;
import com.talnevel.dgj.entity.response.MyInstitutionResponse;
import com.talnevel.dgj.ui.business.home.merchant.list.CommonDetailsActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class RatesTest extends MerchantTestCase {
    @Test
    public void merchantRateModifiedAndRecorded() throws Exception {
        // details(2) is the third merchant of the high-quality list.
        Activity rates = tap(details(2), R.id.tvAccountingRate);
        waitText(rates, R.id.tvDebitCardOne, "0.55%");
        assertEquals("0.38%", text(rates, R.id.tvWeChatOrAliPay));
        assertEquals("0.45%", text(rates, R.id.tvUnionPay));
        Activity modify = tap(rates, R.id.btnModify);
        // The allowed interval arrives after the rates themselves, so it is waited for rather than
        // asserted at once.
        waitUntil(() -> text(modify, R.id.tvDebitCardOneInterval).equals("[0.50%~0.60%]"));
        EditText debit = modify.findViewById(R.id.etDebitCardOne);
        assertEquals("0.55", debit.getText().toString());
        // An empty debit rate is refused with a toast before anything is saved.
        debit.setText("");
        modify.findViewById(R.id.tvRight).performClick();
        waitToast("请输入费率");
        debit.setText("0.58");
        modify.findViewById(R.id.tvRight).performClick();
        waitToast("修改成功");
        // A successful change finishes the modify screen.
        assertTrue(modify.isFinishing());
        Activity records = tap(rates, R.id.tvRight);
        // Two records are listed; row 1's creation time is checked.
        RecyclerView rows = rows(records, R.id.rvMerchantRateRecord, 2, R.id.tvCreateTime);
        assertEquals("2024-01-01 09:00:00", row(rows, 1, R.id.tvCreateTime));
        rows.getChildAt(0).performClick();
        Activity batch = next(records);
        // Row 0's record shows 0.53% from the served records, not the 0.58 just entered.
        waitUntil(() -> text(batch, R.id.tvDebitCardOne).equals("0.53%"));
    }

    @Test
    public void institutionRateKeptInRangeAndRecorded() throws Exception {
        // Called only to sign in and load merchants.json; the overview it returns is not used.
        stat();
        // The "class" value is the same one the team list sends to CommonDetailsActivity. The
        // institution object travels under that value as its key.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonDetailsActivity.class).putExtra("class", "机构")
                .putExtra("机构", new MyInstitutionResponse("ORG002", "A002", "二级机构", "00", null, null, null, null, false));
        Activity rates = tap(open(CommonDetailsActivity.class, intent), R.id.tvAccountingRate);
        waitText(rates, R.id.tvCreditCardOne, "0.60%");
        Activity modify = tap(rates, R.id.btnModify);
        LinearLayout entries = modify.findViewById(R.id.llRates);
        // the rates and their allowed range come in two answers
        waitUntil(() -> entries.getChildCount() > 1 && ((TextView) entries.getChildAt(0)).getText().toString().contains("["));
        // Child 0 is the label holding the range, and child 1 is the debit field that follows it.
        EditText debit = (EditText) entries.getChildAt(1);
        debit.setText("0.65");
        modify.findViewById(R.id.tvRight).performClick();
        // 0.65 lies above the 0.60 end of [0.50~0.60], so the save is refused and the message
        // names trade type 20.
        waitToast("交易类型20 借记卡费率 [0.50~0.60]超出允许范围");
        debit.setText("0.58");
        modify.findViewById(R.id.tvRight).performClick();
        waitToast("修改成功");
        // Robolectric does not return results by itself, so RESULT_OK is fed to the rates screen,
        // which then reloads and shows 0.58%.
        shadowOf(rates).receiveResult(modify.getIntent(), Activity.RESULT_OK, null);
        waitUntil(() -> text(rates, R.id.tvDebitCardOne).equals("0.58%"));
        Activity records = tap(rates, R.id.tvRight);
        // A single institution record is expected, and its detail carries the modify time.
        RecyclerView rows = rows(records, R.id.rvRateRecord, 1, R.id.tvTime);
        rows.getChildAt(0).performClick();
        Activity detail = next(records);
        waitUntil(() -> text(detail, R.id.tvModifyTime).equals("修改时间：2024-03-01 10:00:00"));
        waitText(detail, R.id.tvCreditCardOne, "0.58%");
    }
}
