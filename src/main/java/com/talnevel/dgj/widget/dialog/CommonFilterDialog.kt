/*
 * A dialog that slides up from the bottom and lists CommonFilterText choices in a vertical
 * RecyclerView; tapping a row passes the item and its index to the registered listener, then
 * closes the dialog. onCreate sets up the window, inflates the layout and calls initView, which
 * fills the view and adapter fields. setData and showTitle work through those fields with safe
 * calls, so they do nothing until the dialog has been created. show() stretches the window to full
 * width once it is on screen.
 */
package com.talnevel.dgj.widget.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import com.talnevel.dgj.R
import com.talnevel.dgj.adapter.CommonFilterAdapter
import com.talnevel.dgj.entity.CommonFilterText
import com.talnevel.dgj.util.ext.ViewUtils

class CommonFilterDialog(context: Context) : Dialog(context, R.style.WheelDialog) {

    private var titleContainer: FrameLayout? = null
    private var cancelView: TextView? = null
    private var okView: TextView? = null
    private var tvTitle: TextView? = null
    private var recyclerView: RecyclerView? = null

    private var adapter: CommonFilterAdapter? = null
    private var listener: OnFilterSelectedListener? = null

    interface OnFilterSelectedListener {
        fun onItemSelected(data: CommonFilterText, position: Int)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        super.onCreate(savedInstanceState)
        // This has to come before setContentView, because Android rejects window features
        // requested after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val win = window
        if (win != null) {
            //设置对话框从底部弹出
            win.setGravity(Gravity.BOTTOM)
            // Removing the window background and clearing the decor view leaves only the layout's
            // own background visible.
            win.setBackgroundDrawable(null)
            //设置view默认背景为透明
            win.decorView.setBackgroundColor(Color.TRANSPARENT)
        }
        setContentView(R.layout.dialog_common_filter)

        initView()
    }

    /**
     * This must run after setContentView, because findViewById returns null before the layout is
     * inflated.
     */
    private fun initView() {
        titleContainer = findViewById(R.id.flDialogTitle)
        tvTitle = findViewById(R.id.wheel_id_title_bar_title)
        cancelView = findViewById(R.id.wheel_id_title_bar_cancel)
        okView = findViewById(R.id.wheel_id_title_bar_ok)

        recyclerView = findViewById(R.id.rvCommonFilter)
        recyclerView?.layoutManager = LinearLayoutManager(context)
        // The adapter starts with an empty list, and setData supplies the rows later.
        adapter = CommonFilterAdapter(arrayListOf())
        recyclerView?.adapter = adapter
        adapter?.setOnItemClickListener { adapter, _, position ->
            val data = adapter?.data?.get(position) as CommonFilterText
            // The listener is called before dismiss, so it still runs while the dialog is open. If
            // no listener is set, the tap only closes the dialog.
            listener?.onItemSelected(data, position)
            dismiss()
        }

        // Cancel only closes the dialog, and the listener is not called.
        cancelView?.setOnClickListener { dismiss() }
    }

    /**
     * When isShow is false the title text is left as it was, and only the container is hidden.
     */
    fun showTitle(isShow: Boolean, title: String) {
        if (isShow) {
            titleContainer?.let { ViewUtils.show(it) }
            tvTitle?.text = title
        } else {
            titleContainer?.let { ViewUtils.hide(it) }
        }
    }

    /**
     * This replaces the whole list. If it is called before the dialog is created, the adapter is
     * still null and the list is dropped.
     */
    fun setData(list: MutableList<CommonFilterText>) {
        adapter?.setNewData(list)
    }

    fun setOnFilterSelectedListener(lis: OnFilterSelectedListener) {
        this.listener = lis
    }

    override fun show() {
        super.show()
        // The size is applied after super.show(), once the window exists. The width fills the
        // screen and the height wraps the list.
        val lp = window?.attributes
        //设置dialog的宽高
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
        window?.attributes = lp
    }
}
