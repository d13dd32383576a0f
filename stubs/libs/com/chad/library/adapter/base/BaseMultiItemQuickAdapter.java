// Stands in for BaseRecyclerViewAdapterHelper 2.x's BaseMultiItemQuickAdapter (not served): one item layout per MultiItemEntity type.
package com.chad.library.adapter.base;

import android.util.SparseIntArray;
import android.view.ViewGroup;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    private final SparseIntArray layouts = new SparseIntArray();

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(data);
    }

    protected void addItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
    }

    @Override
    public int getItemViewType(int position) {
        T item = getItem(position);
        return item == null ? super.getItemViewType(position) : item.getItemType();
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        // A view type never registered through addItemType reuses the last layout id in this stub,
        // unlike the library, which finds no layout for it.
        mLayoutResId = layouts.get(viewType, mLayoutResId);
        return super.onCreateViewHolder(parent, viewType);
    }
}
