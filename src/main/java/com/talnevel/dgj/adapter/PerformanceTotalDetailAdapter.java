/*
 * Binds each row of a performance total list, choosing what the row shows from the type string
 * fixed at construction. fillTotalDetail switches on that type. Types "0", "2" and the non-"sxzs"
 * branch of "1" fill a date and a "+"-prefixed amount. Types "3", "4", "2" (when
 * AppConfigUtil.isTradeCountDetailEnabled() is true) and "1" (under "sxzs") fill a title and a
 * nested RecyclerView. The nested rows come from buildTargetItems, buildTradeCountItems or
 * buildShopCountItems, which turn response getters into label/value PerformanceTotalDetailItem
 * pairs for PerformanceTotalDetailChildAdapter or PerformanceTotalShopChildAdapter.
 */
package com.talnevel.dgj.adapter;

import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevel.dgj.R;
import com.talnevel.dgj.entity.PerformanceTotalDetailItem;
import com.talnevel.dgj.entity.response.PerformanceTotalDetailResponse;
import com.talnevel.dgj.util.ext.AppConfigUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Every row of this adapter binds the same way, decided by one type value shared by all rows.
 */
public final class PerformanceTotalDetailAdapter extends BaseQuickAdapter<PerformanceTotalDetailResponse, BaseViewHolder> {

    /**
     * Matched against "0" to "4" in fillTotalDetail; any other value binds nothing. It must not be
     * null, because a switch on a null String throws NullPointerException.
     */
    private final String type;

    /**
     * All types share item_performance_total_detail, which holds both the summary views and the
     * nested list; fillTotalDetail picks which set each type shows.
     */
    public PerformanceTotalDetailAdapter(List<PerformanceTotalDetailResponse> data, String type) {
        super(R.layout.item_performance_total_detail, data);
        this.type = type;
    }

    /**
     * BaseQuickAdapter calls this for each row it binds; all per-type logic is kept in
     * fillTotalDetail.
     */
    @Override
    public void convert(BaseViewHolder baseViewHolder, PerformanceTotalDetailResponse performanceTotalDetailResponse) {
        fillTotalDetail(baseViewHolder, performanceTotalDetailResponse);
    }

    /**
     * Every case that touches rlCommonTotal and llTerminalStatusTotal sets them to opposite
     * visibility, so one row never shows both the nested-list block and the date/amount block.
     */
    protected void fillTotalDetail(BaseViewHolder baseViewHolder, PerformanceTotalDetailResponse performanceTotalDetailResponse) {
        PerformanceTotalDetailChildAdapter performanceTotalDetailChildAdapter;
        PerformanceTotalShopChildAdapter performanceTotalShopChildAdapter;
        String str;
        String str2 = null;
        RecyclerView recyclerView = null;
        switch (type) {
            // Type "3" shows createTime as the title and the five-entry list from
            // buildTargetItems(…, false).
            case "3":
                if (baseViewHolder != null) {
                    baseViewHolder.setGone(R.id.rlCommonTotal, false);
                }
                if (baseViewHolder != null) {
                    baseViewHolder.setGone(R.id.llTerminalStatusTotal, true);
                }
                String str3 = null;
                if (baseViewHolder != null) {
                    if (performanceTotalDetailResponse != null) {
                        str3 = performanceTotalDetailResponse.getCreateTime();
                    }
                    baseViewHolder.setText(R.id.tvItemActiveTerminalTitle, str3);
                }
                if (baseViewHolder != null) {
                    recyclerView = (RecyclerView) baseViewHolder.getView(R.id.rcyItemPerformanceTotalDetailChild);
                }
                if (recyclerView != null) {
                    // Two columns: the five entries of type "3" fill three rows, and the last row
                    // holds a single cell.
                    recyclerView.setLayoutManager(new GridLayoutManager(this.mContext, 2));
                }
                // Rows are recycled, so each bind installs a fresh layout manager and adapter,
                // replacing whatever an earlier row left in this nested list.
                PerformanceTotalDetailChildAdapter performanceTotalDetailChildAdapter2 = new PerformanceTotalDetailChildAdapter(new ArrayList());
                if (recyclerView != null) {
                    recyclerView.setAdapter(performanceTotalDetailChildAdapter2);
                }
                // The data is set after the adapter is attached, so the nested list refreshes from
                // the new items.
                performanceTotalDetailChildAdapter2.setNewData(buildTargetItems(performanceTotalDetailResponse, false));
                return;
            // Type "4" matches type "3" except that it uses the three-or-four-entry list from
            // buildTargetItems(…, true).
            case "4":
                if (baseViewHolder != null) {
                    baseViewHolder.setGone(R.id.rlCommonTotal, false);
                }
                if (baseViewHolder != null) {
                    baseViewHolder.setGone(R.id.llTerminalStatusTotal, true);
                }
                String str4 = null;
                if (baseViewHolder != null) {
                    if (performanceTotalDetailResponse != null) {
                        str4 = performanceTotalDetailResponse.getCreateTime();
                    }
                    baseViewHolder.setText(R.id.tvItemActiveTerminalTitle, str4);
                }
                if (baseViewHolder != null) {
                    recyclerView = (RecyclerView) baseViewHolder.getView(R.id.rcyItemPerformanceTotalDetailChild);
                }
                if (recyclerView != null) {
                    recyclerView.setLayoutManager(new GridLayoutManager(this.mContext, 2));
                }
                performanceTotalDetailChildAdapter = new PerformanceTotalDetailChildAdapter(new ArrayList());
                if (recyclerView != null) {
                    recyclerView.setAdapter(performanceTotalDetailChildAdapter);
                }
                performanceTotalDetailChildAdapter.setNewData(buildTargetItems(performanceTotalDetailResponse, true));
                return;
            // Type "2" depends on a global flag. With the flag off, it shows only the date/amount
            // block. With the flag on, it shows the nested trade-count grid and a red total beside
            // the title.
            case "2":
                if (!AppConfigUtil.isTradeCountDetailEnabled()) {
                    if (baseViewHolder != null) {
                        baseViewHolder.setGone(R.id.rlCommonTotal, true);
                    }
                    if (baseViewHolder != null) {
                        baseViewHolder.setGone(R.id.llTerminalStatusTotal, false);
                    }
                } else {
                    if (baseViewHolder != null) {
                        baseViewHolder.setGone(R.id.rlCommonTotal, false);
                    }
                    if (baseViewHolder != null) {
                        baseViewHolder.setGone(R.id.llTerminalStatusTotal, true);
                    }
                    if (baseViewHolder != null) {
                        // This shows the right-hand title view, which is then filled with "+" and
                        // getTotalCount().
                        baseViewHolder.setGone(R.id.tvItemActiveTerminalTitleRight, true);
                    }
                    if (baseViewHolder != null) {
                        recyclerView = (RecyclerView) baseViewHolder.getView(R.id.rcyItemPerformanceTotalDetailChild);
                    }
                    if (recyclerView != null) {
                        recyclerView.setLayoutManager(new GridLayoutManager(this.mContext, 2));
                    }

                    performanceTotalDetailChildAdapter = new PerformanceTotalDetailChildAdapter(new ArrayList());
                    if (recyclerView != null) {
                        recyclerView.setAdapter(performanceTotalDetailChildAdapter);
                    }
                    performanceTotalDetailChildAdapter.setNewData(buildTradeCountItems(performanceTotalDetailResponse));
                    if (baseViewHolder != null) {
                        // The title here uses countTime, while types "3" and "4" use createTime.
                        baseViewHolder.setText(R.id.tvItemActiveTerminalTitle, performanceTotalDetailResponse != null ? performanceTotalDetailResponse.getCountTime() : null);
                    }
                    if (baseViewHolder != null) {
                        StringBuilder sb = new StringBuilder();
                        sb.append("+");
                        sb.append(performanceTotalDetailResponse != null ? performanceTotalDetailResponse.getTotalCount() : null);
                        baseViewHolder.setText(R.id.tvItemActiveTerminalTitleRight, sb.toString());
                    }
                    if (baseViewHolder != null) {
                        baseViewHolder.setTextColor(R.id.tvItemActiveTerminalTitleRight, Color.parseColor("#FF0000"));
                    }
                }
                // This runs for both branches of type "2", so tvTotalDetailDate and
                // tvTotalDetailSum are filled even when their block is the hidden one.
                if (baseViewHolder != null) {
                    baseViewHolder.setText(R.id.tvTotalDetailDate, performanceTotalDetailResponse != null ? performanceTotalDetailResponse.getCreateTime() : null);
                }
                if (baseViewHolder != null) {
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append("+");
                    if (performanceTotalDetailResponse != null) {
                        str2 = performanceTotalDetailResponse.getTradeAmount();
                    }
                    sb2.append(str2);
                    baseViewHolder.setText(R.id.tvTotalDetailSum, sb2.toString());
                    return;
                }
                return;
            // Type "1" branches on whether the odName string resource equals "sxzs": that value
            // gets the shop-count list with a red total from getAllShopCount(), and any other
            // value gets the date plus shopAmount.
            case "1":
                if ("sxzs".equals(mContext.getString(R.string.odName))) {
                    if (baseViewHolder != null) {
                        baseViewHolder.setGone(R.id.rlCommonTotal, false);
                    }
                    if (baseViewHolder != null) {
                        baseViewHolder.setGone(R.id.llTerminalStatusTotal, true);
                    }
                    if (baseViewHolder != null) {
                        baseViewHolder.setGone(R.id.tvItemActiveTerminalTitleRight, true);
                    }
                    if (baseViewHolder != null) {
                        baseViewHolder.setText(R.id.tvItemActiveTerminalTitle, performanceTotalDetailResponse != null ? performanceTotalDetailResponse.getSysTime() : null);
                    }
                    if (baseViewHolder != null) {
                        StringBuilder sb3 = new StringBuilder();
                        sb3.append("+");
                        sb3.append(performanceTotalDetailResponse != null ? performanceTotalDetailResponse.getAllShopCount() : null);
                        baseViewHolder.setText(R.id.tvItemActiveTerminalTitleRight, sb3.toString());
                    }
                    if (baseViewHolder != null) {
                        baseViewHolder.setTextColor(R.id.tvItemActiveTerminalTitleRight, Color.parseColor("#FF0000"));
                    }
                    if (baseViewHolder != null) {
                        recyclerView = (RecyclerView) baseViewHolder.getView(R.id.rcyItemPerformanceTotalDetailChild);
                    }
                    if (recyclerView != null) {
                        // A linear manager is used here instead of a grid, so the three shop
                        // entries stack one per line in PerformanceTotalShopChildAdapter's own
                        // item layout.
                        recyclerView.setLayoutManager(new LinearLayoutManager(this.mContext));
                    }
                    performanceTotalShopChildAdapter = new PerformanceTotalShopChildAdapter(new ArrayList());
                    if (recyclerView != null) {
                        recyclerView.setAdapter(performanceTotalShopChildAdapter);
                    }
                    performanceTotalShopChildAdapter.setNewData(buildShopCountItems(performanceTotalDetailResponse));
                } else {
                    if (baseViewHolder != null) {
                        baseViewHolder.setGone(R.id.rlCommonTotal, true);
                    }
                    if (baseViewHolder != null) {
                        baseViewHolder.setGone(R.id.llTerminalStatusTotal, false);
                    }
                    if (baseViewHolder != null) {
                        baseViewHolder.setText(R.id.tvTotalDetailDate, performanceTotalDetailResponse != null ? performanceTotalDetailResponse.getCreateTime() : null);
                    }
                    if (baseViewHolder != null) {
                        StringBuilder sb4 = new StringBuilder();
                        sb4.append("+");
                        if (performanceTotalDetailResponse != null) {
                            str = performanceTotalDetailResponse.getShopAmount();
                        } else {
                            str = null;
                        }
                        sb4.append(str);
                        baseViewHolder.setText(R.id.tvTotalDetailSum, sb4.toString());
                        return;
                    }
                    return;
                }
                return;
            // Type "0" shows only the date/amount block, with the amount taken from
            // getDeviceAmount().
            case "0":
                if (baseViewHolder != null) {
                    baseViewHolder.setGone(R.id.rlCommonTotal, true);
                }
                if (baseViewHolder != null) {
                    baseViewHolder.setGone(R.id.llTerminalStatusTotal, false);
                }
                if (baseViewHolder != null) {
                    baseViewHolder.setText(R.id.tvTotalDetailDate, performanceTotalDetailResponse != null ? performanceTotalDetailResponse.getCreateTime() : null);
                }
                if (baseViewHolder != null) {
                    StringBuilder sb5 = new StringBuilder();
                    sb5.append("+");
                    if (performanceTotalDetailResponse != null) {
                        str2 = performanceTotalDetailResponse.getDeviceAmount();
                    }
                    sb5.append(str2);
                    baseViewHolder.setText(R.id.tvTotalDetailSum, sb5.toString());
                    return;
                }
                return;
            // Unknown types leave every view as the layout or a recycled row left it.
            default:
                return;
        }
    }

    /**
     * Builds the label/value pairs for the target grids. With z true, the list holds three fixed
     * entries plus a fourth only when getFourthTarget() is non-null: a null fourth gives 3 items
     * (two grid rows), and a value gives 4 items. With z false, it always holds five entries. A
     * null response still yields full lists with null values.
     */
    private final List<PerformanceTotalDetailItem> buildTargetItems(PerformanceTotalDetailResponse performanceTotalDetailResponse, boolean z) {
        ArrayList arrayList = new ArrayList();
        String str = null;
        if (z) {
            arrayList.add(new PerformanceTotalDetailItem("激活/首次达标", performanceTotalDetailResponse != null ? performanceTotalDetailResponse.getFirstTarget() : null));
            arrayList.add(new PerformanceTotalDetailItem("第2次达标", performanceTotalDetailResponse != null ? performanceTotalDetailResponse.getSecondTarget() : null));
            arrayList.add(new PerformanceTotalDetailItem("第3次达标", performanceTotalDetailResponse != null ? performanceTotalDetailResponse.getThirdTarget() : null));
            // This one entry is skipped instead of added with a null value; every other entry in
            // these builders is added even when its getter returns null.
            if (!(performanceTotalDetailResponse == null || (str = performanceTotalDetailResponse.getFourthTarget()) == null)) {
                arrayList.add(new PerformanceTotalDetailItem("第4次达标", str));
            }
        } else {
            arrayList.add(new PerformanceTotalDetailItem("激活", performanceTotalDetailResponse != null ? performanceTotalDetailResponse.getActivityAmount() : null));
            arrayList.add(new PerformanceTotalDetailItem("退押达标", performanceTotalDetailResponse != null ? performanceTotalDetailResponse.getReturnTarget() : null));
            arrayList.add(new PerformanceTotalDetailItem("第一次达标", performanceTotalDetailResponse != null ? performanceTotalDetailResponse.getFirstTarget() : null));
            arrayList.add(new PerformanceTotalDetailItem("第二次达标", performanceTotalDetailResponse != null ? performanceTotalDetailResponse.getSecondTarget() : null));
            arrayList.add(new PerformanceTotalDetailItem("第三次达标", performanceTotalDetailResponse != null ? performanceTotalDetailResponse.getThirdTarget() : null));
        }
        return arrayList;
    }

    /**
     * This list always has six entries in this fixed order, each read from a getTradeCountAll
     * getter; two columns lay them out as three rows.
     */
    private final List<PerformanceTotalDetailItem> buildTradeCountItems(PerformanceTotalDetailResponse performanceTotalDetailResponse) {
        ArrayList arrayList = new ArrayList();
        arrayList.add(new PerformanceTotalDetailItem("刷卡T0：", performanceTotalDetailResponse != null ? performanceTotalDetailResponse.getTradeCountAllT0() : null));
        arrayList.add(new PerformanceTotalDetailItem("刷卡T1：", performanceTotalDetailResponse != null ? performanceTotalDetailResponse.getTradeCountAllT1() : null));
        arrayList.add(new PerformanceTotalDetailItem("手机Pay：", performanceTotalDetailResponse != null ? performanceTotalDetailResponse.getTradeCountAllYsf() : null));
        arrayList.add(new PerformanceTotalDetailItem("微  信：", performanceTotalDetailResponse != null ? performanceTotalDetailResponse.getTradeCountAllWx() : null));
        arrayList.add(new PerformanceTotalDetailItem("支付宝：", performanceTotalDetailResponse != null ? performanceTotalDetailResponse.getTradeCountAllZfb() : null));
        arrayList.add(new PerformanceTotalDetailItem("优选付：", performanceTotalDetailResponse != null ? performanceTotalDetailResponse.getTradeCountAllYxf() : null));
        return arrayList;
    }

    /**
     * This list always has three entries, which fillTotalDetail shows one per line under type "1"
     * with "sxzs".
     */
    private final List<PerformanceTotalDetailItem> buildShopCountItems(PerformanceTotalDetailResponse performanceTotalDetailResponse) {
        ArrayList arrayList = new ArrayList();
        arrayList.add(new PerformanceTotalDetailItem("直营商户：", performanceTotalDetailResponse != null ? performanceTotalDetailResponse.getDirectCount() : null));
        arrayList.add(new PerformanceTotalDetailItem("直属商户：", performanceTotalDetailResponse != null ? performanceTotalDetailResponse.getDirectlyCount() : null));
        arrayList.add(new PerformanceTotalDetailItem("其他层级商户：", performanceTotalDetailResponse != null ? performanceTotalDetailResponse.getSubShopCount() : null));
        return arrayList;
    }
}
