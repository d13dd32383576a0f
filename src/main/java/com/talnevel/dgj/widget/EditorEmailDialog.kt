/*
 * Shows a dialog that asks for an email address, checks it and passes it to a listener before
 * closing. When the fragment is created it sets its style, and when the view is created it
 * inflates the layout, binds the three views and then attaches click handlers to them. When it
 * starts, the window gets a transparent background and 80% of the screen width, and on resume the
 * soft keyboard is toggled after a short delay. Confirming trims the text, rejects empty or badly
 * formed input with a toast, and otherwise calls the listener and dismisses.
 */
package com.talnevel.dgj.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentManager
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast
import com.base.log.LogUtils
import com.talnevel.dgj.R
import com.talnevel.dgj.util.PatternValidator

class EditorEmailDialog :DialogFragment(){

    private var closeButton: ImageView? = null
    private var emailInput: EditText? = null
    private var confirmButton: Button? = null
    /**
     * Receives the trimmed, validated email. It is called only when it is non-null, and always
     * before the dialog dismisses.
     */
    private var confirmListener: OnEmailConfirmListener? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.dialog_personal_email)
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val dm = DisplayMetrics()
            activity?.windowManager?.defaultDisplay?.getMetrics(dm)
            val params = window!!.attributes
            // The width is taken from the resources' display metrics, and toInt truncates. For
            // example, a 1080 px wide screen gives 864 px.
            params.width = (resources.displayMetrics.widthPixels * 0.8).toInt()
            window.attributes = params
        }
    }

    @SuppressLint("InflateParams")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        LogUtils.error("EditorEmailDialog", "onCreateView")
        val contentView = inflater.inflate(R.layout.widget_dialog_personal_email, null)

        // The order matters, because setListeners reads the fields that bindViews fills. If they
        // ran the other way round, no click handlers would be attached.
        bindViews(contentView)
        setListeners()

        return contentView
    }

    interface OnEmailConfirmListener {
        fun onConfirm(email: String)
    }

    private fun setListeners() {
        closeButton?.setOnClickListener { dismiss() }
        confirmButton?.setOnClickListener {
            val email = emailInput!!.text.trim().toString()
            if (email.isEmpty()) {
                val toast = Toast.makeText(activity, "\u90ae\u7bb1\u8f93\u5165\u4e0d\u80fd\u4e3a\u7a7a", Toast.LENGTH_SHORT)
                toast.show()
                return@setOnClickListener
            }
            // Any text that PatternValidator.isEmail rejects shows a toast and leaves the dialog
            // open, so the user can edit the address.
            if (!PatternValidator.isEmail(email)) {
                val toast = Toast.makeText(activity, "\u90ae\u7bb1\u8f93\u5165\u683c\u5f0f\u6709\u8bef", Toast.LENGTH_SHORT)
                toast.show()
                return@setOnClickListener
            }
            if (confirmListener != null) {
                confirmListener?.onConfirm(email)
            }
            dismiss()
        }
    }

    /**
     * Adds the fragment in its own transaction committed with commitAllowingStateLoss, so showing
     * after the host has saved its state does not throw. An IllegalStateException from the
     * transaction is logged and not rethrown.
     */
    override fun show(manager: FragmentManager?, tag: String?) {
        try {
            manager?.beginTransaction()?.also {
                it.add(this, tag)
            }?.also {
                it.commitAllowingStateLoss()
            }
        }catch (error:IllegalStateException){
            LogUtils.error("EditorEmailDialog",error.toString())
        }
    }

    override fun onResume() {
        super.onResume()
        LogUtils.log("EditorEmailDialog", "onResume")
        // The 200 ms delay gives the dialog time to appear first. toggleSoftInput flips the
        // keyboard's current state rather than forcing it open.
        Handler().postDelayed({
            val inputManager = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            inputManager?.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)
        }, 200)
    }

    private fun bindViews(parent: View?) {
        // If an id is missing from the layout, the cast of null to a non-null type throws, so the
        // layout must contain all three ids.
        confirmButton = parent?.let { it.findViewById<View>(R.id.btnConfirm) as Button }
        closeButton = parent?.let { it.findViewById<View>(R.id.ivCloseEmail) as ImageView }
        emailInput = parent?.let { it.findViewById<View>(R.id.etEditorEmail) as EditText }
    }

    companion object

}
