/*
 * Renders each screen across combinations of the static state that drives its drawing, so a state
 * that reaches unloaded art or an out-of-range index throws and fails the test. A new Host at the
 * menu is built before each test, and every render goes through renderWithFades, which repeats it
 * under all five transition states. Tests set static fields on GameState, GameServices,
 * TransitionController and BattleTimer directly, then put the values they changed back to defaults
 * at the end, so later tests start from the same values.
 */
package fenneren.one.dungeon.wizard;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Every screen renders each of its states with the art GameAssets loads: a region that is not
 * loaded fails on its null, an index past an array's end fails on its bounds.
 */
@RunWith(RobolectricTestRunner.class)
public class RenderTest {
    /**
     * Replaced before every test; host.main is the app object each screen is built on and set
     * into.
     */
    private Host host;

    @Before
    public void loadEverything() {
        host = Host.atMenu();
    }

    /** Renders the screen once in each transition state, the fades and holds included. */
    private void renderWithFades(fenneren.framework.Screen screen) {
        // States 0 through 4 inclusive, each with stateTimer 0.1 so the frame lands partway into
        // that state rather than at its start.
        for (int state = 0; state <= 4; state++) {
            TransitionController.state = state;
            TransitionController.stateTimer = 0.1f;
            screen.render(0.016f);
        }
        // Put back to 0 so the next screen or test does not start inside a transition.
        TransitionController.state = 0;
    }

    @Test
    public void menuRendersBothPagesTheDialogAndEachSignInState() {
        // The cast fails unless Host.atMenu leaves a WizardMenuScreen as the current screen.
        WizardMenuScreen menu = (WizardMenuScreen) host.screen();
        for (int signIn = 0; signIn <= 2; signIn++) {
            GameServices.signInState = signIn;
            // The four pages cover each altMode and subMenuOpen pair, with hints on only while the
            // dialog is shut: page 0 is (false, false, on), 1 is (true, false, on), 2 is (false,
            // true, off), 3 is (true, true, off). With three sign-in states that makes 12 passes
            // of 5 renders.
            for (int page = 0; page < 4; page++) {
                menu.altMode = page % 2 == 1;
                menu.subMenuOpen = page >= 2;
                GameState.hintsEnabled = page < 2;
                renderWithFades(menu);
            }
        }
        GameServices.signInState = 0;
        GameState.hintsEnabled = true;
    }

    @Test
    public void ratingPromptRendersBothStepsForEveryCount() {
        SlotSelectScreen prompt = new SlotSelectScreen(host.main);
        host.main.setScreen(prompt);
        // Counts 1 to 5 go into selectedIndex, each rendered with selecting on and then off.
        for (int count = 1; count <= 5; count++) {
            prompt.selectedIndex = count;
            prompt.selecting = true;
            renderWithFades(prompt);
            prompt.selecting = false;
            renderWithFades(prompt);
        }
    }

    @Test
    public void spellBookRendersTheGridEveryDetailPanelAndTheSlotPicker() {
        BattleScreen book = new BattleScreen(host.main, true);
        host.main.setScreen(book);
        GameState.coins = 0;
        // The whole grid, detail and picker sweep runs once at stage 0 and again at stage 30, with
        // coins held at 0.
        for (int stage : new int[] {0, 30}) {
            GameState.stage = stage;
            for (int tab = 0; tab < 4; tab++) {
                book.selectedTab = tab;
                book.state = 0;
                renderWithFades(book);
                // Tab t covers entries 8t to 8t + 7, so tab 2 shows entries 16 to 23 and the four
                // tabs need at least 32 entries in SpellBook.entries; fading alternates with the
                // entry's parity.
                for (int entry = tab * 8; entry < tab * 8 + 8; entry++) {
                    SpellBook.selected = SpellBook.entries[entry];
                    book.selectedSlot = entry;
                    book.state = 1;
                    book.fadeTimer = 0.05f;
                    book.fading = entry % 2 == 0;
                    renderWithFades(book);
                }
            }
            book.state = 2;
            for (int first = 0; first < 8; first++) {
                // Each id is rotated through every slot: first 6 gives {6, 7, 0, 1}, wrapping
                // modulo 8.
                GameState.equippedIds = new int[] {first, (first + 1) % 8, (first + 2) % 8, (first + 3) % 8};
                renderWithFades(book);
            }
        }
        GameState.stage = 0;
        GameState.equippedIds = new int[] {3, 2, 1, 0};
    }

    @Test
    public void dungeonRendersPlayPauseGameOverEffectsAndEveryFigure() {
        // Four fresh dungeons: room on or off, each at floor 0 and 5, with turns following floor;
        // a room sets phase 1 and the flag, otherwise phase 0 with the flag off.
        for (boolean room : new boolean[] {true, false}) {
            for (int floor : new int[] {0, 5}) {
                GameState.floor = floor;
                GameState.turns = floor;
                BattleTimer.phase = room ? 1 : 0;
                BattleTimer.flagActive = room;
                DungeonScreen dungeon = new DungeonScreen(host.main, false, false);
                host.main.setScreen(dungeon);
                renderDungeon(dungeon);
            }
        }
    }

    /**
     * Fills the battle with every figure, projectile, spawner and effect, then renders 8 looks by
     * 4 poses by 5 positions by 3 UI states, 480 frames, before a last pass through the fades.
     */
    private void renderDungeon(DungeonScreen dungeon) {
        BattleController battle = dungeon.battle;
        Creature[] creatures = battle.enemies;
        // Twelve creatures come from enemies[type * 4 + state]; x is offset by 100 * (state - 2),
        // so state 0 is 200 left of the player and state 3 is 100 right. skillId wraps at 8, e.g.
        // type 2, state 3 gives 11 % 8 = 3, and only type 1 in state 0 is pending a kill.
        for (int type = 0; type < 3; type++) {
            for (int state = 0; state < 4; state++) {
                Creature creature = creatures[type * 4 + state].spawn(
                        battle.player.position.x + 100 * (state - 2), 144, battle.player, type);
                creature.state = state;
                creature.pendingKill = state == 0 && type == 1;
                creature.skillId = (type * 4 + state) % 8;
                creature.stateTime = 0.3f;
            }
        }
        // Two projectiles 300 either side of the player, given opposite third arguments.
        battle.projectiles[0].initialize(battle.player.position.x + 300, 10, 1, 0);
        battle.projectiles[1].initialize(battle.player.position.x - 300, 10, -1, 1);
        battle.spawners[0].start(battle.player.position.x);
        // Every effect flag is on and every timer at 0.1, so all effects draw in the same frames.
        battle.shakeActive = battle.flashActive = battle.pulseActive = battle.holdActive = true;
        battle.flashTimer = battle.pulseTimer = battle.holdTimer = battle.shakeTimer = 0.1f;
        battle.delayActive = true;
        battle.delayAmount = 40;
        GameState.experience = 3000;
        GameState.spent = 3000;
        for (int look = 0; look < 8; look++) {
            GameState.spellIndex = look;
            GameState.primaryLevel = look;
            GameState.secondaryLevel = look;
            GameState.equippedIds = new int[] {look, (look + 1) % 8, (look + 2) % 8, (look + 3) % 8};
            GameState.stage = look * 3;
            GameState.mana = look * 50;
            battle.currentAction = look;
            for (int pose = 0; pose < 4; pose++) {
                battle.player.state = pose;
                battle.player.stateTime = 0.5f;
                battle.player.direction = pose % 2 == 0 ? 1 : -1;
                // The three fixed x values plus both BattleTimer targets; the array is rebuilt on
                // each pose pass.
                for (int x : new int[] {148, 360, 572, BattleTimer.getPrimaryTarget(), BattleTimer.getSecondaryTarget()}) {
                    battle.player.position.x = x;
                    for (int uiState = 0; uiState < 3; uiState++) {
                        dungeon.state = uiState;
                        // The menu is open only for look 1, sign-in state cycles with look % 3,
                        // and hints are on for even poses.
                        dungeon.menuOpen = look == 1;
                        GameServices.signInState = look % 3;
                        GameState.hintsEnabled = pose % 2 == 0;
                        dungeon.render(0.016f);
                    }
                }
            }
        }
        // Back to UI state 0 so the fades draw over the playing view.
        dungeon.state = 0;
        renderWithFades(dungeon);
        GameState.stage = 0;
        GameState.experience = 0;
        GameState.spent = 0;
        GameState.spellIndex = 0;
        GameState.primaryLevel = 0;
        GameState.secondaryLevel = 0;
        GameState.equippedIds = new int[] {3, 2, 1, 0};
        GameServices.signInState = 0;
        GameState.hintsEnabled = true;
    }
}
