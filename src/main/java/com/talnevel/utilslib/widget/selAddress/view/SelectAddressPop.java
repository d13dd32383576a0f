/*
 * Walks the user down region levels 0 to 3 (province, city, county, street), asking the provider
 * for each level's list under the region picked one level up. load sets the level, redraws the
 * tabs and requests data; pick stores the choice, clears deeper ones and either loads the next
 * level or calls finish, which passes all four slots to the listener and dismisses.
 */
package com.talnevel.utilslib.widget.selAddress.view;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.talnevel.utilslib.widget.selAddress.model.AddressItem;
import com.talnevel.utilslib.widget.selAddress.model.AddressLoadCallback;
import com.talnevel.utilslib.widget.selAddress.model.AddressPickerCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * A bottom popup picking a province, city, county (and street when shown), one level at a time,
 * from the regions the address provider loads. The tabs on top go back to a level.
 */
public class SelectAddressPop extends DialogFragment {
    /** The code under which the provider finds the provinces. */
    public static final String ROOT_CODE = "0";

    public interface OnAddressSelectedListener {
        /**
         * Slots not reached come as null: the street when showStreet is off, and every level below
         * one whose load returned empty.
         */
        void onAddressSelected(AddressItem province, AddressItem city, AddressItem county, AddressItem street);
    }

    private AddressPickerCallback provider;
    private OnAddressSelectedListener listener;
    private boolean showStreet = true;
    /**
     * Indexed by level; a pick at one level clears every slot after it.
     */
    private final AddressItem[] selected = new AddressItem[4];
    /**
     * Kept in step with the adapter's names, so a list position picks the matching region.
     */
    private final List<AddressItem> items = new ArrayList<>();
    private int level;
    private LinearLayout tabs;
    private ArrayAdapter<String> adapter;

    public void setAddressProvider(AddressPickerCallback provider) {
        this.provider = provider;
    }

    public void setSelectedAddress(AddressItem province, AddressItem city, AddressItem county) {
        selected[0] = province;
        selected[1] = city;
        selected[2] = county;
    }

    public void setShowStreet(boolean showStreet) {
        this.showStreet = showStreet;
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Requested here, before DialogFragment sets the content view, as Android requires.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        tabs = new LinearLayout(getContext());
        root.addView(tabs);
        ListView list = new ListView(getContext());
        adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> pick(items.get(position)));
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDisplayMetrics().heightPixels / 2));
        // With a county preset, opens on the county list under the preset city, with the tabs
        // showing all three names.
        load(selected[2] != null ? 2 : 0);
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private void pick(AddressItem item) {
        selected[level] = item;
        for (int i = level + 1; i < selected.length; i++) selected[i] = null;
        // The last level is 3 with streets and 2 without, e.g. picking a county finishes when
        // showStreet is false.
        if (level == (showStreet ? 3 : 2)) finish();
        else load(level + 1);
    }

    private void finish() {
        if (listener != null) listener.onAddressSelected(selected[0], selected[1], selected[2], selected[3]);
        // Allows state loss, as finish can run from a load callback.
        dismissAllowingStateLoss();
    }

    private void load(final int newLevel) {
        level = newLevel;
        showTabs();
        // Level 0's parent is a placeholder carrying ROOT_CODE and an empty name.
        AddressItem parent = newLevel == 0 ? new AddressItem(ROOT_CODE, "") : selected[newLevel - 1];
        if (provider == null) return;
        provider.loadAddress(newLevel, parent, new AddressLoadCallback<List<AddressItem>>() {
            @Override
            public void onSuccess(List<AddressItem> data) {
                // Drops results that arrive after the dialog is gone or after the user has moved
                // to another level.
                if (!isAdded() || level != newLevel) return;
                // An empty list below the provinces ends the pick early, e.g. a county with no
                // streets.
                if (data.isEmpty() && newLevel > 0) {
                    finish();
                    return;
                }
                items.clear();
                items.addAll(data);
                adapter.clear();
                for (AddressItem item : data) adapter.add(item.getName());
            }

            @Override
            public void onError(Exception e) {
                if (isAdded()) Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void showTabs() {
        tabs.removeAllViews();
        for (int i = 0; i <= level; i++) {
            final int tabLevel = i;
            TextView tab = new TextView(getContext());
            int pad = (int) (12 * getResources().getDisplayMetrics().density);
            tab.setPadding(pad, pad, pad, pad);
            // Past tabs show their choice; the current tab shows a preset choice if there is one,
            // else a please-choose prompt.
            tab.setText(i < level || selected[i] != null ? selected[i].getName() : "请选择");
            tab.setTextColor(i == level ? Color.RED : Color.DKGRAY);
            tab.setOnClickListener(v -> {
                // Tapping an earlier tab reloads that level; deeper choices remain until the next
                // pick clears them.
                if (tabLevel != level) load(tabLevel);
            });
            tabs.addView(tab);
        }
    }
}
