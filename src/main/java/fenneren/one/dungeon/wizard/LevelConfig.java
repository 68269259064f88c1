/*
 * Eight-entry parallel tables of numeric settings, each read through its own getter, so one index
 * selects one entry from every table.
 */
package fenneren.one.dungeon.wizard;

public class LevelConfig {
    public static final int[] damages = {20, 30, 50, 80, 120, 170, 230, 300};
    public static final int[] knockbacks = {200, 200, 200, 200, 200, 200, 200, 200};
    public static final int[] speeds = {750,750,750,750,750,750,750,750};
    public static final float[] castDelays = {0.1f, 0.1f, 0.1f, 0.1f, 0.1f, 0.1f, 0.1f, 0.1f};
    public static final float[] castDurations = {0.5f, 0.5f, 0.5f, 0.5f, 0.5f, 0.5f, 0.5f, 0.5f};
    public static final int[] heightOffsets = {69, 69, 69, 69, 69, 69, 69, 69};
    public static final int[] ranges = {88, 88, 88, 88, 88, 88, 88, 88};
    /**
     * widths is private, so getWidth is its only reader outside this class, while the other tables
     * can also be read directly.
     */
    private static final int[] widths = {70, 80, 60, 120, 120, 90, 176, 176};
    public static final int[] skillPoses = {2, 3, 1, 2, 3, 1, 2, 3};

    /**
     * Valid indices are 0 to 7 for every getter; any other index makes the array access throw
     * ArrayIndexOutOfBoundsException.
     */
    public static int getDamage(int index){
        return damages[index];
    }
    public static int getKnockback(int index){
        return knockbacks[index];
    }
    public static int getSpeed(int index){
        return speeds[index];
    }
    public static float getCastDelay(int index){
        return castDelays[index];
    }
    public static float getCastDuration(int index){
        return castDurations[index];
    }
    public static int getHeightOffset(int index){
        return heightOffsets[index];
    }
    public static int getRange(int index){
        return ranges[index];
    }
    public static int getWidth(int index){
        return widths[index];
    }
    public static int getSkillPose(int index){
        return skillPoses[index];
    }
}
