/*
 * Screen for recruiting merchants. It shows three labels and two buttons: one opens an invitation
 * screen and the other opens sub-merchant registration. initViews picks the label texts. When the
 * app's own odName string resource is "sxzs", the texts depend on the odName of the logged-in user
 * held in SessionCache; in every other build, a fixed default set is used. Views are found through
 * a per-activity map, so each id that resolves to a view is searched only once.
 */
package com.talnevel.dgj.ui.business.home.expand;

import android.view.View;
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

import org.jetbrains.anko.internals.AnkoInternals;

import java.util.HashMap;

public final class ExpandMerchantActivity extends UenBaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.home_activity_expand_merchant;
    }

    /**
     * Reads no extras, so the screen behaves the same however it is started.
     */
    @Override
    public void readIntentExtras() {
    }

    @Override
    public void initViews() {
        TextView tvCenter = (TextView) _$_findCachedViewById(R.id.tvCenter);
        Intrinsics.checkExpressionValueIsNotNull(tvCenter, "tvCenter");
        tvCenter.setText("发展商户");
        // Branches on the build's odName resource. Only "sxzs" consults the user session; every
        // other value goes to the default texts at the end of the method.
        if (Intrinsics.areEqual(getString(R.string.odName), "sxzs")) {
            CommonResponse<UserInfo> userInfo = SessionCache.INSTANCE.getUserInfo();
            // odName stays null when there is no cached user info or its result is null. The
            // method then returns without changing any label, leaving the layout's own texts.
            String odName = userInfo != null && userInfo.getResult() != null ? userInfo.getResult().getOdName() : null;
            if (odName != null) {
                // Dispatches on the string's hash first and confirms with equals, so a different
                // string that happens to share a hash still leaves the labels untouched.
                switch (odName.hashCode()) {
                    case 3545169:
                        // "sxzf" gets the same three strings as the default path for non-"sxzs"
                        // builds.
                        if (odName.equals("sxzf")) {
                            TextView textView = (TextView) _$_findCachedViewById(R.id.textView);
                            Intrinsics.checkExpressionValueIsNotNull(textView, "textView");
                            textView.setText(getString(R.string.expand_account));
                            TextView tvRegisterMerchant = (TextView) _$_findCachedViewById(R.id.tvRegisterMerchant);
                            Intrinsics.checkExpressionValueIsNotNull(tvRegisterMerchant, "tvRegisterMerchant");
                            tvRegisterMerchant.setText(getString(R.string.expand_merchant));
                            TextView tvShareMerchant = (TextView) _$_findCachedViewById(R.id.tvShareMerchant);
                            Intrinsics.checkExpressionValueIsNotNull(tvShareMerchant, "tvShareMerchant");
                            tvShareMerchant.setText(getString(R.string.expand_merchant_share));
                            return;
                        }
                        // The hash matched but the text did not, so the method returns with the
                        // labels unchanged.
                        return;
                    case 109900351:
                        // "sxzfp" selects the p-suffixed variants of the account, merchant and
                        // share strings.
                        if (odName.equals("sxzfp")) {
                            TextView textView2 = (TextView) _$_findCachedViewById(R.id.textView);
                            Intrinsics.checkExpressionValueIsNotNull(textView2, "textView");
                            textView2.setText(getString(R.string.expand_accountp));
                            TextView tvRegisterMerchant2 = (TextView) _$_findCachedViewById(R.id.tvRegisterMerchant);
                            Intrinsics.checkExpressionValueIsNotNull(tvRegisterMerchant2, "tvRegisterMerchant");
                            tvRegisterMerchant2.setText(getString(R.string.expand_merchantp));
                            TextView tvShareMerchant2 = (TextView) _$_findCachedViewById(R.id.tvShareMerchant);
                            Intrinsics.checkExpressionValueIsNotNull(tvShareMerchant2, "tvShareMerchant");
                            tvShareMerchant2.setText(getString(R.string.expand_merchant_sharep));
                            return;
                        }
                        return;
                    case 1276149949:
                        // "sxzfhpos" selects the hpos variants of the same three strings.
                        if (odName.equals("sxzfhpos")) {
                            TextView textView3 = (TextView) _$_findCachedViewById(R.id.textView);
                            Intrinsics.checkExpressionValueIsNotNull(textView3, "textView");
                            textView3.setText(getString(R.string.expand_accounthpos));
                            TextView tvRegisterMerchant3 = (TextView) _$_findCachedViewById(R.id.tvRegisterMerchant);
                            Intrinsics.checkExpressionValueIsNotNull(tvRegisterMerchant3, "tvRegisterMerchant");
                            tvRegisterMerchant3.setText(getString(R.string.expand_merchanthpos));
                            TextView tvShareMerchant3 = (TextView) _$_findCachedViewById(R.id.tvShareMerchant);
                            Intrinsics.checkExpressionValueIsNotNull(tvShareMerchant3, "tvShareMerchant");
                            tvShareMerchant3.setText(getString(R.string.expand_merchant_sharehpos));
                            return;
                        }
                        return;
                    // Any other user odName also leaves the layout texts as they are.
                    default:
                        return;
                }
            }
            return;
        }
        // Default texts for builds whose odName resource is not "sxzs".
        TextView textView4 = (TextView) _$_findCachedViewById(R.id.textView);
        Intrinsics.checkExpressionValueIsNotNull(textView4, "textView");
        textView4.setText(getString(R.string.expand_account));
        TextView tvRegisterMerchant4 = (TextView) _$_findCachedViewById(R.id.tvRegisterMerchant);
        Intrinsics.checkExpressionValueIsNotNull(tvRegisterMerchant4, "tvRegisterMerchant");
        tvRegisterMerchant4.setText(getString(R.string.expand_merchant));
        TextView tvShareMerchant4 = (TextView) _$_findCachedViewById(R.id.tvShareMerchant);
        Intrinsics.checkExpressionValueIsNotNull(tvShareMerchant4, "tvShareMerchant");
        tvShareMerchant4.setText(getString(R.string.expand_merchant_share));
    }

    @Override
    public void initData() {
        ((TextView) _$_findCachedViewById(R.id.tvShareMerchant)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Share opens the invitation screen with extra type=100. The team screen uses 101
                // and 102 for its two share buttons, so this value keeps the merchant case apart.
                AnkoInternals.internalStartActivity(ExpandMerchantActivity.this, InvitationJoinActivity.class, new Pair[]{TuplesKt.to("type", 100)});
            }
        });
        ((TextView) _$_findCachedViewById(R.id.tvRegisterMerchant)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Register opens the sub-merchant registration screen with no extras.
                AnkoInternals.internalStartActivity(ExpandMerchantActivity.this, RegisterSubMerchantActivity.class, new Pair[0]);
            }
        });
    }

    /**
     * Map from view id to View. It is created on the first lookup and gains one entry per distinct
     * id requested.
     */
    private HashMap _$_findViewCache;

    /**
     * Returns the cached view for an id, or looks it up with findViewById and stores the result.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view2 = (View) this._$_findViewCache.get(Integer.valueOf(i));
        // A stored null counts as a miss, so an id absent from the layout is searched again on
        // every call.
        if (view2 != null) {
            return view2;
        }
        View findViewById = findViewById(i);
        this._$_findViewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }
}
