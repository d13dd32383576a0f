package com.talnevel.dgj.merchant;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.talnevel.dgj.AppTestCase;
import com.talnevel.dgj.R;
import com.talnevel.dgj.ui.base.UenBaseActivity;
import com.talnevel.dgj.ui.business.money.merchants.MyMerchantsStatActivity;

import java.lang.reflect.Field;

import org.robolectric.annotation.Config;

/** Logs in with src/test/resources/data/merchants.json and walks to the merchant screens (a tall screen shows whole lists). */
@Config(qualifiers = "h1600dp")
abstract class MerchantTestCase extends AppTestCase {
    /** The merchant overview, once both its answers are in. */
    MyMerchantsStatActivity stat() throws Exception {
        data("merchants.json");
        signIn();
        return overview();
    }

    /** The merchant overview opened again, once both its answers are in (it hands the thresholds on to the setting screen). */
    MyMerchantsStatActivity overview() throws Exception {
        MyMerchantsStatActivity stat = open(MyMerchantsStatActivity.class);
        Field thresholds = MyMerchantsStatActivity.class.getDeclaredField("merchantsType");
        thresholds.setAccessible(true);
        waitUntil(() -> {
            try {
                return text(stat, R.id.tvHighQualityAmount).equals("3") && !stat.getLoadingDialog().isShowing() && thresholds.get(stat) != null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        return stat;
    }

    /** The high-quality list (type 2), rows in pinyin order. */
    RecyclerView list(MyMerchantsStatActivity stat) {
        stat.findViewById(R.id.rlHighQuality).performClick();
        Activity list = next(stat);
        return rows(list, R.id.rvMerchants, 3, R.id.tvShopName);
    }

    /** The details menu of the merchant on the given row of the high-quality list. */
    Activity details(int row) throws Exception {
        RecyclerView rows = list(stat());
        rows.getChildAt(row).findViewById(R.id.llItemContent).performClick();
        return next((Activity) rows.getContext());
    }

    /** Clicks the view and opens the screen it starts, waiting until its loading dialog is gone. */
    static Activity tap(Activity from, int id) {
        from.findViewById(id).performClick();
        Activity to = next(from);
        if (to instanceof UenBaseActivity) waitUntil(() -> !((UenBaseActivity) to).getLoadingDialog().isShowing());
        return to;
    }

    /** The list once it shows n rows holding the view id. */
    static RecyclerView rows(Activity activity, int list, int n, int id) {
        RecyclerView rows = activity.findViewById(list);
        waitUntil(() -> rows.getChildCount() == n && rows.getChildAt(0).findViewById(id) != null);
        return rows;
    }

    static String row(RecyclerView rows, int index, int id) {
        View row = rows.getChildAt(index);
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
