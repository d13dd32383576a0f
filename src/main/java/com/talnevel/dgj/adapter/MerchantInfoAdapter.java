/*
 * Binds merchant ranking rows. Positions 0, 1 and 2 show the trading_one, trading_two and
 * trading_three images in the logo view in place of rank text. Every later position hides the logo
 * and shows its 1-based rank as text. After the rank, each row gets the shop name, the phone
 * number and the trade amount, which is parsed from a string to a Double and passed through
 * AmountFormatter.
 */
package com.talnevel.dgj.adapter;

import kotlin.text.StringsKt;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevel.dgj.R;
import com.talnevel.dgj.entity.response.MerchantsDetailsInfo;
import com.talnevel.dgj.util.AmountFormatter;

public final class MerchantInfoAdapter extends BaseQuickAdapter<MerchantsDetailsInfo, BaseViewHolder> {

    @Override
    public void convert(BaseViewHolder holder, MerchantsDetailsInfo fillMerchantInfo) {
        fillMerchantInfo(holder, fillMerchantInfo);
    }

    protected void fillMerchantInfo(BaseViewHolder holder, MerchantsDetailsInfo fillMerchantInfo) {
        // Position is read once here and is null only when the holder is null.
        Integer valueOf = holder != null ? Integer.valueOf(holder.getAdapterPosition()) : null;
        // The tests run in the order 0, 1, then "not 2", so the final else handles exactly
        // position 2.
        if (valueOf != null && valueOf.intValue() == 0) {
            holder.setVisible(R.id.ivLogo, true);
            holder.setVisible(R.id.tvRank, false);
            holder.setImageResource(R.id.ivLogo, R.drawable.trading_one);
        } else if (valueOf != null && valueOf.intValue() == 1) {
            holder.setVisible(R.id.ivLogo, true);
            holder.setVisible(R.id.tvRank, false);
            holder.setImageResource(R.id.ivLogo, R.drawable.trading_two);
        } else if (valueOf == null || valueOf.intValue() != 2) {
            if (holder != null) {
                holder.setVisible(R.id.tvRank, true);
            }
            if (holder != null) {
                holder.setVisible(R.id.ivLogo, false);
            }
            // Only positions below 999 get a rank written; position 3 shows "4", position 998
            // shows "999". Higher positions have the rank text cleared.
            if ((holder != null ? Integer.valueOf(holder.getAdapterPosition()) : null).intValue() < 999) {
                holder.setText(R.id.tvRank, (CharSequence) String.valueOf(Integer.valueOf(holder.getAdapterPosition() + 1)));
            } else {
                holder.setText(R.id.tvRank, (CharSequence) "");
            }
        } else {
            holder.setVisible(R.id.ivLogo, true);
            holder.setVisible(R.id.tvRank, false);
            holder.setImageResource(R.id.ivLogo, R.drawable.trading_three);
        }
        if (holder != null) {
            // A null record passes null to setText for both the name and the phone.
            holder.setText(R.id.tvMerchantName, (CharSequence) (fillMerchantInfo != null ? fillMerchantInfo.getShopName() : null));
        }
        if (holder != null) {
            holder.setText(R.id.tvMerchantPhone, (CharSequence) (fillMerchantInfo != null ? fillMerchantInfo.getPhoneNo() : null));
        }
        if (holder != null) {
            AmountFormatter amountFormatter = AmountFormatter.INSTANCE;
            // amount stays null for a null record, a null trade amount, or a string that does not
            // parse; "12.5" gives 12.5 and "abc" gives null.
            Double amount = null;
            if (fillMerchantInfo != null) {
                String tradeAmount = fillMerchantInfo.getTradeAmount();
                if (tradeAmount != null) {
                    amount = StringsKt.toDoubleOrNull(tradeAmount);
                }
            }
            holder.setText(R.id.tvMerchantAmount, (CharSequence) String.valueOf(amountFormatter.formatAmount(amount)));
        }
    }

    /**
     * Passes layout id 0 and no data to the base adapter; protected on a final class means only
     * code in this package can construct it.
     */
    protected MerchantInfoAdapter() {
        super(0);
    }

}
