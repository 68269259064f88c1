/*
 * Runs the battle screen of the dungeon. Each update reads touch events, maps them into fixed
 * 720x480 HUD space through hudCamera and acts on them according to state. State 0 drives the
 * shared BattleController, state 1 is the menu, and state 2 is entered once battle.phase reaches
 * 1. Each render centres camera on the player, or on 360 when BattleTimer.flagActive is set, and
 * stores its left edge in scrollOffset. Every HUD sprite adds scrollOffset to stay fixed on
 * screen, while touches never need it because hudCamera is not moved here. Battle callbacks reach
 * soundListener and only play sounds.
 */
package fenneren.one.dungeon.wizard;

import fenneren.framework.Game;
import fenneren.framework.gl.Camera2D;
import fenneren.framework.gl.SpriteBatcher;
import fenneren.framework.graphics.Animation;
import fenneren.framework.graphics.TextureRegion;
import fenneren.framework.impl.GLScreen;
import fenneren.framework.input.TouchEvent;
import fenneren.geometry.Collision;
import fenneren.geometry.Rect;
import fenneren.geometry.Vector2;

import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public class DungeonScreen extends GLScreen {
	// pressedSlot values for the four spell slots
	public static final int[] hoverIds = new int[] {
		3, 4, 5, 6	
	};
	/**
	 * Turns battle callbacks into sounds. The int argument indexes the per-type sound arrays, so
	 * it must be a valid index into each array used. Type 0 of shoot, hit and cast instead picks
	 * the variant for the current GameState.spellIndex.
	 */
	BattleController.Listener soundListener = new BattleController.Listener() {
		@Override
		public void onSmash() {
			GameAssets.playSound(GameAssets.smashSoundA);
		}

		@Override
		public void onShoot(int type) {
			// Type 0 takes the spellIndex variant, so type 0 of fireShotSounds is never played
			// from here.
			if (type == 0) {
				GameAssets.playSound(GameAssets.iceShotSounds[GameState.spellIndex]);
			} else {
				GameAssets.playSound(GameAssets.fireShotSounds[type]);
			}
		}

		@Override
		public void onHit(int type, boolean critical) {
			// A critical hit always plays iceBreakSounds[0], whatever the type or spell index.
			if (critical) {
				GameAssets.playSound(GameAssets.iceBreakSounds[0]);
			} else if (type == 0) {
				GameAssets.playSound(GameAssets.iceBreakSounds[GameState.spellIndex]);
			} else {
				GameAssets.playSound(GameAssets.smashSounds[type]);
			}

		}

		@Override
		public void onHeavySmash() {
			GameAssets.playSound(GameAssets.smashSoundB);
		}

		@Override
		public void onCast(int type) {
			if (type == 0) {
				GameAssets.playSound(GameAssets.fireShotSoundsB[GameState.spellIndex]);
			} else {
				GameAssets.playSound(GameAssets.fireSounds[type]);
			}
		}

		@Override
		public void onLevelUp() {
			GameAssets.playSound(GameAssets.levelUpSound);
		}

		@Override
		public void onWhip(int type) {
			GameAssets.playSound(GameAssets.whipSounds[type]);
		}

		@Override
		public void onRankUp() {
			GameAssets.playSound(GameAssets.levelUpSoundC);
		}

		@Override
		public void onDecapitate(int type) {
			GameAssets.playSound(GameAssets.decapSounds[type]);
		}

		@Override
		public void onSlay(int type) {
			GameAssets.playSound(GameAssets.decapSoundsB[type]);
		}
	};
	/**
	 * Shared scene taken from BattleTimer. The constructor replaces its listener, so only one
	 * screen hears its events at a time.
	 */
	BattleController battle;
	Camera2D camera;
	Camera2D hudCamera;
	SpriteBatcher batch;
	/**
	 * One vector reused for every touch event, overwritten and then converted to HUD coordinates.
	 */
	Vector2 touchPoint;
	/**
	 * Touch areas for holding left and right. A press sets battle.leftHeld or battle.rightHeld,
	 * and the drawn tab is lowered through selectedSlot 1 or 2.
	 */
	Rect tabRectA;
	Rect tabRectB;
	Rect tabRectC;
	/**
	 * Four spell slots, 120 wide, starting at x 240. Slot 2, for example, starts at 2 * 120 + 240
	 * = 480.
	 */
	Rect[] slotRects;
	/**
	 * Arrow areas that start a transition when the player stands near the primary or secondary
	 * target. They are placed in the constructor only.
	 */
	Rect leftArrowRect;
	Rect rightArrowRect;
	Rect startRect;
	Rect exitRect;
	Rect actionRectA;
	Rect actionRectB;
	Rect actionRectC;
	Rect optionRectA;
	Rect optionRectB;
	Rect optionRectC;
	Rect upgradeRectA;
	Rect upgradeRectB;
	Rect upgradeRectC;
	Rect upgradeRectD;
	Rect confirmRect;
	Rect cancelRect;
	/**
	 * Set by a press and consumed by the next release. Menu and dialog buttons therefore act on
	 * release, and only after a press was seen in that mode.
	 */
	boolean holdPending;
	/**
	 * Deferred request to open achievements on the next update; optionPending does the same for
	 * leaderboards. If the service call returns false, menuOpen is set instead.
	 */
	boolean actionPending;
	boolean optionPending;
	/**
	 * While true, every touch goes to the confirm and cancel dialog instead of the state handlers.
	 */
	boolean menuOpen;
	/**
	 * Set by the dialog's confirm. The next update then skips input, clears the flag and calls
	 * GameServices.connect once.
	 */
	boolean leaving;
	/**
	 * 0 means no tab is held; 1 and 2 mark the left or right tab, which is drawn 8 px lower.
	 */
	int selectedSlot;
	float selectionGlow;
	/**
	 * Holds the hoverIds entry of the pressed spell slot, or 0 for none. updatePressTimer clears
	 * it after 0.05 s, about three frames at 60 fps, even while the finger stays down.
	 */
	int pressedSlot;
	float pressTimer;
	int state;
	/**
	 * Pointer id that holds a direction tab; heldSlot is the pointer holding a spell slot. Both
	 * start at -1, and only events from these pointers can release or move the hold.
	 */
	int pendingIndex;
	int heldSlot;
	/**
	 * World x of the camera's left edge. render writes it before drawing, and all HUD drawing adds
	 * it.
	 */
	float scrollOffset;

	/**
	 * startTransition resets TransitionController, and advance is forwarded to
	 * BattleTimer.advancePhase. The screen starts in state 0 with music playing and services
	 * synced.
	 */
	public DungeonScreen(Game game, boolean startTransition, boolean advance) {
		super(game);
		this.battle = BattleTimer.scene;
		// Attached before advancePhase runs, so any callback raised from then on plays through
		// this screen.
		this.battle.listener = this.soundListener;
		BattleTimer.advancePhase(advance);
		this.camera = new Camera2D(this.glGraphics, 720.0F, 480.0F);
		this.hudCamera = new Camera2D(this.glGraphics, 720.0F, 480.0F);
		this.batch = this.glGame.batcher;
		this.touchPoint = new Vector2();
		this.tabRectA = new Rect(0.0F, 0.0F, 120.0F, 136.0F);
		this.tabRectB = new Rect(120.0F, 0.0F, 120.0F, 136.0F);
		this.tabRectC = new Rect(240.0F, 0.0F, 120.0F, 136.0F);
		this.slotRects = new Rect[4];

		for (int slot = 0; slot < 4; ++slot) {
			this.slotRects[slot] = new Rect(slot * 120 + 240, 0.0F, 120.0F, 136.0F);
		}

		// With flagActive, each arrow is a 96-wide box centred on its target x; a primary target
		// at 1000 gives a box from 952. Otherwise both arrows share startRect's box.
		if (BattleTimer.flagActive) {
			this.leftArrowRect = new Rect(BattleTimer.getPrimaryTarget() - 48, 300.0F, 96.0F, 96.0F);
			this.rightArrowRect = new Rect(BattleTimer.getSecondaryTarget() - 48, 300.0F, 96.0F, 96.0F);
		} else {
			this.leftArrowRect = new Rect(264.0F, 300.0F, 192.0F, 96.0F);
			this.rightArrowRect = new Rect(264.0F, 300.0F, 192.0F, 96.0F);
		}

		this.startRect = new Rect(264.0F, 300.0F, 192.0F, 96.0F);
		this.exitRect = new Rect(640.0F, 320.0F, 80.0F, 160.0F);
		this.actionRectA = new Rect(164.0F, 266.0F, 96.0F, 96.0F);
		this.actionRectB = new Rect(312.0F, 266.0F, 96.0F, 96.0F);
		this.actionRectC = new Rect(460.0F, 266.0F, 96.0F, 96.0F);
		this.optionRectA = new Rect(164.0F, 118.0F, 96.0F, 96.0F);
		this.optionRectB = new Rect(312.0F, 118.0F, 96.0F, 96.0F);
		this.optionRectC = new Rect(460.0F, 118.0F, 96.0F, 96.0F);
		this.upgradeRectA = new Rect(120.0F, 82.0F, 96.0F, 96.0F);
		this.upgradeRectB = new Rect(248.0F, 82.0F, 96.0F, 96.0F);
		this.upgradeRectC = new Rect(376.0F, 82.0F, 96.0F, 96.0F);
		this.upgradeRectD = new Rect(504.0F, 82.0F, 96.0F, 96.0F);
		this.confirmRect = new Rect(160.0F, 114.0F, 200.0F, 96.0F);
		this.cancelRect = new Rect(360.0F, 114.0F, 200.0F, 96.0F);
		this.holdPending = false;
		this.actionPending = false;
		this.optionPending = false;
		this.menuOpen = false;
		this.leaving = false;
		this.selectedSlot = 0;
		this.selectionGlow = 0.0F;
		this.pressedSlot = 0;
		this.pressTimer = 0.0F;
		this.state = 0;
		this.playMusic();
		Analytics.logScreen("GameScreen");
		this.pendingIndex = -1;
		this.heldSlot = -1;
		this.scrollOffset = 0.0F;
		this.initLevel();
		if (startTransition) {
			TransitionController.reset();
		}

	}

	/**
	 * A nonzero slot also sets selectionGlow to 0.05.
	 */
	private void setSelectedSlot(int slot) {
		this.selectedSlot = slot;
		this.selectionGlow = slot == 0 ? 0.0F : 0.05F;
	}

	/**
	 * Draws the player in layers for its state: body, then overlays whose variants come from
	 * GameState.spellIndex, primaryLevel and secondaryLevel, with the last layer 64 px higher.
	 * State 1 shifts the overlays 4 px forward along direction and 1 px down. State 2 picks its
	 * animation set from the action style of battle.currentAction. State 3 plays the cooldown
	 * timelines.
	 */
	private void drawEntity(Enemy entity) {
		switch (entity.state) {
		case 0:
			this.batch.drawFacing(entity.position.x, entity.position.y, entity.direction, GameAssets.duck);
			this.batch.drawFacing(entity.position.x, entity.position.y, entity.direction, GameAssets.magicIdle);
			this.batch.drawLayered(entity.position.x, entity.position.y, entity.direction, 0, GameAssets.crystalTimeline, GameAssets.terminalFireB[GameState.spellIndex]);
			this.batch.drawFacing(entity.position.x, entity.position.y, entity.direction, GameAssets.magicThrow);
			this.batch.drawLayered(entity.position.x, entity.position.y, entity.direction, 0, GameAssets.crystalTimelineB, GameAssets.brokenBarrelColumn[GameState.primaryLevel]);
			this.batch.drawFacing(entity.position.x, entity.position.y + 64.0F, entity.direction, GameAssets.torchC[GameState.secondaryLevel]);
			break;
		case 1:
			this.batch.drawFacing(entity.position.x, entity.position.y, entity.direction, GameAssets.crystalFlying.getKeyFrame(entity.stateTime, Animation.ANIMATION_LOOPING));
			this.batch.drawFacing(entity.position.x + entity.direction * 4, entity.position.y - 1.0F, entity.direction, GameAssets.fireIdle);
			this.batch.drawLayered(entity.position.x + entity.direction * 4, entity.position.y - 1.0F, entity.direction, 0, GameAssets.waterTimeline, GameAssets.terminalFireB[GameState.spellIndex]);
			this.batch.drawFacing(entity.position.x + entity.direction * 4, entity.position.y - 1.0F, entity.direction, GameAssets.fireThrow);
			this.batch.drawLayered(entity.position.x + entity.direction * 4, entity.position.y - 1.0F, entity.direction, 0, GameAssets.waterTimelineB, GameAssets.brokenBarrelColumn[GameState.primaryLevel]);
			this.batch.drawFacing(entity.position.x + entity.direction * 4, entity.position.y + 64.0F, entity.direction, GameAssets.torchC[GameState.secondaryLevel]);
			break;
		case 2:
			this.batch.drawFacing(entity.position.x, entity.position.y, entity.direction, GameAssets.duck);
			this.batch.drawFacing(entity.position.x, entity.position.y, entity.direction, GameAssets.waterIdle[UnitStats.getActionStyle(this.battle.currentAction)].getKeyFrame(entity.stateTime, Animation.ANIMATION_NONLOOPING));
			this.batch.drawLayered(entity.position.x, entity.position.y, entity.direction, entity.stateTime, GameAssets.elementTimelines[UnitStats.getActionStyle(this.battle.currentAction)], GameAssets.terminalFireB[GameState.spellIndex]);
			this.batch.drawFacing(entity.position.x, entity.position.y, entity.direction, GameAssets.waterThrow[UnitStats.getActionStyle(this.battle.currentAction)].getKeyFrame(entity.stateTime, Animation.ANIMATION_NONLOOPING));
			this.batch.drawLayered(entity.position.x, entity.position.y, entity.direction, entity.stateTime, GameAssets.elementTimelinesB[UnitStats.getActionStyle(this.battle.currentAction)], GameAssets.brokenBarrelColumn[GameState.primaryLevel]);
			this.batch.drawFacing(entity.position.x, entity.position.y + 64.0F, entity.direction, GameAssets.torchC[GameState.secondaryLevel]);
			break;
		case 3:
			this.batch.drawFacing(entity.position.x, entity.position.y, entity.direction, GameAssets.duckCooldown.getKeyFrame(entity.stateTime, Animation.ANIMATION_NONLOOPING));
			this.batch.drawLayered(entity.position.x, entity.position.y, entity.direction, entity.stateTime, GameAssets.duckCooldownTimeline, GameAssets.torchC[GameState.secondaryLevel]);
			this.batch.drawLayered(entity.position.x, entity.position.y, entity.direction, entity.stateTime, GameAssets.duckMoveTimeline, GameAssets.terminalFireB[GameState.spellIndex]);
			this.batch.drawLayered(entity.position.x, entity.position.y, entity.direction, entity.stateTime, GameAssets.duckJumpTimeline, GameAssets.brokenBarrelColumn[GameState.primaryLevel]);
		}

		// The combo badge rises as delayTimer grows. For example, delayTimer 0.5 puts it at top +
		// 50 + 25 = top + 75.
		if (entity.isAlive() && this.battle.delayActive) {
			NumberRenderer.drawComboBadge(entity.position.x, entity.top + 50.0F + this.battle.delayTimer * 50.0F, this.battle.delayAmount, 1, 1);
		}

	}

	/**
	 * Draws one enemy by state. State 0 shows a static frame, or a different one when pendingKill
	 * is set. State 1 uses a stepped loop, and state 2 uses a one-shot animation plus its
	 * projectile sprite.
	 */
	private void drawHero(Creature creature) {
		int range;
		switch (creature.state) {
		case 0:
			if (creature.pendingKill) {
				this.batch.drawFacing(creature.position.x, creature.position.y, creature.direction, GameAssets.portalStatic[creature.type]);
			} else {
				this.batch.drawFacing(creature.position.x, creature.position.y, creature.direction, GameAssets.portalFramesB[creature.type][0]);
			}
			break;
		case 1:
			this.batch.drawFacing(creature.position.x, creature.position.y, creature.direction, GameAssets.portalsB[creature.type].getKeyFrameStepped(creature.stateTime, creature.animStep, Animation.ANIMATION_LOOPING));
			break;
		case 2:
			this.batch.drawFacing(creature.position.x, creature.position.y, creature.direction, GameAssets.portalsW[creature.type].getKeyFrame(creature.stateTime, Animation.ANIMATION_NONLOOPING));
			// Width is signed by direction, so the projectile mirrors and sits in front of the
			// creature. With offset 20, size 40 and direction -1, it is centred at x - 40 and
			// drawn 40 wide, flipped.
			this.batch.drawSprite(creature.position.x + (Creature.PROJECTILE_OFFSETS[creature.type] + Creature.PROJECTILE_SIZES[creature.type] / 2) * creature.direction, creature.position.y,
					Creature.PROJECTILE_SIZES[creature.type] * creature.direction, Creature.PROJECTILE_SPEEDS[creature.type],
					GameAssets.spawnClocks[creature.type].getKeyFrame(creature.stateTime, Animation.ANIMATION_NONLOOPING));
			break;
		case 3:
			// pendingKill forces pose 2; otherwise the pose comes from the creature's skill.
			range = creature.pendingKill ? 2 : UnitStats.getSkillPose(creature.skillId);
			this.batch.drawFacing(creature.position.x, creature.position.y, creature.direction, GameAssets.portalDirections[creature.type][range].getKeyFrame(creature.stateTime, Animation.ANIMATION_NONLOOPING));
		}

		// Living enemies also get health bars and a spell icon at hitHeight. The icon's negative
		// width, -hitDirection * 60, mirrors it, and it is offset 10 px against hitDirection.
		// skillId 0 uses the spellIndex variant.
		if (creature.isAlive()) {
			this.drawHealthBars(creature);
			if (creature.skillId == 0) {
				this.batch.drawSprite(creature.position.x + creature.hitDirection * 10 * -1, creature.position.y + creature.hitHeight,
						creature.hitDirection * 60 * -1, 60.0F, GameAssets.eyeSpells[GameState.spellIndex].getKeyFrame(creature.age, Animation.ANIMATION_NONLOOPING));
			} else {
				this.batch.drawSprite(creature.position.x + creature.hitDirection * 10 * -1, creature.position.y + creature.hitHeight,
						creature.hitDirection * 60 * -1, 60.0F, GameAssets.ghostSpells[creature.skillId].getKeyFrame(creature.age, Animation.ANIMATION_NONLOOPING));
			}
		}
	}

	private void setPressedSlot(int slot) {
		this.pressedSlot = slot;
		this.pressTimer = slot == 0 ? 0.0F : 0.05F;
	}

	/**
	 * Draws three stacked bars centred on the creature: a border 4 px wider, a full-length
	 * background, and the health fill. drawSprite places sprites by their centre, as the
	 * full-screen 360,240,720,480 calls show.
	 */
	private void drawHealthBars(Creature creature) {
		float barScale = creature.moveSpeed;
		float barHalf = creature.halfSpeed;
		this.batch.drawSprite(creature.position.x, creature.top + 20.0F, creature.maxHealth * barScale + 4.0F, 12.0F, GameAssets.pixelRow[9]);
		this.batch.drawSprite(creature.position.x, creature.top + 20.0F, creature.maxHealth * barScale, 8.0F, GameAssets.pixelA);
		// When halfSpeed is half of moveSpeed, this centre keeps the fill's left edge on the
		// background's. With maxHealth 100, scale 0.5 and health 40, the background spans x - 25
		// to x + 25 and the 20-wide fill is centred at x - 15, spanning x - 25 to x - 5.
		this.batch.drawSprite(creature.position.x - creature.maxHealth * barHalf + creature.health * barHalf, creature.top + 20.0F, creature.health * barScale, 8.0F,
				GameAssets.pixelB);
	}

	/**
	 * Counts down only while a slot is shown pressed, and resets it to 0 once the timer reaches
	 * zero.
	 */
	private void updatePressTimer(float deltaTime) {
		if (this.pressedSlot != 0) {
			this.pressTimer -= deltaTime;
			if (this.pressTimer <= 0.0F) {
				this.pressedSlot = 0;
			}
		}

	}

	/**
	 * Syncs achievements and stats with GameServices. It runs at construction, on entering the
	 * menu and when the level ends.
	 */
	private void initLevel() {
		GameServices.syncAchievements();
		GameServices.syncStats();
	}

	/**
	 * Called only while state is 0, so once phase 1 moves the screen to state 2 it runs once. It
	 * then stops music, syncs, logs and saves.
	 */
	private void checkLevelComplete(float deltaTime) {
		if (this.battle.phase == 1) {
			this.state = 2;
			this.stopMusic();
			this.initLevel();
			Analytics.logGameOver();
			GameState.saveGame(game.getFileIO());
		}

	}

	private void playMusic() {
		GameAssets.playMusic(GameAssets.menuMusic);
	}

	/**
	 * Drawing order sets layering: background, units, spawner flames, side walls over units, and
	 * effects on top.
	 */
	private void drawWorld(float deltaTime) {
		this.drawBackground();
		this.drawUnits();
		this.drawLabels();
		this.drawSideWalls();
		this.drawEffects();
	}

	private void stopMusic() {
		GameAssets.stopMusic(GameAssets.menuMusic);
	}

	private void pauseMusic() {
		GameAssets.disposeMusic(GameAssets.menuMusic);
	}

	/**
	 * theme, from BattleTimer.getTensBucket, selects the themed art in every pillar array. With
	 * flagActive the room is screen-sized. Otherwise it is a 7200-wide level whose props are
	 * culled to within 480 of the player; for a player at x 1000, the 720 prop (distance 280) is
	 * drawn and the 2160 prop is skipped.
	 */
	private void drawBackground() {
		int theme = BattleTimer.getTensBucket();
		boolean disabled = BattleTimer.isDisabled();
		if (BattleTimer.flagActive) {
			if (GameState.floor == 0) {
				// Floor 0 in flag mode is a static backdrop plus the bottom row of pillars.
				this.batch.drawSprite(360.0F, 240.0F, 720.0F, 480.0F, GameAssets.whirl);

				for (int x = 60; x < 720; x += 120) {
					this.batch.drawSprite(x, 80.0F, 120.0F, 160.0F, GameAssets.pillarA[theme]);
				}
			} else {
				// The backdrop follows the camera. The wall grid is 30 columns, x 120 to 7080, by
				// 2 rows at y 120 and 360, and is drawn without culling.
				this.batch.drawSprite(this.scrollOffset + 360.0F, 240.0F, 720.0F, 480.0F, GameAssets.pillarH[theme]);

				for (int x = 120; x < 7320; x += 240) {
					for (int y = 120; y < 480; y += 240) {
						this.batch.drawSprite(x, y, 240.0F, 240.0F, GameAssets.pillarD[theme]);
					}
				}

				for (int x = 60; x < 720; x += 120) {
					this.batch.drawSprite(x, 80.0F, 120.0F, 160.0F, GameAssets.pillarA[theme]);
					this.batch.drawSprite(x, 432.0F, 120.0F, 96.0F, GameAssets.pillarB[theme]);
				}

				this.batch.drawFacing(BattleTimer.getPrimaryTarget(), 160.0F, 1, GameAssets.frameTallA);
				this.batch.drawFacing(BattleTimer.getSecondaryTarget(), 160.0F, 1, GameAssets.frameTallB);
			}
		} else {
			// Open level: the backdrop again follows the camera. The disabled variant shows tall
			// pillars every 720 instead of the wall grid and small props.
			this.batch.drawSprite(this.scrollOffset + 360.0F, 240.0F, 720.0F, 480.0F, GameAssets.pillarH[theme]);
			if (disabled) {
				for (int x = 720; x < 7200; x += 720) {
					if (GameState.absoluteDifference(x, this.battle.player.position.x) < 480.0F) {
						this.batch.drawSprite(x, 272.0F, 96.0F, 256.0F, GameAssets.pillarE[theme]);
					}
				}

				this.batch.drawFacing(BattleTimer.getPrimaryTarget(), 160.0F, 1, GameAssets.pillarG[theme]);
				this.batch.drawFacing(BattleTimer.getSecondaryTarget(), 160.0F, 1, GameAssets.pillarG[theme]);
			} else {
				for (int x = 120; x < 7320; x += 240) {
					for (int y = 120; y < 480; y += 240) {
						this.batch.drawSprite(x, y, 240.0F, 240.0F, GameAssets.pillarD[theme]);
					}
				}

				for (int x = 360; x < 7200; x += 360) {
					if (GameState.absoluteDifference(x, this.battle.player.position.x) < 480.0F) {
						this.batch.drawSprite(x, 278.0F, 64.0F, 96.0F, GameAssets.pillarF[theme]);
					}
				}
			}

			this.batch.drawFacing(BattleTimer.getPrimaryTarget(), 160.0F, 1, GameAssets.frameTallA);
			this.batch.drawFacing(BattleTimer.getSecondaryTarget(), 160.0F, 1, GameAssets.frameTallB);

			for (int x = 60; x < 7200; x += 120) {
				if (GameState.absoluteDifference(x, this.battle.player.position.x) < 480.0F) {
					this.batch.drawSprite(x, 80.0F, 120.0F, 160.0F, GameAssets.pillarA[theme]);
					this.batch.drawSprite(x, 432.0F, 120.0F, 96.0F, GameAssets.pillarB[theme]);
				}
			}
		}

	}

	/**
	 * Fills the view beyond the playfield edges with three rows of wall, 160 high, centred at y
	 * 80, 240 and 400. In the open level, four columns per side reach 480 past each edge. A player
	 * at x 0 sees -360 to 360, and the outermost column centred at -420 covers from -480.
	 */
	private void drawSideWalls() {
		int theme = BattleTimer.getTensBucket();
		if (BattleTimer.flagActive) {
			if (GameState.floor != 0) {
				for (int row = 0; row < 3; ++row) {
					this.batch.drawSprite(0.0F, row * 160 + 80, 120.0F, 160.0F, GameAssets.pillarC[theme]);
					this.batch.drawSprite(720.0F, row * 160 + 80, 120.0F, 160.0F, GameAssets.pillarC[theme]);
				}
			}
		} else {
			for (int row = 0; row < 3; ++row) {
				this.batch.drawSprite(-60.0F, row * 160 + 80, 120.0F, 160.0F, GameAssets.pillarC[theme]);
				this.batch.drawSprite(-180.0F, row * 160 + 80, 120.0F, 160.0F, GameAssets.pillarC[theme]);
				this.batch.drawSprite(-300.0F, row * 160 + 80, 120.0F, 160.0F, GameAssets.pillarC[theme]);
				this.batch.drawSprite(-420.0F, row * 160 + 80, 120.0F, 160.0F, GameAssets.pillarC[theme]);
				this.batch.drawSprite(7260.0F, row * 160 + 80, 120.0F, 160.0F, GameAssets.pillarC[theme]);
				this.batch.drawSprite(7380.0F, row * 160 + 80, 120.0F, 160.0F, GameAssets.pillarC[theme]);
				this.batch.drawSprite(7500.0F, row * 160 + 80, 120.0F, 160.0F, GameAssets.pillarC[theme]);
				this.batch.drawSprite(7620.0F, row * 160 + 80, 120.0F, 160.0F, GameAssets.pillarC[theme]);
			}
		}

	}

	/**
	 * Dying units are drawn first, then live enemies, then pickups, then the live player. This
	 * keeps the player above everything it overlaps.
	 */
	private void drawUnits() {
		// dying units are drawn first so living ones appear on top
		for (Creature enemy : this.battle.enemies) {
			if (enemy.state == 3) {
				this.drawHero(enemy);
			}
		}

		if (this.battle.player.state == 3) {
			this.drawEntity(this.battle.player);
		}

		Creature[] enemies = this.battle.enemies;
		for (Creature enemy : enemies) {
			if (enemy.state != 3) {
				this.drawHero(enemy);
			}
		}

		this.drawPickups();
		if (this.battle.player.state != 3) {
			this.drawEntity(this.battle.player);
		}

	}

	/**
	 * Draws only projectiles in state 0 that are farther from their target than their range. Base
	 * units use the spellIndex texture; other unit types index lavaFlows. The width is lane * 256.
	 */
	private void drawPickups() {
		for (UnitSprite projectile : this.battle.projectiles) {
			if (projectile.state == 0 && projectile.distanceToTarget() > projectile.getRange()) {
				TextureRegion region = UnitStats.isBaseUnit(projectile.unitType) ? GameAssets.terminalFireC[GameState.spellIndex] : GameAssets.lavaFlows[projectile.unitType];
				this.batch.drawSprite(projectile.position.x, projectile.position.y, projectile.lane * 256, 64.0F, region);
			}
		}

	}

	/**
	 * Each active spawner shows a looping flame. Raising it by 108, half its 216 height, puts the
	 * flame's base at the spawner position.
	 */
	private void drawLabels() {
		for (Countdown countdown : this.battle.spawners) {
			if (countdown.active) {
				this.batch.drawSprite(countdown.position.x, countdown.position.y + 108.0F, 80.0F, 216.0F, GameAssets.fireAnimation.getKeyFrame(countdown.elapsed, Animation.ANIMATION_LOOPING));
			}
		}

	}

	/**
	 * Shake draws a 1440-wide overlay centred on the player, twice the view width. Flash and pulse
	 * grow by 10000 px per unit of their timers, so flashTimer 0.05 gives a 500 px square. Hold
	 * grows by 3600.
	 */
	private void drawEffects() {
		if (this.battle.shakeActive) {
			this.batch.drawSprite(this.battle.player.position.x, 240.0F, 1440.0F, 480.0F, GameAssets.ghostBlood.getKeyFrame(this.battle.shakeTimer, Animation.ANIMATION_NONLOOPING));
		}

		float size;
		if (this.battle.flashActive) {
			size = 10000.0F * this.battle.flashTimer;
			this.batch.drawSprite(this.battle.player.position.x, this.battle.player.position.y, size, size, GameAssets.lavaA);
		}

		if (this.battle.pulseActive) {
			size = 10000.0F * this.battle.pulseTimer;
			this.batch.drawSprite(this.battle.player.position.x, this.battle.player.position.y, size, size, GameAssets.lavaB);
		}

		if (this.battle.holdActive) {
			size = 3600.0F * this.battle.holdTimer;
			this.batch.drawSprite(this.battle.player.position.x, this.battle.player.position.y + 20.0F, size, size, GameAssets.lavaC);
		}

	}

	/**
	 * HUD for the current state; every x adds scrollOffset. Icon centres equal their touch rect's
	 * lower-left corner plus 48, half of the 96 size. actionRectA at 164,266 is drawn at 212,314.
	 */
	private void drawUi() {
		switch (this.state) {
		case 0:
			this.drawStatusBars();
			this.batch.drawSprite(this.scrollOffset + 688.0F + 12.0F, 404.0F, 24.0F, 24.0F, GameAssets.coinIcon);
			// Only one target prompt shows, checked in the order primary, secondary, centre. The
			// secondary badge shows floor + 1 in flag mode and floor + 2 otherwise.
			if (BattleTimer.isNearPrimary()) {
				if (GameState.floor > 0) {
					this.batch.drawSprite(BattleTimer.getPrimaryTarget(), 348.0F, 96.0F, 96.0F, GameAssets.runeE);
					NumberRenderer.drawScoreBadge(BattleTimer.getPrimaryTarget(), 333.0F, GameState.floor, 1, 0);
				} else if (!BattleTimer.flagActive) {
					this.batch.drawSprite(BattleTimer.getPrimaryTarget(), 348.0F, 96.0F, 96.0F, GameAssets.runeE);
					this.batch.drawSprite(BattleTimer.getPrimaryTarget(), 333.0F, 72.0F, 16.0F, GameAssets.expandWide[0]);
				}
			} else if (BattleTimer.isNearSecondary()) {
				this.batch.drawSprite(BattleTimer.getSecondaryTarget(), 348.0F, 96.0F, 96.0F, GameAssets.runeD);
				NumberRenderer.drawScoreBadge(BattleTimer.getSecondaryTarget(), 370.0F, BattleTimer.flagActive ? GameState.floor + 1 : GameState.floor + 2,
						1, 0);
			} else if (BattleTimer.flagActive && BattleTimer.isNearCenter()) {
				this.batch.drawSprite(360.0F, 348.0F, 96.0F, 96.0F, GameAssets.runeG);
			}

			this.batch.drawSprite(this.scrollOffset + 22.0F + 48.0F, 68 - (this.selectedSlot == 1 ? 8 : 0), 96.0F, 96.0F, GameAssets.runeA);
			this.batch.drawSprite(this.scrollOffset + 138.0F + 48.0F, 68 - (this.selectedSlot == 2 ? 8 : 0), 96.0F, 96.0F, GameAssets.runeB);

			// Slot icon centres step by 116 from 302, so slot 3 sits at 650. An icon drops 8 px
			// while pressedSlot equals its hoverIds entry. Non-base units get a cost badge and an
			// overlay when mana is short, and any unit below its level requirement gets a lock
			// overlay and level badge.
			for (int slot = 0; slot < 4; ++slot) {
				int unitId = GameState.equippedIds[slot];
				this.batch.drawSprite(this.scrollOffset + 254.0F + slot * 116 + 48.0F,
						68 - (this.pressedSlot == hoverIds[slot] ? 8 : 0), 96.0F, 96.0F, GameAssets.runeRow[unitId]);
				if (!UnitStats.isBaseUnit(unitId)) {
					NumberRenderer.drawHeartBadge(this.scrollOffset + 254.0F + slot * 116 + 48.0F,
							42 - (this.pressedSlot == hoverIds[slot] ? 8 : 0), UnitStats.getManaCost(unitId), 1, 0);
					if (!GameState.hasMana(unitId)) {
						this.batch.drawSprite(this.scrollOffset + 254.0F + slot * 116 + 48.0F,
								68 - (this.pressedSlot == hoverIds[slot] ? 8 : 0), 96.0F, 96.0F, GameAssets.runeF);
					}
				}

				if (!UnitStats.meetsLevelRequirement(unitId)) {
					this.batch.drawSprite(this.scrollOffset + 254.0F + slot * 116 + 48.0F,
							68 - (this.pressedSlot == hoverIds[slot] ? 8 : 0), 96.0F, 96.0F, GameAssets.runeI);
					NumberRenderer.drawLevelBadge(this.scrollOffset + 254.0F + slot * 116 + 48.0F,
							42 - (this.pressedSlot == hoverIds[slot] ? 8 : 0), UnitStats.levelRequirement[unitId], 1, 0);
				}
			}
			break;
		case 1:
			this.drawStatusBars();
			this.batch.drawSprite(this.scrollOffset + 360.0F, 240.0F, 720.0F, 480.0F, GameAssets.pixelRow[4]);
			this.batch.drawSprite(this.scrollOffset + 720.0F - 88.0F, 12.0F, 176.0F, 24.0F, GameAssets.labelSmallC[GameServices.signInState]);
			// Both menu states draw the same two-button dialog when menuOpen is set; it matches
			// confirmRect and cancelRect.
			if (this.menuOpen) {
				this.batch.drawSprite(this.scrollOffset + 360.0F, 240.0F, 720.0F, 480.0F, GameAssets.pixelRow[4]);
				this.batch.drawSprite(this.scrollOffset + 360.0F, 240.0F, 480.0F, 352.0F, GameAssets.barTall);
				this.batch.drawSprite(this.scrollOffset + 360.0F, 240.0F, 440.0F, 312.0F, GameAssets.dialogPanel);
				this.batch.drawSprite(this.scrollOffset + 360.0F, 284.0F, 360.0F, 128.0F, GameAssets.bannerWide);
				this.batch.drawSprite(this.scrollOffset + 185.0F + 80.0F, 146.0F, 160.0F, 64.0F, GameAssets.buttonA);
				this.batch.drawSprite(this.scrollOffset + 185.0F + 80.0F, 146.0F, 112.0F, 24.0F, GameAssets.labelSmallA);
				this.batch.drawSprite(this.scrollOffset + 375.0F + 80.0F, 146.0F, 160.0F, 64.0F, GameAssets.buttonA);
				this.batch.drawSprite(this.scrollOffset + 375.0F + 80.0F, 146.0F, 112.0F, 24.0F, GameAssets.labelSmallB);
			} else {
				this.batch.drawSprite(this.scrollOffset + 164.0F + 48.0F, 314.0F, 96.0F, 96.0F, GameAssets.tileIconA);
				this.batch.drawSprite(this.scrollOffset + 312.0F + 48.0F, 314.0F, 96.0F, 96.0F, GameAssets.tileIconB);
				this.batch.drawSprite(this.scrollOffset + 460.0F + 48.0F, 314.0F, 96.0F, 96.0F,
						GameState.hintsEnabled ? GameAssets.tileIconC : GameAssets.tileIconD);
				this.batch.drawSprite(this.scrollOffset + 164.0F + 48.0F, 166.0F, 96.0F, 96.0F, GameAssets.tileIconG);
				this.batch.drawSprite(this.scrollOffset + 312.0F + 48.0F, 166.0F, 96.0F, 96.0F, GameAssets.tileIconH);
				this.batch.drawSprite(this.scrollOffset + 460.0F + 48.0F, 166.0F, 96.0F, 96.0F, GameAssets.tileIconE);
			}
			break;
		case 2:
			this.drawStatusBars();
			this.batch.drawSprite(this.scrollOffset + 360.0F, 240.0F, 720.0F, 480.0F, GameAssets.pixelRow[7]);
			this.batch.drawSprite(this.scrollOffset + 720.0F - 88.0F, 12.0F, 176.0F, 24.0F, GameAssets.labelSmallC[GameServices.signInState]);
			if (this.menuOpen) {
				this.batch.drawSprite(this.scrollOffset + 360.0F, 240.0F, 720.0F, 480.0F, GameAssets.pixelRow[4]);
				this.batch.drawSprite(this.scrollOffset + 360.0F, 240.0F, 480.0F, 352.0F, GameAssets.barTall);
				this.batch.drawSprite(this.scrollOffset + 360.0F, 240.0F, 440.0F, 312.0F, GameAssets.dialogPanel);
				this.batch.drawSprite(this.scrollOffset + 360.0F, 284.0F, 360.0F, 128.0F, GameAssets.bannerWide);
				this.batch.drawSprite(this.scrollOffset + 185.0F + 80.0F, 146.0F, 160.0F, 64.0F, GameAssets.buttonA);
				this.batch.drawSprite(this.scrollOffset + 185.0F + 80.0F, 146.0F, 112.0F, 24.0F, GameAssets.labelSmallA);
				this.batch.drawSprite(this.scrollOffset + 375.0F + 80.0F, 146.0F, 160.0F, 64.0F, GameAssets.buttonA);
				this.batch.drawSprite(this.scrollOffset + 375.0F + 80.0F, 146.0F, 112.0F, 24.0F, GameAssets.labelSmallB);
			} else {
				// Result screen: a board and four tiles that line up with upgradeRectA to
				// upgradeRectD.
				this.batch.drawSprite(this.scrollOffset + 360.0F, 320.0F, 480.0F, 80.0F, GameAssets.menuBoard);
				this.batch.drawSprite(this.scrollOffset + 120.0F + 48.0F, 130.0F, 96.0F, 96.0F, GameAssets.tileIconB);
				this.batch.drawSprite(this.scrollOffset + 248.0F + 48.0F, 130.0F, 96.0F, 96.0F, GameAssets.tileIconG);
				this.batch.drawSprite(this.scrollOffset + 376.0F + 48.0F, 130.0F, 96.0F, 96.0F, GameAssets.tileIconH);
				this.batch.drawSprite(this.scrollOffset + 504.0F + 48.0F, 130.0F, 96.0F, 96.0F, GameAssets.tileIconE);
			}
		}

	}

	/**
	 * Each bar grows from a fixed left edge by centring at edge + width / 2. Health 50 of 200
	 * gives 65 px centred at 33 + 32.5. Empty values draw no bar but still draw their numbers.
	 * Level progress bars are capped at 158 px.
	 */
	private void drawStatusBars() {
		this.batch.drawSprite(this.scrollOffset + 360.0F, 448.0F, 704.0F, 64.0F, GameAssets.table);
		float health = GameState.health;
		if (health > 0.0F) {
			float barWidth = health / GameState.maxHealth * 260.0F;
			this.batch.drawSprite(this.scrollOffset + 33.0F + barWidth / 2.0F, 460.0F, barWidth, 18.0F, GameAssets.glyphA);
		}

		NumberRenderer.drawFractionPair(this.scrollOffset + 33.0F + 130.0F, 460.0F, (int) GameState.health, GameState.maxHealth, 1, 1);
		float mana = GameState.mana;
		if (mana > 0.0F) {
			float barWidth = mana / GameState.maxMana * 260.0F;
			this.batch.drawSprite(this.scrollOffset + 33.0F + barWidth / 2.0F, 436.0F, barWidth, 18.0F, GameAssets.glyphB);
		}

		NumberRenderer.drawFractionPair(this.scrollOffset + 33.0F + 130.0F, 436.0F, (int) GameState.mana, GameState.maxMana, 1, 1);
		// Flag mode on floor 0 shows an icon instead of a floor number.
		if (BattleTimer.flagActive && GameState.floor == 0) {
			this.batch.drawSprite(this.scrollOffset + 360.0F, 462.0F, 72.0F, 16.0F, GameAssets.expandWide[0]);
		} else {
			NumberRenderer.drawCoinBadge(this.scrollOffset + 360.0F, 462.0F, GameState.floor + 1, 1, 0);
		}

		NumberRenderer.drawBadgeWithValue(this.scrollOffset + 360.0F, 436.0F, GameState.totalKills, 1, 0, false);
		NumberRenderer.drawLevelBadge(this.scrollOffset + 486.0F, 460.0F, GameState.stage + 1, 1, 0);
		NumberRenderer.drawRankBadge(this.scrollOffset + 486.0F, 436.0F, GameState.tier + 1, 1, 0);
		float smallProgress = Progression.getSmallLevelProgress();
		if (smallProgress > 0.0F) {
			float barWidth = smallProgress / Progression.getSmallLevelSpan() * 158.0F;
			if (barWidth > 158.0F) {
				barWidth = 158.0F;
			}

			this.batch.drawSprite(this.scrollOffset + 549.0F + barWidth / 2.0F, 460.0F, barWidth, 14.0F, GameAssets.glyphC);
		}

		float largeProgress = Progression.getLargeLevelProgress();
		if (largeProgress > 0.0F) {
			float barWidth = largeProgress / Progression.getLargeLevelSpan() * 158.0F;
			if (barWidth > 158.0F) {
				barWidth = 158.0F;
			}

			this.batch.drawSprite(this.scrollOffset + 549.0F + barWidth / 2.0F, 436.0F, barWidth, 14.0F, GameAssets.glyphC);
		}

		if (!BattleTimer.flagActive) {
			this.drawProgress();
		}

	}

	private void drawProgress() {
		// minimap: the level is 7200 units wide, drawn at 1/30 scale
		this.batch.drawSprite(this.scrollOffset + 360.0F, 408.0F, 288.0F, 16.0F, GameAssets.subtitleBar);
		this.batch.drawSprite(this.scrollOffset + 260 + BattleTimer.getPrimaryTarget() / 30, 408.0F, 8.0F, 8.0F, GameAssets.primaryMarker);
		this.batch.drawSprite(this.scrollOffset + 260 + BattleTimer.getSecondaryTarget() / 30, 408.0F, 8.0F, 8.0F, GameAssets.secondaryMarker);
		// The map spans 260 to 500 in screen x. A player at 3000 gets a marker at 260 + 100 = 360.
		this.batch.drawSprite(this.scrollOffset + 260 + this.battle.player.position.x / 30, 408.0F, 8.0F, 8.0F, GameAssets.pixelC);
		// When floor equals turns, the areas outside battle.leftLimit and battle.rightLimit are
		// shaded. A leftLimit of 1500 shades 50 px centred at 285.
		if (GameState.floor == GameState.turns) {
			float leftWidth = this.battle.leftLimit / 30;
			float rightWidth = (7200.0F - this.battle.rightLimit) / 30;
			if (leftWidth > 0.0F) {
				this.batch.drawSprite(this.scrollOffset + 260 + leftWidth / 2.0F, 408.0F, leftWidth, 8.0F, GameAssets.pixelRow[9]);
			}

			if (rightWidth > 0.0F) {
				this.batch.drawSprite(this.scrollOffset + 260 + 240 - rightWidth / 2.0F, 408.0F, rightWidth, 8.0F, GameAssets.pixelRow[9]);
			}
		}

	}

	/**
	 * The menu and result states keep the music stopped, so it restarts only in state 0.
	 */
	@Override
	public void resume() {
		if (this.state == 0) {
			this.playMusic();
		}

	}

	/**
	 * While TransitionController.update returns true, nothing else runs, not even the press timer.
	 * Key events are read and ignored. Pending service requests from the previous frame are
	 * handled before this frame's touches, and the battle advances only in state 0 after the
	 * touches are handled.
	 */
	@Override
	public void update(float deltaTime) {
		game.getInput().getKeyEvents();
		List<TouchEvent> touchEvents = game.getInput().getTouchEvents();
		if (!TransitionController.update(deltaTime)) {
			this.updatePressTimer(deltaTime);
			if (!this.leaving) {
				if (this.state != 0) {
					GameServices.update(deltaTime);
				}

				if (this.actionPending) {
					this.actionPending = false;
					if (!GameServices.showAchievements()) {
						this.menuOpen = true;
					}
				}

				if (this.optionPending) {
					this.optionPending = false;
					if (!GameServices.showLeaderboards()) {
						this.menuOpen = true;
					}
				}

				// Each event is converted through hudCamera, so the rects are tested in fixed
				// 720x480 screen space.
				for (TouchEvent event : touchEvents) {
					this.touchPoint.set(event.x, event.y);
					this.hudCamera.touchToWorld(this.touchPoint);
					if (!this.menuOpen) {
						switch (this.state) {
						case 0:
							// The exit area is checked before the slots and tabs, so a press there
							// never reaches them.
							if (Collision.contains(this.exitRect, this.touchPoint) && event.type == 0) {
								GameAssets.playSound(GameAssets.keyPressSound);
								this.state = 1;
								this.battle.leftHeld = false;
								this.battle.rightHeld = false;
								this.setSelectedSlot(0);
								this.battle.fireHeld = false;
								this.setPressedSlot(0);
								this.stopMusic();
								this.initLevel();
								// Returning ends this frame's touch processing, so later events in
								// the same batch are dropped and battle.update is skipped until the
								// next frame.
								return;
							}

							switch (event.type) {
							// A press on a slot marks onSlot even when tryStartAction refuses. A
							// press on a slot therefore never also reaches the tabs or arrows.
							case 0: {
								boolean onSlot = false;
								for (int slot = 0; slot < 4; slot++) {
									if (Collision.contains(this.slotRects[slot], this.touchPoint)) {
										if (this.battle.tryStartAction(slot)) {
											this.heldSlot = event.pointer;
											this.setPressedSlot(hoverIds[slot]);
											this.battle.fireHeld = true;
										}

										onSlot = true;
									}
								}

								if (!onSlot) {
									if (Collision.contains(this.tabRectA, this.touchPoint)) {
										this.pendingIndex = event.pointer;
										this.battle.leftHeld = true;
										this.battle.rightHeld = false;
										this.setSelectedSlot(1);
										continue;
									}

									if (Collision.contains(this.tabRectB, this.touchPoint)) {
										this.pendingIndex = event.pointer;
										this.battle.leftHeld = false;
										this.battle.rightHeld = true;
										this.setSelectedSlot(2);
										continue;
									}

									if (BattleTimer.isNearPrimary() && Collision.contains(this.leftArrowRect, this.touchPoint)) {
										// Going back is refused on floor 0 in flag mode, and
										// whenever the player is dead.
										if (GameState.floor == 0 && BattleTimer.flagActive || !this.battle.player.isAlive()) {
											continue;
										}

										BattleTimer.setIdlePhase();
										TransitionController.start(BattleTimer.flagActive ? false : true, 2);
										return;
									}

									if (BattleTimer.isNearSecondary() && Collision.contains(this.rightArrowRect, this.touchPoint)) {
										if (this.battle.player.isAlive()) {
											BattleTimer.onTap();
											TransitionController.start(BattleTimer.flagActive ? false : true, 2);
											return;
										}

										continue;
									}

									if (BattleTimer.flagActive && BattleTimer.isNearCenter() && Collision.contains(this.startRect, this.touchPoint)) {
										TransitionController.start(false, 1);
										return;
									}
								}

								continue;
							}
							// A release ends only the holds owned by that pointer, so another
							// finger's hold survives.
							case 1:
								if (event.pointer == this.pendingIndex) {
									this.battle.leftHeld = false;
									this.battle.rightHeld = false;
									this.setSelectedSlot(0);
								}

								if (event.pointer == this.heldSlot) {
									this.battle.fireHeld = false;
									this.setPressedSlot(0);
								}

								continue;
							// Moves: the tab pointer can slide from one tab to the other or off
							// both, and the slot pointer cancels firing when it leaves every slot.
							case 2:
								if (event.pointer == this.pendingIndex) {
									if (Collision.contains(this.tabRectA, this.touchPoint)) {
										this.pendingIndex = event.pointer;
										this.battle.leftHeld = true;
										this.battle.rightHeld = false;
										this.setSelectedSlot(1);
									} else if (Collision.contains(this.tabRectB, this.touchPoint)) {
										this.pendingIndex = event.pointer;
										this.battle.leftHeld = false;
										this.battle.rightHeld = true;
										this.setSelectedSlot(2);
									} else {
										this.battle.leftHeld = false;
										this.battle.rightHeld = false;
										this.setSelectedSlot(0);
									}
								}

								if (event.pointer == this.heldSlot) {
									boolean onSlot = false;
									for (int slot = 0; slot < 4; slot++) {
										if (Collision.contains(this.slotRects[slot], this.touchPoint)) {
											onSlot = true;
										}
									}

									if (!onSlot) {
										this.battle.fireHeld = false;
										this.setPressedSlot(0);
									}
								}

								continue;
							default:
								continue;
							}
						case 1:
							// Menu: buttons act on the release of a seen press. Resume returns to
							// state 0. The second button also resumes in flag mode and otherwise
							// starts transition 2, and the third toggles hints.
							if (event.type == 0) {
								this.holdPending = true;
								continue;
							}

							if (event.type == 1 && this.holdPending) {
								this.holdPending = false;
								if (Collision.contains(this.actionRectA, this.touchPoint)) {
									GameAssets.playSound(GameAssets.keyPressSound);
									this.state = 0;
									this.playMusic();
									return;
								}

								if (Collision.contains(this.actionRectB, this.touchPoint)) {
									GameAssets.playSound(GameAssets.keyPressSound);
									if (BattleTimer.flagActive) {
										this.state = 0;
										this.playMusic();
										return;
									}

									// Reached only when flagActive is false, so the first argument
									// is true here.
									TransitionController.start(BattleTimer.flagActive ? false : true, 2);
									return;
								}

								if (Collision.contains(this.actionRectC, this.touchPoint)) {
									GameState.hintsEnabled = !GameState.hintsEnabled;
									GameAssets.playSound(GameAssets.keyPressSound);
									return;
								}

								// Service screens open on the next update through the pending
								// flags. A false return there shows the dialog.
								if (Collision.contains(this.optionRectA, this.touchPoint)) {
									GameAssets.playSound(GameAssets.keyPressSound);
									this.actionPending = true;
									return;
								}

								if (Collision.contains(this.optionRectB, this.touchPoint)) {
									GameAssets.playSound(GameAssets.keyPressSound);
									this.optionPending = true;
									return;
								}

								if (Collision.contains(this.optionRectC, this.touchPoint)) {
									GameAssets.playSound(GameAssets.keyPressSound);
									TransitionController.start(BattleTimer.flagActive ? false : true, 0);
									return;
								}
							}

							continue;
						case 2:
							// Result screen: the four tiles start transition 2, request
							// achievements, request leaderboards, or start transition 0.
							if (event.type == 0) {
								this.holdPending = true;
								continue;
							}

							if (event.type == 1 && this.holdPending) {
								this.holdPending = false;
								if (Collision.contains(this.upgradeRectA, this.touchPoint)) {
									GameAssets.playSound(GameAssets.keyPressSound);
									TransitionController.start(BattleTimer.flagActive ? false : true, 2);
									return;
								}

								if (Collision.contains(this.upgradeRectB, this.touchPoint)) {
									GameAssets.playSound(GameAssets.keyPressSound);
									this.actionPending = true;
									return;
								}

								if (Collision.contains(this.upgradeRectC, this.touchPoint)) {
									GameAssets.playSound(GameAssets.keyPressSound);
									this.optionPending = true;
									return;
								}

								if (Collision.contains(this.upgradeRectD, this.touchPoint)) {
									GameAssets.playSound(GameAssets.keyPressSound);
									TransitionController.start(BattleTimer.flagActive ? false : true, 0);
									return;
								}
							}

							continue;
						default:
							continue;
						}
					}

					// confirmation dialog shown when the services could not be opened
					if (event.type == 0) {
						this.holdPending = true;
						continue;
					}

					// Both buttons store GameState.hardMode and save. Only confirm also sets
					// leaving, which makes the next update connect to the services.
					if (event.type == 1 && this.holdPending) {
						if (Collision.contains(this.confirmRect, this.touchPoint)) {
							GameAssets.playSound(GameAssets.keyPressSound);
							this.menuOpen = false;
							GameState.hardMode = true;
							GameState.saveGame(game.getFileIO());
							this.leaving = true;
							return;
						}

						if (Collision.contains(this.cancelRect, this.touchPoint)) {
							GameAssets.playSound(GameAssets.keyPressSound);
							this.menuOpen = false;
							GameState.hardMode = false;
							GameState.saveGame(game.getFileIO());
							return;
						}
					}
				}

				if (this.state == 0) {
					this.battle.update(deltaTime);
					// The interstitial cooldown only advances while the battle is being played.
					Ads.interstitialCooldown += deltaTime;
					this.checkLevelComplete(deltaTime);
				}
			} else {
				this.leaving = false;
				GameServices.connect();
			}
		}
	}

	/**
	 * Stops music and drops a running battle into the menu. It then saves in every state.
	 */
	@Override
	public void pause() {
		this.stopMusic();
		if (this.state == 0) {
			this.state = 1;
			// Held tabs and slots are let go, as the exit button does.
			this.battle.leftHeld = false;
			this.battle.rightHeld = false;
			this.setSelectedSlot(0);
			this.battle.fireHeld = false;
			this.setPressedSlot(0);
		}

		GameState.saveGame(game.getFileIO());
	}

	/**
	 * Sets the camera first, so scrollOffset is current before any HUD drawing. A player at 2000
	 * gives scrollOffset 1640, so a HUD element at scrollOffset + 360 lands at screen centre. All
	 * sprites go through one gameAtlas batch, with the transition overlay drawn last. The
	 * capabilities enabled before the batch are disabled after it.
	 */
	@Override
	public void render(float deltaTime) {
		GL10 gl = this.glGraphics.getGL();
		this.camera.position.x = BattleTimer.flagActive ? 360.0F : this.battle.player.position.x;
		this.scrollOffset = this.camera.position.x - this.camera.frustumWidth / 2.0F;
		this.camera.setViewportAndMatrices();
		gl.glEnable(3553);
		this.batch.beginBatch(GameAssets.gameAtlas);
		gl.glEnable(3042);
		gl.glBlendFunc(1, 771);
		this.drawWorld(deltaTime);
		this.drawUi();
		TransitionController.draw(this.glGame, this.scrollOffset);
		this.batch.endBatch();
		gl.glDisable(3042);
		gl.glDisable(3553);
	}

	@Override
	public void dispose() {
	}
}
