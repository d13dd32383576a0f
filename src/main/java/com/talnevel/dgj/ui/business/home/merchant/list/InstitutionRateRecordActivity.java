/*
 * Lists the settlement-rate change history for one organization. It reads class, id and name from
 * the launching intent, labels the header by organization class, loads the records from the
 * institution service and shows them in a RecyclerView. Tapping a row opens the details screen
 * with the same three extras plus that row's time. readIntentExtras must run before initViews,
 * because initViews reads name and orgClass and requestRecords reads orgId. initData must run
 * after initViews, because it attaches its click listener to the adapter that setupRecyclerView
 * creates.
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
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talnevel.dgj.R;
import com.talnevel.dgj.adapter.InstitutionRateRecordAdapter;
import com.talnevel.dgj.core.callback.CallbackAdapter;
import com.talnevel.dgj.entity.common.CommonOrgIdReq;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.response.InstitutionRateRecordResponse;
import com.talnevel.dgj.service.api.InstitutionService;
import com.talnevel.dgj.service.api.InstitutionServiceImpl;
import com.talnevel.dgj.ui.base.UenBaseActivity;

import org.jetbrains.anko.internals.AnkoInternals;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * [UenBaseActivity] 修改结算费率记录
 */
public final class InstitutionRateRecordActivity
    extends UenBaseActivity {

    /**
     * IntentArgs has no members and a private constructor, so this is its only instance and it
     * carries no state.
     */
    public static final IntentArgs Companion = new IntentArgs();

    /**
     * Maps view ids to views; it is created on the first findViewCached call rather than at
     * construction.
     */
    private HashMap<Integer, View> _$_findViewCache;

    /**
     * These three stay null only when the activity has no intent; otherwise readIntentExtras turns
     * any missing extra into an empty string.
     */
    private String orgClass;
    private String orgId;
    private String name;

    private InstitutionRateRecordAdapter adapter;

    /**
     * The service is built with this activity on the first getIModel call and then reused.
     */
    private final Lazy<InstitutionService> iModel$delegate = LazyKt.lazy(new Function0<InstitutionService>() {
        @Override
        public InstitutionService invoke() {
            return new InstitutionServiceImpl(InstitutionRateRecordActivity.this);
        }
    });

    @Override
    public final void readIntentExtras() {
        final Intent intent = getIntent();
        if (intent != null) {
            orgClass = intent.getStringExtra("class");
            // A missing extra becomes "", so requestRecords still sends a request, with an empty
            // id, instead of skipping it.
            orgClass = orgClass == null ? "" : orgClass;
            orgId = intent.getStringExtra("id");
            orgId = orgId == null ? "" : orgId;
            name = intent.getStringExtra("name");
            name = name == null ? "" : name;
        }
    }

    @Override
    public final void initViews() {
        final TextView textView = (TextView) findViewCached(R.id.tvCenter);
        if (textView != null) {
            textView.setText("结算费率修改记录");
        }

        final TextView tvOrgName = (TextView) findViewCached(R.id.tvOrgName);
        tvOrgName.setText(name);

        // The label depends on whether the record belongs to an institution or a direct branch
        final String str = orgClass;
        // For example, orgClass "直营" takes the second hash branch, passes equals and sets the
        // label to "直营名称". Any other value, including "", sets no text, so the layout's own label
        // stays.
        if (str != null) {
            final int hashCode = str.hashCode();
            if (hashCode == 845706) {
                if (str.equals("机构")) {
                    final TextView tvOrgNameLabel = (TextView) findViewCached(R.id.tvOrgNameLabel);
                    tvOrgNameLabel.setText("机构名称");
                }
            } else if (hashCode == 977841) {
                if (str.equals("直营")) {
                    final TextView tvOrgNameLabel2 = (TextView) findViewCached(R.id.tvOrgNameLabel);
                    tvOrgNameLabel2.setText("直营名称");
                }
            }
        }
        // setupRecyclerView must come first, because the response handler fills the adapter it
        // creates.
        setupRecyclerView();
        requestRecords();
    }

    private final void setupRecyclerView() {
        final RecyclerView recyclerView = (RecyclerView) findViewCached(R.id.rvRateRecord);
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager((Context) this));
        }

        // The adapter starts with an empty list, so the common_view_empty view shows until the
        // records arrive or if none come back.
        adapter = new InstitutionRateRecordAdapter(new ArrayList<>());
        InstitutionRateRecordAdapter institutionRateRecordAdapter = adapter;
        if (institutionRateRecordAdapter != null) {
            final RecyclerView recyclerView1 = (RecyclerView) findViewCached(R.id.rvRateRecord);
            // The empty view is inflated against the RecyclerView's parent; if the RecyclerView is
            // missing, null is passed as the parent.
            institutionRateRecordAdapter.setEmptyView(R.layout.common_view_empty, (ViewGroup)(recyclerView1 != null ? recyclerView1.getParent() : null));
        }

        final RecyclerView recyclerView2 = (RecyclerView) findViewCached(R.id.rvRateRecord);
        if (recyclerView2 != null) {
            recyclerView2.setAdapter(adapter);
        }
    }

    @Override
    public final void initData() {
        InstitutionRateRecordAdapter adapter2 = adapter;
        if (adapter2 != null) {
            adapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                    // The adapter field is read again at click time, so a later adapter
                    // replacement would be picked up here.
                    InstitutionRateRecordAdapter recordAdapter = adapter;
                    if (recordAdapter != null) {
                        InstitutionRateRecordResponse item = (InstitutionRateRecordResponse) recordAdapter.getItem(position);
                        if (item != null) {
                            // The details screen gets the same keys this activity reads, plus
                            // "time" taken from the tapped record.
                            AnkoInternals.internalStartActivity(InstitutionRateRecordActivity.this,
                                    InstitutionRateRecordDetailsActivity.class,
                                    new Pair[]{TuplesKt.to("class", orgClass),
                                            TuplesKt.to("id", orgId),
                                            TuplesKt.to("name", name),
                                            TuplesKt.to("time", item.getTime())});
                        }
                    }
                }
            });
        }
    }

    private final void requestRecords() {
        final String str = orgId;
        // orgId is null only when there was no intent; in that case no request is made and the
        // list stays empty.
        if (str != null) {
            final CommonOrgIdReq data = new CommonOrgIdReq(str);
            getIModel().queryInstitutionRateRecords(data,
                    new Function1<CallbackAdapter<CommonResponse<List<InstitutionRateRecordResponse>>>, Unit>() {
                @Override
                public Unit invoke(CallbackAdapter<CommonResponse<List<InstitutionRateRecordResponse>>> callbackAdapter) {
                    callbackAdapter.setStartListener(new Function1<Object, Unit>() {
                        @Override
                        public Unit invoke(Object disposable) {
                            // Mask 1 makes the first parameter use its default value, so the null
                            // passed for it is ignored.
                            UenBaseActivity.showLoadingDialog$default(InstitutionRateRecordActivity.this, null, 1, null);
                            return Unit.INSTANCE;
                        }
                    });
                    callbackAdapter.setSuccessListener(new Function1<CommonResponse<List<InstitutionRateRecordResponse>>, Unit>() {
                        @Override
                        public Unit invoke(CommonResponse<List<InstitutionRateRecordResponse>> response) {
                            // The dialog is dismissed before the data is applied, so it closes
                            // even if applying the records fails later.
                            dismissLoadingDialog();
                            onRecordsLoaded(response);
                            return Unit.INSTANCE;
                        }
                    });
                    callbackAdapter.setErrorListener(new Function1<Object, Unit>() {
                        @Override
                        public Unit invoke(Object error) {
                            dismissLoadingDialog();
                            // A null error becomes a null message, which this class's showToast
                            // drops, so nothing is shown.
                            showToast(error != null ? error.toString() : null);
                            return Unit.INSTANCE;
                        }
                    });
                    return Unit.INSTANCE;
                }
            });
        }
    }

    private final void onRecordsLoaded(final CommonResponse<List<InstitutionRateRecordResponse>> records) {
        if (records != null) {
            InstitutionRateRecordAdapter adapter2 = adapter;
            if (adapter2 != null) {
                // setNewData replaces the whole list with the result rather than appending it to
                // the current rows.
                adapter2.setNewData(records.getResult());
            }
        }
    }

    /**
     * Null messages are skipped without any notice.
     */
    public final void showToast(final String msg) {
        if (msg != null) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    private final InstitutionService getIModel() {
        return iModel$delegate.getValue();
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_institution_rate_record;
    }

    /**
     * A null lookup is cached too, but get then returns null for it, so the next call for that id
     * searches the view tree again.
     */
    @Override
    public View findViewCached(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap<>();
        }
        View view = _$_findViewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            _$_findViewCache.put(id, view);
        }
        return view;
    }

    /**
     * The private constructor means the only IntentArgs instance is the Companion field.
     */
    public static final class IntentArgs {
        private IntentArgs() { }
    }
}
