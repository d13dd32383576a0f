/*
 * Wraps a FilterDialog that holds a single-choice list of terminal types. updateData fills a list
 * that the adapter shares. Tapping an item moves the checked flag to that item and records its
 * position. Cancel and confirm both hide the dialog and then report through checkedListener:
 * cancel reports -1, and confirm reports the recorded position.
 */
package com.talnevel.dgj.ui.business.money.terminal.transfer

import android.app.Activity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.talnevel.dgj.R
import com.talnevel.dgj.adapter.FilterTerminalTypeAdapter
import com.talnevel.dgj.entity.response.TerminalType
import com.talnevel.dgj.util.RequestMetaFactory
import com.talnevel.dgj.util.ext.inflateView
import com.talnevel.dgj.widget.dialog.filter.FilterDialog
import org.jetbrains.anko.dimen

class TerminalTypeFilterDialog(private val context : Activity, dialogHeight : Int?) : View.OnClickListener {

    var checkedListener : OnTerminalTypeCheckedListener? = null

    private val contentView : View
    private val cancelView : TextView
    private val confirmView : TextView
    private val recyclerView : RecyclerView
    /**
     * The adapter holds this same list instance, so changes made to it in place show up once
     * notifyDataSetChanged is called.
     */
    private val terminalTypes = arrayListOf<TerminalType>()
    private val adapter : FilterTerminalTypeAdapter
    private val dialog : FilterDialog?

    private var selectedIndex = 0

    init {
        contentView = context.inflateView(R.layout.widget_dialog_filter_terminal_activity)
        cancelView = contentView.findViewById(R.id.tvCancel)
        confirmView = contentView.findViewById(R.id.tvConfirm)
        recyclerView = contentView.findViewById(R.id.rcyActivity)

        adapter = FilterTerminalTypeAdapter(terminalTypes)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        // Without an explicit height, the dialog sits below the top bar and the status bar
        val cHeight = dialogHeight ?: context.dimen(R.dimen.height_top_bar) + RequestMetaFactory.INSTANCE.getStatusBarHeight(context)
        dialog = FilterDialog(context, contentView, cHeight)

        cancelView.setOnClickListener(this)
        confirmView.setOnClickListener(this)

        // The old item is unchecked before the new one is checked, so only one item keeps the
        // flag. For example, tapping 2 after 0 sets item 0 to false, item 2 to true, and
        // selectedIndex to 2.
        adapter.setOnItemClickListener { adapter, _, position ->
            if (selectedIndex >= 0) {
                terminalTypes[selectedIndex].checked = false
            }
            terminalTypes[position].checked = true
            selectedIndex = position
            adapter.notifyDataSetChanged()
        }
    }

    fun updateData(data : List<TerminalType>){
        // The list is cleared and refilled rather than replaced, so the adapter keeps the same
        // list reference.
        terminalTypes.clear()
        terminalTypes.addAll(data)
        adapter.notifyDataSetChanged()
    }

    fun showAt(view : View){
        // Showing is skipped if the dialog is already visible. hide() likewise acts only while the
        // dialog is showing.
        if (dialog != null && !dialog.isShowing){
            dialog.showAt(view)
        }
    }

    fun hide(){
        if (dialog != null && dialog.isShowing){
            dialog.hide()
        }
    }

    override fun onClick(v: View?) {
        // Clicks are matched against the stored cancel and confirm views, and any other view is
        // ignored.
        when(v){
            cancelView -> {
                hide()
                // -1 is never a valid list position, so the listener can tell a cancel apart from
                // a selection.
                checkedListener?.check(-1)
            }
            confirmView -> {
                hide()
                checkedListener?.check(selectedIndex)
            }
        }
    }

    interface OnTerminalTypeCheckedListener{
        fun check(position : Int)
    }
}
