/*
 * Shows a filter popup that lists bill types, lets the user check one row at a time, and reports
 * the choice through FilterCheckListener. The constructor inflates the layout, builds the
 * FilterDialog and wires up the list. setData fills the shared billTypes list that the adapter
 * displays, and each item tap moves the check mark and selectedIndex. Confirm hides the popup and
 * passes selectedIndex, while cancel hides it and passes -1.
 */
package com.talnevel.dgj.ui.business.wallet.daybook

import android.app.Activity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.talnevel.dgj.R
import com.talnevel.dgj.adapter.FilterBillListAdapter
import com.talnevel.dgj.entity.response.BillTypeListResponse
import com.talnevel.dgj.util.RequestMetaFactory
import com.talnevel.dgj.util.ext.inflateView
import com.talnevel.dgj.widget.dialog.filter.FilterDialog
import org.jetbrains.anko.dimen

/**
 *  @Desc   流水类型筛选对话框
 */
class BillTypeFilterDialog(private val context: Activity, popupHeight: Int?) : View.OnClickListener {

    /**
     * Receives the outcome when either button closes the popup: a row index on confirm, or -1 on
     * cancel.
     */
    interface FilterCheckListener {
        fun check(position: Int)
    }

    private var checkListener: FilterCheckListener? = null

    private val dialogView = context.inflateView(R.layout.widget_dialog_list_filter)
    private var popupDialog: FilterDialog? = null

    private var cancelView: TextView? = dialogView.findViewById<View>(R.id.tvCancel) as TextView
    private var confirmView: TextView? = dialogView.findViewById<View>(R.id.tvConfirm) as TextView
    private var recyclerView: RecyclerView? = dialogView.findViewById<View>(R.id.rcyData) as RecyclerView

    /**
     * Index into billTypes of the checked row; it starts at 0 and only item taps change it, not
     * setData.
     */
    private var selectedIndex = 0
    private val billTypes = ArrayList<BillTypeListResponse>()
    /**
     * The adapter holds this same billTypes instance, so setData's in-place clear and addAll
     * appear once notifyDataSetChanged runs.
     */
    private var adapter = FilterBillListAdapter(billTypes)

    fun setCheckListener(l: FilterCheckListener?) {
        checkListener = l
    }

    fun setData(data: List<BillTypeListResponse>) {
        billTypes.clear()
        billTypes.addAll(data)
        adapter.notifyDataSetChanged()
    }

    /**
     * Does nothing if the popup is already open; hide likewise does nothing when it is closed.
     */
    fun show(view: View) {
        if (popupDialog != null && popupDialog?.isShowing() == false) {
            popupDialog?.showAt(view)
        }
    }

    fun hide() {
        if (popupDialog != null && popupDialog?.isShowing() == true) {
            popupDialog?.hide()
        }
    }

    override fun onClick(v: View?) {
        if (v == cancelView) {
            hide()
            checkListener?.check(-1)
        } else if (v == confirmView) {
            hide()
            checkListener?.check(selectedIndex)
        }
    }

    /**
     * Runs after the property initializers above, so dialogView, the button and list views and the
     * adapter already exist here.
     */
    init {
        // Default popup height: top bar plus status bar
        val topBarHeight = context.dimen(R.dimen.height_top_bar) + RequestMetaFactory.INSTANCE.getStatusBarHeight(context)
        // A non-null popupHeight argument replaces the computed default.
        popupDialog = FilterDialog(context, dialogView, popupHeight ?: topBarHeight)
        cancelView?.setOnClickListener(this)
        confirmView?.setOnClickListener(this)
        recyclerView?.layoutManager = LinearLayoutManager(context)
        recyclerView?.adapter = adapter
        // Single choice: with selectedIndex 0, tapping row 2 unchecks row 0, checks row 2, stores
        // 2 and redraws the whole list.
        adapter.setOnItemClickListener { clickedAdapter, _, position ->
            if (selectedIndex >= 0) {
                billTypes[selectedIndex].check = false
            }
            billTypes[position].check = true
            selectedIndex = position
            clickedAdapter.notifyDataSetChanged()
        }
    }

}
