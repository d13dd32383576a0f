/*
 * Holds session-wide values in static fields behind one INSTANCE: the access token, login flag,
 * client name and version, and the current organisation's id, code, name and relation type.
 * UserProfile.saveLoginResponse sets the token and login flag, and
 * UserProfile.setRelationMechanismList fills the organisation fields from the first related
 * institution. The token, client-name and client-version setters reject null through Intrinsics,
 * but the organisation setters accept null.
 */
package com.talnevel.dgj.constant;

import kotlin.jvm.internal.Intrinsics;

public final class UserSession {

    private static String accessToken = "";
    /**
     * The organisation fields start as null and stay null until set.
     */
    private static String orgId;
    private static String orgCode;
    private static String orgName;
    private static String relationType;
    private static String tempValue = "";
    private static String appKey = "YOUR_APP_KEY";
    private static String clientName = "";
    private static String clientVersion = "";
    private static boolean loggedIn;
    private static String odName = "dgj";

    public static final UserSession INSTANCE = new UserSession();

    private UserSession() {

    }

    public final void setAccessToken(String value) {
        Intrinsics.checkParameterIsNotNull(value, "<set-?>");
        accessToken = value;
    }

    public final String getAccessToken() {
        return accessToken;
    }

    public final void setClientName(String value) {
        Intrinsics.checkParameterIsNotNull(value, "<set-?>");
        clientName = value;
    }

    public final String getClientName() {
        return clientName;
    }

    public final void setClientVersion(String value) {
        Intrinsics.checkParameterIsNotNull(value, "<set-?>");
        clientVersion = value;
    }

    public final String getClientVersion() {
        return clientVersion;
    }

    public final void setLoggedIn(boolean value) {
        loggedIn = value;
    }

    public final boolean isLoggedIn() {
        return loggedIn;
    }

    public final void setOrgId(String value) {
        orgId = value;
    }

    public final String getOrgId() {
        return orgId;
    }

    public final void setOrgCode(String value) {
        orgCode = value;
    }

    public final String getOrgCode() {
        return orgCode;
    }

    public final void setOrgName(String value) {
        orgName = value;
    }

    public final String getOrgName() {
        return orgName;
    }

    public final void setRelationType(String value) {
        relationType = value;
    }

    public final String getRelationType() {
        return relationType;
    }

    /**
     * Sets the token and organisation fields to "" rather than null, so after release getOrgId()
     * returns "" where a fresh session returned null. loggedIn, clientName, clientVersion and
     * appKey keep their values.
     */
    public final void release() {
        accessToken = "";
        orgId = "";
        orgCode = "";
        orgName = "";
        relationType = "";
        tempValue = "";
    }
}
