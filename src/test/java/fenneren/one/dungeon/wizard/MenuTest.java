/*
 * Drives WizardMenuScreen with taps on its page tiles and its dialog, then checks the GameState
 * flags, the save file, the Scroller and the TransitionController state that the taps change. Each
 * test starts from a settled menu with known static values, and tapAndStep gives the screen frames
 * to read each tap.
 */
package fenneren.one.dungeon.wizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    // Centres of the four page tiles and the two dialog buttons, in world coordinates.
    static final float ROW = 130, START = 168, SOUND = 296, ARROW = 424, EXIT = 552;
    static final float DIALOG = 162, CONFIRM = 260, CANCEL = 460;

    Host host;
    WizardMenuScreen menu;

    @Before
    public void openMenu() {
        // GameState and Scroller hold static fields that keep their values across tests, so each
        // field the menu reads is set before Main is built.
        GameState.musicEnabled = true;
        GameState.hardMode = false;
        GameState.autoSave = false;
        GameState.floor = 0;
        GameState.hintsEnabled = true;
        Scroller.descending = false;
        Scroller.ascending = false;
        host = Host.atMenu();
        // The extra frames let any transition into the menu finish before the screen is cast.
        host.settle();
        menu = (WizardMenuScreen) host.screen();
    }

    /** Taps, then draws the frame that reads the tap and one more idle frame. */
    void tapAndStep(float x, float y) {
        host.tap(x, y);
        host.frame(0.02f);
        host.frame(0.02f);
    }

    String savedHardMode() throws IOException {
        try (BufferedReader in = new BufferedReader(
                new InputStreamReader(host.main.getFileIO().openInput(".save")))) {
            // The first line is skipped, and the second holds hardMode as "true" or "false".
            in.readLine();
            return in.readLine();
        }
    }

    @Test
    public void firstStartOffersSignInWhoseChoiceIsSavedThenStartFadesIntoTheDungeon()
            throws IOException {
        // While musicEnabled is set, START opens the dialog and clears musicEnabled.
        tapAndStep(START, ROW);
        assertTrue(menu.subMenuOpen);
        assertFalse(GameState.musicEnabled);
        // With the dialog open, a second START starts no transition, so the state stays 0.
        tapAndStep(START, ROW);
        assertEquals(0, TransitionController.state);

        tapAndStep(CONFIRM, DIALOG);
        assertFalse(menu.subMenuOpen);
        assertTrue(GameState.hardMode);
        assertEquals("true", savedHardMode());

        // Setting musicEnabled again makes START reopen the dialog.
        GameState.musicEnabled = true;
        tapAndStep(START, ROW);
        assertTrue(menu.subMenuOpen);
        tapAndStep(CANCEL, DIALOG);
        assertFalse(menu.subMenuOpen);
        assertFalse(GameState.hardMode);
        assertEquals("false", savedHardMode());

        // With musicEnabled clear, START begins the transition: state 2 after one frame, then 4
        // after 0.25 s more while the menu still shows, and the next frame shows DungeonScreen.
        host.tap(START, ROW);
        host.frame(0.02f);
        assertEquals(2, TransitionController.state);
        host.frame(0.25f);
        assertEquals(4, TransitionController.state);
        assertSame(menu, host.screen());
        host.frame(0.02f);
        assertTrue(host.screen() instanceof DungeonScreen);
    }

    @Test
    public void soundTileTogglesSounds() {
        tapAndStep(SOUND, ROW);
        assertFalse(GameState.hintsEnabled);
        tapAndStep(SOUND, ROW);
        assertTrue(GameState.hintsEnabled);
    }

    @Test
    public void arrowTileScrollsToThePageTwoAndItsBackArrowScrollsBack() {
        tapAndStep(ARROW, ROW);
        // The scroll runs over several frames, and altMode flips only once it ends.
        assertTrue(Scroller.isScrolling());
        assertFalse(menu.altMode);
        host.settle();
        assertTrue(menu.altMode);
        assertFalse(Scroller.isScrolling());

        // On the second page, the START position holds the back arrow.
        tapAndStep(START, ROW);
        assertTrue(Scroller.isScrolling());
        host.settle();
        assertFalse(menu.altMode);
    }

    @Test
    public void exitTileFinishesTheActivity() {
        tapAndStep(EXIT, ROW);
        assertTrue(host.main.isFinishing());
    }
}
