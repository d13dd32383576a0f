/*
 * Shows a filter dialog with a single-choice list of terminal activities and reports the chosen
 * row index to an OnCheckListener. setData replaces the list behind the adapter. Row taps move the
 * check flag and remember the position in checkedIndex. The confirm button hides the dialog and
 * passes checkedIndex, while cancel hides it and passes -1. The dialog, its views and the click
 * wiring are all built in the constructor, so setData and showAt can be called right after
 * construction.
 */
package com.talnevel.dgj.ui.business.money.terminal.transfer

import android.app.Activity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.talnevel.dgj.R
import com.talnevel.dgj.adapter.FilterTerminalActivityAdapter
import com.talnevel.dgj.entity.response.TerminalActivitiesResponse
import com.talnevel.dgj.util.RequestMetaFactory
import com.talnevel.dgj.util.ext.inflateView
import com.talnevel.dgj.widget.dialog.filter.FilterDialog
import org.jetbrains.anko.dimen

/**
 * 筛选活动
 */
class TerminalActivityFilter(private val context: Activity, height: Int?) : View.OnClickListener {

    private val dialogView: View = context.inflateView(R.layout.widget_dialog_filter_terminal_activity)
    private val dialog: FilterDialog =
        FilterDialog(
            context,
            dialogView,
            height ?: (context.dimen(R.dimen.height_top_bar) + RequestMetaFactory.INSTANCE.getStatusBarHeight(context))
        )

    private val cancelView: TextView = dialogView.findViewById(R.id.tvCancel) as TextView
    private val confirmView: TextView = dialogView.findViewById(R.id.tvConfirm) as TextView
    private val recyclerView: RecyclerView = dialogView.findViewById(R.id.rcyActivity) as RecyclerView

    private val activities = arrayListOf<TerminalActivitiesResponse>()
    private val adapter: FilterTerminalActivityAdapter = FilterTerminalActivityAdapter(activities)
    /**
     * Starts at 0 and is not reset by setData, so confirming without a tap reports 0.
     */
    private var checkedIndex = 0
    private var listener: OnCheckListener? = null

    init {
        cancelView.setOnClickListener(this)
        confirmView.setOnClickListener(this)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        // Clears the old row's flag before setting the new one, so only one row stays checked;
        // e.g. with checkedIndex 2, tapping row 5 unchecks row 2, checks row 5, redraws the list
        // and stores 5.
        adapter.setOnItemClickListener { adapter, view, position ->
            if (checkedIndex >= 0) activities[checkedIndex].check = false
            activities[position].check = true
            adapter.notifyDataSetChanged()
            checkedIndex = position
        }
    }

    interface OnCheckListener {
        fun check(index: Int)
    }

    fun setListener(listener: OnCheckListener) {
        this.listener = listener
    }

    fun setData(data: List<TerminalActivitiesResponse>) {
        activities.clear()
        activities.addAll(data)
        adapter.notifyDataSetChanged()
    }

    fun showAt(view: View) {
        if (!dialog.isShowing) dialog.showAt(view)
    }

    fun hide() {
        if (dialog.isShowing) dialog.hide()
    }

    override fun onClick(v: View?) {
        when (v) {
            cancelView -> {
                hide()
                listener?.check(-1)
            }
            confirmView -> {
                hide()
                listener?.check(checkedIndex)
            }
        }
    }
}
