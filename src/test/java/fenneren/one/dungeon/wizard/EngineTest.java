/*
 * Exercises the engine under Main with Robolectric: the lifetime of GL textures and sounds, the
 * mapping of touches to world points, the choice of animation frames, layered sprite drawing and
 * screen switching. RecordingGL, a NoOpGL10 subclass, records what reaches GL, so the tests check
 * texture names, upload widths and the floats of the last draw rather than pixels. Host supplies a
 * started activity, and tests that need GameAssets.splashAtlas start one first. assertQuad depends
 * on the batcher field being set before it runs.
 */
package fenneren.one.dungeon.wizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.opengl.GLSurfaceView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.nio.Buffer;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import fenneren.framework.Screen;
import fenneren.framework.gl.Camera2D;
import fenneren.framework.gl.SpriteBatcher;
import fenneren.framework.graphics.Animation;
import fenneren.framework.graphics.TextureRegion;
import fenneren.framework.graphics.Timeline;
import fenneren.framework.impl.GLGraphics;
import fenneren.geometry.Vector2;
import standin.gl.NoOpGL10;

@RunWith(RobolectricTestRunner.class)
public class EngineTest {

    /** Records texture names made, uploaded and deleted, and the vertices of the last draw. */
    static class RecordingGL extends NoOpGL10 {
        final List<Integer> generated = new ArrayList<>();
        final List<Integer> uploadedWidths = new ArrayList<>();
        final List<Integer> deleted = new ArrayList<>();
        Buffer vertexPointer;
        float[] drawn;

        @Override
        public void glGenTextures(int n, int[] textures, int offset) {
            super.glGenTextures(n, textures, offset);
            // super assigns the names first, and only the name at offset is kept, so a call that
            // asks for several names records one.
            generated.add(textures[offset]);
        }

        @Override
        public void glTexImage2D(int target, int level, int internalFormat, int width, int height,
                int border, int format, int type, Buffer pixels) {
            // Only the width is recorded, and the test tells the uploads apart by width alone.
            uploadedWidths.add(width);
        }

        @Override
        public void glDeleteTextures(int n, int[] textures, int offset) {
            // There is no super call, so the deletion is only recorded, and as with generation
            // only the first name of the call is kept.
            deleted.add(textures[offset]);
        }

        @Override
        public void glVertexPointer(int size, int type, int stride, Buffer pointer) {
            // Kept so glDrawElements can read back the vertices the batcher pointed GL at.
            vertexPointer = pointer;
        }

        @Override
        public void glDrawElements(int mode, int count, int type, Buffer indices) {
            FloatBuffer vertices = (FloatBuffer) vertexPointer;
            // Each quad uses six indices and 16 floats (four vertices of four floats each), so one
            // quad drawn with a count of 6 gives 16 floats.
            drawn = new float[count / 6 * 16];
            for (int i = 0; i < drawn.length; i++) {
                // The absolute get(i) reads from the start of the buffer whatever its position.
                drawn[i] = vertices.get(i);
            }
        }
    }

    RecordingGL gl = new RecordingGL();
    SpriteBatcher batcher;

    @Test
    public void contextLossReloadsBothAtlasesAndDestroyDisposesEveryAsset() {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Registered before Main is built, so every player made during loading is captured.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // Keeps the pause below from writing a save; ProgressTest shows that pause saves only
        // while autoSave is set.
        GameState.autoSave = false;
        Host host = Host.atMenu();

        // A second onSurfaceCreated, this time on the recorder, so only the uploads of this call
        // are counted: two atlases, widths 4096 then 1024, each with one generated name.
        host.main.onSurfaceCreated(gl, null);
        assertEquals(Arrays.asList(4096, 1024), gl.uploadedWidths);
        assertEquals(2, gl.generated.size());

        host.controller.pause().stop().destroy();
        // After the full teardown to destroy, the textures are deleted in the order they were
        // made, and nothing else is deleted.
        assertEquals(gl.generated, gl.deleted);
        assertFalse(players.isEmpty());
        for (ShadowMediaPlayer player : players) {
            // END is the state a MediaPlayer shadow reports once the player has been released.
            assertEquals(ShadowMediaPlayer.State.END, player.getState());
        }
        assertNull(GameAssets.fireShotSounds);
        assertNull(GameAssets.decapSoundsB);
    }

    @Test
    public void touchToWorldScalesViewPixelsFlipsYAndAddsTheCameraOffset() {
        GLSurfaceView view = new GLSurfaceView(RuntimeEnvironment.getApplication());
        // An 800x400 view against the 720x480 world scales x by 0.9 and y by 1.2.
        view.layout(0, 0, 800, 400);
        Camera2D camera = new Camera2D(new GLGraphics(view), 720, 480);

        // y is flipped, so the view's top-left (0,0) becomes the world's (0,480), and (800,400)
        // becomes (720,0).
        assertPoint(0, 480, camera, 0, 0);
        assertPoint(720, 0, camera, 800, 400);
        // 200*0.9 = 180, and (1 - 100/400)*480 = 360.
        assertPoint(180, 360, camera, 200, 100);
        camera.position.set(460, 190);
        // The same touch now shifts by (100,-50), which is the new position (460,190) minus the
        // world centre (360,240): 180+100 = 280 and 360-50 = 310.
        assertPoint(280, 310, camera, 200, 100);
    }

    static void assertPoint(float worldX, float worldY, Camera2D camera, float x, float y) {
        Vector2 touch = new Vector2(x, y);
        // touchToWorld rewrites the vector in place, so the asserts read touch itself.
        camera.touchToWorld(touch);
        assertEquals(worldX, touch.x, 1e-3f);
        assertEquals(worldY, touch.y, 1e-3f);
    }

    @Test
    public void animationsLoopOrStopOnTheLastFrameAndTimelinesLikewise() {
        // Started only to load GameAssets.splashAtlas, which region uses.
        Host.start();
        TextureRegion a = region(10), b = region(20), c = region(30);
        Animation animation = new Animation(0.1f, a, b, c);

        // With 0.1 s frames, 0.15 s is index 1 (b). 0.35 s is index 3, which wraps to a when
        // looping and stays on the last frame c when not.
        assertSame(b, animation.getKeyFrame(0.15f, Animation.ANIMATION_LOOPING));
        assertSame(a, animation.getKeyFrame(0.35f, Animation.ANIMATION_LOOPING));
        assertSame(c, animation.getKeyFrame(0.35f, Animation.ANIMATION_NONLOOPING));
        // The stepped results match dividing the time by the step 0.2: 0.45 gives index 2 (c), and
        // 0.65 gives 3, which wraps to a or stays on c.
        assertSame(c, animation.getKeyFrameStepped(0.45f, 0.2f, Animation.ANIMATION_LOOPING));
        assertSame(a, animation.getKeyFrameStepped(0.65f, 0.2f, Animation.ANIMATION_LOOPING));
        assertSame(c, animation.getKeyFrameStepped(0.65f, 0.2f, Animation.ANIMATION_NONLOOPING));

        Timeline looping = new Timeline(0.1f, 2, true, false).addFrame(0, 0, 0).addFrame(1, 0, 0);
        Timeline once = new Timeline(0.1f, 2, false, false).addFrame(0, 0, 0).addFrame(1, 0, 0);
        // With two 0.1 s frames, 0.15 is index 1. 0.25 is index 2, which wraps to 0 when looping
        // and stays at 1 otherwise.
        assertEquals(1, looping.getFrameIndex(0.15f));
        assertEquals(0, looping.getFrameIndex(0.25f));
        assertEquals(1, once.getFrameIndex(0.25f));
    }

    static TextureRegion region(float width) {
        // A region 20 high at the atlas origin, with the given width.
        return new TextureRegion(GameAssets.splashAtlas, 0, 0, width, 20);
    }

    @Test
    public void drawLayeredCentresTheFrameOffsetMirrorsForFacingLeftAndRotates() {
        Host host = Host.start();
        // Sends the batcher's GL calls to the recorder.
        host.main.getGLGraphics().setGL(gl);
        batcher = new SpriteBatcher(host.main.getGLGraphics(), 4);
        // At 0.15 s moving is on its second frame, offset (10,6) with rotation 90. With facing 1,
        // the 40x20 region is centred at (110,56), and its quad stays unrotated.
        Timeline moving = new Timeline(0.1f, 2, false, false).addFrame(5, 0, 0).addFrame(10, 6, 90);
        Timeline turning = new Timeline(0.1f, 1, true, true).addFrame(10, 6, 90);

        // Corners in order bottom-left, bottom-right, top-right, top-left of a 40x20 region.
        assertQuad(new float[] {90, 46, 130, 46, 130, 66, 90, 66}, 1, moving);
        // Facing -1 mirrors the x offset to centre (90,56) and swaps the left and right corners,
        // so bottom-left lies at x 110.
        assertQuad(new float[] {110, 46, 70, 46, 70, 66, 110, 66}, -1, moving);
        // turning's quad turns 90 degrees counter-clockwise about (110,56): the bottom-left corner
        // (-20,-10) becomes (10,-20), that is (120,36).
        assertQuad(new float[] {120, 36, 120, 76, 100, 76, 100, 36}, 1, turning);
        // With facing -1 the quad is rotated the same way about (90,56), then its x is mirrored:
        // (10,-20) becomes (-10,-20), that is (80,36).
        assertQuad(new float[] {80, 36, 80, 76, 100, 76, 100, 36}, -1, turning);
    }

    void assertQuad(float[] corners, int facing, Timeline timeline) {
        batcher.beginBatch(GameAssets.splashAtlas);
        batcher.drawLayered(100, 50, facing, 0.15f, timeline, region(40));
        batcher.endBatch();
        // Exactly one quad reached GL in the batch.
        assertEquals(16, gl.drawn.length);
        for (int i = 0; i < 4; i++) {
            // Each vertex is four floats, and only the first two, x and y, are checked.
            assertEquals(corners[2 * i], gl.drawn[4 * i], 1e-3f);
            assertEquals(corners[2 * i + 1], gl.drawn[4 * i + 1], 1e-3f);
        }
    }

    @Test
    public void setScreenPausesAndDisposesTheOldScreenThenResumesAndUpdatesTheNew() {
        Host host = Host.start();
        List<String> calls = new ArrayList<>();
        Screen first = new Recorder("first", host.main, calls);
        Screen second = new Recorder("second", host.main, calls);
        host.main.setScreen(first);
        // Drops the calls made while installing the first screen, so only the switch is compared.
        calls.clear();

        host.main.setScreen(second);
        // The old screen is paused and disposed before the new one is resumed and given an update
        // of zero length.
        assertEquals(Arrays.asList("first pause", "first dispose", "second resume",
                "second update 0.0"), calls);
        assertSame(second, host.screen());
        calls.clear();
        // A frame updates with the elapsed time, then renders.
        host.frame(0.05f);
        assertEquals(Arrays.asList("second update 0.05", "second render"), calls);
        try {
            // A null screen is rejected, and the current screen stays.
            host.main.setScreen(null);
            fail();
        } catch (IllegalArgumentException expected) {
            assertSame(second, host.screen());
        }
    }

    /**
     * Logs each lifecycle call as "name call" into one list that both instances share, so the
     * order across the two screens can be checked.
     */
    static class Recorder extends Screen {
        final String name;
        final List<String> calls;

        Recorder(String name, Main main, List<String> calls) {
            super(main);
            this.name = name;
            this.calls = calls;
        }

        void log(String call) {
            calls.add(name + " " + call);
        }

        @Override
        public void update(float deltaTime) {
            // Rounded to two decimals so that a float delta such as 0.05 matches as text.
            log("update " + Math.round(deltaTime * 100) / 100f);
        }

        @Override
        public void render(float deltaTime) {
            log("render");
        }

        @Override
        public void pause() {
            log("pause");
        }

        @Override
        public void resume() {
            log("resume");
        }

        @Override
        public void dispose() {
            log("dispose");
        }
    }
}
