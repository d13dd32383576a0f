/*
 * Presenter for the personal info screen, attached to its view and activity through BasePresenter.
 * It keeps an account model that is created lazily through AccountModelProvider, so the model is
 * built on first access rather than in the constructor.
 */
package com.talnevel.dgj.ui.account.info;

import com.talnevel.dgj.core.base.BasePresenter;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class PersonalInfoPresenter extends BasePresenter<PersonalInfoContract.PersonalInfoView, PersonalInfoActivity> implements PersonalInfoContract.Presenter {
   // Property reference backing the lazily created account model
   static final KProperty[] delegatedProperties = new KProperty[]{(KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PersonalInfoPresenter.class), "accountModel", "getAccountModel()Lcom/talnevel/dgj/service/model/IAccountModel;"))};
   private final Lazy accountModel;

   public PersonalInfoPresenter(PersonalInfoContract.PersonalInfoView view, PersonalInfoActivity activity) {
      super(view, activity);
      // The provider captures the activity so that the model it later creates uses that activity
      // as its lifecycle provider.
      Function0 provider = (Function0)(new AccountModelProvider(activity));
      this.accountModel = LazyKt.lazy(provider);
   }
}
