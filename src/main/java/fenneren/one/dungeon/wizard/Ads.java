/*
 * Chooses between two interstitial ad networks and keeps readiness flags that listener callbacks
 * update. init must run first: it stores the activity and game, registers both listeners and
 * requests the first loads. Every show and load call is posted to the activity's UI thread.
 * tryShowInterstitial reads the flags, the cooldown and adPending to pick a network. The lifecycle
 * methods pass the activity on to a_2.
 */
package fenneren.one.dungeon.wizard;

import android.app.Activity;

import com.chartboost.sdk.a_2;
import com.chartboost.sdk.b_2;
import com.google.android.gms.ads.c_2;
import fenneren.framework.impl.GameContext;

public class Ads {
    public static com.google.android.gms.ads.h admobInterstitial;
    public static boolean admobReady;
    public static GameContext game;
    public static Activity activity;
    /**
     * Gate for tryShowInterstitial: shows are refused while it is below 60, and each successful
     * call sets it back to 0.
     */
    public static float interstitialCooldown;
    public static boolean chartboostReady;
    public static boolean chartboostRewardReady;
    /**
     * Alternation flag: it is set when the Chartboost branch runs with nothing pending, so the
     * next call prefers AdMob.
     */
    public static boolean adPending;

    public static void init(Activity activity, GameContext display){
        Ads.activity = activity;
        Ads.game = display;
        com.google.android.gms.ads.i.a(Ads.activity, "YOUR_ADMOB_APP_ID");
        admobInterstitial = new com.google.android.gms.ads.h(Ads.activity);
        admobInterstitial.a("YOUR_ADMOB_INTERSTITIAL_ID");
        // Readiness flags start false, and only the listener callbacks set them true.
        admobReady = false;
        // The listener is attached before the first load is requested.
        setAdmobListener();
        loadAdmobInterstitial();
        a_2.a(Ads.activity, "YOUR_CHARTBOOST_APP_ID", "YOUR_CHARTBOOST_APP_SIGNATURE");
        a_2.a(chartboostListener);
        a_2.a(true);
        a_2.a(Ads.activity);
        chartboostReady = false;
        chartboostRewardReady = false;
        adPending = false;
        interstitialCooldown = 60f;
    }


    public static boolean tryShowInterstitial(){
        // The cooldown is checked before the lock is taken and before the ad call is logged.
        if (interstitialCooldown < 60f) return false;
        synchronized (activity) {
            Analytics.logEvent("ADCALL", "interstitial", "adCall", 1L);
            // When pending, AdMob goes first and clears pending; otherwise Chartboost is shown and
            // pending is kept. When not pending, Chartboost goes first and sets pending; otherwise
            // AdMob is shown. With both ready every time, the calls alternate Chartboost, AdMob,
            // Chartboost, and so on.
            if (adPending){
                if (admobReady){
                    adPending=false;
                    showAdmobInterstitial();
                    Analytics.logEvent("ADMOB_SHOW", "interstitial", "show", 1L);
                    // The true result and the cooldown reset are settled here, before the posted
                    // runnable actually runs on the UI thread.
                    interstitialCooldown=0;
                    return true;
                }else if (chartboostReady){
                    showChartboostInterstitial();
                    Analytics.logEvent("CB_SHOW", "interstitial", "show", 1L);
                    interstitialCooldown=0;
                    return true;
                }
            } else if (chartboostReady) {
                adPending = true;
                showChartboostInterstitial();
                Analytics.logEvent("CB_SHOW", "interstitial", "show", 1L);
                interstitialCooldown=0;
                return true;
            }else if (admobReady) {
                showAdmobInterstitial();
                Analytics.logEvent("ADMOB_SHOW", "interstitial", "show", 1L);
                interstitialCooldown=0;
                return true;
            }
            // Reached only when neither ready flag allowed a branch to return.
            Analytics.logEvent("ALL_FAILED", "interstitial", "failed", 1L);

        }
        return false;
    }

    public static void showAdmobInterstitial(){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                admobInterstitial.a();
            }
        });
    }

    public static void showChartboostInterstitial(){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // chartboostReady is cleared only when a_2.a reports true for the location, and
                // this happens inside the posted runnable.
                if (a_2.a("Default")){
                    a_2.c("Default");
                    chartboostReady = false;
                }
            }
        });
    }

    public static void onResume(){
        a_2.d(activity);
    }

    public static void onDestroy(){
        // Once the field is null, the AdMob listener callbacks skip both their flag updates and
        // their reloads.
        admobInterstitial = null;

        a_2.f(activity);
    }

    public static void onStart(){
        a_2.b(activity);

        // A cache request is made on every start.
        cacheChartboostInterstitial();
        onChartboostDismissed();

    }

    public static void onPause(){
        a_2.e(activity);
    }

    public static void onBackPressed(){
        a_2.c(activity);
    }

    public static boolean isChartboostReady(){
        return a_2.a();
    }

    private static b_2 chartboostListener = new b_2() {

        @Override
        public void g(String location) {
        }

        @Override
        public void f(String location) {
        }

        @Override
        public void c (String location) {
            // Sets the flag that tryShowInterstitial reads.
            chartboostReady = true;
        }

        @Override
        public void d(String location) {
            cacheChartboostInterstitial();
        }

        @Override
        public void p (String location) {
            chartboostRewardReady = true;
        }

        @Override
        public void e(String location) {
            cacheChartboostInterstitial();
        }

        @Override
        public boolean a (String location) {
            return true;
        }

        @Override
        public void a (String location, int event) {
            onChartboostDismissed();
        }

        @Override
        public void c (String location, com.chartboost.sdk.c.a.b error) {
            // String.valueOf turns a null error into "null", so only the exact text NO_AD_FOUND
            // takes this branch.
            if (String.valueOf(error).equals("NO_AD_FOUND")) {
                onChartboostDismissed();

            }

        }

        @Override
        public void a (String location, com.chartboost.sdk.c.a.b error){
            if (String.valueOf(error).equals("NO_AD_FOUND")) {
                cacheChartboostInterstitial();

            }

        }

        @Override
        public boolean b (String location) {
            return true;
        }
    };


    private static void loadAdmobInterstitial(){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                admobInterstitial.a(new c_2.a().a());
            }
        });
    }

    private static void setAdmobListener(){
        admobInterstitial.a(new com.google.android.gms.ads.a_2() {
            @Override
            public void a(int errorCode) {
                // The null check stops reloads after onDestroy has cleared the interstitial.
                if (admobInterstitial != null) {
                    admobReady = false;
                    loadAdmobInterstitial();
                }
            }

            @Override
            public void c() {
                if (admobInterstitial != null) {
                    admobReady = false;
                    loadAdmobInterstitial();
                }
            }

            @Override
            public void a() {
                if (admobInterstitial != null) {
                    // The only callback that marks the interstitial ready.
                    admobReady = true;
                }
            }
        });
    }

    private static void onChartboostDismissed(){

    }


    // Chartboost caching
    // -------------------------------------------------------------------------------------------------
    private static void cacheChartboostInterstitial(){
        // Posted to the UI thread, like the other SDK calls.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                a_2.b("Default");
            }
        });
    }
}
