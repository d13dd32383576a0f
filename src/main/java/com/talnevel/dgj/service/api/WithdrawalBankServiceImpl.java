/*
 * Sends wallet, withdrawal and bank-card requests to the remote API and reports each outcome
 * through a callback adapter that the caller configures. Every method repeats one sequence. It
 * creates a RequestMeta and wraps it with the payload in a CommonRequest with no page. It turns
 * the named ApiService call into an Observable bound to the shared lifecycle provider and lets the
 * caller's function set up a new CallbackAdapter. Finally it hands an ApiSubscriber with a
 * labelled ResultSubscriber to RequestExecutor. The plain and deposit variants of the cash
 * pre-step and the password step call separate endpoints but share response types. The lifecycle
 * provider, set once in the constructor, is the only instance state.
 */
package com.talnevel.dgj.service.api;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.talnevel.dgj.core.callback.CallbackAdapter;
import com.talnevel.dgj.core.callback.ResultSubscriber;
import com.talnevel.dgj.core.http.rx.ApiSubscriber;
import com.talnevel.dgj.core.http.rx.observable.HttpRxObservable;
import com.talnevel.dgj.net.api.RequestExecutor;
import com.talnevel.dgj.api.ApiClient;
import com.talnevel.dgj.entity.common.CommonOrgIdReq;
import com.talnevel.dgj.entity.common.CommonRequest;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.common.RequestMeta;
import com.talnevel.dgj.entity.request.AddDepositBankCardRequest;
import com.talnevel.dgj.entity.request.BankCheckFourAuthRequest;
import com.talnevel.dgj.entity.request.BankCheckUpdateStatusRequest;
import com.talnevel.dgj.entity.request.DepositWithdrawCashPreRequest;
import com.talnevel.dgj.entity.request.DepositWithdrawalPwdRequest;
import com.talnevel.dgj.entity.request.RemoveDepositBankCardRequest;
import com.talnevel.dgj.entity.request.WalletRequest;
import com.talnevel.dgj.entity.request.WithdrawCashPreRequest;
import com.talnevel.dgj.entity.request.WithdrawalPwdRequest;
import com.talnevel.dgj.entity.response.AddDepositBankCardResponse;
import com.talnevel.dgj.entity.response.BankCardListResponse;
import com.talnevel.dgj.entity.response.BankCheckFourAuthResponse;
import com.talnevel.dgj.entity.response.BankCheckUpdateStatusResponse;
import com.talnevel.dgj.entity.response.WithdrawCashPreResponse;
import com.talnevel.dgj.entity.response.WithdrawalResponse;
import com.talnevel.dgj.util.RequestMetaFactory;

import java.util.List;

import io.reactivex.Observable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Implements WalletService. No method stores anything on the instance, so one object can issue any
 * number of these requests in turn.
 */
public final class WithdrawalBankServiceImpl implements WalletService {
   /**
    * Given to every HttpRxObservable.getObservable call, so all requests from this instance are
    * tied to the same lifecycle.
    */
   private final LifecycleProvider<?> lifecycleProvider;

   public WithdrawalBankServiceImpl(LifecycleProvider<?> lifecycleProvider) {
      this.lifecycleProvider = lifecycleProvider;
   }

   /**
    * Looks up account info by organisation id through getOrgAccountInfo. The result type is the
    * same WithdrawalResponse that withdrawFromWallet uses.
    */
   @Override
   public void withdrawByOrgId(CommonOrgIdReq data, Function1<? super CallbackAdapter<CommonResponse<WithdrawalResponse>>, Unit> response) {
      RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("");
      Observable observable = HttpRxObservable.getObservable(ApiClient.INSTANCE.getApiService().getOrgAccountInfo(new CommonRequest<>(meta, data, null)), this.lifecycleProvider);
      CallbackAdapter<CommonResponse<WithdrawalResponse>> adapter = new CallbackAdapter<>();
      // The caller configures the adapter before the request is handed to RequestExecutor, so its
      // setup is already in place when the ResultSubscriber wrapping that adapter is executed.
      response.invoke(adapter);
      RequestExecutor.INSTANCE.execute(new ApiSubscriber<>(new ResultSubscriber<>("withdrawalInfoModel", adapter), observable));
   }

   /**
    * Queries the wallet endpoint with a WalletRequest but yields the same WithdrawalResponse type
    * as withdrawByOrgId.
    */
   @Override
   public void withdrawFromWallet(WalletRequest data, Function1<? super CallbackAdapter<CommonResponse<WithdrawalResponse>>, Unit> response) {
      RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("");
      Observable observable = HttpRxObservable.getObservable(ApiClient.INSTANCE.getApiService().getOrgAccountWallet(new CommonRequest<>(meta, data, null)), this.lifecycleProvider);
      CallbackAdapter<CommonResponse<WithdrawalResponse>> adapter = new CallbackAdapter<>();
      response.invoke(adapter);
      // Uses the same ResultSubscriber label as withdrawByOrgId, so the label alone does not tell
      // the two calls apart.
      RequestExecutor.INSTANCE.execute(new ApiSubscriber<>(new ResultSubscriber<>("withdrawalInfoModel", adapter), observable));
   }

   /**
    * The pre-step for a plain withdrawal. Its deposit counterpart below sends a different request
    * type to a separate endpoint, yet yields the same WithdrawCashPreResponse.
    */
   @Override
   public void withdrawCashPre(WithdrawCashPreRequest data, Function1<? super CallbackAdapter<CommonResponse<WithdrawCashPreResponse>>, Unit> response) {
      RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("");
      Observable observable = HttpRxObservable.getObservable(ApiClient.INSTANCE.getApiService().orgWithdrawCashPre(new CommonRequest<>(meta, data, null)), this.lifecycleProvider);
      CallbackAdapter<CommonResponse<WithdrawCashPreResponse>> adapter = new CallbackAdapter<>();
      response.invoke(adapter);
      RequestExecutor.INSTANCE.execute(new ApiSubscriber<>(new ResultSubscriber<>("withdrawCashPreModel", adapter), observable));
   }

   @Override
   public void depositWithdrawCashPre(DepositWithdrawCashPreRequest data, Function1<? super CallbackAdapter<CommonResponse<WithdrawCashPreResponse>>, Unit> response) {
      RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("");
      Observable observable = HttpRxObservable.getObservable(ApiClient.INSTANCE.getApiService().orgWithdrawCashPreDeposit(new CommonRequest<>(meta, data, null)), this.lifecycleProvider);
      CallbackAdapter<CommonResponse<WithdrawCashPreResponse>> adapter = new CallbackAdapter<>();
      response.invoke(adapter);
      // The label differs from the plain pre-step's label even though both carry
      // WithdrawCashPreResponse, which keeps the two sources distinguishable.
      RequestExecutor.INSTANCE.execute(new ApiSubscriber<>(new ResultSubscriber<>("withdrawDepositCashPreModel", adapter), observable));
   }

   @Override
   public void withdrawalPwd(WithdrawalPwdRequest data, Function1<? super CallbackAdapter<CommonResponse<Object>>, Unit> response) {
      // This method and depositWithdrawalPwd are the only ones here that create the meta with a
      // fixed non-empty code, and both use the same code.
      RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("100100401");
      // Submits the withdrawal through orgWithdrawCash. The reply is typed as Object, so only the
      // CommonResponse wrapper is meaningful to callers.
      Observable observable = HttpRxObservable.getObservable(ApiClient.INSTANCE.getApiService().orgWithdrawCash(new CommonRequest<>(meta, data, null)), this.lifecycleProvider);
      CallbackAdapter<CommonResponse<Object>> adapter = new CallbackAdapter<>();
      response.invoke(adapter);
      RequestExecutor.INSTANCE.execute(new ApiSubscriber<>(new ResultSubscriber<>("withdrawalPwdModel", adapter), observable));
   }

   @Override
   public void depositWithdrawalPwd(DepositWithdrawalPwdRequest data, Function1<? super CallbackAdapter<CommonResponse<Object>>, Unit> response) {
      // Uses the same fixed code as withdrawalPwd, here applied to the deposit withdrawal endpoint
      // orgWithdrawCashDeposit.
      RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("100100401");
      Observable observable = HttpRxObservable.getObservable(ApiClient.INSTANCE.getApiService().orgWithdrawCashDeposit(new CommonRequest<>(meta, data, null)), this.lifecycleProvider);
      CallbackAdapter<CommonResponse<Object>> adapter = new CallbackAdapter<>();
      response.invoke(adapter);
      RequestExecutor.INSTANCE.execute(new ApiSubscriber<>(new ResultSubscriber<>("withdrawalDepositPwdModel", adapter), observable));
   }

   @Override
   public void updateBankCheckStatus(BankCheckUpdateStatusRequest data, Function1<? super CallbackAdapter<CommonResponse<BankCheckUpdateStatusResponse>>, Unit> response) {
      RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("");
      // Sends the status-update check through checkBankForUpdate and expects a
      // BankCheckUpdateStatusResponse in the wrapper.
      Observable observable = HttpRxObservable.getObservable(ApiClient.INSTANCE.getApiService().checkBankForUpdate(new CommonRequest<>(meta, data, null)), this.lifecycleProvider);
      CallbackAdapter<CommonResponse<BankCheckUpdateStatusResponse>> adapter = new CallbackAdapter<>();
      response.invoke(adapter);
      RequestExecutor.INSTANCE.execute(new ApiSubscriber<>(new ResultSubscriber<>("bankCheckUpdateStatus", adapter), observable));
   }

   @Override
   public void bankCheckFourAuth(BankCheckFourAuthRequest data, Function1<? super CallbackAdapter<CommonResponse<BankCheckFourAuthResponse>>, Unit> response) {
      RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("");
      // Sends the four-element authentication check through checkBankFourAuth, with the adapter
      // typed for BankCheckFourAuthResponse.
      Observable observable = HttpRxObservable.getObservable(ApiClient.INSTANCE.getApiService().checkBankFourAuth(new CommonRequest<>(meta, data, null)), this.lifecycleProvider);
      CallbackAdapter<CommonResponse<BankCheckFourAuthResponse>> adapter = new CallbackAdapter<>();
      response.invoke(adapter);
      RequestExecutor.INSTANCE.execute(new ApiSubscriber<>(new ResultSubscriber<>("bankCheckFourAuth", adapter), observable));
   }

   @Override
   public void listBankCards(CommonOrgIdReq data, Function1<? super CallbackAdapter<CommonResponse<List<BankCardListResponse>>>, Unit> response) {
      RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("");
      // Lists the cards for an organisation id. The reply is wrapped as a List of
      // BankCardListResponse, and the ResultSubscriber label matches the endpoint name.
      Observable observable = HttpRxObservable.getObservable(ApiClient.INSTANCE.getApiService().queryBankCardNosByOrgId(new CommonRequest<>(meta, data, null)), this.lifecycleProvider);
      CallbackAdapter<CommonResponse<List<BankCardListResponse>>> adapter = new CallbackAdapter<>();
      response.invoke(adapter);
      RequestExecutor.INSTANCE.execute(new ApiSubscriber<>(new ResultSubscriber<>("queryBankCardNosByOrgId", adapter), observable));
   }

   public void addDepositBankCard(AddDepositBankCardRequest data, Function1<? super CallbackAdapter<CommonResponse<AddDepositBankCardResponse>>, Unit> response) {
      RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("");
      // Adds a deposit card through addDepositBankCardNo. This reply carries an
      // AddDepositBankCardResponse, while the removal below returns only an Object body.
      Observable observable = HttpRxObservable.getObservable(ApiClient.INSTANCE.getApiService().addDepositBankCardNo(new CommonRequest<>(meta, data, null)), this.lifecycleProvider);
      CallbackAdapter<CommonResponse<AddDepositBankCardResponse>> adapter = new CallbackAdapter<>();
      response.invoke(adapter);
      RequestExecutor.INSTANCE.execute(new ApiSubscriber<>(new ResultSubscriber<>("addDepositBankCard", adapter), observable));
   }

   @Override
   public void removeDepositBankCard(RemoveDepositBankCardRequest data, Function1<? super CallbackAdapter<CommonResponse<Object>>, Unit> response) {
      RequestMeta meta = RequestMetaFactory.INSTANCE.createRequestMeta("");
      // Removes a deposit card through removeDepositBankCardNo. As with the other Object-typed
      // replies, callers get only the CommonResponse wrapper.
      Observable observable = HttpRxObservable.getObservable(ApiClient.INSTANCE.getApiService().removeDepositBankCardNo(new CommonRequest<>(meta, data, null)), this.lifecycleProvider);
      CallbackAdapter<CommonResponse<Object>> adapter = new CallbackAdapter<>();
      response.invoke(adapter);
      RequestExecutor.INSTANCE.execute(new ApiSubscriber<>(new ResultSubscriber<>("removeDepositBankCard", adapter), observable));
   }
}
