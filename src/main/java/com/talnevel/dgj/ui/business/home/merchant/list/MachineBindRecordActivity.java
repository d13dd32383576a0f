/*
 * Lists the device binding records of one shop. It reads the shop id and name from the Intent,
 * shows the name, sets up a RecyclerView with MachineBindRecordAdapter, and asks a merchant
 * service for the records. initViews must run before initData, because setupRecyclerView creates
 * the adapter that initData attaches its click listener to; while adapter is null, no listener is
 * set. The request's callbacks show and dismiss a loading dialog, replace the adapter's data on
 * success, and toast the error on failure.
 */
package com.talnevel.dgj.ui.business.home.merchant.list;

import com.talnevel.dgj.R;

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
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.talnevel.dgj.adapter.MachineBindRecordAdapter;
import com.talnevel.dgj.core.net.exception.ApiException;
import com.talnevel.dgj.core.callback.CallbackAdapter;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.request.MerchantBindRecordRequest;
import com.talnevel.dgj.entity.response.MerchantBindRecordResponse;
import com.talnevel.dgj.service.api.MerchantService;
import com.talnevel.dgj.service.api.MerchantApiImpl;
import com.talnevel.dgj.ui.base.UenBaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * describe: 绑定记录
 */
public final class MachineBindRecordActivity extends UenBaseActivity {
    static final KProperty[] propertyDelegates = {(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MachineBindRecordActivity.class), "mModel", "getMModel()Lcom/talnevel/dgj/service/model/IMerchantModel;"))};
    public static final MachineBindRecordActivity.Companion companion = new MachineBindRecordActivity.Companion((DefaultConstructorMarker)null);

    @Override
    public void readIntentExtras() {
        // Missing extras become empty strings. With a null Intent both fields stay null and are
        // used that way by initViews and loadRecords.
        Intent intent = this.getIntent();
        if (intent != null) {
            String shopIdExtra = intent.getStringExtra("shopId");
            this.shopId = shopIdExtra == null ? "" : shopIdExtra;
            String shopNameExtra = intent.getStringExtra("shopName");
            this.shopName = shopNameExtra == null ? "" : shopNameExtra;
        }

    }

    @Override
    public void initViews() {
        TextView textView;
        if ((textView = (TextView)this.findViewCached(com.talnevel.dgj.R.id.tvCenter)) != null) {
            textView.setText((CharSequence)"绑定记录");
        }

        // Shown after a fixed label; a missing tvShopName is tolerated here.
        textView = (TextView)this.findViewCached(com.talnevel.dgj.R.id.tvShopName);
        if (textView != null) {
            textView.setText((CharSequence)("商户名称：" + this.shopName));
        }
        // The adapter has to exist before loadRecords can deliver data to it, and before initData
        // attaches the click listener.
        this.setupRecyclerView();
        this.loadRecords();
    }

    @Override
    public void initData() {
        MachineBindRecordAdapter recordAdapter;
        if ((recordAdapter = this.adapter) != null) {
            recordAdapter.setOnItemClickListener((BaseQuickAdapter.OnItemClickListener)(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public final void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                    // The field is read again at click time, so the adapter current at that moment
                    // is the one queried for the tapped item.
                    MachineBindRecordAdapter currentAdapter = MachineBindRecordActivity.this.adapter;
                    if (currentAdapter != null) {
                        MerchantBindRecordResponse record;
                        if ((record = (MerchantBindRecordResponse)currentAdapter.getItem(position)) != null) {
                            // Opens MachineBoundRecordActivity, passing the tapped record's devNo
                            // and activityType as Intent extras.
                            org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(MachineBindRecordActivity.this, MachineBoundRecordActivity.class, new Pair[]{TuplesKt.to("devNo", record.getDevNo()), TuplesKt.to("activityType", record.getActivityType())});
                        }
                    }

                }
            }));
        }

    }

    @Override
    protected int getLayoutId() {
        return com.talnevel.dgj.R.layout.activity_machine_bind_record;
    }

    public final void setupRecyclerView() {
        RecyclerView recyclerView;
        if ((recyclerView = (RecyclerView)this.findViewCached(com.talnevel.dgj.R.id.rvBindRecord)) != null) {
            recyclerView.setLayoutManager((RecyclerView.LayoutManager)(new LinearLayoutManager((Context)this)));
        }

        // Starts with an empty list, so the empty view shows until loadRecords delivers data.
        this.adapter = new MachineBindRecordAdapter(new ArrayList());
        MachineBindRecordAdapter recordAdapter;
        if ((recordAdapter = this.adapter) != null) {
            RecyclerView listView = (RecyclerView)this.findViewCached(com.talnevel.dgj.R.id.rvBindRecord);
            // The empty-view layout is inflated against the RecyclerView's parent. If the
            // RecyclerView is missing, the parent passed is null.
            recordAdapter.setEmptyView(com.talnevel.dgj.R.layout.common_view_empty, (ViewGroup)(listView != null ? (ViewGroup)listView.getParent() : null));
        }

        recyclerView = (RecyclerView)this.findViewCached(com.talnevel.dgj.R.id.rvBindRecord);
        if (recyclerView != null) {
            recyclerView.setAdapter((RecyclerView.Adapter)this.adapter);
        }
    }

    public final void loadRecords() {
        // The first request field is the fixed string "1"; the second is the shop id from the
        // Intent.
        this.getMModel().queryMerchantBindRecords(new MerchantBindRecordRequest("1", this.shopId), (Function1)(new Function1() {
            public Object invoke(Object callback) {
                this.configure((CallbackAdapter)callback);
                return Unit.INSTANCE;
            }

            public final void configure(CallbackAdapter receiver) {
                Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
                receiver.setStartListener((Function1)(new Function1() {
                    public Object invoke(Object disposable) {
                        this.onStart((io.reactivex.disposables.Disposable)disposable);
                        return Unit.INSTANCE;
                    }

                    public final void onStart(io.reactivex.disposables.Disposable it) {
                        UenBaseActivity.showLoadingDialog$default(MachineBindRecordActivity.this, (String)null, 1, (Object)null);
                    }
                }));
                receiver.setSuccessListener((Function1)(new Function1() {
                    public Object invoke(Object response) {
                        this.onSuccess((CommonResponse)response);
                        return Unit.INSTANCE;
                    }

                    public final void onSuccess(CommonResponse it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        MachineBindRecordActivity.this.dismissLoadingDialog();
                        List records;
                        // setNewData replaces the whole list; a null result keeps whatever the
                        // adapter already shows.
                        if ((records = (List)it.getResult()) != null) {
                            MachineBindRecordAdapter currentAdapter = MachineBindRecordActivity.this.adapter;
                            if (currentAdapter != null) {
                                currentAdapter.setNewData(records);
                            }
                        }

                    }
                }));
                receiver.setErrorListener((Function1)(new Function1() {
                    public Object invoke(Object error) {
                        this.onError((ApiException)error);
                        return Unit.INSTANCE;
                    }

                    public final void onError(ApiException e) {
                        MachineBindRecordActivity.this.dismissLoadingDialog();
                        String message;
                        // Only a non-null exception produces a toast, and its toString() is the
                        // text shown.
                        if (e != null && (message = e.toString()) != null) {
                            MachineBindRecordActivity activity = MachineBindRecordActivity.this;
                            Intrinsics.checkExpressionValueIsNotNull(message, "e");
                            Context context = (Context)activity;
                            CharSequence content = (CharSequence)message;
                            Toast toast = Toast.makeText(context, content, Toast.LENGTH_SHORT);
                            toast.show();
                            Intrinsics.checkExpressionValueIsNotNull(toast, "Toast\n        .makeText(…         show()\n        }");
                        }

                    }
                }));
            }
        }));
    }

    /**
     * Returns the merchant service, built on the first call by mModelLazy and reused on every
     * later call.
     */
    private final MerchantService getMModel() {
        Lazy lazy = this.mModelLazy;
        KProperty property = propertyDelegates[0];
        return (MerchantService)lazy.getValue();
    }

    /**
     * Creates viewCache on first use, and returns the stored view on a hit. An id whose lookup
     * returned null is looked up again on the next call, because the stored null reads as a miss.
     */
    @Override
    public View findViewCached(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view;
        if ((view = (View)this.viewCache.get(viewId)) == null) {
            view = this.findViewById(viewId);
            this.viewCache.put(viewId, view);
        }

        return view;
    }

    private HashMap viewCache;
    private String shopId;
    private String shopName;
    /**
     * Kotlin's default synchronized lazy, so the service is built once. The service receives this
     * activity as its LifecycleProvider.
     */
    private final Lazy mModelLazy = LazyKt.lazy((Function0)(new Function0() {
        public Object invoke() {
            return this.createService();
        }

        public final MerchantApiImpl createService() {
            return new MerchantApiImpl((LifecycleProvider)MachineBindRecordActivity.this);
        }
    }));
    /**
     * Set by setupRecyclerView and null before that; both the click listener setup and the success
     * callback check for null.
     */
    private MachineBindRecordAdapter adapter;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
