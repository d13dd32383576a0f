/*
 * Fetches the invited-share list for the share screen and returns it to the view. share sends the
 * request through a lazily created share service, together with a callback that captures the share
 * URL. That callback installs start, success and error handlers. Start shows loading; success
 * hides it, stamps the URL onto each returned item and hands the list to the view. Error hides
 * loading and shows the exception text as a toast. Each handler fetches the view on its own and
 * skips the view calls when it is null.
 */
package com.talnevel.dgj.ui.account.invitation;

import com.talnevel.dgj.core.base.BasePresenter;
import com.talnevel.dgj.core.callback.CallbackAdapter;
import com.talnevel.dgj.core.net.exception.ApiException;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.request.InvitedShareRequest;
import com.talnevel.dgj.entity.response.InvitedShareResponse;
import com.talnevel.dgj.service.api.InvitedShareService;
import com.talnevel.dgj.ui.base.UenBaseActivity;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class InvitationSharePresenter extends BasePresenter<InvitationShareContract.InvitationShareView, UenBaseActivity> {
   // Property reference backing the lazily created share model
   static final KProperty[] delegatedProperties = new KProperty[]{(KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(InvitationSharePresenter.class), "sModel", "getSModel()Lcom/talnevel/dgj/service/model/IShareModel;"))};
   /**
    * Built by ShareModelProvider on the first call of getShareModel and reused for later share
    * requests.
    */
   private final Lazy shareModel;

   public InvitationSharePresenter(InvitationShareContract.InvitationShareView view, UenBaseActivity activity) {
      super(view, activity);
      Function0 provider = (Function0)(new ShareModelProvider(activity));
      this.shareModel = LazyKt.lazy(provider);
   }

   /**
    * The first call runs ShareModelProvider through the lazy delegate; the property reference is
    * read but not otherwise used.
    */
   private final InvitedShareService getShareModel() {
      Lazy lazy = this.shareModel;
      KProperty property = delegatedProperties[0];
      return (InvitedShareService)lazy.getValue();
   }

   /**
    * The shareUrl is passed from the callback to the success handler, so each request stamps its
    * own URL even when several requests overlap.
    */
   public void share(InvitedShareRequest data, String shareUrl) {
      this.getShareModel().queryInvitedShares(data, (Function1)(new InvitationSharePresenter.ShareRequestCallback(shareUrl)));
   }

   /**
    * bindUserEmail-style callback passed to queryInvitedShares, which invokes it with the
    * request's CallbackAdapter to register listeners.
    */
   final class ShareRequestCallback extends Lambda implements Function1 {
      private final String shareUrl;

      ShareRequestCallback(String shareUrl) {
         super(1);
         this.shareUrl = shareUrl;
      }

      @Override
      public Object invoke(Object arg) {
         this.configure((CallbackAdapter)arg);
         return Unit.INSTANCE;
      }

      /**
       * New handler objects are created per request, and only the success handler needs the URL.
       */
      public final void configure(CallbackAdapter<CommonResponse<List<InvitedShareResponse>>> adapter) {
         adapter.setStartListener((Function1)(new InvitationSharePresenter.OnShareStartHandler()));
         adapter.setSuccessListener((Function1)(new InvitationSharePresenter.OnShareSuccessHandler(this.shareUrl)));
         adapter.setErrorListener((Function1)(new InvitationSharePresenter.OnShareErrorHandler()));
      }
   }

   final class OnShareStartHandler extends Lambda implements Function1 {
      OnShareStartHandler() {
         super(1);
      }

      @Override
      public Object invoke(Object arg) {
         this.onStart((Disposable)arg);
         return Unit.INSTANCE;
      }

      /**
       * The disposable is not kept; loading stays visible until the success or error handler hides
       * it.
       */
      public final void onStart(Disposable disposable) {
         InvitationShareContract.InvitationShareView view = (InvitationShareContract.InvitationShareView)InvitationSharePresenter.this.getView();
         if(view != null) {
            view.showLoading();
         }

      }
   }

   final class OnShareSuccessHandler extends Lambda implements Function1 {
      private final String shareUrl;

      OnShareSuccessHandler(String shareUrl) {
         super(1);
         this.shareUrl = shareUrl;
      }

      @Override
      public Object invoke(Object arg) {
         this.onSuccess((CommonResponse)arg);
         return Unit.INSTANCE;
      }

      /**
       * Hides loading before building the list, so the indicator is cleared even when the result
       * is empty.
       */
      public final void onSuccess(CommonResponse response) {
         InvitationShareContract.InvitationShareView view = (InvitationShareContract.InvitationShareView)InvitationSharePresenter.this.getView();
         if(view != null) {
            view.hideLoading();
         }

         // A null result yields an empty list, which is still passed to showShareList, so the view
         // always receives a list on success.
         Collection collected = (Collection)(new ArrayList());
         List result = (List)response.getResult();
         if(result != null) {
            Iterator iterator = result.iterator();

            while(iterator.hasNext()) {
               InvitedShareResponse item = (InvitedShareResponse)iterator.next();
               // Every item is mutated in place with the same URL; for example, three returned
               // items all end up with the URL given to share.
               item.setShareUrl(this.shareUrl);
               collected.add(item);
            }
         }

         List shareList = (List)collected;
         // The view is fetched again rather than reused, so a view detached during the loop is
         // skipped.
         InvitationShareContract.InvitationShareView listView = (InvitationShareContract.InvitationShareView)InvitationSharePresenter.this.getView();
         if(listView != null) {
            listView.showShareList(shareList);
         }

      }
   }

   final class OnShareErrorHandler extends Lambda implements Function1 {
      OnShareErrorHandler() {
         super(1);
      }

      @Override
      public Object invoke(Object arg) {
         this.onError((ApiException)arg);
         return Unit.INSTANCE;
      }

      /**
       * Both view calls are guarded, so if the view is gone by the time the error arrives, nothing
       * is shown.
       */
      public final void onError(ApiException error) {
         InvitationShareContract.InvitationShareView view = (InvitationShareContract.InvitationShareView)InvitationSharePresenter.this.getView();
         if(view != null) {
            view.hideLoading();
         }

         InvitationShareContract.InvitationShareView toastView = (InvitationShareContract.InvitationShareView)InvitationSharePresenter.this.getView();
         if(toastView != null) {
            // A null error produces a showToast call with a null message instead of skipping the
            // toast.
            String message = null;
            if(error != null) {
               message = error.toString();
            }

            toastView.showToast(message);
         }

      }
   }
}
