// Stand-in for the AdWhirl SDK's configuration manager: no ad network is here.
package com.adwhirl;

public class AdWhirlManager {
    /**
     * The timeout is ignored.
     */
    public static void setConfigExpireTimeout(long timeout) {
    }
}
