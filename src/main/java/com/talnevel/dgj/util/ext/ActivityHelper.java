package com.talnevel.dgj.util.ext;

import android.app.Activity;

import com.talnevel.dgj.constant.UserProfile;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.request.UserInfo;
import com.talnevel.dgj.service.support.SessionCache;
import com.talnevel.dgj.ui.certification.AccountAuthenticationActivity;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.anko.internals.AnkoInternals;

/**
 * Activity helper utilities
 */
public final class ActivityHelper {

  /**
   * Extension for Activity - require account authentication before executing method
   * @param method Method to execute after authentication check
   */
  public static final void requireAccountAuth(Activity receiver, Function0<Unit> method) {
    CommonResponse<UserInfo> response = SessionCache.INSTANCE.getUserInfo();
    UserInfo userInfo;
    String authStatus = response != null && (userInfo = response.getResult()) != null
        ? userInfo.getCheckStatus() : null;

    if (authStatus != null) {
      switch (authStatus) {
        case "00":
          requireAuditPassed(receiver, method);
          break;
        case "01":
          AnkoInternals.internalStartActivity(receiver, AccountAuthenticationActivity.class, new Pair[0]);
          break;
        default:
          break;
      }
    }
  }

  /**
   * Extension for Activity - require audit passed before executing method
   * @param method Method to execute after audit check
   */
  public static final void requireAuditPassed(Activity receiver, Function0<Unit> method) {
    CommonResponse<UserInfo> response = SessionCache.INSTANCE.getUserInfo();
    UserInfo userInfo;
    String auditStatus = response != null && (userInfo = response.getResult()) != null
        ? userInfo.getAuditStatus() : null;

    if (auditStatus != null) {
      switch (auditStatus) {
        case "00":
        case "01":
        case "02":
          method.invoke();
          break;
        default:
          break;
      }
    }
  }

  /**
   * Extension for Activity - require a linked institution before executing method,
   * otherwise ask the user to link one
   * @param method Method to execute after the check
   */
  public static final void requireInstitution(Activity receiver, Function0<Unit> method) {
    if (UserProfile.INSTANCE.hasRelationMechanism()) {
      method.invoke();
      return;
    }

    org.jetbrains.anko.AndroidDialogsKt.alert(receiver, ContactDialogConfig.INSTANCE);
  }
}
