/*
 * Android entry activity for the game. It returns the splash screen as the start screen, sets up
 * the ads, analytics and game-services helpers after super.onCreate, and forwards start, pause and
 * destroy to the helpers, the asset code and the save code. onSurfaceCreated loads the saved game
 * and the splash assets only on the first surface of this instance; later surfaces only dispose
 * the atlases.
 */
package fenneren.one.dungeon.wizard;

import android.os.Bundle;
import fenneren.framework.Screen;
import fenneren.framework.impl.GameContext;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class Main extends GameContext  {
    /**
     * Held per instance, so a newly created Main runs the full first-surface load again.
     */
    boolean firstLaunch = true;

    @Override
    public Screen createStartScreen() {
        return new SplashScreen(this);
    }

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Ads.init(this, this);
        Analytics.init(this);
        GameServices.init(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        Ads.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GameAssets.disposeAll();
    }

    @Override
    public void onPause() {
        super.onPause();
        GameAssets.stopMenuMusic();
        // The game is saved on pause only while autoSave is set.
        if(GameState.autoSave){
            GameState.saveGame(this.getFileIO());
        }
        Analytics.onPause();
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig eglConfig) {
        super.onSurfaceCreated(gl, eglConfig);
        if(firstLaunch){
            // The renderer and GameState.display are assigned before the save is loaded and the
            // splash assets are built.
            NumberRenderer.setRenderer(batcher);
            GameState.display = this;
            GameState.loadGame(getFileIO());
            GameAssets.loadSplash(this);
            firstLaunch=false;
            Analytics.onPause();
            Analytics.onResume();
        }else{
            GameAssets.disposeAtlases();
        }
    }
}
