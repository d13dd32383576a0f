/*
 * Shows a list of maps as swipeable pages of a 4-column GridView, eight cells a page, and reports
 * clicks by their index in the whole list. setup stores the items, layout and binding arrays,
 * refresh builds a fresh adapter that slices the list per page, and onMeasure sizes the pager to
 * the tallest page it holds.
 */
package com.talnevel.dgj.widget.gridviewpager;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.SimpleAdapter;

import java.util.List;
import java.util.Map;

/**
 * Pages of a grid (4 columns, 2 rows a page); each cell is the item layout with the map's values
 * bound to the views as SimpleAdapter binds them. As tall as its tallest page.
 */
public class GridViewPager extends ViewPager {
    private static final int COLUMNS = 4, PER_PAGE = 8;

    public interface OnItemClickListener {
        void onClick(int position);
    }

    private List<? extends Map<String, ?>> items;
    private int layout;
    private String[] from;
    private int[] to;
    private OnItemClickListener listener;

    public GridViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The pages are plain views, so the fragment manager is not needed. */
    public void setup(FragmentManager fm, List<? extends Map<String, ?>> items, int layout, String[] from, int[] to, OnItemClickListener listener) {
        this.items = items;
        this.layout = layout;
        this.from = from;
        this.to = to;
        this.listener = listener;
        refresh();
    }

    /** Rebuilds the pages from the items list after it changed. */
    public void refresh() {
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // Ceiling division: 9 items give (9 + 7) / 8 = 2 pages, and an empty list gives 0.
                return (items.size() + PER_PAGE - 1) / PER_PAGE;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the GridView itself as the page key.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int page) {
                GridView grid = new GridView(getContext());
                grid.setNumColumns(COLUMNS);
                int start = page * PER_PAGE;
                // The last page may be short: with 9 items, page 1 gets subList(8, 9), a single
                // cell.
                grid.setAdapter(new SimpleAdapter(getContext(), items.subList(start, Math.min(items.size(), start + PER_PAGE)), layout, from, to));
                grid.setOnItemClickListener((parent, view, position, id) -> {
                    // start is captured per page, so position 0 on page 1 reports index 8.
                    if (listener != null) listener.onClick(start + position);
                });
                container.addView(grid);
                return grid;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // An AT_MOST spec of the largest size lets each child report its natural height
            // instead of the pager's.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(MEASURED_SIZE_MASK, MeasureSpec.AT_MOST));
            height = Math.max(height, child.getMeasuredHeight());
        }
        // Only the pages currently attached as children count; with none yet, the given height
        // spec is used unchanged.
        super.onMeasure(widthMeasureSpec, height == 0 ? heightMeasureSpec : MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
