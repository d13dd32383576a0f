/*
 * Screen that shows the details of one invoice record passed in through the launching intent.
 * readIntentExtras must run before initViews, because initViews reads the record it stores;
 * without a record only the title is set. Views are looked up through a lazily created id-to-view
 * map, so repeated lookups of the same id skip findViewById.
 */
package com.talnevel.dgj.ui.account.invoice;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnevel.dgj.R;
import com.talnevel.dgj.entity.response.InvoiceResponse;
import com.talnevel.dgj.ui.base.UenBaseActivity;
import com.talnevel.dgj.util.ext.ContextKt;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class InvoiceDetailActivity extends UenBaseActivity {
   public static final InvoiceDetailActivity.Companion Companion = new InvoiceDetailActivity.Companion((DefaultConstructorMarker)null);
   /**
    * Created on first lookup; maps a view id to the view found for it, and a stored null is
    * searched for again on the next lookup because a null get triggers a fresh find.
    */
   private HashMap _$_findViewCache;
   private InvoiceResponse invoiceRecord;

   /**
    * Returns the cached view for an id and calls findViewById only when no non-null entry is
    * stored; returns null when the layout has no view with that id.
    */
   public View _$_findCachedViewById(int id) {
      if(this._$_findViewCache == null) {
         this._$_findViewCache = new HashMap();
      }

      View view = (View)this._$_findViewCache.get(Integer.valueOf(id));
      if(view == null) {
         view = this.findViewById(id);
         this._$_findViewCache.put(Integer.valueOf(id), view);
      }

      return view;
   }

   @Override
   protected int getLayoutId() {
      return R.layout.account_activity_invoice_detail;
   }

   @Override
   public void initData() {
   }

   @Override
   public void initViews() {
      // Every lookup is null-checked, so a layout missing any of these ids leaves that field unset
      // instead of crashing.
      TextView titleView = (TextView)this._$_findCachedViewById(com.talnevel.dgj.R.id.tvCenter);
      if(titleView != null) {
         titleView.setText("开票详情");
      }

      // Read once into a local so the null check and all reads below use the same record.
      InvoiceResponse record = this.invoiceRecord;
      if(record != null) {
         TextView textView = (TextView)this._$_findCachedViewById(com.talnevel.dgj.R.id.tvInvoiceDetailDate);
         if(textView != null) {
            textView.setText(record.getImcomeMonth());
         }

         textView = (TextView)this._$_findCachedViewById(com.talnevel.dgj.R.id.tvInvoiceDetailOrgName);
         if(textView != null) {
            textView.setText(record.getOrgCode());
         }

         textView = (TextView)this._$_findCachedViewById(com.talnevel.dgj.R.id.tvInvoiceDetailLicName);
         if(textView != null) {
            textView.setText(record.getBusinessRegName());
         }

         textView = (TextView)this._$_findCachedViewById(com.talnevel.dgj.R.id.tvInvoiceDetailPay);
         if(textView != null) {
            textView.setText(record.getPayableAmount());
         }

         textView = (TextView)this._$_findCachedViewById(com.talnevel.dgj.R.id.tvInvoiceDetailRealPay);
         if(textView != null) {
            textView.setText(record.getRealPayAmount());
         }

         textView = (TextView)this._$_findCachedViewById(com.talnevel.dgj.R.id.tvInvoiceDetailFillTax);
         if(textView != null) {
            textView.setText(record.getShouldFillTaxAmount());
         }

         textView = (TextView)this._$_findCachedViewById(com.talnevel.dgj.R.id.tvInvoiceDetailRemark);
         if(textView != null) {
            textView.setText(record.getRemark());
         }

         // clearState picks the status icon: "0" loads the unfinished drawable, "1" the finished
         // one, and null or any other value leaves the image as the layout defines it.
         String clearState = record.getClearState();
         if(clearState != null) {
            if(Intrinsics.areEqual(clearState, "0")) {
               ImageView statusView = (ImageView)this._$_findCachedViewById(com.talnevel.dgj.R.id.ivInvoiceStatus);
               if(statusView != null) {
                  ContextKt.loadImageRes(statusView, R.drawable.ic_invoice_un_finish);
               }
            }

            if(Intrinsics.areEqual(clearState, "1")) {
               ImageView statusView = (ImageView)this._$_findCachedViewById(com.talnevel.dgj.R.id.ivInvoiceStatus);
               if(statusView != null) {
                  ContextKt.loadImageRes(statusView, R.drawable.ic_invoice_finish);
               }
            }
         }
      }

   }

   @Override
   public void readIntentExtras() {
      Intent intent = this.getIntent();
      if(intent != null) {
         // Reads the parcelable under the "invoiceRecord" key; if the extra is absent the record
         // stays null and initViews fills only the title.
         this.invoiceRecord = (InvoiceResponse)intent.getParcelableExtra("invoiceRecord");
      }

   }

   /**
    * Holds no members; the public constructor takes an unused marker argument and delegates to the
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
