/*
 * Shows a list of cash-back earning types in a FilterDialog popup and reports one choice to a
 * caller. Tapping a row moves the check mark by clearing the old selection's flag and setting the
 * new one. The confirm button then passes the selected index to the OnCheckListener, and cancel
 * passes -1. Callers register a listener and load rows with setData before calling show.
 */
package com.talnevel.dgj.ui.business.service.income

import android.app.Activity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.talnevel.dgj.R
import com.talnevel.dgj.adapter.FilterCashBackEarningListAdapter
import com.talnevel.dgj.entity.response.CashBackEarningTypeResponse
import com.talnevel.dgj.util.RequestMetaFactory
import com.talnevel.dgj.util.ext.inflateView
import com.talnevel.dgj.widget.dialog.filter.FilterDialog
import org.jetbrains.anko.dimen

/**
 * When heightFactor is non-null it goes to FilterDialog as is; otherwise the value passed is the
 * top bar height plus the status bar height.
 */
class CashBackFilterDialog(context: Activity, heightFactor: Int?) : View.OnClickListener {

    interface OnCheckListener {
        /**
         * Receives the selected row index on confirm, or -1 on cancel.
         */
        fun check(position: Int)
    }

    private var listener: OnCheckListener? = null
    private val activity = context
    // 数据控件
    private var cancelView: TextView? = null
    private var confirmView: TextView? = null
    private var recyclerView: RecyclerView? = null
    private val contentView: View
    private var popupWindow: FilterDialog? = null

    /**
     * Starts at 0, so confirming without tapping a row reports index 0; setData does not reset it.
     */
    private var selectedIndex : Int = 0
    /**
     * The adapter holds this same list, and rows are changed in place, so their check flags stay
     * set between shows.
     */
    private val items = ArrayList<CashBackEarningTypeResponse>()
    private var adapter: FilterCashBackEarningListAdapter

    init {
        contentView = context.inflateView(R.layout.widget_dialog_list_filter)
        cancelView = contentView.findViewById(R.id.tvCancel) as TextView
        confirmView = contentView.findViewById(R.id.tvConfirm) as TextView
        recyclerView = contentView.findViewById(R.id.rcyData) as RecyclerView

        adapter = FilterCashBackEarningListAdapter(items)
        val heightValue = activity.dimen(R.dimen.height_top_bar) + RequestMetaFactory.INSTANCE.getStatusBarHeight(activity)
        popupWindow = FilterDialog(context, contentView, heightFactor ?: heightValue)
        cancelView?.setOnClickListener(this)
        confirmView?.setOnClickListener(this)
        recyclerView?.layoutManager = LinearLayoutManager(activity)
        recyclerView?.adapter = adapter
        // Keeps a single selection: with selectedIndex 0, tapping row 2 clears items[0].check,
        // sets items[2].check, and the full refresh redraws both rows.
        adapter.setOnItemClickListener { quickAdapter, _, position ->
            if(selectedIndex>=0){
                items[selectedIndex].check = false
            }
            items[position].check = true
            selectedIndex = position
            quickAdapter.notifyDataSetChanged()
        }
    }

    fun setOnCheckListener(listener: OnCheckListener?) {
        this.listener = listener
    }

    /**
     * Refills the list instance the adapter already holds, so notifying the adapter is enough to
     * redraw.
     */
    fun setData(data: List<CashBackEarningTypeResponse>) {
        items.clear()
        items.addAll(data)
        adapter.notifyDataSetChanged()
    }

    fun show(anchor: View) {
        // The check stops a second show while the popup is already visible.
        if (popupWindow != null && !popupWindow!!.isShowing()) {
            popupWindow?.showAt(anchor)
        }
    }

    fun hide() {
        if (popupWindow != null && popupWindow!!.isShowing()) {
            popupWindow?.hide()
        }
    }

    /**
     * Each button hides the popup before it notifies the listener; clicks from any other view fall
     * through and do nothing.
     */
    override fun onClick(v: View?) {
        when (v) {
            cancelView -> {
                hide()
                listener?.check(-1)
            }
            confirmView -> {
                hide()
                listener?.check(selectedIndex)
            }
        }
    }
}
