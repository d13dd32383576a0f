/*
 * Shows a screen with a fixed title and one line built from a percentage taken from the launching
 * intent, followed by a fixed suffix. readIntentExtras has to run before initViews, because
 * initViews reads rewardPercent. Views are looked up through a per-instance id cache.
 */
package com.talnevel.dgj.ui.business.home.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.talnevel.dgj.R;
import com.talnevel.dgj.ui.base.UenBaseActivity;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AllowanceRewardActivity extends UenBaseActivity {
   public static final AllowanceRewardActivity.Companion Companion = new AllowanceRewardActivity.Companion(null);
   private HashMap viewCache;
   private String rewardPercent;

   @Override
   public void initData() {
   }

   @Override
   @SuppressLint({"SetTextI18n"})
   public void initViews() {
      TextView tvCenter = (TextView)this.findViewCached(R.id.tvCenter);
      tvCenter.setText("津贴奖励");
      TextView tvAllowanceReward = (TextView)this.findViewCached(R.id.tvAllowanceReward);
      // If rewardPercent was never set, string concatenation prints "null" before the suffix; with
      // "5" the text starts with "5%".
      tvAllowanceReward.setText(this.rewardPercent + "%*单笔交易额");
   }

   @Override
   protected int getLayoutId() {
      return R.layout.activity_allowance_reward;
   }

   @Override
   public void readIntentExtras() {
      Intent intent = this.getIntent();
      if(intent != null) {
         this.rewardPercent = intent.getStringExtra("");
      }

   }

   // Looks up views by id once and caches them
   @Override
   public View findViewCached(int viewId) {
      // The map is created on the first lookup, so an activity that never looks up a view
      // allocates none.
      if(this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View cached = (View)this.viewCache.get(Integer.valueOf(viewId));
      View view;
      // A null from findViewById is stored too, but a stored null reads back as null, so that id
      // is looked up again on the next call.
      if(cached == null) {
         view = this.findViewById(viewId);
         this.viewCache.put(Integer.valueOf(viewId), view);
      } else {
         view = cached;
      }

      return view;
   }

   /**
    * Holds no state; the public constructor takes a marker argument and only delegates to the
    * private one.
    */
   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
