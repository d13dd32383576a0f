/*
 * Shows a sheet pinned to the bottom of the screen that lists customer service phone numbers and
 * QQ contacts from the cached user info, and dials or opens a QQ chat when a row is tapped.
 * onCreate sets a frameless style, onCreateView builds one row per contact entry from SessionCache
 * and wires the click listeners, and onStart then stretches the window to full width and pins it
 * to the bottom. Phone taps go through CallPhonePermissionKt, alongside the CALL_PHONE-annotated
 * call, rationale and denial methods, and permission results are forwarded there. show commits
 * with state loss allowed, so showing after state is saved does not throw.
 */
package com.talnevel.dgj.widget

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentManager
import android.support.v4.content.ContextCompat
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.base.log.LogUtils
import com.talnevel.dgj.R
import com.talnevel.dgj.service.support.SessionCache
import com.talnevel.dgj.util.ext.DrawableUtils
import com.talnevel.dgj.util.ext.ViewUtils
import org.jetbrains.anko.dip
import org.jetbrains.anko.alert
import org.jetbrains.anko.support.v4.makeCall
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.OnShowRationale
import permissions.dispatcher.PermissionRequest
import permissions.dispatcher.RuntimePermissions

@RuntimePermissions
class CustomerServiceDialog : DialogFragment() {

    private var llPhone: LinearLayout? = null
    private var llQq: LinearLayout? = null
    private var tvCancel: TextView? = null
    private var tvTime1: TextView? = null
    private var tvTime2: TextView? = null

    companion object {
        /**
         * The arguments are an empty Bundle, and nothing in this dialog reads from it.
         */
        fun create(): CustomerServiceDialog {
            val cardDetailDialog = CustomerServiceDialog()
            cardDetailDialog.arguments = Bundle()
            return cardDetailDialog
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //设置DialogFragment提供的样式
        setStyle(STYLE_NO_FRAME, R.style.CustomDialog)
    }

    /**
     * The window is adjusted here because the Dialog already exists by onStart; when there is no
     * dialog, nothing changes.
     */
    override fun onStart() {
        super.onStart()
        //onStart()用于设置此窗口在屏幕上的显示等信息
        val dialog = dialog
        val window: Window?
        if (dialog != null) {
            window = dialog.window
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            //这种方式可以使得Dialog的宽度是屏幕的宽度
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            window?.setWindowAnimations(R.style.ActionSheetDialogAnimation)
            // dm is filled from the activity's display, but the layout below is set only through
            // MATCH_PARENT and the gravity.
            val dm = DisplayMetrics()
            activity?.windowManager?.defaultDisplay?.getMetrics(dm)
            //获取window的宽高，以及其它属性信息集合于WindowManager.LayoutParams
            val lp = window!!.attributes

            lp?.gravity = Gravity.BOTTOM//可以指定窗口在屏幕中的方向
            window.attributes = lp
        }
    }

    @SuppressLint("InflateParams")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val view = inflater.inflate(R.layout.dialog_customer_service, null)

        this.llPhone = view?.findViewById<LinearLayout>(R.id.llPhone)
        this.llQq = view?.findViewById<LinearLayout>(R.id.llQq)
        this.tvCancel = view?.findViewById<TextView>(R.id.tvCancel)
        this.tvTime1 = view?.findViewById<TextView>(R.id.tvTime1)
        this.tvTime2 = view?.findViewById<TextView>(R.id.tvTime2)

        // 设置联系方式
        llPhone?.removeAllViews()
        llQq?.removeAllViews()
        SessionCache.INSTANCE.getUserInfo()?.result?.customService?.let {
            // Only an entry whose value equals the one just before it is skipped: values A, A, B
            // give two rows, while A, B, A give three.
            var preVal = ""
            it.forEach {

                val inflater: LayoutInflater = activity?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val itemView = inflater.inflate(R.layout.view_phone_qq, null)
                val layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (activity as Context).dip(50))
                itemView?.layoutParams = layoutParams
                val tvValue = itemView?.findViewById<TextView>(R.id.tvValue)
                tvValue?.text = it.value

                if (preVal == it.value) {
                    return@forEach
                }

                preVal = it.value

                // Keys are matched with contains, so a key containing neither marker inflates a
                // row but never adds it to a container.
                if (it.key.contains("customServicePhone")) {
                    tvValue?.let {
                        // 设置drawable
                        DrawableUtils.setRightDrawable(it, ContextCompat.getDrawable(activity!!, R.drawable.ic_customer_service))
                    }

                    // The tap goes through CallPhonePermissionKt instead of calling call directly,
                    // so the CALL_PHONE grant is checked first.
                    itemView?.setOnClickListener { _ ->
                        CallPhonePermissionKt.callWithPermissionCheck(this, it.value)
                    }
                    llPhone?.addView(itemView)
                } else if (it.key.contains("customServiceQQ")) {
                    tvValue?.let {
                        // 设置drawable
                        DrawableUtils.setRightDrawable(it, ContextCompat.getDrawable(activity!!, R.drawable.iv_qq))
                    }

                    itemView?.setOnClickListener { _ ->
                        openQqChat(it.value)
                    }
                    llQq?.addView(itemView)
                }
            }

        }

        // 根据渠道类型设置工作时间
        SessionCache.INSTANCE.getUserInfo()?.result?.channelType?.let {

            // For channelType "02" the first time line is hidden and the second gets fixed hours
            // text in grey; any other value keeps the layout's own text.
            if (it == "02") {
                tvTime1?.let { ViewUtils.hide(it) }
                tvTime2?.text = "工作时间:8:30～20:00(节假日正常)"
                tvTime2?.setTextColor(Color.parseColor("#999999"))
            }
        }

        // Cancel only dismisses; no callback reports it to the caller.
        tvCancel?.setOnClickListener {
            dismiss()
        }

        return view
    }

    /**
     * The fragment is added in its own transaction; if an IllegalStateException is raised, it is
     * logged and the dialog does not appear.
     */
    override fun show(fragmentManager: FragmentManager?, tag: String?) {
        try {
            val ft = fragmentManager?.beginTransaction()
            ft?.add(this, tag)
            ft?.commitAllowingStateLoss()
        } catch (ex: IllegalStateException) {
            LogUtils.log("CustomerServiceDialog", ex.toString())
        }

    }

    /**
     * 跳转QQ聊天窗口
     *
     * @param qqNumber qq号码
     */
    private fun openQqChat(qqNumber: String) {
        // Dismissing first closes the sheet whether QQ opens or the toast is shown instead.
        dismiss()
        if (isQqInstalled()) {
            context?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=$qqNumber&version=1")))
        } else {
            val makeText = Toast.makeText(activity, "本机未安装QQ应用", Toast.LENGTH_SHORT)
            makeText.show()
        }
    }

    /**
     * 判断是否安装QQ应用
     */
    private fun isQqInstalled(): Boolean {
        // The installed package list is scanned for the QQ package name; a null context or package
        // list gives false.
        val packageManager = context?.packageManager
        // app安装列表
        val packageInfoList = packageManager?.getInstalledPackages(0)
        if (packageInfoList != null) {
            for (i in packageInfoList.indices) {
                val pn = packageInfoList[i].packageName
                if (pn == "com.tencent.mobileqq") {
                    return true
                }
            }
        }
        return false
    }

    @NeedsPermission(Manifest.permission.CALL_PHONE)
    fun call(phone: String) {
        // The dialog is dismissed before Anko's makeCall starts the call intent.
        dismiss()
        makeCall(phone)
    }

    /**
     * 说明权限申请时使用，若被拒绝之后，以后不再询问时使用
     */
    @OnShowRationale(Manifest.permission.CALL_PHONE)
    fun showPhonePermissionDialog(request: PermissionRequest) {
        // The rationale dialog cannot be cancelled, so its single button, which proceeds with the
        // request, is the only way out.
        val alertDialog = (activity as Context).alert("请确认提供电话权限以便拨号", "提示") {
            positiveButton("我知道了") { request.proceed() }
        }.build() as AlertDialog

        alertDialog.setCancelable(false)
        alertDialog.show()
    }

    /**
     * 被拒绝时使用
     */
    @OnPermissionDenied(Manifest.permission.CALL_PHONE)
    fun showPermissionDenied() {
        // The denial only shows a toast; the tapped number is not called.
        Toast.makeText(activity, "拒绝电话权限将无法进行拨号", Toast.LENGTH_SHORT).show()
    }

    /**
     * Call Runtime Permission methods in the permission extension.
     *
     * @param requestCode code.
     * @param grantResults grantResults.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results are passed to CallPhonePermissionKt so that the permission flow started by a
        // phone tap receives the user's answer.
        CallPhonePermissionKt.onRequestPermissionsResult(this, requestCode, grantResults)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
