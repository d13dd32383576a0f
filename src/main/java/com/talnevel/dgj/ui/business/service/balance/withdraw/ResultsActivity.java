/*
 * Shows the withdrawal result screen. On startup it sets the title and posts an account-info query
 * event on the default EventBus. It closes with result code -1 whether the user leaves by the
 * return button, the back view or the system back key.
 */
package com.talnevel.dgj.ui.business.service.balance.withdraw;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import com.talnevel.dgj.R;
import com.talnevel.dgj.constant.EventCode;
import com.talnevel.dgj.entity.eventbus.CommonEvent;
import com.talnevel.dgj.ui.base.UenBaseActivity;

import java.util.HashMap;

public final class ResultsActivity extends UenBaseActivity {
   /**
    * Maps view id to View, and is created on first lookup.
    */
   private HashMap viewCache;

   @Override
   public void initViews() {
      TextView titleView = (TextView)this.findViewCached(R.id.tvCenter);
      if(titleView != null) {
         titleView.setText((CharSequence)"提现成功");
      }

      // Posts a CommonEvent with EventCode.CODE_QUERY_ACCOUNT_INFO and no extra data, so any
      // subscriber can refresh account information after the withdrawal.
      org.greenrobot.eventbus.EventBus.getDefault().post(new CommonEvent(EventCode.CODE_QUERY_ACCOUNT_INFO, null, null));
   }

   @Override
   public void initData() {
      Button returnButton = (Button)this.findViewCached(R.id.btnReturn);
      if(returnButton != null) {
         returnButton.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
               // Sets result -1 (Activity.RESULT_OK) before finishing, so the caller sees the same
               // code as on both back paths.
               ResultsActivity.this.setResult(-1);
               ResultsActivity.this.finish();
            }
         }));
      }

   }

   @Override
   protected int getLayoutId() {
      return R.layout.activity_results;
   }

   @Override
   public void readIntentExtras() {
   }

   @Override
   public void back(View view) {
      Intrinsics.checkParameterIsNotNull(view, "view");
      this.setResult(-1);
      super.back(view);
   }

   @Override
   public void onBackPressed() {
      this.setResult(-1);
      super.onBackPressed();
   }

   @Override
   public View findViewCached(int id) {
      if(this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View view;
      View cached = (View)this.viewCache.get(Integer.valueOf(id));
      view = cached;
      // Only non-null hits avoid a lookup. A missing id stores null, and the next call calls
      // findViewById again.
      if(cached == null) {
         view = this.findViewById(id);
         this.viewCache.put(Integer.valueOf(id), view);
      }

      return view;
   }
}
