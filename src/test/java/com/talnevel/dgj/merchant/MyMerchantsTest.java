/*
 * Checks the merchant overview's counts and threshold text, then the high-quality list's pinyin
 * order and its letter headers. It also covers the threshold setting screen: an out-of-range day
 * count is refused, a valid one is saved, and the saved value is read back after overview reopens
 * the stat screen.
 */
package com.talnevel.dgj.merchant;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.talnevel.dgj.R;
import com.talnevel.dgj.ui.business.money.merchants.MyMerchantsStatActivity;

import org.junit.Test;

public class MyMerchantsTest extends MerchantTestCase {
    @Test
    public void categoryListInPinyinOrder() throws Exception {
        MyMerchantsStatActivity stat = stat();
        // waitText is used because these counts and labels arrive with the overview's answers, not
        // at once.
        waitText(stat, R.id.tvAllDownAmount, "4");
        waitText(stat, R.id.tvHighQualityState, "30天交易满10000元");
        RecyclerView rows = list(stat);
        assertEquals("优质商户", text((Activity) rows.getContext(), R.id.tvCenter));
        assertEquals("安心小店", row(rows, 0, R.id.tvShopName));
        assertEquals("北京商户", row(rows, 1, R.id.tvShopName));
        assertEquals("东方超市", row(rows, 2, R.id.tvShopName));
        // Row 2 starts a new letter group, so its header shows D.
        assertEquals("D", row(rows, 2, R.id.tvLetter));
    }

    @Test
    public void thresholdsCheckedAndSaved() throws Exception {
        Activity setting = tap(stat(), R.id.ivRight);
        EditText days = setting.findViewById(R.id.etHighQualityTimes);
        assertEquals("30", days.getText().toString());
        // 20 is refused with the day-range toast while 45 is accepted, so the check runs on save,
        // not while typing.
        days.setText("20");
        setting.findViewById(R.id.tvRight).performClick();
        waitToast("优质商户天数区间输入错误");
        days.setText("45");
        setting.findViewById(R.id.tvRight).performClick();
        waitToast("保存成功");
        // tvSaveTime reads 0 right after the save succeeds.
        assertEquals("0", text(setting, R.id.tvSaveTime));
        // overview() waits until merchantsType is filled, so the setting screen opened from it
        // receives the saved thresholds and shows 45.
        Activity again = tap(overview(), R.id.ivRight);
        waitText(again, R.id.etHighQualityTimes, "45");
    }
}
