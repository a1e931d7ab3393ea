/*
 * Stand-in for Connect SDK's CastService (com.connectsdk:connect-sdk-android, which no registry here
 * serves): only the call the app makes. There is no Google Cast here, so the id is only kept.
 */
package com.connectsdk.service;

public class CastService {
    private static String applicationID;

    public static void setApplicationID(String id) {
        applicationID = id;
    }
}
