/*
 * Message center screen: sets the title and a settings label, fills a view pager from
 * MessagePagerAdapter and binds a TabLayout to it. Tapping the label, which initData wires up,
 * opens MessageSettingActivity. Leaving by the back control or the back key first posts a
 * CommonEvent with CODE_QUERY_PERSONAL_INFORMATION on the default EventBus.
 */
package com.talnevel.dgj.ui.business.user.message;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.Pair;

import com.talnevel.dgj.R;
import com.talnevel.dgj.adapter.MessagePagerAdapter;
import com.talnevel.dgj.constant.EventCode;
import com.talnevel.dgj.entity.eventbus.CommonEvent;
import com.talnevel.dgj.ui.base.UenBaseActivity;
import com.talnevel.dgj.ui.business.user.message.setting.MessageSettingActivity;
import com.talnevel.dgj.widget.UenViewPager;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 消息中心
 */
public final class MessageNewActivity extends UenBaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.user_activity_message_new;
    }

    /**
     * This screen reads no extras.
     */
    @Override
    public void readIntentExtras() {

    }

    @Override
    public void initViews() {
        TextView centerView = (TextView) findViewCached(R.id.tvCenter);
        if (centerView != null) {
            centerView.setText("消息");
        }
        TextView rightView = (TextView) findViewCached(R.id.tvRight);
        if (rightView != null) {
            // The trailing spaces are part of the label text.
            rightView.setText("设置  ");
        }

        setupViewPager();
    }

    /**
     * 初始化viewPager数据
     */
    private final void setupViewPager() {
        UenViewPager pager = (UenViewPager) findViewCached(R.id.messageViewPager);
        if (pager != null) {
            pager.setAdapter(new MessagePagerAdapter(getSupportFragmentManager()));
        }
        UenViewPager pager1 = (UenViewPager) findViewCached(R.id.messageViewPager);
        if (pager1 != null) {
            // Keeps up to two pages on each side of the current one alive, so switching tabs does
            // not rebuild them.
            pager1.setOffscreenPageLimit(2);
        }
        TabLayout tabLayout = (TabLayout) findViewCached(R.id.messageTabLayout);
        if (tabLayout != null) {
            // Bound after the adapter is set, so the tabs are built from the adapter's pages and
            // follow swipes.
            tabLayout.setupWithViewPager((UenViewPager) findViewCached(R.id.messageViewPager));
        }
    }

    @Override
    public void initData() {
        // The settings click is bound to tvRight, where the label text goes.
        TextView rightView = (TextView) findViewCached(R.id.tvRight);
        if (rightView != null) {
            // Starts MessageSettingActivity with no extras, passed as an empty Pair array.
            rightView.setOnClickListener(view ->
                    org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(MessageNewActivity.this, MessageSettingActivity.class, new Pair[0]));
        }
    }

    @Override
    public void back(View view) {
        // The event is posted before calling the base back, so every exit by this route asks for
        // personal information again.
        postPersonalInfoEvent();
        super.back(view);
    }

    @Override
    public void onBackPressed() {
        postPersonalInfoEvent();
        super.onBackPressed();
    }

    private final void postPersonalInfoEvent() {
        // The event carries only the code; its other two arguments are null.
        EventBus.getDefault().post(new CommonEvent(EventCode.CODE_QUERY_PERSONAL_INFORMATION, null, null));
    }

    private HashMap<Integer, View> viewCache;

    @Override
    public View findViewCached(int viewId) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(viewId);
        // Null lookups are stored but read back as null, so missing views are searched again on
        // each call.
        if (view == null) {
            view = findViewById(viewId);
            viewCache.put(viewId, view);
        }
        return view;
    }
}
