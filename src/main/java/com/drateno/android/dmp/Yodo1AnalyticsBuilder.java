/*
 * Holds analytics settings in one lazily created shared instance: three lists of custom dimension
 * values, lists of resource currencies and item types, and a custom user ID. Each setter stores
 * the reference it is given, and each getter returns that same reference, or null if the setter
 * was never called. The public constants name a package, a separator and a class-name prefix, and
 * the enum lists the analytics provider kinds.
 */
package com.drateno.android.dmp;

import java.util.ArrayList;

public class Yodo1AnalyticsBuilder {
    /**
     * Created by the first getInstance call and then kept for as long as the class stays loaded.
     */
    private static Yodo1AnalyticsBuilder instance;

    /**
     * Declaration order fixes each constant's ordinal, so inserting a value in the middle shifts
     * the ordinals of the values after it.
     */
    public static enum DMPType {
        Swrve,
        UMeng,
        FaceBook,
        GameAnalytics,
        Drateno,
        ThinkingData,
        Soomla,
        Appsflyer;
    }

    public static final String PACKAGENAME_COMMON = "com.drateno.plugin.dmp";
    public static final String separator = ".";
    public static final String CLASSNAME = "Yodo1AnalyticsFor";

    private ArrayList<String> gaCustomDimensions01;
    private ArrayList<String> gaCustomDimensions02;
    private ArrayList<String> gaCustomDimensions03;
    private ArrayList<String> gaResourceCurrencies;
    private ArrayList<String> gaResourceItemTypes;
    private String appsflyerCustomUserID;

    private Yodo1AnalyticsBuilder() {

    }

    /**
     * Every call returns the same object; only the first call creates it, and all its fields start
     * as null.
     */
    public static Yodo1AnalyticsBuilder getInstance() {
        if (instance == null) {
            instance = new Yodo1AnalyticsBuilder();
        }

        return instance;
    }

    public String getAppsflyerCustomUserID() {
        return appsflyerCustomUserID;
    }

    public ArrayList<String> getGaCustomDimensions01() {
        return gaCustomDimensions01;
    }

    public ArrayList<String> getGaCustomDimensions02() {
        return gaCustomDimensions02;
    }

    public ArrayList<String> getGaCustomDimensions03() {
        return gaCustomDimensions03;
    }

    public ArrayList<String> getGaResourceCurrencies() {
        return gaResourceCurrencies;
    }

    public ArrayList<String> getGaResourceItemTypes() {
        return gaResourceItemTypes;
    }

    public void setAppsflyerCustomUserID(String appsflyerCustomUserID) {
        this.appsflyerCustomUserID = appsflyerCustomUserID;
    }

    /**
     * The list is stored without copying, so later changes the caller makes to it show through
     * getGaCustomDimensions01; the other list setters behave the same way.
     */
    public void setGaCustomDimensions01(ArrayList<String> gaCustomDimensions01) {
        this.gaCustomDimensions01 = gaCustomDimensions01;
    }

    public void setGaCustomDimensions02(ArrayList<String> gaCustomDimensions02) {
        this.gaCustomDimensions02 = gaCustomDimensions02;
    }

    public void setGaCustomDimensions03(ArrayList<String> gaCustomDimensions03) {
        this.gaCustomDimensions03 = gaCustomDimensions03;
    }

    public void setGaResourceCurrencies(ArrayList<String> gaResourceCurrencies) {
        this.gaResourceCurrencies = gaResourceCurrencies;
    }

    public void setGaResourceItemTypes(ArrayList<String> gaResourceItemTypes) {
        this.gaResourceItemTypes = gaResourceItemTypes;
    }
}
