/*
 * Binds query-detail rows whose layout depends on a query type fixed at construction: types 0 and
 * 1 show a payment row, type 2 a cashback row, and type 3 an organization-award block holding a
 * nested two-column grid. convert hands each row to convertDetail. That method first fills texts
 * and visibility in a switch on the type, then picks the row icon from a type code for every type.
 * getPayTypeName and getCashbackTypeName turn codes into labels, and buildOrgAwardItems turns a
 * response's per-channel amounts into the grid's entries. Because queryType never changes, every
 * row of one adapter takes the same branch.
 */
package com.talnevel.dgj.adapter;

import android.content.res.ColorStateList;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevel.dgj.R;
import com.talnevel.dgj.entity.OrgAwardQueryItem;
import com.talnevel.dgj.entity.response.QueryDetailResponse;
import com.talnevel.dgj.util.AmountFormatter;
import com.talnevel.dgj.util.ext.ContextKt;

import java.util.ArrayList;

/**
 * @description:查询详情界面适配器
 * */

public final class QueryDetailAdapter extends BaseQuickAdapter<QueryDetailResponse, BaseViewHolder> {
    private final ArrayList<QueryDetailResponse> responseList;
    /**
     * Selects the binding branch: 0 and 1 for payment rows, 2 for cashback rows, 3 for
     * organization awards. Any other value fills no texts and only sets the launcher icon, since
     * the icon code after the switch still runs with a null type code.
     */
    private final int queryType;

    public QueryDetailAdapter(ArrayList<QueryDetailResponse> data, int queryType) {
        super(R.layout.item_query_detail, data);
        this.responseList = data;
        this.queryType = queryType;
    }

    /**
     * Every step guards helper against null and reads item fields through null checks, so a null
     * item yields null field values instead of a NullPointerException.
     */
    protected void convertDetail(BaseViewHolder helper, QueryDetailResponse item) {
        String text;
        switch(this.queryType) {
            case 0:
                if (helper != null) {
                    // In this holder, setGone's boolean is a visibility flag: true shows the view
                    // and false makes it gone. So types 0 to 2 show llQueryDetail and hide
                    // llQueryOrgAwardDetail, and type 3 does the reverse.
                    helper.setGone(R.id.llQueryDetail, true);
                }

                if (helper != null) {
                    helper.setGone(R.id.llQueryOrgAwardDetail, false);
                }

                if (helper != null) {
                    text = item != null?item.getPayType():null;
                    // The raw pay-type code is shown through getPayTypeName, so an unknown code
                    // such as "99" appears as "99".
                    helper.setText(R.id.tvQueryTypeName, this.getPayTypeName(text));
                }

                if (helper != null) {
                    text = item != null?item.getPayTime():null;
                    helper.setText(R.id.tvQueryDetailTime, text);
                }

                if (helper != null) {
                    helper.setVisible(R.id.tvQueryDetailTime, true);
                }

                if (helper != null) {
                    // Type 0 shows the amount exactly as received, while types 1 and 2 prefix it
                    // with "+".
                    CharSequence amount = (CharSequence)(item != null?item.getPayAmount():null);
                    helper.setText(R.id.tvQueryAmount, amount);
                }

                if (helper != null) {
                    CharSequence status = (CharSequence)(item != null?item.getPayStatus():null);
                    helper.setText(R.id.tvQueryDetailStatus, status);
                }

                // Case labels are String.hashCode values of the literals, and equals() rules out
                // hash collisions. Only these two status texts recolor the status view. Any other
                // status gets back the color the status view had from its layout.
                if (helper != null) {
                    TextView statusView = (TextView)helper.getView(R.id.tvQueryDetailStatus);
                    // The tag is keyed by the status view's own id and is stored only on the first
                    // bind of that view, so it holds the layout's colors from before any recolor.
                    // Later binds of a recycled holder read those colors back instead of keeping
                    // the previous item's color.
                    if (statusView.getTag(R.id.tvQueryDetailStatus) == null) {
                        statusView.setTag(R.id.tvQueryDetailStatus, statusView.getTextColors());
                    }
                    statusView.setTextColor((ColorStateList)statusView.getTag(R.id.tvQueryDetailStatus));
                }

                // Only type 0 resets and recolors the status view; the other branches write the
                // status text alone.
                text = item != null?item.getPayStatus():null;
                if(text != null) {
                    switch(text.hashCode()) {
                        case 625608259:
                            if (text.equals("交易失败") && helper != null) {
                                helper.setTextColor(R.id.tvQueryDetailStatus, ContextKt.getColor(this.mContext, R.color.auth_audit_failure));
                            }
                            break;
                        case 625663678:
                            if (text.equals("交易成功") && helper != null) {
                                helper.setTextColor(R.id.tvQueryDetailStatus, ContextKt.getColor(this.mContext, R.color.auth_audit_success));
                            }
                            break;
                    }
                }

                if (helper != null) {
                    helper.setVisible(R.id.tvQueryDetailStatus, true);
                }
                break;
            case 1:
                if (helper != null) {
                    helper.setGone(R.id.llQueryDetail, true);
                }

                if (helper != null) {
                    helper.setGone(R.id.llQueryOrgAwardDetail, false);
                }

                if (helper != null) {
                    text = item != null?item.getPayType():null;
                    helper.setText(R.id.tvQueryTypeName, this.getPayTypeName(text));
                }

                if (helper != null) {
                    text = item != null?item.getPayTime():null;
                    helper.setText(R.id.tvQueryDetailTime, text);
                }

                if (helper != null) {
                    helper.setVisible(R.id.tvQueryDetailTime, true);
                }

                if (helper != null) {
                    text = "+" + (item != null?item.getPayAmount():null);
                    helper.setText(R.id.tvQueryAmount, text);
                }

                if (helper != null) {
                    text = item != null?item.getPayStatus():null;
                    helper.setText(R.id.tvQueryDetailStatus, text);
                }
                break;
            case 2:
                if (helper != null) {
                    helper.setGone(R.id.llQueryDetail, true);
                }

                if (helper != null) {
                    helper.setGone(R.id.llQueryOrgAwardDetail, false);
                }

                if (helper != null) {
                    // Cashback rows take type, time and amount from the cashback fields but still
                    // take the status from getPayStatus.
                    text = item != null?item.getCashbackType():null;
                    helper.setText(R.id.tvQueryTypeName, this.getCashbackTypeName(text));
                }

                if (helper != null) {
                    text = item != null?item.getCashbackTime():null;
                    helper.setText(R.id.tvQueryDetailTime, text);
                }

                if (helper != null) {
                    text = "+" + (item != null?item.getCashbackAmount():null);
                    helper.setText(R.id.tvQueryAmount, text);
                }

                if (helper != null) {
                    text = item != null?item.getPayStatus():null;
                    helper.setText(R.id.tvQueryDetailStatus, text);
                }
                break;
            case 3:
                if (helper != null) {
                    helper.setGone(R.id.llQueryDetail, false);
                }

                if (helper != null) {
                    helper.setGone(R.id.llQueryOrgAwardDetail, true);
                }

                if (helper != null) {
                    text = item != null?item.getCreateTime():null;
                    helper.setText(R.id.tvItemOrgAwardTime, text);
                }

                if (helper != null) {
                    // The total line is a fixed label prefix followed by the total cashback amount
                    // run through AmountFormatter.formatAmount.
                    CharSequence total = (CharSequence)("总计：" + AmountFormatter.INSTANCE.formatAmount(item != null?item.getTotalCashbackAmount():null));
                    helper.setText(R.id.tvItemOrgAwardTotal, total);
                }

                // A new two-column GridLayoutManager and a new OrgAwardQueryAdapter are set on
                // each bind, so a recycled row shows only the current item's entries.
                RecyclerView recyclerView = helper != null?(RecyclerView)helper.getView(R.id.rcyOrgAwardQuery):null;
                if (recyclerView != null) {
                    recyclerView.setLayoutManager(new GridLayoutManager(this.mContext, 2));
                }

                ArrayList<OrgAwardQueryItem> queryList = this.buildOrgAwardItems(item);
                OrgAwardQueryAdapter orgAdapter = new OrgAwardQueryAdapter(queryList);
                if (recyclerView != null) {
                    recyclerView.setAdapter(orgAdapter);
                }

                if (recyclerView != null) {
                    recyclerView.setFocusableInTouchMode(false);
                }
        }

        // Types 0 and 1 take the pay-type code, type 2 the cashback-type code, and any other type
        // null. For example, type 3 gets null and ends in the launcher icon below.
        String typeCode = this.queryType == 0?(item != null?item.getPayType():null):(this.queryType == 1?(item != null?item.getPayType():null):(this.queryType == 2?(item != null?item.getCashbackType():null):null));
        // Stays 0 when no table entry matches, and that 0 is then passed to setImageResource on
        // ivQueryType.
        int icon = 0;
        // Types 0 and 1 use the pay-type table below, type 2 the cashback table, and every other
        // type the launcher icon.
        if (this.queryType != 0 && this.queryType != 1) {
            if (this.queryType == 2) {
                if (typeCode != null) {
                    // Case labels are String.hashCode values of the two-digit codes, with equals
                    // ruling out collisions. Codes "01" and "02" choose their icon by whether the
                    // odName string equals "dgj". For example, "06" gives ic_cash_back_reach,
                    // while "13" matches no case and leaves icon 0.
                    switch(typeCode.hashCode()) {
                        case 1537:
                            if (typeCode.equals("01")) {
                                icon = "dgj".equals(this.mContext.getString(R.string.odName))?R.drawable.ic_cash_back_active:R.drawable.ic_cash_back_deposit;
                            }
                            break;
                        case 1538:
                            if (typeCode.equals("02")) {
                                icon = "dgj".equals(this.mContext.getString(R.string.odName))?R.drawable.ic_cash_back_reach:R.drawable.ic_cash_back_active;
                            }
                            break;
                        case 1539:
                            if (typeCode.equals("03")) {
                                icon = R.drawable.ic_cash_back_deposit;
                            }
                            break;
                        case 1540:
                            if (typeCode.equals("04")) {
                                icon = R.drawable.ic_benefit_reward_2;
                            }
                            break;
                        case 1541:
                            if (typeCode.equals("05")) {
                                icon = R.drawable.ic_agent_reward;
                            }
                            break;
                        case 1542:
                            if (typeCode.equals("06")) {
                                icon = R.drawable.ic_cash_back_reach;
                            }
                            break;
                        case 1543:
                            if (typeCode.equals("07")) {
                                icon = R.drawable.ic_cash_back_reach;
                            }
                            break;
                        case 1544:
                            if (typeCode.equals("08")) {
                                icon = R.drawable.ic_cash_back_flux_service;
                            }
                            break;
                        case 1545:
                            if (typeCode.equals("09")) {
                                icon = R.drawable.ic_cash_back_reach;
                            }
                            break;
                        case 1567:
                            if (typeCode.equals("10")) {
                                icon = R.drawable.ic_cash_back_fee_back;
                            }
                            break;
                        case 1568:
                            if (typeCode.equals("11")) {
                                icon = R.drawable.ic_cash_back_deposit;
                            }
                            break;
                        case 1569:
                            if (typeCode.equals("12")) {
                                icon = R.drawable.ic_cash_back_flux_service;
                            }
                    }
                }
            } else {
                icon = R.drawable.ic_launcher;
            }
        } else if (typeCode != null) {
            // Codes "20" and "30" share the swiping-card icon. For example, "40" maps to
            // earnings_wechat, and a null or unlisted code leaves icon 0.
            switch(typeCode.hashCode()) {
                case 1567:
                    if (typeCode.equals("10")) {
                        icon = R.drawable.earnings_youxuan;
                    }
                    break;
                case 1598:
                    if (typeCode.equals("20")) {
                        icon = R.drawable.earnings_swiping_card;
                    }
                    break;
                case 1629:
                    if (typeCode.equals("30")) {
                        icon = R.drawable.earnings_swiping_card;
                    }
                    break;
                case 1632:
                    if (typeCode.equals("33")) {
                        icon = R.drawable.earnings_cloud_flash_pay;
                    }
                    break;
                case 1660:
                    if (typeCode.equals("40")) {
                        icon = R.drawable.earnings_wechat;
                    }
                    break;
                case 1691:
                    if (typeCode.equals("50")) {
                        icon = R.drawable.earnings_alipay;
                    }
                    break;
                case 1815:
                    if (typeCode.equals("90")) {
                        icon = R.drawable.earnings_union_pay;
                    }
            }
        }

        if (helper != null) {
            helper.setImageResource(R.id.ivQueryType, icon);
        }

    }

    @Override
    public void convert(BaseViewHolder helper, QueryDetailResponse item) {
        this.convertDetail(helper, item);
    }

    /**
     * Maps seven pay-type codes to display labels through the same hashCode-then-equals switch.
     * Any other code comes back unchanged, and null stays null; for example, "33" maps to its
     * label while "99" returns "99".
     */
    private final String getPayTypeName(String code) {
        String name = code;
        if(code != null) {
            switch(code.hashCode()) {
                case 1567:
                    if (code.equals("10")) {
                        name = "优选付";
                    }
                    break;
                case 1598:
                    if (code.equals("20")) {
                        name = "刷卡T1";
                    }
                    break;
                case 1629:
                    if (code.equals("30")) {
                        name = "刷卡T0";
                    }
                    break;
                case 1632:
                    if (code.equals("33")) {
                        name = "手机Pay";
                    }
                    break;
                case 1660:
                    if (code.equals("40")) {
                        name = "微信";
                    }
                    break;
                case 1691:
                    if (code.equals("50")) {
                        name = "支付宝";
                    }
                    break;
                case 1815:
                    if (code.equals("90")) {
                        name = "银联";
                    }
            }
        }

        return name;
    }

    /**
     * Maps the twelve cashback codes "01" through "12" to labels. Codes "01", "02" and "06" choose
     * between two labels by whether the odName string equals "dgj". An unlisted code is returned
     * as is, and null stays null.
     */
    private final String getCashbackTypeName(String code) {
        String name = code;
        if(code != null) {
            switch(code.hashCode()) {
                case 1537:
                    if (code.equals("01")) {
                        name = "dgj".equals(this.mContext.getString(R.string.odName))?"激活返现":"押金奖励";
                    }
                    break;
                case 1538:
                    if (code.equals("02")) {
                        name = "dgj".equals(this.mContext.getString(R.string.odName))?"首次达标":"激活/首次达标奖励";
                    }
                    break;
                case 1539:
                    if (code.equals("03")) {
                        name = "押金退还";
                    }
                    break;
                case 1540:
                    if (code.equals("04")) {
                        name = "津贴奖励";
                    }
                    break;
                case 1541:
                    if (code.equals("05")) {
                        name = "机构奖励";
                    }
                    break;
                case 1542:
                    if (code.equals("06")) {
                        name = "dgj".equals(this.mContext.getString(R.string.odName))?"第二和第三次达标":"第三次达标";
                    }
                    break;
                case 1543:
                    if (code.equals("07")) {
                        name = "第二次达标";
                    }
                    break;
                case 1544:
                    if (code.equals("08")) {
                        name = "首次流量服务奖励";
                    }
                    break;
                case 1545:
                    if (code.equals("09")) {
                        name = "第四次达标";
                    }
                    break;
                case 1567:
                    if (code.equals("10")) {
                        name = "回馈奖励";
                    }
                    break;
                case 1568:
                    if (code.equals("11")) {
                        name = "押金奖励";
                    }
                    break;
                case 1569:
                    if (code.equals("12")) {
                        name = "非首次流量服务奖励";
                    }
            }
        }

        return name;
    }

    /**
     * Checks the seven channel amounts in a fixed order: T0, T1, Ysf, Wx, Zfb, Yxf, Yl. An amount
     * is added only when it is non-null and parses to at least 0, so zero is kept and negatives
     * are skipped. For example, T0 "0", T1 "-1.5" and Wx "8.20" give two entries, T0 then Wx, with
     * the strings unchanged. A non-numeric amount makes parseDouble throw NumberFormatException
     * out of the bind. A null response yields an empty list. Labels match those getPayTypeName
     * gives the same channels.
     */
    private final ArrayList<OrgAwardQueryItem> buildOrgAwardItems(QueryDetailResponse response) {
        ArrayList<OrgAwardQueryItem> list = new ArrayList<>();
        if (response != null) {
            String amount = response.getT0Amount();
            if (amount != null && Double.parseDouble(amount) >= 0.0D) {
                list.add(new OrgAwardQueryItem("刷卡T0", amount));
            }

            amount = response.getT1Amount();
            if (amount != null && Double.parseDouble(amount) >= 0.0D) {
                list.add(new OrgAwardQueryItem("刷卡T1", amount));
            }

            amount = response.getYsfAmount();
            if (amount != null && Double.parseDouble(amount) >= 0.0D) {
                list.add(new OrgAwardQueryItem("手机Pay", amount));
            }

            amount = response.getWxAmount();
            if (amount != null && Double.parseDouble(amount) >= 0.0D) {
                list.add(new OrgAwardQueryItem("微信", amount));
            }

            amount = response.getZfbAmount();
            if (amount != null && Double.parseDouble(amount) >= 0.0D) {
                list.add(new OrgAwardQueryItem("支付宝", amount));
            }

            amount = response.getYxfAmount();
            if (amount != null && Double.parseDouble(amount) >= 0.0D) {
                list.add(new OrgAwardQueryItem("优选付", amount));
            }

            amount = response.getYlAmount();
            if (amount != null && Double.parseDouble(amount) >= 0.0D) {
                list.add(new OrgAwardQueryItem("银联", amount));
            }
        }

        return list;
    }
}
