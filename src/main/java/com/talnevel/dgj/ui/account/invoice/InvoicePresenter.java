/*
 * Loads the invoice list for an invoice view through an AccountModel and maps the request's
 * progress onto that view. The model is created lazily from the activity on the first loadInvoices
 * call. loadInvoices gives the model a function that registers start, success and error listeners
 * on a CallbackAdapter: start shows loading, success hides it and passes the response result to
 * showInvoices, and error hides it, calls showLoadError and toasts the error message. Each view
 * call fetches the view again and is skipped when it is null.
 */
package com.talnevel.dgj.ui.account.invoice;

import com.talnevel.dgj.core.base.BasePresenter;
import com.talnevel.dgj.core.callback.CallbackAdapter;
import com.talnevel.dgj.core.net.exception.ApiException;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.request.InvoiceRequest;
import com.talnevel.dgj.entity.response.InvoiceResponse;
import com.talnevel.dgj.service.api.AccountModel;
import com.talnevel.dgj.ui.base.UenBaseActivity;

import io.reactivex.disposables.Disposable;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class InvoicePresenter extends BasePresenter<InvoiceContract.View2, UenBaseActivity> {
   /**
    * Single descriptor for the lazily delegated accountModel property; getAccountModel reads it,
    * but it plays no part in producing the value.
    */
   static final KProperty[] $$delegatedProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(InvoicePresenter.class), "accountModel", "getAccountModel()Lcom/talnevel/dgj/service/model/AccountModel;"))};
   /**
    * Runs InvoiceAccountModelFactory on the first getValue and returns the same instance
    * afterwards.
    */
   private final Lazy accountModelDelegate;

   public InvoicePresenter(InvoiceContract.View2 view, UenBaseActivity activity) {
      super(view, activity);
      this.accountModelDelegate = LazyKt.lazy(new InvoiceAccountModelFactory(activity));
   }

   /**
    * The first call runs the factory; later calls return the same model.
    */
   private final AccountModel getAccountModel() {
      Lazy delegate = this.accountModelDelegate;
      KProperty property = $$delegatedProperties[0];
      return (AccountModel)delegate.getValue();
   }

   /**
    * Nothing is sent if the model is null; otherwise the model receives the request plus a
    * function that configures its callback adapter, and the model decides when each listener
    * fires.
    */
   public void loadInvoices(InvoiceRequest data) {
      AccountModel accountModel = this.getAccountModel();
      if(accountModel != null) {
         final class InvoiceCallbacks extends Lambda implements Function1 {
            InvoiceCallbacks() {
               super(1);
            }

            @Override
            public Object invoke(Object receiver) {
               // The argument is cast to CallbackAdapter, so the model must invoke this with one.
               this.setUp((CallbackAdapter)receiver);
               return Unit.INSTANCE;
            }

            public final void setUp(CallbackAdapter<CommonResponse<List<InvoiceResponse>>> receiver) {
               final class StartCallback extends Lambda implements Function1 {
                  StartCallback() {
                     super(1);
                  }

                  @Override
                  public Object invoke(Object disposable) {
                     this.onStart((Disposable)disposable);
                     return Unit.INSTANCE;
                  }

                  public final void onStart(Disposable disposable) {
                     InvoiceContract.View2 view = InvoicePresenter.this.getView();
                     if(view != null) {
                        view.showLoading();
                     }

                  }
               }
               receiver.setStartListener(new StartCallback());

               final class SuccessCallback extends Lambda implements Function1 {
                  SuccessCallback() {
                     super(1);
                  }

                  @Override
                  public Object invoke(Object response) {
                     this.onSuccess((CommonResponse)response);
                     return Unit.INSTANCE;
                  }

                  public final void onSuccess(CommonResponse<? extends List<InvoiceResponse>> it) {
                     InvoiceContract.View2 view = InvoicePresenter.this.getView();
                     if(view != null) {
                        view.hideLoading();
                     }

                     // The view is fetched again rather than reused, so each step is skipped on
                     // its own if the view is gone.
                     view = InvoicePresenter.this.getView();
                     if(view != null) {
                        // The result is passed on unchecked, so showInvoices decides how to handle
                        // an empty or missing list.
                        view.showInvoices(it.getResult());
                     }

                  }
               }
               receiver.setSuccessListener(new SuccessCallback());

               final class ErrorCallback extends Lambda implements Function1 {
                  ErrorCallback() {
                     super(1);
                  }

                  @Override
                  public Object invoke(Object error) {
                     this.onError((ApiException)error);
                     return Unit.INSTANCE;
                  }

                  public final void onError(ApiException error) {
                     InvoiceContract.View2 view = InvoicePresenter.this.getView();
                     if(view != null) {
                        view.hideLoading();
                     }

                     view = InvoicePresenter.this.getView();
                     if(view != null) {
                        // The loading indicator is hidden before the error state and the toast
                        // appear.
                        view.showLoadError();
                     }

                     view = InvoicePresenter.this.getView();
                     if(view != null) {
                        String message;
                        // A null error gives a null toast message, so showToast has to accept
                        // null.
                        if(error != null) {
                           message = error.getMsg();
                        } else {
                           message = null;
                        }

                        view.showToast(message);
                     }

                  }
               }
               receiver.setErrorListener(new ErrorCallback());
            }
         }
         accountModel.invoiceRecord(data, new InvoiceCallbacks());
      }

   }
}
