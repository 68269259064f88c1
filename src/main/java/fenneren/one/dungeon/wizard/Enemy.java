/*
 * Game object driven by a small state machine. Callers move it between states through idle, walk,
 * tryAttack, die and fadeOut, and updateState advances the timers, the walking movement and the
 * attack phases each frame. Damage lowers health and either kills the enemy or starts a short
 * knockback slide that runs alongside any state. canAttack and hitArmed gate new attacks and hits:
 * idle and walk re-enable them, while die and fadeOut clear them. spawn must run before use,
 * because it reads health from GameState and sets speed, direction and timers.
 */
package fenneren.one.dungeon.wizard;

import fenneren.framework.GameObject;

public class Enemy extends GameObject {
    // state: 0 idle, 1 walking, 2 attacking, 3 dying, 4 gone
    int state, subState, speed, knockback, direction, hitDirection, kindIndex, kindIndex2, maxHealth;
    float hurtTime, stateTime, animStep, health, age, waitTime, attackDuration;
    boolean flipped, hurt, canAttack, hitArmed, attackDone, flying;

    public Enemy(){
        super(0f, 0f, 16, 128);
    }

    public void updateState(float dt) {
        stateTime += dt;
        // stateTime restarts on every state change, while age restarts only when knockback is
        // applied.
        age += dt;

        if (hurt){
            hurtTime += dt;
            // Knockback lasts 0.1 s. With knockback 100, hitDirection -1 and dt 0.016, the enemy
            // slides 1.6 units left per frame, about 10 units in total.
            if (hurtTime >= 0.1f) {
                hurt = false;
            } else {
                position.add(knockback * hitDirection * dt, 0.0f);
                updateBounds();
            }
        }

        switch (state) {
            case 0:
                break;
            case 1:
                // Moves speed × direction units per second; spawn sets the direction to 1.
                position.add(speed * direction * dt, 0.0f);
                updateBounds();
                break;
            case 2:
                // Attack phases: 0 waits until waitTime has passed since tryAttack, 1 is left
                // unchanged here, and 2 runs the strike. stateTime is not reset between phases, so
                // every threshold is measured from the tryAttack call.
                switch(subState){
                    case 0:
                        if (stateTime >= waitTime) {
                            subState = 1;
                        }
                        break;
                    case  1:
                        break;
                    case 2:
                        if (!attackDone) {
                            canAttack = true;
                            // The hit is armed 0.2 s into the state, so an attackDuration below
                            // 0.2 goes idle before this line has armed anything.
                            if (stateTime >=  0.2f ){
                                hitArmed = true;
                            }
                        }
                        if (stateTime >=  attackDuration ){
                            idle();
                            // Flying enemies leave attackDone false. Others set it, so a later
                            // phase 2 no longer re-enables canAttack or arms hitArmed.
                            attackDone = flying? false : true;
                        }

                }
                break;
            case 3:
                // The dying state lasts 5 s before the enemy moves to gone.
                if (stateTime >= 5.0f){
                    fadeOut();
                }
                break;
        }
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public boolean takeDamage(int amount, int origin){
        health -= amount;
        // health is a float, so any remaining fraction above 0 keeps the enemy alive, while
        // exactly 0 kills it.
        boolean kill = (health <= 0);
        if (kill) {
            die();
        } else {
            // origin is used as the knockback direction sign, with the default strength 100.
            applyKnockback(origin,100);
        }
        return kill;
    }

    public boolean takeDamage(int amount, int origin, int knockback){
        health -= amount;
        boolean kill = (health <= 0);
        if (kill) {
            die();
        } else {
            // A knockback of 0 makes applyKnockback do nothing, so the hit lands without a slide.
            applyKnockback(origin,knockback);
        }
        return kill;
    }

    public void idle() {
        state = 0;
        stateTime = 0.0f;
        canAttack = true;
        hitArmed=true;
    }

    public void spawn(float x, float y){
        position.set(x, y);
        updateBounds();
        flying = true;
        // Stats are loaded before idle runs, and speed is set before computeAnimStep, which reads
        // it.
        loadStats();
        setDirection(1);
        idle();
        // unscaledBonus returns 400 unchanged.
        speed = Perks.unscaledBonus(400);
        computeAnimStep();
        knockback = 100;
        hurt = false;
        hitDirection = -1;
        age = 100.0f;
        flipped = false;
        kindIndex = GameState.secondaryLevel;
        kindIndex2 = GameState.equippedIds[2];
        attackDuration = 0.3f;
        attackDone = false;
    }
    public void applyKnockback(int direction, int amount){
        // A zero amount is ignored entirely: there is no hurt flag and no reset of the timer or
        // age.
        if (amount != 0) {
            knockback = amount;
            hurt = true;
            hurtTime = 0.0f;
            hitDirection = direction;
            age = 0.0f;
        }
    }

    public void walk() {
        // stateTime restarts only when walking begins, so calling walk every frame does not reset
        // it.
        if (state != 1) {
            state = 1;
            stateTime = 0.0f;
        }
        canAttack = true;
        hitArmed=true;
    }

    public boolean tryAttack(float delay, float duration) {
        // Fails while canAttack is false, for example during an attack's wait phase or after
        // death.
        if (canAttack) {
            canAttack = false;
            hitArmed = false;
            state = 2;
            stateTime = 0.0f;
            subState = 0;
            waitTime = delay;
            attackDuration = duration;
            return true;
        }
        return false;
    }

    public void die() {
        // Clearing hurt stops any knockback slide at once.
        health = 0;
        state = 3;
        stateTime = 0.0f;
        canAttack = false;
        hitArmed = false;
        hurt=false;
    }

    public void fadeOut(){
        state = 4;
        stateTime = 0.0f;
        canAttack = false;
        hitArmed = false;
    }


    public boolean isAlive() {
        // In state 3 the enemy is neither alive nor gone: isAlive is false, and isDead is true
        // only in this state.
        return state != 3 && state != 4;
    }
    public boolean isDead() {
        return state == 3;
    }



    protected void computeAnimStep() {
        // Speeds below 150 are treated as 150, so animStep never exceeds 0.1. Speed 400 gives 1 /
        // (400 / 15) = 0.0375.
        int r_speed = (speed >= 150) ? speed : 150 ;
        animStep = 1.0f / (r_speed / 15.0f);
    }

    public void loadStats(){
        maxHealth = GameState.maxHealth;
        health = (float)GameState.health;
    }

}
