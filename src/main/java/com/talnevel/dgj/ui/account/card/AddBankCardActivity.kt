/*
 * Collects and submits a new payout bank card for the current account: card number, bank, area,
 * branch, ID number and bank-registered phone. The bank is looked up from the card number through
 * the presenter, the area comes from a popup picker and the branch comes back from
 * ChooseBankBranchNewActivity, which needs both the bank and the area. A card photo goes to the
 * presenter for recognition, and the recognized number is written into the card field. Fields such
 * as bankInfo, province, bankNo and parentBankNo are shared across these callbacks, and submitting
 * validates the form before calling addBankCard, which finishes the screen on success.
 */
package com.talnevel.dgj.ui.account.card

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.talnevel.camera.AuthCameraActivity
import com.talnevel.camera.CameraResult
import com.talnevel.dgj.R
import com.talnevel.dgj.entity.request.AddBankCardRequest
import com.talnevel.dgj.entity.request.AddRnImageRequest
import com.talnevel.dgj.entity.request.BankCardInfoRequest
import com.talnevel.dgj.entity.request.UserInfo
import com.talnevel.dgj.entity.response.BankInfoResponse
import com.talnevel.dgj.entity.response.BankResponse
import com.talnevel.dgj.entity.response.RnImageResponse
import com.talnevel.dgj.service.api.RegionAddressProvider
import com.talnevel.dgj.service.support.SessionCache
import com.talnevel.dgj.ui.account.card.AddBankCardContract.AddBankCardView
import com.talnevel.dgj.ui.base.UenBaseActivity
import com.talnevel.dgj.ui.business.money.register.ChooseBankBranchNewActivity
import com.talnevel.dgj.util.PatternValidator
import com.talnevel.dgj.util.common.FormValidator
import com.talnevel.dgj.widget.SimpleTextWatcher
import com.talnevel.utilslib.widget.selAddress.model.AddressItem
import com.talnevel.utilslib.widget.selAddress.view.SelectAddressPop
import org.jetbrains.anko.alert
import org.jetbrains.anko.startActivityForResult
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.OnShowRationale
import permissions.dispatcher.PermissionRequest
import permissions.dispatcher.RuntimePermissions

/**
 * 变更入账卡页面
 */
@RuntimePermissions
class AddBankCardActivity : UenBaseActivity(),View.OnClickListener,AddBankCardView {

    /**
     * Bound in initViews; reading any of these lateinit views before then throws.
     */
    private lateinit var cardNumberInput: EditText
    private lateinit var cardOpenNameView: TextView
    private lateinit var bankAreaView: TextView
    private lateinit var bankBranchView: TextView
    private lateinit var idCardInput: EditText
    private lateinit var bankPhoneInput: EditText
    /**
     * Filled from SessionCache in initViews; if it stays null, submitting stops with a re-login
     * toast.
     */
    private var userInfo: UserInfo? = null
    /**
     * Created in initViews; every call goes through ?. so nothing is sent before then.
     */
    private var presenter: AddBankCardPresenter?=null

    /**
     * Set together with the tvBankName text, either by a card lookup or by a bank selection
     * result, and cleared with it when the card number changes; gates the branch chooser and
     * supplies its parentBankNo and the submitted card type.
     */
    private var bankInfo: BankInfoResponse? = null
    // 账户名
    private var name: String? = null
    // 开户行行号
    private var bankNo: String? = null
    // 账户属性
    private var accountType: String? = null
    /**
     * The branch name, code, bank number and parent bank number are written by the branch chooser
     * result.
     */
    private var bankBranchName: String? = null
    private var bankBranchCode: String? = null
    private var parentBankNo: String? = null
    private var accountName: String? = null


    // 省城市县
    private var province: AddressItem? = null
    private var city: AddressItem? = null
    private var county: AddressItem? = null

    /**
     * Created on first use of the address picker and reused for later pickers.
     */
    private var addressService: RegionAddressProvider? = null

    override fun getLayoutId(): Int = R.layout.account_activity_add_bankcard


    /**
     * Sets the title and reads the account name and type; initViews shows name in the open-name
     * field, so these extras must be read before initViews runs.
     */
    override fun readIntentExtras() {
        //变更入账卡
        (findViewById<View>(R.id.tvCenter) as TextView).text = "变更入账卡"
        val intent = intent
        if (intent != null) {
            accountName = intent.getStringExtra("account_name")
            // The open-name field is a TextView filled only from this extra, so the submitted
            // account name is whatever the caller passed.
            name = accountName
            accountType = intent.getStringExtra("account_type")
        }
    }

    override fun initViews() {
        SessionCache.INSTANCE.getUserInfo()?.result?.let { userInfo = it }
        presenter = AddBankCardPresenter(this, this)
        cardNumberInput = findViewById<View>(R.id.etCardNumber) as EditText
        bankPhoneInput = findViewById<View>(R.id.tvBankPhone) as EditText
        idCardInput = findViewById<View>(R.id.etIdCard) as EditText
        cardOpenNameView = findViewById<View>(R.id.etCardOpenName) as TextView
        bankAreaView = findViewById<View>(R.id.tvBankArea) as TextView
        bankBranchView = findViewById<View>(R.id.tvBankBranch) as TextView
        // A missing extra leaves the field empty, which later blocks submission with the empty
        // open-name toast.
        cardOpenNameView.text = name
    }

    override fun initData() {
        findViewById<Button>(R.id.btnFinish).setOnClickListener(this)
        // 拍摄卡照片
        findViewById<ImageView>(R.id.ivAccountCardScan).setOnClickListener(this)
        // 点击开户银行时根据卡号查询并显示开户银行
        findViewById<TextView>(R.id.tvBankName).setOnClickListener(this)
        // 点击开户地区
        bankAreaView.setOnClickListener(this)
        // 点击开户网点
        bankBranchView.setOnClickListener(this)
        // A changed card number drops the bank and branch found for the previous number.
        cardNumberInput.addTextChangedListener(object : SimpleTextWatcher() {
            // Editing the number, or the recognizer writing it, makes the earlier lookup and
            // branch stale, so both are dropped; the area is kept because it does not depend on
            // the card.
            override fun afterTextChanged(s: Editable?) {
                bankInfo = null
                findViewById<TextView>(R.id.tvBankName).text = ""
                bankNo = null
                parentBankNo = null
                bankBranchView.text = ""
            }
        })
    }

    override fun onClick(view: View?) {
        // Views are matched by equality against fresh findViewById lookups on each click.
        when (view) {
            findViewById<ImageView>(R.id.ivAccountCardScan) -> {
                // Goes through the permission helper; openCardCamera runs once the CAMERA
                // permission is granted.
                CameraPermissionKt.requestCameraPermission(this)
            }
            findViewById<TextView>(R.id.tvBankName) -> {
                this.queryCardInfo()
            }
            bankAreaView -> {
                this.showAddressPicker()
            }
            bankBranchView -> {
                this.openBranchChooser()
            }
            findViewById<Button>(R.id.btnFinish) -> {
                // Checks run in form order, and the first failing one shows its toast and stops
                // the submission.
                if (FormValidator.isEmpty(cardOpenNameView.text)) {
                    Toast.makeText(this@AddBankCardActivity, "开户名不能为空！", Toast.LENGTH_SHORT).show()
                    return
                }
                val openBankCardNo = cardNumberInput.text.trim().toString()
                if (FormValidator.isEmpty(openBankCardNo)) {
                    Toast.makeText(this@AddBankCardActivity, "卡号不能为空！", Toast.LENGTH_SHORT).show()
                    return
                }
                // Because the bank name text and bankInfo are always written and cleared together,
                // a non-empty name here means bankInfo is set for the bankType field below.
                if (FormValidator.isEmpty(findViewById<TextView>(R.id.tvBankName).text)) {
                    Toast.makeText(this@AddBankCardActivity, "请选择银行名称！", Toast.LENGTH_SHORT).show()
                    return
                }
                if (FormValidator.isEmpty(bankAreaView.text)) {
                    Toast.makeText(this@AddBankCardActivity, "请选择开户地区！", Toast.LENGTH_SHORT).show()
                    return
                }
                if (FormValidator.isEmpty(bankBranchView.text)) {
                    Toast.makeText(this@AddBankCardActivity, "请选择开户网点！", Toast.LENGTH_SHORT).show()
                    return
                }
                val idCard= idCardInput.text.trim().toString()
                if (TextUtils.isEmpty(idCard)) {
                    Toast.makeText(this@AddBankCardActivity, "请填写身份证号！", Toast.LENGTH_SHORT).show()
                    return
                }
                val bankPhone=bankPhoneInput.text.trim().toString()
                if (TextUtils.isEmpty(bankPhone)) {
                    Toast.makeText(this@AddBankCardActivity, "请填写银行预留手机号！", Toast.LENGTH_SHORT).show()
                    return
                }

                // Only checked once the phone is non-empty, so an empty field gets the more
                // specific toast first.
                if (!PatternValidator.isValidPhone(bankPhone)) {
                    Toast.makeText(this@AddBankCardActivity, "请输入正确的手机号码", Toast.LENGTH_SHORT).show()
                    return
                }

                val currentUser = userInfo
                if (currentUser == null) {
                    Toast.makeText(this@AddBankCardActivity, "用户信息获取失败，请重新登录", Toast.LENGTH_SHORT).show()
                    return
                }
                // cardNo has its spaces removed, so " 6222 0000 " is sent as "62220000"; bankNo
                // and parentBankNo come from the branch result, and bankType comes from the
                // looked-up or selected bank.
                presenter?.addBankCard(AddBankCardRequest(
                        //机构Id
                        orgId = currentUser.orgId.toString(),
                        // 账户名
                        accountName = cardOpenNameView.text as String,
                        // 开户行名称
                        bankName = findViewById<TextView>(R.id.tvBankName).text as String,
                        // 开户行行号
                        bankNo = bankNo.toString(),
                        // 账户
                        cardNo = cardNumberInput.text.trim().toString().replace(" ", ""),
                        // 账户类型
                        bankType = bankInfo!!.cardType,
                        // 开户地区
                        bankAddress = bankAreaView.text as String,
                        // 开户网点名称
                        bankBranch = bankBranchView.text as String,
                        // 账户属性
                        accountType = accountType.toString(),
                        // 父级
                        parentBankNo = parentBankNo.toString(),
                        cerNo = idCard,
                        phoneNo=bankPhone
                ))

            }
        }
    }

    /**
     * Called by the presenter after a successful change; closes the screen.
     */
    override fun onBankCardAdded() {
        //变更成功
        Toast.makeText(this@AddBankCardActivity, "变更成功", Toast.LENGTH_SHORT).show()
        finish()
    }


    /**
     * 根据卡号填入开户行
     */
    private fun queryCardInfo() {
        // Spaces are removed before the emptiness check, so input made only of spaces counts as
        // empty and no lookup is sent.
        if ("" == cardNumberInput.text.trim().toString().replace(" ", "")) {
            Toast.makeText(this, "请输入卡号", Toast.LENGTH_SHORT).show()
            return
        }

        // The result arrives in onBankInfoLoaded.
        presenter?.queryBankInfo(
                BankCardInfoRequest(
                        cardNumberInput.text.trim().toString().replace(" ", "")
                )
        )

    }

    /**
     * 打开地区选择控件
     */
    private fun showAddressPicker() {
        //省市区
        if (addressService == null) {
            addressService = RegionAddressProvider(this)
        }
        // A new popup is built each time; only the provider and the last choice carry over.
        val addressPop = SelectAddressPop()
        addressPop.setAddressProvider(addressService)
        //保存上次选择的地址
        if (province != null && city != null && county != null) {
            // Restores the last choice only when all three levels were picked.
            addressPop.setSelectedAddress(province, city, county)
        }
        // Only three levels are shown, matching the three items kept here.
        addressPop.setShowStreet(false)
        addressPop.show(supportFragmentManager, "address")
        // The listener is attached after show; it only runs once the user finishes a selection.
        addressPop.setOnAddressSelectedListener(SelectAddressPop.OnAddressSelectedListener { provinceItem, cityItem, countyItem, _ ->
            province = provinceItem
            city = cityItem
            county = countyItem
            // The names are joined without separators, so "A", "B" and "C" give "ABC".
            bankAreaView.text = "${province?.name}${city?.name}${county?.name}"
        })
    }

    /**
     * 选择支行
     */
    private fun openBranchChooser() {
        //选择支行
        if (bankInfo == null) {
            // The chooser needs the bank's parentBankNo and the area names, so both must be chosen
            // first.
            Toast.makeText(this, "请先选择开户银行", Toast.LENGTH_SHORT).show()
            return
        }
        if (province == null) {
            Toast.makeText(this, "请先选择开户地区", Toast.LENGTH_SHORT).show()
            return
        }

        // The picked branch returns under REQ_CHOOSE_BANK_BRANCH_VALUE and is read in
        // onActivityResult.
        startActivityForResult<ChooseBankBranchNewActivity>(REQ_CHOOSE_BANK_BRANCH_VALUE,
                "parentBankNo" to bankInfo?.parentBankNo!!,
                "province_name" to province?.name!!,
                "city_name" to city?.name!!,
                "county_name" to county?.name!!)
    }

    /**
     * 打开相机
     */
    @NeedsPermission(Manifest.permission.CAMERA)
    fun openCardCamera() {
        val i = Intent(this, AuthCameraActivity::class.java)
        // Hint texts shown by the camera screen; the photo returns under REQ_CAMERA_VALUE.
        i.putExtra("left_msg", "为提高识别率，仅支持横屏拍照")
        i.putExtra("right_msg", "拍摄银行卡照片，尝试对齐边缘")
        startActivityForResult(i, REQ_CAMERA_VALUE)
    }

    /**
     * 显示进行拍照权限请求对话框
     */
    @OnShowRationale(Manifest.permission.CAMERA)
    fun showCameraPermissionDialog(request: PermissionRequest) {
        // Shown when the system asks for a rationale; pressing the button continues the pending
        // request.
        val dialog = alert("请确认提供拍照权限以便我们进行实名认证", "提示") {
            positiveButton("我知道了") { request.proceed() }
        }.build() as AlertDialog
        // Not cancelable, so the only way out is the button that proceeds with the request.
        dialog.setCancelable(false)
        dialog.show()
    }

    @OnPermissionDenied(Manifest.permission.CAMERA)
    fun onCameraPermissionDenied() {
        // Only a toast; the camera is not opened.
        Toast.makeText(this, "拒绝拍照权限将无法进行实名认证", Toast.LENGTH_SHORT).show()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the grant result to the permission helper, which decides whether openCardCamera
        // runs.
        CameraPermissionKt.onCameraPermissionResult(this, requestCode, grantResults)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Canceled results are ignored and leave the current form state unchanged.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQ_CAMERA_VALUE -> {
                    // Sends the captured image held by CameraResult with image type "1", which
                    // matches IMAGE_CARD, so onImageUploaded fills the card number.
                    presenter?.uploadRnImage(AddRnImageRequest(CameraResult.base64, "1", "1"),"1")
                }


                REQ_SELECT_BANK_VALUE -> {
                    // A bank picked from a list carries no lookup type, so the card type is fixed
                    // to "01".
                    val bankInfo = data?.extras?.get("bankInfo") as BankResponse
                    val bankName = bankInfo.bankName
                    val parentBankNo = bankInfo.parentBankNo

                    this.bankInfo = BankInfoResponse(bankName, "01", parentBankNo)
                    findViewById<TextView>(R.id.tvBankName)?.text = bankInfo.bankName

                }

                REQ_CHOOSE_BANK_BRANCH_VALUE -> {
                    // The branch result also overwrites parentBankNo, and that value is the one
                    // submitted.
                    bankBranchName = data?.extras?.getString("branch_name")
                    bankBranchCode = data?.extras?.getString("branch_code")
                    bankNo = data?.extras?.getString("branch_back_no")
                    parentBankNo = data?.extras?.getString("branch_parent_back_no")

                    bankBranchView.text = bankBranchName
                }
            }
        }
    }

    /**
     * 上传银行卡照片结果
     */
    override fun onImageUploaded(response: RnImageResponse?, imgType: String) {

        // Only the card photo type is handled; any other type is ignored.
        when (imgType) {
            IMAGE_CARD -> {
                val cardNumber = response?.data?.cardNumber ?:""
                // Writing the number fires the card field watcher, which clears the bank and
                // branch, so the bank must be looked up again for the new number.
                cardNumberInput.setText(cardNumber)
            }
        }

    }

    /**
     * 卡信息结果
     */
    override fun onBankInfoLoaded(info: BankInfoResponse?) {
        // A failed lookup leaves the form as it is.
        if (info == null) {
            return
        }
        // A "02" card type is refused as a credit card and sets no bank; a changed card number has
        // already cleared the bank found for the previous number.
        if ("02" == info.cardType) {
            // A "02" card is refused and bankInfo stays unset, so the bank name stays empty and
            // submission is blocked.
            showToast("入账卡不支持绑定信用卡")
            return
        }
        this.bankInfo = info

        // Written together with bankInfo to keep the bank name text and bankInfo in step.
        findViewById<TextView>(R.id.tvBankName)?.text = info.bankName

    }


    /**
     * The loading and toast methods are the view hooks the presenter calls around its requests.
     */
    override fun showLoading() {
        showLoadingDialog()
    }

    override fun hideLoading() {
        dismissLoadingDialog()
    }

    override fun showToast(msg: String?) {
        // A null message shows nothing.
        if (msg != null) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
        }
    }

    companion object {
        /**
         * Request codes that route each result in onActivityResult.
         */
        private const val REQ_CAMERA_VALUE = 101
        private const val REQ_CHOOSE_BANK_BRANCH_VALUE = 103
        private const val REQ_SELECT_BANK_VALUE = 104
        // 银行卡照片类型
        private const val IMAGE_CARD = "1"
    }

}
