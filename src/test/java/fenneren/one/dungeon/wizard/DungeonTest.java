/*
 * Robolectric tests that drive the wizard dungeon game through a Host, tapping and pressing view
 * coordinates and stepping frames, then asserting on the static GameState, BattleTimer and
 * TransitionController fields and on screen fields. resetState rewrites those statics before each
 * test, since static fields otherwise carry values from one test into the next, and seeds
 * GameState.random with 7 so runs repeat. Helpers open a dungeon on a chosen floor and phase,
 * spawn creatures at an offset from the player, and kill the player to reach game over.
 */
package fenneren.one.dungeon.wizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.util.Random;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DungeonTest {
    /**
     * JUnit builds a new test object per test, so each test starts with no host until it or
     * dungeon() makes one.
     */
    private Host host;

    @Before
    public void resetState() {
        GameState.musicEnabled = false;
        GameState.autoSave = false;
        GameState.hardMode = false;
        GameState.hintsEnabled = true;
        GameState.floor = 0;
        GameState.turns = 0;
        GameState.stage = 0;
        GameState.tier = 0;
        GameState.experience = 0;
        GameState.spent = 0;
        GameState.coins = 0;
        GameState.spellIndex = 0;
        GameState.primaryLevel = 0;
        GameState.secondaryLevel = 0;
        // Tests that depend on particular spells overwrite this before opening a dungeon.
        GameState.equippedIds = new int[] {3, 2, 1, 0};
        GameState.random = new Random(7);
        GameState.resetHealth();
        GameState.resetMana();
        BattleTimer.phase = 0;
        BattleTimer.pendingAdvance = false;
        TransitionController.state = 0;
        TransitionController.pendingRetry = false;
    }

    /** The menu, then a dungeon screen entered on the given floor and BattleTimer phase. */
    private DungeonScreen dungeon(int floor, int phase, boolean centre) {
        // Only the first call in a test builds the host, signs out of game services and zeroes the
        // interstitial cooldown; later calls reuse it, as the doors test does for its second
        // dungeon.
        if (host == null) {
            host = Host.atMenu();
            GameServices.helper.signOut();
            Ads.interstitialCooldown = 0;
        }
        // Floor and phase are set before the screen is built and the five 0.05 s frames run.
        GameState.floor = floor;
        BattleTimer.phase = phase;
        host.main.setScreen(new DungeonScreen(host.main, true, centre));
        host.frames(5, 0.05f);
        return (DungeonScreen) host.screen();
    }

    private Creature creature(int dx, int type) {
        Enemy player = BattleTimer.scene.player;
        // Takes the first creature in the pool that is not alive and spawns it dx units from the
        // player at height 144, aimed at the player; a full pool fails the test.
        for (Creature creature : BattleTimer.scene.enemies) {
            if (!creature.isAlive()) {
                return creature.spawn(player.position.x + dx, 144, player, type);
            }
        }
        throw new AssertionError("no free creature");
    }

    private void tap(float x, float y, int frames) {
        host.tap(x, y);
        // Each frame advances 0.02 s, so 30 frames cover 0.6 s.
        host.frames(frames, 0.02f);
    }

    private void dieAndShowGameOver(DungeonScreen screen) {
        // Health 1 is copied into the player by loadStats, then an activated creature 30 units
        // ahead strikes; up to 200 frames, 4 s, are allowed to reach state 2.
        GameState.health = 1;
        screen.battle.player.loadStats();
        creature(30, 0).activated = true;
        for (int i = 0; i < 200 && screen.state != 2; i++) {
            host.frame(0.02f);
        }
        assertFalse(screen.battle.player.isAlive());
        assertEquals(2, screen.state);
    }

    private String startedAction() {
        // Reads the action of the next activity started for a result, which is how the achievement
        // and leaderboard tiles are checked.
        return shadowOf(host.main).getNextStartedActivityForResult().intent.getAction();
    }

    @Test
    public void holdingAWalkTabWalksThePlayerThatWayUntilReleased() {
        host = Host.atMenu();
        host.tap(168, 130);
        host.settle();
        assertTrue(host.screen() instanceof DungeonScreen);
        Enemy player = BattleTimer.scene.player;
        float x = player.position.x;

        // Holding at (180, 60) must move the player right by more than 20 units in five frames,
        // and after release the position must hold still; holding at (60, 60) walks left and sets
        // direction -1.
        host.press(180, 60);
        host.frames(5, 0.02f);
        assertTrue(player.position.x > x + 20);
        host.release(180, 60);
        host.frame(0.02f);
        x = player.position.x;
        host.frames(5, 0.02f);
        assertEquals(x, player.position.x, 0f);

        host.press(60, 60);
        host.frames(5, 0.02f);
        assertTrue(player.position.x < x - 20);
        assertEquals(-1, player.direction);
        host.release(60, 60);
    }

    @Test
    public void projectileSpellHitsACreatureAndTheKillPaysLevelsUpAndRanksUp() {
        GameState.equippedIds = new int[] {1, 0, 0, 0};
        DungeonScreen screen = dungeon(0, 0, false);
        Creature target = creature(100, 0);
        // Experience and spent are set to the first table entries, so the cast raises tier to 1
        // with new regen rates and the kill raises stage to 1 with refilled 570 health.
        GameState.experience = Progression.smallXpTable[1];
        GameState.spent = Progression.largeXpTable[1];
        float mana = GameState.mana;

        tap(300, 60, 1);
        assertEquals(mana - 200, GameState.mana, 2f);
        assertEquals(1, GameState.tier);
        assertEquals(2.1f, GameState.manaRegen, 0.001f);
        assertEquals(0.15f, GameState.healthRegen, 0.001f);
        host.frames(15, 0.02f);

        assertTrue(target.isDead());
        assertEquals(20, GameState.coins);
        assertEquals(Progression.smallXpTable[1] + 17, GameState.experience);
        assertEquals(1, GameState.stage);
        assertEquals(570, GameState.maxHealth);
        assertEquals(300, GameState.maxMana);
        assertEquals(570, GameState.health, 1f);
        assertEquals(0, screen.state);
    }

    @Test
    public void aProjectileSpellCastWhileEveryProjectileFliesFiresNothing() {
        GameState.equippedIds = new int[] {1, 0, 0, 0};
        DungeonScreen screen = dungeon(0, 0, false);
        BattleController battle = screen.battle;
        // Every projectile is already in flight at height 400, so none is free for the cast and
        // each must stay exactly where initialize put it.
        for (UnitSprite projectile : battle.projectiles) {
            projectile.initialize(battle.player.position.x, 400, 1, 1);
        }

        tap(300, 60, 8);
        assertEquals(2, battle.player.subState);
        for (UnitSprite projectile : battle.projectiles) {
            assertEquals(400 + UnitStats.getHeightOffset(1), projectile.position.y, 0f);
        }
    }

    @Test
    public void repelHitsCreaturesNearThePlayerAndSweepHitsAll() {
        GameState.stage = 19;
        GameState.equippedIds = new int[] {5, 7, 0, 0};
        DungeonScreen screen = dungeon(0, 0, false);
        GameState.mana = GameState.maxMana;
        // Both creatures are type 1; the first tap must take near from 140 to 40 and leave far
        // untouched, and the second must kill both for 80 coins.
        Creature near = creature(100, 1);
        Creature far = creature(380, 1);

        tap(300, 60, 5);
        assertEquals(GameState.maxMana - 600, GameState.mana, 5f);
        assertTrue(screen.battle.flashActive);
        assertEquals(40, near.health, 0f);
        assertEquals(140, far.health, 0f);

        tap(420, 60, 5);
        assertTrue(screen.battle.shakeActive);
        assertTrue(near.isDead());
        assertTrue(far.isDead());
        assertEquals(80, GameState.coins);
    }

    @Test
    public void fireTrapBurnsAheadAndHealRaisesHealthWhileLockedOrUnaffordableSlotsDoNothing() {
        GameState.equippedIds = new int[] {2, 3, 4, 0};
        DungeonScreen screen = dungeon(0, 0, false);
        BattleController battle = screen.battle;
        Creature creature = creature(90, 1);

        GameState.mana = 500;
        // The 540 tap must leave mana and player state unchanged, the locked case; the 300 tap
        // with only 50 mana must do the same, the unaffordable case.
        tap(540, 60, 1);
        assertEquals(500, GameState.mana, 0f);
        assertEquals(0, battle.player.state);
        GameState.mana = 50;
        tap(300, 60, 1);
        assertEquals(50, GameState.mana, 2f);
        assertEquals(0, battle.player.state);

        GameState.mana = 200;
        tap(300, 60, 8);
        // The tolerance allows for mana regenerating over the eight frames; the trap must sit 90
        // units ahead, on the creature, and hurt it.
        assertEquals(100, GameState.mana, 6f);
        assertTrue(battle.spawners[0].active);
        assertEquals(battle.player.position.x + 90, battle.spawners[0].position.x, 0f);
        assertTrue(creature.health < 140);

        GameState.health = 100;
        battle.player.loadStats();
        // the health regen tick, which reloads the player's health from GameState, falls on the heal
        battle.slowTickTimer = 0.04f;
        tap(420, 60, 1);
        assertTrue(battle.delayActive);
        // Heal adds 127, taking health from 100 to 227, and its delay effect must end within 30
        // frames.
        assertEquals(127, battle.delayAmount);
        assertEquals(227, GameState.health, 0.1f);
        host.frames(30, 0.02f);
        assertFalse(battle.delayActive);
    }

    @Test
    public void creaturesSpawnAtTheViewEdgeFreezeHoldsEvenNewOnesThenTheyApproachAndHit() {
        GameState.stage = 4;
        GameState.equippedIds = new int[] {4, 0, 0, 0};
        DungeonScreen screen = dungeon(0, 2, false);
        BattleController battle = screen.battle;
        assertFalse(BattleTimer.flagActive);
        host.frames(2, 0.02f);
        int alive = 0;
        for (Creature creature : battle.enemies) {
            if (creature.isAlive()) {
                alive++;
                // With stage 4 and phase 2, every creature alive after two frames stands 424 units
                // ahead of the player, and their count equals BattleTimer.getRewardLow().
                assertEquals(battle.player.position.x + 424, creature.position.x, 0f);
            }
        }
        assertEquals(BattleTimer.getRewardLow(), alive);

        GameState.mana = GameState.maxMana;
        tap(300, 60, 10);
        assertTrue(battle.freezeActive);
        int spawned = battle.spawnCount;
        host.frames(60, 0.02f);
        // Spawning continues under freeze, but every living creature, new ones included, must be
        // pendingKill until the freeze ends within 120 more frames.
        assertTrue(battle.spawnCount > spawned);
        for (Creature creature : battle.enemies) {
            assertTrue(!creature.isAlive() || creature.pendingKill);
        }
        host.frames(120, 0.02f);
        assertFalse(battle.freezeActive);
        for (Creature creature : battle.enemies) {
            assertFalse(creature.isAlive() && creature.pendingKill);
        }
        // Up to 1000 frames, 20 s, for a creature to reach and hurt the player.
        for (int i = 0; i < 1000 && GameState.health >= GameState.maxHealth; i++) {
            host.frame(0.02f);
        }
        assertTrue(GameState.health < GameState.maxHealth);
    }

    @Test
    public void doorsLeadToTheLongLevelTheNextAndThePreviousFloorButNotBelowFloorZero() {
        DungeonScreen screen = dungeon(2, 1, false);
        assertTrue(BattleTimer.flagActive);
        // This door must open a new screen with the flag off while the floor stays 2.
        tap(572, 348, 30);
        assertNotSame(screen, host.screen());
        assertFalse(BattleTimer.flagActive);
        assertEquals(2, GameState.floor);

        BattleTimer.scene.player.position.x = BattleTimer.getSecondaryTarget();
        // GameObject moves its bounds only on updateBounds, so the door tap needs them to follow
        // the new x.
        BattleTimer.scene.player.updateBounds();
        // This door must advance to floor 3, count 3 turns and place the player at x 148; the door
        // at 148 then returns to floor 2 at the secondary target.
        tap(360, 348, 30);
        assertTrue(BattleTimer.flagActive);
        assertEquals(3, GameState.floor);
        assertEquals(3, GameState.turns);
        assertEquals(148, BattleTimer.scene.player.position.x, 0f);

        tap(148, 348, 30);
        assertFalse(BattleTimer.flagActive);
        assertEquals(2, GameState.floor);
        assertEquals(BattleTimer.getSecondaryTarget(), BattleTimer.scene.player.position.x, 0f);

        screen = dungeon(0, 0, false);
        // On floor 0 the same door must keep the current screen and floor.
        tap(148, 348, 30);
        assertSame(screen, host.screen());
        assertEquals(0, GameState.floor);
    }

    @Test
    public void deathEndsInTheGameOverPanelWhoseTilesWork() {
        DungeonScreen screen = dungeon(0, 0, false);
        // The save file is deleted first, so its existence afterwards shows that dying wrote it.
        host.main.deleteFile(".save");
        dieAndShowGameOver(screen);
        assertTrue(new File(host.main.getFilesDir(), ".save").exists());

        // Connecting lets the achievement and leaderboard tiles start their activities.
        GameServices.connect();
        tap(296, 130, 2);
        assertEquals("com.google.android.gms.games.SHOW_ACHIEVEMENTS", startedAction());
        tap(424, 130, 2);
        assertEquals("com.google.android.gms.games.SHOW_LEADERBOARDS", startedAction());

        // Retry at (168, 130) must give a fresh live screen with full health; the tile at (552,
        // 130) after a second death returns to the menu.
        tap(168, 130, 30);
        DungeonScreen retried = (DungeonScreen) host.screen();
        assertNotSame(screen, retried);
        assertEquals(0, retried.state);
        assertTrue(retried.battle.player.isAlive());
        assertEquals(GameState.maxHealth, GameState.health, 1f);

        dieAndShowGameOver(retried);
        tap(552, 130, 30);
        assertTrue(host.screen() instanceof WizardMenuScreen);
    }

    @Test
    public void pausingSavesAndThePauseMenuTilesResumeToggleSoundShowBoardsLeaveAndQuit() {
        DungeonScreen screen = dungeon(0, 2, false);
        host.main.deleteFile(".save");
        host.press(180, 60);
        host.frame(0.02f);
        // Pausing while the walk is held must save and enter state 1; the release arrives during
        // the pause, so after resuming the player must stand still.
        host.controller.pause();
        host.release(180, 60);
        assertEquals(1, screen.state);
        assertTrue(new File(host.main.getFilesDir(), ".save").exists());
        host.controller.resume();
        tap(212, 314, 1);
        assertEquals(0, screen.state);
        float x = screen.battle.player.position.x;
        host.frames(5, 0.02f);
        assertEquals(x, screen.battle.player.position.x, 0f);

        // The button at (680, 400) opens the pause menu; the tile at (508, 314) must clear
        // GameState.hintsEnabled.
        tap(680, 400, 1);
        assertEquals(1, screen.state);
        tap(508, 314, 1);
        assertFalse(GameState.hintsEnabled);
        GameServices.connect();
        tap(360, 166, 2);
        assertEquals("com.google.android.gms.games.SHOW_LEADERBOARDS", startedAction());

        // Leaving from phase 2 must open a new screen with the flag set; the tile at (508, 166)
        // finally returns to the menu.
        tap(360, 314, 60);
        screen = (DungeonScreen) host.screen();
        assertTrue(BattleTimer.flagActive);
        assertEquals(0, screen.state);
        tap(680, 400, 1);
        tap(360, 314, 1);
        assertEquals(0, screen.state);
        tap(680, 400, 1);
        tap(508, 166, 30);
        assertTrue(host.screen() instanceof WizardMenuScreen);
    }

    @Test
    public void creatureStatsGrowWithFloorAndTypeAndHitsKnockBackUntilDeath() {
        Enemy target = new Enemy();
        GameState.floor = 5;
        // On floor 5 a type 2 creature spawned at 500 must have these stats, stand at height 240
        // rather than 144, and face -1.
        Creature boss = new Creature().spawn(500, 144, target, 2);
        assertEquals(2800, boss.maxHealth);
        assertEquals(80, boss.damage);
        assertEquals(500, boss.getReward());
        assertEquals(440, boss.getExperience());
        assertEquals(140, boss.speed);
        assertEquals(240, boss.position.y, 0f);
        assertEquals(-1, boss.direction);
        GameState.floor = 90;
        Creature walker = new Creature().spawn(100, 144, target, 1);
        assertEquals(2660, walker.maxHealth);
        assertEquals(265, walker.speed);

        // A non-lethal hit with direction 1 must knock the walker 5 units in three 0.05 s steps; a
        // hit whose last argument is 0 must not move it.
        assertFalse(walker.takeDamage(100, 1));
        walker.updateState(0.05f);
        walker.updateState(0.05f);
        walker.updateState(0.05f);
        assertEquals(105, walker.position.x, 0.01f);
        assertFalse(walker.takeDamage(10, -1, 0));
        walker.updateState(0.05f);
        assertEquals(105, walker.position.x, 0.01f);
        // A 5000 hit must kill, clamp health to 0 and, after 5 s of updates, leave state 4.
        assertTrue(walker.takeDamage(5000, 1));
        assertTrue(walker.isDead());
        assertEquals(0, walker.health, 0f);
        walker.updateState(5f);
        assertEquals(4, walker.state);
    }
}
