/*
 * Zero-argument factory that the presenter's Lazy calls once to build the BankService it names
 * commonModel, giving it the activity as its LifecycleProvider. Every invoke makes a new service.
 */
package com.talnevel.dgj.ui.business.user.wallet.deposit_manger.addCard;

import com.trello.rxlifecycle2.LifecycleProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.talnevel.dgj.service.api.BankService;

final class CommonModelProvider extends Lambda implements Function0 {
  final AddDepositBankCardActivity activity;

  public final BankService createCommonModel() {
    return new BankService((LifecycleProvider) this.activity);
  }

  public Object invoke() {
    return this.createCommonModel();
  }

  CommonModelProvider(AddDepositBankCardActivity activity) {

    super(0);
    this.activity = activity;
  }
}
