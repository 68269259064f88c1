/*
 * Runs one battle in fixed-size pools of 100 creatures, 100 projectiles and 20 spawners, all
 * driven by update(dt), which caps the step, spawns creatures, turns held direction input into
 * walking, ticks regeneration and short effect timers, then advances the player, each creature,
 * projectile and spawner in that order. A cast begins in tryStartAction, which spends mana and
 * starts the player's attack, but its effect fires later in update, once the player reaches state
 * 2 with subState 1. Kills from any source pass through recordKill, which feeds score, shared
 * GameState counters and the leftCount/rightCount tallies that triggerSpawn reads to choose a
 * side. reset places the player and clears counters, so a battle starts with it, and listener is
 * dereferenced without null checks, so it must be set before update or any cast runs.
 */
package fenneren.one.dungeon.wizard;

import fenneren.geometry.Collision;

/**
 * Runs a battle: the player, the creature pool, projectiles and spawners.
 */
public class BattleController {

    /**
     * Set by repelNearby and cleared by updateFlash after 0.2 seconds.
     */
    boolean flashActive;
    float flashTimer;

    /**
     * Set by sweepUnits and cleared by updateShake after 0.2 seconds.
     */
    boolean shakeActive;
    float shakeTimer;

    /**
     * Read by update each step; when both leftHeld and rightHeld are true, left wins.
     */
    boolean leftHeld;
    boolean rightHeld;
    boolean fireHeld;

    /**
     * Action id of the current cast, chosen in tryStartAction and read when the cast fires in
     * update; reset sets it from equippedIds[2].
     */
    int currentAction;

    int killCount;
    int scoreTotal;

    /**
     * Left edge of the 720-wide view, player x minus 360, recomputed at the start of each update;
     * creatures spawn 64 units outside either edge.
     */
    float spawnBaseX;

    float spawnTimer;

    /**
     * Tallies keyed by facing: rebalanceCounts and recordKill count a creature facing 1 in
     * leftCount and one facing -1 in rightCount.
     */
    int leftCount;
    int rightCount;

    /**
     * Index where nextFreeUnit resumes scanning enemies; wraps from 100 back to 0.
     */
    int poolCursor;

    float fastTickTimer;
    float slowTickTimer;

    /**
     * Set by startPause; updateDelay clears the flag, timer and amount after 0.5 seconds.
     */
    boolean delayActive;
    float delayTimer;
    int delayAmount;

    Enemy player;
    /**
     * The arrays and their objects are allocated once here and reused; spawning and resetting
     * change the objects' state rather than replacing them.
     */
    Creature[] enemies;
    UnitSprite[] projectiles;
    Countdown[] spawners;

    public BattleController() {
        player = new Enemy();
        enemies = new Creature[100];
        for (int i = 0; i < 100; i++) {
            enemies[i] = new Creature();
        }
        projectiles = new UnitSprite[100];
        for (int i = 0; i < 100; i++) {
            projectiles[i] = new UnitSprite();
        }
        spawners = new Countdown[20];
        for (int i = 0; i < 20; i++) {
            spawners[i] = new Countdown();
        }
    }

    /**
     * Distance between.
     */
    private int distanceBetween(float first, float second) {
        // Also stores the signed difference in GameState.lastDelta. The absolute value is
        // truncated to int, so 10.7 minus 50 gives -39.3 stored and 39 returned.
        GameState.lastDelta = first - second;
        return (int) (GameState.lastDelta < 0 ? GameState.lastDelta * -1.0f : GameState.lastDelta);
    }

    /**
     * Clamp enemy.
     */
    private void clampEnemy(Enemy enemy) {
        // Dead units are left where they are.
        if (!enemy.isAlive()) {
            return;
        }
        // Keeps x inside the range from getHudOffset to getLayoutSpan.
        if (enemy.position.x < BattleTimer.getHudOffset()) {
            enemy.position.x = BattleTimer.getHudOffset();
        } else if (enemy.position.x > BattleTimer.getLayoutSpan()) {
            enemy.position.x = BattleTimer.getLayoutSpan();
        }
    }

    /**
     * Handle creature contact.
     */
    private void handleCreatureContact(Creature creature) {
        // Called once per creature attack, when update flips the creature's subState from 1 to 2.
        if (!player.isAlive()) {
            return;
        }
        // Only when the creature faces the player
        boolean playerApproaching = (creature.direction == -1 && player.position.x < creature.position.x)
                                 || (creature.direction == 1 && player.position.x > creature.position.x);

        // A facing creature within its type's range damages the player: takeDamage true reports
        // onSlay and onHeavySmash, false reports onDecapitate and onSmash, and out of range
        // reports onWhip. A creature at 500 facing -1 with the player at 450 has xDif 50 and hits
        // if its range is at least 50.
        if (playerApproaching) {
            float xDif = creature.position.x - player.position.x;
            if ((xDif < 0 ? xDif * -1 : xDif) <= Creature.ATTACK_RANGES[creature.type]) {
                int direction = creature.direction;
                if (player.takeDamage(creature.damage, direction)) {
                    listener.onSlay(creature.type);
                    listener.onHeavySmash();
                } else {
                    listener.onDecapitate(creature.type);
                    listener.onSmash();
                }
            } else {
                listener.onWhip(creature.type);
            }
        }
    }

    /**
     * Handle spawner cleanup.
     */
    private boolean isSpawnerStale(Countdown spawner) {
        // While BattleTimer.flagActive is set no spawner counts as stale; otherwise one more than
        // 400 units from the player does, so a spawner at 900 with the player at 450 gives 450 and
        // is reset by update.
        if (BattleTimer.flagActive) {
            return false;
        }
        return distanceBetween(spawner.position.x, player.position.x) > 400 ? true : false;
    }

    /**
     * Handle projectile collisions.
     */
    private boolean assignProjectile(UnitSprite projectile) {
        // Among live creatures whose bounds overlap the projectile, picks the one nearest the
        // player, not the projectile. The 720 start acts as a ceiling, so a creature 720 or more
        // from the player is never picked, and bestIndex is only used once some distance fell
        // below it.
        int bestIndex = 0;
        float bestDistance = 720.0f;
        boolean hasTarget = false;

        for (int i = 0; i < enemies.length; i++) {
            Creature creature = enemies[i];
            if (!creature.isAlive()) {
                continue;
            }
            if (!Collision.intersects(projectile.bounds, creature.bounds)) {
                continue;
            }
            float distance = distanceTo(creature);
            if (distance < bestDistance) {
                bestDistance = distance;
                bestIndex = i;
            }
        }

        if (bestDistance < 720.0f) {
            Creature target = enemies[bestIndex];
            int actionId = projectile.unitType;
            // Damage comes from projectile.absorbDamage, and knockback pushes opposite to the
            // creature's facing.
            target.attackWithSkill(actionId, projectile.absorbDamage(target), target.direction * -1, projectile.getKnockback());
            // A kill reports onHit and goes through recordKill; a surviving target reports onCast.
            // The true result lets update skip the bounds check for this projectile.
            if (target.isDead()) {
                listener.onHit(actionId, target.pendingKill);
                recordKill(target);
            } else {
                listener.onCast(actionId);
            }
            hasTarget = true;
        }

        return hasTarget;
    }

    /**
     * Distance to.
     */
    private float distanceTo(Creature creature) {
        // Float x distance, not truncated, and unlike distanceBetween it leaves
        // GameState.lastDelta untouched.
        float distance = creature.position.x - player.position.x;
        if (distance < 0) {
            return distance * -1;
        }
        return distance;
    }

    /**
     * Is projectile out of bounds.
     */
    private boolean isProjectileOutOfBounds(UnitSprite projectile) {
        // Out of bounds means outside the layout range, or with lane -1 more than 720 left of the
        // player, or with lane 1 more than 720 right; && binds tighter than ||, so each lane test
        // pairs only with its own side.
        return projectile.position.x < BattleTimer.getHudOffset()
                || projectile.position.x > BattleTimer.getLayoutSpan()
                || projectile.lane == -1 && projectile.position.x < player.position.x - 720.0f
                || projectile.lane == 1 && projectile.position.x > player.position.x + 720.0f;
    }

    /**
     * Update ticks.
     */
    private void updateTicks(float dt) {
        // Regeneration stops while the player is dead.
        if (!player.isAlive()) {
            return;
        }
        fastTickTimer += dt;
        // The timer is zeroed rather than reduced, so leftover time is dropped: with steps of 0.02
        // it reads 0.02, 0.04, then 0.06 and fires on every third step.
        if (fastTickTimer >= 0.05f) {
            fastTickTimer = 0;
            GameState.regenMana();
        }
        slowTickTimer += dt;
        if (slowTickTimer >= 0.05f) {
            slowTickTimer = 0;
            GameState.regenHealth();
        }
    }

    /**
     * Update delay.
     */
    private void updateDelay(float dt) {
        if (delayActive) {
            delayTimer += dt;
            if (delayTimer >= 0.5f) {
                delayActive = false;
                delayTimer = 0;
                delayAmount = 0;
            }
        }
    }

    /**
     * Engage creature.
     */
    private void engageCreature(Creature creature) {
        // Only creatures within 40 units of the player engage.
        float dist = distanceTo(creature);
        if (dist > 40.0f) {
            return;
        }

        // A player in state 1 is snapped 40 units in front of the creature: one at 300 facing -1
        // puts the player at 260. Otherwise a creature in state 1 is set back 40 units from the
        // player on the side it came from, so with the player at 260 it returns to 300.
        if (player.state == 1) {
            player.position.x = creature.position.x + (creature.direction * 40);
            player.updateBounds();
        } else if (creature.state == 1) {
            creature.position.x = player.position.x + (creature.direction * 40 * -1);
            creature.updateBounds();
        }

        // A creature marked pendingKill does not attack.
        if (!creature.pendingKill) {
            creature.tryAttack(0.0f, 0.0f);
        }
    }

    /**
     * Try hit spawner.
     */
    private void tryHitSpawner(Creature creature) {
        // Only the first active spawner within 30 units hits a creature, with skill id 2, pushing
        // it away from the spawner; the break caps this at one hit per creature per step.
        for (Countdown spawner : spawners) {
            if (!spawner.active) {
                continue;
            }
            if (distanceBetween(spawner.position.x, creature.position.x) > 30) {
                continue;
            }
            int direction = spawner.position.x < creature.position.x ? 1 : -1;
            int id = 2;
            if (creature.attackWithSkill(id, UnitStats.getDamage(id), direction, UnitStats.getKnockback(id))) {
                listener.onHit(id, creature.pendingKill);
                recordKill(creature);
            } else {
                listener.onCast(id);
            }
            // pendingKill is cleared after it has been passed to onHit.
            if (creature.pendingKill) {
                creature.pendingKill = false;
            }
            break;
        }
    }

    /**
     * Try attack close.
     */
    private void tryAttackClose(Creature creature) {
        // In update only type 2 creatures get this extra attack, at three quarters of their range:
        // a range of 100 means 75 units.
        if (creature.pendingKill) {
            return;
        }
        if (distanceTo(creature) <= Creature.ATTACK_RANGES[creature.type] * 0.75f) {
            creature.tryAttack(0.0f, 0.0f);
        }
    }

    /**
     * Rebalance counts.
     */
    private void rebalanceCounts(Creature creature) {
        // Only states 0 and 1 turn. A creature at 600 facing 1 with the player at 400 turns to -1
        // and moves from leftCount to rightCount.
        if (creature.state != 0 && creature.state != 1) {
            return;
        }
        if (player.position.x < creature.position.x && creature.direction == 1) {
            creature.setDirection(-1);
            leftCount--;
            rightCount++;
        } else if (player.position.x > creature.position.x && creature.direction == -1) {
            creature.setDirection(1);
            rightCount--;
            leftCount++;
        }
    }

    /**
     * Update flash.
     */
    private void updateFlash(float dt) {
        if (flashActive) {
            flashTimer += dt;
            if (flashTimer >= 0.2f) {
                flashActive = false;
                flashTimer = 0;
            }
        }
    }

    /**
     * Update shake.
     */
    private void updateShake(float dt) {
        if (shakeActive) {
            shakeTimer += dt;
            if (shakeTimer >= 0.2f) {
                shakeActive = false;
                shakeTimer = 0;
            }
        }
    }

    boolean pulseActive;
    float pulseTimer;

    /**
     * Update pulse.
     */
    private void updatePulse(float dt) {
        // Unlike the other effect timers this one counts down from 0.2 and is restored to 0.2 when
        // it ends.
        if (pulseActive) {
            pulseTimer -= dt;
            if (pulseTimer <= 0) {
                pulseActive = false;
                pulseTimer = 0.2f;
            }
        }
    }

    boolean holdActive;
    float holdTimer;

    /**
     * Update hold.
     */
    private void updateHold(float dt) {
        // Set by startHold and cleared after 0.5 seconds.
        if (holdActive) {
            holdTimer += dt;
            if (holdTimer >= 0.5f) {
                holdActive = false;
                holdTimer = 0;
            }
        }
    }

    /**
     * Record kill.
     */
    private void recordKill(Creature creature) {
        killCount++;

        // The reward is added both to this battle's score and to GameState.coins.
        scoreTotal += creature.getReward();

        GameState.coins += creature.getReward();
        GameState.experience += creature.getExperience();

        // Checked after the experience is added, so one kill can level up.
        if (Progression.canLevelSmall()) {
            GameState.levelUp();
            listener.onLevelUp();
        }

        GameState.totalKills++;
        sessionKills++;

        if (creature.type == 2) {
            bossKills++;
            GameState.totalBossKills++;
        }

        // Lowering spawnCount makes room for updateSpawnTimer to spawn again.
        spawnCount--;

        // A creature facing -1 is counted in rightCount, matching rebalanceCounts; each tally is
        // floored at 0.
        if (creature.direction == -1) {
            rightCount--;
            rightCount = rightCount >= 0 ? rightCount : 0;
        } else {
            leftCount--;
            leftCount = leftCount >= 0 ? leftCount : 0;
        }
    }

    boolean freezeActive;
    float freezeTimer;

    /**
     * Update freeze.
     */
    private void updateFreeze(float dt) {
        // The freeze lasts 3 seconds; when it ends, pendingKill is cleared on every creature still
        // alive.
        if (freezeActive) {
            freezeTimer += dt;
            if (freezeTimer >= 3.0f) {
                freezeActive = false;
                freezeTimer = 0;
                for (Creature creature : enemies) {
                    if (!creature.isAlive()) {
                        continue;
                    }
                    if (creature.pendingKill) {
                        creature.pendingKill = false;
                    }
                }
            }
        }
    }

    /**
     * Clamp bounds.
     */
    private void clampBounds() {
        // leftLimit only moves left and rightLimit only moves right, so together they cover the
        // widest span the view, player x plus or minus 360, has reached; update calls this only
        // while BattleTimer.flagActive is off.
        if (leftLimit > player.position.x - 360.0f) {
            leftLimit = player.position.x - 360.0f;
        }
        if (rightLimit < player.position.x + 360.0f) {
            rightLimit = player.position.x + 360.0f;
        }
    }

    /**
     * Set to 1 once the player has spent more than one second in state 3, and back to 0 by reset.
     */
    int phase;
    float leftLimit;
    float rightLimit;
    int spawnCount;
    boolean bossActive;

    /**
     * Update spawn timer; returns whether a creature was spawned.
     */
    private boolean updateSpawnTimer(float dt) {
        // Below getRewardLow a creature spawns on every call, one per update; from there up to
        // getRewardHigh one spawns once more than one second has built up; at or above
        // getRewardHigh none spawn.
        if (spawnCount < BattleTimer.getRewardLow()) {
            spawnTimer = 0;
            triggerSpawn();
            return true;
        }

        if (spawnCount < BattleTimer.getRewardHigh()) {
            spawnTimer += dt;
            if (spawnTimer > 1.0f) {
                spawnTimer = 0;
                triggerSpawn();
                return true;
            }
        }

        return false;
    }

    /**
     * Find idle projectile.
     */
    private UnitSprite findIdleProjectile() {
        // State 1 marks an idle projectile; null means every projectile is busy.
        for (UnitSprite projectile : projectiles) {
            if (projectile.state == 1) {
                return projectile;
            }
        }
        return null;
    }

    /**
     * Spawn a creature at the left or right edge of the view.
     */
    private void triggerSpawn() {
        // The default side is right. If the left spawn point, spawnBaseX minus 64, is under 25 it
        // stays right: a player at 400 gives spawnBaseX 40, so -24 fails and the creature appears
        // at 824. Otherwise it goes left when the right point would pass 7100, when fewer are on
        // the left, or on a tie when the player faces -1.
        boolean spawnLeft = false;
        if (!(spawnBaseX - 64.0f < 25.0f)) {
            if (spawnBaseX + 720.0f + 64.0f > 7100.0f) {
                spawnLeft = true;
            } else if (leftCount < rightCount) {
                spawnLeft = true;
            } else if (leftCount <= rightCount && player.direction == -1) {
                spawnLeft = true;
            }
        }

        spawnCount++;

        // The spawn y is 144, and BattleTimer.rollOutcome supplies the last argument to spawn.
        Creature creature = nextFreeUnit().spawn(spawnLeft ? spawnBaseX - 64.0f : spawnBaseX + 720.0f + 64.0f, 144.0f, player, BattleTimer.rollOutcome());
        if (creature.type == 2) {
            bossActive = true;
        }
        creature.activated = true;
        // A creature spawned during a freeze gets the same kill call freezeAll gives the others.
        if (freezeActive) {
            creature.kill();
        }
        if (spawnLeft) {
            leftCount++;
        } else {
            rightCount++;
        }
    }

    /**
     * Internal: nextFreeUnit.
     */
    private Creature nextFreeUnit() {
        // Scans at most 100 slots from poolCursor with wraparound and leaves the cursor just past
        // the slot it returns. If every creature is alive, the cursor ends back at start and the
        // creature there is returned and respawned over.
        int start = poolCursor;
        for (int i = 0; i < 100; i++) {
            Creature creature = enemies[poolCursor];
            poolCursor++;
            poolCursor = poolCursor >= 100 ? 0 : poolCursor;
            if (!creature.isAlive()) {
                return creature;
            }
        }
        return enemies[start];
    }

    int sessionKills;
    int bossKills;
    int lastKey;
    Listener listener;

    /**
     * Internal: nextFreeSpawner.
     */
    private Countdown nextFreeSpawner() {
        // When all 20 spawners are active, a random one is taken and restarted.
        for (Countdown spawner : spawners) {
            if (!spawner.active) {
                return spawner;
            }
        }
        return spawners[GameState.random.nextInt(20)];
    }

    /**
     * Attack range.
     */
    private int attackRange() {
        // Used by update as the leash distance for creatures in state 1.
        return 424;
    }

    /**
     * Reset.
     */
    public void reset() {
        Perks.refreshStats();
        player.spawn(360.0f, 208.0f);
        GameState.resetHealth();
        killCount = 0;
        scoreTotal = 0;
        phase = 0;
        for (Creature creature : enemies) {
            // Creatures are faded out, not cleared, so they leave through their own state.
            creature.fadeOut();
        }
        for (UnitSprite projectile : projectiles) {
            projectile.resetState();
        }
        for (Countdown spawner : spawners) {
            spawner.reset();
        }
        sessionKills = 0;
        bossKills = 0;
        spawnCount = 0;
        leftHeld = false;
        rightHeld = false;
        fireHeld = false;
        lastKey = 0;
        currentAction = GameState.equippedIds[2];
        spawnBaseX = player.position.x - 360.0f;
        spawnTimer = 0;
        leftCount = 0;
        rightCount = 0;
        poolCursor = 0;
        fastTickTimer = 0;
        slowTickTimer = 0;
        // bossActive starts true only on floor 0; otherwise triggerSpawn sets it when a type 2
        // creature appears.
        bossActive = GameState.floor == 0;
        delayTimer = 0;
        delayAmount = 0;
        flashActive = false;
        flashTimer = 0;
        shakeActive = false;
        shakeTimer = 0;
        pulseActive = false;
        pulseTimer = 0.2f;
        freezeActive = false;
        freezeTimer = 0;
        holdActive = false;
        holdTimer = 0;
    }

    /**
     * Update.
     */
    public void update(float dt) {
        // Steps are capped at 0.02 seconds, so a 0.1-second frame advances the battle by only
        // 0.02.
        if (dt > 0.02f) {
            dt = 0.02f;
        }

        // Refreshed before spawning so spawns use the current player position.
        spawnBaseX = player.position.x - 360.0f;

        if (!BattleTimer.flagActive) {
            updateSpawnTimer(dt);
        }

        // Left has priority; with neither held, a walking player is stopped.
        if (leftHeld) {
            releaseAction(-1);
        } else if (rightHeld) {
            releaseAction(1);
        } else {
            cancelMove();
        }

        updateTicks(dt);
        updateDelay(dt);
        updateFlash(dt);
        updateShake(dt);
        updatePulse(dt);
        updateHold(dt);
        updateFreeze(dt);

        // The player is advanced and clamped before a cast fires, so the cast uses this step's
        // position.
        player.updateState(dt);
        clampEnemy(player);

        if (player.isAlive()) {
        }
        switch (player.state) {
            case 2:
                // subState 1 to 2 makes the cast happen once per attack. Projectile spells take
                // an idle projectile placed half the action's width in front of the
                // player. findIdleProjectile returns null when none is idle, and then none flies.
                if (player.subState == 1) {
                    player.subState = 2;
                    if (UnitStats.isProjectileSpell(currentAction)) {
                        listener.onShoot(currentAction);
                        UnitSprite projectile = findIdleProjectile();
                        if (projectile != null) {
                            // The projectile starts half the action's width ahead of the player: x
                            // 100, width 60 and direction -1 put it at 70. It is checked for
                            // overlap at once, so a creature already in reach is hit this step.
                            projectile.initialize(player.position.x + UnitStats.getWidth(currentAction) / 2 * player.direction, player.bounds.position.y, player.direction, currentAction);
                            assignProjectile(projectile);
                        }
                    } else if (currentAction == 4) {
                        freezeAll();
                    } else if (currentAction == 5) {
                        repelNearby();
                    } else if (currentAction == 2) {
                        triggerSpawnAt();
                    } else if (currentAction == 7) {
                        sweepUnits();
                    }
                }
                break;
            case 3:
                if (player.stateTime > 1.0f) {
                    phase = 1;
                }
                break;
            case 4:
                // State 4 ends the step here: creatures, projectiles and spawners do not move, and
                // GameState.health is not copied this step.
                return;
            default:
                break;
        }

        if (!BattleTimer.flagActive) {
            clampBounds();
        }

        // All 100 creatures are updated, dead or alive; clampEnemy skips the dead ones.
        for (Creature creature : enemies) {
            creature.updateState(dt);
            clampEnemy(creature);
            rebalanceCounts(creature);

            // A creature in state 1 farther than 424 units away is pulled to exactly 424 on its
            // side: player at 1000, creature at 1500 becomes 1424.
            if (creature.state == 1) {
                if (distanceBetween(creature.position.x, player.position.x) > attackRange()) {
                    if (creature.position.x > player.position.x) {
                        creature.position.x = player.position.x + attackRange();
                        creature.updateBounds();
                    } else if (creature.position.x < player.position.x) {
                        creature.position.x = player.position.x - attackRange();
                        creature.updateBounds();
                    }
                }
            }

            // Flipping subState to 2 makes the contact happen once per attack.
            if (creature.state == 2 && creature.subState == 1) {
                creature.subState = 2;
                handleCreatureContact(creature);
            }

            // Spawners hit live creatures even while the player is dead; engaging needs a live
            // player.
            if (creature.isAlive()) {
                tryHitSpawner(creature);
                if (player.isAlive()) {
                    engageCreature(creature);
                    if (creature.type == 2) {
                        tryAttackClose(creature);
                    }
                }
            }
        }

        // Only projectiles in state 0 are checked; one that hits is not tested for bounds that
        // step, and one out of bounds returns to idle.
        for (UnitSprite projectile : projectiles) {
            projectile.advance(dt);
            if (projectile.state != 0) {
                continue;
            }
            if (assignProjectile(projectile)) {
                continue;
            }
            if (isProjectileOutOfBounds(projectile)) {
                projectile.resetState();
            }
        }

        // Each spawner is updated first, then reset if it is still active but stale.
        for (Countdown spawner : spawners) {
            spawner.update(dt);
            if (!spawner.active) {
                continue;
            }
            if (isSpawnerStale(spawner)) {
                spawner.reset();
            }
        }

        // Copies the player's health into GameState at the end of a full step.
        GameState.health = player.health;
    }

    /**
     * Release action.
     */
    public void releaseAction(int lane) {
        // Walking in the given direction happens only while player.hitArmed is set; update calls
        // this each step a direction is held.
        if (player.hitArmed) {
            player.setDirection(lane);
            player.walk();
        }
    }

    /**
     * Start pause.
     */
    public void startPause() {
        listener.onShoot(currentAction);
        pulseActive = true;
        pulseTimer = 0.2f;
        delayActive = true;
        delayTimer = 0;
        delayAmount = UnitStats.getHealAmount();
        // The amount starts as the heal amount and is then replaced by what
        // GameState.drainResource returns for it.
        delayAmount = GameState.drainResource((float) delayAmount);
    }

    /**
     * Try start action.
     */
    public boolean tryStartAction(int slot) {
        // The slot indexes GameState.equippedIds. A cast needs a live player, enough mana,
        // player.canAttack and the level requirement; if it fails, lastKey and currentAction stay
        // as they were.
        int actionId = GameState.equippedIds[slot];
        if (player.isAlive() && GameState.hasMana(actionId) && player.canAttack) {
            if (UnitStats.meetsLevelRequirement(actionId)) {
                lastKey = slot;
                currentAction = actionId;

                // Mana is spent when the cast starts; its effect comes later, when update sees the
                // player in state 2.
                GameState.spendMana(currentAction);

                player.tryAttack(UnitStats.getCastDelay(currentAction), UnitStats.getCastDuration(currentAction));

                // Actions 3 and 4 also take effect at once; for 4 the freeze itself comes later,
                // through freezeAll in update.
                switch (currentAction) {
                    case 3:
                        startPause();
                        break;
                    case 4:
                        startHold();
                        break;
                    default:
                        break;
                }

                // Rank is checked after each successful cast.
                if (Progression.canLevelLarge()) {
                    GameState.rankUp();
                    listener.onRankUp();
                }

                return true;
            }
        }
        return false;
    }

    /**
     * Trigger spawn at.
     */
    public void triggerSpawnAt() {
        listener.onShoot(currentAction);
        // Starts 90 units in front of the player, clamped to the layout range: player at 200
        // facing 1 gives 290.
        float x = player.position.x + (player.direction * 90);
        if (x < BattleTimer.getHudOffset()) {
            x = BattleTimer.getHudOffset();
        } else if (x > BattleTimer.getLayoutSpan()) {
            x = BattleTimer.getLayoutSpan();
        }
        nextFreeSpawner().start(x);
    }

    /**
     * Start hold.
     */
    public void startHold() {
        listener.onShoot(currentAction);
        holdActive = true;
        holdTimer = 0;
    }

    /**
     * Freeze all.
     */
    public void freezeAll() {
        // Kills every live creature and sets a 3-second freeze, during which triggerSpawn also
        // kills each new spawn.
        freezeActive = true;
        freezeTimer = 0;
        for (Creature creature : enemies) {
            if (creature.isAlive()) {
                creature.kill();
            }
        }
    }

    /**
     * Repel nearby.
     */
    public void repelNearby() {
        // Hits live creatures within 360 units of the player, half the 720 view, pushing each
        // opposite to its facing.
        listener.onShoot(currentAction);
        flashActive = true;
        flashTimer = 0;
        for (Creature creature : enemies) {
            if (!creature.isAlive()) {
                continue;
            }
            if (distanceTo(creature) < 360.0f) {
                if (creature.attackWithSkill(currentAction, UnitStats.getDamage(currentAction), creature.direction * -1, UnitStats.getKnockback(currentAction))) {
                    listener.onHit(currentAction, creature.pendingKill);
                    recordKill(creature);
                } else {
                    listener.onCast(currentAction);
                }
            }
        }
    }

    /**
     * Sweep units.
     */
    public void sweepUnits() {
        // Unlike repelNearby this hits every live creature, with no distance limit.
        listener.onShoot(currentAction);
        shakeActive = true;
        shakeTimer = 0;
        for (Creature creature : enemies) {
            if (!creature.isAlive()) {
                continue;
            }
            if (creature.attackWithSkill(currentAction, UnitStats.getDamage(currentAction), creature.direction * -1, UnitStats.getKnockback(currentAction))) {
                listener.onHit(currentAction, creature.pendingKill);
                recordKill(creature);
            } else {
                listener.onCast(currentAction);
            }
        }
    }

    /**
     * Cancel move.
     */
    public void cancelMove() {
        // Only the walking state, 1, is cancelled; attacks and other states go on.
        if (player.state == 1) {
            player.idle();
        }
    }

    /**
     * Receives battle events.
     */
    public interface Listener {
        /**
         * Callbacks run synchronously inside update and the cast methods. onShoot, onHit and
         * onCast receive action ids; onWhip, onDecapitate and onSlay receive the creature's type.
         */
        void onSmash();

        void onShoot(int action);

        void onHit(int action, boolean kill);

        void onHeavySmash();

        void onCast(int action);

        void onLevelUp();

        void onWhip(int action);

        void onRankUp();

        void onDecapitate(int action);

        void onSlay(int action);
    }
}
