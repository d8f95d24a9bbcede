// Stand-in for the AdWhirl SDK's ad targeting: no ad network is here, so the values go nowhere.
package com.adwhirl;

public class AdWhirlTargeting {
    public enum Gender { MALE }

    public static void setTestMode(boolean testMode) {
    }

    public static void setAge(int age) {
    }

    public static void setGender(Gender gender) {
    }

    public static void setKeywords(String keywords) {
    }

    public static void setPostalCode(String postalCode) {
    }
}
