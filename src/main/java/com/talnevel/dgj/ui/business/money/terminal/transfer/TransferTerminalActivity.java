/*
 * Builds and submits an order that moves terminals between the logged-in org and a chosen agent
 * org. The direction comes from the transfer_type extra: 1 means transfer out, and any other value
 * means recall. The user picks an agent with request 101 and terminals with request 102. The
 * chosen terminals are grouped by device type into terminalGroups, which feeds the list adapter.
 * Confirming builds a TransferTerminalRequest whose source and target orgs swap with the
 * direction. It then goes to a presenter that is created lazily and reports back through
 * onTransferSuccess.
 */
package com.talnevel.dgj.ui.business.money.terminal.transfer;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talnevel.dgj.R;
import com.talnevel.dgj.R.id;
import com.talnevel.dgj.adapter.TerminalTransferOrderAdapter;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.request.TransferTerminalRequest;
import com.talnevel.dgj.entity.request.UserInfo;
import com.talnevel.dgj.entity.response.TerminalsInOrgResponse;
import com.talnevel.dgj.entity.response.TransferAgentsResponse;
import com.talnevel.dgj.entity.response.TransferTerminal;
import com.talnevel.dgj.service.support.SessionCache;
import com.talnevel.dgj.ui.base.UenBaseActivity;
import com.talnevel.dgj.util.ext.DrawableUtils;
import com.talnevel.dgj.util.ext.ContextKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.anko.internals.AnkoInternals;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TransferTerminalActivity
				extends UenBaseActivity
				implements View.OnClickListener, TransferTerminalContract.TransferTerminalView {
    /**
     * Holder object with no members.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * The presenter is built on its first getPresenter call, with this activity as both view and
     * base activity.
     */
    private final Lazy presenter$delegate;
    /**
     * Stays null until setupRecyclerView runs from initViews.
     */
    private TerminalTransferOrderAdapter adapter;
    /**
     * Given to the adapter at setup, then only cleared and refilled in place and never reassigned.
     */
    private ArrayList<TransferTerminal> terminalGroups;
    /**
     * Null until a request 102 result arrives. It holds the selection exactly as returned.
     */
    private List<TerminalsInOrgResponse> selectedTerminals;
    /**
     * Set from each request 101 result, and set back to null if that result lacks the extra.
     */
    private TransferAgentsResponse selectedAgent;
    /**
     * Only the value 1 selects transfer-out wording and the "1" direction code; every other value
     * selects recall and "-1".
     */
    private int transferType = 1;
    private HashMap $$_viewCache;

    /**
     * The first call here builds the presenter; later calls return the same instance.
     */
    private TransferTerminalContract.TransferTerminalPresenter getPresenter() {
        Lazy presenterLazy = this.presenter$delegate;
        return (TransferTerminalContract.TransferTerminalPresenter) presenterLazy.getValue();
    }

    @Override
    public void readIntentExtras() {
        Intent intent = this.getIntent();

        if (intent != null) {
            // Falls back to 1 when the extra is absent, and the field keeps its default of 1 when
            // there is no intent.
            this.transferType = intent.getIntExtra("transfer_type", 1);
        }
    }

    @Override
    public void initViews() {
        TextView tvCenter = (TextView) this._$_findCachedViewById(id.tvCenter);
        // Each label below is picked by transferType == 1, so an unexpected value shows recall
        // wording.
        String title = this.transferType == 1 ? "调拨单" : "机具回调";
        tvCenter.setText((CharSequence) title);
        TextView tvRight = (TextView) this._$_findCachedViewById(id.tvRight);
        title = this.transferType == 1 ? "调拨记录" : "回调记录";
        tvRight.setText((CharSequence) title);
        TextView tvTransferType = (TextView) this._$_findCachedViewById(id.tvTransferType);
        title = this.transferType == 1 ? "调出" : "回调";
        tvTransferType.setText((CharSequence) title);
        TextView tvSelectAgentLeft = (TextView) this._$_findCachedViewById(id.tvSelectAgentLeft);
        title = this.transferType == 1 ? "选择调拨对象" : "选择回调对象";
        tvSelectAgentLeft.setText((CharSequence) title);
        TextView tvSelectTerminalLeft = (TextView) this._$_findCachedViewById(id.tvSelectTerminalLeft);
        title = this.transferType == 1 ? "选择调拨机具" : "选择回调机具";
        tvSelectTerminalLeft.setText((CharSequence) title);
        ((TextView) this._$_findCachedViewById(id.tvTransferType)).setTextColor(ContextKt.getColor((Context) this,
                this.transferType == 1 ? R.color.terminal_transfer_out : R.color.terminal_transfer_in));
        TextView typeView = (TextView) this._$_findCachedViewById(id.tvTransferType);
        DrawableUtils.setRightDrawable(typeView, DrawableUtils.getDrawableCompat((Context) this,
                this.transferType == 1 ? R.drawable.transfers_out_arrow : R.drawable.ic_transfer_call_back));
        // The sender name is filled only when every step of the session chain is non-null;
        // otherwise the layout text stays.
        CommonResponse<UserInfo> userResponse = SessionCache.INSTANCE.getUserInfo();
        if (userResponse != null) {
            UserInfo userInfo = userResponse.getResult();
            if (userInfo != null) {
                String orgName = userInfo.getOrgName();
                if (orgName != null) {
                    TextView tvTransfersLeft = (TextView) this._$_findCachedViewById(id.tvTransfersLeft);
                    tvTransfersLeft.setText((CharSequence) orgName);
                }
            }
        }

        // Runs after the labels so the list is bound once the screen is built; until request 102
        // returns, the list is empty.
        this.setupRecyclerView();
    }

    private void setupRecyclerView() {
        final RecyclerView terminalRecycler = (RecyclerView) this._$_findCachedViewById(id.rcvTerminal);
        terminalRecycler.setLayoutManager((RecyclerView.LayoutManager) (new LinearLayoutManager((Context) this)));
        this.adapter = new TerminalTransferOrderAdapter(this.terminalGroups);
        TerminalTransferOrderAdapter transferAdapter = this.adapter;
        if (transferAdapter != null) {
            RecyclerView parent = (RecyclerView) this._$_findCachedViewById(id.rcvTerminal);
            // The empty view is attached to the recycler's parent, which is null if the recycler
            // has no parent.
            transferAdapter.setEmptyView(R.layout.common_view_empty,
                    (ViewGroup) (parent != null ? parent.getParent() : null));
        }

        RecyclerView recycler = (RecyclerView) this._$_findCachedViewById(id.rcvTerminal);
        recycler.setAdapter((RecyclerView.Adapter) this.adapter);
    }

    @Override
    public void initData() {
        ((RelativeLayout) this._$_findCachedViewById(id.rlSelectObject)).setOnClickListener((View.OnClickListener) this);
        ((RelativeLayout) this._$_findCachedViewById(id.rlSelectTerminal)).setOnClickListener((View.OnClickListener) this);
        ((Button) this._$_findCachedViewById(id.btnConfirmTransfers)).setOnClickListener((View.OnClickListener) this);
        ((TextView) this._$_findCachedViewById(id.tvRight)).setOnClickListener((View.OnClickListener) this);
    }

    @Override
    public void showLoading() {
        // Shows the base class loading dialog without a custom message.
        UenBaseActivity.showLoadingDialog$default(this, (String) null, 1, (Object) null);
    }

    @Override
    public void hideLoading() {
        this.dismissLoadingDialog();
    }

    @Override
    public void showToast(@Nullable String msg) {
        if (msg != null) {
            Toast toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    @Override
    public void onTransferSuccess() {
        Toast.makeText(this.getApplication(), "调拨成功", Toast.LENGTH_SHORT).show();
        // -1 is Activity.RESULT_OK, so the launching screen sees a success before this one closes.
        this.setResult(-1);
        this.finish();
    }

    /**
     * Checks run in order: terminals first, then agent, then session org; a missing session org
     * returns with no message. Example: type 1, session org A, agent org B gives source A, target
     * B, direction "1". Any other type gives source B, target A, direction "-1".
     */
    private void submitTransfer() {
        List<TerminalsInOrgResponse> terminals = this.selectedTerminals;
        if (terminals != null && !terminals.isEmpty()) {
            if (this.selectedAgent == null) {
                Toast.makeText(this, "调拨对象为空", Toast.LENGTH_SHORT).show();
                return;
            }

            CommonResponse<UserInfo> userResponse = SessionCache.INSTANCE.getUserInfo();
            if (userResponse != null) {
                UserInfo userInfo = userResponse.getResult();
                if (userInfo != null) {
                    String orgId = userInfo.getOrgId();
                    if (orgId != null) {
                        // Sends only device numbers, in selection order; the grouping by type is
                        // for display only.
                        ArrayList<String> devNoList = new ArrayList<>();
                        for (TerminalsInOrgResponse item : terminals) {
                            devNoList.add(item.getDevNo());
                        }

                        String targetOrgId;
                        if (this.transferType == 1) {
                            TransferAgentsResponse agent = this.selectedAgent;
                            targetOrgId = agent != null ? agent.getOrgId() : null;
                        } else {
                            targetOrgId = orgId;
                        }

                        String sourceOrgId = orgId;
                        if (this.transferType != 1) {
                            TransferAgentsResponse agent = this.selectedAgent;
                            sourceOrgId = agent != null ? agent.getOrgId() : null;
                        }

                        TransferTerminalRequest request = new TransferTerminalRequest(
                                sourceOrgId == null ? "" : sourceOrgId, targetOrgId, (List) devNoList,
                                this.transferType == 1 ? "1" : "-1");

                        this.getPresenter().submitTransfer(request);
                    }
                }
            }
            // Also reached when session info is missing, so no toast is shown in that case.
            return;
        }

        // Reached when no terminals were chosen or the chosen list is empty.
        Toast.makeText(this, "未选择调拨机具", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(@Nullable View v) {
        // Clicks are told apart by comparing the clicked view with the cached views; a click on
        // any other view does nothing.
        if (Intrinsics.areEqual(v, (Button) this._$_findCachedViewById(id.btnConfirmTransfers))) {
            this.submitTransfer();
        } else if (Intrinsics.areEqual(v, (RelativeLayout) this._$_findCachedViewById(id.rlSelectObject))) {
            // Request code 101 is matched by the agent branch in onActivityResult.
            AnkoInternals.internalStartActivityForResult(this, TransfersObjectActivity.class, 101, new Pair[0]);
        } else if (Intrinsics.areEqual(v, (RelativeLayout) this._$_findCachedViewById(id.rlSelectTerminal))) {
            String orgId = null;

            // Terminals are listed from the org that gives them up: the own org when sending out,
            // the agent org when recalling. So in recall mode an agent must be picked first.
            if (this.transferType == 1) {
                CommonResponse<UserInfo> userResponse = SessionCache.INSTANCE.getUserInfo();
                if (userResponse != null) {
                    UserInfo userInfo = userResponse.getResult();
                    if (userInfo != null) {
                        orgId = userInfo.getOrgId();
                    }
                }
            } else {
                TransferAgentsResponse agent = this.selectedAgent;
                if (agent != null) {
                    orgId = agent.getOrgId();
                }
            }

            CharSequence orgIdText = (CharSequence) orgId;
            // A null or empty org id shows a prompt and opens nothing.
            if (orgIdText == null || orgIdText.length() == 0) {
                Toast.makeText(this, "请先选择调拨对象", Toast.LENGTH_SHORT).show();
            } else {
                Pair[] extras = new Pair[2];
                extras[0] = new Pair("org_id", orgId);
                String title;
                if (this.transferType == 1) {
                    title = "选择调拨机具";
                } else {
                    title = "选择回调机具";
                }

                extras[1] = new Pair("title", title);
                // Request code 102 is matched by the terminal branch in onActivityResult.
                AnkoInternals.internalStartActivityForResult(this, TerminalSelectActivity.class, 102, extras);
            }
        } else if (Intrinsics.areEqual(v, (TextView) this._$_findCachedViewById(id.tvRight))) {
            Pair[] extras = new Pair[1];
            String type;
            if (this.transferType == 1) {
                // Uses the same direction codes as the submitted request, so the record screen
                // lists the same kind of transfer.
                type = "1";
            } else {
                type = "-1";
            }

            extras[0] = new Pair("type", type);
            AnkoInternals.internalStartActivity(this, TransferRecordActivity.class, extras);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK is handled; a cancelled pick keeps the earlier selection.
        if (resultCode == -1) {
            switch (requestCode) {
                case 101: {
                    TransferAgentsResponse res = null;
                    if (data != null) {
                        res = (TransferAgentsResponse) data.getParcelableExtra("transfer_agent");
                    }

                    // The agent is replaced even with null, and in that case the name labels keep
                    // their old text.
                    this.selectedAgent = res;
                    TransferAgentsResponse agent = this.selectedAgent;
                    if (agent != null) {
                        TextView tvSelectAgent = (TextView) this._$_findCachedViewById(id.tvSelectAgent);
                        tvSelectAgent.setText((CharSequence) agent.getOrgName());
                        TextView tvTransfersRight = (TextView) this._$_findCachedViewById(id.tvTransfersRight);
                        tvTransfersRight.setText((CharSequence) agent.getOrgName());
                    }

                    this.updateConfirmButton();
                    break;
                }
                case 102: {
                    // Replaces the earlier selection rather than adding to it.
                    this.selectedTerminals = (List) (data != null ? data.getParcelableArrayListExtra("terminal_list") : null);
                    // Device numbers grouped by device type, in selection order
                    Map<String, ArrayList<String>> terminals = new LinkedHashMap<>();
                    List<TerminalsInOrgResponse> selected = this.selectedTerminals;
                    if (selected != null) {
                        for (TerminalsInOrgResponse item : selected) {
                            String deviceTypeName = item.getDeviceTypeName();
                            String devNo = item.getDevNo();
                            // Entries with a null or empty type share one placeholder group.
                            // Example: (T1,"POS"), (T2,""), (T3,"POS") gives POS:[T1,T3], then
                            // placeholder:[T2].
                            if (deviceTypeName == null || deviceTypeName.length() == 0) {
                                deviceTypeName = "未知类型";
                            }

                            if (!terminals.containsKey(deviceTypeName)) {
                                terminals.put(deviceTypeName, new ArrayList<>());
                            }

                            ArrayList<String> devNoList = terminals.get(deviceTypeName);
                            if (devNoList != null) {
                                devNoList.add(devNo);
                            }
                        }
                    }

                    TextView tvTransfersNum = (TextView) this._$_findCachedViewById(id.tvTransfersNum);
                    List<TerminalsInOrgResponse> devNos = this.selectedTerminals;
                    StringBuilder countText = new StringBuilder().append('(');
                    // Shows the raw selection size, such as "(3)", or "(0)" when nothing came
                    // back.
                    countText.append(devNos != null ? devNos.size() : 0).append(')');
                    tvTransfersNum.setText((CharSequence) countText.toString());
                    // Refilled in place so the adapter's list object stays the same before
                    // notifyDataSetChanged.
                    this.terminalGroups.clear();

                    for (Map.Entry<String, ArrayList<String>> entry : terminals.entrySet()) {
                        String typeName = entry.getKey();
                        ArrayList<String> devIds = entry.getValue();
                        this.terminalGroups.add(new TransferTerminal(typeName, (List) devIds));
                    }

                    // When there are no groups, the summary text keeps its earlier value.
                    if (!this.terminalGroups.isEmpty()) {
                        List<String> firstDevNos = this.terminalGroups.get(0).getDevNos();
                        int firstCount = firstDevNos != null ? firstDevNos.size() : 0;
                        // A single group with at most one device shows just that number. Anything
                        // larger shows the first number plus "...", such as "T1..." for the
                        // example above.
                        if (this.terminalGroups.size() <= 1 && firstCount <= 1) {
                            if (firstCount > 0) {
                                TextView tvSelectTerminal = (TextView) this._$_findCachedViewById(id.tvSelectTerminal);
                                tvSelectTerminal.setText((CharSequence) String.valueOf(firstDevNos.get(0)));
                            }
                        } else {
                            TextView tvSelectTerminal = (TextView) this._$_findCachedViewById(id.tvSelectTerminal);
                            String firstDevNo = firstDevNos != null ? firstDevNos.get(0) : null;
                            tvSelectTerminal.setText((CharSequence) new StringBuilder().append(firstDevNo).append("...").toString());
                        }
                    }

                    TerminalTransferOrderAdapter transferAdapter = this.adapter;
                    if (transferAdapter != null) {
                        transferAdapter.notifyDataSetChanged();
                    }

                    this.updateConfirmButton();
                    break;
                }
                default:
                    break;
            }
        }

    }

    private void updateConfirmButton() {
        Button btnConfirmTransfers = (Button) this._$_findCachedViewById(id.btnConfirmTransfers);
        // Enabled only with an agent chosen and at least one device group, which is also why both
        // request results call this method.
        btnConfirmTransfers.setEnabled(this.selectedAgent != null && this.terminalGroups.size() > 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_transfer_terminal;
    }

    /**
     * Finds each view once and caches it. A lookup that returns null is stored as null and simply
     * tried again on the next call.
     */
    public View _$_findCachedViewById(int viewId) {
        if (this.$$_viewCache == null) {
            this.$$_viewCache = new HashMap();
        }

        // The int id is autoboxed to an Integer key for the HashMap.
        View view = (View) this.$$_viewCache.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            this.$$_viewCache.put(viewId, view);
        }

        return view;
    }

    public TransferTerminalActivity() {
        super();
        class PresenterInitializer extends Lambda implements Function0 {
            @NotNull
            @Override
            public TransferTerminalPresenterImpl invoke() {
                return new TransferTerminalPresenterImpl((TransferTerminalContract.TransferTerminalView) TransferTerminalActivity.this, (UenBaseActivity) TransferTerminalActivity.this);
            }

            PresenterInitializer() {
                super(0);
            }
        }

        // Only the initializer is made here; the presenter itself is created when first needed.
        this.presenter$delegate = LazyKt.lazy((Function0) (new PresenterInitializer()));
        // Set here so the list exists before initViews gives it to the adapter.
        this.terminalGroups = new ArrayList<>();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

}
