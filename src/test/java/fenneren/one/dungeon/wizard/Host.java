package fenneren.one.dungeon.wizard;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Field;
import java.time.Duration;

import javax.microedition.khronos.opengles.GL10;

import fenneren.framework.Screen;
import fenneren.framework.impl.GameContext;
import standin.gl.NoOpGL10;

/**
 * Runs Main as the device would: Robolectric drives the activity's lifecycle, this class makes the
 * calls of the device's GL thread with the GL10 stand-in, and touches go through the view.
 */
final class Host {
    /**
     * Shared by every host. It does nothing, so draws leave no trace.
     */
    static final GL10 GL = new NoOpGL10();

    final ActivityController<Main> controller;
    final Main main;
    final View view;

    private Host(ActivityController<Main> controller) {
        this.controller = controller;
        this.main = controller.get();
        // Touches are dispatched to this view, and its size is passed as the surface size.
        this.view = ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Creates, starts and resumes Main, then creates and sizes its first surface. */
    static Host start() {
        // Every data source becomes a 100 ms clip with no preparation delay, so the game's players
        // can load without registered media.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(100, 0));
        Host host = new Host(Robolectric.buildActivity(Main.class).setup());
        // Created before changed, in the order the GL thread calls them.
        host.main.onSurfaceCreated(GL, null);
        host.main.onSurfaceChanged(GL, host.view.getWidth(), host.view.getHeight());
        return host;
    }

    /** Starts Main and draws frames until the splash has loaded everything and the menu shows. */
    static Host atMenu() {
        Host host = start();
        // 30 frames of 0.05 s advance the clock by 1.5 s.
        host.frames(30, 0.05f);
        return host;
    }

    /** Draws one frame after the given time has passed on the clock, then runs posted work. */
    void frame(float seconds) {
        // The clock is advanced before drawing so that the frame sees the elapsed time. For
        // example, 0.05 s is 50,000,000 ns.
        ShadowSystemClock.advanceBy(Duration.ofNanos((long) (seconds * 1e9)));
        main.onDrawFrame(GL);
        // Runs work posted to the main thread during the frame.
        shadowOf(Looper.getMainLooper()).idle();
    }

    void frames(int count, float seconds) {
        for (int i = 0; i < count; i++) {
            frame(seconds);
        }
    }

    /** Draws frames until no screen transition runs. */
    void settle() {
        // 40 frames of 0.05 s advance the clock by 2 s.
        frames(40, 0.05f);
    }

    Screen screen() {
        try {
            // Reads the private field by name, so renaming it in GameContext breaks every test
            // that uses this.
            Field field = GameContext.class.getDeclaredField("screen");
            field.setAccessible(true);
            return (Screen) field.get(main);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A press and release at a point of the 720x480 world. */
    void tap(float worldX, float worldY) {
        press(worldX, worldY);
        release(worldX, worldY);
    }

    void press(float worldX, float worldY) {
        touch(MotionEvent.ACTION_DOWN, worldX, worldY);
    }

    void release(float worldX, float worldY) {
        touch(MotionEvent.ACTION_UP, worldX, worldY);
    }

    void drag(float worldX, float worldY) {
        touch(MotionEvent.ACTION_MOVE, worldX, worldY);
    }

    private void touch(int action, float worldX, float worldY) {
        // This is the inverse of the camera's default mapping. On an 800x400 view, world (360,
        // 240) lands on (400, 200), with y flipped.
        float x = worldX / 720f * view.getWidth();
        float y = (1f - worldY / 480f) * view.getHeight();
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        // Recycled only after dispatch, because the view reads the event synchronously.
        event.recycle();
    }
}
