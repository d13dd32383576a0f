/*
 * Runs the three network calls behind adding a deposit bank card: image upload, bank info lookup
 * and card submission. Each public method hands its request to one of three services, built lazily
 * from the activity and reused afterwards. Every call sets start, success and error listeners on a
 * CallbackAdapter: start shows loading, success hides it and forwards the result, and error hides
 * it and toasts the message. The view is fetched anew before each use and skipped when null, so a
 * detached screen gets no calls.
 */
package com.talnevel.dgj.ui.business.user.wallet.deposit_manger.addCard;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import com.talnevel.dgj.core.net.exception.ApiException;
import com.talnevel.dgj.core.base.BasePresenter;
import com.talnevel.dgj.core.callback.CallbackAdapter;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.request.AddDepositBankCardRequest;
import com.talnevel.dgj.entity.request.AddRnImageRequest;
import com.talnevel.dgj.entity.request.BankCardInfoRequest;
import com.talnevel.dgj.entity.response.AddDepositBankCardResponse;
import com.talnevel.dgj.entity.response.BankInfoResponse;
import com.talnevel.dgj.entity.response.RnImageResponse;
import com.talnevel.dgj.service.api.AuthService;
import com.talnevel.dgj.service.api.BankService;
import com.talnevel.dgj.service.api.WithdrawalBankServiceImpl;

import io.reactivex.disposables.Disposable;

public final class AddDepositBankCardPresenter extends BasePresenter<AddDepositBankCardContract.View, AddDepositBankCardActivity> {

  /**
   * Each holds a service factory and creates the service on the first getValue, so a presenter
   * that never calls a request method builds no service.
   */
  private final Lazy authModelLazy;
  private final Lazy commonModelLazy;
  private final Lazy withdrawalModelLazy;
  /**
   * Property references for the three lazy services in the order auth, common, withdrawal; the
   * getters read indexes 0, 1 and 2 to match that order.
   */
  static final KProperty[] modelProperties = new KProperty[]{(KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AddDepositBankCardPresenter.class), "authModel", "getAuthModel()Lcom/talnevel/dgj/service/model/AuthModel;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AddDepositBankCardPresenter.class), "commonModel", "getCommonModel()Lcom/talnevel/dgj/service/model/CommonModel;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AddDepositBankCardPresenter.class), "withdrawalModel", "getWithdrawalModel()Lcom/talnevel/dgj/service/model/WithdrawalModel;"))};

  /**
   * Both arguments must be non-null, and checkParameterIsNotNull throws otherwise, though only
   * after super has already run. The same activity feeds all three service factories.
   */
  public AddDepositBankCardPresenter(AddDepositBankCardContract.View view, AddDepositBankCardActivity activity) {
    super(view, activity);
    Intrinsics.checkParameterIsNotNull(view, "view");
    Intrinsics.checkParameterIsNotNull(activity, "activity");
    this.authModelLazy = LazyKt.lazy((Function0) (new AuthModelProvider(activity)));
    this.commonModelLazy = LazyKt.lazy((Function0) (new CommonModelProvider(activity)));
    this.withdrawalModelLazy = LazyKt.lazy((Function0) (new WithdrawalModelProvider(activity)));
  }

  /**
   * Returns the AuthService, creating it through AuthModelProvider on the first call and returning
   * that same instance after.
   */
  private final AuthService getAuthModel() {
    Lazy lazy = this.authModelLazy;
    KProperty property = modelProperties[0];
    return (AuthService) lazy.getValue();
  }

  /**
   * Same lazy pattern, returning the BankService made by CommonModelProvider.
   */
  private final BankService getCommonModel() {
    Lazy lazy = this.commonModelLazy;
    KProperty property = modelProperties[1];
    return (BankService) lazy.getValue();
  }

  /**
   * Same lazy pattern, returning the WithdrawalBankServiceImpl made by WithdrawalModelProvider.
   */
  private final WithdrawalBankServiceImpl getWithdrawalModel() {
    Lazy lazy = this.withdrawalModelLazy;
    KProperty property = modelProperties[2];
    return (WithdrawalBankServiceImpl) lazy.getValue();
  }

  /**
   * Uploads an image through the AuthService. type is not sent with the request; it is handed back
   * unchanged with the result, so the view can tell which upload finished.
   */
  public void uploadRnImage(AddRnImageRequest data, String type) {
    Intrinsics.checkParameterIsNotNull(data, "data");
    Intrinsics.checkParameterIsNotNull(type, "type");
    // The Function1 receives the CallbackAdapter and fills in its listeners; invoke returns Unit
    // because configuring the adapter yields no value of its own.
    this.getAuthModel().addRnImage(data, (Function1) (new Function1() {
      public Object invoke(Object callback) {
        this.handle((CallbackAdapter) callback);
        return Unit.INSTANCE;
      }

      public final void handle(CallbackAdapter $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        // Loading is shown when the adapter reports the start, not when this method is called; the
        // Disposable it passes is not kept.
        $receiver.setStartListener((Function1) (new Function1() {
          public Object invoke(Object disposable) {
            this.handle((Disposable) disposable);
            return Unit.INSTANCE;
          }

          public final void handle(Disposable it) {
            // getView is read when the listener fires, not captured when the request was made, so
            // a view detached in the meantime is skipped.
            AddDepositBankCardContract.View view = (AddDepositBankCardContract.View) getView();
            if (view != null) {
              view.showLoading();
            }

          }
        }));
        $receiver.setSuccessListener((Function1) (new Function1() {
          public Object invoke(Object response) {
            this.handle((CommonResponse) response);
            return Unit.INSTANCE;
          }

          // Loading is hidden before the result is delivered. The result is cast to
          // RnImageResponse with no null check, so a null result reaches the view as null.
          public final void handle(CommonResponse it) {
            Intrinsics.checkParameterIsNotNull(it, "it");
            AddDepositBankCardContract.View view = (AddDepositBankCardContract.View) getView();
            if (view != null) {
              view.hideLoading();
            }

            view = (AddDepositBankCardContract.View) getView();
            if (view != null) {
              view.uploadImageSuccess((RnImageResponse) it.getResult(), type);
            }

          }
        }));
        $receiver.setErrorListener((Function1) (new Function1() {
          public Object invoke(Object error) {
            this.handle((ApiException) error);
            return Unit.INSTANCE;
          }

          // Failure path: loading is hidden and the exception's message is toasted; a null
          // exception gives a null message.
          public final void handle(ApiException it) {
            AddDepositBankCardContract.View view = (AddDepositBankCardContract.View) getView();
            if (view != null) {
              view.hideLoading();
            }

            view = (AddDepositBankCardContract.View) getView();
            if (view != null) {
              String message = it != null ? it.getMsg() : null;
              view.showToast(message);
            }

          }
        }));
      }
    }));
  }

  /**
   * Looks up bank information for a card through the BankService and hands the BankInfoResponse to
   * queryBankInfoSuccess. It uses the same listener shape as uploadRnImage, with no extra argument
   * passed back.
   */
  public void queryBankInfo(BankCardInfoRequest data) {
    Intrinsics.checkParameterIsNotNull(data, "data");
    this.getCommonModel().queryBankCardInfo(data, (Function1) (new Function1() {
      public Object invoke(Object callback) {
        this.handle((CallbackAdapter) callback);
        return Unit.INSTANCE;
      }

      public final void handle(CallbackAdapter $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        $receiver.setStartListener((Function1) (new Function1() {
          public Object invoke(Object disposable) {
            this.handle((Disposable) disposable);
            return Unit.INSTANCE;
          }

          public final void handle(Disposable it) {
            AddDepositBankCardContract.View view = (AddDepositBankCardContract.View) getView();
            if (view != null) {
              view.showLoading();
            }

          }
        }));
        $receiver.setSuccessListener((Function1) (new Function1() {
          public Object invoke(Object response) {
            this.handle((CommonResponse) response);
            return Unit.INSTANCE;
          }

          // The result is passed on as returned, so a null result reaches queryBankInfoSuccess as
          // null.
          public final void handle(CommonResponse it) {
            Intrinsics.checkParameterIsNotNull(it, "it");
            AddDepositBankCardContract.View view = (AddDepositBankCardContract.View) getView();
            if (view != null) {
              view.hideLoading();
            }

            view = (AddDepositBankCardContract.View) getView();
            if (view != null) {
              view.queryBankInfoSuccess((BankInfoResponse) it.getResult());
            }

          }
        }));
        $receiver.setErrorListener((Function1) (new Function1() {
          public Object invoke(Object error) {
            this.handle((ApiException) error);
            return Unit.INSTANCE;
          }

          public final void handle(ApiException it) {
            AddDepositBankCardContract.View view = (AddDepositBankCardContract.View) getView();
            if (view != null) {
              view.hideLoading();
            }

            view = (AddDepositBankCardContract.View) getView();
            if (view != null) {
              String message = it != null ? it.getMsg() : null;
              view.showToast(message);
            }

          }
        }));
      }
    }));
  }

  /**
   * Submits the card through the WithdrawalBankServiceImpl. Unlike the other two calls, a response
   * that reaches the success listener can still be a rejection, decided by the code inside the
   * result.
   */
  public void addDepositBankCard(AddDepositBankCardRequest data) {
    Intrinsics.checkParameterIsNotNull(data, "data");
    this.getWithdrawalModel().addDepositBankCard(data, (Function1) (new Function1() {
      public Object invoke(Object callback) {
        this.handle((CallbackAdapter) callback);
        return Unit.INSTANCE;
      }

      public final void handle(CallbackAdapter $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        $receiver.setStartListener((Function1) (new Function1() {
          public Object invoke(Object disposable) {
            this.handle((Disposable) disposable);
            return Unit.INSTANCE;
          }

          public final void handle(Disposable it) {
            AddDepositBankCardContract.View view = (AddDepositBankCardContract.View) getView();
            if (view != null) {
              view.showLoading();
            }

          }
        }));
        $receiver.setSuccessListener((Function1) (new Function1() {
          public Object invoke(Object response) {
            this.handle((CommonResponse) response);
            return Unit.INSTANCE;
          }

          public final void handle(CommonResponse it) {
            Intrinsics.checkParameterIsNotNull(it, "it");
            AddDepositBankCardContract.View view = (AddDepositBankCardContract.View) getView();
            if (view != null) {
              view.hideLoading();
            }

            // A null result makes the compared code null, which never equals "00", so it falls to
            // the else branch and toasts a null message.
            AddDepositBankCardResponse result = (AddDepositBankCardResponse) it.getResult();
            // response code "00" means the card was added
            if (Intrinsics.areEqual(result != null ? result.getRspCod() : null, "00")) {
              view = (AddDepositBankCardContract.View) getView();
              if (view != null) {
                view.addDepositBankCardSuccess();
              }
            } else {
              // Rejection path: the result is read again and its rspMsg is toasted instead of
              // calling addDepositBankCardSuccess. For example, any code other than "00" lands
              // here.
              AddDepositBankCardContract.View failureView = (AddDepositBankCardContract.View) getView();
              if (failureView != null) {
                AddDepositBankCardResponse failedResult = (AddDepositBankCardResponse) it.getResult();
                String message = failedResult != null ? failedResult.getRspMsg() : null;
                failureView.showToast(message);
              }
            }

          }
        }));
        $receiver.setErrorListener((Function1) (new Function1() {
          public Object invoke(Object error) {
            this.handle((ApiException) error);
            return Unit.INSTANCE;
          }

          // Errors reported by the service end here rather than in the rejection branch above, and
          // the exception's getMsg is toasted.
          public final void handle(ApiException it) {
            AddDepositBankCardContract.View view = (AddDepositBankCardContract.View) getView();
            if (view != null) {
              view.hideLoading();
            }

            view = (AddDepositBankCardContract.View) getView();
            if (view != null) {
              String message = it != null ? it.getMsg() : null;
              view.showToast(message);
            }

          }
        }));
      }
    }));
  }
}
