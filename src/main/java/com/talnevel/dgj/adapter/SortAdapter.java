/*
 * Feeds a ListView with sorted bank branch entries, showing each entry's name and code, plus a
 * letter header above the first entry of each letter group. getView finds the row's section
 * through getSectionForPosition and shows the header only when getPositionForSection returns that
 * same row. updateList swaps the backing list and triggers a redraw. Each row reuses its inflated
 * views through a ViewHolder kept in the view's tag.
 */
package com.talnevel.dgj.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.base.log.LogUtils;
import com.talnevel.dgj.R;
import com.talnevel.dgj.widget.sortList.BankBranchSortModel;

import java.util.List;

public class SortAdapter extends BaseAdapter implements SectionIndexer {
    private Context mContext;
    /**
     * Backing entries, with null treated as empty by getCount. A header shows only on the first
     * entry with a given letter, so entries that share a letter must sit next to each other for
     * each group to get one header.
     */
    private List<BankBranchSortModel> mList;

    final static class ViewHolder {
        TextView letterView;
        ImageView logoView;
        TextView nameView;
        TextView phoneView;
    }

    public SortAdapter(Context mContext, List<BankBranchSortModel> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    public int getCount() {
        return this.mList == null ? 0 : this.mList.size();
    }

    public Object getItem(int position) {
        // An empty or null list gives null; any other position goes straight to List.get without a
        // range check.
        return (this.mList == null || this.mList.size() == 0) ? null : this.mList.get(position);
    }

    public long getItemId(int position) {
        return (long) position;
    }

    @SuppressLint({"InflateParams"})
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        LogUtils.error("SortAdapter", "position = " + position);
        // Inflates and caches the four child views only for a new row; a recycled row gets its
        // holder back from the tag set here.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(this.mContext).inflate(R.layout.item_my_sales_sort, null);
            viewHolder.letterView = (TextView) convertView.findViewById(R.id.tvLetter);
            viewHolder.logoView = (ImageView) convertView.findViewById(R.id.ivLogo);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.tvName);
            viewHolder.phoneView = (TextView) convertView.findViewById(R.id.tvPhone);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        int section = getSectionForPosition(position);
        BankBranchSortModel mContent = (BankBranchSortModel) this.mList.get(position);
        // Example with letters A, A, B: position 1 has section 65, whose first match is position
        // 0, so its header is hidden; position 2 is the first B and shows its letter.
        if (position == getPositionForSection(section)) {
            viewHolder.letterView.setVisibility(View.VISIBLE);
            viewHolder.letterView.setText(mContent.getSortLetters());
        } else {
            viewHolder.letterView.setVisibility(View.GONE);
        }
        viewHolder.nameView.setText(((BankBranchSortModel) this.mList.get(position)).getName());
        viewHolder.phoneView.setText(((BankBranchSortModel) this.mList.get(position)).getCode());
        return convertView;
    }

    /** Shows the given entries instead, e.g. those left after filtering. */
    public void updateList(List<BankBranchSortModel> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    public Object[] getSections() {
        return null;
    }

    /**
     * Scans from the start and returns the first index whose upper-cased first letter equals the
     * section code, or -1 when none matches. The scan runs again for every row bound.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            if (((BankBranchSortModel) this.mList.get(i)).getSortLetters().toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    public int getSectionForPosition(int position) {
        // Returns the first character of the sort letters as its char code, so "A" gives 65; an
        // empty sort string fails at charAt.
        return ((BankBranchSortModel) this.mList.get(position)).getSortLetters().charAt(0);
    }
}
