/*
 * Runs the team-management screen, which is a tabbed pager with a status filter button. The filter
 * shows only on the first tab. It opens a single-choice dialog and posts the chosen state on the
 * default EventBus. selectedStatus holds the last choice, so the dialog reopens with that option
 * checked.
 */
package com.talnevel.dgj.ui.business.home.team;

import android.content.DialogInterface;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnevel.dgj.R;
import com.talnevel.dgj.adapter.TeamManagementPagerAdapter;
import com.talnevel.dgj.constant.EventCode;
import com.talnevel.dgj.entity.eventbus.CommonEvent;
import com.talnevel.dgj.ui.base.UenBaseActivity;
import com.talnevel.dgj.widget.UenViewPager;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public final class TeamManagementActivity extends UenBaseActivity {
    private HashMap _$_findViewCache;
    /**
     * Index into the dialog's option list, from 0 to 2. It starts at 0, so the first opening
     * checks the first option.
     */
    private int selectedStatus;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_team_management;
    }

    @Override
    public void initViews() {
        TextView textView = (TextView) findViewCached(R.id.tvCenter);
        textView.setText("团队管理");
        ((ImageView) findViewCached(R.id.ivRight)).setImageResource(R.drawable.ic_filter);
        // Runs after the title is set; later lookups of viewPager and tabLayout come from the same
        // cache.
        setupViewPager();
    }

    private final void setupViewPager() {
        UenViewPager uenViewPager = (UenViewPager) findViewCached(R.id.viewPager);
        PagerAdapter teamManagementPagerAdapter = new TeamManagementPagerAdapter(getSupportFragmentManager());
        uenViewPager.setAdapter(teamManagementPagerAdapter);
        UenViewPager uenViewPager2 = (UenViewPager) findViewCached(R.id.viewPager);
        // Keeps two pages on each side of the current one alive, so switching tabs does not
        // rebuild them.
        uenViewPager2.setOffscreenPageLimit(2);
        TabLayout tabLayout = (TabLayout) findViewCached(R.id.tabLayout);
        UenViewPager uenViewPager3 = (UenViewPager) findViewCached(R.id.viewPager);
        // The tabs take their titles and count from the pager adapter, so the adapter must be set
        // before this call.
        tabLayout.setupWithViewPager(uenViewPager3);
    }


    @Override
    public void readIntentExtras() {
    }

    @Override
    public void initData() {
        ((ImageView) findViewCached(R.id.ivRight)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Goes through the static helper to reach the private dialog method from the
                // anonymous listener.
                TeamManagementActivity.openStatusDialog(TeamManagementActivity.this);
            }
        });
        ((TabLayout) findViewCached(R.id.tabLayout)).addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // the status filter only applies to the first tab
                ImageView imageView = (ImageView) TeamManagementActivity.this.findViewCached(R.id.ivRight);
                // A null tab or any position other than 0 hides the filter button.
                imageView.setVisibility(tab != null && tab.getPosition() == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private final void showStatusDialog() {
        String[] list = {"全部", "未认证", "认证成功"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle((CharSequence) "状态");
        // The second argument picks the checked row, so the previous selection is shown again.
        builder.setSingleChoiceItems((CharSequence[]) list, this.selectedStatus, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                // Closing on the first tap makes this a pick-one-and-close choice with no confirm
                // button.
                dialog.dismiss();
                // Stored before posting, so the next opening of the dialog reflects this choice.
                TeamManagementActivity.setSelectedStatus(TeamManagementActivity.this, which);
                // 未认证 -> "01", 认证成功 -> "00", 全部 -> no filter
                String state;
                switch (which) {
                    case 1:
                        state = "01";
                        break;
                    case 2:
                        state = "00";
                        break;
                    default:
                        state = null;
                        break;
                }
                // For the first option, state is null, and subscribers receive a null state with
                // the same event code.
                EventBus.getDefault().post(new CommonEvent(EventCode.CODE_INSTITUTIONS_STATE, state, null));
            }
        });
        builder.show();
    }

    /**
     * Same lazy id-to-view cache as the other screens; a null lookup is cached and retried on
     * later calls.
     */
    @Override
    public View findViewCached(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
    public static final void openStatusDialog(TeamManagementActivity teamManagementActivity){
        teamManagementActivity.showStatusDialog();
    }
    /**
     * Static setter that lets the dialog's anonymous listener write the private field.
     */
    public static final void setSelectedStatus(TeamManagementActivity teamManagementActivity,int code){
        teamManagementActivity.selectedStatus = code;
    }

}
