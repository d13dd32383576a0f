// Stands in for BaseRecyclerViewAdapterHelper 2.x's AbstractExpandableItem (not served): the level its callers give.
package com.chad.library.adapter.base.entity;

public abstract class AbstractExpandableItem<T> {
    public abstract int getLevel();
}
