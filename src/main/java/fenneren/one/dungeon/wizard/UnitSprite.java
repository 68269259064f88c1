/*
 * Holds one moving unit in battle. initialize copies its size, height, speed and hit points from
 * UnitStats, advance moves it along x while state is 0, and absorbDamage subtracts hits. State 1,
 * set on construction and on death, stops movement until initialize runs again.
 */
package fenneren.one.dungeon.wizard;

import fenneren.framework.GameObject;

public class UnitSprite extends GameObject
{
  int state;
  float stateTime;
  int speed;
  int lane;
  int unitType;
  int hitPoints;

  public UnitSprite()
  {
    super(0.0F, 0.0F, 80.0F, 8.0F);
    resetState();
  }

  /**
   * Takes at most the remaining hit points: with 30 left, a 50-damage hit removes 30, returns 30
   * and resets the sprite.
   */
  public int absorbDamage(Creature attacker)
  {
    float f;
    if (attacker.damage > this.hitPoints)
      f = this.hitPoints;
    else
      f = attacker.damage;
    this.hitPoints = ((int)(this.hitPoints - f));
    if (this.hitPoints <= 0) {
      resetState();
    }
    return (int)f;
  }

  public void advance(float deltaTime)
  {
    this.stateTime += deltaTime;
    // Only state 0 falls through to the movement below; every other state returns after advancing
    // stateTime.
    switch (this.state)
    {
    default:
      return;
    case 0:
    }

    // lane multiplies speed, so speed 750, lane 1 and deltaTime 0.02 move the unit 15 units.
    this.position.add(this.speed * this.lane * deltaTime, 0.0F);
    updateBounds();
  }

  public void initialize(float x, float yOffset, int lane, int unitType)
  {
    setSize(UnitStats.getWidth(unitType), 8.0F);
    this.unitType = unitType;
    this.hitPoints = UnitStats.getDamage(unitType);
    this.lane = lane;
    this.position.set(x, UnitStats.getHeightOffset(unitType) + yOffset);
    updateBounds();
    this.speed = UnitStats.getSpeed(unitType);
    this.state = 0;
    this.stateTime = 0.0F;
  }

  public int getKnockback() { return UnitStats.getKnockback(this.unitType); }

  public void resetState()
  {
    this.state = 1;
    this.stateTime = 0.0F;
  }

  public int distanceToTarget()
  {
    int i = (int)(BattleTimer.scene.player.position.x - this.position.x);
    if (i < 0) {
      return -1 * i;
    }
    return i;
  }

  public int getRange() { return UnitStats.getRange(this.unitType); }
}
