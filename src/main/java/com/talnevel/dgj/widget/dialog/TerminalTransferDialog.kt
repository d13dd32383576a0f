/*
 * A DialogFragment that confirms a terminal transfer by showing a total count and a partner name
 * taken from the "count" and "name" arguments. onCreate picks the CustomDialog style and reads the
 * arguments, and onCreateView writes them into labelled text views. onStart makes the window
 * background transparent and sets its width to 80% of the screen. Confirm only calls the
 * listener's onClick and does not close the dialog, while the close button dismisses it. show()
 * adds the fragment through its own transaction, committed with state loss allowed.
 */
package com.talnevel.dgj.widget.dialog

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentManager
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.base.log.LogUtils
import com.talnevel.dgj.R
import java.util.HashMap

class TerminalTransferDialog : DialogFragment() {

    private var cachedViews: HashMap<Any, Any>? = null
    private var countView: TextView? = null
    private var nameView: TextView? = null
    private var closeButton: ImageView? = null
    private var confirmButton: Button? = null
    private var listener: OnConfirmListener? = null

    private var count: Int = 0
    private var name: String? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set in onCreate, before the dialog is built, so that the dialog uses
        // it.
        this.setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomDialog)
        // A missing "count" gives 0. A missing "name" gives an empty string through the default
        // value.
        count = arguments?.getInt("count") ?: 0
        name = arguments?.getString("name", "")
    }

    override fun onStart() {
        super.onStart()
        dialog?.run {
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val dm = DisplayMetrics()
            activity?.run {
                windowManager?.run {
                    defaultDisplay?.apply {
                        getMetrics(dm)
                    }
                }
            }
            window?.attributes?.apply {
                // For example, a screen 720 px wide gives a dialog 576 px wide.
                width = (resources.displayMetrics.widthPixels * 0.8).toInt()
                window?.attributes = this
            }
        }
    }


    @SuppressLint("InflateParams")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        LogUtils.log("TerminalTransferDialog","onCreateView")
        // The view is inflated without a parent, so its root size is overridden by the width set
        // in onStart.
        val view = inflater.inflate(R.layout.dialog_terminal_transfer, null)
        bindViews(view)
        setClickListeners(view)
        return view
    }

    private fun bindViews(view: View?) {
        nameView = view?.findViewById(R.id.tvName)
        countView = view?.findViewById(R.id.tvCount)
        closeButton = view?.findViewById(R.id.btnClose)
        confirmButton = view?.findViewById(R.id.btnConfirm)
        // Each value is placed after a fixed label. For example, a count of 5 is shown as the
        // label followed by 5.
        countView?.text = "调拨总台数： $count"
        nameView?.text = "调拨伙伴： $name"
    }

    private fun setClickListeners(view: View?) {
        closeButton?.setOnClickListener {
            dialog?.dismiss()
        }

        confirmButton?.setOnClickListener {
            // Confirm does not dismiss the dialog, so the listener decides whether and when to
            // close it.
            listener?.onClick()
        }
    }

    /**
     * This replaces DialogFragment.show with a plain add transaction on the given manager.
     */
    override fun show(manager: FragmentManager?, tag: String?) {
        try {
            val ft = manager?.beginTransaction()
            ft?.add(this, tag)
            // commitAllowingStateLoss lets the add go through even after the host has saved its
            // state. In that case the dialog is not restored if that state is later reloaded.
            ft?.commitAllowingStateLoss()
        } catch (e: IllegalStateException) {
            // An IllegalStateException from the transaction is only logged, and the dialog is not
            // shown.
            LogUtils.log("TerminalTransferDialog",e.toString())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCachedViews()
    }

    /**
     * This empties the cachedViews map if it exists, and runs each time the view is destroyed.
     */
    fun clearCachedViews() {
        cachedViews?.run {
            clear()
        }
    }

    fun getListener(): OnConfirmListener? {
        return listener
    }

    /**
     * The listener is kept only in this instance's field. A fragment rebuilt by the system has
     * none until it is set again.
     */
    fun setListener(listener: OnConfirmListener?) {
        this.listener = listener
    }

    interface OnConfirmListener {
        fun onClick()
    }

    companion object

}
