package fenneren.engine.games;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Sign-in helper over the Play services API client. The client signs in as soon as it is asked
 * to connect, so the listener hears the outcome straight from connect().
 */
public class GameHelper {

    /** Request code of a sign-in resolution; its answer arrives through onActivityResult. */
    public static final int RC_SIGN_IN = 9001;

    public interface SignInListener {
        void onSignInFailed();
        void onSignInSucceeded();
    }

    private final GoogleApiClient client = new GoogleApiClient();
    private Activity activity;
    private SignInListener listener;
    private boolean debugLog;
    /**
     * On by default, so onStart connects unless setAutoSignIn(false) is called first.
     */
    private boolean autoSignIn = true;

    /**
     * clientsType names the Play services the client should cover; the client here covers one
     * kind, so it is not used.
     */
    public GameHelper(Activity activity, int clientsType){
        this.activity = activity;
    }

    public void setDebugLog(boolean enabled){
        debugLog = enabled;
    }

    public void setAutoSignIn(boolean enabled){
        autoSignIn = enabled;
    }

    public void setListener(SignInListener listener){
        this.listener = listener;
    }

    public GoogleApiClient getApiClient(){
        return client;
    }

    /**
     * The activity passed here replaces the one from the constructor; onStart and onActivityResult
     * later reconnect with it.
     */
    public void connect(Activity activity){
        this.activity = activity;
        log("connect");
        client.connect();
        // With no listener the client has still connected; only the report is skipped.
        if (listener == null) return;
        if (client.d()) {
            listener.onSignInSucceeded();
        } else {
            listener.onSignInFailed();
        }
    }

    /** A RESULT_OK answer to a sign-in request that is still pending connects the client. */
    public void onActivityResult(int request, int response, Intent data){
        // Other request codes, cancelled results, and answers arriving after the client already
        // reports signed in are ignored.
        if (request == RC_SIGN_IN && response == Activity.RESULT_OK && !client.d()) {
            connect(activity);
        }
    }

    public void signOut(){
        log("signOut");
        client.disconnect();
    }

    /** Connects only when auto sign-in is on. */
    public void onStart(){
        if (autoSignIn) connect(activity);
    }

    /**
     * Disconnects the same way signOut does, without logging.
     */
    public void onStop(){
        client.disconnect();
    }

    public boolean isSignedIn(){
        return client.d();
    }

    private void log(String message){
        if (debugLog) Log.d("GameHelper", message);
    }
}
