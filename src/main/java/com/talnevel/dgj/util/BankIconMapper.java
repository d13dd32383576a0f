package com.talnevel.dgj.util;

import com.talnevel.dgj.R;

/**
 * The card background for a bank, by the colour of the bank's card.
 */
public final class BankIconMapper {
    public static int getBankIcon(String bankName) {
        if (bankName.matches(".*(工商|中国银行|招商|中信|华夏|广发|北京银行|平安).*")) return R.drawable.bg_card_red;
        if (bankName.matches(".*(农业|邮政|民生|渤海|浦发).*")) return R.drawable.bg_card_green;
        return R.drawable.bg_card_blue;
    }
}
