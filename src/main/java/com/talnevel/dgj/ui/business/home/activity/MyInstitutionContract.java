/*
 * Pairs a screen that lists institutions with its presenter. The presenter loads one page of
 * institutions, with an isOrg flag, and the view receives either that page's response or the
 * number of the page that failed.
 */
package com.talnevel.dgj.ui.business.home.activity;

import com.talnevel.dgj.core.base.BaseView;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.request.MyInstitutionRequest;
import com.talnevel.dgj.entity.response.MyInstitutionResponse;

import java.util.ArrayList;

public interface MyInstitutionContract {
   public interface MyInstitutionPresenter {
      void loadInstitutions(MyInstitutionRequest data, int page, int pageSize, boolean isOrg);
   }

   public interface MyInstitutionView extends BaseView {
      void showInstitutions(CommonResponse<? extends ArrayList<MyInstitutionResponse>> result, int page);

      void showLoadFailed(int page);
   }
}
