/*
 * Zero-argument factory that the presenter's Lazy uses to create the WithdrawalBankServiceImpl
 * behind addDepositBankCard, passing the activity as its LifecycleProvider. invoke builds a fresh
 * instance on each call, so reuse comes only from the Lazy.
 */
package com.talnevel.dgj.ui.business.user.wallet.deposit_manger.addCard;

import com.trello.rxlifecycle2.LifecycleProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.talnevel.dgj.service.api.WithdrawalBankServiceImpl;

final class WithdrawalModelProvider extends Lambda implements Function0 {
  final AddDepositBankCardActivity activity;

  public final WithdrawalBankServiceImpl createWithdrawalModel() {
    return new WithdrawalBankServiceImpl((LifecycleProvider) this.activity);
  }

  public Object invoke() {
    return this.createWithdrawalModel();
  }

  WithdrawalModelProvider(AddDepositBankCardActivity activity) {

    super(0);
    this.activity = activity;
  }
}
