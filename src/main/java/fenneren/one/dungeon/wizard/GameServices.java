/*
 * Wraps GameHelper sign-in and the games API. init stores the activity, creates the helper once
 * with auto sign-in off, and installs a listener that only logs. update polls the sign-in state
 * about once a second to keep signInState current. The sync methods push kills, unlocks and stat
 * increments when the player is signed in. The show methods sync first, then open the achievement
 * or leaderboard activity with request codes whose results come back through onActivityResult.
 */
package fenneren.one.dungeon.wizard;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.games.b_2;
import fenneren.engine.games.GameHelper;

public class GameServices {

    /**
     * Request codes passed to startActivityForResult; the results are handed to the helper in
     * onActivityResult.
     */
    public static final int REQUEST_LEADERBOARDS = 134;
    public static final int REQUEST_ACHIEVEMENTS = 413;
    public static GameHelper helper;
    public static Activity activity;
    public static float timer = 0;
    public static int signInState;




    public static void connect(){
        helper.connect(activity);
    }

    public static void init(Activity display){
        activity = display;
        signInState = 0;
        // The helper is built once and reused by later init calls. Auto sign-in is off, so sign-in
        // starts from connect.
        if (helper == null) {
            helper = new GameHelper(display, 1);
            helper.setDebugLog(false);
            helper.setAutoSignIn(false);

        }

        // The listener is replaced on every init and only logs the outcome.
        helper.setListener(new GameHelper.SignInListener(){

            @Override
            public void onSignInFailed() {
                GameState.log("onSignInFailed()");
            }

            @Override
            public void onSignInSucceeded() {
                GameState.log("onSignInSucceeded()");
            }

        });

    }

    public static void unlockAchievement(String key){
        b_2.f.a(helper.getApiClient(), key);
    }

    public static void incrementAchievement(String key, int amount){
        b_2.f.a(helper.getApiClient(), key, amount);
    }

    public static void update(float dt){
        timer += dt;
        // After more than one second has accumulated, the state is polled; resetting to 0 drops
        // the extra fraction.
        if (timer > 1) {
            timer = 0;
            refreshSignState();
        }
    }

    public static void onActivityResult (int request, int response, Intent data) {
        helper.onActivityResult(request, response, data);
    }

    public static void disconnect(){
        helper.signOut();
    }

    public static void submitScore(String key, int amount){
        // Scores of zero or below are not submitted.
        if (amount > 0){
            b_2.h.a(helper.getApiClient(), key, amount);
        }
    }

    public static void onStop(){
        helper.onStop();
    }

    public static void onStart(){
        helper.onStart();
    }

    public static boolean isSignedIn(){
        // Locking the activity object serialises these checks with Ads.tryShowInterstitial, which
        // Main sets up with the same activity.
        synchronized (activity) {
            return helper.isSignedIn();
        }
    }

    public static boolean isSignedInAndReady(){
        synchronized (activity) {
            return helper.isSignedIn() && helper.getApiClient().d();
        }
    }

    public static boolean hasPendingResolution(){
        synchronized (activity) {
            return helper.getApiClient().e();
        }
    }

    public static boolean isSignedOut(){
        synchronized (activity) {
            // Java monitors are re-entrant, so calling the two synchronized checks while holding
            // the same lock does not block.
            return !isSignedInAndReady() && !hasPendingResolution();
        }
    }

    // 2: signed in, 1: awaiting resolution, 0: signed out
    public static void refreshSignState(){

        // Checked in priority order: signed in and ready gives 2, a pending resolution gives 1,
        // and anything else gives 0.
        if (isSignedInAndReady()){
            signInState = 2;
        } else if (hasPendingResolution()){
            signInState = 1;
        } else {
            signInState = 0;
        }
    }

    public static void syncAchievements(){
        // Uses isSignedIn rather than the stricter ready check that showAchievements applies.
        if (isSignedIn()) {
            submitScore("CgkI1-aj4OESEAIQAw", BattleTimer.scene.sessionKills);
            submitScore("CgkI1-aj4OESEAIQBA", BattleTimer.scene.sessionKills);
            submitScore("CgkI1-aj4OESEAIQBQ", BattleTimer.scene.sessionKills);
            // Session kills are cleared after sending, so the next sync sends 0, which submitScore
            // skips.
            BattleTimer.scene.sessionKills = 0;
            if (GameState.allSpellsKnown()) {
                unlockAchievement("CgkI1-aj4OESEAIQBg");
            }
            if (GameState.allPotionsUnlocked()) {
                unlockAchievement("CgkI1-aj4OESEAIQBw");
            }
            if (GameState.allScrollsUnlocked()) {
                unlockAchievement("CgkI1-aj4OESEAIQCA");
            }
            if (GameState.allRingsUnlocked()) {
                unlockAchievement("CgkI1-aj4OESEAIQCQ");
            }
            // stage is zero-based here, so the thresholds 3, 15 and 50 unlock at stage 2, 14 and
            // 49.
            if ( GameState.stage + 1 >= 3) {
                unlockAchievement("CgkI1-aj4OESEAIQAA");
            }
            if (GameState.stage + 1 >= 15) {
                unlockAchievement("CgkI1-aj4OESEAIQAQ");
            }
            if (GameState.stage + 1 >= 50) {
                unlockAchievement("CgkI1-aj4OESEAIQAg");
            }
        }
    }

    public static void syncStats(){
        if (isSignedIn()){
            // Each call adds the current turns, stage and kill totals to these incremental
            // achievements.
            incrementAchievement("CgkI1-aj4OESEAIQCg", GameState.turns + 1);
            incrementAchievement("CgkI1-aj4OESEAIQCw", GameState.stage + 1);
            incrementAchievement("CgkI1-aj4OESEAIQDA", GameState.totalKills);
            incrementAchievement("CgkI1-aj4OESEAIQDQ", GameState.totalBossKills);
        }
    }

    public static boolean showAchievements(){
        // The sync always runs first. If the player is not signed in and ready, nothing opens and
        // false is returned.
        syncAchievements();
        if (isSignedInAndReady()){
            activity.startActivityForResult(b_2.f.a(helper.getApiClient()), REQUEST_ACHIEVEMENTS);
            return true;
        }
        return false;
    }
    public static boolean showLeaderboards(){
        syncStats();
        if (isSignedInAndReady()){
            activity.startActivityForResult(b_2.h.a(helper.getApiClient()), REQUEST_LEADERBOARDS);
            return true;
        }
        return false;
    }

}
