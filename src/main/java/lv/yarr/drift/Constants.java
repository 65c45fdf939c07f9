/*
 * Groups the integration identifiers that platform code reads, such as the Amplitude key used in
 * AndroidLauncher.onStart and the Facebook app ID that TurnRight passes to GDXFacebookSystem.
 */
package lv.yarr.drift;

public abstract class Constants {

    /**
     * An abstract inner class holding only compile-time constants, which callers reach as
     * Constants.Integrations.NAME without ever creating an instance.
     */
    public abstract class Integrations {
        /**
         * Passed straight to Amplitude's initialize on every activity start.
         */
        public static final String AMPLITUDE_KEY = "YOUR_AMPLITUDE_API_KEY";
        /**
         * Copied into GDXFacebookConfig.APP_ID in TurnRight.initializeFacebook.
         */
        public static final String FACEBOOK_APP_ID = "YOUR_FACEBOOK_APP_ID";
        public static final String GAME_ANALYTICS_KEY = "YOUR_GAME_ANALYTICS_KEY";
        public static final String GAME_ANALYTICS_SECRET = "YOUR_GAME_ANALYTICS_SECRET";
        public static final String YANDEX_METRICA_ID = "";
        public static final String APP_FLYER_DEV_KEY = "";
        public static final String ANDROID_APP_PACKAGE = "";
        public static final String GOOGLE_STORE_ID = "";
        public static final String ANDROID_LEADERBOARD_ID = "";
        public static final String IOS_APP_URI = "";
        public static final String APP_STORE_ID = "";
        public static final String ANDROID_APP_URI = "";
        public static final String PURCHASE_CODE = "";

        public abstract class Ads {
        }
    }
}
