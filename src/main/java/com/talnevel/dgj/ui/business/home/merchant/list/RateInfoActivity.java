/*
 * Shows the fee rates for one of three kinds of subject: an institution, a directly run team, or a
 * merchant shop. If no subject is given, it shows the logged-in user's own organisation.
 * readIntentExtras stores the chosen kind and the matching Parcelable, and initViews then labels
 * the screen, stores the id and asks the presenter for the rates. The presenter answers through
 * showInstitutionsRate or showMerchantsRate, which fill the rate rows and decide whether the
 * modify button can be used. The two click listeners in initData, and onActivityResult after a
 * modify screen returns, read the same stored source and id fields, so those fields must be set in
 * initViews first.
 */
package com.talnevel.dgj.ui.business.home.merchant.list;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.talnevel.dgj.R;
import com.talnevel.dgj.entity.common.CommonOrgIdReq;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.common.CommonShopIdReq;
import com.talnevel.dgj.entity.request.UserInfo;
import com.talnevel.dgj.entity.response.InstitutionsRateInfo;
import com.talnevel.dgj.entity.response.InstitutionsRateResponse;
import com.talnevel.dgj.entity.response.MerchantsRateInfo;
import com.talnevel.dgj.entity.response.MerchantsRateResponse;
import com.talnevel.dgj.entity.response.MyInstitutionResponse;
import com.talnevel.dgj.entity.response.MyMerchantResponse;
import com.talnevel.dgj.entity.response.TeamDirectlyResponse;
import com.talnevel.dgj.ui.base.UenBaseActivity;
import com.talnevel.dgj.util.ext.ActivityKt;
import com.talnevel.dgj.util.ext.AppConfigUtil;
import com.talnevel.dgj.util.ext.ViewUtils;
import com.talnevel.dgj.service.support.SessionCache;
import org.jetbrains.anko.internals.AnkoInternals;

import java.util.HashMap;
import java.util.List;

/**
 * Acts as the view side of RateContract: it sends query requests to the RateActions presenter and
 * receives results, loading state and toasts back through the RateView methods below.
 */
public final class RateInfoActivity extends UenBaseActivity implements
    RateContract.RateView {

  /**
   * Merchant passed in under the extra key "我的商户". Read for the shop name and id, and for isDirect
   * when the merchant modify screen opens.
   */
  private MyMerchantResponse merchantInfo;
  /**
   * Institution passed in under the extra key "机构". It supplies the org name, the org id and the
   * checkStatus that controls the modify button.
   */
  private MyInstitutionResponse institutionInfo;
  /**
   * Team passed in under the extra key "直营". It supplies the org name and the org id the same way
   * the institution does.
   */
  private TeamDirectlyResponse teamInfo;
  /**
   * Chosen subject kind from the "class" extra. Every switch in this class branches on it. It is
   * never null after readIntentExtras runs with an intent, because a missing extra becomes "".
   */
  private String source;
  /**
   * Name shown in tvName, forwarded as the "name" extra to the record and modify screens.
   */
  private String name;
  /**
   * Org id for the institution and team paths. onActivityResult and both click listeners read it
   * again. The fallback path in initViews uses a local variable and never sets this field.
   */
  private String orgId;
  /**
   * Shop id for the merchant path only. It is reused to re-query after request code 200 and is
   * sent as the "id" extra.
   */
  private String shopId;
  /**
   * Created in initViews before any query, so the null checks elsewhere only matter if a call
   * arrives before initViews has run.
   */
  private RateContract.RateActions presenter;

  /**
   * Refreshes the rates after a modify screen finishes with RESULT_OK. Request code 100 comes from
   * the institution and team modify screen, and 200 from the merchant one.
   */
  @Override
  protected void onActivityResult(final int requestCode, final int resultCode,
      final Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Code 100 re-queries by org id. If orgId was never stored, as on the fallback path, nothing
    // is requested.
    if (requestCode == 100 && resultCode == RESULT_OK) {
      String id = orgId;
      if (id != null) {
        RateContract.RateActions rateActions = presenter;
        if (rateActions != null) {
          rateActions.queryInstitutionsRate(new CommonOrgIdReq(id));
        }
      }
    }

    // Code 200 re-queries the merchant rates by the stored shop id. These are the same values that
    // initViews sent the first time.
    if (requestCode == 200 && resultCode == RESULT_OK) {
      String id2 = shopId;
      if (id2 != null) {
        RateContract.RateActions rateActions2 = presenter;
        if (rateActions2 != null) {
          rateActions2.queryMerchantsRate(new CommonShopIdReq(id2));
        }
      }
    }
  }

  /**
   * Copies the launching intent's extras into fields for initViews to use. All three Parcelables
   * are read whatever source says, so fields that don't match the source simply stay null.
   */
  @Override
  public void readIntentExtras() {
    Intent intent = getIntent();
    if (intent != null) {
      String str = intent.getStringExtra("class");
      // A missing "class" extra becomes "", which matches no case in the switches and so sends
      // initViews to the fallback branch.
      source = str != null ? str : "";
      merchantInfo = intent.getParcelableExtra("我的商户");

      // The Parcelable extras use the same strings as the source values for their keys, so a
      // caller sets "class" to a key and puts the matching object under that key.
      institutionInfo = intent.getParcelableExtra("机构");
      teamInfo = intent.getParcelableExtra("直营");
    }
  }

  /**
   * Sets up the title, the name row and the modify button for the chosen source, stores the id,
   * and starts the first rate query. handled records whether one of the three known sources
   * matched.
   */
  @Override
  public void initViews() {
    // Must come before the switch, because each branch calls the presenter straight away.
    presenter = new RatePresenter(this, this);
    String lastActivity = source;
    boolean handled = false;

    if (lastActivity != null) {
      // Switching on hashCode with an equals check inside each case is how a string switch works.
      // The hash picks the case and equals rules out a collision, so a string with the same hash
      // but different text falls through with handled still false.
      switch (lastActivity.hashCode()) {
        // Institution path. It stores orgId and queries institution rates.
        case 845706:
          if (lastActivity.equals("机构")) {
            TextView tvRight = (TextView) findViewCached(R.id.tvRight);
            Intrinsics.checkExpressionValueIsNotNull(tvRight, "tvRight");
            tvRight.setText("");

            TextView tvCenter = (TextView) findViewCached(R.id.tvCenter);
            Intrinsics.checkExpressionValueIsNotNull(tvCenter, "tvCenter");
            tvCenter.setText("");
            TextView tvNameLabel = (TextView) findViewCached(R.id.tvNameLabel);
            Intrinsics.checkExpressionValueIsNotNull(tvNameLabel, "tvNameLabel");
            tvNameLabel.setText("");

            name = institutionInfo != null ? institutionInfo.getOrgName()
                : null;

            TextView tvName = (TextView) findViewCached(R.id.tvName);
            Intrinsics.checkExpressionValueIsNotNull(tvName, "tvName");
            tvName.setText(name);

            // The modify button is shown only when the institution's checkStatus equals "00".
            // Otherwise it keeps whatever visibility the layout gives it.
            String value = institutionInfo != null ? institutionInfo.getCheckStatus() : null;
            if (Intrinsics.areEqual(value, "00")) {
              Button btnModify = (Button) findViewCached(R.id.btnModify);
              Intrinsics.checkExpressionValueIsNotNull(btnModify, "btnModify");
              ViewUtils.show(btnModify);
            }

            // Stored in the field rather than a local, so that onActivityResult and the click
            // listeners can reuse it.
            orgId = institutionInfo != null ? institutionInfo.getOrgId() : null;
            String id = orgId;
            if (id != null) {
              RateContract.RateActions rateActions = presenter;
              if (rateActions != null) {
                rateActions.queryInstitutionsRate(new CommonOrgIdReq(id));
              }
            }
            // Set only inside the equals check, so a hash match whose text differs still reaches
            // the fallback.
            handled = true;
          }
          break;
        // Team path. It matches the institution path except that the modify button is shown
        // without any status check, and the name and id come from teamInfo.
        case 977841:
          if (lastActivity.equals("直营")) {
            TextView tvRight = (TextView) findViewCached(R.id.tvRight);
            Intrinsics.checkExpressionValueIsNotNull(tvRight, "tvRight");
            tvRight.setText("");

            TextView tvCenter = (TextView) findViewCached(R.id.tvCenter);
            Intrinsics.checkExpressionValueIsNotNull(tvCenter, "tvCenter");
            tvCenter.setText("");
            TextView tvNameLabel = (TextView) findViewCached(R.id.tvNameLabel);
            Intrinsics.checkExpressionValueIsNotNull(tvNameLabel, "tvNameLabel");
            tvNameLabel.setText("");

            name = teamInfo != null ? teamInfo.getOrgName() : null;

            TextView tvName = (TextView) findViewCached(R.id.tvName);
            Intrinsics.checkExpressionValueIsNotNull(tvName, "tvName");
            tvName.setText(name);

            Button btnModify = (Button) findViewCached(R.id.btnModify);
            Intrinsics.checkExpressionValueIsNotNull(btnModify, "btnModify");
            ViewUtils.show(btnModify);

            // This also calls queryInstitutionsRate, so the result arrives in showInstitutionsRate
            // just as for an institution.
            orgId = teamInfo != null ? teamInfo.getOrgId() : null;

            String id = orgId;
            if (id != null) {
              RateContract.RateActions rateActions = presenter;
              if (rateActions != null) {
                rateActions.queryInstitutionsRate(new CommonOrgIdReq(id));
              }
            }
            handled = true;
          }
          break;
        // Merchant path. It stores shopId instead of orgId, leaves the modify button to
        // showMerchantsRate, and queries merchant rates.
        case 777761668:
          if (lastActivity.equals("我的商户")) {
            TextView tvRight = (TextView) findViewCached(R.id.tvRight);
            Intrinsics.checkExpressionValueIsNotNull(tvRight, "tvRight");
            tvRight.setText("");

            TextView tvCenter = (TextView) findViewCached(R.id.tvCenter);
            Intrinsics.checkExpressionValueIsNotNull(tvCenter, "tvCenter");
            tvCenter.setText("");
            TextView tvNameLabel = (TextView) findViewCached(R.id.tvNameLabel);
            Intrinsics.checkExpressionValueIsNotNull(tvNameLabel, "tvNameLabel");
            tvNameLabel.setText("");

            name = merchantInfo != null ? merchantInfo.getShopName() : null;

            TextView tvName = (TextView) findViewCached(R.id.tvName);
            Intrinsics.checkExpressionValueIsNotNull(tvName, "tvName");
            tvName.setText(name);

            shopId = merchantInfo != null ? merchantInfo.getShopId() : null;

            String id = shopId;
            if (id != null) {
              RateContract.RateActions rateActions = presenter;
              if (rateActions != null) {
                rateActions.queryMerchantsRate(new CommonShopIdReq(id));
              }
            }
            handled = true;
          }
          break;
        default:
          break;
      }
    }

    // No known source: show the logged-in user's own settlement rate
    if (!handled) {
      // Fallback title and a hidden name row. The id comes from the cached session user, not from
      // an extra.
      TextView tvCenter = (TextView) findViewCached(R.id.tvCenter);
      Intrinsics.checkExpressionValueIsNotNull(tvCenter, "tvCenter");
      tvCenter.setText("\u6211\u7684\u7ed3\u7b97\u8d39\u7387");
      LinearLayout rlNameLabel = (LinearLayout) findViewCached(R.id.rlNameLabel);
      Intrinsics.checkExpressionValueIsNotNull(rlNameLabel, "rlNameLabel");
      ViewUtils.hide(rlNameLabel);

      // Each step down to the org id is null-checked. A missing session, result or org id means no
      // query is sent, so the rate rows keep their layout defaults.
      CommonResponse<UserInfo> userInfoLocal = SessionCache.INSTANCE.getUserInfo();

      if (userInfoLocal != null) {
        UserInfo result = userInfoLocal.getResult();
        if (result != null) {
          // This local shadows the orgId field, which therefore stays null. A later request code
          // 100 result cannot re-query this org.
          String orgId = result.getOrgId();
          if (orgId != null) {
            RateContract.RateActions rateActions;
            String id = orgId;
            rateActions = presenter;
            if (rateActions != null) {
              rateActions.queryInstitutionsRate(new CommonOrgIdReq(id));
            }
          }
        }
      }
    }

    // The extra rate block is revealed only in debug builds. The null check allows for a layout
    // that does not contain this view.
    if (ActivityKt.isDebugBuild(this)) {
      LinearLayout llYouXuanPayRateInfo = (LinearLayout) findViewCached(R.id.llYouXuanPayRateInfo);

      if (llYouXuanPayRateInfo != null) {
        ViewUtils.show(llYouXuanPayRateInfo);
      }
    }
  }

  /**
   * Wires the two header actions. Each listener reads source when it is clicked, so both depend on
   * initViews having already stored the id and name.
   */
  @Override
  public void initData() {
    ((TextView) findViewCached(R.id.tvRight)).setOnClickListener(
        new View.OnClickListener() {
          public final void onClick(final View v) {
            // The static accessors below let the anonymous listeners read the activity's private
            // fields.
            String lastActivity = RateInfoActivity.getSource(RateInfoActivity.this);

            if (lastActivity != null) {
              switch (lastActivity.hashCode()) {
                case 845706:
                  if (lastActivity.equals("机构")) {
                    // Institution and team both open InstitutionRateRecordActivity with the
                    // source, org id and name. The receiving screen can tell the two apart only by
                    // the "class" extra.
                    AnkoInternals.internalStartActivity(
                        RateInfoActivity.this,
                        InstitutionRateRecordActivity.class,
                        new Pair[]{
                            TuplesKt.to("class",
                                RateInfoActivity.getSource(RateInfoActivity.this)),
                            TuplesKt.to("id",
                                RateInfoActivity.getOrgId(RateInfoActivity.this)),
                            TuplesKt.to("name",
                                RateInfoActivity.getDisplayName(RateInfoActivity.this))});
                  }
                  break;
                case 977841:
                  if (lastActivity.equals("直营")) {
                    AnkoInternals.internalStartActivity(
                        RateInfoActivity.this,
                        InstitutionRateRecordActivity.class,
                        new Pair[]{
                            TuplesKt.to("class",
                                RateInfoActivity.getSource(RateInfoActivity.this)),
                            TuplesKt.to("id",
                                RateInfoActivity.getOrgId(RateInfoActivity.this)),
                            TuplesKt.to("name",
                                RateInfoActivity.getDisplayName(RateInfoActivity.this))});
                  }
                  break;
                // Merchant records go to a different screen and carry no "class" extra, only the
                // shop id and name.
                case 777761668:
                  if (lastActivity.equals("我的商户")) {
                    AnkoInternals.internalStartActivity(
                        RateInfoActivity.this, MerchantRateRecordActivity.class,
                        new Pair[]{TuplesKt.to("id",
                            RateInfoActivity.getShopId(
                                RateInfoActivity.this)),
                            TuplesKt.to("name", RateInfoActivity
                                .getDisplayName(RateInfoActivity.this))});
                  }
                  break;
                // With an unknown source, as on the fallback path, a tap does nothing.
                default:
                  break;
              }
            }
          }
        });
    ((Button) findViewCached(R.id.btnModify))
        .setOnClickListener(new View.OnClickListener() {
          // Opens the modify screen that matches the source, for a result. The request code chosen
          // here decides which query onActivityResult runs again.
          public final void onClick(final View v) {
            String lastActivity = RateInfoActivity.getSource(RateInfoActivity.this);

            if (lastActivity != null) {
              switch (lastActivity.hashCode()) {
                case 845706:
                  if (lastActivity.equals("机构")) {
                    // The institution and team paths share request code 100 and send the same org
                    // id and name extras.
                    AnkoInternals
                        .internalStartActivityForResult(RateInfoActivity.this,
                            ModifyInstitutionRateActivity.class, 100, new Pair[]{TuplesKt.to("id", getOrgId(RateInfoActivity.this)), TuplesKt.to("name", getDisplayName(RateInfoActivity.this))});
                  }
                  break;
                case 977841:
                  if (lastActivity.equals("直营")) {
                    AnkoInternals
                        .internalStartActivityForResult(RateInfoActivity.this,
                            ModifyInstitutionRateActivity.class, 100, new Pair[]{TuplesKt.to("id", getOrgId(RateInfoActivity.this)), TuplesKt.to("name", getDisplayName(RateInfoActivity.this))});
                  }
                  break;
                case 777761668:
                  if (lastActivity.equals("我的商户")) {
                    // The merchant path builds its three extras by hand so that it can add the
                    // userType value.
                    RateInfoActivity activity = RateInfoActivity.this;
                    Pair[] extras = new Pair[3];
                    Class<ModifyMerchantRateActivity> activityClass = ModifyMerchantRateActivity.class;

                    // For example, a merchant with isDirect true sends "01". A non-direct
                    // merchant, or a null merchantInfo, sends "02".
                    String userTypeValue =
                        RateInfoActivity.getMerchantInfo(RateInfoActivity.this) != null &&
                            RateInfoActivity.getMerchantInfo(
                                RateInfoActivity.this).isDirect()
                            ? "01" : "02";
                    extras[0] = TuplesKt.to("userType", userTypeValue);

                    extras[1] = TuplesKt.to("id",
                        RateInfoActivity.getShopId(RateInfoActivity.this));
                    extras[2] = TuplesKt.to("name",
                        RateInfoActivity.getDisplayName(RateInfoActivity.this));
                    AnkoInternals
                        .internalStartActivityForResult(activity, activityClass, 200, extras);
                  }
                  break;
                default:
                  break;
              }
            }
          }
        });
  }

  /**
   * Inflated by the base activity. Every id looked up through findViewCached must exist in this
   * layout.
   */
  @Override
  protected int getLayoutId() {
    return R.layout.activity_rate_info;
  }

  /**
   * Fills the rate rows from an institution response and sets the modify button's state. A null
   * response changes nothing on screen.
   */
  @Override
  public void showInstitutionsRate(final InstitutionsRateResponse response) {
    if (response != null) {
      Button btnModify1 = (Button) findViewCached(R.id.btnModify);
      Intrinsics.checkExpressionValueIsNotNull(btnModify1, "btnModify");

      // A null rateFlag leaves the button enabled. Only an explicit false disables it.
      Boolean rateFlag = response.getRateFlag();
      btnModify1.setEnabled(rateFlag != null ? rateFlag.booleanValue() : true);
      // The same rule picks the label: explicit false gets the notice text at 12sp, and null or
      // true gets the normal text at 18sp.
      if (response.getRateFlag() != null && !response.getRateFlag()) {
        Button btnModify = (Button) findViewCached(R.id.btnModify);
        Intrinsics.checkExpressionValueIsNotNull(btnModify, "btnModify");
        btnModify.setText("\u4eca\u65e5\u5df2\u4fee\u6539\uff0c\u6682\u4e0d\u53ef\u518d\u6b21\u4fee\u6539");
        Button btnModify2 = (Button) findViewCached(R.id.btnModify);
        Intrinsics.checkExpressionValueIsNotNull(btnModify2, "btnModify");
        btnModify2.setTextSize(12f);
      } else {
        Button btnModify = (Button) findViewCached(R.id.btnModify);
        Intrinsics.checkExpressionValueIsNotNull(btnModify, "btnModify");
        btnModify.setText("");
        Button btnModify2 = (Button) findViewCached(R.id.btnModify);
        Intrinsics.checkExpressionValueIsNotNull(btnModify2, "btnModify");
        btnModify2.setTextSize(18f);
      }

      // Each entry's tradeType selects which row it fills. Unknown types, null types and an empty
      // or null list leave the rows unchanged.
      List<InstitutionsRateInfo> rateInfos = response.getRateInfos();

      if (rateInfos != null && !rateInfos.isEmpty()) {
        for (InstitutionsRateInfo info : rateInfos) {
          String tradeType = info.getTradeType();

          if (tradeType != null) {
            // The case constants are the Java hashCode of each string. For example, "10" gives
            // '1'*31 + '0' = 49*31 + 48 = 1567, and "90" gives 57*31 + 48 = 1815.
            switch (tradeType.hashCode()) {
              case 1567:
                if (tradeType.equals("10")) {
                  TextView tvYouXuanRate = (TextView) findViewCached(R.id.tvYouXuanRate);
                  Intrinsics.checkExpressionValueIsNotNull(tvYouXuanRate, "");
                  // Institutions show debitCardRate in almost every row. creditCardRate is used
                  // only for tvCreditCardOne under type "20".
                  setRateText(tvYouXuanRate, info.getDebitCardRate());

                  TextView tvYouXuanSingle = (TextView) findViewCached(
                      R.id.tvYouXuanSingle);
                  Intrinsics.checkExpressionValueIsNotNull(tvYouXuanSingle, "tvYouXuanSingle");
                  // Set as is, with no "%" added, unlike the rate values.
                  tvYouXuanSingle.setText(info.getSingleT0Cost());
                }
                break;
              case 1598:
                if (tradeType.equals("20")) {
                  TextView tvDebitCardOne = (TextView) findViewCached(R.id.tvDebitCardOne);
                  Intrinsics.checkExpressionValueIsNotNull(tvDebitCardOne, "tvDebitCardOne");
                  setRateText(tvDebitCardOne, info.getDebitCardRate());

                  TextView tvCreditCardOne = (TextView) findViewCached(
                      R.id.tvCreditCardOne);
                  Intrinsics.checkExpressionValueIsNotNull(tvCreditCardOne, "tvCreditCardOne");
                  setRateText(tvCreditCardOne, info.getCreditCardRate());
                }
                break;
              case 1629:
                if (tradeType.equals("30")) {
                  TextView tvCardZero = (TextView) findViewCached(R.id.tvCardZero);
                  Intrinsics.checkExpressionValueIsNotNull(tvCardZero, "tvCardZero");
                  setRateText(tvCardZero, info.getDebitCardRate());

                  TextView tvCardSingleZero = (TextView) findViewCached(
                      R.id.tvCardSingleZero);
                  Intrinsics.checkExpressionValueIsNotNull(tvCardSingleZero, "tvCardSingleZero");
                  tvCardSingleZero.setText(info.getSingleT0Cost());
                }
                break;
              case 1632:
                if (tradeType.equals("33")) {
                  TextView tvCardPay = (TextView) findViewCached(R.id.tvCardPay);
                  Intrinsics.checkExpressionValueIsNotNull(tvCardPay, "tvCardPay");
                  setRateText(tvCardPay, info.getDebitCardRate());
                }
                break;
              // Types "40" and "50" write the same view, so when both appear, the entry later in
              // the list decides what is shown.
              case 1660:
                if (tradeType.equals("40")) {
                  TextView tvWeChatOrAliPay = (TextView) findViewCached(
                      R.id.tvWeChatOrAliPay);
                  Intrinsics.checkExpressionValueIsNotNull(tvWeChatOrAliPay, "");
                  setRateText(tvWeChatOrAliPay, info.getDebitCardRate());
                }
                break;
              case 1691:
                if (tradeType.equals("50")) {
                  TextView tvWeChatOrAliPay = (TextView) findViewCached(
                      R.id.tvWeChatOrAliPay);
                  Intrinsics.checkExpressionValueIsNotNull(tvWeChatOrAliPay, "");
                  setRateText(tvWeChatOrAliPay, info.getDebitCardRate());
                }
                break;
              case 1815:
                if (tradeType.equals("90")) {
                  TextView tvUnionPay = (TextView) findViewCached(R.id.tvUnionPay);
                  Intrinsics.checkExpressionValueIsNotNull(tvUnionPay, "tvUnionPay");
                  setRateText(tvUnionPay, info.getDebitCardRate());
                }
                break;
              default:
                break;
            }
          }
        }
      }
    }
  }

  /**
   * Sets the merchant modify button and prompt from bindStatus and modifyStatus, then fills the
   * same rate rows from feeList. A null response leaves everything unchanged.
   */
  @Override
  public void showMerchantsRate(final MerchantsRateResponse response) {
    if (response != null) {
      // A bindStatus of "0" always hides the button and shows the fixed prompt, whatever the
      // modify status is.
      if (Intrinsics.areEqual(response.getBindStatus(), "0")) {
        Button btnModify = (Button) findViewCached(R.id.btnModify);
        Intrinsics.checkExpressionValueIsNotNull(btnModify, "btnModify");
        ViewUtils.hide(btnModify);

        TextView tvMerchantsPrompt = (TextView) findViewCached(R.id.tvMerchantsPrompt);
        Intrinsics.checkExpressionValueIsNotNull(tvMerchantsPrompt, "tvMerchantsPrompt");
        ViewUtils.show(tvMerchantsPrompt);

        TextView tvMerchantsPrompt2 = (TextView) findViewCached(R.id.tvMerchantsPrompt);
        Intrinsics.checkExpressionValueIsNotNull(tvMerchantsPrompt2, "tvMerchantsPrompt");
        tvMerchantsPrompt2.setText("\u672a\u7ed1\u5b9a\u673a\u5177,\u6309\u9ed8\u8ba4\u8d39\u7387,\u6682\u4e0d\u53ef\u4fee\u6539");
      } else {
        // For "1", the button and prompt depend on a config switch or on the session user's type.
        // Any other bindStatus leaves the button and prompt unchanged.
        if (Intrinsics.areEqual(response.getBindStatus(), "1")) {
          // With the config switch on, the user type is not checked and only modifyStatus is
          // compared.
          if (AppConfigUtil.isFullAccessEnabled()) {
            String modifyStatus = response.getModifyStatus();

            if (Intrinsics.areEqual((Object) modifyStatus, (Object) "")) {
              Button btnModify = (Button) findViewCached(R.id.btnModify);
              Intrinsics.checkExpressionValueIsNotNull(btnModify, "btnModify");
              ViewUtils.show(btnModify);

              TextView tvMerchantsPrompt = (TextView) findViewCached(
                  R.id.tvMerchantsPrompt);
              Intrinsics.checkExpressionValueIsNotNull(tvMerchantsPrompt, "tvMerchantsPrompt");
              ViewUtils.show(tvMerchantsPrompt);

              TextView tvMerchantsPrompt2 = (TextView) findViewCached(
                  R.id.tvMerchantsPrompt);
              Intrinsics.checkExpressionValueIsNotNull(tvMerchantsPrompt2, "tvMerchantsPrompt");
              tvMerchantsPrompt2.setText("");
            } else if (Intrinsics.areEqual((Object) modifyStatus, (Object) "")) {
              Button btnModify = (Button) findViewCached(R.id.btnModify);
              Intrinsics.checkExpressionValueIsNotNull(btnModify, "btnModify");
              ViewUtils.hide(btnModify);

              TextView tvMerchantsPrompt = (TextView) findViewCached(
                  R.id.tvMerchantsPrompt);
              Intrinsics.checkExpressionValueIsNotNull(tvMerchantsPrompt, "tvMerchantsPrompt");
              ViewUtils.show(tvMerchantsPrompt);

              TextView tvMerchantsPrompt2 = (TextView) findViewCached(
                  R.id.tvMerchantsPrompt);
              Intrinsics.checkExpressionValueIsNotNull(tvMerchantsPrompt2, "tvMerchantsPrompt");
              tvMerchantsPrompt2.setText("\u5df2\u4fee\u65391\u6b21,\u4e0d\u53ef\u518d\u6b21\u4fee\u6539");
            }
          } else {
            // With the switch off, a session user type of "01" skips the button and prompt
            // changes. A missing session or user counts as not "01" and goes on to the
            // modifyStatus checks.
            CommonResponse<UserInfo> userInfoLocal = SessionCache.INSTANCE.getUserInfo();

            String userType = null;
            if (userInfoLocal != null) {
              UserInfo result1 = userInfoLocal.getResult();
              if (result1 != null) {
                userType = result1.getUserType();
              }
            }
            boolean flag = Intrinsics.areEqual((Object) userType, (Object) "01");

            if (!flag) {
              String modifyStatus = response.getModifyStatus();
              if (Intrinsics.areEqual((Object) modifyStatus, (Object) "")) {
                Button btnModify = (Button) findViewCached(R.id.btnModify);
                Intrinsics.checkExpressionValueIsNotNull(btnModify, "btnModify");
                ViewUtils.show(btnModify);

                TextView tvMerchantsPrompt = (TextView) findViewCached(
                    R.id.tvMerchantsPrompt);
                Intrinsics.checkExpressionValueIsNotNull(tvMerchantsPrompt, "tvMerchantsPrompt");
                ViewUtils.show(tvMerchantsPrompt);

                TextView tvMerchantsPrompt2 = (TextView) findViewCached(
                    R.id.tvMerchantsPrompt);
                Intrinsics.checkExpressionValueIsNotNull(tvMerchantsPrompt2, "tvMerchantsPrompt");
                tvMerchantsPrompt2.setText("");
              } else if (Intrinsics.areEqual((Object) modifyStatus, (Object) "")) {
                Button btnModify = (Button) findViewCached(R.id.btnModify);
                Intrinsics.checkExpressionValueIsNotNull(btnModify, "btnModify");
                ViewUtils.hide(btnModify);

                TextView tvMerchantsPrompt = (TextView) findViewCached(
                    R.id.tvMerchantsPrompt);
                Intrinsics.checkExpressionValueIsNotNull(tvMerchantsPrompt, "tvMerchantsPrompt");
                ViewUtils.show(tvMerchantsPrompt);

                TextView tvMerchantsPrompt2 = (TextView) findViewCached(
                    R.id.tvMerchantsPrompt);
                Intrinsics.checkExpressionValueIsNotNull(tvMerchantsPrompt2, "tvMerchantsPrompt");
                tvMerchantsPrompt2.setText("\u5df2\u4fee\u65391\u6b21,\u4e0d\u53ef\u518d\u6b21\u4fee\u6539");
              }
            }
          }
        }
      }

      // Same row mapping as showInstitutionsRate, but using the merchant rate fields.
      List<MerchantsRateInfo> feeList = response.getFeeList();

      if (feeList != null && !feeList.isEmpty()) {
        for (MerchantsRateInfo it : feeList) {
          String tradeType = it.getTradeType();

          if (tradeType != null) {
            switch (tradeType.hashCode()) {
              case 1567:
                if (tradeType.equals("10")) {
                  TextView tvYouXuanRate = (TextView) findViewCached(R.id.tvYouXuanRate);
                  Intrinsics.checkExpressionValueIsNotNull(tvYouXuanRate, "");
                  // Merchants use mercCreditCardRate in every row except tvDebitCardOne under
                  // "20", which uses mercDebitCardRate.
                  setRateText(tvYouXuanRate, it.getMercCreditCardRate());

                  TextView tvYouXuanSingle = (TextView) findViewCached(
                      R.id.tvYouXuanSingle);
                  Intrinsics.checkExpressionValueIsNotNull(tvYouXuanSingle, "tvYouXuanSingle");
                  tvYouXuanSingle.setText(it.getSingleT0Cost());
                }
                break;
              case 1598:
                if (tradeType.equals("20")) {
                  TextView tvDebitCardOne = (TextView) findViewCached(R.id.tvDebitCardOne);
                  Intrinsics.checkExpressionValueIsNotNull(tvDebitCardOne, "tvDebitCardOne");
                  setRateText(tvDebitCardOne, it.getMercDebitCardRate());

                  TextView tvCreditCardOne = (TextView) findViewCached(
                      R.id.tvCreditCardOne);
                  Intrinsics.checkExpressionValueIsNotNull(tvCreditCardOne, "tvCreditCardOne");
                  setRateText(tvCreditCardOne, it.getMercCreditCardRate());
                }
                break;
              case 1629:
                if (tradeType.equals("30")) {
                  TextView tvCardZero = (TextView) findViewCached(R.id.tvCardZero);
                  Intrinsics.checkExpressionValueIsNotNull(tvCardZero, "tvCardZero");
                  setRateText(tvCardZero, it.getMercCreditCardRate());

                  TextView tvCardSingleZero = (TextView) findViewCached(
                      R.id.tvCardSingleZero);
                  Intrinsics.checkExpressionValueIsNotNull(tvCardSingleZero, "tvCardSingleZero");
                  tvCardSingleZero.setText(it.getSingleT0Cost());
                }
                break;
              case 1632:
                if (tradeType.equals("33")) {
                  TextView tvCardPay = (TextView) findViewCached(R.id.tvCardPay);
                  Intrinsics.checkExpressionValueIsNotNull(tvCardPay, "tvCardPay");
                  setRateText(tvCardPay, it.getMercCreditCardRate());
                }
                break;
              case 1660:
                if (tradeType.equals("40")) {
                  TextView tvWeChatOrAliPay = (TextView) findViewCached(
                      R.id.tvWeChatOrAliPay);
                  Intrinsics.checkExpressionValueIsNotNull(tvWeChatOrAliPay, "");
                  setRateText(tvWeChatOrAliPay, it.getMercCreditCardRate());
                }
                break;
              case 1691:
                if (tradeType.equals("50")) {
                  TextView tvWeChatOrAliPay = (TextView) findViewCached(
                      R.id.tvWeChatOrAliPay);
                  Intrinsics.checkExpressionValueIsNotNull(tvWeChatOrAliPay, "");
                  setRateText(tvWeChatOrAliPay, it.getMercCreditCardRate());
                }
                break;
              case 1815:
                if (tradeType.equals("90")) {
                  TextView tvUnionPay = (TextView) findViewCached(R.id.tvUnionPay);
                  Intrinsics.checkExpressionValueIsNotNull(tvUnionPay, "tvUnionPay");
                  setRateText(tvUnionPay, it.getMercCreditCardRate());
                }
                break;
              default:
                break;
            }
          }
        }
      }
    }
  }

  /**
   * Shared by both show methods so that every rate row gets the same suffix.
   */
  @SuppressLint("")
  private void setRateText(final TextView textView, final String rate) {
    // String concatenation turns a null rate into the text "null%". For example, a rate of "0.6"
    // shows as "0.6%".
    textView.setText(rate + "%");
  }

  // -----------------------------------------RateView---------------------------------------------

  @Override
  public void showLoading() {
    // The helper is called with the value 1 and a null message.
    UenBaseActivity.showLoadingDialog$default(this, null, 1, null);
  }

  @Override
  public void hideLoading() {
    dismissLoadingDialog();
  }

  /**
   * A null message is ignored, so the presenter may pass through whatever text it has.
   */
  @Override
  public void showToast(String msg) {
    if (msg != null) {
      Toast.makeText(this, msg, Toast.LENGTH_SHORT)
          .show();
    }
  }

  /**
   * Looks up each view id once and then serves it from the map. Every call in this class goes
   * through it.
   */
  @Override
  public View findViewCached(int id) {
    // The map is created lazily on first use, so a lookup made before any other call still works.
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }

    View cached = (View) this.viewCache.get(id);
    View view;
    // A null entry is treated as not found, so an id that findViewById cannot resolve is looked up
    // again on the next call instead of being remembered.
    if (cached == null) {
      view = this.findViewById(id);
      this.viewCache.put(id, view);
    } else {
      view = cached;
    }

    return view;
  }

  /**
   * Holds no members. The public constructor only forwards to the private one and ignores its
   * marker argument.
   */
  public static final class Companion {

    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }

  /**
   * Backing map for findViewCached, keyed by view id.
   */
  private HashMap viewCache;

  /**
   * Created once when the class loads.
   */
  public static final RateInfoActivity.Companion companion = new RateInfoActivity.Companion(null);

  /**
   * This accessor and those after it give the anonymous click listeners access to the private
   * fields. The values returned are whatever initViews or readIntentExtras last stored.
   */
  public static final String getSource(final RateInfoActivity $this) {
    return $this.source;
  }

  public static final String getOrgId(final RateInfoActivity $this) {
    return $this.orgId;
  }

  public static final String getDisplayName(final RateInfoActivity $this) {
    return $this.name;
  }

  public static final String getShopId(final RateInfoActivity $this) {
    return $this.shopId;
  }

  /**
   * Read by the modify listener to choose the "userType" extra from isDirect.
   */
  public static final MyMerchantResponse getMerchantInfo(final RateInfoActivity $this) {
    return $this.merchantInfo;
  }
}
