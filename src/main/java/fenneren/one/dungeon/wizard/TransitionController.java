/*
 * Runs a screen transition as a static state machine stepped by update and drawn by draw. start
 * begins covering in state 2. After 0.2 s it either holds for 1.5 s in state 3, when fromTitle is
 * set and an interstitial is shown, or goes straight to state 4, where the next screen is created.
 * reset begins the 0.2 s uncover animation of state 1, which ends in the idle state 0. update
 * returns false only while idle.
 */
package fenneren.one.dungeon.wizard;

import fenneren.framework.graphics.Animation;
import fenneren.framework.impl.GameContext;

public class TransitionController {

    public static int nextScreenType = 2;
    public static int state=0;
    public static float stateTimer=0;
    private static boolean fromTitle = false;
    public static boolean pendingRetry = false;

    public static void reset(){
        state=1;
        stateTimer=0;
    }

    /**
     * top is added to the x centre of the full 720 by 480 overlay. State 0 draws nothing, and
     * states 3 and 4 both draw the fixed pixelRow[9] frame.
     */
    public static void draw(GameContext d, float top){
        switch (state){
            case 1:
                d.batcher.drawSprite(360f+top,240f,720f,480f, GameAssets.animPixelReversed.getKeyFrame(stateTimer,Animation.ANIMATION_NONLOOPING));
                break;
            case 2:
                d.batcher.drawSprite(360f+top,240f,720f,480f, GameAssets.animPixelRow.getKeyFrame(stateTimer,Animation.ANIMATION_NONLOOPING));
                break;
            case 3:
            case 4:
                d.batcher.drawSprite(360f+top,240f,720f,480f, GameAssets.pixelRow[9]);
                break;
        }
    }

    public static void start(boolean top, int type){
        fromTitle = top;
        state=2;
        stateTimer=0;
        nextScreenType = type;
    }

    /**
     * stateTimer accumulates even in state 0, and each timed state sets it back to 0 when it moves
     * on.
     */
    public static boolean update(float delta){
        stateTimer+=delta;
        switch(state){
            case 0:
                return false;
            case 1:
                if(stateTimer>=0.2f){
                    stateTimer=0;
                    state = 0;
                }
                return true;
            case 2:
                if(stateTimer>=0.2f){
                    stateTimer=0;
                    if(fromTitle && Ads.tryShowInterstitial()){
                        state=3;
                    }else {
                        state = 4;
                    }
                    fromTitle = false;
                }
                return true;
            case 3:
                if(stateTimer>=1.5f){
                    stateTimer=0;
                    state=4;
                }
                return true;
            case 4:
                // An unlock takes precedence over nextScreenType and opens SlotSelectScreen.
                // pendingRetry is consumed only by the type 2 branch, and any other type leaves
                // state at 4 and returns true.
                if (GameState.unlockIfEligible()){
                    GameState.display.setScreen(new SlotSelectScreen(GameState.display));
                    return true;
                }

                switch (nextScreenType) {
                    case 0:
                        GameState.display.setScreen(new WizardMenuScreen(GameState.display));
                        return true;
                    case 1:
                        GameState.display.setScreen(new BattleScreen(GameState.display, true));
                        return true;
                    case 2:
                        GameState.display.setScreen(new DungeonScreen(GameState.display, true, pendingRetry));
                        pendingRetry = false;
                        return true;
                }
                return true;
        }
        return true;
    }
}
