package fenneren.one.dungeon.wizard;

public class UnitStats
{
  private static final int[] baseCost = { 0, 200, 100, 100, 400, 600, 700, 1200 };
  private static final int[] baseGold = { 10, 300, 5, 0, 0, 100, 1200, 600 };
  private static final int[] unlockCost = { 200, 200, 400, 0, 0, 1800, 200, 600 };
  private static final int[] summonCost = { 750, 750, 0, 0, 0, 0, 750, 0 };
  private static final float[] critChance = { 0.1F, 0.1F, 0.1F, 0.1F, 0.15F, 0.05F, 0.1F, 0.05F };
  private static final float[] critMultiplier = { 0.5F, 0.5F, 0.3F, 0.5F, 0.3F, 0.3F, 0.5F, 0.3F };
  private static final int[] spriteIndex = { 69, 69, 69, 69, 69, 69, 69, 69 };
  private static final int[] portraitIndex = { 88, 88, 0, 0, 0, 0, 88, 0 };
  private static final int[] portraitOffset = { 88, 176, 0, 0, 0, 0, 160, 0 };

  public static final boolean[] unitAvailable = { true, true, false, false, false, false, true, false };
  public static final int[] levelRequirement = { 1, 1, 1, 1, 5, 10, 15, 20 };
  /**
   * Built once at class load from the current game state; callers must rebuild it after perks,
   * tier or spell index change.
   */
  public static int[] levelCaps = createLevelCaps();

  public static int getBaseCost(int unit) { return baseCost[unit]; }

  public static int[] createLevelCaps()
  {
    int[] caps = new int[8];
    for (int i = 0; i < 8; i++) {
      // The base unit takes its cap from the level score threshold; others grow 5 percent per
      // tier, for example 300 at tier 4 becomes 360.
      int j = isBaseUnit(i) ? LevelConfig.getScoreThreshold(GameState.spellIndex) : (int)(baseGold[i] * (1.0F + GameState.tier * 0.05F));
      caps[i] = Perks.scaleByPerkTwoOrThree(j, isBaseUnit(i));
    }
    return caps;
  }

  public static int getBonusSlots() { return (int)(GameState.maxHealth * 0.25F); }

  public static int getCap(int unit) {
    return levelCaps[unit];
  }

  public static int getTrainCost(int unit) { return isBaseUnit(unit) ? LevelConfig.getLimit(GameState.spellIndex) : unlockCost[unit]; }

  public static int getSummonCost(int unit)
  {
    return isBaseUnit(unit) ? LevelConfig.getTimeout(GameState.spellIndex) : summonCost[unit];
  }
  public static float getCritChance(int unit) {
    return isBaseUnit(unit) ? LevelConfig.getSpeed(GameState.spellIndex) : critChance[unit];
  }

  public static float getCritMultiplier(int unit)
  {
    return isBaseUnit(unit) ? LevelConfig.getScale(GameState.spellIndex) : critMultiplier[unit];
  }

  public static int getSpriteIndex(int unit) { return isBaseUnit(unit) ? LevelConfig.getWidth(GameState.spellIndex) : spriteIndex[unit]; }

  public static int getPortraitIndex(int unit)
  {
    return isBaseUnit(unit) ? LevelConfig.getHeight(GameState.spellIndex) : portraitIndex[unit];
  }

  public static int getPortraitOffset(int unit) { return isBaseUnit(unit) ? LevelConfig.getOffset(GameState.spellIndex) : portraitOffset[unit]; }

  public static int getGroupType(int unit)
  {
    switch (unit)
    {
    default:
      return 0;
    case 3:
    case 4:
    case 5:
    // Units 3, 4, 5 and 7 fall through to group 1; all others are group 0.
    case 7:
    }return 1;
  }

  public static int getStatusKind(int unit)
  {
    switch (unit)
    {
    default:
      return 0;
    case 3:
    case 6:
    case 7:
      return 0;
    case 0:
      return LevelConfig.getCount(GameState.spellIndex);
    case 4:
      return 2;
    case 1:
    case 2:
    // Units 1, 2 and 5 fall through to kind 1; unit 0 reads its kind from the level configuration.
    case 5:
    }return 1;
  }

  public static boolean isBaseUnit(int unit)
  {
    return unit == 0;
  }
  public static boolean isAvailable(int unit) { return unitAvailable[unit]; }

  public static boolean meetsLevelRequirement(int unit)
  {
    // stage counts from zero, so stage 4 meets a requirement of 5.
    return GameState.stage + 1 >= levelRequirement[unit];
  }
}
