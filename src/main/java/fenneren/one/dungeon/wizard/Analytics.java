/*
 * Holds the FirebaseAnalytics instance obtained in init. logScreen, logEvent, logGameOver, onPause
 * and onResume have empty bodies, so calls to them have no effect.
 */
package fenneren.one.dungeon.wizard;

import android.app.Activity;

import com.google.firebase.analytics.FirebaseAnalytics;

public class Analytics {

    public static FirebaseAnalytics firebase;
    public static void init(Activity activity){
        firebase = FirebaseAnalytics.getInstance(activity);
    }

    public static void logScreen(String location){
    }


    public static void onPause() {

    }

    public static void onResume() {

    }

    public static void logEvent(String CATEGORY, String action, String label, long value) {
    }

    public static void logGameOver() {
    }

}
