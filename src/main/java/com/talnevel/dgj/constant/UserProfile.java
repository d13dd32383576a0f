/*
 * Keeps the logged-in user's profile in static fields behind one INSTANCE and fills them from a
 * login response. saveLoginResponse writes the token and login flag into UserSession and copies
 * the profile fields from the response. It then passes the related-organisation list to
 * setRelationMechanismList, which pushes the first organisation's id, code, name and relation type
 * into UserSession. release blanks the profile fields here but leaves UserSession untouched, since
 * that class has its own release.
 */
package com.talnevel.dgj.constant;

import kotlin.jvm.internal.Intrinsics;

import com.tencent.bugly.crashreport.CrashReport;
import com.talnevel.dgj.entity.common.CommonResponse;
import com.talnevel.dgj.entity.response.Institutions;
import com.talnevel.dgj.entity.response.LoginResponse;

import java.util.List;

public final class UserProfile {

    private static String nickname = "";
    private static String username = "";
    private static String userId;
    private static String agentName = "";
    private static String userImg = "";
    private static String userState = "";
    private static String relationMechanismState = "";
    /**
     * Null and empty lists both mean the user has no related organisation.
     */
    private static List<Institutions> relationMechanismList;
    private static String hasWithdrawPwd = "";

    public static final UserProfile INSTANCE = new UserProfile();

    private UserProfile() {

    }


    public final void setUsername(String value) {
        Intrinsics.checkParameterIsNotNull(value, "<set-?>");
        username = value;
    }

    public final String getUsername() {
        return username;
    }

    public final String getUserId() {
        return userId;
    }


    /**
     * 判断是否关联了机构.
     */
    public final boolean hasRelationMechanism() {
        boolean hasRelation;
        // Null and an empty list both give false, so the result is true only when the list holds
        // at least one entry.
        hasRelation = relationMechanismList != null &&
                        !relationMechanismList.isEmpty();
        return hasRelation;
    }

    /**
     * 保存登录结果.
     */
    public final void saveLoginResponse(CommonResponse<LoginResponse> resp) {
        Intrinsics.checkParameterIsNotNull(resp, "resp");
        // The token and username come from getMeta(). Every other field comes from getResult(),
        // and when that is null each of them is set to null rather than keeping its earlier value.
        UserSession.INSTANCE.setAccessToken(resp.getMeta().getAccessToken());
        // The login flag is set to false here, and nothing in this method sets it to true.
        UserSession.INSTANCE.setLoggedIn(false);
        username = resp.getMeta().getUsername();
        agentName = resp.getResult() != null ? resp.getResult().getAgentName() : null;
        userId = resp.getResult() != null ? resp.getResult().getAgentRegisterUserId() : null;
        userState = resp.getResult() != null ? resp.getResult().getUserState() : null;
        userImg = resp.getResult() != null ? resp.getResult().getUserImg() : null;
        nickname = resp.getResult() != null ? resp.getResult().getNickname() : null;
        hasWithdrawPwd = resp.getResult() != null ? resp.getResult().getHasWithdrawPwd() : null;
        LoginResponse result = resp.getResult();
        // A null result passes null, which sets relationMechanismState to "0" and leaves the
        // organisation fields in UserSession as they were.
        setRelationMechanismList( result != null ? result.getRelationMechanismList() : null);
        // Tags Bugly crash reports with the username taken from the response meta.
        CrashReport.setUserId(username);
    }

    public final void setRelationMechanismList(List<Institutions> institutions) {
        // A non-empty list gives "1", and null or empty gives "0". For example, a list of two
        // institutions gives "1".
        relationMechanismState = institutions != null && !institutions.isEmpty() ? "1" : "0";
        relationMechanismList = institutions;
        // Only the institution at index 0 feeds the session. With three institutions, entries 1
        // and 2 stay in the list but are never copied to UserSession. A null field on the first
        // institution is passed through as null.
        if (relationMechanismList != null && !relationMechanismList.isEmpty()) {
            // 取第一个关联机构的信息保存到会话
            Institutions institution = relationMechanismList != null ? relationMechanismList.get(0) : null;
            String orgId = institution != null ? institution.getOrgId() : null;
            UserSession.INSTANCE.setOrgId(orgId);

            institution = relationMechanismList != null ? relationMechanismList.get(0) : null;
            String orgCode = institution != null ? institution.getOrgCode() : null;
            UserSession.INSTANCE.setOrgCode(orgCode);

            institution = relationMechanismList != null ? relationMechanismList.get(0) : null;
            String orgName = institution != null ? institution.getOrgName() : null;
            UserSession.INSTANCE.setOrgName(orgName);

            institution = relationMechanismList != null ? relationMechanismList.get(0) : null;
            String relationType = institution != null ? institution.getRelationType() : null;
            UserSession.INSTANCE.setRelationType(relationType);
        }

    }

    /**
     * Resets only this class's fields. userId, agentName, userImg and userState become null, the
     * others become "", and relationMechanismState becomes "" rather than "0".
     */
    public final void release() {
        nickname = "";
        username = "";
        userId = null;
        agentName = null;
        userImg = null;
        userState = null;
        relationMechanismState = "";
        relationMechanismList = null;
        hasWithdrawPwd = "";
    }


}
