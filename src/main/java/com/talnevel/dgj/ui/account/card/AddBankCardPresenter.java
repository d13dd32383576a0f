/*
 * Issues the three add-bank-card requests. Each public method hands the service a block that
 * registers listeners on a CallbackAdapter, and those listeners drive the view. The two services
 * are built lazily from the activity and then reused. uploadRnImage and addBankCard share the
 * AuthService, and queryBankInfo uses the BankService. Every listener calls getView() again and
 * skips the UI call when it returns null, so a missing view never causes a crash.
 */
package com.talnevel.dgj.ui.account.card;

import io.reactivex.disposables.Disposable;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.talnevel.dgj.core.base.BasePresenter;
import com.talnevel.dgj.core.callback.CallbackAdapter;
import com.talnevel.dgj.core.net.exception.ApiException;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.request.AddBankCardRequest;
import com.talnevel.dgj.entity.request.AddRnImageRequest;
import com.talnevel.dgj.entity.request.BankCardInfoRequest;
import com.talnevel.dgj.entity.response.BankInfoResponse;
import com.talnevel.dgj.entity.response.RnImageResponse;
import com.talnevel.dgj.service.api.AuthService;
import com.talnevel.dgj.service.api.BankService;

/**
 * Runs the add-bank-card requests and reports back to the view. Every request registers three
 * callbacks. The setStartListener one shows loading. The setSuccessListener one hides loading and
 * delivers the response. The setErrorListener one hides loading and toasts the message.
 */
public final class AddBankCardPresenter extends
        BasePresenter<AddBankCardContract.AddBankCardView, AddBankCardActivity> {

    /**
     * Holds the AuthService, created by AuthModelFactory on the first getAuthModel() call.
     */
    private final Lazy authModel$delegate;

    /**
     * Holds the BankService, created by CommonModelFactory on the first getCommonModel() call.
     */
    private final Lazy commonModel$delegate;

    public AddBankCardPresenter(AddBankCardContract.AddBankCardView view, AddBankCardActivity
        activity) {
        super(view, activity);
        // The lazy holders only capture the factories here, so no service exists until a request
        // method first runs.
        authModel$delegate = LazyKt.lazy(new AuthModelFactory(activity));
        commonModel$delegate = LazyKt.lazy(new CommonModelFactory(activity));
    }

    /**
     * imagePositionKey is not sent with the request. The success listener captures it and passes
     * it to onImageUploaded so the view knows which image slot the result is for.
     */
    public void uploadRnImage(AddRnImageRequest data, String imagePositionKey) {
        // The block does not run the request itself. It only registers listeners on the adapter it
        // is given and returns Unit.
        getAuthModel().addRnImage(data, (Function1)
                (new Function1<CallbackAdapter<CommonResponse<RnImageResponse>>, Unit>() {

                    @Override
                    public Unit invoke(CallbackAdapter<CommonResponse<RnImageResponse>>
                                               $receiver) {
                        // The Disposable argument is ignored. This listener only turns loading on,
                        // and the success and error listeners turn it off.
                        $receiver.setStartListener((Function1) (new Function1<Disposable, Unit>() {

                            @Override
                            public Unit invoke(Disposable disposable) {
                                AddBankCardContract.AddBankCardView view = getView();
                                if (view != null) {
                                    view.showLoading();
                                }
                                return Unit.INSTANCE;
                            }
                        }));
                        $receiver.setSuccessListener((Function1) (new Function1<CommonResponse<RnImageResponse>,
                                Unit>() {

                            @Override
                            public Unit invoke(CommonResponse<RnImageResponse> it) {
                                AddBankCardContract.AddBankCardView view = getView();
                                if (view != null) {
                                    view.hideLoading();
                                }
                                // The view is read again rather than reusing the earlier one, and
                                // each read gets its own null check.
                                AddBankCardContract.AddBankCardView view1 = getView();
                                if (view1 != null) {
                                    // Only the result of the response reaches the view, together
                                    // with the captured position key.
                                    view1.onImageUploaded(it.getResult(), imagePositionKey);
                                }
                                return Unit.INSTANCE;
                            }
                        }));
                        $receiver.setErrorListener((Function1) (new Function1<ApiException, Unit>() {

                            @Override
                            public Unit invoke(ApiException it) {
                                AddBankCardContract.AddBankCardView view = getView();
                                if (view != null) {
                                    view.hideLoading();
                                }
                                AddBankCardContract.AddBankCardView view1 = getView();
                                if (view1 != null) {
                                    // If the exception is null, showToast receives null instead of
                                    // a message.
                                    view1.showToast(it != null ? it.getMsg() : null);
                                }
                                return Unit.INSTANCE;
                            }
                        }));
                        return Unit.INSTANCE;
                    }
                }));
    }

    /**
     * 查询银行卡信息
     */
    public void queryBankInfo(BankCardInfoRequest data) {
        // Uses the BankService holder. The listener setup matches uploadRnImage, but success
        // forwards the result to onBankInfoLoaded.
        getCommonModel().queryBankCardInfo(data, (Function1)
                (new Function1<CallbackAdapter<CommonResponse<BankInfoResponse>>, Unit>() {

                    @Override
                    public Unit invoke(CallbackAdapter<CommonResponse<BankInfoResponse>>
                                                     $receiver) {
                        $receiver.setStartListener((Function1) (new Function1<Disposable, Unit>() {

                            @Override
                            public Unit invoke(Disposable disposable) {
                                AddBankCardContract.AddBankCardView view = getView();
                                if (view != null) {
                                    view.showLoading();
                                }
                                return Unit.INSTANCE;
                            }
                        }));
                        $receiver.setSuccessListener((Function1) (new Function1<CommonResponse<BankInfoResponse>, Unit>() {

                            @Override
                            public Unit invoke(CommonResponse<BankInfoResponse> it) {
                                AddBankCardContract.AddBankCardView view = getView();
                                if (view != null) {
                                    view.hideLoading();
                                }
                                AddBankCardContract.AddBankCardView view1 = getView();
                                if (view1 != null) {
                                    view1.onBankInfoLoaded(it.getResult());
                                }
                                return Unit.INSTANCE;
                            }
                        }));
                        $receiver.setErrorListener((Function1) (new Function1<ApiException, Unit>() {

                            @Override
                            public Unit invoke(ApiException it) {
                                AddBankCardContract.AddBankCardView view = getView();
                                if (view != null) {
                                    view.hideLoading();
                                }
                                AddBankCardContract.AddBankCardView view1 = getView();
                                if (view1 != null) {
                                    view1.showToast(it != null ? it.getMsg() : null);
                                }
                                return Unit.INSTANCE;
                            }
                        }));
                        return Unit.INSTANCE;
                    }
                }));
    }

    /**
     * 添加银行卡
     */
    public void addBankCard(AddBankCardRequest data) {
        // The response body is typed Object and never read. Success only signals onBankCardAdded.
        getAuthModel().addBankCard(data, (Function1)
                (new Function1<CallbackAdapter<CommonResponse<Object>>, Unit>() {

                    @Override
                    public Unit invoke(CallbackAdapter<CommonResponse<Object>>
                                                     $receiver) {
                        $receiver.setStartListener((Function1) (new Function1<Disposable, Unit>() {

                            @Override
                            public Unit invoke(Disposable disposable) {
                                AddBankCardContract.AddBankCardView view = getView();
                                if (view != null) {
                                    view.showLoading();
                                }
                                return Unit.INSTANCE;
                            }
                        }));
                        $receiver.setSuccessListener((Function1) (new Function1<CommonResponse<Object>, Unit>() {

                            @Override
                            public Unit invoke(CommonResponse<Object> it) {
                                AddBankCardContract.AddBankCardView view = getView();
                                if (view != null) {
                                    view.hideLoading();
                                }
                                AddBankCardContract.AddBankCardView view1 = getView();
                                if (view1 != null) {
                                    view1.onBankCardAdded();
                                }
                                return Unit.INSTANCE;
                            }
                        }));
                        $receiver.setErrorListener((Function1) (new Function1<ApiException, Unit>() {

                            @Override
                            public Unit invoke(ApiException it) {
                                AddBankCardContract.AddBankCardView view = getView();
                                if (view != null) {
                                    view.hideLoading();
                                }
                                AddBankCardContract.AddBankCardView view1 = getView();
                                if (view1 != null) {
                                    view1.showToast(it != null ? it.getMsg() : null);
                                }
                                return Unit.INSTANCE;
                            }
                        }));
                        return Unit.INSTANCE;
                    }
                }));
    }

    /**
     * The first call builds the service through the lazy holder, and later calls return the same
     * instance.
     */
    private final AuthService getAuthModel() {
        return (AuthService) this.authModel$delegate.getValue();
    }

    private final BankService getCommonModel() {
        return (BankService) this.commonModel$delegate.getValue();
    }

}
