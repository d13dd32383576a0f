/*
 * Lets the user edit the five thresholds that define high-quality and active merchants, but only
 * while the definition passed in the intent has a positive update count. readIntentExtras reads
 * that definition and count, and initViews fills the fields, unlocks or locks the form and creates
 * the presenter. initData attaches the save handler. Saving strips spaces from every field and
 * rejects decimals, blanks and out-of-range values with a toast. It then sends the values, with
 * the session user's organization id, through the presenter. onMerchantTypeSaved locks the form
 * and zeroes the count.
 */
package com.talnevel.dgj.ui.business.money.merchants;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.talnevel.dgj.R;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.request.MerchantsTypeSettingRequest;
import com.talnevel.dgj.entity.request.UserInfo;
import com.talnevel.dgj.entity.response.MerchantsTypeResponse;
import com.talnevel.dgj.service.support.SessionCache;
import com.talnevel.dgj.ui.base.UenBaseActivity;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

public final class MyMerchantsTypeSettingActivity extends UenBaseActivity
  implements MerchantTypeContract.MerchantTypeView
{
  public static final Companion companion = new Companion(null);
  private HashMap findViewCache;
  /**
   * Definition received from the intent; when it is null, every field shows "0".
   */
  private MerchantsTypeResponse merchantType;
  private boolean canEdit;
  /**
   * Gates editing: a positive value unlocks the form. It is shown in tvSaveTime and set to 0 after
   * a successful save.
   */
  private int updateCount;
  /**
   * Created at the end of initViews; null before that, which submitSettings checks.
   */
  private MerchantTypeSettingPresenter presenter;

  @Override
  protected int getLayoutId()
  {
    return R.layout.money_activity_merchant_type_setting;
  }

  @Override
  public void readIntentExtras()
  {
    // With no intent, no definition or no count, updateCount stays 0, and initViews then opens the
    // form read-only.
    Intent intent = getIntent();
    if (intent != null) {
      this.merchantType = ((MerchantsTypeResponse)intent.getParcelableExtra("merchantDefine"));
      int i = 0;
      if (this.merchantType != null) {
        String countStr = merchantType.getUpdateCount();
        if (countStr != null) {
          // The count arrives as a string; for example "2" gives 2.
          i = Integer.parseInt(countStr);
        }
      }

      updateCount = i;
    }
  }

  @Override
  public void initViews()
  {
    // canEdit is only ever set here, so a count of 0 or less leaves the form read-only.
    if (updateCount > 0) canEdit = true;
    TextView rightView = (TextView)findViewCached(R.id.tvRight);
        if (rightView != null) rightView.setText("保存");
    TextView centerView = (TextView)findViewCached(R.id.tvSaveTime);
        if (centerView != null) centerView.setText(String.valueOf(updateCount));
    centerView = (TextView)findViewCached(R.id.tvCenter);
        if (centerView != null) centerView.setText("修改商户分类定义");
    // Editable: pressed-colour save button and enabled fields. Otherwise: a pale tint, disabled
    // fields and a disabled save button.
    if (canEdit){
      rightView = (TextView)findViewCached(R.id.tvRight);
      if(rightView!=null) rightView.setTextColor(getResources().getColor(R.color.colorButtonPressed));
      enableEditing();
    }
    else{
      rightView = (TextView)findViewCached(R.id.tvRight);
      if(rightView!=null) rightView.setTextColor(Color.parseColor("#FCCDB7"));
      disableEditing();
      rightView = (TextView)findViewCached(R.id.tvRight);
      if(rightView!=null) rightView.setEnabled(false);
    }
    // Each field falls back to "0" when the definition or its value is null.
    EditText goodIntervalText = (EditText)findViewCached(R.id.etHighQualityTimes);
        if (goodIntervalText != null) {
          String dayWord = null;
          if (merchantType != null) {
            dayWord = merchantType.getBestShopDay();
          }
          goodIntervalText.setText(dayWord==null?"0":dayWord);
        }
    goodIntervalText = (EditText)findViewCached(R.id.etHighQualityAmount);
    if (goodIntervalText != null) {
      String value = merchantType != null ? merchantType.getBestShopAmount() : null;
      goodIntervalText.setText(value == null ? "0" : value);
    }
    goodIntervalText = (EditText)findViewCached(R.id.etActiveTimes);
    if (goodIntervalText != null) {
      String value = merchantType != null ? merchantType.getActiveShopDay() : null;
      goodIntervalText.setText(value == null ? "0" : value);
    }
    // This field holds the active-merchant transaction count; it is read from getActiveShopNum and
    // checked on save as 2 to 10.
    goodIntervalText = (EditText)findViewCached(R.id.etActiveTradeAmount);
    if (goodIntervalText != null) {
      String value = merchantType != null ? merchantType.getActiveShopNum() : null;
      goodIntervalText.setText(value == null ? "0" : value);
    }
    goodIntervalText = (EditText)findViewCached(R.id.etActiveAmount);
    if (goodIntervalText != null) {
      String value = merchantType != null ? merchantType.getActiveShopAmount() : null;
      goodIntervalText.setText(value == null ? "0" : value);
    }
    this.presenter = new MerchantTypeSettingPresenter((MerchantTypeContract.MerchantTypeView)this, (UenBaseActivity)this);
  }

  @Override
  public void initData()
  {
    TextView rightView = (TextView)findViewCached(R.id.tvRight);
        // The save button is disabled in read-only mode, so this listener only fires while
        // editing.
        if (rightView != null) rightView.setOnClickListener((View.OnClickListener)(new View.OnClickListener()
    {
      @Override
      public final void onClick(View it)
      {
        MyMerchantsTypeSettingActivity.this.submitSettings();
      }
    }));
  }

  private void submitSettings() {
    // Each value is trimmed and has every space removed, so " 1 000 " becomes "1000"; a view that
    // is not found yields null.
    EditText goodIntervalText = (EditText)findViewCached(R.id.etHighQualityTimes);
    String goodIntervalStr = goodIntervalText != null ? StringsKt.replace( StringsKt.trim(goodIntervalText.getText()).toString(), " ", "", false) : null;
    goodIntervalText = (EditText)findViewCached(R.id.etHighQualityAmount);
    String goodAmountStr = goodIntervalText != null ?StringsKt.replace( StringsKt.trim(goodIntervalText.getText()).toString(), " ", "", false) : null;
    goodIntervalText = (EditText)findViewCached(R.id.etActiveTimes);
    String activeIntervalStr = goodIntervalText != null ?StringsKt.replace( StringsKt.trim(goodIntervalText.getText()).toString(), " ", "", false) : null;
    goodIntervalText = (EditText)findViewCached(R.id.etActiveTradeAmount);
    String activeTradeAmount = goodIntervalText != null ? StringsKt.replace( StringsKt.trim(goodIntervalText.getText()).toString(), " ", "", false) : null;
    goodIntervalText = (EditText)findViewCached(R.id.etActiveAmount);
    String activeAmountStr = goodIntervalText != null ? StringsKt.replace( StringsKt.trim(goodIntervalText.getText()).toString(), " ", "", false) : null;

    // Decimals are rejected first: any value containing "." stops the save with a single toast.
    if (!noDecimals(goodIntervalStr,goodAmountStr,activeIntervalStr,activeTradeAmount,activeAmountStr)) return;//检查不能有小数点
    // This must run before the range checks below, which would otherwise report an empty field as
    // out of range.
    if (!allFilled(goodIntervalStr,goodAmountStr,activeIntervalStr,activeTradeAmount,activeAmountStr)) return;//检查不能为空

        // Range checks are inclusive and stop at the first failure. parseBounded turns text that
        // is not a whole number into Long.MAX_VALUE, so "abc" fails the upper bound, while "-5"
        // fails the lower one.
        if (parseBounded(goodIntervalStr)<30||parseBounded(goodIntervalStr)>60)
        {
          Toast.makeText(this, "优质商户天数区间输入错误", Toast.LENGTH_SHORT).show();
          return;
        }
    // High-quality amount must be 10000 to 100000; the active amount below allows 1000 to 100000.
    if (parseBounded(goodAmountStr)<10000||parseBounded(goodAmountStr)>100000)
        {
          Toast.makeText(this, "优质商户交易额区间输入错误", Toast.LENGTH_SHORT).show();
          return;
        }
    if (parseBounded(activeIntervalStr)<30||parseBounded(activeIntervalStr)>60)
        {
          Toast.makeText(this, "活跃商户天数区间输入错误", Toast.LENGTH_SHORT).show();
          return;
        }
    // The transaction count must be 2 to 10.
    if (parseBounded(activeTradeAmount)<2||parseBounded(activeTradeAmount)>10)
        {
          Toast.makeText(this, "活跃商户交易笔数区间输入错误", Toast.LENGTH_SHORT).show();
          return;
        }
    if (parseBounded(activeAmountStr)<1000||parseBounded(activeAmountStr)>100000)
        {
          Toast.makeText(this, "活跃商户交易额区间输入错误", Toast.LENGTH_SHORT).show();
          return;
        }
    // The save needs the cached session user's organization id. If the session, its result or the
    // id is null, nothing is sent and no message is shown.
    CommonResponse<UserInfo> response = SessionCache.INSTANCE.getUserInfo();
    if (response != null) {
      UserInfo result = response.getResult();
      if (result != null) {
        String orgId = result.getOrgId();
        if (orgId != null) {
          MerchantTypeSettingPresenter localMerchantTypeSettingPresenter = this.presenter;

          // The request takes the active amount before the transaction count, the reverse of the
          // order in which the fields are read above.
          if(localMerchantTypeSettingPresenter!=null) localMerchantTypeSettingPresenter.saveMerchantType(new MerchantsTypeSettingRequest(orgId, goodIntervalStr, goodAmountStr, activeIntervalStr, activeAmountStr, activeTradeAmount));
        }
      }
    }
  }

  /**
   * Returns false with one toast at the first null or empty value.
   */
  private boolean allFilled(String... params) {
        for ( String str: params ) {
             if (str == null || str.length() == 0)
     {
     Toast.makeText(this, "请输入完整", Toast.LENGTH_SHORT).show();
     return false;
     }
            }
      return true;
  }

  /**
   * Parses a whole number. Text outside the long range, such as "99999999999999999999", also
   * throws, so it maps to Long.MAX_VALUE and fails every upper bound.
   */
  private static long parseBounded(String str) {
    try {
      return Long.parseLong(str);
    } catch (NumberFormatException e) {
      return Long.MAX_VALUE;
    }
  }

  /**
   * Returns false and shows a toast at the first value containing a period.
   */
  private boolean noDecimals(String... params) {
        for ( String str: params) {
          if (StringsKt.endsWith(str, ".", false)||StringsKt.contains((CharSequence)str,(CharSequence)".", false)){
            showToast("请输入整数");
          return false;
        }
            }
      return true;
  }

  @Override
  public void onMerchantTypeSaved()
  {
    Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
    TextView rightView = (TextView)findViewCached(R.id.tvRight);
        if (rightView != null) rightView.setTextColor(Color.parseColor("#FCCDB7"));
    rightView = (TextView)findViewCached(R.id.tvRight);
        if (rightView != null) rightView.setEnabled(false);
    disableEditing();
    updateCount = 0;
    rightView = (TextView)findViewCached(R.id.tvSaveTime);
        if (rightView != null) rightView.setText(String.valueOf(updateCount));
  }

  @Override
  public void showLoading() {
    // Shows the base activity's loading dialog with its default first argument.
    UenBaseActivity.showLoadingDialog$default(this, null, 1, null);
  }

  @Override
  public void hideLoading() {
    dismissLoadingDialog();
  }

  /**
   * Enables each of the five input fields, skipping any that are not found; disableEditing below
   * reverses this over the same ids.
   */
  private void enableEditing()
  {
    Iterator iterator = ((Collection)CollectionsKt.listOf(R.id.etHighQualityTimes, R.id.etHighQualityAmount, R.id.etActiveTimes, R.id.etActiveTradeAmount, R.id.etActiveAmount)).iterator();
    while (iterator.hasNext()) {
      int i = ((Number)iterator.next()).intValue();
      EditText localEditText = (EditText)findViewCached(i);
            if (localEditText != null) localEditText.setEnabled(true);
    }
  }

  private void disableEditing()
  {
    Iterator iterator = ((Iterable)CollectionsKt.listOf(R.id.etHighQualityTimes, R.id.etHighQualityAmount, R.id.etActiveTimes, R.id.etActiveTradeAmount, R.id.etActiveAmount)).iterator();
    while (iterator.hasNext()) {
      int i = ((Number)iterator.next()).intValue();
      EditText localEditText = (EditText)findViewCached(i);
            if (localEditText != null) localEditText.setEnabled(false);
    }
  }

  @Override
  public void showToast(String string) {
        if (string != null)
        {

           Toast.makeText(this, string, Toast.LENGTH_SHORT).show();
        }
  }

  @Override
  public View findViewCached(int paramInt) {
    if (this.findViewCache == null) {
      this.findViewCache = new HashMap();
    }
    View localView = (View)this.findViewCache.get(Integer.valueOf(paramInt));
    if (localView == null) {
      localView = findViewById(paramInt);
      this.findViewCache.put(Integer.valueOf(paramInt), localView);
    }
    return localView;
  }

  /**
   * Has no members; the marker constructor only forwards to the private one.
   */
  public static final class Companion
  {
    private Companion()
    {
    }

    public Companion(DefaultConstructorMarker marker)
    {
      this();
    }
  }
}
