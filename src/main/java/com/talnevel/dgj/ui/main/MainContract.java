/*
 * Declares both sides of the main screen: the view receives institution lists and a signal that
 * user info changed, and the presenter starts user-info, institution, account-status and login
 * requests.
 */
package com.talnevel.dgj.ui.main;

import com.talnevel.dgj.core.base.BaseView;
import com.talnevel.dgj.entity.response.Institutions;

import java.util.List;

public interface MainContract {

    public interface View2 extends BaseView {

        void showInstitutions(List<Institutions> institutions);

        void onUserInfoUpdated();


    }

    public interface Presenter {

        void queryUserInfo(String phoneNum,boolean isShowLoading);

        void loadInstitutions();

        void queryAccountStatus();

        void login(String phoneNumber, String userId);


    }
}
