package com.talnevel.dgj.adapter;

import kotlin.text.StringsKt;

import com.base.log.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevel.dgj.R;
import com.talnevel.dgj.entity.response.Trajectory;
import com.talnevel.dgj.util.common.DateUtils;

import java.util.ArrayList;

/**
 * 功能描述: 物流展示Adapter
 */
public final class LogisticsAdapter extends BaseQuickAdapter  {

    /**
     * Not read when binding: the size of getData() marks the last row, and the row whose
     * adapter position equals it hides the downward line.
     */
    private ArrayList<Trajectory> dataList;

    @Override
    public void convert(BaseViewHolder baseViewHolder, Object item) {
        bindTrajectory(baseViewHolder, (Trajectory) item);
    }

    protected void bindTrajectory(BaseViewHolder baseViewHolder, Trajectory item) {
        if (item != null) {
            if (baseViewHolder != null) {
                baseViewHolder.setText(R.id.tvContent, (CharSequence) item.getContext());
            }
            // Times are read as yyyy-MM-dd HH:mm:ss and split into an MM-dd line and an HH:mm
            // line. For example, a time ending 14:05:30 shows 14:05 in the second line.
            if (!StringsKt.isBlank(item.getTime())) {
                if (baseViewHolder != null) {
                    baseViewHolder.setText(R.id.tvMonthOrDay, (CharSequence) DateUtils.formatDate(item.getTime(), "yyyy-MM-dd HH:mm:ss", "MM-dd"));
                }
                if (baseViewHolder != null) {
                    baseViewHolder.setText(R.id.tvWhenOrPoints, (CharSequence) DateUtils.formatDate(item.getTime(), "yyyy-MM-dd HH:mm:ss", "HH:mm"));
                }
            }
            StringBuilder sb = new StringBuilder();
            sb.append("position=");
            sb.append(baseViewHolder != null ? Integer.valueOf(baseViewHolder.getLayoutPosition()) : null);
            LogUtils.log("LogisticsAdapter", sb.toString());
            // Positions 1 and getData().size() are the first and last trajectories only if exactly
            // one row precedes the data. With 3 trajectories, the rows are 1 to 3. Both branches
            // set state, so recycled rows reset.
            if (baseViewHolder == null || baseViewHolder.getAdapterPosition() != 1) {
                if (baseViewHolder != null) {
                    baseViewHolder.setBackgroundRes(R.id.viewLineLogistics, R.drawable.shape_logistics_default_round);
                }
            } else if (baseViewHolder != null) {
                baseViewHolder.setBackgroundRes(R.id.viewLineLogistics, R.drawable.shape_logistics_selected_round);
            }
            if (baseViewHolder == null || baseViewHolder.getAdapterPosition() != getData().size()) {
                if (baseViewHolder != null) {
                    baseViewHolder.setVisible(R.id.viewDown, true);
                }
            } else if (baseViewHolder != null) {
                baseViewHolder.setVisible(R.id.viewDown, false);
            }
        }
    }

    protected LogisticsAdapter() {
        super(0);
    }
}
