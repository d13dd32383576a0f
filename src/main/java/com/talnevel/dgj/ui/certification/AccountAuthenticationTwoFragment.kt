/*
 * Step two of certification collects a name and ID number, and can fill the ID number from a
 * camera capture. The camera icon goes through AccountTwoPermissions, and openCamera starts
 * AuthCameraActivity. A RESULT_OK for request 100 uploads CameraResult.base64 through the
 * presenter, and showRnImage writes the returned number into the field. On Next, valid input of
 * type "01" is forwarded at once with code 3. Any other type goes to presenter.authIdCard, and the
 * View2 callback showFirstStep forwards the same data with code 4. The account type comes from
 * arguments and must be read before initViews.
 */
package com.talnevel.dgj.ui.certification

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.talnevel.camera.AuthCameraActivity
import com.talnevel.camera.CameraResult
import com.talnevel.dgj.R
import com.talnevel.dgj.entity.request.AccountAuthRequest
import com.talnevel.dgj.entity.request.AddRnImageRequest
import com.talnevel.dgj.entity.request.IdCardAuthRequest
import com.talnevel.dgj.entity.response.BankInfoResponse
import com.talnevel.dgj.entity.response.RnImageResponse
import com.talnevel.dgj.ui.base.UenBaseFragment
import com.talnevel.dgj.util.EditTextFormatter
import com.talnevel.dgj.util.common.FormValidator
import org.jetbrains.anko.alert
import permissions.dispatcher.PermissionRequest

/**
 * 填写商户信息第二步，法人实名认证
 * */
class AccountAuthenticationTwoFragment: UenBaseFragment(), View.OnClickListener, AuthContract.View2 {
    /**
     * Created in initViews with this fragment as both arguments; it is null before that, so every
     * call site uses ?.
     */
    private var presenter: CertificationPresenter? = null

    private lateinit var nextButton: Button
    private lateinit var stepsText: TextView
    private lateinit var nameLabel: TextView
    private lateinit var nameInput: EditText
    private lateinit var idNumberInput: EditText
    private lateinit var cameraIcon: ImageView

    /**
     * Filled from the "账号类型" argument, or empty when it is missing, which sends every branch below
     * down its non-"01" path.
     */
    private var accountType = ""
    private var listener: CertificationCallback? = null

    companion object Factory {
        fun newInstance(): AccountAuthenticationTwoFragment {
            return AccountAuthenticationTwoFragment()
        }
    }

    @SuppressLint("InflateParams")
    override fun onCreateViewLazy(savedInstanceState: Bundle?) {
        super.onCreateViewLazy(savedInstanceState)

        setContentView(LayoutInflater.from(activity).inflate(R.layout.fragment_account_authentication_two, null))

        // Runs before initViews because initViews picks the label, hint and step text from
        // accountType.
        readArguments()
        initViews()
        setListeners()
    }

    private fun readArguments() {
        arguments?.let {
            accountType = it.getString("账号类型") ?: ""
        }
    }

    private fun initViews() {
        nameLabel = contentView.findViewById<View>(R.id.tvNameLabel) as TextView
        nameInput = contentView.findViewById<View>(R.id.etName) as EditText
        idNumberInput = contentView.findViewById<View>(R.id.etIdentityNo) as EditText
        cameraIcon = contentView.findViewById<View>(R.id.ivTakingPictures) as ImageView
        nextButton = contentView.findViewById<View>(R.id.btnNextStep) as Button
        stepsText = contentView.findViewById<View>(R.id.tvSteps) as TextView

        // Only type "01" changes these texts; any other value keeps the layout's defaults.
        if (accountType == "01") {
            nameLabel.text = "姓名"
            nameInput.hint = "请填写真实姓名"
            stepsText.text = "第2步，共3步"
        }

        EditTextFormatter.formatIdCard(idNumberInput)

        presenter = CertificationPresenter(this, this)
    }

    private fun setListeners() {
        cameraIcon.setOnClickListener(this)
        nextButton.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when(v) {
            cameraIcon -> { AccountTwoPermissions.requestCamera(this) }
            nextButton -> { if (validateInput()) submitAuth() }
        }
    }

    private fun validateInput(): Boolean {
        // trim, then replace, strips every space, including inner ones, so " 11 22 " becomes
        // "1122".
        val name = nameInput.text.toString().trim().replace(" ", "")
        val idNumber = idNumberInput.text.toString().trim().replace(" ", "")

        // Both values have already lost all spaces, so a field holding only spaces counts as
        // empty.
        if (FormValidator.anyEmpty(name, idNumber)) {
            Toast.makeText(activity, "请填写完整信息", Toast.LENGTH_SHORT).show()
            return false
        }
        return true
    }




    /**
     * 进入下一步
     * */
    private fun submitAuth() {
        // Strips the input the same way validateInput does, so the values match the ones that
        // passed validation.
        val name = nameInput.text.toString().trim().replace(" ", "")
        val idNumber = idNumberInput.text.toString().trim().replace(" ", "")

        val bundle = Bundle()
        bundle.putString("账号类型", accountType)
        // Type "01" skips the server check and forwards directly with code 3; other types only
        // call the presenter here and do not navigate.
        if (accountType == "01") {
            val info = AccountAuthRequest()
            info.orgType = accountType
            info.userRealName = name
            info.cerNo = idNumber

            bundle.putSerializable("authInfo", info)
            listener?.onResult(3, bundle)

        } else {
            presenter?.authIdCard(IdCardAuthRequest(name, idNumber))
        }
    }




    /**
     * Reads the fields again rather than storing them, so it assumes they have not changed since
     * submitAuth; the request it builds matches the "01" one, but the code is 4.
     */
    override fun showFirstStep() {
        val name = nameInput.text.toString().trim().replace(" ", "")
        val idNumber = idNumberInput.text.toString().trim().replace(" ", "")

        val info = AccountAuthRequest()
        info.orgType = accountType
        info.userRealName = name
        info.cerNo = idNumber

        val bundle = Bundle()
        bundle.putString("账号类型", accountType)
        bundle.putSerializable("authInfo", info)
        listener?.onResult(4, bundle)
    }

    override fun showSecondStep() {
    }

    override fun showThirdStep() {
    }

    override fun showLoading() {
        showLoadingDialog()
    }

    override fun hideLoading() {
        dismissLoadingDialog()
    }

    override fun showToast(msg: String?) {
        // A null message shows nothing.
        msg?.let { Toast.makeText(activity, it, Toast.LENGTH_SHORT).show() }
    }

    override fun showBankInfo(data: BankInfoResponse?) {
    }

    override fun showRnImage(data: RnImageResponse?, imageType: String) {
        // A null response, or missing data, sets empty text and clears whatever the user typed.
        idNumberInput.setText(data?.data?.idNumber.orEmpty())
    }

    /**
     * 打开相机
     * */
    fun openCamera() {
        val intent = Intent(activity, AuthCameraActivity::class.java)
        intent.putExtra("left_msg", "为提高识别率，仅支持横屏拍照")
        intent.putExtra("right_msg", "拍摄银行卡照片，尝试对齐边缘")
        // Request code 100 must match the branch in onActivityResult, or the capture is never
        // uploaded.
        startActivityForResult(intent, 100)
    }

    /**
     * 显示提示对话框
     * */
    fun showPermissionDialog(request: PermissionRequest) {
        (activity!!.alert("请确认提供拍照权限以便我们进行实名认证", "提示") {
            positiveButton("我知道了") {
                request.proceed()
            }
        }.show() as AlertDialog).apply {
            // Not cancelable, so Back or an outside tap cannot close it; the positive button,
            // which calls request.proceed, is the way out.
            setCancelable(false)
            show()
        }
    }

    /**
     * 权限被拒绝
     * */
    fun showPermissionDenied() {
        Toast.makeText(activity, "拒绝拍照权限将无法进行实名认证", Toast.LENGTH_SHORT).show()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The grant result is passed to AccountTwoPermissions together with this fragment.
        AccountTwoPermissions.onRequestPermissionsResult(this, requestCode, grantResults)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            100 -> {
                // Cancelled or failed captures are ignored, and nothing is uploaded.
                if (resultCode == Activity.RESULT_OK) {
                    uploadCardImage()
                }
            }
        }
    }

    /**
     * 上传身份证图片
     * */
    private fun uploadCardImage() {
        // The image comes from CameraResult.base64, not from the result Intent; "2" is passed both
        // inside the request and as the separate type argument.
        presenter?.submitRnImage(AddRnImageRequest(CameraResult.base64, "2", "1"), "2")
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)

        // Same host check as step one: a missing CertificationCallback throws, and a null context
        // fails at !!.
        if (context is CertificationCallback) {
            listener = context
        } else {
            throw RuntimeException(context!!.toString() + " must implement " + "OnCertificationPageListener")
        }
    }
}
