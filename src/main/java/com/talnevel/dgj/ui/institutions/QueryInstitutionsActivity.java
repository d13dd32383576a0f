/*
 * Shows a list of related institutions and lets the user pick one to return to the caller.
 * readIntentExtras sets the title, reads the current org id and a checkType from the launching
 * intent, then creates QueryInstitutionsPresenter and starts its request. initViews attaches
 * QueryInstitutionsAdapter to the institutions list, and initData installs the click handler. The
 * presenter's results arrive in showInstitutions, which appends them to the list and refreshes the
 * adapter.
 */
package com.talnevel.dgj.ui.institutions;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.talnevel.dgj.R;
import com.talnevel.dgj.adapter.QueryInstitutionsAdapter;
import com.talnevel.dgj.entity.response.Institutions;
import com.talnevel.dgj.ui.base.UenBaseActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public final class QueryInstitutionsActivity
        extends UenBaseActivity implements QueryInstitutionsContract.QueryInstitutionsView {
    public static final QueryInstitutionsActivity.Companion companion = new QueryInstitutionsActivity.Companion((DefaultConstructorMarker) null);
    private QueryInstitutionsAdapter adapter;
    /**
     * Passed to the adapter in initViews; showInstitutions adds to this list and onDestroy clears
     * it.
     */
    private List<Institutions> institutions = new ArrayList<>();
    private QueryInstitutionsContract.QueryInstitutionsPresenterContract presenter;
    /**
     * Id of the institution the caller already has; clicking that same institution does nothing,
     * and the adapter receives this id on each refresh.
     */
    private String orgId;
    /**
     * Read from the "checkType" extra, defaulting to 0 when absent; decides what a click does in
     * initData.
     */
    private int checkType;
    private HashMap viewCache;

    @Override
    public View findViewCached(int i) {
        if (this.viewCache == null)
            this.viewCache = new HashMap();

        View view = (View) this.viewCache.get(i);
        if (view == null) {
            view = this.findViewById(i);
            this.viewCache.put(i, view);
        }

        return view;
    }

    @Override
    public void readIntentExtras() {
        TextView titleView = (TextView) this.findViewCached(R.id.tvCenter);
        Intrinsics.checkExpressionValueIsNotNull(titleView, "tvCenter");
        titleView.setText((CharSequence) "关联机构");
        Intent intent = this.getIntent();

        if (intent != null) {
            // With no intent, orgId stays null and checkType stays 0.
            orgId = intent.getStringExtra("org_id");
            checkType = intent.getIntExtra("checkType", 0);
        }

        // The request starts here; if showInstitutions runs while adapter is still null, the items
        // still go into the list and the adapter calls are skipped.
        this.presenter = (QueryInstitutionsContract.QueryInstitutionsPresenterContract) (new QueryInstitutionsPresenter((QueryInstitutionsContract.QueryInstitutionsView) this, this));
        QueryInstitutionsContract.QueryInstitutionsPresenterContract presenter = this.presenter;
        if (presenter != null) {
            presenter.start();
        }
    }

    @Override
    public void initViews() {
        RecyclerView recyclerView = (RecyclerView) this.findViewCached(R.id.queryRecyclerView);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "queryRecyclerView");
        recyclerView.setLayoutManager((RecyclerView.LayoutManager) (new LinearLayoutManager((Context) this)));
        // The adapter is built on this activity's institutions list instance, which
        // showInstitutions later fills before calling notifyDataSetChanged.
        this.adapter = new QueryInstitutionsAdapter(institutions);
        recyclerView = (RecyclerView) this.findViewCached(R.id.queryRecyclerView);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "queryRecyclerView");
        recyclerView.setAdapter((RecyclerView.Adapter) this.adapter);
    }

    @Override
    public void initData() {
        QueryInstitutionsAdapter adapter = this.adapter;
        if (adapter != null) {
            adapter.setItemClickListener((QueryInstitutionsAdapter.InstitutionSelectListener) (new QueryInstitutionsAdapter.InstitutionSelectListener() {
                @Override
                public void onItemClick(int position, Institutions institutions) {
                    // A click on the institution whose org id equals orgId is ignored; two null
                    // ids also count as equal, so a null item with no orgId returns here too.
                    if (Intrinsics.areEqual(institutions != null ? institutions.getOrgId() : null, QueryInstitutionsActivity.this.orgId)) {
                        return;
                    }

                    // Only type 0 sets a result and closes the screen; type 1 and any other value
                    // return without changing anything.
                    switch (checkType) {
                        case 0:
                            Intent intent = new Intent();
                            intent.putExtra("orgId", institutions != null ? institutions.getOrgId() : null);
                            intent.putExtra("orgName", institutions != null ? institutions.getOrgName() : null);
                            intent.putExtra("relationType", institutions != null ? institutions.getRelationType() : null);
                            intent.putExtra("orgNo", institutions != null ? institutions.getOrgCode() : null);
                            // -1 is Activity.RESULT_OK; the caller receives orgId, orgName,
                            // relationType, and orgNo taken from the item's orgCode.
                            QueryInstitutionsActivity.this.setResult(-1, intent);
                            QueryInstitutionsActivity.this.finish();
                            break;

                        case 1:
                            if (Intrinsics.areEqual(institutions != null ? institutions.getRelationType() : null, "01"))
                                return;
                            break;

                        default:
                            return;

                    }
                }
            }));
        }
    }

    @Override
    public void showLoading() {
        // Shows the base activity's loading dialog with its default arguments.
        UenBaseActivity.showLoadingDialog$default(this, null, 1, null);
    }

    @Override
    public void hideLoading() {
        this.dismissLoadingDialog();
    }

    @Override
    public void showToast(String msg) {
        // A null message shows no toast.
        if (msg != null) {
            Toast toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
            toast.show();
            Intrinsics.checkExpressionValueIsNotNull(toast, "Toast\n        .makeText(\u2026         show()\n        }");
        }
    }

    @Override
    public void showInstitutions(List<Institutions> it) {
        // A null list or an empty list changes nothing.
        Boolean notEmpty = it != null ? !it.isEmpty() : false;
        boolean hasItems;

        if (notEmpty == null)
            Intrinsics.throwNpe();

        hasItems = notEmpty.booleanValue();
        if (hasItems) {
            // Items are appended, never replaced, so each successful call grows the list.
            this.institutions.addAll((Collection) it);
            QueryInstitutionsAdapter adapter = this.adapter;
            // The adapter gets the current orgId before it redraws.
            if (adapter != null)
                adapter.setOrgId(this.orgId);

            adapter = this.adapter;
            if (adapter != null)
                adapter.notifyDataSetChanged();

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the list after the base class has finished destroying the activity.
        List<Institutions> list = this.institutions;

        if (!list.isEmpty())
            this.institutions.clear();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.institution_activity_query;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
