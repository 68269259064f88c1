/*
 * Static vertical scroll animation between minY and maxY. startDescent moves offset down from maxY
 * at 1440 units per second; on reaching minY it turns around and climbs back to maxY, where it
 * stops. update returns true only on the frame the bottom is reached. setRange sets the bounds and
 * parks offset at the top without touching the direction flags.
 */
package fenneren.one.dungeon.wizard;

public class Scroller {
    public static boolean descending = false;
    public static boolean ascending = false;
    public static float maxY, minY, offset;

    public static void startDescent(){
        descending=true;
        ascending=false;
        offset = maxY;
    }

    public static void setRange(int highY, int lowY){
        maxY = (float)highY;
        minY = (float)lowY;
        offset = maxY;
    }

    public static boolean update(float dt){
        if (ascending) {
            // For example, with maxY 1440 and minY 0 the scroll takes one second down and one
            // second up.
            offset += 1440.0f * dt;
            if (offset >= maxY) {
                offset = maxY;
                ascending = false;
            }
        }else if (descending) {
            offset -= 1440.0f * dt;
            if (offset <= minY) {
                // Clamping keeps offset from overshooting the bottom when dt is large.
                offset = minY;
                descending = false;
                ascending = true;
                return true;
            }
        }
        return false;
    }

    public static boolean isScrolling(){
        return (descending || ascending);
    }
}
