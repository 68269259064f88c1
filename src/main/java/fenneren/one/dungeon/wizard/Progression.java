/*
 * Cumulative experience thresholds for two 200-level tracks. stage is measured by
 * GameState.experience against smallXpTable, and tier by GameState.spent against largeXpTable. The
 * span and progress methods give the width of the current level and how far into it the player is.
 * Level 199 is the cap, where span is 0 and canLevel is false, which also keeps index + 1 inside
 * the arrays.
 */
package fenneren.one.dungeon.wizard;

public class Progression {
    public static final int[] smallXpTable = buildSmallTable();
    public static final int[] largeXpTable = buildLargeTable();

    public static int getSmallLevelSpan(){
        return ( ( GameState.stage == 199)? 0 : ( smallXpTable[ GameState.stage + 1 ] - smallXpTable[ GameState.stage ] ) );
    }

    public static int getSmallLevelProgress(){
        return ( GameState.experience - smallXpTable[ GameState.stage ] );
    }

    public static int getLargeLevelSpan(){
        return ( ( GameState.tier == 199)? 0 : ( largeXpTable[ GameState.tier + 1 ] - largeXpTable[ GameState.tier ] ) );
    }

    public static int getLargeLevelProgress(){
        return ( GameState.spent - largeXpTable[ GameState.tier ] );
    }

    public static boolean canLevelSmall(){
        // Strict >: experience exactly at the next threshold does not yet allow a level.
        return ( ( GameState.stage != 199) && ( GameState.experience > smallXpTable[ GameState.stage + 1 ] ) );
    }

    public static boolean canLevelLarge(){
        return ( ( GameState.tier != 199) &&  ( GameState.spent > largeXpTable[ GameState.tier + 1 ] ) );
    }


    private static int[] buildSmallTable(){
        int[] table = new int[200];
        table[0]=0;
        for (int i=1; i < 200; i++){
            // Step i costs 1000 + 200·i, so table[1] = 1200, table[2] = 2600 and table[3] = 4200.
            // table[199] is 4,179,000, well within int range.
            table[i] = table[i-1] + 1000 + (i * 200);
        }
        return table;
    }

    private static int[] buildLargeTable(){
        int[] table = new int[200];
        table[0]=0;
        for (int i=1; i < 200; i++){
            // Steps of 1000 + 800·i give table[1] = 1800 and table[2] = 4400, reaching 16,119,000
            // at index 199.
            table[i] = table[i-1] + 1000 + (i * 800);
        }
        return table;
    }

}
