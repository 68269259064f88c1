package fenneren.one.dungeon.wizard;

/**
 * Per-level tables. Every array must have 8 entries, since valid indexes are 0-7.
 */
public class LevelConfig {
    public static final int[] scoreThresholds = {20, 30, 50, 80, 120, 170, 230, 300};
    public static final int[] limits = {200, 200, 200, 200, 200, 200, 200, 200};
    public static final int[] timeouts = {750,750,750,750,750,750,750,750};
    public static final float[] speeds = {0.1f, 0.1f, 0.1f, 0.1f, 0.1f, 0.1f, 0.1f, 0.1f};
    public static final float[] scales = {0.5f, 0.5f, 0.5f, 0.5f, 0.5f, 0.5f, 0.5f, 0.5f};
    public static final int[] widths = {69, 69, 69, 69, 69, 69, 69, 69};
    public static final int[] heights = {88, 88, 88, 88, 88, 88, 88, 88};
    private static final int[] offsets = {70, 80, 60, 120, 120, 90, 176, 176};
    public static final int[] counts = {2, 3, 1, 2, 3, 1, 2, 3};

    /**
     * The getters do no bounds check, so an index outside 0-7 throws
     * ArrayIndexOutOfBoundsException.
     */
    public static int getScoreThreshold(int index){
        return scoreThresholds[index];
    }
    public static int getLimit(int index){
        return limits[index];
    }
    public static int getTimeout(int index){
        return timeouts[index];
    }
    public static float getSpeed(int index){
        return speeds[index];
    }
    public static float getScale(int index){
        return scales[index];
    }
    public static int getWidth(int index){
        return widths[index];
    }
    public static int getHeight(int index){
        return heights[index];
    }
    public static int getOffset(int index){
        return offsets[index];
    }
    public static int getCount(int index){
        return counts[index];
    }
}
