/*
 * Holds stats for eight unit types, indexed 0 to 7. Unit 0, the base unit, takes most values from
 * LevelConfig for GameState.spellIndex, while the others read the private tables below. Damage
 * works differently: getDamage reads the cached damages array, which createDamages builds at class
 * load from GameState, LevelConfig and Perks. Changes to tier, spellIndex or perks therefore show
 * only after createDamages runs again and its result is assigned.
 */
package fenneren.one.dungeon.wizard;

public class UnitStats
{
  /**
   * One entry per unit type in each table; apart from manaCosts, getters never read index 0 of
   * these private tables because the base unit defers to LevelConfig.
   */
  private static final int[] manaCosts = { 0, 200, 100, 100, 400, 600, 700, 1200 };
  private static final int[] baseDamages = { 10, 300, 5, 0, 0, 100, 1200, 600 };
  private static final int[] knockbacks = { 200, 200, 400, 0, 0, 1800, 200, 600 };
  private static final int[] speeds = { 750, 750, 0, 0, 0, 0, 750, 0 };
  private static final float[] castDelays = { 0.1F, 0.1F, 0.1F, 0.1F, 0.15F, 0.05F, 0.1F, 0.05F };
  private static final float[] castDurations = { 0.5F, 0.5F, 0.3F, 0.5F, 0.3F, 0.3F, 0.5F, 0.3F };
  private static final int[] heightOffsets = { 69, 69, 69, 69, 69, 69, 69, 69 };
  private static final int[] ranges = { 88, 88, 0, 0, 0, 0, 88, 0 };
  private static final int[] widths = { 88, 176, 0, 0, 0, 0, 160, 0 };

  public static final boolean[] projectileSpells = { true, true, false, false, false, false, true, false };
  public static final int[] levelRequirement = { 1, 1, 1, 1, 5, 10, 15, 20 };
  public static int[] damages = createDamages();

  public static int getManaCost(int unit) { return manaCosts[unit]; }

  public static int[] createDamages()
  {
    int[] caps = new int[8];
    for (int i = 0; i < 8; i++) {
      // The base unit takes its damage from LevelConfig; others grow 5 percent per
      // tier, for example 300 at tier 4 becomes 360.
      int j = isBaseUnit(i) ? LevelConfig.getDamage(GameState.spellIndex) : (int)(baseDamages[i] * (1.0F + GameState.tier * 0.05F));
      // Perk scaling is applied after tier scaling, with a flag telling Perks whether this is the
      // base unit.
      caps[i] = Perks.scaleByPerkTwoOrThree(j, isBaseUnit(i));
    }
    return caps;
  }

  /**
   * A quarter of max health, so 400 gives 100.
   */
  public static int getHealAmount() { return (int)(GameState.maxHealth * 0.25F); }

  public static int getDamage(int unit) {
    return damages[unit];
  }

  public static int getKnockback(int unit) { return isBaseUnit(unit) ? LevelConfig.getKnockback(GameState.spellIndex) : knockbacks[unit]; }

  public static int getSpeed(int unit)
  {
    return isBaseUnit(unit) ? LevelConfig.getSpeed(GameState.spellIndex) : speeds[unit];
  }
  public static float getCastDelay(int unit) {
    return isBaseUnit(unit) ? LevelConfig.getCastDelay(GameState.spellIndex) : castDelays[unit];
  }

  public static float getCastDuration(int unit)
  {
    return isBaseUnit(unit) ? LevelConfig.getCastDuration(GameState.spellIndex) : castDurations[unit];
  }

  public static int getHeightOffset(int unit) { return isBaseUnit(unit) ? LevelConfig.getHeightOffset(GameState.spellIndex) : heightOffsets[unit]; }

  public static int getRange(int unit)
  {
    return isBaseUnit(unit) ? LevelConfig.getRange(GameState.spellIndex) : ranges[unit];
  }

  public static int getWidth(int unit) { return isBaseUnit(unit) ? LevelConfig.getWidth(GameState.spellIndex) : widths[unit]; }

  public static int getActionStyle(int unit)
  {
    // Units 3, 4, 5 and 7 fall through to return 1; every other unit returns 0.
    switch (unit)
    {
    default:
      return 0;
    case 3:
    case 4:
    case 5:
    case 7:
    }return 1;
  }

  public static int getSkillPose(int unit)
  {
    // Unit 0 defers to LevelConfig, unit 4 returns 2, units 1, 2 and 5 fall through to 1, and the
    // rest return 0.
    switch (unit)
    {
    default:
      return 0;
    case 3:
    case 6:
    case 7:
      return 0;
    case 0:
      return LevelConfig.getSkillPose(GameState.spellIndex);
    case 4:
      return 2;
    case 1:
    case 2:
    case 5:
    }return 1;
  }

  public static boolean isBaseUnit(int unit)
  {
    return unit == 0;
  }
  public static boolean isProjectileSpell(int unit) { return projectileSpells[unit]; }

  public static boolean meetsLevelRequirement(int unit)
  {
    // stage is compared one-based: unit 4 needs level 5, so stage 4 or above.
    return GameState.stage + 1 >= levelRequirement[unit];
  }
}
