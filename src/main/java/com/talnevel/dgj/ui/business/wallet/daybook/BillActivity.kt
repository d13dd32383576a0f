/*
 * Runs a bill screen that lists day-book entries, shows income and spending totals, and offers a
 * bill-type filter, a day/month toggle and a month picker. initViews sets up the list and, using
 * the session's orgId, asks the DayBookPresenter for bill types and day-book status. The presenter
 * answers through showBillTypes and showDayBookStatus. initData wires the click, refresh,
 * load-more and filter callbacks, which share pageIndex, mResponsePage, nowDay and timeType.
 * Tapping an entry opens BillDetailsActivity only for bill type "80".
 */
package com.talnevel.dgj.ui.business.wallet.daybook

import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import com.chad.library.adapter.base.BaseQuickAdapter
import com.talnevel.dgj.R
import com.talnevel.dgj.adapter.BillAdapter
import com.talnevel.dgj.entity.common.ResponsePage
import com.talnevel.dgj.entity.request.BillTypeListRequest
import com.talnevel.dgj.entity.request.DayBookStatusRequest
import com.talnevel.dgj.entity.response.BillTypeListResponse
import com.talnevel.dgj.entity.response.DayBookItemResponse
import com.talnevel.dgj.entity.response.DayBookStatusResponse
import com.talnevel.dgj.service.support.SessionCache
import com.talnevel.dgj.ui.base.UenBaseActivity
import com.talnevel.dgj.util.RequestMetaFactory
import com.talnevel.dgj.util.ext.DrawableUtils
import com.talnevel.dgj.util.ext.getColor
import com.talnevel.dgj.widget.dialog.wheel2.WheelPickerDialog

import kotlinx.android.synthetic.main.activity_bill.*

import org.jetbrains.anko.internals.AnkoInternals
import org.jetbrains.anko.dimen

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

/**
 * 账单(日账单)
 */
class BillActivity : UenBaseActivity(), View.OnClickListener, BaseQuickAdapter.OnItemClickListener, DayBookContract.DayBookView {

  /*账单适配器*/
  private var billAdapter : BillAdapter? = null
  /*日期格式化化*/
  private var sdf : SimpleDateFormat? = null
  /**
   * Display formatter ("yyyy-MM") for the date label; it is assigned only when a picker date is
   * confirmed.
   */
  private var sdf2 : SimpleDateFormat? = null
  /* 选中的账单类型 */
  private var nowDay : String? = null
  /*当前页数*/
  private var pageIndex = 0
  /**
   * Paging info for the last loaded page; null makes load-more finish at once.
   */
  private var mResponsePage : ResponsePage? = null
  /* 日账单P层 */
  private val presenter by lazy { DayBookPresenter(this, this) }
  /* 日按月切换标志 */
  private var timeType = "0"
  /*当前的月份*/
  private var strYearAndMonth : String? = SimpleDateFormat("yyyyMM").format(Date())
  /**
   * Cleared whenever a month is picked in the date dialog.
   */
  private var day = ""
  /* 日账单数据 */
  private val mDayBookList = ArrayList<DayBookItemResponse>()
  /* 筛选类型 */
  private val mTypeList = ArrayList<BillTypeListResponse>().apply { add(BillTypeListResponse(null, "全部", true)) }
  // 筛选框
  private val billFilter : BillTypeFilterDialog by lazy { BillTypeFilterDialog(this@BillActivity, this@BillActivity.dimen(R.dimen.height_top_bar) + RequestMetaFactory.INSTANCE.getStatusBarHeight(this@BillActivity)) }

  override fun initData() {
    tvRight.setOnClickListener(this) //筛选
    tvDataSwitch.setOnClickListener(this)
    // showTimeDialog below replaces this listener, because a View keeps only one click listener.
    tvDataSwitchDialog.setOnClickListener(this)
    // This takes effect only if setupRecyclerView has already created the adapter; otherwise the
    // null-safe call does nothing.
    billAdapter?.onItemClickListener = this //重写方法可得点击后的item的事件
    showTimeDialog()
    refreshLayout.setOnRefreshListener(com.scwang.smartrefresh.layout.listener.OnRefreshListener {
      pageIndex = 0
      loadUserOrg(pageIndex)
    })
    refreshLayout.setOnLoadMoreListener(com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {
      if (mResponsePage == null) {
        refreshLayout.finishLoadMore()
      } else {
        // The !! operators throw if the page object lacks either field.
        val totalPage = mResponsePage?.totalPages!!
        val currentPage = mResponsePage?.pageNumber!!
        // pageNumber is compared as zero-based: with totalPages 3 and pageNumber 1, 3 > 2 loads
        // page 2; at pageNumber 2, 3 > 3 fails and loading stops.
        if (totalPage > currentPage + 1) {
          loadUserOrg(currentPage + 1)
        } else {
          refreshLayout.finishLoadMore()
        }
      }
    })
    // 筛选框拿到选择的类型后的回调
    billFilter.setCheckListener(object : BillTypeFilterDialog.FilterCheckListener {
      override fun check(selectedPos : Int) {
        // A position of -1 keeps the current type. Position 0 is the "全部" entry with a null
        // billType, so choosing it clears nowDay.
        if(selectedPos > -1){
          nowDay = mTypeList[selectedPos].billType
        }
        // Dropping the page info stops load-more from continuing the previous result set.
        mResponsePage = null
        loadUserOrg(pageIndex)
      }
    })
  }

  override fun getLayoutId() = R.layout.activity_bill

  override fun readIntentExtras() {
  }

  override fun initViews() {
    tvCenter.text = "账单"
    tvRight.text = "筛选"
    DrawableUtils.setRightDrawable(tvRight, DrawableUtils.getDrawableCompat(this@BillActivity, R.drawable.ic_filter))
    tvRight.compoundDrawablePadding = 10
    tvRight.setTextColor(getColor(R.color.colorAccent))
    setupRecyclerView()
    loadUserOrg(pageIndex)
    loadBillTypes()
    //默认拿到日账单
    SessionCache.INSTANCE.getUserInfo()?.result?.orgId?.let { presenter.loadDayBookStatus(DayBookStatusRequest(it)) }
  }

  override fun onClick(v : View?) {
    when (v) {
      tvRight -> showFilter() //筛选
      tvDataSwitch -> {
        //判断日账单月账单的标志来切换
        if (timeType == "0") {
          tvDataSwitch.text = "按月"
          timeType = "1"
          mResponsePage = null
          loadUserOrg(pageIndex)
        } else {
          tvDataSwitch.text = "按日"
          timeType = "0"
          mResponsePage = null
          loadUserOrg(pageIndex)
        }
      }
    }
  }

  /**
   * 点击日期区域后的回调,弹出日(月)选择的dialog
   */
  private fun showTimeDialog() {
    tvDataSwitchDialog.setOnClickListener(object : View.OnClickListener {
      override fun onClick(v : View?) {
        // The picker range runs from five months before now up to now, and the current date is
        // preselected.
        val startDate : Date = getDate(0)
        val endDate : Date = getDate(1)
        val dialog = WheelPickerDialog(this@BillActivity)
        dialog.show()
        dialog.setCancelButton("取消", null)
        dialog.setOkButton("确定", object : WheelPickerDialog.OnDateConfirmListener {
          // Only intr 1 stores the month, as "yyyyMM", in strYearAndMonth and clears day. Both
          // branches update the label in "yyyy-MM" form.
          override fun onConfirm(v : View, selectedDate : Date, intr : Int) : Boolean {
            when (intr) {
              1 -> {
                sdf = SimpleDateFormat("yyyyMM")
                sdf2 = SimpleDateFormat("yyyy-MM")
                strYearAndMonth = sdf?.format(selectedDate)
                day = ""
              }
              else -> {
                sdf = SimpleDateFormat("yyyyMM")
                sdf2 = SimpleDateFormat("yyyy-MM")
              }
            }
            tvDataSwitchDialog.text = sdf2?.format(selectedDate)
            return false
          }
        })
        dialog.setDateRange(startDate, endDate, true) // 设置范围日期
        dialog.setSelectedDate(endDate)  // 设置默认选中的时间
        dialog.show()
      }
    })
  }

  /**
   * Returns now shifted back five months for 0, and now for 1 or any other value; apply returns
   * the same Calendar instance.
   */
  private fun getDate(startOrEnd : Int) : Date {
    val calendar : Calendar
    val calendar2 = Calendar.getInstance()
    val date = Date()
    when (startOrEnd) {
      0 -> {
        calendar2.time = date
        calendar2.add(Calendar.MONTH, -5)
        calendar = calendar2.apply { calendar2.time }
      }
      1 -> {
        calendar2.time = date
        calendar2.add(Calendar.MONTH, 0)
        calendar = calendar2.apply { calendar2.time }
      }
      else -> calendar = calendar2.apply { calendar2.time }
    }
    return calendar.time
  }

  /**
   * 显示本页的收入和支出
   */
  override fun showDayBookStatus(data : DayBookStatusResponse) {
    // A null amount is shown as ¥0.00.
    tvIncomeAmount.text = "¥${data.entryAmount ?: "0.00"}"
    tvSpendingAmount.text = "¥${data.outAmount ?: "0.00"}"
  }

  /**
   * 显示筛选框内的类型
   */
  override fun showBillTypes(list : List<BillTypeListResponse>?) {
    // Appends after the fixed "全部" entry. The cast throws if list is null or is not an ArrayList.
    mTypeList.addAll(list as ArrayList<BillTypeListResponse>)
  }

  override fun onItemClick(adapter : BaseQuickAdapter<*, *>?, view : View?, i : Int) {
    // Only entries of billType "80" open details, and the entry is passed under the "detail"
    // extra.
    if (mDayBookList[i].billType == "80") {
      AnkoInternals.internalStartActivity(this, BillDetailsActivity::class.java, arrayOf("detail" to mDayBookList[i]))
    }
  }

  /**
   * 筛选框显示事件
   */
  private fun showFilter() {
    // A size of one or less means only the "全部" placeholder is present, so no types have arrived
    // from the presenter.
    if (mTypeList.size <= 1) {
      Toast.makeText(this@BillActivity, "未获取到账单类型信息", Toast.LENGTH_SHORT).show()
      return
    }
    billFilter.setData(mTypeList)
    // The popup is anchored to ivRight.
    billFilter.show(ivRight)
  }

  override fun showLoading() {
    showLoadingDialog()
  }

  override fun hideLoading() {
    dismissLoadingDialog()
  }

  /**
   * 为RecyclerView赋值
   */
  private fun setupRecyclerView() {
    rcvBill?.layoutManager = LinearLayoutManager(this@BillActivity)
    // The adapter holds mDayBookList itself, so changes to that list show after the adapter is
    // notified.
    billAdapter = BillAdapter(mDayBookList)
    // The empty layout is shown while mDayBookList has no items.
    billAdapter?.setEmptyView(R.layout.common_view_empty, rcvBill?.parent as ViewGroup?)
    rcvBill?.adapter = billAdapter
  }

  /**
   * 读取当前用户的机构号
   */
  private fun loadUserOrg(page : Int) {
    SessionCache.INSTANCE.getUserInfo()?.result?.orgId
  }

  /**
   * 拿到筛选的类型信息
   */
  private fun loadBillTypes() {
    // No request is sent when there is no user info or orgId.
    SessionCache.INSTANCE.getUserInfo()?.result?.orgId?.let { presenter.loadBillTypes(BillTypeListRequest(it, null)) }
  }

  override fun onDestroy() {
    super.onDestroy()
    // Hides the filter popup when the activity is destroyed.
    billFilter.hide()
  }

  override fun showToast(text : String?) {
    // Null messages are ignored.
    if (text != null) {
      Toast.makeText(this@BillActivity, text, Toast.LENGTH_SHORT).show()
    }
  }

  companion object
}
