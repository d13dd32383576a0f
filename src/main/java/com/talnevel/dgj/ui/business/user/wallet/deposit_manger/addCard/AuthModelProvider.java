/*
 * Zero-argument factory that the presenter's Lazy calls once to build an AuthService, giving it
 * the activity as its LifecycleProvider. invoke just delegates to createAuthModel, so each call
 * makes a new service.
 */
package com.talnevel.dgj.ui.business.user.wallet.deposit_manger.addCard;

import com.trello.rxlifecycle2.LifecycleProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.talnevel.dgj.service.api.AuthService;

final class AuthModelProvider extends Lambda implements Function0 {
  final AddDepositBankCardActivity activity;

  public final AuthService createAuthModel() {
    return new AuthService((LifecycleProvider) this.activity);
  }

  public Object invoke() {
    return this.createAuthModel();
  }

  AuthModelProvider(AddDepositBankCardActivity activity) {

    super(0);
    this.activity = activity;
  }
}
