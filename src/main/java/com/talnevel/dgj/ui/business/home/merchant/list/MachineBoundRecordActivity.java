/*
 * Shows the binding history of one device number. The device number and an activity type are read
 * from the launching intent. initViews then sets the header texts, builds a vertical list with an
 * empty-state view, and sends the query through the merchant service. The request's callback
 * adapter gets three listeners: start shows a loading dialog, success dismisses it and loads the
 * returned list into the adapter, and error dismisses it and toasts the exception text. The
 * service object is created lazily on first use and bound to this activity as its lifecycle
 * provider. View lookups go through a per-activity id cache.
 */
package com.talnevel.dgj.ui.business.home.merchant.list;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.talnevel.dgj.R;
import com.talnevel.dgj.adapter.MachineBoundRecordAdapter;
import com.talnevel.dgj.core.callback.CallbackAdapter;
import com.talnevel.dgj.core.net.exception.ApiException;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.request.MachineBoundRecordRequest;
import com.talnevel.dgj.service.api.MerchantService;
import com.talnevel.dgj.service.api.MerchantApiImpl;
import com.talnevel.dgj.ui.base.UenBaseActivity;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class MachineBoundRecordActivity extends UenBaseActivity {

    /**
     * Created in setupRecyclerView and null before that. The success listener reads it through
     * getAdapter and drops the result while it is null.
     */
    private MachineBoundRecordAdapter adapter;

    /**
     * Both become "" when the intent lacks the extra, and stay null when there is no intent at
     * all. activityType goes to the adapter unchanged but is remapped before it goes into the
     * request.
     */
    private String devNo, activityType;

    static final KProperty[] delegatedProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MachineBoundRecordActivity.class), "mModel", "getMModel()Lcom/talnevel/dgj/service/model/IMerchantModel;"))};
    /**
     * Holds the MerchantService until it is first needed. ModelInitializer builds it on the first
     * getValue call, so no service exists until loadRecords runs.
     */
    private final Lazy mModelLazy;
    public static final Companion Companion = new Companion((DefaultConstructorMarker)null);

    /**
     * The first call makes the Lazy build a MerchantApiImpl tied to this activity. Every later
     * call returns that same instance.
     */
    private final MerchantService getMModel() {
        Lazy lazy = this.mModelLazy;
        KProperty property = delegatedProperties[0];
        return (MerchantService)lazy.getValue();
    }

    /**
     * Function0 that the Lazy invokes once to build the service. It is an inner class so that it
     * can pass the enclosing activity as the LifecycleProvider.
     */
    private final class ModelInitializer extends Lambda implements Function0 {
        @Override
        public Object invoke() {
            return this.createModel();
        }

        public final MerchantApiImpl createModel() {
            return new MerchantApiImpl((LifecycleProvider)MachineBoundRecordActivity.this);
        }

        ModelInitializer() {
            super(0);
        }
    }

    public static final class Companion {

        private Companion() {

        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public MachineBoundRecordActivity() {
        this.mModelLazy = LazyKt.lazy((Function0)(new ModelInitializer()));
    }

    /**
     * Static accessor that lets the anonymous success listener reach the private adapter field. It
     * returns null if setupRecyclerView has not run yet.
     */
    public static final MachineBoundRecordAdapter getAdapter(MachineBoundRecordActivity $this) {
        return $this.adapter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_machine_bound_record;
    }

    @Override
    public void readIntentExtras() {
        Intent intent = getIntent();
        // A null intent leaves both fields untouched, so they stay null.
        if (intent != null) {
            String devNo = intent.getStringExtra("devNo");
            // A missing extra is stored as "" so that the label text and the request never receive
            // null from this path.
            if (devNo == null) {
                devNo = "";
            }

            this.devNo = devNo;
            String activityNo = intent.getStringExtra("activityType");
            if (activityNo == null) {
                activityNo = "";
            }

            this.activityType = activityNo;
        }

    }

    @Override
    public void initViews() {
        // Each header view is skipped if the layout lacks it. The device label is a fixed prefix
        // followed by devNo, so devNo "A1" shows the prefix and then "A1".
        TextView tvCenter = (TextView)this.findViewCached(R.id.tvCenter);
        if (tvCenter != null) {
            tvCenter.setText((CharSequence)"机具被绑历史");
        }

        TextView tvMachineNo = (TextView)this.findViewCached(R.id.tvMachineNo);
        if (tvMachineNo != null) {
            tvMachineNo.setText((CharSequence) ("机具号：" + this.devNo));
        }

        // The adapter must exist before the query starts, because the success listener writes into
        // it. Swapping these two calls would let a result be dropped by the null check.
        this.setupRecyclerView();
        this.loadRecords();
    }

    public final void setupRecyclerView() {
        RecyclerView recyclerView = (RecyclerView)this.findViewCached(R.id.rvBoundRecord);
        if (recyclerView != null) {
            recyclerView.setLayoutManager((RecyclerView.LayoutManager)(new LinearLayoutManager((Context)this)));
        }

        // The list starts empty, and the raw activityType from the intent goes to the adapter
        // unmapped.
        this.adapter = new MachineBoundRecordAdapter((ArrayList) (new ArrayList()), this.activityType);
        MachineBoundRecordAdapter recordAdapter = this.adapter;
        if (recordAdapter != null) {
            RecyclerView view = (RecyclerView)this.findViewCached(R.id.rvBoundRecord);
            // The empty-state layout is placed into the RecyclerView's parent. If the list view is
            // missing, null is passed as the parent.
            recordAdapter.setEmptyView(R.layout.common_view_empty, view != null ? (ViewGroup)view.getParent() : null);
        }

        recyclerView = (RecyclerView)this.findViewCached(R.id.rvBoundRecord);
        if (recyclerView != null) {
            recyclerView.setAdapter((RecyclerView.Adapter)this.adapter);
        }

    }

    public final void loadRecords() {
        String type = this.activityType;
        String activityType;
        // The request expects "2" for type "1" and "3" for type "2"
        if (type != null) {
            // The null check is needed because a Java switch on a null String throws
            // NullPointerException. For example, "1" becomes "2" and "2" becomes "3", while "" or
            // "5" pass through unchanged.
            switch (type) {
                case "1":
                    activityType = "2";
                    break;
                case "2":
                    activityType = "3";
                    break;
                default:
                    activityType = this.activityType;
            }
        } else {
            activityType = this.activityType;
        }

        // The request carries the mapped type and devNo. The function that follows receives the
        // CallbackAdapter and installs the start, success and error listeners on it.
        this.getMModel().queryMachineBoundRecords(new MachineBoundRecordRequest(activityType, this.devNo), (Function1)(new Function1() {
            @Override
            public Object invoke(Object value) {
                this.configure((CallbackAdapter)value);
                return Unit.INSTANCE;
            }

            public final void configure(CallbackAdapter $receiver) {

                // Throws if the adapter handed in is null, before any listener is set.
                Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
                $receiver.setStartListener((Function1) (new Function1() {
                    @Override
                    public Object invoke(Object value) {
                        this.onStart((Disposable)value);
                        return Unit.INSTANCE;
                    }

                    // Fires through the start listener and only shows the loading dialog. The
                    // success and error handlers both dismiss it.
                    public final void onStart(Disposable it) {
                        UenBaseActivity.showLoadingDialog$default(MachineBoundRecordActivity.this, null, 1, null);
                    }
                }));
                $receiver.setSuccessListener((Function1) (new Function1() {
                    @Override
                    public Object invoke(Object value) {
                        this.onSuccess((CommonResponse)value);
                        return Unit.INSTANCE;
                    }

                    public final void onSuccess(CommonResponse it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        MachineBoundRecordActivity.this.dismissLoadingDialog();
                        // The response result is cast to a List. A null result leaves the
                        // adapter's current data in place, so on the first load the empty list and
                        // its empty view remain.
                        List result = (List)it.getResult();
                        if (result != null) {
                            MachineBoundRecordAdapter recordAdapter = MachineBoundRecordActivity.getAdapter(MachineBoundRecordActivity.this);
                            if (recordAdapter != null) {
                                // setNewData replaces the whole contents rather than appending.
                                recordAdapter.setNewData(result);
                            }
                        }

                    }
                }));
                $receiver.setErrorListener((Function1)(new Function1() {
                    @Override
                    public Object invoke(Object value) {
                        this.onError((ApiException)value);
                        return Unit.INSTANCE;
                    }

                    public final void onError(ApiException e) {
                        MachineBoundRecordActivity.this.dismissLoadingDialog();
                        // A null exception only dismisses the dialog. Otherwise the toast text is
                        // the exception's toString.
                        if (e != null) {
                            String message = e.toString();
                            if (message == null) {
                                return;
                            }

                            Toast toast = Toast.makeText(MachineBoundRecordActivity.this, message, Toast.LENGTH_SHORT);
                            toast.show();
                            Intrinsics.checkExpressionValueIsNotNull(toast, "Toast\n        .makeText(…         show()\n        }");
                        }

                    }
                }));
            }
        }));
    }

    @Override
    public void initData() {
    }

    private HashMap hiddenViews;

    /**
     * The map is created on first lookup and keyed by view id. A lookup that finds no view stores
     * null, and because get then returns null, the next call searches the hierarchy again.
     */
    @Override
    public View findViewCached(int id) {
        if (this.hiddenViews == null) {
            this.hiddenViews = new HashMap<>();
        }
        View view = (View) this.hiddenViews.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.hiddenViews.put(id, view);
        }
        return view;
    }
}
