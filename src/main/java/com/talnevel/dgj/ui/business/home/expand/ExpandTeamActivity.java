/*
 * Screen for growing a team. Four text buttons start registration or invitation flows for the two
 * team roles, and a help icon in the title bar opens a web help page. The activity itself is the
 * click listener for all five views, and onClick tells them apart by comparing the clicked view
 * with each cached view in turn. A tip block is made visible only for users whose session user
 * type is "02".
 */
package com.talnevel.dgj.ui.business.home.expand;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.internal.Intrinsics;

import com.talnevel.dgj.R;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.request.UserInfo;
import com.talnevel.dgj.service.support.SessionCache;
import com.talnevel.dgj.ui.account.invitation.InvitationJoinActivity;
import com.talnevel.dgj.ui.base.UenBaseActivity;
import com.talnevel.dgj.ui.webview.CommonWebActivity;
import com.talnevel.dgj.ui.webview.WebPage;
import com.talnevel.dgj.ui.webview.WebUrls;
import com.talnevel.dgj.util.ext.ViewUtils;

import org.jetbrains.anko.internals.AnkoInternals;

import java.util.HashMap;

public final class ExpandTeamActivity extends UenBaseActivity implements View.OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.home_activity_expand_team;
    }

    @Override
    public void readIntentExtras() {
    }

    @Override
    public void initViews() {
        TextView tvCenter = (TextView) _$_findCachedViewById(R.id.tvCenter);
        Intrinsics.checkExpressionValueIsNotNull(tvCenter, "tvCenter");
        tvCenter.setText("发展团队");
        ((ImageView) _$_findCachedViewById(R.id.ivRight)).setImageResource(R.drawable.ic_help);
        CommonResponse<UserInfo> userInfo = SessionCache.INSTANCE.getUserInfo();
        UserInfo result;
        String userType;
        // userType is null when there is no cached user info or no result, and in that case the
        // tip keeps its layout default.
        if (userInfo != null && (result = userInfo.getResult()) != null) {
            userType = result.getUserType();
        } else {
            userType = null;
        }
        // Only the exact value "02" reveals the tip; any other type leaves it as laid out.
        if (Intrinsics.areEqual(userType, "02")) {
            LinearLayout llTip = (LinearLayout) _$_findCachedViewById(R.id.llTip);
            Intrinsics.checkExpressionValueIsNotNull(llTip, "llTip");
            ViewUtils.show(llTip);
        }
    }

    @Override
    public void initData() {
        ((TextView) _$_findCachedViewById(R.id.tvRegisterAgent)).setOnClickListener(this);
        ((TextView) _$_findCachedViewById(R.id.tvRegisterDirent)).setOnClickListener(this);
        ((TextView) _$_findCachedViewById(R.id.tvShareAgent)).setOnClickListener(this);
        ((TextView) _$_findCachedViewById(R.id.tvShareDirect)).setOnClickListener(this);
        ((ImageView) _$_findCachedViewById(R.id.ivRight)).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (Intrinsics.areEqual(v, (TextView) _$_findCachedViewById(R.id.tvRegisterAgent))) {
            // Both register buttons open the same registration screen, differing only in
            // register_type: "02" here and "01" for tvRegisterDirent.
            AnkoInternals.internalStartActivity(this, RegisterSubTeamActivity.class, new Pair[]{TuplesKt.to("register_type", "02")});
        } else if (Intrinsics.areEqual(v, (TextView) _$_findCachedViewById(R.id.tvRegisterDirent))) {
            AnkoInternals.internalStartActivity(this, RegisterSubTeamActivity.class, new Pair[]{TuplesKt.to("register_type", "01")});
        } else if (Intrinsics.areEqual(v, (TextView) _$_findCachedViewById(R.id.tvShareAgent))) {
            // Invitation types 101 and 102 separate the two share buttons, while the merchant
            // screen uses 100.
            AnkoInternals.internalStartActivity(this, InvitationJoinActivity.class, new Pair[]{TuplesKt.to("type", 101)});
        } else if (Intrinsics.areEqual(v, (TextView) _$_findCachedViewById(R.id.tvShareDirect))) {
            AnkoInternals.internalStartActivity(this, InvitationJoinActivity.class, new Pair[]{TuplesKt.to("type", 102)});
        } else if (Intrinsics.areEqual(v, (ImageView) _$_findCachedViewById(R.id.ivRight))) {
            // The help URL is resolved from WebUrls for EXPAND_TEAM_HELP at click time and passed
            // as the url extra.
            AnkoInternals.internalStartActivity(this, CommonWebActivity.class, new Pair[]{TuplesKt.to("url", WebUrls.INSTANCE.getUrl(WebPage.EXPAND_TEAM_HELP))});
        }
    }

    private HashMap _$_findViewCache;

    /**
     * Same id-to-view cache as in the merchant screen: a hit is returned directly, and a miss or a
     * stored null triggers a new findViewById.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view2 = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view2 != null) {
            return view2;
        }
        View findViewById = findViewById(i);
        this._$_findViewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }
}
