/*
 * Drives the bank-account step of a certification flow. It collects the account holder name, card
 * number, bank, region and branch, plus a licence photo when the account type is "02", and hands
 * them to a CertificationPresenter. Arguments supply the account type and a serializable
 * AccountAuthRequest, which the fragment fills in place. Session user info overrides both when the
 * audit status is "02". Taps go through onClick to pickers, camera launches and submit. Pickers
 * report back through onActivityResult under request codes 101 to 104, and presenter callbacks
 * (showRnImage, showBankInfo, showSecondStep, showThirdStep) write their results into fields and
 * views. The hosting context must implement CertificationCallback, whose onComplete ends the flow.
 */
package com.talnevel.dgj.ui.certification

import android.annotation.SuppressLint
import android.app.Activity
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
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.base.log.LogUtils
import com.talnevel.camera.AuthCameraActivity
import com.talnevel.camera.CameraResult
import com.talnevel.dgj.R
import com.talnevel.dgj.entity.request.AccountAuthRequest
import com.talnevel.dgj.entity.request.AddRnImageRequest
import com.talnevel.dgj.entity.request.BankCardAuthRequest
import com.talnevel.dgj.entity.request.BankCardInfoRequest
import com.talnevel.dgj.entity.response.BankInfoResponse
import com.talnevel.dgj.entity.response.BankResponse
import com.talnevel.dgj.entity.response.RnImageResponse
import com.talnevel.dgj.service.api.RegionAddressProvider
import com.talnevel.dgj.service.support.SessionCache
import com.talnevel.dgj.ui.base.UenBaseFragment
import com.talnevel.dgj.ui.business.money.register.ChooseBankBranchNewActivity
import com.talnevel.dgj.util.common.FormValidator
import com.talnevel.dgj.util.image.BitmapUtils
import com.talnevel.dgj.util.ext.ViewUtils
import com.talnevel.dgj.widget.dialog.CommonFilterDialog
import com.talnevel.utilslib.widget.selAddress.model.AddressItem
import com.talnevel.utilslib.widget.selAddress.view.SelectAddressPop
import org.jetbrains.anko.alert
import org.jetbrains.anko.internals.AnkoInternals
import permissions.dispatcher.PermissionRequest

/**
 * Acts as both the click handler for its own views and the AuthContract.View2 that
 * CertificationPresenter reports back to.
 */
class AccountAuthenticationThreeFragment : UenBaseFragment(),View.OnClickListener,
    AuthContract.View2 {
    override fun showToast(message: String?) {
        // A null message is dropped instead of showing an empty toast.
        message?.let { Toast.makeText(activity, message, Toast.LENGTH_SHORT).show() }
    }

    override fun showFirstStep() {
    }

    override fun showSecondStep() {
        // Called directly from submit for account type "0". It validates again so the request
        // holds the current form values, then stamps the session org id and sends the request to
        // authAccount. If the request is null, nothing is sent.
        if (validateInput()) {
            accountAuthRequest?.orgId = SessionCache.INSTANCE.getUserInfo()?.result?.orgId
            accountAuthRequest?.let { presenter?.authAccount(it) }
        }
    }

    override fun showThirdStep() {
        // Final step: the host attached in onAttach is told the flow has finished.
        pageListener?.onComplete()
    }

    override fun showLoading() {
        showLoadingDialog()
    }

    /**
     * Closes the loading dialog once a request ends.
     */
    override fun hideLoading() {
        dismissLoadingDialog()
    }

    private lateinit var btnNextStep: Button

    private lateinit var etCardOpenName: EditText

    /**
     * Starts from the "账号类型" argument. "01" means only the third step is shown and "02" selects
     * the "对公" layout; any other value uses "对私". When the session audit status is "02", it is
     * replaced by the session orgType.
     */
    private var accountType: String = ""

    /**
     * Shared request object carried across the certification steps. validateInput copies the form
     * into it, so it must be present before submission or every field write is skipped.
     */
    private var accountAuthRequest: AccountAuthRequest? = null

    private var presenter: CertificationPresenter? = null
    private var pageListener: CertificationCallback? = null

    /**
     * Server save path returned by the type "6" image upload. validateInput treats it as required
     * only when accountType is "02".
     */
    private var licenceSavePath: String = ""
    private lateinit var tvAccountType: TextView

    private var licenceBitmap: Bitmap? = null
    /**
     * Size of ivLicOpenAgree, captured when request 102 returns, so the licence bitmap can be
     * cropped to fit that view.
     */
    private var imageWidth = 0
    private var imageHeight = 0

    /**
     * Region chosen in the address picker. The branch chooser refuses to open until province is
     * set, and it passes all three names on.
     */
    private var province: AddressItem? = null
    private var city: AddressItem? = null
    private var county: AddressItem? = null
    private var addressPresenter: RegionAddressProvider? = null

    /**
     * Set either by the card-number lookup (showBankInfo) or by the bank-name chooser (request
     * 104). Its parentBankNo and cardType are copied into the request.
     */
    private var bankInfo: BankInfoResponse? = null
    private var filterDialog: CommonFilterDialog? = null
    private var bankBranchCode: String? = null

    private var bankBranchName: String? = null

    /**
     * Branch number from the branch chooser result, copied into the request as bankNo.
     */
    private var bankBranchNo: String? = null

    @SuppressLint("InflateParams")
    override fun onCreateViewLazy(bundle: Bundle?) {
        // initViews must run first: it reads the arguments and assigns the lateinit views that
        // setupAccountType and bindClickListeners use.
        super.onCreateViewLazy(bundle)
        setContentView(LayoutInflater.from(activity).inflate(R.layout.fragment_account_authentication_three, null))
        initViews()
        setupAccountType()
        bindClickListeners()
    }

    private fun initViews() {
        arguments?.let {
            accountType = it.getString("账号类型")
            accountAuthRequest = it.getSerializable("authInfo") as AccountAuthRequest
        }
        btnNextStep = contentView.findViewById<View>(R.id.btnNextStep) as Button
        tvAccountType = contentView.findViewById<View>(R.id.tvAccountType) as TextView
        etCardOpenName = contentView.findViewById<View>(R.id.etCardOpenName) as EditText
        //类型为01表示只进行第三步
        if (accountType == "01") {
            contentView.findViewById<TextView>(R.id.tvSteps).text = "第3步，共3步"
            ViewUtils.hide( contentView.findViewById<LinearLayout>(R.id.llAccountType))
            ViewUtils.hide( contentView.findViewById<ImageView>(R.id.ivLicOpenAgree))
            ViewUtils.hide( contentView.findViewById<TextView>(R.id.tvOrgRule))
            contentView?.findViewById<EditText>(R.id.etCardOpenName)?.isEnabled =
                true
            contentView?.findViewById<EditText>(R.id.etCardOpenName)?.setText(
                accountAuthRequest?.userRealName
            )
        }
        filterDialog = context?.let { CommonFilterDialog(it) }
        presenter = CertificationPresenter(this, this)
        val userInfo = SessionCache.INSTANCE.getUserInfo()
        // For an audited user, the request's existing accountType picks the label and name
        // prefill, and the type label is disabled. accountType is then overwritten with the
        // session orgType (defaulting to "01"), and setupAccountType reads that value next.
        if (userInfo?.result?.auditStatus == "02") {
            accountAuthRequest?.accountType?.let {
                when (it) {
                    "0" -> {
                        contentView.findViewById<TextView>(R.id.tvAccountType).text = "对公"
                        contentView.findViewById<EditText>(R.id.etCardOpenName)?.setText(accountAuthRequest?.busLicName)
                    }
                    "1" -> {
                        contentView.findViewById<TextView>(R.id.tvAccountType).text = "对私"
                        contentView.findViewById<EditText>(R.id.etCardOpenName)?.setText(accountAuthRequest?.userRealName)
                    }
                    else -> {}
                }
            }
            updateCardScanVisibility()
            contentView.findViewById<TextView>(R.id.tvAccountType).isEnabled = false
            accountType = SessionCache.INSTANCE.getUserInfo()?.result?.orgType?:"01"
        }
    }

    private fun setupAccountType() {
        // Example: orgType "01" gives the button text "完成" and also falls into the else branch
        // below, so the request accountType becomes "1".
        if (accountType == "01") {
            btnNextStep.text = "完成"
        }
        // "02" forces request accountType "0", fills the name from the business licence and hides
        // card scanning. Every other value forces "1", uses the real name and shows the scan icon.
        if (accountType == "02") {
            accountAuthRequest?.accountType = "0"
            tvAccountType.text = "对公"
            etCardOpenName.setText(accountAuthRequest?.busLicName)
            contentView.findViewById<ImageView>(R.id.ivAccountCardScan)?.let {
                ViewUtils.hide(
                    it
                )
            }
        } else {
            accountAuthRequest?.accountType = "1"
            tvAccountType.text = "对私"
            etCardOpenName.setText(accountAuthRequest?.userRealName)
            contentView.findViewById<ImageView>(R.id.ivAccountCardScan)?.let {
                ViewUtils.show(
                    it
                )
            }
        }
    }

    private fun bindClickListeners() {
        btnNextStep.setOnClickListener(this)
        contentView.findViewById<ImageView>(R.id.ivAccountCardScan).setOnClickListener(this)

        contentView.findViewById<ImageView>(R.id.ivLicOpenAgree).setOnClickListener(this)
        contentView.findViewById<TextView>(R.id.tvAccountType).setOnClickListener(this)
        contentView.findViewById<TextView>(R.id.tvBankName).setOnClickListener(this)
        contentView.findViewById<TextView>(R.id.tvBankArea).setOnClickListener(this)
        contentView.findViewById<TextView>(R.id.tvBankBranch).setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        // The button is compared with its field, while the other views are looked up again from
        // this.view and compared by identity.
        if (view == this.btnNextStep) {
            submit()
        } else if (view == this.view?.findViewById<ImageView>(R.id.ivAccountCardScan)) {
            AccountThreePermissions.requestCamera(this)
        } else if (view == this.view?.findViewById<ImageView>(R.id.ivLicOpenAgree)) {
            AccountThreePermissions.requestSecondCamera(this)
        } else if (view == this.view?.findViewById<TextView>(R.id.tvBankName)) {
            // For account type "0" the bank is picked from a list (request 104). Otherwise it is
            // looked up from the typed card number.
            if(accountAuthRequest?.accountType == "0"){
                openBankNameChooser()
            }else{
                queryBankInfo()
            }
        } else if (view == this.view?.findViewById<TextView>(R.id.tvBankArea)) {
            showAddressPicker()
        } else if (view == this.view?.findViewById<TextView>(R.id.tvBankBranch)) {
            openBankBranchChooser()
        }
    }

    private fun openBankBranchChooser() {
        // Bank and province must be chosen first. The extras carry the parent bank number and the
        // region names, and the chosen branch returns under request 103.
        if(bankInfo == null){
            Toast.makeText(activity, "请先选择开户银行", Toast.LENGTH_SHORT).show()
            return
        }
        if(province == null){
            Toast.makeText(activity, "请先选择开户地区", Toast.LENGTH_SHORT).show()
            return
        }
        val intent = AnkoInternals.createIntent(
            activity!!,
            ChooseBankBranchNewActivity::class.java, arrayOf("parentBankNo"  to bankInfo?.parentBankNo!!,
            "province_name" to province?.name!!,
            "city_name" to  city?.name!!,
            "county_name" to  county?.name!!)
            )
        startActivityForResult(
            intent,
            103
        )
    }

    @SuppressLint("SetTextI18n")
    private fun showAddressPicker(){
        // The provider is created once and reused on later openings.
        if(addressPresenter == null){
            addressPresenter = RegionAddressProvider(this)
        }
        val addressPop = SelectAddressPop()
        addressPop.setAddressProvider(addressPresenter!!)
        // The previous choice is restored only when all three levels are set. The street level is
        // turned off.
        if(province != null && city != null && county != null){
            addressPop.setSelectedAddress(province!!, city!!, county!!)
        }
        addressPop.setShowStreet(false)
        addressPop.show(activity?.supportFragmentManager, "address")
        // Stores the picked levels and shows their names joined with no separator, e.g. "A", "B",
        // "C" gives "ABC".
        addressPop.setOnAddressSelectedListener { p, c, a, _ ->
            province = p
            city = c
            county = a
            val view = view?.findViewById<TextView>(R.id.tvBankArea)
            view?.text = "${province?.name}${city?.name}${county?.name}"
        }
    }

    private fun queryBankInfo() {
       // Spaces are removed, so "6222 0000" is sent as "62220000". A blank number shows a toast,
       // and the lookup answer arrives in showBankInfo.
       val cardNo = contentView.findViewById<TextView>(R.id.etCardNumber).text.trim()
           .toString().replace(" ", "")
       if(cardNo == ""){
           Toast.makeText(activity, "请输入卡号", Toast.LENGTH_SHORT).show()
           return
       }
       val bankInfoRequest = BankCardInfoRequest(cardNo)
        presenter?.fetchBankInfo(bankInfoRequest)
    }

    private fun openBankNameChooser(){
        // A card number is required even though it is not passed to the chooser. The picked bank
        // arrives under request 104.
        val cardNo = contentView.findViewById<TextView>(R.id.etCardNumber).text.trim()
            .toString().replace(" ", "")
        if(cardNo == ""){
            Toast.makeText(activity, "请输入卡号", Toast.LENGTH_SHORT).show()
            return
        }
      val intent =  AnkoInternals.createIntent(
           activity!!,
           ChooseBankNameActivity::class.java,
           arrayOf()
        )
        startActivityForResult(intent, 104)
    }

    private fun updateCardScanVisibility() {
        // Uses the request's accountType ("0" hides scanning) rather than the accountType field
        // that setupAccountType checks.
        if (accountAuthRequest?.accountType == "0") {
            contentView.findViewById<ImageView>(R.id.ivAccountCardScan)?.let {
                ViewUtils.hide(it)
            }
        } else {
            contentView.findViewById<ImageView>(R.id.ivAccountCardScan)?.let {
                ViewUtils.show(
                    it
                )
            }
        }
    }

    /**
     * 开始银行卡正面拍照
     */
    fun openFrontCamera() {
        // The captured image is read from CameraResult when request 101 returns, then uploaded as
        // type "1".
        val intent = Intent(activity, AuthCameraActivity::class.java)
        intent.putExtra("left_msg", "为提高识别率，仅支持横屏拍照")
        intent.putExtra("right_msg", "拍摄银行卡照片，尝试对齐边缘")
        startActivityForResult(intent,  101)
    }

    /**
     * 开始营业执照拍照
     */
    fun openBackCamera(){
        // Request 102 marks this capture as the licence photo. Its result is uploaded as type "6"
        // and later cropped into ivLicOpenAgree.
        val intent = Intent(activity, AuthCameraActivity::class.java)
        intent.putExtra("left_msg", "为提高识别率，仅支持横屏拍照")
        intent.putExtra("right_msg", "拍摄银行卡照片，尝试对齐边缘")
        startActivityForResult(intent, 102)
    }

    private fun submit() {
        //第三步
        if (validateInput()) {
            val accountName = accountAuthRequest?.userRealName
            val cerNo = accountAuthRequest?.cerNo
            val cardNo = contentView.findViewById<TextView>(R.id.etCardNumber).text.trim()
                .toString().replace(" ", "")

            if (FormValidator.anyEmpty(accountName, cardNo, cerNo)) {
                Toast.makeText(activity, "请将信息填写完整", Toast.LENGTH_SHORT).show()
                return
            }

            // Account type "0" goes straight to showSecondStep, which validates again and submits
            // the account. Any other type first has the card checked by authBankCard with real
            // name, certificate number and card number.
            if (accountAuthRequest?.accountType == "0") {
                showSecondStep()
            } else {
                presenter?.authBankCard(
                    BankCardAuthRequest(accountName!!,
                        cerNo!!, cardNo)
                )
            }
        }
    }

    /**
     * Name and card number are stripped of spaces. Bank, region and branch are taken from their
     * labels as shown.
     */
    private fun validateInput(): Boolean {
        val cardOpenName = contentView.findViewById<TextView>(R.id.etCardOpenName).text.trim()
            .toString().replace(" ", "")
        val cardNo = contentView.findViewById<TextView>(R.id.etCardNumber).text.trim()
            .toString().replace(" ", "")
        val cardType = contentView.findViewById<TextView>(R.id.tvBankName).text.toString()
        val addressArea = contentView.findViewById<TextView>(R.id.tvBankArea).text.toString()
        val bankAddress = contentView.findViewById<TextView>(R.id.tvBankBranch).text.toString()

        if (FormValidator.anyEmpty(cardOpenName, cardNo,cardType ,addressArea, bankAddress)) {
            Toast.makeText(activity, "请将信息填写完整", Toast.LENGTH_SHORT).show()
            return false
        }

        // Only the "02" type also needs a licence save path and a request accountType. A false
        // result returns before any field of the request is changed.
        if (accountType == "02") {
            //类型为对公
            if (FormValidator.anyEmpty(
                    *arrayOf(
                        accountAuthRequest?.accountType,
                        licenceSavePath
                    )
                )
            ) {
                Toast.makeText(activity, "请将信息填写完整", Toast.LENGTH_SHORT).show()
                return false
            }
        }
        // Reached only when every check passed. Branch number and bank data come from picker and
        // lookup results, not from the labels.
        accountAuthRequest?.accountName = cardOpenName
        accountAuthRequest?.bankName = cardType
        accountAuthRequest?.cardNo = cardNo
        accountAuthRequest?.bankAddress = addressArea
        accountAuthRequest?.bankBranch = bankAddress
        accountAuthRequest?.licenceSavePath = licenceSavePath
        accountAuthRequest?.bankNo = this.bankBranchNo
        accountAuthRequest?.parentBankNo = this.bankInfo?.parentBankNo
        accountAuthRequest?.bankType = this.bankInfo?.cardType
        return true
    }

    companion object Factory {
        /**
         * No arguments are set here. Without them accountType stays empty and the "对私" layout is
         * used.
         */
        fun newInstance(): AccountAuthenticationThreeFragment =
            AccountAuthenticationThreeFragment()
    }

    override fun showRnImage(response: RnImageResponse?, type: String) {
        // The types match those sent in onActivityResult. "1" fills the recognised card number
        // (empty if missing), and "6" keeps the licence save path and shows the photo.
        when (type) {
            "1" -> contentView.findViewById<EditText>(com.talnevel.dgj.R.id.etCardNumber).setText(
                response?.data?.cardNumber ?: ""
            )
            "6" -> {
                this.licenceSavePath = response?.savePath ?: ""
                cropAndShowImage(true)
            }
        }
    }

    override fun showBankInfo(bankInfo: BankInfoResponse?) {
        // A null response is ignored. Card type "02" is refused with a toast and leaves the
        // previous bank selection untouched.
        bankInfo?.let {
            if("02" == it.cardType){
                showToast("入账卡不支持绑定信用卡")
                return
            }
            this.bankInfo = it
            this.view?.findViewById<TextView>(com.talnevel.dgj.R.id.tvBankName)?.text = it.bankName
        }

    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarded so AccountThreePermissions can continue the pending camera request for this
        // request code.
        AccountThreePermissions.onRequestPermissionsResult(this, requestCode, grantResults)
    }

    fun showPermissionDialog(request: PermissionRequest) {
        // Rationale dialog that cannot be dismissed by cancel. Confirming calls proceed on the
        // pending permission request.
        val builder = activity!!.alert("请确认提供拍照权限以便我们进行实名认证", "提示") {
            positiveButton("我知道了") {
                request.proceed()
            }
        }.build() as android.app.AlertDialog
        builder.setCancelable(false)
        builder.show()
    }

    fun showPermissionDeniedToast() {
        Toast.makeText(activity, "拒绝拍照权限将无法进行实名认证", Toast.LENGTH_SHORT).show()
    }

    private fun cropAndShowImage(isSuccess: Boolean) {
        LogUtils.log("AccountAuthenticationThreeFragment", "cutImgAndShow imgHeight $imageHeight imgWidth $imageWidth")
        // Reads the bitmap left in CameraResult by the camera activity, so it must run after a
        // capture has returned.
        this.licenceBitmap = CameraResult.bitmap
        LogUtils.log("AccountAuthenticationThreeFragment", "myBitmap height = ${licenceBitmap!!.height} width = ${licenceBitmap!!.width}")
        // A portrait capture is turned -90 degrees before cropping. For example, 1080x1920 becomes
        // 1920x1080 and is then cropped to the size captured at request 102.
        if (licenceBitmap!!.width < licenceBitmap!!.height) {
            val matrix = Matrix()
            matrix.setRotate(-90f)

            licenceBitmap = Bitmap.createBitmap(
                licenceBitmap!!, 0, 0, licenceBitmap!!.width,
                licenceBitmap!!.height, matrix, true
            )
            licenceBitmap = BitmapUtils.crop(this.licenceBitmap, imageWidth, imageHeight)
        } else {
            licenceBitmap = BitmapUtils.crop(licenceBitmap, imageWidth, imageHeight)
        }
        contentView.findViewById<ImageView>(R.id.ivLicOpenAgree)?.setImageBitmap(licenceBitmap)
        val ivAfterLicTake = contentView.findViewById<ImageView>(R.id.ivAfterLicTake)
        ViewUtils.show(ivAfterLicTake)
        // An overlay on the photo shows the success or failure icon chosen by isSuccess.
        if (isSuccess) {
            contentView.findViewById<ImageView>(R.id.ivAfterLicTake)
                .setImageResource(R.drawable.pic_auth_suc)
        } else {
            contentView.findViewById<ImageView>(R.id.ivAfterLicTake)
                .setImageResource(R.drawable.pic_auth_fail)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored, so earlier selections stay as they were.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                101 -> {
                    presenter?.submitRnImage(
                        AddRnImageRequest(
                            CameraResult.base64,
                            "1","1"), "1")
                }
                102->{
                    // The view size is captured before the upload, so the later crop in
                    // showRnImage uses it.
                    imageWidth = contentView.findViewById<ImageView>(R.id.ivLicOpenAgree).width
                    imageHeight = contentView.findViewById<ImageView>(R.id.ivLicOpenAgree).height
                    presenter?.submitRnImage(
                        AddRnImageRequest(
                            CameraResult.base64,
                            "6", "1"), "6")
                }
                103->{
                    // The branch name is shown, while branch code and number are kept for the
                    // request.
                    this.bankBranchName = data?.extras?.getString("branch_name")
                    this.bankBranchCode = data?.extras?.getString("branch_code")
                    this.bankBranchNo = data?.extras?.getString("branch_back_no")
                    view?.findViewById<TextView>(R.id.tvBankBranch)?.text = this.bankBranchName
                }
                104->{
                    // Wraps the picked bank name and parent bank number with a fixed "01" into
                    // bankInfo, replacing any earlier lookup result.
                    val bankResponse = data?.extras?.get("bankInfo") as BankResponse
                    val cardType = bankResponse.bankName
                    val parentBankNo = bankResponse.parentBankNo
                    this.bankInfo = BankInfoResponse(cardType,"01",parentBankNo)
                    this.view?.findViewById<TextView>(R.id.tvBankName)?.text = bankResponse.bankName
                }
            }
        }
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // The host activity must implement CertificationCallback, otherwise attaching throws a
        // RuntimeException naming the context.
        pageListener = if (context is CertificationCallback) {
            context
        } else {
            throw RuntimeException(
                context!!.toString() + " must implement " +
                        "OnCertificationPageListener"
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
