/*
 * Holds the static state of a two-mode battle layout and positions the player whenever the mode
 * changes. onTap and setIdlePhase only choose the next phase, and advancePhase then applies it. It
 * toggles flagActive, adjusts GameState.floor and resets the shared scene. It places the player at
 * 148, 360 or 572 when active, or otherwise at an x read through patternSequence and the two
 * duration tables. The target, proximity and layout getters read the same flagActive and
 * currentIndex, so they describe the layout advancePhase last built.
 */
package fenneren.one.dungeon.wizard;

public class BattleTimer {
    public static final int[] durationsLow = {200, 200, 3600, 3600, 7000, 7000};
    public static int currentIndex;
    public static BattleController scene = new BattleController();
    public static int phase = 0;
    public static final int[] durationsHigh = {3600, 7000, 200, 7000, 200, 3600};
    public static final int[] patternSequence = {1,1, 4, 0, 3, 4, 2, 1, 5, 2, 4, 0, 5, 3, 1, 2, 4, 3, 0, 5};
    public static final int[] rewardsLow = {2, 3, 4, 5, 6, 7, 8, 9, 10, 11};
    public static final int[] rewardsHigh = {7, 8, 9, 10, 11, 12, 13, 14, 15, 16};
    public static boolean flagActive = false;
    public static boolean pendingAdvance = false;

    public static float absDiff(float f, float s){
        float tmp = f-s;
        if(tmp<0){
            tmp*=-1;
        }
        return tmp;
    }

    public static int getTensBucket(){
        return(GameState.floor/10) % 1;
    }

    /**
     * Phase 0, queued by onTap, enters the active mode and, if pendingAdvance is set, raises floor
     * and keeps turns at least equal to floor. Phase 1 also enters the active mode. Phase 2 leaves
     * it at the durationsLow position, and phase 3 leaves it one floor lower at the durationsHigh
     * position. force only affects the active placement, centring the player at 360.
     */
    public static void advancePhase(boolean force){
        boolean zero=false;
        switch (phase){
            case 0:
                flagActive = true;
                if (pendingAdvance) {
                    pendingAdvance = false;
                    GameState.floor++;
                    GameState.turns = GameState.floor > GameState.turns ? GameState.floor:GameState.turns;
                }
                zero = true;
                break;
            case 1:
                flagActive = true;
                phase=1;
                break;
            case 2:
                flagActive = false;
                phase=1;
                zero = true;
                break;
            case 3:
                flagActive = false;
                phase=1;
                GameState.floor--;
                break;
            default:
                zero = true;
                break;
        }
        BattleTimer.scene.reset();
        if(flagActive) {
            if (force) {
                BattleTimer.scene.player.position.x = (float) 360;
                BattleTimer.scene.player.updateBounds();
            }else {
                BattleTimer.scene.player.position.x = zero ? (float) 148 : (float) 572;
                BattleTimer.scene.player.updateBounds();
            }
        }else {
            // Example: floor 2 gives patternSequence[2] = 4, so a zero placement puts x at 7000
            // and the limits at 6640 and 7360. Every sequence entry is 0 to 5, which fits the
            // six-entry tables.
            currentIndex = patternSequence[GameState.floor % 20];
            BattleTimer.scene.player.position.x = zero ? (float) durationsLow[currentIndex] : (float) durationsHigh[currentIndex];
            BattleTimer.scene.player.updateBounds();
        }
        BattleTimer.scene.leftLimit = scene.player.position.x-360;
        BattleTimer.scene.rightLimit = scene.player.position.x+360;
        if(BattleTimer.scene.player.health<=0){
            BattleTimer.scene.player.health=1;
        }
    }

    public static boolean isDisabled(){
        return false;
    }

    /**
     * floor / 3 picks one of ten rewards, capped at the last; floor 30 gives 10, which is clamped
     * to 9 and returns 11.
     */
    public static int getRewardLow(){
        int t = GameState.floor/3;
        if(t>9){
            t=9;
        }
        return rewardsLow[t];
    }

    public static int getRewardHigh(){
        int t = GameState.floor/3;
        if(t>9){
            t=9;
        }
        return rewardsHigh[t];
    }
    public static void setIdlePhase() {
        if (flagActive) {
            phase = 3;
        } else {
            phase = 1;
        }
    }

    public static void onTap(){
        if(flagActive) {
            phase = 2;
        }else{
            phase = 0;
            pendingAdvance = true;
        }
    }

    public static int getHudOffset(){
        return (flagActive && (GameState.floor != 0)) ? 76 : 16;
    }
    
    public static int getLayoutSpan(){
        return flagActive ? (GameState.floor==0 ? 640+64:640+4) : 7184;
    }

    public static int getPrimaryTarget(){
        return flagActive ? 148 : durationsLow[currentIndex];
    }

    public static int getSecondaryTarget(){
        return flagActive ? 572 : durationsHigh[currentIndex];
    }

    /**
     * Compares against the same positions that advancePhase uses for a zero placement in either
     * mode, so it is true when the player is less than 48 from that spot.
     */
    public static boolean isNearPrimary(){
        return absDiff((float) getPrimaryTarget(), scene.player.position.x)<48;
    }

    public static boolean isNearSecondary(){
        return absDiff((float) getSecondaryTarget(), scene.player.position.x)<48;
    }

    public static boolean isNearCenter(){
        return absDiff((float) 360,scene.player.position.x)<(48*3);
    }

    public static int rollOutcome(){
        int rng = GameState.random.nextInt(100);
        // The ternary binds as (!bossActive && rng<1) ? 2 : (rng<5 ? 1 : 0). A roll of 0 gives 2
        // without a boss and 1 with one, rolls 1 to 4 give 1, and 5 to 99 give 0.
        return !scene.bossActive && rng<1 ? 2 : rng<5 ? 1 : 0;
    }

    /**
     * floor / 3 is capped at 19; floor 70 gives 23, which is returned as 19.
     */
    public static int getLevelStep(){
        int a = GameState.floor/3;
        return a>19 ? 19 : a;
    }
    
}
