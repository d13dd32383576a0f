/*
 * Binds each OrgAwardQueryItem to a row of item_org_award_query, writing its name into
 * tvOrgAwardType and its amount string, unformatted, into tvOrgAwardAmount. convert forwards to
 * fillAwardQuery.
 */
package com.talnevel.dgj.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talnevel.dgj.R;
import com.talnevel.dgj.entity.OrgAwardQueryItem;

import java.util.ArrayList;

public final class OrgAwardQueryAdapter extends BaseQuickAdapter<OrgAwardQueryItem, BaseViewHolder> {

    /**
     * Same list reference handed to the base adapter.
     */
    private final ArrayList<OrgAwardQueryItem> items;

    public OrgAwardQueryAdapter(ArrayList<OrgAwardQueryItem> data) {
        super(R.layout.item_org_award_query, data);
        this.items = data;
    }

    @Override
    public void convert(BaseViewHolder item, OrgAwardQueryItem fillAwardQuery) {
        fillAwardQuery(item, fillAwardQuery);
    }

    protected void fillAwardQuery(BaseViewHolder item, OrgAwardQueryItem fillAwardQuery) {
        // str stays null when the record is null, so setText receives null rather than the write
        // being skipped; the name write behaves the same way.
        String str = null;
        if (item != null) {
            item.setText(R.id.tvOrgAwardType, (CharSequence) (fillAwardQuery != null ? fillAwardQuery.getName() : null));
        }
        if (item != null) {
            if (fillAwardQuery != null) {
                str = fillAwardQuery.getAmount();
            }
            item.setText(R.id.tvOrgAwardAmount, (CharSequence) str);
        }
    }

}
