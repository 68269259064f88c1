/*
 * Holds the wizard game's saved and in-battle state as static fields shared across the program,
 * along with the formulas that derive maximum health, maximum mana and regeneration from stage,
 * tier and perk scaling. The static initializer sets defaults and derived values once. saveGame
 * and loadGame write and read the same fields through the framework's FileIO, one text line each,
 * in a fixed order. Health changes made here are pushed to BattleTimer.scene.player, so any method
 * that touches health needs that scene to exist. SpellBook reads and changes the unlock arrays and
 * equipped slots.
 */
package fenneren.one.dungeon.wizard;

import fenneren.framework.FileIO;
import fenneren.framework.impl.GameContext;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Random;

public class GameState {
    public static GameContext display;
    public static String statusText;
    public static String infoText;
    public static Random random;
    public static boolean soundEnabled = true;
    public static boolean musicEnabled = true;
    public static boolean hardMode = false;
    public static boolean autoSave = true;
    public static boolean hintsEnabled;
    public static int totalKills = 0;
    public static int totalBossKills = 0;
    public static int coins = 0;
    public static int floor = 0;
    public static int turns = 0;
    /**
     * Each of the three unlock arrays has eight flags, indexed by an entry's itemIndex; saveGame
     * and loadGame assume a length of 8 for all three.
     */
    public static boolean[] potionUnlocked;
    public static boolean[] scrollUnlocked;
    public static boolean[] ringUnlocked;
    public static int spellIndex = 0;
    /**
     * The primary, secondary and tertiary ids hold SpellBook entry ids, which SpellBook.isPrimary
     * and its siblings compare against an entry's id.
     */
    public static int primaryId = 8;
    public static int primaryLevel = 0;
    public static int secondaryId = 16;
    public static int secondaryLevel = 0;
    public static int tertiaryId = 24;
    /**
     * Four slots holding entries' itemIndex values; equippedLevels runs parallel and moves with it
     * when SpellBook.equipAt swaps slots.
     */
    public static int[] equippedIds;
    public static int[] equippedLevels;
    public static int experience;
    public static int spent;
    public static int stage;
    public static int tier;
    public static int maxHealth;
    public static int maxMana;
    public static float health;
    public static float mana;
    public static float manaRegen;
    public static float healthRegen;
    /**
     * Keeps the signed result of the latest absoluteDifference call after that method returns.
     */
    public static float lastDelta;

    static {
        GameState.random = new Random();
        GameState.hintsEnabled = true;
        GameState.potionUnlocked = new boolean[]{true, false, false, false, false, false, false, false};
        GameState.scrollUnlocked = new boolean[]{true, false, false, false, false, false, false, false};
        GameState.ringUnlocked = new boolean[]{true, false, false, false, false, false, false, false};
        GameState.equippedIds = new int[]{3, 2, 1, 0};
        GameState.equippedLevels = new int[]{3, 2, 1, 0};
        GameState.experience = 0;
        GameState.spent = 0;
        GameState.stage = 0;
        GameState.tier = 0;
        // Stage and tier must be set before these calls, because the derived values are built from
        // them; health and mana then start full.
        GameState.maxHealth = computeMaxHealth();
        GameState.maxMana = computeMaxMana();
        GameState.health = GameState.maxHealth;
        GameState.mana = GameState.maxMana;
        GameState.manaRegen = computeManaRegen();
        GameState.healthRegen = computeHealthRegen();
    }

    public GameState() {
    }

    /**
     * Stores the signed difference before taking its magnitude: for 3 and 5, lastDelta becomes -2
     * and 2 is returned.
     */
    public static float absoluteDifference(final float first, final float second) {
        GameState.lastDelta = first - second;
        return (GameState.lastDelta < 0.0f) ? (GameState.lastDelta * -1.0f) : GameState.lastDelta;
    }

    public static int computeMaxHealth() {
        // The base starts at 340 at stage 0 (1*40+300) and grows by 40 per stage, then goes
        // through perk scaling.
        return Perks.scaleByPerkZero((GameState.stage + 1) * 40 + 300);
    }

    /**
     * Adds value to the player's health but never past the player's maximum: with max 400, health
     * 350 and value 80, only 50 is added and 50 is returned. The player's health is then copied
     * into GameState.health.
     */
    public static int drainResource(float value) {
        final float available = BattleTimer.scene.player.maxHealth - BattleTimer.scene.player.health;
        if (!(value <= available)) {
            value = available;
        }
        BattleTimer.scene.player.health += value;
        GameState.health = BattleTimer.scene.player.health;
        return (int) value;
    }

    /**
     * Reads fields in exactly the order saveGame writes them, so the two lists must change
     * together. A missing line reads as null: Boolean.parseBoolean turns that into false, while
     * Integer.parseInt throws NumberFormatException. Either exception is caught and logged, and
     * fields read before the failure stay changed.
     */
    public static void loadGame(final FileIO fileIO) {
        BufferedReader in = null;
        try {
            in = new BufferedReader(new InputStreamReader(fileIO.openInput(".save")));
            String line = in.readLine();
            GameState.musicEnabled = Boolean.parseBoolean(line);
            line = in.readLine();
            GameState.hardMode = Boolean.parseBoolean(line);
            line = in.readLine();
            GameState.autoSave = Boolean.parseBoolean(line);
            line = in.readLine();
            GameState.hintsEnabled = Boolean.parseBoolean(line);
            line = in.readLine();
            GameState.totalKills = Integer.parseInt(line);
            line = in.readLine();
            GameState.totalBossKills = Integer.parseInt(line);
            line = in.readLine();
            GameState.coins = Integer.parseInt(line);
            line = in.readLine();
            GameState.floor = Integer.parseInt(line);
            line = in.readLine();
            GameState.turns = Integer.parseInt(line);
            line = in.readLine();
            GameState.experience = Integer.parseInt(line);
            line = in.readLine();
            GameState.spent = Integer.parseInt(line);
            line = in.readLine();
            GameState.stage = Integer.parseInt(line);
            line = in.readLine();
            GameState.tier = Integer.parseInt(line);
            line = in.readLine();
            GameState.equippedIds[0] = Integer.parseInt(line);
            line = in.readLine();
            GameState.equippedIds[1] = Integer.parseInt(line);
            line = in.readLine();
            GameState.equippedIds[2] = Integer.parseInt(line);
            line = in.readLine();
            GameState.equippedIds[3] = Integer.parseInt(line);
            line = in.readLine();
            GameState.equippedLevels[0] = Integer.parseInt(line);
            line = in.readLine();
            GameState.equippedLevels[1] = Integer.parseInt(line);
            line = in.readLine();
            GameState.equippedLevels[2] = Integer.parseInt(line);
            line = in.readLine();
            GameState.equippedLevels[3] = Integer.parseInt(line);
            line = in.readLine();
            GameState.spellIndex = Integer.parseInt(line);
            line = in.readLine();
            GameState.primaryId = Integer.parseInt(line);
            line = in.readLine();
            GameState.primaryLevel = Integer.parseInt(line);
            line = in.readLine();
            GameState.secondaryId = Integer.parseInt(line);
            line = in.readLine();
            GameState.secondaryLevel = Integer.parseInt(line);
            line = in.readLine();
            GameState.tertiaryId = Integer.parseInt(line);
            // Each of the three unlock blocks reads exactly eight lines, matching the array
            // lengths.
            for (int i = 0; i < 8; ++i) {
                line = in.readLine();
                GameState.potionUnlocked[i] = Boolean.parseBoolean(line);
            }
            for (int i = 0; i < 8; ++i) {
                line = in.readLine();
                GameState.scrollUnlocked[i] = Boolean.parseBoolean(line);
            }
            for (int i = 0; i < 8; ++i) {
                line = in.readLine();
                GameState.ringUnlocked[i] = Boolean.parseBoolean(line);
            }
            // Rebuilds derived values from the loaded stage and tier; resetHealth dereferences
            // BattleTimer.scene.player, so the scene must be set before loading.
            resetHealth();
            resetMana();
            computeManaRegen();
            computeHealthRegen();
        } catch (IOException e) {
            log("Load error: IOException");
        } catch (NumberFormatException e2) {
            log("Load error: NumberFormatException");
        } finally {
            // in stays null if opening failed, and closing is then skipped.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e3) {
                    log("Load closingFile error: IOException");
                }
            }
        }
    }

    public static void log(final String str) {
    }

    /**
     * Compares current mana with the cost of the spell at index; spendMana does not make this
     * check itself.
     */
    public static boolean hasMana(final int index) {
        return GameState.mana >= UnitStats.getManaCost(index);
    }

    public static int computeMaxMana() {
        // The base starts at 200 at stage 0 and grows by 100 per stage, then goes through perk
        // scaling.
        return Perks.scaleByPerkOne((GameState.stage + 1) * 100 + 100);
    }

    public static void spendMana(final int index) {
        // Mana can go below zero if this is called without a prior hasMana check; spent adds up
        // all mana used and is saved.
        GameState.mana -= UnitStats.getManaCost(index);
        GameState.spent += UnitStats.getManaCost(index);
    }

    /**
     * Writes one value per line in the order loadGame reads them: settings, counters, progress,
     * four equipped ids, four levels, the spell and slot ids, then three blocks of eight unlock
     * flags.
     */
    public static void saveGame(final FileIO fileIO) {
        BufferedWriter out = null;
        try {
            out = new BufferedWriter(new OutputStreamWriter(fileIO.openOutput(".save")));
            out.write(Boolean.toString(GameState.musicEnabled) + "\n");
            out.write(Boolean.toString(GameState.hardMode) + "\n");
            out.write(Boolean.toString(GameState.autoSave) + "\n");
            out.write(Boolean.toString(GameState.hintsEnabled) + "\n");
            out.write(Integer.toString(GameState.totalKills) + "\n");
            out.write(Integer.toString(GameState.totalBossKills) + "\n");
            out.write(Integer.toString(GameState.coins) + "\n");
            out.write(Integer.toString(GameState.floor) + "\n");
            out.write(Integer.toString(GameState.turns) + "\n");
            out.write(Integer.toString(GameState.experience) + "\n");
            out.write(Integer.toString(GameState.spent) + "\n");
            out.write(Integer.toString(GameState.stage) + "\n");
            out.write(Integer.toString(GameState.tier) + "\n");
            out.write(Integer.toString(GameState.equippedIds[0]) + "\n");
            out.write(Integer.toString(GameState.equippedIds[1]) + "\n");
            out.write(Integer.toString(GameState.equippedIds[2]) + "\n");
            out.write(Integer.toString(GameState.equippedIds[3]) + "\n");
            out.write(Integer.toString(GameState.equippedLevels[0]) + "\n");
            out.write(Integer.toString(GameState.equippedLevels[1]) + "\n");
            out.write(Integer.toString(GameState.equippedLevels[2]) + "\n");
            out.write(Integer.toString(GameState.equippedLevels[3]) + "\n");
            out.write(Integer.toString(GameState.spellIndex) + "\n");
            out.write(Integer.toString(GameState.primaryId) + "\n");
            out.write(Integer.toString(GameState.primaryLevel) + "\n");
            out.write(Integer.toString(GameState.secondaryId) + "\n");
            out.write(Integer.toString(GameState.secondaryLevel) + "\n");
            out.write(Integer.toString(GameState.tertiaryId) + "\n");
            for (int i = 0; i < 8; ++i) {
                out.write(Boolean.toString(GameState.potionUnlocked[i]) + "\n");
            }
            for (int i = 0; i < 8; ++i) {
                out.write(Boolean.toString(GameState.scrollUnlocked[i]) + "\n");
            }
            for (int i = 0; i < 8; ++i) {
                out.write(Boolean.toString(GameState.ringUnlocked[i]) + "\n");
            }
        } catch (IOException e) {
            log("Save error: IOException");
        } catch (NumberFormatException e2) {
            log("Save error: NumberFormatException");
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e3) {
                    log("Save closingFile error: IOException");
                }
            }
        }
    }

    public static float computeManaRegen() {
        // The base is 6 per tier plus 30 (36 at tier 0); it is perk-scaled, then multiplied by
        // 0.05 to give the amount each regenMana call adds.
        GameState.manaRegen = Perks.scaleByPerkFour((GameState.tier + 1) * 6 + 30) * 0.05f;
        log("manaRegenAmmount: " + String.valueOf(GameState.manaRegen));
        return GameState.manaRegen;
    }

    public static float computeHealthRegen() {
        // The base is tier + 1 (1 at tier 0); it is perk-scaled, then multiplied by 0.05 to give
        // the amount each regenHealth call adds.
        GameState.healthRegen = Perks.scaleByPerkFive((GameState.tier + 1) * 1 + 0) * 0.05f;
        log("lifeRegenAmmount: " + String.valueOf(GameState.healthRegen));
        return GameState.healthRegen;
    }

    public static void resetMana() {
        GameState.maxMana = computeMaxMana();
        GameState.mana = GameState.maxMana;
    }

    /**
     * Adds one step of regeneration and clamps at the maximum; once mana is full this does
     * nothing.
     */
    public static void regenMana() {
        if (GameState.mana < GameState.maxMana) {
            GameState.mana += GameState.manaRegen;
            if (GameState.mana > GameState.maxMana) {
                GameState.mana = GameState.maxMana;
            }
        }
    }

    public static void regenHealth() {
        if (GameState.health < GameState.maxHealth) {
            GameState.health += GameState.healthRegen;
            if (GameState.health > GameState.maxHealth) {
                GameState.health = GameState.maxHealth;
            }
            // Refreshes the player only when health actually changed.
            BattleTimer.scene.player.loadStats();
        }
    }

    /**
     * Refills health to the newly computed maximum and returns how much was gained, with current
     * health truncated first: max 340 and health 200.7 gives 140.
     */
    public static int resetHealth() {
        GameState.maxHealth = computeMaxHealth();
        final int diff = GameState.maxHealth - (int) GameState.health;
        GameState.health = GameState.maxHealth;
        BattleTimer.scene.player.loadStats();
        return diff;
    }

    /**
     * Stage drives both maxima, so both are recomputed and refilled; tier and regeneration stay
     * untouched.
     */
    public static void levelUp() {
        ++GameState.stage;
        resetHealth();
        resetMana();
    }

    /**
     * Tier feeds both regen rates and the spell damages, so all three are rebuilt.
     */
    public static void rankUp() {
        ++GameState.tier;
        computeManaRegen();
        computeHealthRegen();
        UnitStats.damages = UnitStats.createDamages();
    }

    /**
     * Returns true once when autoSave is on and floor is at least 4, and clears autoSave, so later
     * calls return false until it is set again.
     */
    public static boolean unlockIfEligible() {
        if (GameState.autoSave && GameState.floor >= 4) {
            GameState.autoSave = false;
            return true;
        }
        return false;
    }

    /**
     * Checks the level requirement of spells 0 to 7; if any one fails, the result is false.
     */
    public static boolean allSpellsKnown() {
        for (int i = 0; i < 8; ++i) {
            if (!UnitStats.meetsLevelRequirement(i)) {
                return false;
            }
        }
        return true;
    }

    /**
     * True only when all eight flags are set; the scroll and ring checks below work the same way.
     */
    public static boolean allPotionsUnlocked() {
        for (int i = 0; i < 8; ++i) {
            if (!GameState.potionUnlocked[i]) {
                return false;
            }
        }
        return true;
    }

    public static boolean allScrollsUnlocked() {
        for (int i = 0; i < 8; ++i) {
            if (!GameState.scrollUnlocked[i]) {
                return false;
            }
        }
        return true;
    }

    public static boolean allRingsUnlocked() {
        for (int i = 0; i < 8; ++i) {
            if (!GameState.ringUnlocked[i]) {
                return false;
            }
        }
        return true;
    }
}
