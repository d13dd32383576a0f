/*
 * Declares the wallet operations: withdrawals and their preparatory steps, withdrawal-password
 * setup, bank card listing and removal, and bank card checks. Every method takes one request
 * object and a function that receives a CallbackAdapter, returns void, and gives each call its own
 * CommonResponse payload type.
 */
package com.talnevel.dgj.service.api;

import com.talnevel.dgj.core.callback.CallbackAdapter;
import com.talnevel.dgj.entity.common.CommonOrgIdReq;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.request.BankCheckFourAuthRequest;
import com.talnevel.dgj.entity.request.BankCheckUpdateStatusRequest;
import com.talnevel.dgj.entity.request.DepositWithdrawCashPreRequest;
import com.talnevel.dgj.entity.request.DepositWithdrawalPwdRequest;
import com.talnevel.dgj.entity.request.RemoveDepositBankCardRequest;
import com.talnevel.dgj.entity.request.WalletRequest;
import com.talnevel.dgj.entity.request.WithdrawCashPreRequest;
import com.talnevel.dgj.entity.request.WithdrawalPwdRequest;
import com.talnevel.dgj.entity.response.BankCardListResponse;
import com.talnevel.dgj.entity.response.BankCheckFourAuthResponse;
import com.talnevel.dgj.entity.response.BankCheckUpdateStatusResponse;
import com.talnevel.dgj.entity.response.WithdrawCashPreResponse;
import com.talnevel.dgj.entity.response.WithdrawalResponse;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * wallet interface
 *
 */
public interface WalletService {

    /**
     * Takes a WalletRequest and shares the WithdrawalResponse payload type with withdrawByOrgId,
     * which takes only a CommonOrgIdReq.
     */
    void withdrawFromWallet(WalletRequest data, Function1<? super CallbackAdapter<CommonResponse<WithdrawalResponse>>, Unit> response);

    /**
     * withdrawCashPre and depositWithdrawCashPre take different request types but deliver the same
     * WithdrawCashPreResponse.
     */
    void withdrawCashPre(WithdrawCashPreRequest data, Function1<? super CallbackAdapter<CommonResponse<WithdrawCashPreResponse>>, Unit> response);

    void depositWithdrawCashPre(DepositWithdrawCashPreRequest data, Function1<? super CallbackAdapter<CommonResponse<WithdrawCashPreResponse>>, Unit> response);

    /**
     * Both password calls return a payload typed only as Object, as does removeDepositBankCard.
     */
    void withdrawalPwd(WithdrawalPwdRequest data, Function1<? super CallbackAdapter<CommonResponse<Object>>, Unit> response);

    void depositWithdrawalPwd(DepositWithdrawalPwdRequest data, Function1<? super CallbackAdapter<CommonResponse<Object>>, Unit> response);

    void withdrawByOrgId(CommonOrgIdReq data, Function1<? super CallbackAdapter<CommonResponse<WithdrawalResponse>>, Unit> response);

    void removeDepositBankCard(RemoveDepositBankCardRequest data, Function1<? super CallbackAdapter<CommonResponse<Object>>, Unit> response);

    /**
     * The only call here that delivers a list; it is keyed by the same CommonOrgIdReq type as
     * withdrawByOrgId.
     */
    void listBankCards(CommonOrgIdReq data, Function1<? super CallbackAdapter<CommonResponse<List<BankCardListResponse>>>, Unit> response);

    void updateBankCheckStatus(BankCheckUpdateStatusRequest data, Function1<? super CallbackAdapter<CommonResponse<BankCheckUpdateStatusResponse>>, Unit> response);

    /**
     * Sends a BankCheckFourAuthRequest, with the outcome typed as BankCheckFourAuthResponse; the
     * status update above uses its own separate request and response types.
     */
    void bankCheckFourAuth(BankCheckFourAuthRequest data, Function1<? super CallbackAdapter<CommonResponse<BankCheckFourAuthResponse>>, Unit> response);

}
