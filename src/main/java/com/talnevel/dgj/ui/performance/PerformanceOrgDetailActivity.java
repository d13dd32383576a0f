/*
 * Shows one organisation's performance summary: it reads the organisation id and name from the
 * launching intent, builds a paged view with dot indicators, and fills the totals from three
 * requests sent through PerformanceService. Each request shows the loading dialog when it starts
 * and dismisses it when it succeeds or fails. The first request's result is posted on the
 * EventBus, the second fills four summary text views, and the third fills the turnover total. Taps
 * on the summary rows and the right title text open detail screens, passing along the id, the name
 * and whatever statistics have arrived so far. View lookups go through a per-activity cache keyed
 * by resource id.
 */
package com.talnevel.dgj.ui.performance;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.talnevel.dgj.R;
import com.talnevel.dgj.adapter.PerformanceAdapter;
import com.talnevel.dgj.constant.EventCode;
import com.talnevel.dgj.core.callback.CallbackAdapter;
import com.talnevel.dgj.core.net.exception.ApiException;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.eventbus.CommonEvent;
import com.talnevel.dgj.entity.request.OrgPerformanceRequest;
import com.talnevel.dgj.entity.request.PerformanceTotalRequest;
import com.talnevel.dgj.entity.request.SelectAgentTotalAmountRequest;
import com.talnevel.dgj.entity.response.OrgPerformanceResponse;
import com.talnevel.dgj.entity.response.OrgPerformanceStatResponse;
import com.talnevel.dgj.entity.response.SelectAgentTotalAmountResponse;
import com.talnevel.dgj.service.api.PerformanceService;
import com.talnevel.dgj.ui.base.UenBaseActivity;

import org.jetbrains.anko.internals.AnkoInternals;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One activity-level onClick handles every clickable row and the right title text, so new
 * clickable views must be registered in initData and matched in onClick.
 */
public final class PerformanceOrgDetailActivity extends UenBaseActivity implements View.OnClickListener {

    /**
     * The companion holds no members; this static instance is created through the public
     * constructor, which only delegates to the private one.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Indicator dots in pager order: list index i is the dot lit when page i is selected, so the
     * order in which initViews adds them matters.
     */
    private final ArrayList<ImageView> dotViews = new ArrayList<>();

    /**
     * Index of the highlighted dot; set to 0 in initViews and not updated when pages change, since
     * onPageSelected recomputes every dot from the position.
     */
    private int currentDotIndex;

    /**
     * Identifies the organisation for all three requests and every detail screen; stays null if
     * the intent is missing or has no extra, and then no request is sent.
     */
    private String orgId;

    private String orgName ;

    private PerformanceService performanceService;

    /**
     * Latest result of the organisation total request; assigned only when that request succeeds
     * with a non-null result.
     */
    private OrgPerformanceResponse orgPerformance;

    /**
     * Latest statistics response; it is null until the statistics request succeeds, and onClick
     * reads it to fill the extras of the detail screens.
     */
    private OrgPerformanceStatResponse orgPerformanceStat;

    /**
     * Created lazily by findViewCached; maps a resource id to the view found for it.
     */
    private HashMap _$_findViewCache;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    /**
     * Used by the page-change listener so it reads the same list that initViews filled.
     */
    public final ArrayList<ImageView> getDotViews() {
        return this.dotViews;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.performance_activity_org_detail;
    }

    /**
     * With a null intent both fields keep their previous values (null on first launch), which
     * turns the requests in initViews and loadSelectAgentTotalAmount into no-ops.
     */
    @Override
    public void readIntentExtras() {
        Intent intent = this.getIntent();
        if (intent != null) {
            this.orgId = intent.getStringExtra("orgId");
            this.orgName = intent.getStringExtra("orgName");
        }

    }

    /**
     * Uses orgId and orgName, so the intent extras must already have been read; it also creates
     * performanceService, which loadSelectAgentTotalAmount needs.
     */
    @Override
    public void initViews() {
        // Adds the dots first, second and third so that their list indexes match pager positions
        // 0, 1 and 2.
        ArrayList<ImageView> dots = this.dotViews;
        if (dots != null) {
            dots.add((ImageView)this.findViewCached(R.id.dot_first));
        }

        dots = this.dotViews;
        if (dots != null) {
            dots.add((ImageView)this.findViewCached(R.id.dot_second));
        }

        dots = this.dotViews;
        if (dots != null) {
            dots.add((ImageView)this.findViewCached(R.id.dot_thrid));
        }

        // Lights the dot for page 0, the page the pager shows first; the others keep the look
        // given by the layout until a page is selected.
        this.currentDotIndex = 0;
        dots = this.dotViews;
        if (dots != null) {
            ImageView currentDot = dots.get(this.currentDotIndex);
            if (currentDot != null) {
                currentDot.setImageResource(R.drawable.shape_dot_choose);
            }
        }

        ViewPager pager = (ViewPager)this.findViewCached(R.id.vpPerformanceOrgDetail);
        if (pager != null) {
            FragmentManager fragmentManager = this.getSupportFragmentManager();
            // The adapter gets the support fragment manager and the value 2.
            pager.setAdapter(new PerformanceAdapter(fragmentManager, 2));
        }

        ViewPager offscreenPager = (ViewPager)this.findViewCached(R.id.vpPerformanceOrgDetail);
        if (offscreenPager != null) {
            // Keeps up to three pages on each side of the current one alive, so pages are not
            // rebuilt when the user swipes back and forth.
            offscreenPager.setOffscreenPageLimit(3);
        }

        // The title is the organisation name followed by a fixed suffix; the right title text is
        // set to a fixed label that onClick treats as the detail query entry.
        TextView textView = (TextView)this.findViewCached(R.id.tvCenter);
        if (textView != null) {
            StringBuilder title = (new StringBuilder()).append(this.orgName);
            String suffix = "业绩";
            textView.setText(title.append(suffix).toString());
        }

        textView = (TextView)this.findViewCached(R.id.tvRight);
        if (textView != null) {
            String rightText = "详情查询";
            textView.setText(rightText);
        }

        // The service is created before any request and is kept in a field so that
        // loadSelectAgentTotalAmount can reuse it.
        this.performanceService = new PerformanceService(this);
        String id = this.orgId;
        if (id != null) {
            PerformanceService service = this.performanceService;
            if (service != null) {
                // The service receives this function and runs it on its CallbackAdapter; configure
                // registers the start, success and error listeners that the service uses for this
                // request.
                final class OrgPerformanceCallback extends Lambda implements Function1 {
                    OrgPerformanceCallback() {
                        super(1);
                    }

                    @Override
                    public Object invoke(Object receiver) {
                        this.configure((CallbackAdapter)receiver);
                        return Unit.INSTANCE;
                    }

                    public final void configure(CallbackAdapter<CommonResponse<OrgPerformanceResponse>> receiver) {
                        final class OnStart extends Lambda implements Function1 {
                            OnStart() {
                                super(1);
                            }

                            @Override
                            public Object invoke(Object disposable) {
                                this.onStart((io.reactivex.disposables.Disposable)disposable);
                                return Unit.INSTANCE;
                            }

                            /**
                             * Runs when the request is subscribed and shows the loading dialog,
                             * leaving its first argument at the default.
                             */
                            public final void onStart(io.reactivex.disposables.Disposable disposable) {
                                UenBaseActivity.showLoadingDialog$default(PerformanceOrgDetailActivity.this, null, 1, null);
                            }
                        }

                        receiver.setStartListener(new OnStart());
                        final class OnSuccess extends Lambda implements Function1 {
                            OnSuccess() {
                                super(1);
                            }

                            @Override
                            public Object invoke(Object response) {
                                this.onSuccess((CommonResponse)response);
                                return Unit.INSTANCE;
                            }

                            /**
                             * Dismisses the dialog first, then stores the result and posts it on
                             * the default EventBus with CODE_PERFORMANCE_ORG_ and an empty string,
                             * for any subscriber to that event; a null result skips both the store
                             * and the post.
                             */
                            public final void onSuccess(CommonResponse<OrgPerformanceResponse> response) {
                                PerformanceOrgDetailActivity.this.dismissLoadingDialog();
                                OrgPerformanceResponse result = response.getResult();
                                if (result != null) {
                                    PerformanceOrgDetailActivity.this.orgPerformance = result;
                                    EventBus.getDefault().post(new CommonEvent(EventCode.CODE_PERFORMANCE_ORG_, "", result));
                                }

                            }
                        }

                        receiver.setSuccessListener(new OnSuccess());
                        final class OnFailure extends Lambda implements Function1 {
                            OnFailure() {
                                super(1);
                            }

                            @Override
                            public Object invoke(Object error) {
                                this.onFailure((ApiException)error);
                                return Unit.INSTANCE;
                            }

                            /**
                             * On failure only the dialog is dismissed; orgPerformance keeps any
                             * earlier value and nothing is posted.
                             */
                            public final void onFailure(ApiException error) {
                                PerformanceOrgDetailActivity.this.dismissLoadingDialog();
                            }
                        }

                        receiver.setErrorListener(new OnFailure());
                    }
                }

                // The request carries the organisation id and the fixed value "01".
                service.queryOrgPerformanceTotal(new OrgPerformanceRequest(id, "01"), new OrgPerformanceCallback());
            }

            service = this.performanceService;
            if (service != null) {
                final class OrgPerformanceStatCallback extends Lambda implements Function1 {
                    OrgPerformanceStatCallback() {
                        super(1);
                    }

                    @Override
                    public Object invoke(Object receiver) {
                        this.configure((CallbackAdapter)receiver);
                        return Unit.INSTANCE;
                    }

                    public final void configure(CallbackAdapter<CommonResponse<OrgPerformanceStatResponse>> receiver) {
                        final class OnStart extends Lambda implements Function1 {
                            OnStart() {
                                super(1);
                            }

                            @Override
                            public Object invoke(Object disposable) {
                                this.onStart((io.reactivex.disposables.Disposable)disposable);
                                return Unit.INSTANCE;
                            }

                            public final void onStart(io.reactivex.disposables.Disposable disposable) {
                                UenBaseActivity.showLoadingDialog$default(PerformanceOrgDetailActivity.this, null, 1, null);
                            }
                        }

                        receiver.setStartListener(new OnStart());
                        final class OnSuccess extends Lambda implements Function1 {
                            OnSuccess() {
                                super(1);
                            }

                            @Override
                            public Object invoke(Object response) {
                                this.onSuccess((CommonResponse)response);
                                return Unit.INSTANCE;
                            }

                            /**
                             * Stores the result even when it is null, so a failed parse or an
                             * empty body clears earlier statistics, and later clicks pass null
                             * totals.
                             */
                            public final void onSuccess(CommonResponse<OrgPerformanceStatResponse> response) {
                                PerformanceOrgDetailActivity.this.dismissLoadingDialog();
                                PerformanceOrgDetailActivity.this.orgPerformanceStat = response.getResult();
                                // Each of the four summary views gets one field of the result, or
                                // null text when the result is null; views missing from the layout
                                // are skipped.
                                TextView sumView = (TextView)PerformanceOrgDetailActivity.this.findViewCached(R.id.tvOrgTotalTerminalSum);
                                if (sumView != null) {
                                    OrgPerformanceStatResponse result = response.getResult();
                                    sumView.setText(result != null ? result.getDeviceAmount() : null);
                                }

                                sumView = (TextView)PerformanceOrgDetailActivity.this.findViewCached(R.id.tvOrgTotalShopSum);
                                if (sumView != null) {
                                    OrgPerformanceStatResponse result = response.getResult();
                                    sumView.setText(result != null ? result.getShopAmount() : null);
                                }

                                sumView = (TextView)PerformanceOrgDetailActivity.this.findViewCached(R.id.tvOrgTotalTradeSum);
                                if (sumView != null) {
                                    OrgPerformanceStatResponse result = response.getResult();
                                    sumView.setText(result != null ? result.getTradeTotal() : null);
                                }

                                sumView = (TextView)PerformanceOrgDetailActivity.this.findViewCached(R.id.tvOrgTerminalStatusSum);
                                if (sumView != null) {
                                    OrgPerformanceStatResponse result = response.getResult();
                                    sumView.setText(result != null ? result.getTotalAmount() : null);
                                }

                            }
                        }

                        receiver.setSuccessListener(new OnSuccess());
                        final class OnFailure extends Lambda implements Function1 {
                            OnFailure() {
                                super(1);
                            }

                            @Override
                            public Object invoke(Object error) {
                                this.onFailure((ApiException)error);
                                return Unit.INSTANCE;
                            }

                            public final void onFailure(ApiException error) {
                                PerformanceOrgDetailActivity.this.dismissLoadingDialog();
                            }
                        }

                        receiver.setErrorListener(new OnFailure());
                    }
                }

                // Sent right after the total request without waiting for it, so the two callbacks
                // can arrive in either order and each dismisses the shared loading dialog.
                service.queryOrgPerformanceTotalStat(new PerformanceTotalRequest(id), new OrgPerformanceStatCallback());
            }
        }

        // Called outside the orgId check; the method checks orgId itself, so it does nothing when
        // no id was passed.
        this.loadSelectAgentTotalAmount();
    }

    // Loads the organisation's total trade amount, showing "0" when none is returned.
    private final void loadSelectAgentTotalAmount() {
        // Needs orgId from the intent and the service created in initViews; if either is null, no
        // request is sent and the turnover view keeps its layout text.
        String id = this.orgId;
        if (id != null) {
            PerformanceService service = this.performanceService;
            if (service != null) {
                final class SelectAgentTotalAmountCallback extends Lambda implements Function1 {
                    SelectAgentTotalAmountCallback() {
                        super(1);
                    }

                    @Override
                    public Object invoke(Object receiver) {
                        this.configure((CallbackAdapter)receiver);
                        return Unit.INSTANCE;
                    }

                    public final void configure(CallbackAdapter<CommonResponse<SelectAgentTotalAmountResponse>> receiver) {
                        final class OnStart extends Lambda implements Function1 {
                            OnStart() {
                                super(1);
                            }

                            @Override
                            public Object invoke(Object disposable) {
                                this.onStart((io.reactivex.disposables.Disposable)disposable);
                                return Unit.INSTANCE;
                            }

                            public final void onStart(io.reactivex.disposables.Disposable disposable) {
                                UenBaseActivity.showLoadingDialog$default(PerformanceOrgDetailActivity.this, null, 1, null);
                            }
                        }

                        receiver.setStartListener(new OnStart());
                        final class OnSuccess extends Lambda implements Function1 {
                            OnSuccess() {
                                super(1);
                            }

                            @Override
                            public Object invoke(Object response) {
                                this.onSuccess((CommonResponse)response);
                                return Unit.INSTANCE;
                            }

                            /**
                             * Writes the turnover view once the request succeeds; on failure the
                             * view is left as it was.
                             */
                            public final void onSuccess(CommonResponse<SelectAgentTotalAmountResponse> it) {
                                PerformanceOrgDetailActivity.this.dismissLoadingDialog();
                                TextView turnoverView = (TextView)PerformanceOrgDetailActivity.this.findViewCached(R.id.tvTotalTurnoverSum);
                                if (turnoverView != null) {
                                    SelectAgentTotalAmountResponse result = it.getResult();
                                    String tradeAmount;
                                    // Falls back to "0" when the result or its trade amount is
                                    // null; for example, a response with no result shows "0"
                                    // rather than an empty view.
                                    if (result == null || (tradeAmount = result.getTradeAmount()) == null) {
                                        tradeAmount = "0";
                                    }

                                    turnoverView.setText(tradeAmount);
                                }

                            }
                        }

                        receiver.setSuccessListener(new OnSuccess());
                        final class OnFailure extends Lambda implements Function1 {
                            OnFailure() {
                                super(1);
                            }

                            @Override
                            public Object invoke(Object error) {
                                this.onFailure((ApiException)error);
                                return Unit.INSTANCE;
                            }

                            public final void onFailure(ApiException error) {
                                PerformanceOrgDetailActivity.this.dismissLoadingDialog();
                            }
                        }

                        receiver.setErrorListener(new OnFailure());
                    }
                }

                service.querySelectAgentTotalAmount(new SelectAgentTotalAmountRequest(id), new SelectAgentTotalAmountCallback());
            }
        }

    }

    /**
     * Registers this activity as the click listener for the five summary rows and the right title
     * text, sets the header background and attaches the indicator listener.
     */
    @Override
    public void initData() {
        RelativeLayout layout = (RelativeLayout)this.findViewCached(R.id.rlPerformanceOrgDetailTerminalStatus);
        if (layout != null) {
            layout.setOnClickListener(this);
        }

        layout = (RelativeLayout)this.findViewCached(R.id.rlPerformanceOrgDetailTerminal);
        if (layout != null) {
            layout.setOnClickListener(this);
        }

        layout = (RelativeLayout)this.findViewCached(R.id.rlPerformanceOrgDetailMerchant);
        if (layout != null) {
            layout.setOnClickListener(this);
        }

        layout = (RelativeLayout)this.findViewCached(R.id.rlPerformanceOrgDetailTrade);
        if (layout != null) {
            layout.setOnClickListener(this);
        }

        layout = (RelativeLayout)this.findViewCached(R.id.rlTurnover);
        if (layout != null) {
            layout.setOnClickListener(this);
        }

        TextView rightView = (TextView)this.findViewCached(R.id.tvRight);
        if (rightView != null) {
            rightView.setOnClickListener(this);
        }

        ImageView backgroundView = (ImageView)this.findViewCached(R.id.ivPerformanceOrgDetailBg);
        if (backgroundView != null) {
            backgroundView.setBackgroundResource(R.drawable.image_performance_orange);
        }

        ViewPager pager = (ViewPager)this.findViewCached(R.id.vpPerformanceOrgDetail);
        if (pager != null) {
            // The page-change listener is the only thing that moves the highlight after startup,
            // so it has to stay attached for the dots to follow swipes.
            pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                // Highlights the dot of the selected page and clears the others.
                @Override
                public void onPageSelected(int position) {
                    // Walks every dot and lights only the one whose index equals the position; for
                    // example, selecting page 1 sets dot 1 to the chosen shape and dots 0 and 2 to
                    // the unchosen one.
                    int size = PerformanceOrgDetailActivity.this.getDotViews().size();
                    for (int index = 0; index < size; index++) {
                        if (position == index) {
                            ArrayList<ImageView> dots = PerformanceOrgDetailActivity.this.getDotViews();
                            if (dots != null) {
                                ImageView dot = dots.get(index);
                                if (dot != null) {
                                    dot.setImageResource(R.drawable.shape_dot_choose);
                                }
                            }
                        } else {
                            ArrayList<ImageView> dots = PerformanceOrgDetailActivity.this.getDotViews();
                            if (dots != null) {
                                ImageView dot = dots.get(index);
                                if (dot != null) {
                                    dot.setImageResource(R.drawable.shape_dot_notchoose);
                                }
                            }
                        }
                    }

                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }

    }

    @Override
    public void onClick(View v) {
        // Compares the clicked view with each cached view in turn and runs the first match only; a
        // view that matches none does nothing.
        if (Intrinsics.areEqual(v, (RelativeLayout)this.findViewCached(R.id.rlPerformanceOrgDetailTerminalStatus))) {
            // Picks detail type "3" when the odName string resource equals "dgj", and "4"
            // otherwise.
            String detailType = Intrinsics.areEqual(this.getString(R.string.odName), "dgj") ? "3" : "4";
            Pair[] extras = new Pair[6];
            extras[0] = TuplesKt.to("openType", "org");
            extras[1] = TuplesKt.to("detailType", detailType);
            extras[2] = TuplesKt.to("orgId", this.orgId);
            extras[3] = TuplesKt.to("orgName", this.orgName);
            OrgPerformanceStatResponse stat = this.orgPerformanceStat;
            // If the statistics request has not succeeded yet, both totals are passed as null.
            extras[4] = TuplesKt.to("totalActive", stat != null ? stat.getActivityTotal() : null);
            OrgPerformanceStatResponse reachedStat = this.orgPerformanceStat;
            String totalReached = reachedStat != null ? reachedStat.getTargetAmount() : null;
            Class<PerformanceTotalDetailActivity> target = PerformanceTotalDetailActivity.class;
            extras[5] = TuplesKt.to("totalReached", totalReached);
            AnkoInternals.internalStartActivity(this, target, extras);
        } else if (Intrinsics.areEqual(v, (RelativeLayout)this.findViewCached(R.id.rlPerformanceOrgDetailTerminal))) {
            Pair[] extras = new Pair[5];
            extras[0] = TuplesKt.to("openType", "org");
            extras[1] = TuplesKt.to("detailType", "0");
            extras[2] = TuplesKt.to("orgId", this.orgId);
            extras[3] = TuplesKt.to("orgName", this.orgName);
            OrgPerformanceStatResponse stat = this.orgPerformanceStat;
            String totalAmount = stat != null ? stat.getDeviceAmount() : null;
            Class<PerformanceTotalDetailActivity> target = PerformanceTotalDetailActivity.class;
            extras[4] = TuplesKt.to("totalAmount", totalAmount);
            AnkoInternals.internalStartActivity(this, target, extras);
        } else if (Intrinsics.areEqual(v, (RelativeLayout)this.findViewCached(R.id.rlTurnover))) {
            // Opens the turnover screen with openType "org", the organisation id, and a pair whose
            // key is "0" and value is "1".
            AnkoInternals.internalStartActivity(this, PerformanceTurnoverActivity.class,
                    new Pair[]{TuplesKt.to("openType", "org"), TuplesKt.to("orgId", this.orgId), TuplesKt.to("0", "1")});
        } else if (Intrinsics.areEqual(v, (RelativeLayout)this.findViewCached(R.id.rlPerformanceOrgDetailMerchant))) {
            Pair[] extras = new Pair[5];
            extras[0] = TuplesKt.to("openType", "org");
            extras[1] = TuplesKt.to("detailType", "1");
            extras[2] = TuplesKt.to("orgId", this.orgId);
            extras[3] = TuplesKt.to("orgName", this.orgName);
            OrgPerformanceStatResponse stat = this.orgPerformanceStat;
            String totalAmount = stat != null ? stat.getShopAmount() : null;
            Class<PerformanceTotalDetailActivity> target = PerformanceTotalDetailActivity.class;
            extras[4] = TuplesKt.to("totalAmount", totalAmount);
            AnkoInternals.internalStartActivity(this, target, extras);
        } else if (Intrinsics.areEqual(v, (RelativeLayout)this.findViewCached(R.id.rlPerformanceOrgDetailTrade))) {
            Pair[] extras = new Pair[5];
            extras[0] = TuplesKt.to("openType", "org");
            extras[1] = TuplesKt.to("detailType", "2");
            extras[2] = TuplesKt.to("orgId", this.orgId);
            extras[3] = TuplesKt.to("orgName", this.orgName);
            OrgPerformanceStatResponse stat = this.orgPerformanceStat;
            String totalAmount = stat != null ? stat.getTradeTotal() : null;
            Class<PerformanceTotalDetailActivity> target = PerformanceTotalDetailActivity.class;
            extras[4] = TuplesKt.to("totalAmount", totalAmount);
            AnkoInternals.internalStartActivity(this, target, extras);
        } else if (Intrinsics.areEqual(v, (TextView)this.findViewCached(R.id.tvRight))) {
            // The right title text opens the detail query screen with detailFrom given as the int
            // 0, the id, and the name under the key "name".
            AnkoInternals.internalStartActivity(this, PerformanceDetailActivity.class,
                    new Pair[]{TuplesKt.to("detailFrom", 0), TuplesKt.to("orgId", this.orgId), TuplesKt.to("name", this.orgName)});
        }

    }

    @Override
    public View findViewCached(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View)this._$_findViewCache.get(id);
        // A null result is stored as well, but it reads back as a miss, so ids the layout lacks
        // are searched again on every call.
        if (view == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(id, view);
        }

        return view;
    }


}
