/*
 * Shows merchant counts and status remarks for the signed-in user's organisation, and opens
 * merchant lists filtered by category. initViews creates the presenter and sends two requests: one
 * for merchant type definitions and one for statistics. The presenter answers through onTypeLoaded
 * and onStatLoaded, which fill in the screen. Pull-to-refresh sends the same two requests again.
 * Taps on the category rows open MyMerchantsActivity with an integer "type" extra. The right
 * toolbar icon opens the type settings screen with the type data that was loaded last.
 */
package com.talnevel.dgj.ui.business.money.merchants;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;
import kotlin.TuplesKt;
import kotlin.Pair;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talnevel.dgj.R;
import com.talnevel.dgj.entity.common.CommonOrgIdReq;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.request.UserInfo;
import com.talnevel.dgj.entity.response.MerchantsTypeResponse;
import com.talnevel.dgj.entity.response.MerchantsTypeStatResponse;
import com.talnevel.dgj.service.support.SessionCache;
import com.talnevel.dgj.ui.base.UenBaseActivity;
import com.talnevel.dgj.util.ext.AppConfigUtil;
import com.talnevel.dgj.util.ext.ViewUtils;
import org.jetbrains.anko.internals.AnkoInternals;

import java.util.HashMap;

public final class MyMerchantsStatActivity extends UenBaseActivity implements View.OnClickListener, MerchantsTypeContract.MerchantsTypeView {
   /**
    * Stays null until initViews runs. Both request helpers skip their call while it is null, so
    * any request made earlier sends nothing.
    */
   private MerchantTypePresenter presenter;
   /**
    * Set only by onTypeLoaded, and replaced on every load. It is null until the first type
    * response arrives, and that null is what the settings screen gets if the icon is tapped early.
    */
   private MerchantsTypeResponse merchantsType;
   /**
    * Created on first use by _$_findCachedViewById and kept for the life of the activity.
    */
   private HashMap _$_findViewCache;

   @Override
   protected int getLayoutId() {
      return R.layout.money_activity_merchant_stat;
   }

   @Override
   public void initViews() {
      // Load-more is turned off, so this layout only does pull-to-refresh.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout)this._$_findCachedViewById(R.id.refreshLayout);
      if (refreshLayout != null) {
         refreshLayout.setEnableLoadMore(false);
      }

      SmartRefreshLayout listenedLayout = (SmartRefreshLayout)this._$_findCachedViewById(R.id.refreshLayout);
      if (listenedLayout != null) {
         // A refresh sends two requests. Each callback stops the spinner if it is still running,
         // so the spinner ends when the first response comes back, not the second.
         listenedLayout.setOnRefreshListener((OnRefreshListener)(new OnRefreshListener() {
            @Override
            public final void onRefresh(RefreshLayout it) {
               MyMerchantsStatActivity.this.requestMerchantTypes();
               MyMerchantsStatActivity.this.requestMerchantStat();
            }
         }));
      }

      ImageView ivRight = (ImageView)this._$_findCachedViewById(R.id.ivRight);
      if (ivRight != null) {
         ivRight.setImageResource(R.drawable.icon_merchant_modify);
      }

      TextView tvCenter = (TextView)this._$_findCachedViewById(R.id.tvCenter);
      if (tvCenter != null) {
         tvCenter.setText((CharSequence)"我的商户");
      }

      // In split-merchant mode the split rows are shown and the single rlAll row is hidden. Here a
      // missing view throws at the not-null check, while the rest of this method quietly skips
      // null views.
      if (AppConfigUtil.isSplitMerchantMode()) {
         LinearLayout llSplitMerchant = (LinearLayout)this._$_findCachedViewById(R.id.llSplitMerchant);
         Intrinsics.checkExpressionValueIsNotNull(llSplitMerchant, "llSplitMerchant");
         ViewUtils.show((View)llSplitMerchant);
         RelativeLayout rlAll = (RelativeLayout)this._$_findCachedViewById(R.id.rlAll);
         Intrinsics.checkExpressionValueIsNotNull(rlAll, "rlAll");
         ViewUtils.hide((View)rlAll);
      }

      // The presenter has to exist before the two calls below, because each of them does nothing
      // while the presenter is null.
      this.presenter = new MerchantTypePresenter((MerchantsTypeContract.MerchantsTypeView)this, (UenBaseActivity)this);
      this.requestMerchantTypes();
      this.requestMerchantStat();
   }

   /**
    * Reads session user info, then its result, then the org id. If any of these is null, or the
    * presenter is null, nothing is sent. No callback then comes from this call, so a refresh
    * started from here will not be finished by it.
    */
   private final void requestMerchantTypes() {
      CommonResponse userInfo = SessionCache.INSTANCE.getUserInfo();
      if (userInfo != null) {
         UserInfo result = (UserInfo)userInfo.getResult();
         if (result != null) {
            String orgId = result.getOrgId();
            if (orgId != null) {
               MerchantTypePresenter presenter = this.presenter;
               if (presenter != null) {
                  presenter.loadMerchantTypes(new CommonOrgIdReq(orgId));
               }

            }
         }
      }
   }

   /**
    * Uses the same null-guarded path as requestMerchantTypes and builds its own CommonOrgIdReq
    * from the same org id. The result arrives in onStatLoaded.
    */
   private final void requestMerchantStat() {
      CommonResponse userInfo = SessionCache.INSTANCE.getUserInfo();
      if (userInfo != null) {
         UserInfo result = (UserInfo)userInfo.getResult();
         if (result != null) {
            String orgId = result.getOrgId();
            if (orgId != null) {
               MerchantTypePresenter presenter = this.presenter;
               if (presenter != null) {
                  presenter.loadMerchantStat(new CommonOrgIdReq(orgId));
               }

            }
         }
      }
   }

   @Override
   public void readIntentExtras() {
   }

   /**
    * Points every category row and the right icon at this activity's onClick, which tells them
    * apart by view identity.
    */
   @Override
   public void initData() {
      RelativeLayout rlAllDirect = (RelativeLayout)this._$_findCachedViewById(R.id.rlAllDirect);
      if (rlAllDirect != null) {
         rlAllDirect.setOnClickListener((View.OnClickListener)this);
      }

      RelativeLayout rlAllDown = (RelativeLayout)this._$_findCachedViewById(R.id.rlAllDown);
      if (rlAllDown != null) {
         rlAllDown.setOnClickListener((View.OnClickListener)this);
      }

      RelativeLayout rlAll = (RelativeLayout)this._$_findCachedViewById(R.id.rlAll);
      if (rlAll != null) {
         rlAll.setOnClickListener((View.OnClickListener)this);
      }

      RelativeLayout rlHighQuality = (RelativeLayout)this._$_findCachedViewById(R.id.rlHighQuality);
      if (rlHighQuality != null) {
         rlHighQuality.setOnClickListener((View.OnClickListener)this);
      }

      RelativeLayout rlActive = (RelativeLayout)this._$_findCachedViewById(R.id.rlActive);
      if (rlActive != null) {
         rlActive.setOnClickListener((View.OnClickListener)this);
      }

      RelativeLayout rlSilence = (RelativeLayout)this._$_findCachedViewById(R.id.rlSilence);
      if (rlSilence != null) {
         rlSilence.setOnClickListener((View.OnClickListener)this);
      }

      RelativeLayout rlNew = (RelativeLayout)this._$_findCachedViewById(R.id.rlNew);
      if (rlNew != null) {
         rlNew.setOnClickListener((View.OnClickListener)this);
      }

      ImageView ivRight = (ImageView)this._$_findCachedViewById(R.id.ivRight);
      if (ivRight != null) {
         ivRight.setOnClickListener((View.OnClickListener)this);
      }

   }

   /**
    * Each view is compared with the cached view for its id, and each match starts a screen. The
    * mapping is: rlAllDirect gives type 0, rlAll and rlAllDown both give 1, rlHighQuality 2,
    * rlActive 3, rlSilence 4, and rlNew 5. For example, tapping rlSilence starts
    * MyMerchantsActivity with "type" set to 4. A view that matches none of these does nothing.
    */
   @Override
   public void onClick(View it) {
      if (Intrinsics.areEqual(it, (RelativeLayout)this._$_findCachedViewById(R.id.rlAllDirect))) {
         AnkoInternals.internalStartActivity(this, MyMerchantsActivity.class, new Pair[]{TuplesKt.to("type", 0)});
      } else if (Intrinsics.areEqual(it, (RelativeLayout)this._$_findCachedViewById(R.id.rlAll))) {
         AnkoInternals.internalStartActivity(this, MyMerchantsActivity.class, new Pair[]{TuplesKt.to("type", 1)});
      } else if (Intrinsics.areEqual(it, (RelativeLayout)this._$_findCachedViewById(R.id.rlAllDown))) {
         AnkoInternals.internalStartActivity(this, MyMerchantsActivity.class, new Pair[]{TuplesKt.to("type", 1)});
      } else if (Intrinsics.areEqual(it, (RelativeLayout)this._$_findCachedViewById(R.id.rlHighQuality))) {
         AnkoInternals.internalStartActivity(this, MyMerchantsActivity.class, new Pair[]{TuplesKt.to("type", 2)});
      } else if (Intrinsics.areEqual(it, (RelativeLayout)this._$_findCachedViewById(R.id.rlActive))) {
         AnkoInternals.internalStartActivity(this, MyMerchantsActivity.class, new Pair[]{TuplesKt.to("type", 3)});
      } else if (Intrinsics.areEqual(it, (RelativeLayout)this._$_findCachedViewById(R.id.rlSilence))) {
         AnkoInternals.internalStartActivity(this, MyMerchantsActivity.class, new Pair[]{TuplesKt.to("type", 4)});
      } else if (Intrinsics.areEqual(it, (RelativeLayout)this._$_findCachedViewById(R.id.rlNew))) {
         AnkoInternals.internalStartActivity(this, MyMerchantsActivity.class, new Pair[]{TuplesKt.to("type", 5)});
      } else if (Intrinsics.areEqual(it, (ImageView)this._$_findCachedViewById(R.id.ivRight))) {
         // Passes whatever merchantsType holds right now, which may be null or older data if the
         // latest type request has not returned yet.
         AnkoInternals.internalStartActivity(this, MyMerchantsTypeSettingActivity.class, new Pair[]{TuplesKt.to("merchantDefine", this.merchantsType)});
      }

   }

   /**
    * The refresh is finished before the null check, so a null response still stops the spinner. In
    * that case the screen keeps the values it showed before.
    */
   @Override
   public void onStatLoaded(MerchantsTypeStatResponse response) {
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout)this._$_findCachedViewById(R.id.refreshLayout);
      if (refreshLayout != null && refreshLayout.isRefreshing()) {
         SmartRefreshLayout finishingLayout = (SmartRefreshLayout)this._$_findCachedViewById(R.id.refreshLayout);
         if (finishingLayout != null) {
            finishingLayout.finishRefresh();
         }
      }

      if (response != null) {
         TextView tvAllAmount = (TextView)this._$_findCachedViewById(R.id.tvAllAmount);
         if (tvAllAmount != null) {
            // Together with the next block, this puts the same merchant total into both the "all"
            // and "all down" rows, so both views show the same number.
            tvAllAmount.setText((CharSequence)response.getMerchantNum());
         }

         TextView tvAllDownAmount = (TextView)this._$_findCachedViewById(R.id.tvAllDownAmount);
         if (tvAllDownAmount != null) {
            tvAllDownAmount.setText((CharSequence)response.getMerchantNum());
         }

         TextView tvHighQualityAmount = (TextView)this._$_findCachedViewById(R.id.tvHighQualityAmount);
         if (tvHighQualityAmount != null) {
            tvHighQualityAmount.setText((CharSequence)response.getBestShopNum());
         }

         TextView tvActiveAmount = (TextView)this._$_findCachedViewById(R.id.tvActiveAmount);
         if (tvActiveAmount != null) {
            tvActiveAmount.setText((CharSequence)response.getActiveShopNum());
         }

         TextView tvSilenceAmount = (TextView)this._$_findCachedViewById(R.id.tvSilenceAmount);
         if (tvSilenceAmount != null) {
            tvSilenceAmount.setText((CharSequence)response.getSilentShopNum());
         }

         TextView tvNewAmount = (TextView)this._$_findCachedViewById(R.id.tvNewAmount);
         if (tvNewAmount != null) {
            tvNewAmount.setText((CharSequence)response.getNewShopNum());
         }

         // The four remark texts go under the matching counts (best, active, silent and new). Each
         // is a server-provided string that is displayed as it is.
         TextView tvHighQualityState = (TextView)this._$_findCachedViewById(R.id.tvHighQualityState);
         if (tvHighQualityState != null) {
            tvHighQualityState.setText((CharSequence)response.getBestShopRemark());
         }

         TextView tvActiveState = (TextView)this._$_findCachedViewById(R.id.tvActiveState);
         if (tvActiveState != null) {
            tvActiveState.setText((CharSequence)response.getActiveShopRemark());
         }

         TextView tvSilenceState = (TextView)this._$_findCachedViewById(R.id.tvSilenceState);
         if (tvSilenceState != null) {
            tvSilenceState.setText((CharSequence)response.getSilentShopRemark());
         }

         TextView tvNewState = (TextView)this._$_findCachedViewById(R.id.tvNewState);
         if (tvNewState != null) {
            tvNewState.setText((CharSequence)response.getNewShopRemark());
         }
      }

   }

   @Override
   public void onTypeLoaded(MerchantsTypeResponse merchantsType) {
      // Does the same refresh-finishing check as onStatLoaded, because either response can be the
      // first to arrive.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout)this._$_findCachedViewById(R.id.refreshLayout);
      if (refreshLayout != null && refreshLayout.isRefreshing()) {
         SmartRefreshLayout finishingLayout = (SmartRefreshLayout)this._$_findCachedViewById(R.id.refreshLayout);
         if (finishingLayout != null) {
            finishingLayout.finishRefresh();
         }
      }

      // Stored without checks, so a null response erases earlier type data before the settings
      // screen is opened.
      this.merchantsType = merchantsType;
   }

   @Override
   public void showLoading() {
      UenBaseActivity.showLoadingDialog$default(this, null, 1, null);
   }

   @Override
   public void hideLoading() {
      this.dismissLoadingDialog();
   }

   @Override
   public void showToast(String msg) {
      // Calls with a null message are ignored, so callers can pass a missing server message
      // without a guard.
      if (msg != null) {
         // A null message shows no toast at all.
         Toast toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);

         toast.show();
         Intrinsics.checkExpressionValueIsNotNull(toast, "Toast\n        .makeText(…         show()\n        }");
      }

   }

   /**
    * Looks up a view through a per-activity map keyed by resource id. On a cache miss it calls
    * findViewById and stores the result. For example, the first call for R.id.tvCenter searches
    * the layout, and later calls return the same View without searching. A null result is stored
    * too, but because get then returns null, the next call searches again.
    */
   public View _$_findCachedViewById(int id) {
      if (this._$_findViewCache == null) {
         this._$_findViewCache = new HashMap();
      }

      View view = (View)this._$_findViewCache.get(id);
      if (view == null) {
         view = this.findViewById(id);
         this._$_findViewCache.put(id, view);
      }

      return view;
   }
}
