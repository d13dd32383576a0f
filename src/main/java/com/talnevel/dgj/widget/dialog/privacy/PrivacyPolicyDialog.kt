/*
 * Builds its whole layout in code: a title, a message whose two bracketed labels are clickable
 * spans that call the listener, and two equal-width buttons. The dialog is not cancelable, so back
 * presses and outside taps do nothing and only the buttons close it. Each button dismisses the
 * dialog first and then reports cancel or confirm. When no listener is set, each callback is
 * skipped.
 */
package com.talnevel.dgj.widget.dialog.privacy

import android.graphics.Color
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.talnevel.dgj.R

/**
 * Asks the user to agree to the service agreement and the privacy policy (both open from links in
 * the text) before the app goes on; it can't be dismissed any other way.
 */
class PrivacyPolicyDialog : DialogFragment() {
    interface PolicyListener {
        fun onAgreementClick()
        fun onPrivacyClick()
        fun confirm()
        fun cancel()
    }

    /**
     * The listener is a plain field that is not saved with the fragment, so a recreated dialog has
     * none until setListener is called again.
     */
    private var listener: PolicyListener? = null

    fun setListener(listener: PolicyListener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        isCancelable = false
        val context = inflater.context
        // 16dp converted to pixels for the screen density.
        val pad = (16 * resources.displayMetrics.density).toInt()
        val text = SpannableStringBuilder("欢迎使用${getString(R.string.app_name)}！请您仔细阅读并充分理解")
        // Each label is appended between plain text pieces, so its span covers exactly the label's
        // characters.
        link(text, "《用户服务协议》") { listener?.onAgreementClick() }
        text.append("和")
        link(text, "《隐私政策》") { listener?.onPrivacyClick() }
        text.append("。我们会按照上述协议收集、使用您的个人信息，用于提供账户、终端与收益等服务。点击“同意”即表示您已阅读并同意全部条款。")
        val message = TextView(context).apply {
            this.text = text
            // Without LinkMovementMethod the TextView passes no taps to the ClickableSpans, and
            // the links do nothing.
            movementMethod = LinkMovementMethod.getInstance()
            setPadding(pad, pad, pad, pad)
        }
        val buttons = LinearLayout(context).apply {
            // Weight 1 with width 0 gives the two buttons equal halves of the row.
            addView(button("不同意") { dismiss(); listener?.cancel() }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            addView(button("同意") { dismiss(); listener?.confirm() }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
            addView(TextView(context).apply { this.text = "用户协议与隐私政策"; gravity = Gravity.CENTER; setPadding(pad, pad, pad, 0); textSize = 18f })
            addView(message)
            addView(buttons)
        }
    }

    private fun link(text: SpannableStringBuilder, label: String, onClick: () -> Unit) {
        // start is read before the append, so the span runs from the label's first character to
        // the new end. EXCLUSIVE_EXCLUSIVE keeps text appended later out of the span.
        val start = text.length
        text.append(label)
        text.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = onClick()
        }, start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    private fun button(label: String, onClick: () -> Unit) = Button(context).apply {
        text = label
        setOnClickListener { onClick() }
    }

    companion object {
        fun newInstance() = PrivacyPolicyDialog()
    }
}
