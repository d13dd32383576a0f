/*
 * Drives a day book list screen: it asks a DayBookService for the month summary, for pages of
 * entries and for bill types, and passes each result or error to the view. A status load must come
 * first, because it builds the month header entries and resets the cursor that later page loads
 * use. buildItemList then merges each page with those headers, keeping lastBillMonth and itemIndex
 * across pages so that a header is added only when the bill month changes. The service is created
 * on first use from the activity, and every callback reads the view again and skips it when it is
 * null.
 */
package com.talnevel.dgj.ui.business.wallet.daybook;

import io.reactivex.disposables.Disposable;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.talnevel.dgj.core.base.BasePresenter;
import com.talnevel.dgj.core.callback.CallbackAdapter;
import com.talnevel.dgj.core.net.exception.ApiException;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.request.BillTypeListRequest;
import com.talnevel.dgj.entity.request.DayBookItemRequest;
import com.talnevel.dgj.entity.request.DayBookStatusRequest;
import com.talnevel.dgj.entity.response.BillTypeListResponse;
import com.talnevel.dgj.entity.response.DayBookItemResponse;
import com.talnevel.dgj.entity.response.DayBookMonthResponse;
import com.talnevel.dgj.entity.response.DayBookStatusResponse;
import com.talnevel.dgj.service.api.DayBookService;
import com.talnevel.dgj.ui.base.UenBaseActivity;
import com.talnevel.dgj.ui.business.wallet.daybook.entity.DayBookEntry;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class DayBookPresenter2 extends BasePresenter<DayBookListContract.DayBookListView, UenBaseActivity> {

    /**
     * Position of the next unused header in dayBookItems; it only moves forward until a status
     * load resets it to 0.
     */
    private int itemIndex;
    /**
     * Bill month of the last entry emitted. The sentinel "0" means no entry yet, so the first item
     * of the first page always gets a header when one is left.
     */
    private String lastBillMonth = "0";
    /**
     * Starts as the month headers built by a status load, and is replaced as a whole on each
     * successful status load; loadDayBookItems treats an empty list as having nothing to show.
     */
    private List<DayBookEntry> dayBookItems = new ArrayList<>();
    private final Lazy dayBookServiceLazy;
    /**
     * Holds property metadata for the lazily created service; getDayBookService reads entry 0
     * before it returns the lazy value.
     */
    static final KProperty[] $$delegatedProperties = new KProperty[]{(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(DayBookPresenter2.class), "dayBookModel", "getDayBookModel()Lcom/talnevel/dgj/service/model/DayBookModel;"))};

    /**
     * Fetches the month summary and rebuilds the header list, so it has to run before
     * loadDayBookItems can request any pages.
     */
    public void loadDayBookStatus(DayBookStatusRequest data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        this.getDayBookService().queryDayBookStatus(data, (Function1) (new Function1<CallbackAdapter<CommonResponse<DayBookStatusResponse>>, Unit>() {
            @Override
            public Unit invoke(CallbackAdapter<CommonResponse<DayBookStatusResponse>> $receiver) {
                Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
                $receiver.setStartListener((Function1) (new Function1<Disposable, Unit>() {
                    @Override
                    public Unit invoke(Disposable it) {
                        DayBookListContract.DayBookListView view = DayBookPresenter2.this.getView();
                        if (view != null) {
                            view.showLoading();
                        }

                        return Unit.INSTANCE;
                    }
                }));
                $receiver.setSuccessListener((Function1) (new Function1<CommonResponse<DayBookStatusResponse>, Unit>() {
                    @Override
                    public Unit invoke(CommonResponse<DayBookStatusResponse> it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        // Resetting the month and the cursor before replacing the headers makes
                        // the next page start again from the first header rather than carrying
                        // over state from an earlier load.
                        DayBookPresenter2.this.lastBillMonth = "0";
                        DayBookPresenter2.this.itemIndex = 0;
                        DayBookPresenter2 presenter = DayBookPresenter2.this;
                        DayBookStatusResponse result = it.getResult();
                        // A null result or a null month list gives an empty header list, which
                        // makes the next loadDayBookItems call show the empty state without
                        // sending any request.
                        List<DayBookEntry> monthItems = presenter.buildMonthItems(result != null ? (List) result.getTotalAmount() : null);
                        presenter.dayBookItems = monthItems;
                        DayBookListContract.DayBookListView view = DayBookPresenter2.this.getView();
                        if (view != null) {
                            view.showDayBookStatus(it.getResult());
                        }

                        return Unit.INSTANCE;
                    }
                }));
                $receiver.setErrorListener((Function1) (new Function1<ApiException, Unit>() {
                    @Override
                    public Unit invoke(ApiException it) {
                        DayBookListContract.DayBookListView view = DayBookPresenter2.this.getView();
                        if (view != null) {
                            view.hideLoading();
                        }

                        view = DayBookPresenter2.this.getView();
                        if (view != null) {
                            view.showToast(it != null ? it.toString() : null);
                        }

                        view = DayBookPresenter2.this.getView();
                        if (view != null) {
                            // On failure the empty state is turned off (false), while
                            // loadDayBookItems turns it on (true) when there are no headers.
                            view.setEmptyState(false);
                        }

                        return Unit.INSTANCE;
                    }
                }));
                return Unit.INSTANCE;
            }
        }));
    }

    /**
     * att is passed unchanged to showDayBookList on success and to showTotalCount on error; i goes
     * only to the service call.
     */
    public void loadDayBookItems(DayBookItemRequest data, final int att, int i) {
        DayBookListContract.DayBookListView view;
        Intrinsics.checkParameterIsNotNull(data, "data");
        // With no headers nothing is requested: the loading indicator is hidden and the empty
        // state is shown.
        if (this.dayBookItems.isEmpty()) {
            view = this.getView();
            if (view != null) {
                view.hideLoading();
            }

            view = this.getView();
            if (view != null) {
                view.setEmptyState(true);
            }

        } else {
            this.getDayBookService().queryDayBookList(data, att, i, (Function1) (new Function1<CallbackAdapter<CommonResponse<List<DayBookItemResponse>>>, Unit>() {
                @Override
                public Unit invoke(CallbackAdapter<CommonResponse<List<DayBookItemResponse>>> $receiver) {
                    Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
                    // The shared no-op listener means this request does not show the loading
                    // indicator, unlike the status load.
                    $receiver.setStartListener((Function1) DayBookPresenter2.DayBookItemNoOpCallback.INSTANCE);
                    $receiver.setSuccessListener((Function1) (new Function1<CommonResponse<List<DayBookItemResponse>>, Unit>() {
                        @Override
                        public Unit invoke(CommonResponse<List<DayBookItemResponse>> it) {
                            Intrinsics.checkParameterIsNotNull(it, "it");
                            DayBookListContract.DayBookListView view = DayBookPresenter2.this.getView();
                            if (view != null) {
                                view.hideLoading();
                            }

                            view = DayBookPresenter2.this.getView();
                            if (view != null) {
                                // buildItemList runs here and moves the shared cursor forward, so
                                // pages must be handled in order; handling one page twice would
                                // use up headers twice.
                                view.showDayBookList(DayBookPresenter2.this.buildItemList(it.getResult()), it.getPage(), att);
                            }

                            return Unit.INSTANCE;
                        }
                    }));
                    $receiver.setErrorListener((Function1) (new Function1<ApiException, Unit>() {
                        @Override
                        public Unit invoke(ApiException it) {
                            DayBookListContract.DayBookListView view = DayBookPresenter2.this.getView();
                            if (view != null) {
                                view.hideLoading();
                            }

                            view = DayBookPresenter2.this.getView();
                            if (view != null) {
                                view.showToast(it != null ? it.toString() : null);
                            }

                            view = DayBookPresenter2.this.getView();
                            if (view != null) {
                                view.showTotalCount(att);
                            }

                            return Unit.INSTANCE;
                        }
                    }));
                    return Unit.INSTANCE;
                }
            }));
        }

    }

    // Puts the next month header in front of the first item of each new bill month.
    private final List<DayBookEntry> buildItemList(List<DayBookItemResponse> items) {
        ArrayList<DayBookEntry> result = new ArrayList<>();
        if (items != null && !items.isEmpty()) {
            Iterator<DayBookItemResponse> iterator = items.iterator();

            while (iterator.hasNext()) {
                DayBookItemResponse it = iterator.next();
                // Headers are paired with month changes only by their position; the header's own
                // month is never compared. For example, with lastBillMonth "0", itemIndex 0 and
                // headers [H0, H1], items in months A, A, B give H0, A, A, H1, B, and itemIndex
                // ends at 2.
                if (!Intrinsics.areEqual(this.lastBillMonth, it.getBillMonth()) && this.itemIndex < this.dayBookItems.size()) {
                    result.add(this.dayBookItems.get(this.itemIndex));
                    ++this.itemIndex;
                }

                DayBookEntry entry = new DayBookEntry(1, it);
                result.add(entry);
                String billMonth = it.getBillMonth();
                // Kept across pages, so a page whose first item is in the same month as the
                // previous page's last item gets no new header. A null month is stored as "0".
                this.lastBillMonth = billMonth != null ? billMonth : "0";
            }

            return (List) result;
        } else {
            // An empty or null page instead emits every header still unused. For example, with 5
            // headers and itemIndex 2 it adds headers 2, 3 and 4 and leaves itemIndex at 5; the
            // remaining loop turns add nothing.
            Iterator<DayBookEntry> iterator = this.dayBookItems.iterator();

            while (iterator.hasNext()) {
                DayBookEntry item = iterator.next();
                if (this.itemIndex < this.dayBookItems.size()) {
                    result.add(this.dayBookItems.get(this.itemIndex));
                    ++this.itemIndex;
                }
            }

            return (List) result;
        }
    }

    /**
     * Returns the field itself, so callers see the list that the next status load replaces.
     */
    public final List<DayBookEntry> getDayBookItems() {
        return this.dayBookItems;
    }

    /**
     * Loads the bill type list without any loading indicator; on error only a toast is shown.
     */
    public void loadBillTypes(BillTypeListRequest request) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        this.getDayBookService().queryBillTypeList(request, (Function1) new Function1<CallbackAdapter<CommonResponse<List<BillTypeListResponse>>>, Unit>() {
            @Override
            public Unit invoke(CallbackAdapter<CommonResponse<List<BillTypeListResponse>>> $receiver) {
                Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
                $receiver.setStartListener((Function1) DayBookPresenter2.BillTypeNoOpCallback.INSTANCE);
                $receiver.setSuccessListener((Function1) new Function1<CommonResponse<List<BillTypeListResponse>>, Unit>() {
                    @Override
                    public Unit invoke(CommonResponse<List<BillTypeListResponse>> it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        DayBookListContract.DayBookListView view = DayBookPresenter2.this.getView();
                        if (view != null) {
                            view.showBillTypes(it.getResult());
                        }

                        return Unit.INSTANCE;
                    }
                });
                $receiver.setErrorListener((Function1) new Function1<ApiException, Unit>() {
                    @Override
                    public Unit invoke(ApiException it) {
                        DayBookListContract.DayBookListView view = DayBookPresenter2.this.getView();
                        if (view != null) {
                            view.showToast(it != null ? it.toString() : null);
                        }

                        return Unit.INSTANCE;
                    }
                });
                return Unit.INSTANCE;
            }
        });
    }

    public DayBookPresenter2(DayBookListContract.DayBookListView view, final UenBaseActivity activity) {
        super(view, activity);
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        // The service is built only on the first getDayBookService call. Kotlin's default lazy is
        // synchronized, so that happens once.
        this.dayBookServiceLazy = LazyKt.lazy((Function0) (new ServiceFactory(activity)));
    }

    /**
     * The first call runs ServiceFactory; later calls return the same DayBookService.
     */
    private final DayBookService getDayBookService() {
        Lazy lazy = this.dayBookServiceLazy;
        KProperty property = $$delegatedProperties[0];
        return (DayBookService) lazy.getValue();
    }

    /**
     * Wraps each month summary as a DayBookEntry of type 2, while page items use type 1. Null or
     * empty input gives a new empty list.
     */
    private final List<DayBookEntry> buildMonthItems(List<DayBookMonthResponse> monthList) {
        if (monthList != null && !monthList.isEmpty()) {

            ArrayList<DayBookEntry> items = new ArrayList<>();
            Iterator<DayBookMonthResponse> iterator = monthList.iterator();

            while (iterator.hasNext()) {
                DayBookMonthResponse it = iterator.next();
                DayBookEntry entry = new DayBookEntry(2, it);
                items.add(entry);
            }

            return (List) items;
        } else {
            return (List) new ArrayList<DayBookEntry>();
        }
    }

    /**
     * Zero-argument function given to the lazy delegate; it builds the service with the activity
     * as its lifecycle provider.
     */
    private static final class ServiceFactory extends Lambda<DayBookService> implements Function0<DayBookService> {
        final UenBaseActivity activity;

        @Override
        public DayBookService invoke() {
            return createService();
        }

        public final DayBookService createService() {
            return new DayBookService((LifecycleProvider) this.activity);
        }

        ServiceFactory(UenBaseActivity activity) {
            // Arity 0 matches Function0.
            super(0);
            this.activity = activity;
        }
    }

    /**
     * This is a shared singleton that ignores its argument. A non-Disposable argument fails the cast in
     * invoke with a ClassCastException.
     */
    static final class DayBookItemNoOpCallback extends Lambda implements Function1 {
        public static final DayBookPresenter2.DayBookItemNoOpCallback INSTANCE = new DayBookPresenter2.DayBookItemNoOpCallback();

        DayBookItemNoOpCallback() {
            super(1);
        }

        public final void ignore(Disposable it) {
        }

        @Override
        public Object invoke(Object value) {
            this.ignore((Disposable) value);
            return Unit.INSTANCE;
        }
    }

    /**
     * Same as DayBookItemNoOpCallback, and used as the start listener for bill type loads, so no
     * loading indicator appears for them.
     */
    static final class BillTypeNoOpCallback extends Lambda implements Function1 {
        public static final DayBookPresenter2.BillTypeNoOpCallback INSTANCE = new DayBookPresenter2.BillTypeNoOpCallback();

        BillTypeNoOpCallback() {
            super(1);
        }

        public final void ignore(Disposable it) {
        }

        @Override
        public Object invoke(Object value) {
            this.ignore((Disposable) value);
            return Unit.INSTANCE;
        }
    }
}
