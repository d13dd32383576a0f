/*
 * Shows the basic details of either an institution or a merchant, and lets the user unbind a
 * merchant's terminal. readIntentExtras fills the fields that requestDetails reads, so the extras
 * must be read before initViews sends the request. The showMerchantDetails and
 * showInstitutionDetails callbacks each build a list of label/value rows and render them into
 * llContent. In the merchant view, the name and phone are masked, and a non-blank terminal number
 * becomes a clickable unbind link behind a confirmation dialog. A successful unbind clears the
 * device fields on the stored merchant details and renders the list again.
 */
package com.talnevel.dgj.ui.business.home.merchant.list

import android.os.Build
import android.text.Html
import android.widget.FrameLayout
import android.widget.Toast
import com.talnevel.dgj.R
import com.talnevel.dgj.entity.common.CommonOrgIdReq
import com.talnevel.dgj.entity.request.MerchantDetailsRequest
import com.talnevel.dgj.entity.request.TerminalUnbindRequest
import com.talnevel.dgj.entity.response.CommonInformationResponse
import com.talnevel.dgj.entity.response.InstitutionsDetailsResponse
import com.talnevel.dgj.entity.response.MerchantDetailsResponse
import com.talnevel.dgj.entity.response.TerminalUnbindResponse
import com.talnevel.dgj.ui.base.UenBaseActivity
import org.jetbrains.anko.dip
import com.talnevel.dgj.util.ext.inflateView
import kotlinx.android.synthetic.main.activity_basic_information.*
import kotlinx.android.synthetic.main.view_basic_information.view.*
import org.jetbrains.anko.alert

class BasicInformationActivity : UenBaseActivity(), MerchantListContract.View {

    /**
     * Stored so that showTerminalUnbind can render the same merchant again after an unbind without
     * sending another request.
     */
    private var merchantDetails: MerchantDetailsResponse? = null
    private var presenter: MerchantListContract.Presenter? = null
    /**
     * Chooses which request requestDetails sends. Any value other than the three handled labels
     * sends no request, so the screen stays empty.
     */
    private var categoryType = ""
    private var id = ""
    private var shopNo = ""
    /**
     * Defaults to 1 when the extra is missing. Only 0 adds the direct-operated institution rows to
     * the merchant view.
     */
    private var merchantType: Int = 1

    override fun getLayoutId(): Int = R.layout.activity_basic_information

    override fun initData() {

    }

    override fun readIntentExtras() {
        intent?.apply {
            categoryType = getStringExtra("class") ?: ""
            id = getStringExtra("id") ?: ""
            shopNo = getStringExtra("shopNo") ?: ""
            merchantType = getIntExtra("merchantType", 1)
        }
    }

    override fun initViews() {
        tvCenter.text = "基本信息"
        presenter = MerchantDetailsPresenter(this, this)//创建presenter
        requestDetails()
    }


    //获取基本信息
    private fun requestDetails() {
        // "机构" and "直营" both send the institution request with the id. Only "我的商户" sends the
        // merchant request, which also needs shopNo.
        when (categoryType) {
            "机构" -> {
                presenter?.requestInstitutionDetails(CommonOrgIdReq(id))
            }
            "直营" -> {
                presenter?.requestInstitutionDetails(CommonOrgIdReq(id))
            }
            "我的商户" -> {
                presenter?.requestMerchantDetails(MerchantDetailsRequest(id, shopNo))
            }
        }
    }


    override fun showMerchantDetails(details: MerchantDetailsResponse?) {
        details?.apply {
            merchantDetails = this
            // The third argument is isShowView. In the row renderers, true adds a 10dp top margin,
            // so rows are grouped visually.
            val itemDatas = mutableListOf<CommonInformationResponse>()
            itemDatas.add(CommonInformationResponse("商户编号", shopNo, true))
            itemDatas.add(CommonInformationResponse("商户名称", shopName, false))
            itemDatas.add(CommonInformationResponse("姓名", certName.run {
                var text: String? = this
                this?.let {
                    if (it.length >= 2) {
                        val sb = StringBuilder()
                        for (i in 0 until it.length - 1)
                            sb.append("*")
                        // Keeps only the last character and replaces each other one with a star,
                        // e.g. "ABCD" becomes "***D". Names shorter than two characters are shown
                        // as they are.
                        text = it.replaceRange(0, it.length - 1, sb).toString()
                    }
                }
                text
            }, true))
            // Keeps the first three and last four characters and replaces the middle with "****".
            // For example, "13812345678" becomes "138****5678". Values shorter than seven
            // characters are shown unmasked.
            itemDatas.add(CommonInformationResponse("手机号", phoneNo.run {
                var text: String? = this
                this?.let {
                    if (it.length >= 7) {
                        text = it.replaceRange(3, it.length - 4, "****").toString()
                    }
                }
                text
            }, false))
            itemDatas.add(CommonInformationResponse("地区", district, true))
            itemDatas.add(CommonInformationResponse("详细地址", address, false))
            // Device rows are added only when non-blank, so after an unbind sets them to null, the
            // rows and the unbind link disappear.
            if (!deviceTypeName.isNullOrBlank()) itemDatas.add(CommonInformationResponse("机具型号", deviceTypeName, true))
            if (!devNo.isNullOrBlank()) itemDatas.add(CommonInformationResponse("机具号", devNo, false))
            // The decision comes from the intent's merchantType, not from the response.
            if (merchantType == 0) {
                itemDatas.add(CommonInformationResponse("直营机构编号", orgNo, true))
                itemDatas.add(CommonInformationResponse("直营机构名称", orgName, false))
            }
            // The registration time and bind time rows appear only when the odName string resource
            // equals "dgj". The bind time also needs a terminal number.
            if (getString(R.string.odName) == "dgj") {
                itemDatas.add(CommonInformationResponse("注册时间", applyTime, true))
                if (!devNo.isNullOrBlank()) itemDatas.add(CommonInformationResponse("绑定时间", deviceBindTime, false))
            }
            showBoundItems(itemDatas)
        }
    }


    override fun showInstitutionDetails(response: InstitutionsDetailsResponse?) {
        response?.apply {

            // Maps "01" and "02" to readable labels. Any other code is shown as received.
            val orgTypeText = when (orgType) {
                "01" -> {
                    "个体户"
                }
                "02" -> {
                    "企业"
                }
                else -> {
                    orgType
                }
            }
            val itemDatas = mutableListOf<CommonInformationResponse>()
            itemDatas.add(CommonInformationResponse("机构编号", orgNo, true))
            itemDatas.add(CommonInformationResponse("机构类型", orgTypeText, false))
            itemDatas.add(CommonInformationResponse("机构名称", orgName, false))
            itemDatas.add(CommonInformationResponse("姓名", userRealName, true))
            itemDatas.add(CommonInformationResponse("手机号", userName, false))
            itemDatas.add(CommonInformationResponse("地区", area, true))
            itemDatas.add(CommonInformationResponse("详细地址", userAddress, false))
            showItems(itemDatas)
        }
    }



    //解绑布局
    private fun showBoundItems(itemData: MutableList<CommonInformationResponse>) {
        // Without clearing, rendering again after an unbind would append a second copy of every
        // row.
        llContent.removeAllViews() // 首先清空原有View，方便重新设值
        itemData.forEach { item ->
            val itemView = this.inflateView(R.layout.view_basic_information)

            if (item.isShowView) {
                // Copies the inflated row's existing params into FrameLayout.LayoutParams, then
                // adds only the top margin.
                itemView.rl.layoutParams = FrameLayout.LayoutParams(itemView.rl.layoutParams).apply {
                    setMargins(0, dip(10), 0, 0)
                }
            }
            itemView.tvText.text = item.text
            itemView.tvValue.text = item.value
            // Only the terminal number row with a non-blank value gets the orange "解绑" suffix and
            // a click handler.
            if (!item.text.isNullOrBlank() && item.text == "机具号"){
                if (!(item.value.isNullOrBlank())){
                    //有值高亮显示
                    val value = item.value + " <font color='#FA9D71'>解绑</font>"
                    // The flag-taking fromHtml overload needs API 24. Older devices use the
                    // single-argument form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        itemView.tvValue.text = Html.fromHtml(value, Html.FROM_HTML_MODE_COMPACT)
                    } else {
                        itemView.tvValue.text = Html.fromHtml(value)
                    }
                    //状态点击事件
                    itemView.tvValue.setOnClickListener {
                        alert {
                            this.message = "\n解绑后该商户将无法进行交易，请谨慎操作！\n"
                            this.negativeButton("取消") {}
                            this.positiveButton("确定解绑") {
                                // Sends the terminal number taken from this row together with the
                                // id extra. The result arrives in showTerminalUnbind.
                                presenter?.requestTerminalUnbind(TerminalUnbindRequest(item.value,id))
                            }
                        }.show()
                    }
                }
            }
            llContent.addView(itemView)
        }

    }

    override fun showLoading() {
        showLoadingDialog()
    }

    override fun hideLoading() {
        dismissLoadingDialog()
    }

    override fun showToast(str: String?) {
        // A null message shows no toast.
        str?.let { Toast.makeText(this, it, Toast.LENGTH_SHORT).show() }
    }

    /**
     * The server message is toasted whatever the status is. Only status "00" clears the device
     * fields and re-renders. If no merchant details were stored, nothing is redrawn.
     */
    override fun showTerminalUnbind(data: TerminalUnbindResponse?) {
        data?.apply {
            showToast(this.message)
            if (this.status == "00"){
                merchantDetails?.apply {
                    deviceTypeName = null
                    devNo = null
                    showMerchantDetails(this)
                }
            }
        }
    }



    /**
     * Renders institution rows the same way as showBoundItems, but with no unbind link on any row.
     */
    private fun showItems(itemData: MutableList<CommonInformationResponse>) {
        llContent.removeAllViews() // 首先清空原有View，方便重新设值
        itemData.forEach { item ->
            val itemView = this.inflateView(R.layout.view_basic_information)

            if (item.isShowView) {
                itemView.rl.layoutParams = FrameLayout.LayoutParams(itemView.rl.layoutParams).apply {
                    setMargins(0, dip(10), 0, 0)
                }
            }
            itemView.tvText.text = item.text
            itemView.tvValue.text = item.value
            llContent.addView(itemView)
        }

    }
}
