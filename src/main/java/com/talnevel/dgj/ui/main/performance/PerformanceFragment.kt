/*
 * Hosts a two-tab performance screen whose tab layout is kept in step with a pager, and below it
 * one refreshable list per tab: org lists for tab 0 and shop lists for tab 1. Selecting a tab
 * moves the pager, and the pager's page listener reselects the tab for its group of three
 * positions. Tab selection also swaps which refresh layout and filter bar is shown. The date
 * filter dialog, the org filter dialog and the month picker write the per-tab fields orgDateType,
 * orgDate, shopDateType, shopDate and orgType, then call refreshList with codes 1 and 2 for the
 * org side or 3 and 4 for the shop side. Views looked up through findViewCached are held in a map
 * that onDestroyView clears.
 */
package com.talnevel.dgj.ui.main.performance

import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.talnevel.dgj.R
import com.talnevel.dgj.adapter.PerformanceAdapter
import com.talnevel.dgj.adapter.PerformanceOrgListAdapter
import com.talnevel.dgj.adapter.PerformanceShopListAdapter
import com.talnevel.dgj.entity.CommonFilterText
import com.talnevel.dgj.ui.base.UenBaseFragment
import com.talnevel.dgj.util.common.ReflectUtil
import com.talnevel.dgj.util.ext.inflateView
import com.talnevel.dgj.util.ext.ViewUtils
import com.talnevel.dgj.widget.UenViewPager
import com.talnevel.dgj.widget.dialog.CommonFilterDialog
import com.talnevel.dgj.widget.dialog.wheel2.WheelPickerDialog
import org.jetbrains.anko.dip
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class PerformanceFragment : UenBaseFragment(), PerformanceView {
    /**
     * Lazily created id-to-view map behind findViewCached; emptied in onDestroyView so views from
     * a destroyed hierarchy are not handed back.
     */
    private var findViewCache: HashMap<Int, View?>? = null
    /**
     * One dialog instance is shared by the date filter and the org filter, so each caller installs
     * its own items and listener before use.
     */
    private var filterDialog: CommonFilterDialog? = null
    private var tabLayout: TabLayout? = null
    private var indicatorView: ImageView? = null
    private var viewPager: UenViewPager? = null
    /**
     * 0 while the first tab is selected and 1 for the second; set only in onTabSelected and read
     * by both filter dialogs to decide which side's fields to change.
     */
    private var tabPosition = 0
    private var orgAdapter: PerformanceOrgListAdapter? = null
    private var shopAdapter: PerformanceShopListAdapter? = null
    // Index of the currently selected pager page
    private var tabMode = 0
    /**
     * Starts as "1", the same value the "昨日" option sets; the month picker clears it to "" when it
     * stores orgDate.
     */
    private var orgDateType = "1"
    private var orgDate = ""
    private var shopDateType = "1"
    private var shopDate = ""
    /**
     * Empty for the "全部" org filter option; the other two options set a two-character code.
     */
    private var orgType = ""

    /**
     * Order matters: the views must be found and the dialog built before setupRefreshAndLists and
     * setupTabs dereference them. Counting the call at the end of setupRefreshAndLists,
     * refreshList runs with 2, then 1, then 3.
     */
    override fun onCreateViewLazy(bundle: Bundle?) {
        super.onCreateViewLazy(bundle)
        contentView = activity?.let { it.inflateView(R.layout.performance_fragment) }
        this.tabLayout = contentView?.findViewById(R.id.tlPerformance)
        this.indicatorView = contentView?.findViewById(R.id.ivPerformanceIndicator)
        this.viewPager = contentView?.findViewById(R.id.vpPerformance)
        val uenViewPager = this.viewPager
        if (uenViewPager != null) {
            uenViewPager.setCanScroll(true)
        }
        // Needs a context at this point; the force unwrap throws if the fragment is not attached.
        this.filterDialog = CommonFilterDialog(context!!)
        setupRefreshAndLists()
        setupTabs()
        refreshList(1)
        refreshList(3)
    }

    private fun setupTabs() {
        val viewPager = this.viewPager
        if (viewPager != null) {
            // Pager adapter built with a count argument of 4, while the page listener below
            // handles positions up to 5.
            viewPager.adapter = PerformanceAdapter(fragmentManager!!, 4)
        }
        val viewPager2 = this.viewPager
        if (viewPager2 != null) {
            viewPager2.offscreenPageLimit = 6
        }
        val tabLayout = this.tabLayout
        if (tabLayout != null) {
            // The first tab added to an empty TabLayout becomes selected at once, before the
            // listener below exists, which is why its custom view is set by hand further down.
            tabLayout.addTab(this.tabLayout?.newTab()?.setText("伙伴")!!)
        }
        val tabLayout2 = this.tabLayout
        if (tabLayout2 != null) {
            tabLayout2.addTab(this.tabLayout?.newTab()?.setText("我的商户")!!)
        }
        val tabLayout4 = this.tabLayout
        if (tabLayout4 != null) {
            tabLayout4.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                // Removing the custom view returns the tab to its default text, so only the
                // selected tab shows the larger custom label.
                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    if (tab != null) {
                        tab.setCustomView(null as View?)
                    }
                }

                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // A cast failure throws if activity is null or the layout root is not a
                    // TextView.
                    val textView = activity?.let { it.inflateView(R.layout.performance_text_view) } as TextView
                    textView.textSize = 18.0f
                    textView.gravity = 17
                    textView.text = tab?.text
                    if (tab != null) {
                        tab.setCustomView(textView)
                    }
                    if (tab != null) {
                        // The when is on the tab index: 0 shows the org refresh layout and filter
                        // bar and hides the shop ones, and 1 does the reverse.
                        when (tab.position) {
                            0 -> {
                                // tabMode holds the pager page last reported. For example, from
                                // page 3 (first shop page) the pager goes to page 0, and from any
                                // other page it goes to page 2.
                                if (tabMode != 3) {
                                    viewPager?.currentItem = 2
                                } else {
                                    viewPager?.currentItem = 0
                                }
                                tabPosition = 0
                                val smartRefreshLayout = findViewCached(R.id.refreshLayoutOrg) as SmartRefreshLayout?
                                if (smartRefreshLayout != null) {
                                    ViewUtils.show(smartRefreshLayout)
                                }
                                val smartRefreshLayout2 = findViewCached(R.id.refreshLayoutShop) as SmartRefreshLayout?
                                if (smartRefreshLayout2 != null) {
                                    ViewUtils.hide(smartRefreshLayout2)
                                }
                                // Uses contentView directly rather than the cache, so this lookup
                                // runs on every selection.
                                val linearLayout = contentView.findViewById<LinearLayout>(R.id.llFilterOrg)
                                if (linearLayout != null) {
                                    ViewUtils.show(linearLayout)
                                }
                                val linearLayout2 = contentView.findViewById<LinearLayout>(R.id.llFilterShop)
                                if (linearLayout2 != null) {
                                    ViewUtils.hide(linearLayout2)
                                }
                            }
                            1 -> {
                                viewPager?.currentItem = 3
                                tabPosition = 1
                                val smartRefreshLayout3 = findViewCached(R.id.refreshLayoutOrg) as SmartRefreshLayout?
                                if (smartRefreshLayout3 != null) {
                                    ViewUtils.hide(smartRefreshLayout3)
                                }
                                val smartRefreshLayout4 = findViewCached(R.id.refreshLayoutShop) as SmartRefreshLayout?
                                if (smartRefreshLayout4 != null) {
                                    ViewUtils.show(smartRefreshLayout4)
                                }
                                val linearLayout3 = contentView.findViewById<LinearLayout>(R.id.llFilterOrg)
                                if (linearLayout3 != null) {
                                    ViewUtils.hide(linearLayout3)
                                }
                                val linearLayout4 = contentView.findViewById<LinearLayout>(R.id.llFilterShop)
                                if (linearLayout4 != null) {
                                    ViewUtils.show(linearLayout4)
                                }
                            }
                        }
                    }
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }
            })
        }
        // Gives tab 0 the same enlarged label that onTabSelected would, because that callback was
        // not fired for the initial selection.
        val textView = activity?.let { it.inflateView(R.layout.performance_text_view) } as TextView
        textView.textSize = 18.0f
        textView.gravity = 17
        textView.text = this.tabLayout?.getTabAt(0)?.text
        this.tabLayout?.getTabAt(0)?.setCustomView(textView)
        // Reflective helper given a margin of 10 dp for each side, converted to pixels with Anko's
        // dip.
        ReflectUtil.setTabIndicatorMargin(this.tabLayout, activity!!.dip(10), activity!!.dip(10))
        val uenViewPager = this.viewPager
        if (uenViewPager != null) {
            uenViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                // Maps the page to a tab and an indicator image. For example, page 4 selects tab 1
                // and uses ic_indicator_2. Selecting a tab that is already selected does not call
                // onTabSelected, so this does not loop back into setting the page.
                override fun onPageSelected(position: Int) {
                    tabMode = position
                    when (position) {
                        0, 1, 2 -> tabLayout?.getTabAt(0)?.select()
                        3, 4, 5 -> tabLayout?.getTabAt(1)?.select()
                    }
                    when (position) {
                        0, 3 -> indicatorView?.setBackgroundResource(R.mipmap.ic_indicator_1)
                        1, 4 -> indicatorView?.setBackgroundResource(R.mipmap.ic_indicator_2)
                        2, 5 -> indicatorView?.setBackgroundResource(R.mipmap.ic_indicator_3)
                    }
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })
        }
        val imageView = contentView.findViewById<ImageView>(R.id.ivPerformanceOrgDateFilter)
        if (imageView != null) {
            // Both date filter icons pass tabPosition, and showDateFilterDialog decides which side
            // to change from tabPosition at the moment an item is picked.
            imageView.setOnClickListener { showDateFilterDialog(tabPosition) }
        }
        val imageView2 = contentView.findViewById<ImageView>(R.id.ivPerformanceShopDateFilter)
        if (imageView2 != null) {
            imageView2.setOnClickListener { showDateFilterDialog(tabPosition) }
        }
        val imageView3 = contentView.findViewById<ImageView>(R.id.ivPerformanceOrgFilter)
        if (imageView3 != null) {
            imageView3.setOnClickListener { showOrgFilterDialog() }
        }
    }

    private fun setupRefreshAndLists() {
        // Pull-to-refresh on the org layout calls refreshList(2) and on the shop layout calls
        // refreshList(4); load-more is turned off on both.
        contentView?.findViewById<SmartRefreshLayout>(R.id.refreshLayoutOrg)?.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                refreshList(2)
            }
        })
        contentView?.findViewById<SmartRefreshLayout>(R.id.refreshLayoutOrg)?.setEnableLoadMore(false)
        contentView?.findViewById<SmartRefreshLayout>(R.id.refreshLayoutShop)?.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                refreshList(4)
            }
        })
        contentView?.findViewById<SmartRefreshLayout>(R.id.refreshLayoutShop)?.setEnableLoadMore(false)
        contentView?.findViewById<RecyclerView>(R.id.rvPerformanceOrg)?.layoutManager = LinearLayoutManager(context)
        // Both adapters start with empty lists. The empty view is added to the RecyclerView's
        // parent, so it is shown there while the adapter has no items.
        this.orgAdapter = PerformanceOrgListAdapter(ArrayList())
        val performanceOrgListAdapter = this.orgAdapter
        if (performanceOrgListAdapter != null) {
            performanceOrgListAdapter.setEmptyView(R.layout.common_view_empty, contentView?.findViewById<RecyclerView>(R.id.rvPerformanceOrg)?.parent as ViewGroup?)
        }
        contentView?.findViewById<RecyclerView>(R.id.rvPerformanceOrg)?.adapter = this.orgAdapter
        contentView?.findViewById<RecyclerView>(R.id.rvPerformanceShop)?.layoutManager = LinearLayoutManager(context)
        this.shopAdapter = PerformanceShopListAdapter(ArrayList())
        val performanceShopListAdapter = this.shopAdapter
        if (performanceShopListAdapter != null) {
            performanceShopListAdapter.setEmptyView(R.layout.common_view_empty, contentView?.findViewById<RecyclerView>(R.id.rvPerformanceShop)?.parent as ViewGroup?)
        }
        contentView?.findViewById<RecyclerView>(R.id.rvPerformanceShop)?.adapter = this.shopAdapter
        refreshList(2)
    }

    override fun showLoading() {
        // Passes an empty message to the base class loading dialog.
        showLoadingDialog("")
    }

    override fun hideLoading() {
        dismissLoadingDialog()
    }

    /**
     * Matches the chosen item by its display text, so changing any label here means changing the
     * matching branch below as well. The dialog is shown before its title and data are set and
     * shown again at the end.
     */
    private fun showDateFilterDialog(position: Int) {
        val it2 = ArrayList<CommonFilterText>()
        it2.add(CommonFilterText("其他月份"))
        it2.add(CommonFilterText("近30日"))
        it2.add(CommonFilterText("近七日"))
        it2.add(CommonFilterText("昨日"))
        it2.add(CommonFilterText("取消", "#FA9D71"))
        this.filterDialog?.show()
        this.filterDialog?.showTitle(true, "选择类型")
        this.filterDialog?.setData(it2)
        this.filterDialog?.setCanceledOnTouchOutside(true)
        // Replaces whatever listener the org filter installed on the shared dialog.
        this.filterDialog?.setOnFilterSelectedListener(object : CommonFilterDialog.OnFilterSelectedListener {
            override fun onItemSelected(item: CommonFilterText, index: Int) {
                when (item.text) {
                    // Cancel only closes the dialog
                    "取消" -> {
                    }
                    "昨日" -> when (tabPosition) {
                        // Each preset branch sets the date type ("1", "2" or "3"), refreshes both
                        // lists of the current side, and copies the option's label into that
                        // side's date TextView.
                        0 -> {
                            orgDateType = "1"
                            refreshList(1)
                            refreshList(2)
                            contentView.findViewById<TextView>(R.id.tvPerformanceOrgDate).text = item.text
                        }
                        1 -> {
                            shopDateType = "1"
                            refreshList(3)
                            refreshList(4)
                            contentView.findViewById<TextView>(R.id.tvPerformanceShopDate).text = item.text
                        }
                    }
                    "近七日" -> when (tabPosition) {
                        0 -> {
                            orgDateType = "2"
                            refreshList(1)
                            refreshList(2)
                            contentView.findViewById<TextView>(R.id.tvPerformanceOrgDate).text = item.text
                        }
                        1 -> {
                            shopDateType = "2"
                            refreshList(3)
                            refreshList(4)
                            contentView.findViewById<TextView>(R.id.tvPerformanceShopDate).text = item.text
                        }
                    }
                    "其他月份" -> showMonthPickerDialog(position)
                    "近30日" -> when (tabPosition) {
                        0 -> {
                            orgDateType = "3"
                            refreshList(1)
                            refreshList(2)
                            contentView.findViewById<TextView>(R.id.tvPerformanceOrgDate).text = item.text
                        }
                        1 -> {
                            shopDateType = "3"
                            refreshList(3)
                            refreshList(4)
                            contentView.findViewById<TextView>(R.id.tvPerformanceShopDate).text = item.text
                        }
                    }
                }
            }
        })
        // Second show after the listener is in place; the first show at the top happens before the
        // dialog is filled.
        this.filterDialog?.show()
    }

    /**
     * Picking any item runs refreshList(2), including the final entry with empty text, which
     * matches no branch and leaves orgType as it was.
     */
    private fun showOrgFilterDialog() {
        val it2 = ArrayList<CommonFilterText>()
        it2.add(CommonFilterText("全部"))
        it2.add(CommonFilterText("销售"))
        it2.add(CommonFilterText("机构"))
        it2.add(CommonFilterText("", "#FA9D71"))
        this.filterDialog?.show()
        this.filterDialog?.showTitle(true, "选择类型")
        this.filterDialog?.setData(it2)
        this.filterDialog?.setCanceledOnTouchOutside(true)
        this.filterDialog?.setOnFilterSelectedListener(object : CommonFilterDialog.OnFilterSelectedListener {
            override fun onItemSelected(item: CommonFilterText, index: Int) {
                when (item.text) {
                    "全部" -> orgType = ""
                    "机构" -> orgType = "02"
                    "销售" -> orgType = "01"
                }
                refreshList(2)
            }
        })
        this.filterDialog?.show()
    }

    /**
     * The range runs from six steps back to one step back from the current time in calendar field
     * 2, and the last selectable value is preselected.
     */
    private fun showMonthPickerDialog(position: Int) {
        // Selectable months run from six months ago to last month
        val calendar = Calendar.getInstance()
        val date = Date()
        calendar.time = date
        calendar.add(2, -6)
        val startDate = calendar.time
        val minCalendar = Calendar.getInstance()
        minCalendar.time = date
        minCalendar.add(2, -1)
        val endDate = minCalendar.time
        // Pixel spacing of 96 between wheel items.
        val datePickerDialog = WheelPickerDialog(context!!)
        datePickerDialog.setItemVerticalSpace(96)
        datePickerDialog.show()
        datePickerDialog.setCanceledOnTouchOutside(true)
        datePickerDialog.setPickerType(1)
        datePickerDialog.setCancelButton("取消", null)
        datePickerDialog.setOkButton("确定", object : WheelPickerDialog.OnDateConfirmListener {
            override fun onConfirm(view: View, selectedDate: Date, pickerType: Int): Boolean {
                // The pattern "yyyyMM" gives a four-digit year followed by a two-digit month, so
                // the ninth month of a year yields a string ending in "09". That same string
                // becomes both the stored date and the label.
                val formatDate = SimpleDateFormat("yyyyMM").format(selectedDate)
                when (tabPosition) {
                    0 -> {
                        // Clearing the preset type while storing the month keeps the two date
                        // fields for one side from both holding a choice.
                        orgDateType = ""
                        orgDate = formatDate
                        contentView.findViewById<TextView>(R.id.tvPerformanceOrgDate).text = formatDate
                        refreshList(1)
                        refreshList(2)
                    }
                    1 -> {
                        shopDateType = ""
                        shopDate = formatDate
                        contentView.findViewById<TextView>(R.id.tvPerformanceShopDate).text = formatDate
                        refreshList(3)
                        refreshList(4)
                    }
                }
                return false
            }
        })
        // The range and default selection are applied after the dialog is first shown, then it is
        // shown again.
        datePickerDialog.setDateRange(startDate, endDate, true)
        datePickerDialog.setSelectedDate(endDate)
        datePickerDialog.show()
    }

    override fun showToast(msg: String?) {
        // Null messages are dropped silently, while an empty string still shows an empty toast.
        if (msg != null) {
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
        }
    }

    private fun refreshList(position: Int) {
    }

    /**
     * Returns null without caching when the fragment has no root view. A lookup that finds nothing
     * stores null, and the null check below treats that as a miss, so missing ids are searched
     * again on every call.
     */
    override fun findViewCached(id: Int): View? {
        if (this.findViewCache == null) {
            this.findViewCache = HashMap()
        }
        var cached = this.findViewCache!![id]
        if (cached == null) {
            val rootView = view ?: return null
            cached = rootView.findViewById(id)
            this.findViewCache!![id] = cached
        }
        return cached
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after the base class teardown so later lookups on a recreated view go to the new
        // hierarchy.
        clearViewCache()
    }

    override fun clearViewCache() {
        this.findViewCache?.clear()
    }

    companion object
}
