/*
 * Shows a detail menu for one of three record kinds, chosen by the "class" intent extra, and
 * routes each tapped item to a further screen. initViews and onClick both read the fields that
 * readIntentExtras fills, so it has to run first. initViews sets the header and shows or hides
 * menu items for the kind, and initData attaches one shared click listener. onClick then forwards
 * the stored response, or its id and name, to the target activity. Only the response that matches
 * pageClass is expected to be non-null.
 */
package com.talnevel.dgj.ui.business.home.merchant.list

import android.graphics.Color
import android.view.View
import com.talnevel.dgj.R
import com.talnevel.dgj.entity.response.MyInstitutionResponse
import com.talnevel.dgj.entity.response.MyMerchantResponse
import com.talnevel.dgj.entity.response.TeamDirectlyResponse
import com.talnevel.dgj.ui.base.UenBaseActivity
import com.talnevel.dgj.ui.business.home.team.DirectlyOrgPermissionConfigActivity
import com.talnevel.dgj.ui.webview.CommonWebActivity
import com.talnevel.dgj.ui.webview.WebPage
import com.talnevel.dgj.ui.webview.WebUrls
import com.talnevel.dgj.util.ext.ViewUtils
import kotlinx.android.synthetic.main.activity_common_details.*
import org.jetbrains.anko.startActivity

class CommonDetailsActivity : UenBaseActivity(), View.OnClickListener {
    /**
     * All three parcelable extras are read whatever the kind. A missing key leaves its field null,
     * a missing "class" becomes an empty string, and a missing merchantType defaults to 1.
     */
    override fun readIntentExtras() {
        intent.run {
            pageClass = getStringExtra("class") ?: ""
            merchantResponse = getParcelableExtra("我的商户")
            institutionResponse = getParcelableExtra("机构")
            directlyResponse = getParcelableExtra("直营")
            merchantType = getIntExtra("merchantType", 1)
        }
    }

    private var merchantResponse: MyMerchantResponse? = null
    private var institutionResponse:MyInstitutionResponse? = null
    private var directlyResponse: TeamDirectlyResponse? = null
    /**
     * Picks the header branch in initViews and the id source in onClick. A value that matches none
     * of the three branches leaves the header unset and hides no item.
     */
    private var pageClass = ""
    /**
     * Read nowhere here except when it is forwarded to BasicInformationActivity.
     */
    private var merchantType = 1

    override fun getLayoutId(): Int  = R.layout.activity_common_details

    override fun initViews() {
        when(pageClass){
            "我的商户" -> {
                tvCenter.text = merchantResponse?.shopName
                ivTypeLogo.setImageResource(R.drawable.my_merchant_one)
                ViewUtils.hide(tvMembershipDetails)
            }
            "直营"    -> {
                tvCenter.text = directlyResponse?.orgName
                // Masking example for the state line below: an 11-character name "abcdefghijk"
                // gives replaceRange(3, 7, "****"), which is "abc****hijk". A name shorter than 7
                // characters is shown unchanged.
                ivTypeLogo.setImageResource(R.drawable.activity_institutions_directly)
                // Masks the middle of the user name, keeping the first 3 and last 4 characters
                tvState.text = directlyResponse?.userName?.let { mobile ->
                    if (mobile.length<7) mobile
                    else mobile.replaceRange(3, mobile.length - 4, "****")
                }
                ViewUtils.hide(tvBasicInformation)
                tvAccountingRate.text = "结算费率"
                ViewUtils.hide(tvActivityDetails)
                ViewUtils.hide(tvMembershipDetails)
                // The permission item is shown only when the odName string resource equals "sxzs".
                // The same resource is sent as appType in the member-detail URL.
                if (getString(R.string.odName) == "sxzs") ViewUtils.show(tvPermissionDetails)
                else ViewUtils.hide(tvPermissionDetails)
            }
            "机构" -> {
                tvCenter.text = institutionResponse?.orgName
                ivTypeLogo.setImageResource(R.drawable.activity_institutions_one)
                tvAccountingRate.text = "结算费率"
                ViewUtils.hide(tvActivityDetails)
                ViewUtils.hide(tvMembershipDetails)
                // "00" and "01" each get a fixed label and color. Any other status is shown as its
                // raw text, and a null status clears the text.
                when(institutionResponse?.checkStatus){
                    "00"->{
                        tvState.text = "认证成功"
                        tvState.setTextColor(Color.parseColor("#2CD2C4"))
                    }
                    "01"->{
                        tvState.text = "未认证"
                        tvState.setTextColor(Color.parseColor("#FFB100"))
                    }
                    else-> {
                        tvState.text = institutionResponse?.checkStatus
                        tvState.setTextColor(Color.parseColor("#4A4A4A"))
                    }
                }
            }
        }
    }

    override fun initData() {
        // Listeners go on all five items, including the ones the current kind has hidden.
        tvBasicInformation.setOnClickListener(this)
        tvAccountingRate.setOnClickListener(this)
        tvActivityDetails.setOnClickListener(this)
        tvMembershipDetails.setOnClickListener(this)
        tvPermissionDetails.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        when {
        // 基本信息
            view == tvBasicInformation -> {
                // shopNo stays null on institution and directly-run pages. Both values stay null
                // when pageClass matches no branch.
                var merId: String? = null
                var shopNo: String? = null
                when (pageClass) {
                    "我的商户" -> {
                        merId = merchantResponse?.shopId
                        shopNo = merchantResponse?.shopNo
                    }
                    "机构" -> merId = institutionResponse?.orgId
                    "直营"    -> merId = directlyResponse?.orgId
                }
                startActivity<BasicInformationActivity>(
                        "class"         to pageClass,
                        "id"  to merId,
                        "shopNo"       to shopNo,
                        "merchantType" to merchantType
                )
            }
        // 结算费率或交易费率
            view == tvAccountingRate -> {
                // All three responses are passed under their kind keys alongside "class", so two
                // of them arrive as null.
                startActivity<RateInfoActivity>(
                        "class"        to pageClass,
                        "我的商户" to merchantResponse,
                        "机构"  to institutionResponse,
                        "直营"     to directlyResponse
                )
            }
        // 活动详情
            view == tvActivityDetails -> {
                // Only the merchant branch leaves this item visible, so the id and name come from
                // merchantResponse.
                startActivity<MerchantsDetailsActivity>(
                        "id"    to merchantResponse?.shopId,
                        "name" to merchantResponse?.shopName
                )
            }
        // 会员详情
            view == tvMembershipDetails -> {
                startActivity<CommonWebActivity>(
                        "url" to (WebUrls.getUrl(WebPage.MEMBER_DETAIL)
                                + "?shopId=${merchantResponse?.shopId}&appType=${resources.getString(R.string.odName)}")
                )
            }
        // 权限配置
            view == tvPermissionDetails -> {
                // This item is shown only on directly-run pages, so the org id and name come from
                // directlyResponse.
                startActivity<DirectlyOrgPermissionConfigActivity>(
                        "orgId"   to directlyResponse?.orgId,
                        "orgName" to directlyResponse?.orgName
                )
            }
        }
    }

    companion object {

    }
}
