/*
 * Asks for a six-character withdrawal password for an amount passed in through the fragment
 * arguments. All clicks go through one onClick that compares the clicked view against the bound
 * fields: close dismisses, forgot-password opens another activity, confirm validates and calls
 * onConfirmClickListener, and tapping the field shows the keyboard. Each resume empties the field
 * and shows the keyboard after 500 ms, and destroying the view hides it again. Confirming does not
 * dismiss the dialog; clear() resets the field for another attempt. Build it with newInstance so
 * the amount argument is present before onCreate reads it.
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
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import com.base.log.LogUtils
import com.talnevel.dgj.R
import com.talnevel.dgj.ui.account.password.WithdrawalForgetPwdActivity
import org.jetbrains.anko.startActivity

class WithdrawalPasswordDialog : DialogFragment(), View.OnClickListener {

    private var closeButton: ImageButton? = null
    private var amountView: TextView? = null
    private var passwordInput: InputView? = null
    private var forgotPasswordView: TextView? = null
    private var confirmButton: Button? = null
    /**
     * Read once in onCreate. Bundle.getString with a default returns "0" both when the key is
     * absent and when it maps to null, so newInstance(null) shows "0".
     */
    private var actualAmount: String? = null

    /**
     * Must be assigned by the caller. If it never is, confirm still validates but then does
     * nothing, because of the isInitialized check.
     */
    lateinit var onConfirmClickListener : (String) -> Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.dialog_personal_email)
        actualAmount = arguments?.getString("actualAmount", "0")
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val dm = DisplayMetrics()
            activity?.windowManager?.defaultDisplay?.getMetrics(dm)
            val params = window?.attributes
            params?.width = (resources.displayMetrics.widthPixels * 0.8).toInt()
            window?.attributes = params
        }
    }

    @SuppressLint("InflateParams")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val contentView = inflater.inflate(R.layout.widget_dialog_withdraw_password, null)

        // bindViews has to run before setListeners, which attaches this class as the click handler
        // to the fields it fills.
        bindViews(contentView)
        setListeners()

        return contentView
    }

    @SuppressLint("SetTextI18n")
    private fun bindViews(parent: View?) {
        closeButton = parent?.let { it.findViewById<View>(R.id.ibClose) as ImageButton }
        amountView = parent?.let { it.findViewById<View>(R.id.tvAmount) as TextView }
        passwordInput = parent?.let { it.findViewById<View>(R.id.etWithdrawPassword) as InputView }
        forgotPasswordView = parent?.let { it.findViewById<View>(R.id.tvForgotPassword) as TextView }
        confirmButton = parent?.let { it.findViewById<View>(R.id.btnConfirm) as Button }

        if (actualAmount != null) {
            // The amount text is shown after the prefix in the literal, so "12.50" appears as that
            // prefix, a space and then "12.50".
            amountView?.text = "\u00a5 " + actualAmount
        }

        // Turns off long-press handling on the field. The IME flag stops the full-screen extract
        // editor, which would otherwise cover the dialog in landscape.
        passwordInput?.isLongClickable = false
        passwordInput?.imeOptions = EditorInfo.IME_FLAG_NO_EXTRACT_UI
    }

    private fun setListeners() {
        closeButton?.setOnClickListener(this)
        forgotPasswordView?.setOnClickListener(this)
        confirmButton?.setOnClickListener(this)
        // The field needs its own click handler because showKeyboard turns focusableInTouchMode
        // back off after taking focus. Without it, a tap alone would not bring the keyboard back.
        passwordInput?.setOnClickListener(this)
    }

    override fun onClick(view:View?){
        if(view == closeButton){
            // 关闭对话框
            dismiss()
        }else if(view == forgotPasswordView){
            // 启动忘记提现密码页面
            activity?.startActivity<WithdrawalForgetPwdActivity>()
        }else if(view == confirmButton){
            // Validation runs in two steps: empty or null input gets one toast, and any other
            // length gets another. For example, "12345" is rejected for length, while " 123456 "
            // passes as "123456". The null check also lets password be passed as non-null.
            val password: String? = passwordInput?.text?.toString()?.trim()
            if (TextUtils.isEmpty(password)) {
                val toast = Toast.makeText(activity, "\u8bf7\u8f93\u5165\u63d0\u73b0\u5bc6\u7801", Toast.LENGTH_SHORT)
                toast.show()
                return
            } else if (password == null || password.length != 6) {
                val toast = Toast.makeText(activity, "\u8bf7\u8f93\u51656\u4f4d\u6570\u7684\u5bc6\u7801", Toast.LENGTH_SHORT)
                toast.show()
                return
            }

            if (this::onConfirmClickListener.isInitialized) {
                onConfirmClickListener(password)
            }

        }else if(view == passwordInput){
            showKeyboard()
        }
    }

    override fun show(manager: FragmentManager?, tag: String?) {
        try {
            manager?.beginTransaction()?.also {
                it.add(this, tag)
            }?.also {
                it.commitAllowingStateLoss()
            }
        } catch (error: IllegalStateException) {
            LogUtils.error("WithdrawalPasswordDialog", error.toString())
        }
    }

    override fun onResume() {
        super.onResume()
        LogUtils.log("WithdrawalPasswordDialog", "onResume == ")
        // Emptied on every resume, including returning from the forgot-password activity, so a
        // stale entry is never resubmitted.
        passwordInput?.setText("")

        // 显示输入法
        Handler().postDelayed({ showKeyboard() }, 500)

    }

    /**
     * Re-running onResume empties the field and schedules the keyboard again. Callers can use it
     * to reset the dialog after the confirm lambda runs.
     */
    fun clear() {
        onResume()
    }

    private fun showKeyboard() {
        LogUtils.log("WithdrawalPasswordDialog", "showKeyboard == ")
        // 显示输入法
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        passwordInput?.isFocusableInTouchMode = true
        // Focus-in-touch-mode is turned on only long enough to take focus. This way the keyboard
        // opens only through showKeyboard, not through an ordinary touch.
        passwordInput?.requestFocus()
        if (imm != null) {
            imm.showSoftInput(passwordInput, 0)
        }
        passwordInput?.isFocusableInTouchMode = false
    }

    private fun hideKeyboard() {
        LogUtils.log("WithdrawalPasswordDialog", "hideKeyboard == ")
        // 隐藏输入法
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        if (imm != null) {
            imm.hideSoftInputFromWindow(passwordInput?.windowToken, 2)
        }
    }

    companion object {

        /**
         * Stores the amount under the "actualAmount" key that onCreate reads. Because the
         * arguments travel with the fragment, the amount is read from them on each onCreate.
         */
        fun newInstance(actualAmount:String?) : WithdrawalPasswordDialog {
            val dialog = WithdrawalPasswordDialog()
            val args = Bundle()
            args.putString("actualAmount", actualAmount)
            dialog.arguments = args
            return dialog
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        LogUtils.log("WithdrawalPasswordDialog", "onDestroyView == ")
        // Hides the keyboard using the field's window token, so the keyboard does not stay open
        // once the dialog's view is gone.
        hideKeyboard()
    }

}
