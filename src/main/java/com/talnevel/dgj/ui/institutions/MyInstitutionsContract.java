/*
 * Pairs the paged institution loader, which takes a request, page, page size and a
 * loading-indicator flag, with the view that receives either the loaded list or a failure, each
 * tagged with its page number.
 */
package com.talnevel.dgj.ui.institutions;

import com.talnevel.dgj.core.base.BaseView;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.request.MyInstitutionRequest;
import com.talnevel.dgj.entity.response.MyInstitutionResponse;

import java.util.ArrayList;

public interface MyInstitutionsContract {
    public interface MyInstitutionsLoader {
        void loadInstitutions(MyInstitutionRequest request, int page, int pageSize, boolean showLoading);
    }

    public interface MyInstitutionsView extends BaseView {
        void onInstitutionsLoaded(CommonResponse<? extends ArrayList<MyInstitutionResponse>> response, int page);

        void onLoadFailed(int page);
    }
}
