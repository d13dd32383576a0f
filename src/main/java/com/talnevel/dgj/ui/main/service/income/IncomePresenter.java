/*
 * Loads a page of activity income rows and the organization's cashback total, showing and hiding
 * the IncomeView's loading indicator around each request. Both requests go through one
 * EarningRepository, created lazily by IncomePresenterModelProvider on the first getIncomeModel
 * call and then reused. Each load method passes a lambda that registers start, success and error
 * listeners on the repository's CallbackAdapter, and only the success listener passes data on to
 * the view.
 */
package com.talnevel.dgj.ui.main.service.income;

import com.talnevel.dgj.core.base.BasePresenter;
import com.talnevel.dgj.core.callback.CallbackAdapter;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.response.ActivityIncomeResponse;
import com.talnevel.dgj.entity.response.ActivityIncomeTotalResponse;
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

public final class IncomePresenter extends BasePresenter<IncomeContract.IncomeView, UenBaseActivity> {

    private final Lazy incomeModel$delegate;

    static final /* synthetic */ KProperty[] $$delegatedProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(IncomePresenter.class), "incomeModel", "getIncomeModel()Lcom/talnevel/dgj/service/model/IncomeModel;"))};


    public IncomePresenter(@NotNull IncomeContract.IncomeView view, @NotNull UenBaseActivity activity) {
        super(view, activity);
        // The provider only keeps the activity; nothing is built until the first load call.
        incomeModel$delegate = LazyKt.lazy(new IncomePresenterModelProvider(activity));
    }


    /**
     * 加载收益
     */
    public void loadIncomeList(String orgId, @NotNull String beginTime, @NotNull String endTime,
                               @NotNull String timeType, String relationType,
                               int page, int pageSize) {

        // orgId and relationType carry no NotNull mark, unlike the other text arguments; they are
        // passed on to the repository as given.
        getIncomeModel().getActivityIncomeList(orgId, beginTime, endTime, timeType, relationType, page, pageSize,
                (CallbackAdapter<CommonResponse<List<ActivityIncomeResponse>>> receiver) -> {
                    receiver.setStartListener(disposable -> {
                        IncomeContract.IncomeView view = getView();
                        if (view != null) {
                            view.showLoading();
                        }
                        return Unit.INSTANCE;
                    });
                    receiver.setSuccessListener(it -> {
                        IncomeContract.IncomeView view = getView();
                        if (view != null) {
                            view.hideLoading();
                        }
                        // Each getView call is null-checked separately, so a view detached before
                        // the response arrives receives neither hideLoading nor the list.
                        IncomeContract.IncomeView currentView = getView();
                        if (currentView != null) {
                            currentView.showIncomeList(it);
                        }
                        return Unit.INSTANCE;
                    });
                    // Failures only hide the loading indicator; this presenter shows the user
                    // nothing about the error.
                    receiver.setErrorListener(error -> {
                        IncomeContract.IncomeView view = getView();
                        if (view != null) {
                            view.hideLoading();
                        }
                        return Unit.INSTANCE;
                    });
                    return Unit.INSTANCE;
                });
    }

    /**
     * 加载收益总额
     */
    public void loadIncomeTotal(String orgId, String t0) {

        // Same listener layout as loadIncomeList, but the success handler pulls one field from the
        // response instead of passing the whole response on.
        getIncomeModel().getOrgActivityTotalIncome(orgId, t0,
                (CallbackAdapter<CommonResponse<ActivityIncomeTotalResponse>> receiver) -> {
                    receiver.setStartListener(disposable -> {
                        IncomeContract.IncomeView view = getView();
                        if (view != null) {
                            view.showLoading();
                        }
                        return Unit.INSTANCE;
                    });
                    receiver.setSuccessListener(it -> {
                        IncomeContract.IncomeView view = getView();
                        if (view != null) {
                            view.hideLoading();
                        }
                        IncomeContract.IncomeView currentView = getView();
                        if (currentView != null) {
                            ActivityIncomeTotalResponse result = it.getResult();
                            // When the response carries no result object, the view receives null
                            // instead of a total string, so showCashbackTotal must accept null.
                            currentView.showCashbackTotal(result != null ? result.getCashbackAmountTotal() : null);
                        }
                        return Unit.INSTANCE;
                    });
                    // As with the list, an error leaves the last shown total unchanged and only
                    // clears loading.
                    receiver.setErrorListener(error -> {
                        IncomeContract.IncomeView view = getView();
                        if (view != null) {
                            view.hideLoading();
                        }
                        return Unit.INSTANCE;
                    });
                    return Unit.INSTANCE;
                });

    }

    /**
     * After the first call creates it through Lazy, every call returns that same EarningRepository
     * instance.
     */
    private EarningRepository getIncomeModel() {
        Lazy earnModel = incomeModel$delegate;
        KProperty incomeModelDele = $$delegatedProperties[0];
        Object value = earnModel.getValue();
        return (EarningRepository) value;
    }

}
