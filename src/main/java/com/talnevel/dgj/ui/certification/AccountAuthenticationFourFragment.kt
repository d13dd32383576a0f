/*
 * Runs the certification step that collects merchant business-license details and a photo of the
 * license, then hands the completed request to the host. The request arrives in the fragment
 * arguments, the host activity supplies the CertificationCallback in onAttach, and
 * CertificationPresenter reports back through the AuthContract.View2 methods. Tapping the license
 * image asks for camera permission, opens AuthCameraActivity and uploads the captured image as
 * type "8". On the presenter's reply, the fragment stores the returned save path and shows a
 * rotated, cropped preview. Submitting requires every field and that save path, writes them into
 * the request and passes it on as step 3.
 */
package com.talnevel.dgj.ui.certification

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.base.log.LogUtils
import com.talnevel.camera.AuthCameraActivity
import com.talnevel.camera.CameraResult
import com.talnevel.dgj.R
import com.talnevel.dgj.entity.request.AccountAuthRequest
import com.talnevel.dgj.entity.request.AddRnImageRequest
import com.talnevel.dgj.entity.response.BankInfoResponse
import com.talnevel.dgj.entity.response.RnImageResponse
import com.talnevel.dgj.service.api.RegionAddressProvider
import com.talnevel.dgj.service.support.SessionCache
import com.talnevel.dgj.ui.base.UenBaseFragment
import com.talnevel.dgj.util.common.FormValidator
import com.talnevel.dgj.util.image.BitmapUtils
import com.talnevel.dgj.util.ext.ViewUtils
import com.talnevel.utilslib.widget.selAddress.model.AddressItem
import com.talnevel.utilslib.widget.selAddress.view.SelectAddressPop
import org.jetbrains.anko.support.v4.alert
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.OnShowRationale
import permissions.dispatcher.PermissionRequest
import permissions.dispatcher.RuntimePermissions

/**
 * 账号 商户入件 认证信息
 */
@RuntimePermissions
class AccountAuthenticationFourFragment:UenBaseFragment(),View.OnClickListener,AuthContract.View2{
    /**
     * The instance is returned without an arguments bundle, so authRequest is only set if the
     * caller attaches arguments with "authInfo" before the view is created.
     */
    companion object {
        fun createFragment():AccountAuthenticationFourFragment {
            return AccountAuthenticationFourFragment()
        }
    }

    /**
     * Set in onAttach from the host activity; it receives onResult when this step finishes and
     * onComplete from showThirdStep.
     */
    private var pageListener: CertificationCallback? = null
    /**
     * Request shared across the certification steps; it is read from the arguments, filled by
     * validateAndCollectInput and forwarded unchanged otherwise.
     */
    private var authRequest: AccountAuthRequest? = null
    private var uploadPresenter: CertificationPresenter?=null
    /**
     * Server save path of the uploaded license photo, set in showRnImage; submit is blocked while
     * it is null or empty.
     */
    private var businessSavePath:String?=null
    private var companyLicBitmap: Bitmap?=null
    /**
     * Size of ivCompanyLic, captured when the camera returns and used as the crop target for the
     * preview.
     */
    private var imageWidth: Int =0
    private var imageHeight: Int=0
    private lateinit var completeButton: Button
    /**
     * The last region chosen in the picker, kept so the picker can reopen on the same selection.
     */
    private var province:AddressItem?=null
    private var city:AddressItem?=null
    private var district:AddressItem?=null
    private var addressDataProvider: RegionAddressProvider?=null
    /**
     * Passed through untouched to the next page under the same key.
     */
    private var accountType:String =""

    @SuppressLint("InflateParams")
    override fun onCreateViewLazy(savedInstanceState: Bundle?) {
        super.onCreateViewLazy(savedInstanceState)
        setContentView(LayoutInflater.from(activity).inflate(R.layout.fragment_account_authentication_four,null))
        initViews()
        setClickListeners()
    }

    private fun initViews() {
        arguments?.let {
            authRequest = it.getSerializable("authInfo") as AccountAuthRequest
            accountType=(it.getString("账号类型") ?: "")
        }
        with(contentView){
            completeButton = findViewById(R.id.btnComplete) as Button
        }
        // The fragment is passed as both arguments, and upload results come back through the View2
        // callbacks below.
        uploadPresenter= CertificationPresenter(this,this)
    }

    private fun setClickListeners() {
        with(completeButton){
            setOnClickListener(this@AccountAuthenticationFourFragment)
        }
        contentView.findViewById<TextView>(R.id.tvLicArea).setOnClickListener(this)
        contentView.findViewById<ImageView>(R.id.ivCompanyLic).setOnClickListener(this)
        contentView.findViewById<Button>(R.id.btnComplete).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Views are matched by identity; findViewById returns the same instance each time, so the
        // comparisons hold.
        if (v==completeButton){
            submit()
        }else if (v==contentView.findViewById<TextView>(R.id.tvLicArea)){
            showAddressPicker()
        }else if (v==contentView.findViewById<ImageView>(R.id.ivCompanyLic)){
            // The permission helper calls launchLicenseCamera once CAMERA is granted,
            // showPermissionRationale when a rationale is needed, and onCameraPermissionDenied on
            // refusal.
            AccountFourPermissions.requestCamera(this)
        }
    }

    @NeedsPermission(Manifest.permission.CAMERA)
    fun launchLicenseCamera() {
        val cameraIntent = Intent(activity, AuthCameraActivity::class.java)
        cameraIntent.putExtra("left_msg", "为提高识别率，仅支持横屏拍照")
        cameraIntent.putExtra("right_msg", "拍摄营业执照，尝试对齐边缘")
        // Request code 100 is the value onActivityResult checks before uploading.
        startActivityForResult(cameraIntent, 100)
    }

    private fun showAddressPicker() {
        // The provider is created on first use and reused for later openings.
        if (addressDataProvider==null){
            addressDataProvider=RegionAddressProvider(this)
        }
        var mSelectAddressPop=SelectAddressPop()
        mSelectAddressPop.setAddressProvider(addressDataProvider!!)
        // Preselect only when all three levels are known, since a partial selection cannot be
        // restored.
        if (province!=null&&city!=null&&district!=null){
            mSelectAddressPop.setSelectedAddress(province,city,district)
        }
        // The picker can't be dismissed without choosing, so the listener below is the only way
        // out.
        mSelectAddressPop.isCancelable = false
        mSelectAddressPop.show(activity?.supportFragmentManager,"address")
        // The third lambda parameter is stored as the district, and the fourth is ignored.
        mSelectAddressPop.setOnAddressSelectedListener { province, city, probably, member ->
            this@AccountAuthenticationFourFragment.province = province
            this@AccountAuthenticationFourFragment.city = city
            this@AccountAuthenticationFourFragment.district = probably
            val lic_area = view?.findViewById<TextView>(R.id.tvLicArea)
            if (lic_area != null) {
                // The names are joined with no separator, e.g. "A", "B", "C" gives "ABC", and this
                // text later becomes the request's area.
                lic_area.text = "${this@AccountAuthenticationFourFragment.province?.name}${this@AccountAuthenticationFourFragment.city?.name}${this@AccountAuthenticationFourFragment.district?.name}"
            }
        }
    }

    private fun submit() {
        // orgId is taken from the cached session and may be null if no user info is loaded.
        if (validateAndCollectInput()){
            authRequest?.let {
                it.orgId=SessionCache.INSTANCE.userInfo?.result?.orgId
                navigateToNextPage()
            }
        }
    }

    private fun navigateToNextPage() {
        val bundle = Bundle()
        bundle.putSerializable("authInfo", authRequest)
        bundle.putString("账号类型",accountType)
        // Step index 3 tells the host which page finished, so it can show the next one.
        pageListener?.onResult(3, bundle)
    }

    /**
     * 验证并收集输入数据
     * @return true 输入数据符合规则 ，否则 false
     */
    private fun validateAndCollectInput(): Boolean {
        // Trimming and then removing every space turns " A B " into "AB"; licArea below is used as
        // displayed.
        val licName = contentView!!.findViewById<EditText>(R.id.etLicName).text.toString().trim().replace(" ","")
        val companyName = contentView!!.findViewById<EditText>(R.id.etCompanyName).text.toString().trim().replace(" ","")
        val companyAdd = contentView!!.findViewById<EditText>(R.id.etCompanyAddress).text.toString().trim().replace(" ","")
        val licArea = contentView!!.findViewById<TextView>(R.id.tvLicArea).text.toString()
        val email = contentView!!.findViewById<EditText>(R.id.etCompanyEmail).text.toString().trim().replace(" ", "")
        // Including businessSavePath means the photo upload must have succeeded before any field
        // is written.
        if (FormValidator.anyEmpty(licName, companyName, companyAdd, licArea, email, businessSavePath)) {
            Toast.makeText(activity, "请将信息填写完整", Toast.LENGTH_SHORT).show()
            return false
        }
        authRequest?.area=licArea
        authRequest?.userAddress=companyAdd
        authRequest?.orgShortName=companyName
        authRequest?.email=email
        authRequest?.busLicName=licName
        authRequest?.businessSavePath=businessSavePath
        return true
    }

    /**
     * Only type "8", the license photo, is handled, and other upload types are ignored.
     */
    override fun showRnImage(bean: RnImageResponse?, type: String) {
        when(type) {
            //营业执照
            "8" -> {
                businessSavePath=bean?.savePath
                // Always passes true, so the success badge is shown whenever the server replies.
                showCompanyLicImage(true)
            }
        }
    }

    override fun showThirdStep() {
        pageListener?.onComplete()
    }
    override fun showLoading() {
        showLoadingDialog()
    }
    override fun hideLoading() {
        dismissLoadingDialog()
    }

    private fun showCompanyLicImage(isOk: Boolean) {
        LogUtils.log("AccountAuthenticationFourFragment", "cutImgAndShow imgHeight $imageHeight imgWidth $imageWidth")
        // The bitmap is read from the shared CameraResult, which the camera activity fills, not
        // from the result Intent.
        companyLicBitmap = CameraResult.bitmap
        LogUtils.log("AccountAuthenticationFourFragment", "myBitmap height = ${companyLicBitmap!!.height} width = ${companyLicBitmap!!.width}")
        // A portrait shot is turned −90° into landscape before cropping, e.g. 1080×1920 becomes
        // 1920×1080.
        if (companyLicBitmap!!.width < companyLicBitmap!!.height) {
            val m = Matrix()
            m.setRotate(-90f)
            companyLicBitmap = Bitmap.createBitmap(companyLicBitmap!!, 0, 0, companyLicBitmap!!.width, companyLicBitmap!!.height, m, true)
            companyLicBitmap = BitmapUtils.crop(companyLicBitmap, imageWidth, imageHeight)
        } else {
            companyLicBitmap = BitmapUtils.crop(companyLicBitmap, imageWidth, imageHeight)
        }


        // The preview is placed in the same ImageView that was measured when the camera returned.
        contentView.findViewById<ImageView>(R.id.ivCompanyLic)?.let {
            it.setImageBitmap(companyLicBitmap)
        }
        val iv:ImageView = contentView.findViewById(R.id.ivAfterCompanyLicTake)
        ViewUtils.show(iv)
        if (isOk) {
            contentView.findViewById<ImageView>(R.id.ivAfterCompanyLicTake).setImageResource(R.drawable.pic_auth_suc)
        } else {
            contentView.findViewById<ImageView>(R.id.ivAfterCompanyLicTake).setImageResource(R.drawable.pic_auth_fail)
        }
    }

    @OnShowRationale(Manifest.permission.CAMERA)
    fun showPermissionRationale(request: PermissionRequest) {
        val rationale = "请确认提供拍照权限以便我们进行实名认证"
        // The request proceeds only through the positive button, and the dialog is non-cancelable,
        // so the user must acknowledge it.
        val dialog=alert(rationale,"提示"){
            positiveButton("我知道了",{
                request.proceed()
            })
        }.build() as AlertDialog
        dialog.setCancelable(false)
        dialog.show()
    }
    @OnPermissionDenied(Manifest.permission.CAMERA)
    fun onCameraPermissionDenied() {
        val msg = "拒绝拍照权限将无法进行实名认证"
        Toast.makeText(activity,msg,Toast.LENGTH_SHORT).show()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarding to the generated helper is what routes the grant result to the annotated
        // methods above.
        AccountFourPermissions.onRequestPermissionsResult(this, requestCode, grantResults)
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed camera results are ignored, leaving any earlier photo and save path
        // in place.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 100) {
                // The view is measured here so the later crop in showCompanyLicImage fits the
                // displayed frame.
                imageWidth = contentView.findViewById<ImageView>(R.id.ivCompanyLic).width
                imageHeight = contentView.findViewById<ImageView>(R.id.ivCompanyLic).height
                // "8" appears both in the request and as the type tag, so showRnImage can route
                // the reply back to the license photo.
                uploadPresenter?.submitRnImage(AddRnImageRequest(CameraResult.base64,"8", "1"), "8")
            }
        }
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // The host activity must implement CertificationCallback, otherwise attaching throws.
        if (context is CertificationCallback) {
            pageListener = context
        } else {
            throw RuntimeException("${context!!.toString()} must implement ${"OnCertificationPageListener"}")
        }
    }

    override fun showToast(msg: String?) {
        msg?.let {
            Toast.makeText(activity,it,Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Unused on this page, like showSecondStep and showBankInfo below, and required only by the
     * View2 contract.
     */
    override fun showFirstStep() {
    }

    override fun showSecondStep() {
    }
    override fun showBankInfo(bankInfo: BankInfoResponse?) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
