/*
 * Scales a base value by the perks tied to the player's two levels. Each method reads row
 * GameState.secondaryLevel of perkTableA and row GameState.primaryLevel of perkTableB, and adds
 * 0.25 to a 1.0 multiplier for each entry equal to the perk id it handles. No row repeats an id,
 * so the multiplier is always 1.0, 1.25 or 1.5. Both levels must lie in 0..7, or the lookup
 * throws. refreshStats recomputes the GameState limits and clamps current health and mana to them.
 */
package fenneren.one.dungeon.wizard;

public class Perks {
    /**
     * Eight rows of two perk ids, one row per level; perkTableB holds the same entries.
     */
    public static final int[][] perkTableA = {
            { 5, 0 },
            { 0, 1 },
            { 4, 5 },
            { 4, 1 },
            { 3, 0 },
            { 3, 1 },
            { 2, 3 },
            { 3, 4 }};


    public static final int[][] perkTableB = {
            { 5, 0 },
            { 0, 1 },
            { 4, 5 },
            { 4, 1 },
            { 3, 0 },
            { 3, 1 },
            { 2, 3 },
            { 3, 4 }};

    /**
     * With secondaryLevel 1 (row {0, 1}) and primaryLevel 4 (row {3, 0}), both rows contain id 0.
     * The bonus becomes 1.5, and 100 becomes 150.
     */
    public static int scaleByPerkZero(int unscaledBonus){
        float bonus = 1.f;
        int kindIndexA = GameState.secondaryLevel;
        int kindIndexB = GameState.primaryLevel;
        for(int i = 0; i <2; ++i){
            if( perkTableA[kindIndexA][i] == 0 ){
                bonus += 0.25f; }
        }
        for(int i = 0; i < 2; ++i){
            if(perkTableB[kindIndexB][i] == 0) {
                bonus += 0.25f; }
        }
        // The cast truncates toward zero: 1.25 × 3 = 3.75 returns 3.
        return (int)(bonus*unscaledBonus);
    }

    /**
     * isTwo selects perk id 2; otherwise id 3 is used.
     */
    public static int scaleByPerkTwoOrThree(int unscaledBonus, boolean isTwo){
        float bonus = 1.f;
        int kindIndexA = GameState.secondaryLevel;
        int kindIndexB = GameState.primaryLevel;
        if (isTwo){
            for(int i = 0; i < 2; ++i){
                if(perkTableA[kindIndexA][i] == 2) {
                    bonus += 0.25f; }
            }

            for(int i = 0; i < 2; ++i){
                if(perkTableB[kindIndexB][i] == 2){
                    bonus += 0.25f; }
            }

        } else {
            for(int i = 0; i < 2; ++i){
                if(perkTableA[kindIndexA][i] == 3){
                    bonus += 0.25f; }
            }
            for(int i = 0; i < 2; ++i){
                if(perkTableB[kindIndexB][i] == 3){
                    bonus += 0.25f; }
            }
        }
        return (int)(bonus*unscaledBonus);
    }

    public static void refreshStats(){
        GameState.maxHealth = GameState.computeMaxHealth();
        // The maxima are computed before clamping, so health and mana are capped by the new limits
        // rather than the old ones. A value already below its maximum is left unchanged.
        GameState.health = (GameState.health > GameState.maxHealth)?GameState.maxHealth:GameState.health;
        GameState.maxMana = GameState.computeMaxMana();
        GameState.mana = (GameState.mana > GameState.maxMana)?GameState.maxMana:GameState.mana;
        GameState.manaRegen = GameState.computeManaRegen();
        GameState.healthRegen = GameState.computeHealthRegen();
        // The damage table is rebuilt after the other stats are refreshed.
        UnitStats.damages = UnitStats.createDamages();
    }

    public static int scaleByPerkOne(int unscaledBonus){
        float bonus = 1.f;
        int kindIndexA = GameState.secondaryLevel;
        int kindIndexB = GameState.primaryLevel;
        for(int i = 0; i < 2; ++i){
            if(perkTableA[kindIndexA][i] == 1) {
                bonus += 0.25f; }
        }
        for(int i = 0; i < 2; ++i){
            if(perkTableB[kindIndexB][i] == 1){
                bonus += 0.25f; }
        }
        return (int)(bonus*unscaledBonus);
    }

    /**
     * Returns the input unchanged for any int a float holds exactly, that is, magnitudes up to
     * 2^24.
     */
    public static int unscaledBonus(int unscaledBonus){
        int kindIndexA = GameState.secondaryLevel;
        int kindIndexB = GameState.primaryLevel;
        return (int)(1.0f*unscaledBonus);
    }

    /**
     * Returns a float, so there is no truncation: 1.25 × 3 gives 3.75.
     */
    public static float scaleByPerkFour(int unscaledBonus){
        float bonus = 1.f;
        int kindIndexA = GameState.secondaryLevel;
        int kindIndexB = GameState.primaryLevel;
        for(int i = 0; i < 2; ++i){
            if(perkTableA[kindIndexA][i] == 4) {
                bonus += 0.25f; }
        }
        for(int i = 0; i < 2; ++i){
            if(perkTableB[kindIndexB][i] == 4){
                bonus += 0.25f; }
        }
        return (bonus*unscaledBonus);
    }

    public static float scaleByPerkFive(int unscaledBonus){
        float bonus = 1f;
        int kindIndexA = GameState.secondaryLevel;
        int kindIndexB = GameState.primaryLevel;
        for(int i = 0; i < 2; ++i){
            if(perkTableA[kindIndexA][i] == 5) {
                bonus += 0.25f; }
        }
        for(int i = 0; i < 2; ++i){
            if(perkTableB[kindIndexB][i] == 5){
                bonus += 0.25f; }
        }
        return (bonus*unscaledBonus);
    }




}
