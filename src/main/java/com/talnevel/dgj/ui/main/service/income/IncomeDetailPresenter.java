/*
 * Loads one page of income detail rows and drives an IncomeDetailView's loading indicator around
 * the request. The constructor wraps an IncomeDetailModelProvider in a Lazy, so the
 * EarningRepository is built on the first loadDetails call through getIncomeModel, not when the
 * presenter is created. loadDetails passes a lambda that registers start, success and error
 * listeners on the repository's CallbackAdapter; start shows loading, success and error both hide
 * it, and only success forwards the response.
 */
package com.talnevel.dgj.ui.main.service.income;

import com.talnevel.dgj.core.base.BasePresenter;
import com.talnevel.dgj.core.callback.CallbackAdapter;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.response.ActivityIncomeDetailResponse;
import com.talnevel.dgj.service.api.EarningRepository;
import com.talnevel.dgj.ui.base.UenBaseActivity;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import org.jetbrains.annotations.NotNull;

public final class IncomeDetailPresenter extends BasePresenter<IncomeDetailContract.IncomeDetailView, UenBaseActivity> {

    private final Lazy incomeModel$delegate;

    static final /* synthetic */ KProperty[] $$delegatedProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(IncomeDetailPresenter.class), "incomeModel", "getIncomeModel()Lcom/talnevel/dgj/service/model/IncomeModel;"))};

    public IncomeDetailPresenter(@NotNull IncomeDetailContract.IncomeDetailView view, @NotNull UenBaseActivity activity) {
        super(view, activity);
        // Creation waits until getIncomeModel first reads the value; later reads return the same
        // repository.
        incomeModel$delegate = LazyKt.lazy(new IncomeDetailModelProvider(activity));
    }

    /**
     * 加载收益明细
     */
    public void loadDetails(@NotNull String orgId, @NotNull String beginTime,
                            @NotNull String timeType, @NotNull String relationType,
                            int page, int pageSize ) {

        // Arguments are forwarded unchanged; the lambda only registers listeners, and when they
        // fire is decided by EarningRepository.
        getIncomeModel().getActivityIncomeDetailList(orgId, beginTime, timeType, relationType, page, pageSize,
                (CallbackAdapter<CommonResponse<List<ActivityIncomeDetailResponse>>> receiver) -> {
                    receiver.setStartListener(disposable -> {
                        IncomeDetailContract.IncomeDetailView view = getView();
                        if (view != null) {
                            view.showLoading();
                        }
                        return Unit.INSTANCE;
                    });
                    receiver.setSuccessListener(it -> {
                        IncomeDetailContract.IncomeDetailView view = getView();
                        if (view != null) {
                            view.hideLoading();
                        }
                        // The view is fetched again rather than reusing the earlier lookup; each
                        // lookup is null-checked, so a detached view skips both steps without
                        // error.
                        IncomeDetailContract.IncomeDetailView currentView = getView();
                        if (currentView != null) {
                            currentView.showIncomeDetailList(it);
                        }
                        return Unit.INSTANCE;
                    });
                    // Errors are not forwarded to the view; this listener only clears the loading
                    // state, so the shown list stays as it was.
                    receiver.setErrorListener(error -> {
                        IncomeDetailContract.IncomeDetailView view = getView();
                        if (view != null) {
                            view.hideLoading();
                        }
                        return Unit.INSTANCE;
                    });
                    return Unit.INSTANCE;
                });



    }

    private EarningRepository getIncomeModel() {
        Lazy lazy = incomeModel$delegate;
        KProperty kProperty = $$delegatedProperties[0];
        // The first call here runs IncomeDetailModelProvider; afterwards the cached repository is
        // returned.
        Object value = lazy.getValue();
        return (EarningRepository) value;
    }

}
