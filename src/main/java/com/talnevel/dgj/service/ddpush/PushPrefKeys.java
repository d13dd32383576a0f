/*
 * Preference file name and keys shared by PushUtils and UenUDPService for the push configuration
 * and packet counters.
 */
package com.talnevel.dgj.service.ddpush;

public class PushPrefKeys {
    public static String defaultAccountKey = "defaultAccount";
    public static String serverIpKey = "serverIp";
    public static String serverPortKey = "serverPort";
    public static String pushPortKey = "pushPort";
    public static String userNameKey = "userName";

    /**
     * The counters are stored as decimal strings, not numbers.
     */
    public static String sentPkgsKey = "sentPkgs";
    public static String receivePkgsKey = "receivePkgs";
}
