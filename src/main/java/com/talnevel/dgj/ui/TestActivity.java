/*
 * Shows a paged grid of ten sample items and lets a tap on the test view add one more item to the
 * front. The same list object is handed to GridViewPager.setup and later changed in place, so
 * refresh() shows the new entry. Item taps come back through onClick(int) as a toast with the
 * index. findViewCached keeps found views in a map keyed by id.
 */
package com.talnevel.dgj.ui;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.talnevel.dgj.R;
import com.talnevel.dgj.ui.base.UenBaseActivity;
import com.talnevel.dgj.widget.gridviewpager.GridViewPager;

import java.util.ArrayList;
import java.util.HashMap;

public final class TestActivity extends UenBaseActivity implements GridViewPager.OnItemClickListener {
    /**
     * Created on the first call to findViewCached and reused after that.
     */
    private HashMap _$_findViewCache;

    /**
     * This list is owned here and shared with the pager; items are added to it directly rather
     * than copied.
     */
    private final ArrayList<HashMap<String, String>> items = new ArrayList<>();

    public final ArrayList<HashMap<String, String>> getItems() {
        return items;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.test_activity;
    }

    @Override
    public void initViews() {
        // The two arrays pair by index: the "iv" value binds to R.id.ivItem and the "tv" value
        // binds to R.id.tvItem.
        int[] viewIds = {R.id.ivItem, R.id.tvItem};
        String[] from = {"iv", "tv"};
        for (int i = 1; i <= 10; i++) {
            HashMap<String, String> map = new HashMap<>();
            map.put(from[0], "2131492870");
            map.put(from[1], "test " + i);
            items.add(map);
        }

        GridViewPager gridViewPager = (GridViewPager) findViewCached(R.id.gridViewPager);
        gridViewPager.setup(getSupportFragmentManager(), items, R.layout.item_simple_grid, from, viewIds, this);

        TextView test = (TextView) findViewCached(R.id.test);
        test.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HashMap<String, String> map = new HashMap<>();
                map.put(from[0], "2131492870");
                map.put(from[1], "test hhh");
                // Inserting at index 0 puts the new item first. After one tap the list holds 11
                // maps.
                getItems().add(0, map);
                GridViewPager gridViewPager = (GridViewPager) findViewCached(R.id.gridViewPager);
                gridViewPager.refresh();
            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    public void readIntentExtras() {
    }

    @Override
    public void onClick(int i) {
        Toast toast = Toast.makeText(this, "click " + i, Toast.LENGTH_SHORT);
        toast.show();
    }

    @Override
    public View findViewCached(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) _$_findViewCache.get(i);
        if (view == null) {
            view = findViewById(i);
            // A null result is stored too, but get then returns null for it, so the lookup runs
            // again on the next call.
            _$_findViewCache.put(i, view);
        }
        return view;
    }

}
