/*
 * Checks how Main handles progress: the rating prompt reached from the slot screen, when the save
 * file is written, and how a launch restores it. The tests set GameState's static fields directly,
 * drive the screens with Host taps and frames, and read ".save" back line by line. snapshot
 * flattens the saved fields into one string, so a whole round trip is compared in a single assert.
 */
package fenneren.one.dungeon.wizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class ProgressTest {

    @Test
    public void theFirstTransitionFromFloorFourAsksForARatingAndAHighOneOpensTheStorePage() {
        Host host = Host.atMenu();
        // The statics may still hold values from earlier tests, so each one this path reads is set
        // here.
        Scroller.descending = false;
        Scroller.ascending = false;
        GameState.musicEnabled = false;
        GameState.autoSave = true;
        // musicEnabled false keeps START from opening the dialog; with floor 4 the menu settles on
        // SlotSelectScreen and autoSave ends up cleared.
        GameState.floor = 4;
        host.tap(168, 130);
        host.settle();
        assertTrue(host.screen() instanceof SlotSelectScreen);
        assertFalse(GameState.autoSave);

        // Discards the intents started so far, so only the prompt's intent is read.
        shadowOf(host.main).clearNextStartedActivities();
        host.tap(508, 232);
        host.frame(0.05f);
        // A tap at (508,232), a frame, then a tap at (360,122), with two frames for the screen to
        // act, starts an ACTION_VIEW intent on the store URI built from the package name.
        host.tap(360, 122);
        host.frames(2, 0.05f);
        Intent intent = shadowOf(host.main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=" + host.main.getPackageName(), intent.getDataString());

        // After the prompt, a tap at (360,240) leads on to DungeonScreen.
        host.tap(360, 240);
        host.settle();
        assertTrue(host.screen() instanceof DungeonScreen);
    }

    @Test
    public void aRatingBelowFourOpensNothing() {
        Host host = Host.atMenu();
        // Shows the slot screen directly, without going through floor 4.
        host.main.setScreen(new SlotSelectScreen(host.main));
        host.settle();
        shadowOf(host.main).clearNextStartedActivities();
        host.tap(508, 232);
        host.frame(0.05f);
        // This extra tap at (360,232), which the first test lacks, leaves no activity started.
        host.tap(360, 232);
        host.frame(0.05f);
        host.tap(360, 122);
        host.frames(2, 0.05f);
        assertNull(shadowOf(host.main).getNextStartedActivity());
    }

    @Test
    public void progressIsSavedByTheMenuDialogAndOnPauseOnlyWhileAutoSaveIsSet() throws IOException {
        Host host = Host.atMenu();
        Scroller.descending = false;
        Scroller.ascending = false;
        GameState.musicEnabled = true;
        GameState.hardMode = false;
        GameState.autoSave = false;
        GameState.coins = 10;
        host.tap(168, 130);
        host.frame(0.05f);
        // The dialog's confirm writes the save even while autoSave is clear; START cleared music
        // and confirm set hard mode.
        host.tap(260, 162);
        host.frame(0.05f);
        List<String> lines = readSave(host);
        assertEquals(Arrays.asList("false", "true", "false"), lines.subList(0, 3));
        assertEquals("10", lines.get(6));

        GameState.coins = 20;
        // A pause with autoSave clear leaves the file as the dialog wrote it.
        host.controller.pause();
        assertEquals("10", readSave(host).get(6));
        // Resumed first, so the next pause follows a resume as it would on a device.
        host.controller.resume();
        GameState.autoSave = true;
        host.controller.pause();
        assertEquals("20", readSave(host).get(6));
    }

    @Test
    public void aSaveIsRestoredFieldByFieldAtTheNextLaunchsFirstSurface() {
        Host first = Host.start();
        // Each field gets a distinct non-default value, so a field read into the wrong slot
        // changes the snapshot.
        setEveryField();
        String saved = snapshot();
        GameState.saveGame(first.main.getFileIO());

        GameState.musicEnabled = true;
        GameState.hardMode = false;
        GameState.autoSave = true;
        GameState.hintsEnabled = true;
        // Every saved field is overwritten, so a restore that skipped any field would show in the
        // comparison.
        GameState.totalKills = GameState.totalBossKills = GameState.coins = GameState.floor = GameState.turns = 0;
        GameState.experience = GameState.spent = GameState.stage = GameState.tier = 0;
        Arrays.fill(GameState.equippedIds, 0);
        Arrays.fill(GameState.equippedLevels, 0);
        GameState.spellIndex = GameState.primaryLevel = GameState.secondaryLevel = 0;
        GameState.primaryId = GameState.secondaryId = GameState.tertiaryId = 0;
        Arrays.fill(GameState.potionUnlocked, false);
        Arrays.fill(GameState.scrollUnlocked, false);
        Arrays.fill(GameState.ringUnlocked, false);
        // Health and mana are not in snapshot; they are set to 1 so the checks below show that
        // they were recomputed.
        GameState.maxHealth = GameState.maxMana = 1;
        GameState.health = GameState.mana = 1;
        assertNotEquals(saved, snapshot());

        // The first surface of the new Main reads the save.
        Host.start();
        assertEquals(saved, snapshot());
        // The maximums come from computeMaxHealth and computeMaxMana, and the current values are
        // filled up to them.
        assertEquals(GameState.computeMaxHealth(), GameState.maxHealth);
        assertEquals(GameState.maxHealth, GameState.health, 0f);
        assertEquals(GameState.computeMaxMana(), GameState.maxMana);
        assertEquals(GameState.maxMana, GameState.mana, 0f);
    }

    @Test
    public void withoutASaveTheLaunchLeavesEveryFieldAsItWas() {
        // This test writes no save before the launch, so there is nothing to restore.
        setEveryField();
        String before = snapshot();
        Host.start();
        assertEquals(before, snapshot());
    }

    private static void setEveryField() {
        GameState.musicEnabled = false;
        GameState.hardMode = true;
        GameState.autoSave = false;
        GameState.hintsEnabled = false;
        GameState.totalKills = 101;
        GameState.totalBossKills = 102;
        GameState.coins = 103;
        GameState.floor = 104;
        GameState.turns = 105;
        GameState.experience = 106;
        GameState.spent = 107;
        GameState.stage = 6;
        GameState.tier = 3;
        System.arraycopy(new int[]{4, 5, 6, 7}, 0, GameState.equippedIds, 0, 4);
        System.arraycopy(new int[]{12, 13, 14, 15}, 0, GameState.equippedLevels, 0, 4);
        GameState.spellIndex = 2;
        GameState.primaryId = 10;
        GameState.primaryLevel = 5;
        GameState.secondaryId = 21;
        GameState.secondaryLevel = 7;
        GameState.tertiaryId = 29;
        // The three flag arrays get different patterns, so swapping two of them would show.
        for (int i = 0; i < 8; i++) {
            GameState.potionUnlocked[i] = i % 2 == 1;
            GameState.scrollUnlocked[i] = i >= 4;
            GameState.ringUnlocked[i] = i % 3 == 2;
        }
    }

    private static String snapshot() {
        // Health, mana and their maximums are left out, and the restore test checks them on their
        // own.
        return Arrays.asList(GameState.musicEnabled, GameState.hardMode, GameState.autoSave,
                GameState.hintsEnabled, GameState.totalKills, GameState.totalBossKills, GameState.coins,
                GameState.floor, GameState.turns, GameState.experience, GameState.spent, GameState.stage,
                GameState.tier, Arrays.toString(GameState.equippedIds),
                Arrays.toString(GameState.equippedLevels), GameState.spellIndex,
                GameState.primaryId, GameState.primaryLevel, GameState.secondaryId,
                GameState.secondaryLevel, GameState.tertiaryId,
                Arrays.toString(GameState.potionUnlocked), Arrays.toString(GameState.scrollUnlocked),
                Arrays.toString(GameState.ringUnlocked)).toString();
    }

    private static List<String> readSave(Host host) throws IOException {
        try (BufferedReader in = new BufferedReader(
                new InputStreamReader(host.main.getFileIO().openInput(".save")))) {
            // Returns every line, so tests can pick fields by position.
            return in.lines().collect(Collectors.toList());
        }
    }
}
