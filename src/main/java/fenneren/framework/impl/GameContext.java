/*
 * Activity that hosts the game loop. onCreate builds the GLSurfaceView with this object as
 * renderer, plus the shared graphics, files, audio, input and a 1000-sprite batcher. On the GL
 * thread onSurfaceCreated creates the first screen, and onDrawFrame updates then renders it with
 * the seconds since the previous frame. The screen field is guarded by this object's monitor
 * because the UI thread pauses or swaps it while the GL thread draws.
 */
package fenneren.framework.impl;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.SystemClock;

import fenneren.framework.Audio;
import fenneren.framework.FileIO;
import fenneren.framework.Game;
import fenneren.framework.Input;
import fenneren.framework.Screen;
import fenneren.framework.gl.SpriteBatcher;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The game activity: owns the GLSurfaceView and runs the current screen on the GL thread.
 */
public abstract class GameContext extends Activity implements Game, GLSurfaceView.Renderer {
    private static final int MAX_SPRITES = 1000;

    private GLSurfaceView glView;
    private GLGraphics glGraphics;
    private FileIO fileIO;
    private Audio audio;
    private Input input;
    private Screen screen;
    private long startTime;

    public SpriteBatcher batcher;
    public boolean menuShown;

    public abstract Screen createStartScreen();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        glView = new GLSurfaceView(this);
        glView.setRenderer(this);
        setContentView(glView);

        glGraphics = new GLGraphics(glView);
        fileIO = new FileIO(this);
        audio = new Audio(this);
        input = new Input(glView);
        batcher = new SpriteBatcher(glGraphics, MAX_SPRITES);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // The GL must be stored before resume, since a screen's resume can reach it through
        // GLGraphics.
        glGraphics.setGL(gl);
        synchronized (this) {
            // Only the first surface creates the start screen; after a GL context loss the
            // current screen is resumed and the subclass reloads its textures.
            if (screen == null) {
                screen = createStartScreen();
            }
            screen.resume();
            // Restarting the clock keeps time spent paused or loading out of the first frame's
            // delta.
            startTime = SystemClock.elapsedRealtimeNanos();
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        synchronized (this) {
            if (screen == null) {
                return;
            }
            long now = SystemClock.elapsedRealtimeNanos();
            // Nanoseconds to seconds: a 16,666,667 ns gap gives about 0.0167.
            float deltaTime = (now - startTime) / 1000000000.0f;
            startTime = now;
            screen.update(deltaTime);
            screen.render(deltaTime);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarting the GL thread may recreate the surface, which brings onSurfaceCreated and a
        // screen resume.
        glView.onResume();
    }

    @Override
    protected void onPause() {
        // The screen is paused under the lock, so never mid-frame, and before glView.onPause,
        // after which the GL context may be lost.
        synchronized (this) {
            if (screen != null) {
                screen.pause();
            }
        }
        glView.onPause();
        super.onPause();
    }

    @Override
    public Input getInput() {
        return input;
    }

    @Override
    public FileIO getFileIO() {
        return fileIO;
    }

    @Override
    public Audio getAudio() {
        return audio;
    }

    @Override
    public void setScreen(Screen screen) {
        if (screen == null) {
            throw new IllegalArgumentException("Screen must not be null");
        }
        synchronized (this) {
            if (this.screen != null) {
                // The old screen is paused and disposed before the new one resumes, all under the
                // lock, so onDrawFrame never sees a half-switched screen.
                this.screen.pause();
                this.screen.dispose();
            }
            screen.resume();
            screen.update(0);
            this.screen = screen;
        }
    }

    public GLGraphics getGLGraphics() {
        return glGraphics;
    }

    /**
     * Opens this app's store page so the player can rate it.
     */
    public void onHighRating() {
        // Posted to the UI thread because screens call this from the GL thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + getPackageName())));
            }
        });
    }
}
