/*
 * Holds the application ID string defined for the iFlytek speech SDK.
 */
package com.evnenor.travel.external.iflytek;

public class IflytekConstant {
    public final static String AppID = "YOUR_IFLYTEK_APP_ID";
}
