/*
 * Shows an organisation's performance totals on a swipeable page and opens detail screens from its
 * tiles. On lazy creation it inflates the layout, sets up a three-page pager with indicator dots,
 * and registers click and pull-to-refresh handlers. It then reads the session user and fires two
 * service queries whose callback objects fill the total views. The query callbacks also store the
 * active and reached totals and post the performance result on EventBus. Clicks go through
 * onClick, which may first ask ActivityHelper for account authorisation, then openDetailPage
 * matches the clicked view and starts an activity with the organisation id.
 */
package com.talnevel.dgj.ui.main.performance;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.talnevel.dgj.R;
import com.talnevel.dgj.adapter.PerformanceAdapter;
import com.talnevel.dgj.constant.EventCode;
import com.talnevel.dgj.core.callback.CallbackAdapter;
import com.talnevel.dgj.core.net.exception.ApiException;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.eventbus.CommonEvent;
import com.talnevel.dgj.entity.request.PerformanceTotalRequest;
import com.talnevel.dgj.entity.request.SelectAgentTotalAmountRequest;
import com.talnevel.dgj.entity.request.UserInfo;
import com.talnevel.dgj.entity.response.PerformanceTotalResponse;
import com.talnevel.dgj.entity.response.SelectAgentTotalAmountResponse;
import com.talnevel.dgj.service.api.PerformanceService;
import com.talnevel.dgj.service.support.SessionCache;
import com.talnevel.dgj.ui.base.UenBaseFragment;
import com.talnevel.dgj.ui.performance.PerformanceDetailActivity;
import com.talnevel.dgj.ui.performance.PerformanceTotalActivity;
import com.talnevel.dgj.ui.performance.PerformanceTotalDetailActivity;
import com.talnevel.dgj.ui.performance.PerformanceTurnoverActivity;
import com.talnevel.dgj.util.ext.ActivityHelper;
import com.talnevel.dgj.util.ext.ContextKt;

import io.reactivex.disposables.Disposable;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.anko.internals.AnkoInternals;

import java.util.ArrayList;
import java.util.HashMap;

public final class PerformanceTotalFragment
  extends UenBaseFragment
  implements View.OnClickListener
{
  /**
   * Holder for the newInstance factory; the constructor argument exists only to match the
   * Companion(DefaultConstructorMarker) signature and is ignored.
   */
  public static final Companion Companion = new Companion(null);
  /**
   * Created in onCreateViewLazy; while it is null both load methods do nothing.
   */
  private PerformanceService performanceService;
  /**
   * Filled by the performance success listener; until the first success it is null and
   * openDetailPage sends "0" in its place.
   */
  private String totalActive;
  private String totalReached;
  private int currentIndex;
  /**
   * Lazily created map from view id to looked-up view, used by findViewCached and emptied in
   * onDestroyView.
   */
  private HashMap<Integer, View> viewCache;
  /**
   * Read once from SessionCache at creation; null when there is no cached response, which makes
   * openDetailPage return early and sends a null orgId to both queries.
   */
  private UserInfo userInfo;
  private ViewPager performancePager;
  
  @Override
  protected void onCreateViewLazy(Bundle savedInstanceState)
  {
    super.onCreateViewLazy(savedInstanceState);
    FragmentActivity activity = getActivity();
    // With no attached activity the content view is set to null, and every later getContentView
    // lookup in this class is null-guarded, so setup silently does nothing.
    setContentView(activity != null ? ContextKt.inflateView(activity, R.layout.main_fragment_performance) : null);
    performancePager = (ViewPager) getContentView().findViewById(R.id.vpPerformance);
    initView();
    initListener();
    performanceService = new PerformanceService((LifecycleProvider) this);
    CommonResponse<UserInfo> response = SessionCache.INSTANCE.getUserInfo();
    userInfo = response != null ? response.getResult() : null;
    loadPerformanceTotal();
    loadAgentTotalAmount();
  }
  
  private final void initView()
  {
    ArrayList<ImageView> dots = new ArrayList<>();
    dots.add((ImageView) findViewCached(R.id.dot_first));
    dots.add((ImageView) findViewCached(R.id.dot_second));
    dots.add((ImageView) findViewCached(R.id.dot_thrid));
    // Page 0 is shown first, so its dot starts highlighted; the others keep whatever image the
    // layout gives them until a page is selected.
    currentIndex = 0;
    ImageView currentDot = dots.get(currentIndex);
    if (currentDot != null) {
      currentDot.setImageResource(R.drawable.shape_dot_choose);
    }
    View contentView = getContentView();
    if (contentView != null)
    {
      ViewPager pager = (ViewPager) contentView.findViewById(R.id.vpPerformance);
      if (pager != null)
      {
        FragmentManager fragmentManager = getFragmentManager();
        // A missing fragment manager throws NullPointerException here instead of building the
        // adapter.
        if (fragmentManager == null) {
          Intrinsics.throwNpe();
        }
        // The page count 3 matches the three dots, because DotPageChangeListener compares the page
        // position directly with each dot's index in the list.
        pager.setAdapter((PagerAdapter) new PerformanceAdapter(fragmentManager, 3));
      }
    }
    contentView = getContentView();
    if (contentView != null)
    {
      ViewPager pager = (ViewPager) contentView.findViewById(R.id.vpPerformance);
      if (pager != null) {
        // A limit of 3 keeps every page of the three-page adapter alive while swiping.
        pager.setOffscreenPageLimit(3);
      }
    }
    ViewPager pager = performancePager;
    if (pager != null) {
      pager.addOnPageChangeListener(new DotPageChangeListener(dots));
    }
  }
  
  private final void initListener()
  {
    View contentView = getContentView();
    if (contentView != null)
    {
      RelativeLayout layout = (RelativeLayout) contentView.findViewById(R.id.rlPerformanceTerminalTotal);
      if (layout != null) {
        layout.setOnClickListener(this);
      }
    }
    contentView = getContentView();
    if (contentView != null)
    {
      RelativeLayout layout = (RelativeLayout) contentView.findViewById(R.id.rlPerformanceTerminal);
      if (layout != null) {
        layout.setOnClickListener(this);
      }
    }
    contentView = getContentView();
    if (contentView != null)
    {
      RelativeLayout layout = (RelativeLayout) contentView.findViewById(R.id.rlPerformanceMerchant);
      if (layout != null) {
        layout.setOnClickListener(this);
      }
    }
    contentView = getContentView();
    if (contentView != null)
    {
      RelativeLayout layout = (RelativeLayout) contentView.findViewById(R.id.rlPerformanceTrade);
      if (layout != null) {
        layout.setOnClickListener(this);
      }
    }
    contentView = getContentView();
    if (contentView != null)
    {
      RelativeLayout layout = (RelativeLayout) contentView.findViewById(R.id.rlPerformanceTeam);
      if (layout != null) {
        layout.setOnClickListener(this);
      }
    }
    contentView = getContentView();
    if (contentView != null)
    {
      RelativeLayout layout = (RelativeLayout) contentView.findViewById(R.id.rlPerformanceShop);
      if (layout != null) {
        layout.setOnClickListener(this);
      }
    }
    contentView = getContentView();
    if (contentView != null)
    {
      TextView textView = (TextView) contentView.findViewById(R.id.tvPerformanceDetail);
      if (textView != null) {
        textView.setOnClickListener(this);
      }
    }
    contentView = getContentView();
    if (contentView != null)
    {
      RelativeLayout layout = (RelativeLayout) contentView.findViewById(R.id.rlTurnover);
      if (layout != null) {
        layout.setOnClickListener(this);
      }
    }
    contentView = getContentView();
    if (contentView != null)
    {
      ImageView imageView = (ImageView) contentView.findViewById(R.id.ivPerformanceBg);
      if (imageView != null) {
        imageView.setBackgroundResource(R.drawable.image_performance_orange);
      }
    }
    contentView = getContentView();
    if (contentView != null)
    {
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) contentView.findViewById(R.id.performanceRefreshLayout);
      if (refreshLayout != null) {
        // Pulling to refresh reloads only the performance totals; the agent total amount is loaded
        // once in onCreateViewLazy. The spinner is stopped by finishRefresh in both the success
        // and error listeners.
        refreshLayout.setOnRefreshListener(new OnRefreshListener()
        {
          @Override
          public final void onRefresh(RefreshLayout layout)
          {
            loadPerformanceTotal();
          }
        });
      }
    }
  }
  
  private final void loadPerformanceTotal()
  {
    PerformanceService service = performanceService;
    if (service != null) {
      UserInfo user = userInfo;
      service.queryPerformanceTotal(new PerformanceTotalRequest(user != null ? user.getOrgId() : null), (Function1) new PerformanceTotalCallback());
    }
  }
  
  private final void loadAgentTotalAmount()
  {
    PerformanceService service = performanceService;
    if (service != null) {
      UserInfo user = userInfo;
      service.querySelectAgentTotalAmount(new SelectAgentTotalAmountRequest(user != null ? user.getOrgId() : null), (Function1) new AgentTotalAmountCallback());
    }
  }
  
  @Override
  public void onClick(View view)
  {
    UserInfo user = userInfo;
    // Users of type "02" have to pass the helper's check before the page opens.
    if (Intrinsics.areEqual(user != null ? user.getUserType() : null, "02"))
    {
      FragmentActivity activity = getActivity();
      // Without an activity nothing opens for these users, because the method returns right after
      // this check.
      if (activity != null) {
        ActivityHelper.requireAccountAuth((Activity) activity, (Function0) new OpenDetailAction(view));
      }
      return;
    }
    openDetailPage(view);
  }
  
  private final void openDetailPage(View view)
  {
    UserInfo user = userInfo;
    String orgId = user != null ? user.getOrgId() : null;
    // Without an org id no detail page is opened at all, whatever was clicked.
    if (orgId == null) {
      return;
    }
    if (Intrinsics.areEqual(view, findViewCached(R.id.rlPerformanceTerminalTotal)))
    {
      // The detail type depends on the odName string resource: "dgj" gives "3", any other value
      // gives "4".
      String detailType = Intrinsics.areEqual(getString(R.string.odName), "dgj") ? "3" : "4";
      Pair[] params = new Pair[4];
      params[0] = TuplesKt.to("detailType", detailType);
      String active = totalActive;
      // Both totals come from the last successful performance load; for example, before any load
      // succeeds the extras are totalActive "0" and totalReached "0".
      params[1] = TuplesKt.to("totalActive", active == null ? "0" : active);
      String reached = totalReached;
      params[2] = TuplesKt.to("totalReached", reached == null ? "0" : reached);
      params[3] = TuplesKt.to("orgId", orgId);
      AnkoInternals.internalStartActivity(getActivity(), PerformanceTotalDetailActivity.class, params);
      return;
    }
    if (Intrinsics.areEqual(view, findViewCached(R.id.rlPerformanceTerminal)))
    {
      Pair[] params = new Pair[3];
      params[0] = TuplesKt.to("detailType", "0");
      TextView sumView = (TextView) findViewCached(R.id.tvTotalTerminalSum);
      // The amount passed is whatever text the terminal sum view shows now, so it reflects the
      // last successful load or the layout's initial text.
      params[1] = TuplesKt.to("totalAmount", String.valueOf(sumView != null ? sumView.getText() : null));
      params[2] = TuplesKt.to("orgId", orgId);
      AnkoInternals.internalStartActivity(getActivity(), PerformanceTotalDetailActivity.class, params);
      return;
    }
    if (Intrinsics.areEqual(view, findViewCached(R.id.rlPerformanceMerchant)))
    {
      Pair[] params = new Pair[3];
      params[0] = TuplesKt.to("detailType", "1");
      TextView sumView = (TextView) findViewCached(R.id.tvTotalShopSum);
      params[1] = TuplesKt.to("totalAmount", String.valueOf(sumView != null ? sumView.getText() : null));
      params[2] = TuplesKt.to("orgId", orgId);
      AnkoInternals.internalStartActivity(getActivity(), PerformanceTotalDetailActivity.class, params);
      return;
    }
    if (Intrinsics.areEqual(view, findViewCached(R.id.rlPerformanceTrade)))
    {
      Pair[] params = new Pair[3];
      params[0] = TuplesKt.to("detailType", "2");
      TextView sumView = (TextView) findViewCached(R.id.tvTotalTradeSum);
      params[1] = TuplesKt.to("totalAmount", String.valueOf(sumView != null ? sumView.getText() : null));
      params[2] = TuplesKt.to("orgId", orgId);
      AnkoInternals.internalStartActivity(getActivity(), PerformanceTotalDetailActivity.class, params);
      return;
    }
    if (Intrinsics.areEqual(view, findViewCached(R.id.rlTurnover)))
    {
      Pair[] params = new Pair[2];
      params[0] = TuplesKt.to("orgId", orgId);
      // The turnover activity gets the org id plus an extra whose key and value are both "0".
      params[1] = TuplesKt.to("0", "0");
      AnkoInternals.internalStartActivity(getActivity(), PerformanceTurnoverActivity.class, params);
      return;
    }
    if (Intrinsics.areEqual(view, findViewCached(R.id.rlPerformanceTeam)))
    {
      Pair[] params = new Pair[2];
      // Team and shop tiles open the same activity and differ only in performanceType, 0 for team
      // and 1 for shop.
      params[0] = TuplesKt.to("performanceType", Integer.valueOf(0));
      params[1] = TuplesKt.to("orgId", orgId);
      AnkoInternals.internalStartActivity(getActivity(), PerformanceTotalActivity.class, params);
      return;
    }
    if (Intrinsics.areEqual(view, findViewCached(R.id.rlPerformanceShop)))
    {
      Pair[] params = new Pair[2];
      params[0] = TuplesKt.to("performanceType", Integer.valueOf(1));
      params[1] = TuplesKt.to("orgId", orgId);
      AnkoInternals.internalStartActivity(getActivity(), PerformanceTotalActivity.class, params);
      return;
    }
    if (Intrinsics.areEqual(view, findViewCached(R.id.tvPerformanceDetail)))
    {
      Pair[] params = new Pair[2];
      // The detail page is told it was opened from source 3.
      params[0] = TuplesKt.to("detailFrom", Integer.valueOf(3));
      params[1] = TuplesKt.to("orgId", orgId);
      AnkoInternals.internalStartActivity(getActivity(), PerformanceDetailActivity.class, params);
    }
  }
  
  // Looks views up in the fragment's root once and caches them by id.
  @Override
  public View findViewCached(int id)
  {
    // The map is created on first use, so a lookup after clearViewCache reuses the emptied map.
    if (viewCache == null) {
      viewCache = new HashMap<>();
    }
    View view = viewCache.get(id);
    // A null entry means either not yet looked up or stored as null, so an id whose view was
    // missing is searched again on each call.
    if (view == null)
    {
      View root = getView();
      // With no root view nothing is cached, so a later call after the view exists still finds it.
      if (root == null) {
        return null;
      }
      view = root.findViewById(id);
      viewCache.put(id, view);
    }
    return view;
  }
  
  @Override
  public void onDestroyView()
  {
    super.onDestroyView();
    // Cached views belong to the destroyed hierarchy; clearing them makes lookups after the view
    // is recreated search the new one.
    clearViewCache();
  }
  
  @Override
  public void clearViewCache()
  {
    if (viewCache != null) {
      viewCache.clear();
    }
  }
  
  /**
   * Defers openDetailPage until ActivityHelper.requireAccountAuth runs it. It keeps the clicked view so
   * the right branch is chosen later.
   */
  private final class OpenDetailAction
    implements Function0<Unit>
  {
    private final View view;
    
    OpenDetailAction(View view)
    {
      this.view = view;
    }
    
    @Override
    public final Unit invoke()
    {
      openDetailPage(view);
      return Unit.INSTANCE;
    }
  }
  
  public static final class Companion
  {
    private Companion() {}
    
    public Companion(DefaultConstructorMarker marker)
    {
      this();
    }
    
    public final PerformanceTotalFragment newInstance(boolean lazyLoad)
    {
      Bundle bundle = new Bundle();
      bundle.putBoolean("intent_boolean_lazyLoad", lazyLoad);
      PerformanceTotalFragment fragment = new PerformanceTotalFragment();
      fragment.setArguments(bundle);
      return fragment;
    }
  }
  
  // Highlights the indicator dot of the selected page.
  public static final class DotPageChangeListener
    implements ViewPager.OnPageChangeListener
  {
    final ArrayList<ImageView> dots;
    
    DotPageChangeListener(ArrayList<ImageView> dots)
    {
      this.dots = dots;
    }
    
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
    
    @Override
    public void onPageSelected(int position)
    {
      // Walks every dot and sets the chosen image only where the index equals the position; for
      // position 2, dots 0 and 1 get the unchosen image and dot 2 the chosen one, and a position
      // outside the list leaves all unchosen.
      int size = dots.size();
      for (int index = 0; index < size; index++)
      {
        ImageView dot = dots.get(index);
        if (position == index)
        {
          if (dot != null) {
            dot.setImageResource(R.drawable.shape_dot_choose);
          }
        }
        else
        {
          if (dot != null) {
            dot.setImageResource(R.drawable.shape_dot_notchoose);
          }
        }
      }
    }
    
    @Override
    public void onPageScrollStateChanged(int state) {}
  }
  
  /**
   * Invoked by PerformanceService with its callback adapter; it only registers listeners, and the
   * service decides when each runs.
   */
  private final class PerformanceTotalCallback
    implements Function1<CallbackAdapter<CommonResponse<PerformanceTotalResponse>>, Unit>
  {
    @Override
    public final Unit invoke(CallbackAdapter<CommonResponse<PerformanceTotalResponse>> receiver)
    {
      receiver.setStartListener((Function1) new Function1<Disposable, Unit>()
      {
        @Override
        public final Unit invoke(Disposable disposable)
        {
          // Shows the loading dialog when the request starts, using the default arguments of
          // showLoadingDialog.
          UenBaseFragment.showLoadingDialog$default(PerformanceTotalFragment.this, null, 1, null);
          return Unit.INSTANCE;
        }
      });
      receiver.setSuccessListener((Function1) new Function1<CommonResponse<PerformanceTotalResponse>, Unit>()
      {
        @Override
        public final Unit invoke(CommonResponse<PerformanceTotalResponse> response)
        {
          // Dismisses the dialog and stops any pull-to-refresh before filling the views.
          dismissLoadingDialog();
          View contentView = getContentView();
          if (contentView != null)
          {
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) contentView.findViewById(R.id.performanceRefreshLayout);
            if (refreshLayout != null) {
              refreshLayout.finishRefresh();
            }
          }
          // The raw result, possibly null, is posted on EventBus under CODE_PERFORMANCE_TOTAL
          // before the views are filled, so subscribers get it even if the views below are absent.
          EventBus.getDefault().post(new CommonEvent(EventCode.CODE_PERFORMANCE_TOTAL, "", response.getResult()));
          // Each sum view falls back to "0" when the result or the field is null, and a missing
          // view is simply skipped.
          TextView terminalStatusSum = (TextView) findViewCached(R.id.tvTotalTerminalStatusSum);
          if (terminalStatusSum != null)
          {
            PerformanceTotalResponse result = response.getResult();
            String totalAmount = result != null ? result.getTotalAmount() : null;
            if (totalAmount == null) {
              totalAmount = "0";
            }
            terminalStatusSum.setText(totalAmount);
          }
          TextView shopSum = (TextView) findViewCached(R.id.tvTotalShopSum);
          if (shopSum != null)
          {
            PerformanceTotalResponse result = response.getResult();
            String shopAmount = result != null ? result.getShopAmount() : null;
            if (shopAmount == null) {
              shopAmount = "0";
            }
            shopSum.setText(shopAmount);
          }
          TextView terminalSum = (TextView) findViewCached(R.id.tvTotalTerminalSum);
          if (terminalSum != null)
          {
            PerformanceTotalResponse result = response.getResult();
            String deviceAmount = result != null ? result.getDeviceAmount() : null;
            if (deviceAmount == null) {
              deviceAmount = "0";
            }
            terminalSum.setText(deviceAmount);
          }
          TextView tradeSum = (TextView) findViewCached(R.id.tvTotalTradeSum);
          if (tradeSum != null)
          {
            PerformanceTotalResponse result = response.getResult();
            String tradeTotal = result != null ? result.getTradeTotal() : null;
            if (tradeTotal == null) {
              tradeTotal = "0";
            }
            tradeSum.setText(tradeTotal);
          }
          PerformanceTotalResponse result = response.getResult();
          // Stored rather than displayed; openDetailPage sends them as extras when the terminal
          // total tile is clicked.
          totalActive = result != null ? result.getActivityTotal() : null;
          PerformanceTotalResponse targetResult = response.getResult();
          totalReached = targetResult != null ? targetResult.getTargetAmount() : null;
          return Unit.INSTANCE;
        }
      });
      receiver.setErrorListener((Function1) new Function1<ApiException, Unit>()
      {
        @Override
        public final Unit invoke(ApiException exception)
        {
          // On failure the refresh spinner stops and the dialog closes, but the views and stored
          // totals keep their previous values.
          View contentView = getContentView();
          if (contentView != null)
          {
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) contentView.findViewById(R.id.performanceRefreshLayout);
            if (refreshLayout != null) {
              refreshLayout.finishRefresh();
            }
          }
          dismissLoadingDialog();
          return Unit.INSTANCE;
        }
      });
      return Unit.INSTANCE;
    }
  }
  
  /**
   * Mirrors PerformanceTotalCallback for the agent total amount query, but posts no event and
   * stores no fields.
   */
  private final class AgentTotalAmountCallback
    implements Function1<CallbackAdapter<CommonResponse<SelectAgentTotalAmountResponse>>, Unit>
  {
    @Override
    public final Unit invoke(CallbackAdapter<CommonResponse<SelectAgentTotalAmountResponse>> receiver)
    {
      receiver.setStartListener((Function1) new Function1<Disposable, Unit>()
      {
        @Override
        public final Unit invoke(Disposable disposable)
        {
          UenBaseFragment.showLoadingDialog$default(PerformanceTotalFragment.this, null, 1, null);
          return Unit.INSTANCE;
        }
      });
      receiver.setSuccessListener((Function1) new Function1<CommonResponse<SelectAgentTotalAmountResponse>, Unit>()
      {
        @Override
        public final Unit invoke(CommonResponse<SelectAgentTotalAmountResponse> response)
        {
          dismissLoadingDialog();
          View contentView = getContentView();
          if (contentView != null)
          {
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) contentView.findViewById(R.id.performanceRefreshLayout);
            if (refreshLayout != null) {
              refreshLayout.finishRefresh();
            }
          }
          // Only the turnover sum is updated, falling back to "0" when the result or its trade
          // amount is null.
          TextView turnoverSum = (TextView) findViewCached(R.id.tvTotalTurnoverSum);
          if (turnoverSum != null)
          {
            SelectAgentTotalAmountResponse result = response.getResult();
            String tradeAmount = result != null ? result.getTradeAmount() : null;
            if (tradeAmount == null) {
              tradeAmount = "0";
            }
            turnoverSum.setText(tradeAmount);
          }
          return Unit.INSTANCE;
        }
      });
      receiver.setErrorListener((Function1) new Function1<ApiException, Unit>()
      {
        @Override
        public final Unit invoke(ApiException exception)
        {
          // As in the performance error listener, a failure leaves the turnover sum unchanged.
          View contentView = getContentView();
          if (contentView != null)
          {
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) contentView.findViewById(R.id.performanceRefreshLayout);
            if (refreshLayout != null) {
              refreshLayout.finishRefresh();
            }
          }
          dismissLoadingDialog();
          return Unit.INSTANCE;
        }
      });
      return Unit.INSTANCE;
    }
  }
}
