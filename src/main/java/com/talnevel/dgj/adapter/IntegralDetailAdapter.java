/*
 * Binds points-history rows: the score text, its description and its date. It then colors the
 * score according to the account type. convert casts the row item to IntegralDetailResponse.
 */
package com.talnevel.dgj.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevel.dgj.App;
import com.talnevel.dgj.R;
import com.talnevel.dgj.entity.response.IntegralDetailResponse;
import com.talnevel.dgj.util.ext.ContextKt;

public final class IntegralDetailAdapter extends BaseQuickAdapter {

    @Override
    public void convert(BaseViewHolder baseViewHolder, Object item) {
        bindIntegralDetail(baseViewHolder, (IntegralDetailResponse) item);
    }

    protected void bindIntegralDetail(BaseViewHolder baseViewHolder, IntegralDetailResponse item) {
        String str = null;
        if (baseViewHolder != null) {
            baseViewHolder.setText(R.id.tvIntegralNum, (CharSequence) (item != null ? item.getScoreString() : null));
        }
        if (baseViewHolder != null) {
            baseViewHolder.setText(R.id.tvIntegralType, (CharSequence) (item != null ? item.getScoreDescribe() : null));
        }
        if (baseViewHolder != null) {
            baseViewHolder.setText(R.id.tvIntegralTime, (CharSequence) (item != null ? item.getScoreDate() : null));
        }
        if (item != null) {
            str = item.getAccountType();
        }
        // The hash test is a quick check before equals; together they pick the first color only
        // when accountType is exactly "1". Any other value, including null or a null item, takes
        // the second color.
        if (str != null && str.hashCode() == 49 && str.equals("1")) {
            if (baseViewHolder != null) {
                // Colors are resolved through the application instance rather than the adapter's
                // own context.
                baseViewHolder.setTextColor(R.id.tvIntegralNum, ContextKt.getColor(App.Companion.getInstance(), R.color.color_integral_number));
            }
        } else if (baseViewHolder != null) {
            // Setting a color in both branches stops recycled rows from keeping the other branch's
            // color.
            baseViewHolder.setTextColor(R.id.tvIntegralNum, ContextKt.getColor(App.Companion.getInstance(), R.color.color_ff6043));
        }
    }

    protected IntegralDetailAdapter() {
        super(0);
    }

}
