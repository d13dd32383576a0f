/*
 * A DialogFragment that shows a title and a message, with a close icon and a confirm button.
 * onCreate reads the "title" and "content" arguments, and onCreateView writes them into the
 * inflated views, so the arguments must be set before the fragment is shown. onStart makes the
 * window background transparent and sets its width to 80% of the screen. Confirm calls the
 * OnConfirmListener and then dismisses, while close only dismisses.
 */
package com.talnevel.dgj.widget.dialog

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.DialogFragment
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

/*
     提示框
 */
class PromptDialog : DialogFragment() {

    private var cachedViews: HashMap<Any, Any>? = null
    private var closeButton: ImageView? = null
    private var confirmButton: Button? = null
    private var listener: OnConfirmListener? = null

    private var tvTitle: TextView? = null
    private var contentView: TextView? = null

    private var title: String? = ""
    private var content: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument gives null, and the TextView then shows nothing.
        title = arguments?.getString("title")
        content = arguments?.getString("content")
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
                // The width is 80% of the screen width, cut down to a whole number. For example,
                // 1080 px becomes 864.
                width = (resources.displayMetrics.widthPixels * 0.8).toInt()
                // The changed attributes are assigned back so the window applies the new width.
                window?.attributes = this
            }
        }
    }


    @SuppressLint("InflateParams")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        LogUtils.log("TerminalTransferDialog","onCreateView")
        // The view is inflated with no parent, so the root's layout params are ignored. The width
        // comes from onStart instead.
        val view = inflater.inflate(R.layout.dialog_prompt, null)
        bindViews(view)
        setClickListeners(view)
        return view
    }

    private fun setClickListeners(view: View?) {
        closeButton?.setOnClickListener {
            dialog?.dismiss()
        }

        confirmButton?.setOnClickListener {
            // The listener runs before the dismiss. With no listener set, confirm just closes the
            // dialog.
            listener?.onConfirm()
            dialog?.dismiss()
        }
    }

    private fun bindViews(view: View?) {
        closeButton = view?.findViewById(R.id.ivClose)
        confirmButton = view?.findViewById(R.id.btnConfirm)
        tvTitle = view?.findViewById(R.id.tvTitle)
        contentView = view?.findViewById(R.id.tvContent)

        tvTitle?.text = title
        contentView?.text = content
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCachedViews()
    }

    fun clearCachedViews() {
        cachedViews?.run {
            clear()
        }
    }

    fun getListener(): OnConfirmListener? {
        return listener
    }

    /**
     * The listener is kept only in this instance's field. A fragment that the system rebuilds
     * starts without one until it is set again.
     */
    fun setListener(listener: OnConfirmListener?) {
        this.listener = listener
    }

    interface OnConfirmListener {
        fun onConfirm()
    }

    companion object

}
