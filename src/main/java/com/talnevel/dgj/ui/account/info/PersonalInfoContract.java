/*
 * Marker interfaces that pair the personal info view with its presenter; neither interface
 * declares members.
 */
package com.talnevel.dgj.ui.account.info;

import com.talnevel.dgj.core.base.BaseView;

public interface PersonalInfoContract {
   public interface PersonalInfoView extends BaseView {
   }

   public interface Presenter {
   }
}
