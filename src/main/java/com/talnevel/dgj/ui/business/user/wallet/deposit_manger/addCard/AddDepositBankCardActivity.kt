/*
 * Collects the details of a bank card to add for deposits and submits them through
 * AddDepositBankCardPresenter, whose results come back through the Contract.View callbacks at the
 * bottom. The card number is typed in, or filled from a camera shot the presenter uploads. The
 * bank is looked up from that number, the region comes from a popup and the branch from
 * ChooseBankBranchNewActivity. Shared fields carry these choices between the click handlers and
 * onActivityResult. The bank and the region must be set before the branch picker opens, and
 * editing the card number clears the bank and branch so they must be picked again.
 */
package com.talnevel.dgj.ui.business.user.wallet.deposit_manger.addCard

import android.Manifest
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
import com.talnevel.dgj.entity.request.AddDepositBankCardRequest
import com.talnevel.dgj.entity.request.AddRnImageRequest
import com.talnevel.dgj.entity.request.BankCardInfoRequest
import com.talnevel.dgj.entity.request.UserInfo
import com.talnevel.dgj.entity.response.BankInfoResponse
import com.talnevel.dgj.entity.response.BankResponse
import com.talnevel.dgj.entity.response.RnImageResponse
import com.talnevel.dgj.service.api.RegionAddressProvider
import com.talnevel.dgj.service.support.SessionCache
import com.talnevel.dgj.ui.base.UenBaseActivity
import com.talnevel.dgj.ui.business.money.register.ChooseBankBranchNewActivity
import com.talnevel.dgj.util.PatternValidator
import com.talnevel.dgj.util.common.FormValidator
import com.talnevel.dgj.widget.SimpleTextWatcher
import com.talnevel.utilslib.widget.selAddress.model.AddressItem
import com.talnevel.utilslib.widget.selAddress.view.SelectAddressPop
import org.jetbrains.anko.alert
import org.jetbrains.anko.find
import org.jetbrains.anko.startActivityForResult
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.OnShowRationale
import permissions.dispatcher.PermissionRequest
import permissions.dispatcher.RuntimePermissions

/**
 * The camera scan is routed through CameraPermissionKt; the PermissionsDispatcher-annotated
 * methods below handle a grant, the rationale and a denial.
 */
@RuntimePermissions
class AddDepositBankCardActivity : UenBaseActivity(), View.OnClickListener, AddDepositBankCardContract.View {

    /**
     *  P层
     */
    private var presenter: AddDepositBankCardPresenter? = null

    /**
     * 部分参数
     */
    private var province: AddressItem? = null
    /**
     * Together with province, these hold the last region chosen in the popup; they preselect the
     * popup when it reopens and supply the names sent to the branch picker.
     */
    private var city: AddressItem? = null
    private var county: AddressItem? = null
    /**
     * Created on the first popup open and reused afterwards.
     */
    private var regionService: RegionAddressProvider? = null
    /**
     * Set by a successful lookup or a request-code-104 result and cleared by any card number edit;
     * the branch picker and the final submit both require it.
     */
    private var bankInfo: BankInfoResponse? = null

    /**
     * 其他所需控件
     */
    private lateinit var etCardOpenName: EditText
    private lateinit var etCardNumber: EditText
    private lateinit var tvBankPhone: EditText
    private lateinit var tvBankArea: TextView
    private lateinit var tvBankBranch: TextView
    private lateinit var etIdCard: EditText

    /**
     *  接收传入的参数
     */
    private var accountName: String? = null
    /**
     * Passed on through toString(), so a missing extra is sent as the text "null".
     */
    private var accountType: String? = null

    /**
     *  请求添加银行卡参数
     */
    private var userInfo: UserInfo? = null
    private var name: String? = null
    private var bankBranchName: String? = null
    private var bankBranchCode: String? = null

    /**
     * bankNo and parentBankNo are filled only by the branch picker result; like bankInfo, they are
     * cleared when the card number changes.
     */
    private var bankNo: String? = null
    private var parentBankNo: String? = null

    //自定义activity需要回调的方法
    override fun getLayoutId(): Int {
        return R.layout.activity_deposit_add_bankcard
    }

    //读取传递的参数
    override fun readIntentExtras() {

        findViewById<TextView>(R.id.tvCenter).text = "提现"
        intent?.let {
            accountName = it.getStringExtra("account_name")
            name = accountName
            accountType = it.getStringExtra("account_type")
        }
    }

    // 创建的view
    override fun initViews() {

        // userInfo is copied only when the cached user info and its result are both non-null;
        // otherwise it stays null.
        val userInfo = SessionCache.INSTANCE.getUserInfo()
        userInfo?.result?.let {
            this.userInfo = it
        }

        name = this.userInfo?.userName

        presenter = AddDepositBankCardPresenter(this, this)

        etCardNumber = find(R.id.etCardNumber)
        tvBankPhone = find(R.id.tvBankPhone)
        tvBankArea = find(R.id.tvBankArea)
        tvBankBranch = find(R.id.tvBankBranch)
        etIdCard = find(R.id.etIdCard)
        etCardOpenName = find(R.id.etCardOpenName)

    }

    override fun initData() {
        // Every clickable view shares this activity as listener, and onClick tells them apart by
        // comparing view identity.
        findViewById<Button>(R.id.btnFinish).setOnClickListener(this)

        findViewById<ImageView>(R.id.ivAccountCardScan).setOnClickListener(this)
        tvBankArea.setOnClickListener(this)
        tvBankBranch.setOnClickListener(this)
        findViewById<TextView>(R.id.tvBankName).setOnClickListener(this)
        // A changed card number drops the bank and branch found for the previous number.
        etCardNumber.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                bankInfo = null
                findViewById<TextView>(R.id.tvBankName).text = ""
                bankBranchName = null
                bankBranchCode = null
                bankNo = null
                parentBankNo = null
                tvBankBranch.text = ""
            }
        })

    }

    /**
     * For the finish button, fields are checked in on-screen order, and the first failure shows a
     * toast and stops the submit.
     */
    override fun onClick(it: View?) {
        if (it == findViewById<ImageView>(R.id.ivAccountCardScan)) {
            CameraPermissionKt.withCameraPermissionCheck(this)
        } else if (it == findViewById<TextView>(R.id.tvBankName)) {
            requestBankInfo()
        } else if (it == tvBankArea) {
            showAddressPicker()
        } else if (it == tvBankBranch) {
            openBankBranchPicker()
        } else if (it == findViewById<Button>(R.id.btnFinish)) {

            //开户名
            val openAccountName = etCardOpenName.text.toString().trim()
            if (FormValidator.isEmpty(openAccountName)) {
                Toast.makeText(this, "开户名不能为空！", Toast.LENGTH_SHORT).show()
                return
            }

            //添加银行卡卡号
            val cardNumber = etCardNumber.text.toString().trim().replace(" ", "")
            if (FormValidator.isEmpty(cardNumber)) {
                Toast.makeText(this, "卡号不能为空！", Toast.LENGTH_SHORT).show()
                return
            }

            //银行名称
            val bankNameView = findViewById<TextView>(R.id.tvBankName)
            // This text is only ever set from a lookup or picker result, so a non-empty name means
            // a bank was chosen for the current number.
            val bankName = bankNameView.text
            if (FormValidator.isEmpty(bankName)) {
                Toast.makeText(this, "请选择银行名称！", Toast.LENGTH_SHORT).show()
                return
            }

            //所在地区
            val address = tvBankArea.text
            if (FormValidator.isEmpty(address)) {
                Toast.makeText(this, "请选择开户地区！", Toast.LENGTH_SHORT).show()
                return
            }

            //开户网点
            val site = tvBankBranch.text
            if (FormValidator.isEmpty(site)) {
                Toast.makeText(this, "请选择开户网点！", Toast.LENGTH_SHORT).show()
                return
            }

            //身份证号
            val identity = etIdCard.text.toString().trim()
            if (TextUtils.isEmpty(identity)) {
                Toast.makeText(this, "请填写身份证号！", Toast.LENGTH_SHORT).show()
                return
            }

            //手机号
            val phone = tvBankPhone.text.toString().trim()
            if (TextUtils.isEmpty(phone)) {
                Toast.makeText(this, "请填写银行预留手机号！", Toast.LENGTH_SHORT).show()
                return
            } else if (!PatternValidator.isValidPhone(phone)) {
                Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show()
                return
            }

            // orgId comes from the session user, bankNo and parentBankNo come from the branch
            // picker, and bankInfo.cardType fills two argument positions.
            presenter?.addDepositBankCard(AddDepositBankCardRequest(userInfo!!.orgId.toString(), openAccountName, bankName as String, bankNo.toString(), cardNumber, bankInfo!!.cardType, address as String, site as String,
                    accountType.toString(), parentBankNo.toString(), bankInfo!!.cardType, identity, phone))
        }
    }

    /**
     * Called by the presenter once the card is added; closing the screen returns to the caller.
     */
    override fun addDepositBankCardSuccess() {
        Toast.makeText(this, "添加银行卡成功", Toast.LENGTH_SHORT).show()
        finish()
    }

    /**
     *   查询添加的银行卡信息
     */
    private fun requestBankInfo() {
        // Spaces are stripped the same way as in the submit path, so the looked-up number matches
        // the one sent later.
        val cardNo = etCardNumber.text.toString().trim().replace(" ", "")
        if ("" == cardNo) {
            Toast.makeText(this, "请输入卡号", Toast.LENGTH_SHORT).show()
            return
        }
        presenter?.queryBankInfo(BankCardInfoRequest(cardNo))
    }

    /**
     *  弹出区域选择框
     */
    private fun showAddressPicker() {
        if (regionService == null) {
            regionService = RegionAddressProvider(this)
        }
        val selectAddressPop = SelectAddressPop()
        selectAddressPop.setAddressProvider(regionService)
        // The popup is preselected only when all three levels are known.
        if (province != null && city != null && county != null) {
            selectAddressPop.setSelectedAddress(province!!, city!!, county!!)
        }
        // With isCancelable false, the popup can't be dismissed by back or an outside tap, only
        // through its own actions.
        selectAddressPop.isCancelable = false
        selectAddressPop.show(supportFragmentManager, "address")
        // The town level is ignored. A null level appears as "null" in the text, because a Kotlin
        // string template renders null that way. For example, names "A", "B" and "C" become "ABC".
        selectAddressPop.setOnAddressSelectedListener(object : SelectAddressPop.OnAddressSelectedListener {
            override fun onAddressSelected(p: AddressItem?, c: AddressItem?, cn: AddressItem?, town: AddressItem?) {
                province = p
                city = c
                county = cn
                tvBankArea.text = "${p?.name}${c?.name}${cn?.name}"
            }
        })
    }

    /**
     *   选择支行
     */
    private fun openBankBranchPicker() {
        // The branch list depends on the bank's parentBankNo and the chosen region, so both must
        // be set first.
        if (bankInfo == null) {
            Toast.makeText(this, "请先选择开户银行", Toast.LENGTH_SHORT).show()
            return
        }
        if (province == null) {
            Toast.makeText(this, "请先选择开户地区", Toast.LENGTH_SHORT).show()
            return
        }
        // Request code 103 is matched in onActivityResult; the city and county names are read here
        // along with the province name.
        startActivityForResult<ChooseBankBranchNewActivity>(103,
                "parentBankNo" to bankInfo?.parentBankNo!!, "province_name" to province?.name!!, "city_name" to city?.name!!, "county_name" to county?.name!!)
    }

    @NeedsPermission(Manifest.permission.CAMERA)
    fun startCardScan() {
        // The result comes back under request code 101.
        Intent(this, AuthCameraActivity::class.java).apply {
            putExtra("left_msg", "为提高识别率，仅支持横屏拍照")
            putExtra("right_msg", "拍摄银行卡照片，尝试对齐边缘")
            startActivityForResult(this, 101)
        }
    }

    /**
     * The dialog can't be cancelled, so the only way forward is its button, which resumes the
     * permission request.
     */
    @OnShowRationale(Manifest.permission.CAMERA)
    fun showRationaleDialog(request: PermissionRequest) {
        (alert("请确认提供拍照权限以便我们进行实名认证", "提示") {
            positiveButton("我知道了") {
                request.proceed()
            }
        }.build() as AlertDialog).apply {
            setCancelable(false)
            show()
        }
    }

    /**
     * On denial the scan does not start; only the toast is shown.
     */
    @OnPermissionDenied(Manifest.permission.CAMERA)
    fun showCameraPermissionDenied() {
        Toast.makeText(this, "拒绝拍照权限将无法进行实名认证", Toast.LENGTH_SHORT).show()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>,
                                            grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // delegate the permission handling to the generated method
        CameraPermissionKt.onCameraPermissionResult(this, requestCode, grantResults)
    }

    //回调页面
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // -1 is Activity.RESULT_OK, so cancelled or failed child screens change nothing.
        if (resultCode == -1) {
            when (requestCode) {
                101 -> {

                    // The captured image is read from CameraResult.base64, and type "1" routes the
                    // presenter's reply to the matching branch of uploadImageSuccess.
                    presenter?.uploadRnImage(AddRnImageRequest(CameraResult.base64, "1", "1"), "1")
                }
                103 -> {
                    //支行
                    bankBranchName = data?.extras?.getString("branch_name")
                    // 支行代码
                    bankBranchCode = data?.extras?.getString("branch_code")

                    var bankBranchBackNo = data?.extras?.getString("branch_back_no")

                    var bankParentBackNo = data?.extras?.getString("branch_parent_back_no")


                    // These two values are what the submit sends as bankNo and parentBankNo.
                    bankNo = bankBranchBackNo
                    parentBankNo = bankParentBackNo

                    tvBankBranch.text = bankBranchName
                }
                104 -> {
                    // This path builds bankInfo with cardType "01" from the returned bank's name
                    // and parentBankNo.
                    val bankInfo = data?.extras?.get("bankInfo") as BankResponse
                    val bankName = bankInfo.bankName

                    val backNo = bankInfo.parentBankNo

                    this.bankInfo = BankInfoResponse(bankName, "01", backNo)
                    findViewById<TextView>(R.id.tvBankName).text = bankInfo.bankName
                }
            }
        }
    }

    /**
     * setText fires the card number watcher, so a scanned number clears any bank and branch picked
     * before and the lookup must be repeated. A missing number fills the field with an empty
     * string.
     */
    override fun uploadImageSuccess(response: RnImageResponse?, type: String) {
        when (type) {
            "1" -> {
                val cardNumber = response?.data?.cardNumber?:""
                etCardNumber.setText(cardNumber)
            }
        }
    }

    /**
     * A null response leaves the screen unchanged.
     */
    override fun queryBankInfoSuccess(response: BankInfoResponse?) {
        response?.let {
            // Rejected cards set no bank; a changed card number has already cleared the bank found
            // for the previous number.
            if (("02" == it.cardType)) {
                showToast("入账卡不支持绑定信用卡")
                return
            }
            this.bankInfo = it
            findViewById<TextView>(R.id.tvBankName).text = it.bankName
        }
    }

    //loading框
    override fun showLoading() {
        // Both loading calls delegate to the base activity's dialog helpers.
        showLoadingDialog()
    }

    override fun hideLoading() {
        dismissLoadingDialog()
    }

    //公共toast
    override fun showToast(message: String?) {
        // Null messages are dropped rather than shown as an empty toast.
        if (message != null) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        }
    }

    companion object

}
