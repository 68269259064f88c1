/*
 * Checks the spell book screen (a BattleScreen): the room's centre door leads to it and its back
 * button leads back, items are bought with coins and then equipped, and a known spell is put into
 * a chosen slot. atSpellBook opens the screen from the menu and swaps four GameAssets sounds for
 * recorders that append a name to played, so last() tells which sound the latest touch made. Each
 * touch is a tap followed by one 0.05 s frame, so the screen has handled it before the asserts
 * read GameState, UnitStats and the screen's state.
 */
package fenneren.one.dungeon.wizard;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import fenneren.framework.Sound;

@RunWith(RobolectricTestRunner.class)
public class SpellBookTest {
    /**
     * JUnit builds a new instance for each test, so each test starts with an empty list.
     */
    private final List<String> played = new ArrayList<>();

    @Test
    public void theRoomsCentreDoorOpensTheSpellBookAndItsBackButtonLeadsBackToTheDungeon() {
        Host host = Host.atMenu();
        GameState.autoSave = false;
        GameState.floor = 2;
        BattleTimer.phase = 0;
        BattleTimer.pendingAdvance = false;
        TransitionController.pendingRetry = false;
        host.main.setScreen(new DungeonScreen(host.main, true, true));
        host.settle();
        assertTrue(BattleTimer.flagActive);
        // The player starts at x 360, under the door the next tap hits, and is back at 360 after
        // returning.
        assertEquals(360f, BattleTimer.scene.player.position.x, 0f);

        host.tap(360, 348);
        host.settle();
        assertTrue(host.screen() instanceof BattleScreen);

        host.tap(92, 440);
        host.settle();
        assertTrue(host.screen() instanceof DungeonScreen);
        assertEquals(360f, BattleTimer.scene.player.position.x, 0f);
    }

    @Test
    public void potionsScrollsAndRingsAreBoughtWhenAffordableThenEquipped() {
        Host host = atSpellBook();
        BattleScreen screen = (BattleScreen) host.screen();
        GameServices.connect();
        // Indexed by tier; index 0 is unused, and tier 1 costs 2000 while tiers 2 and 3 cost 1000.
        int[] costs = {0, 2000, 1000, 1000};
        for (int tier = 1; tier <= 3; tier++) {
            boolean[] unlocked = tier == 1 ? GameState.potionUnlocked
                    : tier == 2 ? GameState.scrollUnlocked : GameState.ringUnlocked;
            unlocked[1] = false;
            // The tab for tier t sits at x 117 + 162t (279, 441, 603); the entry tap then opens
            // its detail view, state 1.
            touch(host, 117 + 162 * tier, 360);
            touch(host, 291, 241);
            assertEquals(1, screen.state);

            // One coin short: the error sound plays and coins, the unlock flag and sessionKills
            // all stay as they were.
            GameState.coins = costs[tier] - 1;
            BattleTimer.scene.sessionKills = 3;
            touch(host, 360, 130);
            assertEquals("error", last());
            assertEquals(costs[tier] - 1, GameState.coins);
            assertFalse(unlocked[1]);
            assertEquals(3, BattleTimer.scene.sessionKills);

            // Buying leaves 5 coins and resets sessionKills to 0.
            GameState.coins = costs[tier] + 5;
            touch(host, 360, 130);
            assertEquals("unlock", last());
            assertEquals(5, GameState.coins);
            assertTrue(unlocked[1]);
            assertEquals(0, BattleTimer.scene.sessionKills);

            // Equipping must replace the UnitStats.damages array, and a second press on the
            // equipped item plays the error sound.
            int[] caps = UnitStats.damages;
            touch(host, 360, 130);
            assertEquals("equip", last());
            assertNotSame(caps, UnitStats.damages);

            touch(host, 360, 130);
            assertEquals("error", last());
            touch(host, 156, 376);
            assertEquals(0, screen.state);
        }
        // atSpellBook starts the ids at 8, 16 and 24 and both levels and spellIndex at 0, so each
        // purchase leaves them one higher.
        assertEquals(9, GameState.primaryId);
        assertEquals(1, GameState.spellIndex);
        assertEquals(17, GameState.secondaryId);
        assertEquals(1, GameState.primaryLevel);
        assertEquals(25, GameState.tertiaryId);
        assertEquals(1, GameState.secondaryLevel);
        assertEquals(5, GameState.coins);
    }

    @Test
    public void aKnownSpellGoesIntoTheChosenSlotSwappingWithTheSlotThatHeldIt() {
        Host host = atSpellBook();
        BattleScreen screen = (BattleScreen) host.screen();
        GameState.stage = 0;
        GameState.equippedIds = new int[]{3, 2, 1, 0};
        GameState.equippedLevels = new int[]{3, 2, 1, 0};

        // At stage 0 this grid tap does nothing and plays no sound.
        touch(host, 153, 103);
        assertEquals(0, screen.state);
        assertTrue(played.isEmpty());

        touch(host, 429, 241);
        touch(host, 360, 50);
        assertEquals(2, screen.state);
        // Spell 2 goes into slot 0 and the spell 3 that held it moves to slot 1 where 2 was;
        // levels swap the same way, and tapping the same slot again changes nothing.
        touch(host, 302, 68);
        assertArrayEquals(new int[]{2, 3, 1, 0}, GameState.equippedIds);
        assertArrayEquals(new int[]{2, 3, 1, 0}, GameState.equippedLevels);
        touch(host, 302, 68);
        assertArrayEquals(new int[]{2, 3, 1, 0}, GameState.equippedIds);

        touch(host, 92, 440);
        assertEquals(1, screen.state);
        touch(host, 156, 376);
        // At stage 4 the same grid tap opens an entry, and slot 3 at x 650 takes spell 4 in place
        // of 0, with no swap since 4 was not equipped.
        GameState.stage = 4;
        touch(host, 153, 103);
        touch(host, 360, 50);
        touch(host, 650, 68);
        assertArrayEquals(new int[]{2, 3, 1, 4}, GameState.equippedIds);
        assertArrayEquals(new int[]{2, 3, 1, 4}, GameState.equippedLevels);
    }

    private Host atSpellBook() {
        Host host = Host.atMenu();
        GameState.hintsEnabled = true;
        GameState.primaryId = 8;
        GameState.secondaryId = 16;
        GameState.tertiaryId = 24;
        GameState.spellIndex = 0;
        GameState.primaryLevel = 0;
        GameState.secondaryLevel = 0;
        host.main.setScreen(new BattleScreen(host.main, true));
        host.settle();
        // Swapped in after settle, so sounds played while the screen was loading are not recorded.
        GameAssets.errorSound = recorder("error");
        GameAssets.doorUnlockSound = recorder("unlock");
        GameAssets.crocSound = recorder("equip");
        GameAssets.keyPressSound = recorder("key");
        return host;
    }

    private Sound recorder(String name) {
        return new Sound(null, 0) {
            @Override
            public void play(float volume) {
                played.add(name);
            }
        };
    }

    private String last() {
        // Throws if nothing has been played yet.
        return played.get(played.size() - 1);
    }

    private static void touch(Host host, float x, float y) {
        host.tap(x, y);
        host.frame(0.05f);
    }
}
