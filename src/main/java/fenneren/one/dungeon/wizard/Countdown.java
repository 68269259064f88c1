/*
 * Timer that, once started, stays active for eight seconds of accumulated update time and then
 * resets itself.
 */
package fenneren.one.dungeon.wizard;

import fenneren.geometry.Vector2;

public class Countdown {

    Vector2 position;
    boolean active;
    float elapsed;

    public Countdown() {
        this.position = new Vector2();
        this.active = false;
        this.elapsed=0;
    }

    public void reset(){
        active=false;
        elapsed=0f;
    }

    public void start(float rippleX){
        // Only x comes from the caller; y is always 144.
        position.set(rippleX, 144.0f);
        active=true;
        elapsed=0f;
    }

    public void update(float dt){
        if (active){
            // Time accumulates only while active, so update has no effect on an inactive
            // Countdown.
            elapsed+=dt;
            if (elapsed>= 8f){
                reset();
            }
        }
    }
}
