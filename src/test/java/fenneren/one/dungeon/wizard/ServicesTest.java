/*
 * Drives the app by taps and frames through Host to check when interstitials show and which
 * network shows them, and how Play-games sign-in works from the menu's second page and from the
 * dungeon. inLongLevel and leave set the static fields that decide the level layout before the
 * navigation that reads them. tileShows swaps in a GL that reads the vertex data of each draw, and
 * puts Host.GL back afterwards. The tests read Ads, GameServices and TransitionController fields
 * directly to see ad, sign-in and transition state, and read back the save file through
 * savedHardMode.
 */
package fenneren.one.dungeon.wizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.Buffer;
import java.nio.FloatBuffer;

import fenneren.framework.Screen;
import fenneren.framework.graphics.TextureRegion;
import standin.gl.NoOpGL10;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

    /** From the menu's start tile into a long level (BattleTimer phase 2 lays one out), signed out. */
    private static Host inLongLevel() {
        // Set before Host.atMenu, so the menu and the level it opens are built with music off,
        // hard mode off, no auto-save and floor 1.
        GameState.musicEnabled = false;
        GameState.hardMode = false;
        GameState.autoSave = false;
        GameState.floor = 1;
        BattleTimer.phase = 2;
        Host host = Host.atMenu();
        // Disconnects after the host is built, so each test starts signed out.
        GameServices.disconnect();
        host.tap(168, 130);
        host.settle();
        return host;
    }

    /** Taps the door the player starts at; the fade ends in state 3 (ad shown) or 4. */
    private static void leave(Host host) {
        // A short first frame starts the fade. Phase is set back to 2 before the longer frame, so
        // the screen built next is laid out as a long level again.
        host.tap(360, 348);
        host.frame(0.05f);
        BattleTimer.phase = 2;
        host.frame(0.25f);
    }

    private static void toSecondPage(Host host) {
        host.tap(424, 130);
        host.settle();
    }

    private static boolean savedHardMode(Host host) {
        // Flipping the flag first means the result is the saved value only when loadGame sets it;
        // GameState.hardMode is left at what loadGame produced.
        GameState.hardMode = !GameState.hardMode;
        GameState.loadGame(host.main.getFileIO());
        return GameState.hardMode;
    }

    /** Draws one frame and tells whether the page-2 sign-in tile (left edge x 504) shows region. */
    private static boolean tileShows(Host host, TextureRegion region) {
        // A one-element array, because the anonymous GL can only write to an effectively final
        // local.
        boolean[] seen = new boolean[1];
        host.main.getGLGraphics().setGL(new NoOpGL10() {
            FloatBuffer vertices;

            @Override
            public void glVertexPointer(int size, int type, int stride, Buffer pointer) {
                // A duplicate shares the floats but has its own position, and is read later by
                // absolute index when the draw call arrives.
                vertices = ((FloatBuffer) pointer).duplicate();
            }

            @Override
            public void glDrawElements(int mode, int count, int type, Buffer indices) {
                // Each quad is 6 indices and 4 vertices of 4 floats (x, y, u, v), so count 12
                // means 2 quads starting at floats 0 and 16. The first vertex of a quad must have
                // x 504, u equal to region.u1 and v equal to region.v2, compared exactly.
                for (int i = 0; i < count / 6 * 16; i += 16) {
                    seen[0] |= vertices.get(i) == 504 && vertices.get(i + 2) == region.u1
                            && vertices.get(i + 3) == region.v2;
                }
            }
        });
        host.frame(0.05f);
        // Restores the normal GL so later frames draw as usual.
        host.main.getGLGraphics().setGL(Host.GL);
        return seen[0];
    }

    @Test
    public void leavingALongLevelAfterAMinuteOfPlayShowsAnAdAndHoldsBeforeTheNextScreen() {
        Host host = inLongLevel();
        // 59 plus 30 frames of 0.05 s comes to 60.5, past the one-minute mark.
        Ads.interstitialCooldown = 59;
        host.frames(30, 0.05f);
        assertTrue(Ads.interstitialCooldown >= 60);
        Screen level = host.screen();

        leave(host);

        // State 3 holds while the ad shows; it is still 3 after 1.2 s, reaches 4 after another 0.4
        // s, and the new DungeonScreen only replaces the level on the frame after that.
        assertEquals(3, TransitionController.state);
        assertTrue(Ads.adPending);
        assertTrue(Ads.chartboostReady);
        assertEquals(0, Ads.interstitialCooldown, 0);
        host.frame(1.2f);
        assertEquals(3, TransitionController.state);
        host.frame(0.4f);
        assertEquals(4, TransitionController.state);
        assertSame(level, host.screen());
        host.frame(0.05f);
        assertTrue(host.screen() instanceof DungeonScreen);
        assertNotSame(level, host.screen());
    }

    @Test
    public void interstitialsWaitAMinuteAlternateChartboostAdmobChartboostAndWithNoneReadyTheGameGoesStraightOn() {
        Host host = inLongLevel();
        // 0 plus 20 frames is 1 s, far below a minute, so leaving goes straight to state 4 with no
        // ad.
        Ads.interstitialCooldown = 0;
        host.frames(20, 0.05f);
        leave(host);
        assertEquals(4, TransitionController.state);
        assertFalse(Ads.adPending);
        host.settle();

        // Three leaves at cooldown 60 expect adPending true, false, true, and each ad resets the
        // cooldown to 0.
        for (boolean chartboost : new boolean[] {true, false, true}) {
            Ads.interstitialCooldown = 60;
            leave(host);
            assertEquals(3, TransitionController.state);
            assertEquals(chartboost, Ads.adPending);
            assertTrue(Ads.chartboostReady);
            assertEquals(0, Ads.interstitialCooldown, 0);
            host.settle();
        }

        // With neither network ready, leaving stays in state 4, leaves the cooldown at 60, and the
        // cooldown keeps counting past 60 once the new level is in state 0.
        Ads.interstitialCooldown = 60;
        Ads.chartboostReady = false;
        Ads.admobReady = false;
        Screen level = host.screen();
        leave(host);
        assertEquals(4, TransitionController.state);
        assertEquals(60, Ads.interstitialCooldown, 0);
        host.settle();
        assertNotSame(level, host.screen());
        assertEquals(0, TransitionController.state);
        assertEquals(0, ((DungeonScreen) host.screen()).state);
        assertTrue(Ads.interstitialCooldown > 60);
    }

    @Test
    public void theMenusSecondPageSignsInAndOutAndItsTileAndStateFollow() {
        GameState.hardMode = false;
        Host host = Host.atMenu();
        GameServices.disconnect();
        toSecondPage(host);
        // Signed out, the state is 0 and the tile at x 504 draws tileIconJ; signed in, the state
        // is 2 and it draws tileIconK.
        assertEquals(0, GameServices.signInState);
        assertTrue(tileShows(host, GameAssets.tileIconJ));

        // The save is checked one frame after the tap, and the client reports signed in only after
        // a second frame.
        host.tap(552, 130);
        host.frame(0.05f);
        assertTrue(savedHardMode(host));
        host.frame(0.05f);
        assertTrue(GameServices.isSignedIn());
        host.settle();
        assertEquals(2, GameServices.signInState);
        assertTrue(tileShows(host, GameAssets.tileIconK));

        host.tap(552, 130);
        host.settle();
        assertFalse(GameServices.isSignedIn());
        assertFalse(savedHardMode(host));
        assertEquals(0, GameServices.signInState);
        assertTrue(tileShows(host, GameAssets.tileIconJ));
    }

    @Test
    public void theMenuOpensTheDialogSignedOutAndSubmitsThenOpensAchievementsAndLeaderboardsSignedIn() {
        GameState.hardMode = false;
        Host host = Host.atMenu();
        GameServices.disconnect();
        toSecondPage(host);
        WizardMenuScreen menu = (WizardMenuScreen) host.screen();

        // Signed out, this tap opens the dialog and starts no activity.
        host.tap(424, 130);
        host.frames(2, 0.05f);
        assertTrue(menu.subMenuOpen);
        assertNull(shadowOf(host.main).getNextStartedActivityForResult());

        host.tap(260, 162);
        host.frames(2, 0.05f);
        assertTrue(GameServices.isSignedIn());
        // sessionKills is set to 5 so the check after the achievements tap shows that opening
        // achievements resets it to 0.
        BattleTimer.scene.sessionKills = 5;
        host.tap(296, 130);
        host.frames(2, 0.05f);
        assertEquals(GameServices.REQUEST_ACHIEVEMENTS,
                shadowOf(host.main).getNextStartedActivityForResult().requestCode);
        assertEquals(0, BattleTimer.scene.sessionKills);
        host.tap(424, 130);
        host.frames(2, 0.05f);
        assertEquals(GameServices.REQUEST_LEADERBOARDS,
                shadowOf(host.main).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void theDungeonsAchievementsTapSignedOutOpensTheDialogWhoseConfirmSavesAndSignsIn() {
        Host host = inLongLevel();
        DungeonScreen level = (DungeonScreen) host.screen();
        // The tap at 680, 400 moves the dungeon to state 1, where 212, 166 is the achievements
        // button.
        host.tap(680, 400);
        host.frame(0.05f);
        assertEquals(1, level.state);

        host.tap(212, 166);
        host.frames(2, 0.05f);
        assertTrue(level.menuOpen);
        assertNull(shadowOf(host.main).getNextStartedActivityForResult());

        // Confirming closes the dialog and saves; sign-in lands one frame later, and signInState
        // reaches 2 within the next 25 frames.
        host.tap(260, 162);
        host.frame(0.05f);
        assertFalse(level.menuOpen);
        assertTrue(savedHardMode(host));
        assertFalse(GameServices.isSignedIn());
        host.frame(0.05f);
        assertTrue(GameServices.isSignedIn());
        host.frames(25, 0.05f);
        assertEquals(2, GameServices.signInState);

        host.tap(212, 166);
        host.frames(2, 0.05f);
        assertEquals(GameServices.REQUEST_ACHIEVEMENTS,
                shadowOf(host.main).getNextStartedActivityForResult().requestCode);
    }
}
