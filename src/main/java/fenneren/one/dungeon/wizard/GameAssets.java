/*
 * Loads and holds, in static fields, every texture region, animation, timeline, sound and music
 * track the game reads. The splash atlas is loaded alone by loadSplash. loadAll then runs
 * loadGameAtlas, which cuts hundreds of regions from one large atlas at fixed pixel rectangles and
 * groups them into arrays, Animations and Timelines, and then runs loadSounds. No field is set
 * until its loader has run, so each getter-free read elsewhere depends on that order. disposeAll
 * releases both atlases and every sound, so it needs loadSplash and loadAll to have completed
 * first.
 */
package fenneren.one.dungeon.wizard;

import fenneren.framework.Music;
import fenneren.framework.Sound;
import fenneren.framework.impl.GameContext;
import fenneren.framework.graphics.Animation;
import fenneren.framework.graphics.Texture;
import fenneren.framework.graphics.TextureRegion;
import fenneren.framework.graphics.Timeline;

/**
 * Holds only static members and is never instantiated here; every field is global shared state
 * that the loaders fill in place.
 */
public class GameAssets {

	/**
	 * Each loader sets one atlas: loadSplash sets the splash atlas and loadGameAtlas sets the game
	 * atlas. Every non-splash region below is cut from gameAtlas, so those regions are usable only
	 * while that texture is loaded.
	 */
	public static Texture splashAtlas;
	public static Texture gameAtlas;

	public static TextureRegion splashImage;

	public static TextureRegion largeTile, largePanel, editorPlaceholder, editorLarge, chestInactiveAlt1, chestInactiveAlt2,
						 titleNormal, editorObjectPlaceholder, teleporterA, shockerYellow, editorBoxEdges;
	public static TextureRegion labelMedA, labelTrue, labelSelect, exitPotion, redWallN, redWallE, redWallS, shockerRed, braziers;
	public static TextureRegion[] levelCompleteTitles, levelCompleteEffectBars, checklistBoxes, checklistHighlights, iconBars;
	public static TextureRegion iconLabel, titleBarA, titleBarB, titleBarC, titleBarD, titleBarE, titleBarF, torch3,
						 groundTeleporter, floorButton, chestNothing;
	public static TextureRegion[] toggleButtons;
	// blank frame used to pad animations and fill unused slots
	public static TextureRegion emptyFrame;
	public static TextureRegion[] pillarA, pillarB, pillarC, pillarD, pillarE, pillarF,
						 pillarG, pillarH;
	public static TextureRegion frameTallA, frameTallB, spikes, whirl;
	public static TextureRegion[] brokenBarrelColumn;
	public static TextureRegion duck;
	public static TextureRegion[] crystalFlyingFrames;
	public static TextureRegion magicIdle, magicThrow, fireIdle, fireThrow;
	/**
	 * Indexed as [variant][frame], with three water variants of two frames each; waterIdle and
	 * waterThrow hold one Animation per variant at the same index.
	 */
	public static TextureRegion[][] waterIdleFrames, waterThrowFrames;
	public static TextureRegion[] terminalFireB, torchC, duckFlyingFrames;
	public static Animation crystalFlying;
	public static Animation[] waterIdle, waterThrow;
	public static Timeline crystalTimeline, waterTimeline, crystalTimelineB, waterTimelineB;
	/**
	 * Index 0 is magic, 1 is fire and 2 is water, in both the plain and the B arrays.
	 */
	public static Timeline[] elementTimelines, elementTimelinesB;
	public static Animation duckCooldown;
	public static Timeline duckCooldownTimeline, duckMoveTimeline, duckJumpTimeline;
	public static TextureRegion[][] portalFramesB, portalFramesW;
	/**
	 * Indexed as [size][direction][frame]: three portal sizes, four directions and four frames
	 * each; portalDirections drops the last level by turning each frame row into an Animation.
	 */
	public static TextureRegion[][][] portalDirectionFrames;
	public static TextureRegion[] portalStatic;
	public static Animation[] portalsB, portalsW;
	public static Animation[][] portalDirections;
	public static TextureRegion[][] spawnClockFrames;
	public static Animation[] spawnClocks;
	public static TextureRegion[] lavaFlows, terminalFireC;
	public static TextureRegion[][] eyeSpellFrames, ghostSpellFrames;
	public static Animation[] eyeSpells, ghostSpells;
	public static TextureRegion[] fireFrames;
	public static Animation fireAnimation;
	public static TextureRegion lavaA, lavaB, lavaC;
	public static TextureRegion[] ghostMinFrames, ghostBruteFrames, ghostBloodFrames;
	public static Animation ghostMin, ghostBrute, ghostBlood;
	public static TextureRegion orangeWallN, barTall, buttonA, buttonB, bannerWide, labelSmallA, labelSmallB;
	public static TextureRegion[] labelSmallC;
	public static TextureRegion tileIconA, tileIconB, tileIconC, tileIconL, tileIconI, tileIconD, tileIconE, tileIconF, tileIconG, tileIconH,
						 tileIconJ, tileIconK, menuBoard;
	public static TextureRegion[] messagesButton, appButton, clearButton, charButton, letterButton, selector, selectorWide,
						 selectorWide2, buttonLeft, buttonRight, expandRight, expandLeft, expandLeft2, expandWide, expandBack;
	public static TextureRegion[][] buttonsSmall, buttonsLarge, buttonsWide;
	public static TextureRegion runeA, runeB, runeC, runeD, runeF, runeE, runeG, runeH, runeI;
	public static TextureRegion[] runeRow;
	public static TextureRegion coinIcon, table, subtitleBar, glyphA, glyphB, glyphC, pixelA, pixelB, pixelC,
						 primaryMarker, secondaryMarker, dialogPanel;
	public static TextureRegion[] pixelRow;
	public static Animation animPixelReversed, animPixelRow;
	public static Music menuMusic;
	public static Sound keyPressSound, whipSound, crocSoundB, levelUpSoundB, errorSound, doorUnlockSound, crocSound,
						 levelUpSound, levelUpSoundC, smashSoundA, smashSoundB;
	public static Sound[] fireShotSounds, fireSounds, smashSounds, iceShotSounds, fireShotSoundsB, iceBreakSounds,
						 whipSounds, decapSounds, decapSoundsB;

	/**
	 * Calls reload on the game atlas and then the splash atlas. Both fields must be set by
	 * loadGameAtlas and loadSplash beforehand, or the call throws a NullPointerException.
	 */
	public static void disposeAtlases() {
		gameAtlas.reload();
		splashAtlas.reload();
	}

	/**
	 * Runs on its own, apart from loadAll, so the splash can be drawn before the large game atlas
	 * and the sounds load. The single region covers 800 by 480 pixels from the atlas origin.
	 */
	public static void loadSplash(GameContext context) {
		splashAtlas = new Texture(context , "atlasSplashODW.png");
		splashImage = new TextureRegion(splashAtlas , 0, 0, 800, 480);
	}

	public static void playMusic(Music music) {
		if (GameState.hintsEnabled) {
		}
	}

	/**
	 * Plays the sound at volume 1 only while GameState.hintsEnabled is true; otherwise the call
	 * does nothing. The sound is dereferenced only inside the branch, so a null argument fails
	 * only when the flag is set.
	 */
	public static void playSound(Sound sound) {
		if (GameState.hintsEnabled) {
			sound.play(1);
        }
	}

	/**
	 * Needs loadSounds to have set menuMusic first.
	 */
	public static void stopMenuMusic() {
		menuMusic.stop();
	}

	/**
	 * Loads the atlas and then the sounds. Neither loader reads the other's fields, and the splash
	 * atlas is not loaded here.
	 */
	public static void loadAll(GameContext context) {
		loadGameAtlas(context);
		loadSounds(context);
	}

	public static void stopMusic(Music music) {
		music.stop();
	}

	/**
	 * Dereferences both atlases and every sound, so loadSplash and loadAll must both have run. The
	 * sound arrays are set to null after release, so a later read of them throws a
	 * NullPointerException instead of reaching a released sound.
	 */
	public static void disposeAll() {
		gameAtlas.dispose();
		splashAtlas.dispose();
		menuMusic.dispose();
		keyPressSound.dispose();
		whipSound.dispose();
		errorSound.dispose();
		doorUnlockSound.dispose();
		crocSound.dispose();
		crocSoundB.dispose();
		levelUpSoundB.dispose();
		// The bound 8 matches the length of all six eight-slot arrays built in loadSounds;
		// resizing any of them means changing this bound too.
		for (int k = 0; k < 8; k++) {
			fireShotSounds[k].dispose();
			fireSounds[k].dispose();
			smashSounds[k].dispose();
		}
		fireShotSounds = null;
		fireSounds = null;
		smashSounds = null;
		for (int k = 0; k < 8; k++) {
			iceShotSounds[k].dispose();
			fireShotSoundsB[k].dispose();
			iceBreakSounds[k].dispose();
		}
		iceShotSounds = null;
		fireShotSoundsB = null;
		iceBreakSounds = null;
		// The bound 3 matches the three-slot whip and decap arrays from loadSounds.
		for (int k = 0; k < 3; k++) {
			whipSounds[k].dispose();
			decapSounds[k].dispose();
			decapSoundsB[k].dispose();
		}
		whipSounds = null;
		decapSounds = null;
		decapSoundsB = null;
		smashSoundA.dispose();
		smashSoundB.dispose();
		levelUpSound.dispose();
		levelUpSoundC.dispose();

	}

	/**
	 * Each TextureRegion takes the atlas and then four numbers, read here as x, y, width and
	 * height. Repeated regions step by their size plus one pixel. For example, the 112-pixel
	 * titles start at x 3192, 3305 and 3418, leaving a one-pixel gap. Arrays are created before
	 * their loops fill them, and the frame arrays must be filled before the Animations that wrap
	 * them are built further down.
	 */
	public static void loadGameAtlas(GameContext context) {
		gameAtlas = new Texture(context , "atlasGameScrODW.png");

		largeTile = new TextureRegion(gameAtlas, 2634, 3541, 240, 240);

		largePanel = new TextureRegion(gameAtlas, 2634, 0, 480, 232);
		editorPlaceholder = new TextureRegion(gameAtlas, 2514, 233, 600, 32); //editor placeholder
		editorLarge = new TextureRegion(gameAtlas, 2514, 299, 368, 32); //editor large
		chestInactiveAlt1 = new TextureRegion(gameAtlas, 2748, 332, 64, 64); //chest inactive alt 1
		chestInactiveAlt2 = new TextureRegion(gameAtlas, 2813, 332, 64, 64); //chest inactive alt 2
		titleNormal = new TextureRegion(gameAtlas, 2635, 332, 80, 24); //title normal
		editorObjectPlaceholder = new TextureRegion(gameAtlas, 2514, 266, 600, 32); //editor object placeholder
			 teleporterA = new TextureRegion(gameAtlas, 2877, 3541, 240, 240); //teleporter a
			 shockerYellow = new TextureRegion(gameAtlas, 2740, 462, 72, 48); //shocker yellow

		editorBoxEdges = new TextureRegion(gameAtlas, 2514, 407, 168, 48); //editor box edges
		labelMedA = new TextureRegion(gameAtlas, 2514, 332, 120, 24); //false
		labelTrue = new TextureRegion(gameAtlas, 2514, 357, 120, 24); //true
		labelSelect = new TextureRegion(gameAtlas, 2514, 382, 120, 24); //select
		exitPotion = new TextureRegion(gameAtlas, 2941, 934, 648, 376); //exit potion
		redWallN = new TextureRegion(gameAtlas, 946, 268, 8, 8); //red wall n
		redWallE = new TextureRegion(gameAtlas, 924, 268, 8, 8); //red wall e
		redWallS = new TextureRegion(gameAtlas, 913, 268, 8, 8); //red wall s
			 shockerRed = new TextureRegion(gameAtlas, 2748, 397, 48, 48); //shocker red
			 braziers = new TextureRegion(gameAtlas, 2556, 893, 168, 72); //braziers

		// Both arrays share the flat index k = i*8 + j but lay it out differently. Titles run
		// across rows: k = 9 (i = 1, j = 1) is at x 3192 + 113 = 3305, y 113. Effect bars run down
		// columns: the same k = 9 is at x 2556 + 385 = 2941, y 565 + 41 = 606.
		levelCompleteTitles = new TextureRegion[32];
		levelCompleteEffectBars = new TextureRegion[32];
		for (int i = 0; i < 4; i++) {
			for (int j = 0; j < 8; j++) {
				int k = i*8+j;
				levelCompleteTitles[k] = new TextureRegion(gameAtlas, 3192+j*113, 0+i*113, 112, 112); //titlebar (level complete)
				levelCompleteEffectBars[k] = new TextureRegion(gameAtlas, 2556+i*385, 565+j*41, 384, 40); //effectbar (level complete)
			}
		}
		checklistBoxes = new TextureRegion[8];
		checklistHighlights = new TextureRegion[8];
		// Box i sits at y 893 + i*57, so box 7 is at y 1292. The switch has no default, but cases
		// 0 to 7 cover every i, so each highlight slot gets a region. Slot 0 uses y 1374, slots 3
		// and 4 use y 1349, and the other five use y 1399.
		for (int i = 0; i < 8; i++) {
			checklistBoxes[i] = new TextureRegion(gameAtlas, 3719, 893+i*57, 376, 56); //checklist box including wall highlight
			switch (i) {
			case 0:
				checklistHighlights[i] = new TextureRegion(gameAtlas, 3734, 1374, 152, 24); //highlight static
				break;
			case 1: case 2: case 5: case 6: case 7:
				checklistHighlights[i] = new TextureRegion(gameAtlas, 3734, 1399, 152, 24); //highlight moving
				break;
			case 3: case 4:
				checklistHighlights[i] = new TextureRegion(gameAtlas, 3734, 1349, 152, 24); //highlight static
			}
		}
		iconBars = new TextureRegion[6]; //icons
		// Six 208 by 24 bars stacked at 25-pixel steps, from y 1349 to y 1474 for i = 5.
		for (int i = 0; i < 6; i++) {
			iconBars[i] = new TextureRegion(gameAtlas, 3887, 1349+i*25, 208, 24);
		}
		iconLabel = new TextureRegion(gameAtlas, 3782, 1424, 104, 24); //icon

		titleBarA = new TextureRegion(gameAtlas, 3644, 452, 112, 112); //titlebar
		titleBarB = new TextureRegion(gameAtlas, 3757, 452, 112, 112); //titlebar
		titleBarC = new TextureRegion(gameAtlas, 3192, 452, 112, 112); //titlebar
		titleBarD = new TextureRegion(gameAtlas, 3305, 452, 112, 112); //titlebar
		titleBarE = new TextureRegion(gameAtlas, 3418, 452, 112, 112); //titlebar
		titleBarF = new TextureRegion(gameAtlas, 3531, 452, 112, 112); //titlebar

		torch3 = new TextureRegion(gameAtlas, 2813, 397, 64, 72); //torch 3

		groundTeleporter = new TextureRegion(gameAtlas, 968, 268, 8, 8); //ground teleporter
		floorButton = new TextureRegion(gameAtlas, 979, 268, 8, 8); //floor button
			 chestNothing = new TextureRegion(gameAtlas, 2941, 893, 544, 40); //chest nothing

		toggleButtons = new TextureRegion[2]; //widgets
		// Index 0 is at y 199 and index 1 at y 216, in the false-then-true order named in the line
		// comment.
		for (int i = 0; i < 2; i++) {
			toggleButtons[i] = new TextureRegion(gameAtlas, 582, 199+i*17, 64, 16); //false and true button
		}
		emptyFrame = new TextureRegion(gameAtlas, 704, 268, 8, 8);

		// With columnCount at 1, every pillar array has one slot and the i*123, i*243 and other
		// strides are always multiplied by zero. Raising the count would read extra regions to the
		// right at those strides.
		int columnCount = 1;
		pillarA = new TextureRegion[columnCount];
		pillarB = new TextureRegion[columnCount];
		pillarC = new TextureRegion[columnCount];
		pillarD = new TextureRegion[columnCount];
		pillarE = new TextureRegion[columnCount];
		pillarF = new TextureRegion[columnCount];
		pillarG = new TextureRegion[columnCount];
		pillarH = new TextureRegion[columnCount];
		for (int i = 0; i < columnCount; i++) {
			pillarA[i] = new TextureRegion(gameAtlas, 2634+i*123, 2918, 120, 160); //editor (choose:1)
			pillarB[i] = new TextureRegion(gameAtlas, 3669+i*123, 2918, 120, 96); //dropdown box (arrow up:1)
			pillarC[i] = new TextureRegion(gameAtlas, 3003+i*123, 2918, 120, 160); //dropdown 160
			pillarD[i] = new TextureRegion(gameAtlas, 2634+i*243, 3298, 240, 240); //dropdown tothelast
			pillarE[i] = new TextureRegion(gameAtlas, 3500+i*97, 2660, 96, 256); //scrollbar start
			pillarF[i] = new TextureRegion(gameAtlas, 3791+i*65, 2820, 64, 96); //scrollbar drag 96
			pillarG[i] = new TextureRegion(gameAtlas, 2633+i*289, 2660, 288, 256); //tablebar
			pillarH[i] = new TextureRegion(gameAtlas, 2601+i*11, 2661, 8, 480); //scrollbar single
		}
			 frameTallA = new TextureRegion(gameAtlas, 2633, 3080, 168, 216); //blocknote
			 frameTallB = new TextureRegion(gameAtlas, 2802, 3080, 168, 216); //ghastbook
			 spikes = new TextureRegion(gameAtlas, 3140, 3080, 288, 160); //spikes
			 whirl = new TextureRegion(gameAtlas, 3375, 3615, 720, 480); //whirl
		brokenBarrelColumn = new TextureRegion[8];
		// Eight 96-pixel squares down the column at x 1951, from y 0 to y 679.
		for (int i = 0; i < 8; i++) {
			brokenBarrelColumn[i] = new TextureRegion(gameAtlas, 1951, 0+i*97, 96, 96);
		}
		duck = new TextureRegion(gameAtlas, 1160, 148, 80, 112); //duck
		// The four crystal frames follow the duck region at x 1160 and run from x 1241 to 1484.
		// The duck flying frames start at 1565, exactly one 81-pixel step after the last crystal
		// frame.
		crystalFlyingFrames = new TextureRegion[4];
		for (int i = 0; i < 4; i++) {
			crystalFlyingFrames[i] = new TextureRegion(gameAtlas, 1241+i*81, 148, 80, 112); //crystal flying (animation)
		}
		magicIdle = new TextureRegion(gameAtlas, 0, 469, 112, 136); //magic idle
		magicThrow = new TextureRegion(gameAtlas, 0, 606, 112, 136); //magic throw
		fireIdle = new TextureRegion(gameAtlas, 113, 469, 112, 136); //fire idle
		fireThrow = new TextureRegion(gameAtlas, 113, 606, 112, 136); //fire throw
		waterIdleFrames = new TextureRegion[3][2];
		waterThrowFrames = new TextureRegion[3][2];
		// x = 226 + i*226 + j*113 keeps each variant's two frames side by side; variant 2, frame 1
		// is at x 791. Idle frames use row y 469 and throw frames row y 606, the same rows as the
		// single magic and fire regions at x 0 and 113.
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 2; j++) {
				waterIdleFrames[i][j] = new TextureRegion(gameAtlas, 226+i*226+j*113, 469, 112, 136); //water idle (2)
				waterThrowFrames[i][j] = new TextureRegion(gameAtlas, 226+i*226+j*113, 606, 112, 136); //water throw (2)
			}
		}
		terminalFireB = new TextureRegion[8];
		for (int i = 0; i < 8; i++) {
			terminalFireB[i] = new TextureRegion(gameAtlas, 2048, 0+i*65, 256, 64); //terminal fire B
		}
		torchC = new TextureRegion[8];
		for (int i = 0; i < 8; i++) {
			torchC[i] = new TextureRegion(gameAtlas, 2305, 0+i*33, 32, 32); //torch C 3
		}
		duckFlyingFrames = new TextureRegion[4];
		for (int i = 0; i < 4; i++) {
			duckFlyingFrames[i] = new TextureRegion(gameAtlas, 1565+i*81, 148, 80, 112); //duck flying (animation)
		}
		// The crystal animation plays its four frames with a 0.07 step. Each water variant gets
		// its own two-frame animation with a 0.1 step, built from the matching row of the frame
		// arrays.
		crystalFlying = new Animation(0.07f, crystalFlyingFrames); //crystal flying
		waterIdle = new Animation[3];
		waterThrow = new Animation[3];
		for (int i = 0; i < 3; i++) {
			waterIdle[i] = new Animation(0.1f, waterIdleFrames[i]); //water idle
			waterThrow[i] = new Animation(0.1f, waterThrowFrames[i]); //water throw
		}
		// In every timeline here, the second constructor argument equals the number of addFrame
		// calls chained onto it: 1, 2 or 4. addFrame returns the timeline, which is what allows
		// the chaining.
		crystalTimeline = new Timeline(0.1f,1,false,true); crystalTimeline.addFrame(31,0,89); //crystal
		waterTimeline = new Timeline(0.1f,1,false,true); waterTimeline.addFrame(18,9,79); //water
		elementTimelines = new Timeline[3];
		elementTimelines[0] = new Timeline(0.1f,2,false,true);
		elementTimelines[0].addFrame(44,56,103).addFrame(-26,69,0);  //magic
		elementTimelines[1] = new Timeline(0.1f,2,false,true);
		elementTimelines[1].addFrame(18,55,80).addFrame(18,55,80); //fire
		elementTimelines[2] = new Timeline(0.1f,2,false,true);
		elementTimelines[2].addFrame(-65,64,-15).addFrame(-65,64,-15); //water
		// The B set repeats the crystal, water and element order with the fourth argument false,
		// and the third number of every added frame is 0.
		crystalTimelineB = new Timeline(0.1f,1,false,false); crystalTimelineB.addFrame(-9,39,0); //crystal
		waterTimelineB = new Timeline(0.1f,1,false,false); waterTimelineB.addFrame(-24,42,0); //water
		elementTimelinesB = new Timeline[3];
		elementTimelinesB[0] = new Timeline(0.1f,2,false,false); elementTimelinesB[0].addFrame(-16,35,0).addFrame(-25,38,0); //magic
		elementTimelinesB[1] = new Timeline(0.1f,2,false,false); elementTimelinesB[1].addFrame(-16,34,0).addFrame(-16,34,0); //fire
		elementTimelinesB[2] = new Timeline(0.1f,2,false,false); elementTimelinesB[2].addFrame(61,84,0).addFrame(61,84,0); //water
		// The cooldown animation reuses the four duck flying frames with the same 0.05 step as the
		// three duck timelines.
		duckCooldown = new Animation(0.05f, duckFlyingFrames); //duck cooldown (animation)
		duckCooldownTimeline = new Timeline(0.05f,4,false,false);
		duckCooldownTimeline.addFrame(0,98,0).addFrame(0,68,0).addFrame(0,43,0).addFrame(0,26,0); //duck cooldown
		duckMoveTimeline = new Timeline(0.05f,4,false,true);
		duckMoveTimeline.addFrame(-15,9,71).addFrame(-24,5,44).addFrame(-30,4,18).addFrame(-16,4,2); //duck move
		duckJumpTimeline = new Timeline(0.05f,4,false,true);
		duckJumpTimeline.addFrame(-24,35,0).addFrame(-24,20,0).addFrame(-24,10,0).addFrame(-24,10,0); //duck jump
		// Sizes are stacked vertically, and each size starts one pixel below the previous one.
		// Height 128 starts at y 1274, height 160 at 1274 + 128 + 1 = 1403, and height 192 at 1403
		// + 160 + 1 = 1564.
		portalFramesB = new TextureRegion[3][5]; //portals b
		portalFramesW = new TextureRegion[3][2]; //portals w
		portalStatic = new TextureRegion[3];
		// One still frame per portal size, at x 2052 on the same three rows as the animated
		// frames.
		portalStatic[0] = new TextureRegion(gameAtlas, 2052, 1274, 128, 128);
		portalStatic[1] = new TextureRegion(gameAtlas, 2052, 1403, 128, 160);
		portalStatic[2] = new TextureRegion(gameAtlas, 2052, 1564, 128, 192);
		for (int j = 0; j < 5; j++) {
			portalFramesB[0][j] = new TextureRegion(gameAtlas, 0+j*129, 1274, 128, 128);
			portalFramesB[1][j] = new TextureRegion(gameAtlas, 0+j*129, 1403, 128, 160);
			portalFramesB[2][j] = new TextureRegion(gameAtlas, 0+j*129, 1564, 128, 192);
			// The W arrays have only two frames per size, so only the first two passes fill them.
			// Size 0 frames are 192 wide and step by 193 from x 1650; sizes 1 and 2 are 288 wide
			// and step by 289 from x 1449.
			if (j < 2) {
				portalFramesW[0][j] = new TextureRegion(gameAtlas, 1650+j*193, 1274, 192, 128);
				portalFramesW[1][j] = new TextureRegion(gameAtlas, 1449+j*289, 1403, 288, 160);
				portalFramesW[2][j] = new TextureRegion(gameAtlas, 1449+j*289, 1564, 288, 192);
			}
		}
		portalDirectionFrames = new TextureRegion[3][4][4];
		// Each direction spans four 200-pixel frames, so directions are 804 = 4*201 pixels apart.
		// Direction 2, frame 1 sits at x 1608 + 201 = 1809, on the row for its size.
		for (int i = 0; i < 4; i++) {
			for (int j = 0; j < 4; j++) {
				portalDirectionFrames[0][i][j] = new TextureRegion(gameAtlas, 0+i*804+j*201, 1757, 200, 128);
				portalDirectionFrames[1][i][j] = new TextureRegion(gameAtlas, 0+i*804+j*201, 1886, 200, 160);
				portalDirectionFrames[2][i][j] = new TextureRegion(gameAtlas, 0+i*804+j*201, 2047, 200, 192);
			}
		}
		portalsB = new Animation[3]; //portals b w
		portalsW = new Animation[3];
		portalDirections = new Animation[3][4];
		for (int i = 0; i < 3; i++) {
			// The B animation is built from frames 1 to 4 of each size, listed one by one rather
			// than from the whole row.
			portalsB[i] = new Animation(0.1f, portalFramesB[i][1], portalFramesB[i][2], portalFramesB[i][3],portalFramesB[i][4]);
			portalsW[i] = new Animation(0.1f, portalFramesW[i]);
			for (int j = 0; j < 4; j++) {
				portalDirections[i][j] = new Animation(0.05f, portalDirectionFrames[i][j]); //n e s w
			}
		}
		spawnClockFrames = new TextureRegion[3][3];
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 3; j++) {
				spawnClockFrames[i][j] = new TextureRegion(gameAtlas, 1449+j*65, 1274, 64, 120); //spawn clock
			}
		}
		spawnClocks = new Animation[3];
		for (int i = 0; i < 3; i++) {
			// Each clock animation has five frames, with the blank frame at both ends around its
			// three clock frames.
			spawnClocks[i] = new Animation(0.1f, emptyFrame, spawnClockFrames[i][0], spawnClockFrames[i][1] , spawnClockFrames[i][2], emptyFrame); //clock
		}
		// only slots 1 and 6 get their own lava region
		lavaFlows = new TextureRegion[8];
		// Every slot starts as the blank frame, so the six slots without their own region draw
		// nothing instead of holding null.
		for (int i = 0; i < 8; i++) {
			lavaFlows[i] = emptyFrame;
		}
		lavaFlows[1] = new TextureRegion(gameAtlas, 0, 4016, 256, 64); //lava forward
		lavaFlows[6] = new TextureRegion(gameAtlas, 257, 4016, 256, 64); //lava backwards
		terminalFireC = new TextureRegion[8];
		// Eight 256 by 64 regions across row y 3951, from x 0 to 1799. The two lava regions sit
		// just below at y 3951 + 64 + 1 = 4016.
		for (int i = 0; i < 8; i++) {
			terminalFireC[i] = new TextureRegion(gameAtlas, 0+i*257, 3951, 256, 64); //terminal fire C
		}
		eyeSpellFrames = new TextureRegion[8][5];
		// Row i holds one spell of five 80-pixel frames at y 3064 + i*81. The ghost spell block
		// begins at x 405 = 5*81, right after the fifth eye spell frame.
		for (int i = 0; i < 8; i++) {
			for (int j = 0; j < 5; j++) {
				eyeSpellFrames[i][j] = new TextureRegion(gameAtlas, 0+j*81, 3064+i*81, 80, 80); //eye spell
			}
		}
		eyeSpells = new Animation[8];
		for (int i = 0; i < 8; i++) {
			// Each spell animation plays its five frames and then the blank frame, so it ends on
			// an empty image.
			eyeSpells[i] = new Animation(0.05f, eyeSpellFrames[i][0], eyeSpellFrames[i][1] , eyeSpellFrames[i][2], eyeSpellFrames[i][3] , eyeSpellFrames[i][4], emptyFrame); //eye spell
		}
		ghostSpellFrames = new TextureRegion[8][5];
		for (int i = 0; i < 8; i++) {
			for (int j = 0; j < 5; j++) {
				ghostSpellFrames[i][j] = new TextureRegion(gameAtlas, 405+j*81, 3064+i*81, 80, 80); //ghost spell
			}
		}
		ghostSpells = new Animation[8];
		for (int i = 0; i < 8; i++) {
			ghostSpells[i] = new Animation(0.05f, ghostSpellFrames[i][0], ghostSpellFrames[i][1] , ghostSpellFrames[i][2], ghostSpellFrames[i][3] , ghostSpellFrames[i][4], emptyFrame); //ghost spell
		}
		fireFrames = new TextureRegion[6];
		// Six 80 by 216 frames across y 3573 from x 855; the animation uses all six in order with
		// a 0.2 step.
		for (int i = 0; i < 6; i++) {
			fireFrames[i] = new TextureRegion(gameAtlas, 855+i*81, 3573, 80, 216); //fire 10 (6)
		}
		fireAnimation = new Animation(0.2f, fireFrames[0], fireFrames[1] , fireFrames[2], fireFrames[3] , fireFrames[4], fireFrames[5]); //fire 10 (6)
		lavaA = new TextureRegion(gameAtlas, 516, 3822, 128, 128); //lava a
		lavaB = new TextureRegion(gameAtlas, 387, 3822, 128, 128); //lava b
		lavaC = new TextureRegion(gameAtlas, 645, 3822, 128, 128); //lava c
		ghostMinFrames = new TextureRegion[10]; //ghosts (min)
		ghostBruteFrames = new TextureRegion[10]; //ghosts (brute)
		ghostBloodFrames = new TextureRegion[10]; //ghosts (blood)
		// The three ghost kinds sit in columns at x 1, 28 and 55, a 27-pixel step. Their ten 24 by
		// 8 frames run down at 11-pixel steps from y 3713 to y 3812.
		for (int i = 0; i < 10; i++) {
			ghostMinFrames[i] = new TextureRegion(gameAtlas, 1, 3713+i*11, 24, 8); //min
			ghostBruteFrames[i] = new TextureRegion(gameAtlas, 28, 3713+i*11, 24, 8); //brute
			ghostBloodFrames[i] = new TextureRegion(gameAtlas, 55, 3713+i*11, 24, 8); //blood
		}
		// frames run forward and back again, then end on the blank frame
        ghostMin = new Animation(0.01f, ghostMinFrames[0], ghostMinFrames[1] , ghostMinFrames[2], ghostMinFrames[3], ghostMinFrames[4], ghostMinFrames[5], ghostMinFrames[6], ghostMinFrames[7], ghostMinFrames[8], ghostMinFrames[9], ghostMinFrames[8], ghostMinFrames[7], ghostMinFrames[6], ghostMinFrames[5], ghostMinFrames[4], ghostMinFrames[3], ghostMinFrames[2], ghostMinFrames[1], ghostMinFrames[0], emptyFrame); //min
        // Built the same way as ghostMin from twenty frames; only the step differs: 0.01 for min,
        // 0.02 for brute and 0.015 for blood.
        ghostBrute = new Animation(0.02f, ghostBruteFrames[0], ghostBruteFrames[1] , ghostBruteFrames[2], ghostBruteFrames[3], ghostBruteFrames[4], ghostBruteFrames[5], ghostBruteFrames[6], ghostBruteFrames[7], ghostBruteFrames[8], ghostBruteFrames[9], ghostBruteFrames[8], ghostBruteFrames[7], ghostBruteFrames[6], ghostBruteFrames[5], ghostBruteFrames[4], ghostBruteFrames[3], ghostBruteFrames[2], ghostBruteFrames[1], ghostBruteFrames[0], emptyFrame); //brute
        ghostBlood = new Animation(0.015f, ghostBloodFrames[0], ghostBloodFrames[1] , ghostBloodFrames[2], ghostBloodFrames[3], ghostBloodFrames[4], ghostBloodFrames[5], ghostBloodFrames[6], ghostBloodFrames[7], ghostBloodFrames[8], ghostBloodFrames[9], ghostBloodFrames[8], ghostBloodFrames[7], ghostBloodFrames[6], ghostBloodFrames[5], ghostBloodFrames[4], ghostBloodFrames[3], ghostBloodFrames[2], ghostBloodFrames[1], ghostBloodFrames[0], emptyFrame); //blood
        orangeWallN = new TextureRegion(gameAtlas, 781, 268, 8, 8); //orange wall n
		barTall = new TextureRegion(gameAtlas, 1941, 1, 8, 312); //campfire
		buttonA = new TextureRegion(gameAtlas, 1179, 291, 160, 64); //conveyor
		buttonB = new TextureRegion(gameAtlas, 1179, 356, 160, 64); //conveyor
		bannerWide = new TextureRegion(gameAtlas, 2556, 966, 360, 128); //dagger
		labelSmallA = new TextureRegion(gameAtlas, 2556, 1095, 112, 24); //security a
		labelSmallB = new TextureRegion(gameAtlas, 2669,1095,112,24); //security b
		labelSmallC = new TextureRegion[3];
		// Three 176 by 24 regions stacked at x 983, at y 148, 173 and 198.
		for (int i = 0; i < 3; i++) {
			labelSmallC[i] = new TextureRegion(gameAtlas, 983, 148+i*25, 176, 24); //teleporter long
		}
		// The icons sit on a 97-pixel grid in rows y 0 and y 97. The letter in each field name
		// does not follow x order; tileIconI is at x 485 and tileIconL at x 679.
		tileIconA = new TextureRegion(gameAtlas, 0, 0, 96, 96); //barrel a
		tileIconB = new TextureRegion(gameAtlas, 97, 0, 96, 96);//barrel b
		tileIconC = new TextureRegion(gameAtlas, 194, 0, 96, 96);
		tileIconD = new TextureRegion(gameAtlas, 291, 0, 96, 96); //barrel f
		tileIconE = new TextureRegion(gameAtlas, 388, 0, 96, 96); //barrel g
		tileIconF = new TextureRegion(gameAtlas, 582, 0, 96, 96); //barrel h
		tileIconG = new TextureRegion(gameAtlas, 0, 97, 96, 96); //barrel i
		tileIconH = new TextureRegion(gameAtlas, 97, 97, 96, 96); //barrel j
		tileIconI = new TextureRegion(gameAtlas, 485, 0, 96, 96); //barrel e
		tileIconJ = new TextureRegion(gameAtlas, 291, 97, 96, 96); //barrel k
		tileIconK = new TextureRegion(gameAtlas, 388, 97, 96, 96); //barrel l
		tileIconL = new TextureRegion(gameAtlas, 679, 0, 96, 96); //barrel d
		menuBoard = new TextureRegion(gameAtlas, 0, 388, 480, 80); //menu board
		// Every two-slot array below is indexed by i, and i picks the second row of the same
		// widget. For the 16-high widgets that row is at y 233 + i*17, so selector[1] is at y 250.
		// The 24-pixel buttons step 25 and the 48-pixel ones step 49.
		messagesButton = new TextureRegion[2];
		appButton = new TextureRegion[2];
		clearButton = new TextureRegion[2];
		charButton = new TextureRegion[2];
		letterButton = new TextureRegion[2];
		buttonsSmall = new TextureRegion[2][10];
		buttonsLarge = new TextureRegion[2][10];
		buttonsWide = new TextureRegion[2][10];
		selector = new TextureRegion[2];
		selectorWide = new TextureRegion[2];
		selectorWide2 = new TextureRegion[2];
		buttonLeft = new TextureRegion[2];
		buttonRight = new TextureRegion[2];
		expandRight = new TextureRegion[2];
		expandLeft = new TextureRegion[2];
		expandLeft2 = new TextureRegion[2];
		expandWide = new TextureRegion[2];
		expandBack = new TextureRegion[2];
		for (int i = 0; i < 2; i++) {
			messagesButton[i] = new TextureRegion(gameAtlas, 852, 233+i*17, 16, 16); //btn messages
			appButton[i] = new TextureRegion(gameAtlas, 1589, 0+i*25, 32, 24); //btn app
			clearButton[i] = new TextureRegion(gameAtlas, 1473, 50+i*49, 64, 48); //btn clear
			charButton[i] = new TextureRegion(gameAtlas, 752, 233+i*17, 16, 16); //btn char
			letterButton[i] = new TextureRegion(gameAtlas, 1435, 0+i*25, 24, 24); //btn letter
			selector[i] = new TextureRegion(gameAtlas, 769, 233+i*17, 48, 16); //selector
			selectorWide[i] = new TextureRegion(gameAtlas, 869, 233+i*17, 64, 16); //selector wide
			selectorWide2[i] = new TextureRegion(gameAtlas, 934, 233+i*17, 64, 16); //selector wide2
			buttonLeft[i] = new TextureRegion(gameAtlas, 818, 233+i*17, 16, 16); //button left
			buttonRight[i] = new TextureRegion(gameAtlas, 835, 233+i*17, 16, 16); //button right
			expandRight[i] = new TextureRegion(gameAtlas, 1016, 233+i*17, 16, 16); //expand right
			expandLeft[i] = new TextureRegion(gameAtlas, 999, 233+i*17, 16, 16); //expand left
			expandLeft2[i] = new TextureRegion(gameAtlas, 1033, 233+i*17, 16, 16); //expand left 2
			expandWide[i] = new TextureRegion(gameAtlas, 1050, 233+i*17, 72, 16); //expand >
			expandBack[i] = new TextureRegion(gameAtlas, 1123, 233+i*17, 16, 16); //expand <
			// Ten buttons per row at each size. Small buttons step 17 from x 582, so the tenth is
			// at x 735; large buttons step 25 and wide buttons step 49, both from x 983.
			for (int j = 0; j < 10; j++) {
				buttonsSmall[i][j] = new TextureRegion(gameAtlas, 582+j*17, 233+i*17, 16, 16); //button up
				buttonsLarge[i][j] = new TextureRegion(gameAtlas, 983+j*25, 0+i*25, 24, 24); //button up large
				buttonsWide[i][j] = new TextureRegion(gameAtlas, 983+j*49, 50+i*49, 48, 48); //button up wide
			}
		}
		// The rune regions reuse the 97-pixel grid of the tile icons, mostly on row y 194, and
		// runeRow fills eight cells of the next row at y 291.
		runeA = new TextureRegion(gameAtlas, 0, 194, 96, 96); //barrel m
		runeB = new TextureRegion(gameAtlas, 97, 194, 96, 96); //barrel n
		runeC = new TextureRegion(gameAtlas, 291, 194, 96, 96); //barrel o
		runeD = new TextureRegion(gameAtlas, 388, 194, 96, 96); //barrel p
		runeE = new TextureRegion(gameAtlas, 776, 0, 96, 96); //barrel r
		runeF = new TextureRegion(gameAtlas, 485, 194, 96, 96); //barrel q
		runeG = new TextureRegion(gameAtlas, 194, 97, 96, 96); //barrel s
		runeH = new TextureRegion(gameAtlas, 388, 194, 96, 96); //barrel t
		runeI = new TextureRegion(gameAtlas, 194, 194, 96, 96); //barrel u
		runeRow = new TextureRegion[8];
		for (int i = 0; i < 8; i++) {
			runeRow[i] = new TextureRegion(gameAtlas, 0+i*97, 291, 96, 96); //barrel broken
		}
		// Mixed single regions, including 8-pixel swatches that share row y 268 with the wall,
		// teleporter and lightning swatches.
		coinIcon = new TextureRegion(gameAtlas, 1622, 25, 24, 24); //flat teleporter
		table = new TextureRegion(gameAtlas, 1179, 421, 704, 64); //table
		subtitleBar = new TextureRegion(gameAtlas, 1179, 486, 288, 16); //table front
		glyphA = new TextureRegion(gameAtlas, 486, 155, 16, 16); //seal A
		glyphB = new TextureRegion(gameAtlas, 505, 155, 16, 16); //seal B
		glyphC = new TextureRegion(gameAtlas, 524, 155, 16, 16); //seal C
		pixelA = new TextureRegion(gameAtlas, 715, 268, 8, 8); //iron floor
		pixelB = new TextureRegion(gameAtlas, 726, 268, 8, 8); //gold floor
		pixelC = new TextureRegion(gameAtlas, 748, 268, 8, 8); //silver floor
		primaryMarker = new TextureRegion(gameAtlas, 737, 268, 8, 8); //darkgold floor
		secondaryMarker = new TextureRegion(gameAtlas, 582, 278, 8, 8); //bad floor
		pixelRow = new TextureRegion[10]; //shocker lightning
		// Ten 8 by 8 swatches along y 268 at 11-pixel steps, from x 583 to x 682.
		for (int i = 0; i < 10; i++) {
			pixelRow[i] = new TextureRegion(gameAtlas, 583+i*11, 268, 8, 8); //shocker lightning
		}
		animPixelRow = new Animation(0.02f, pixelRow);
		// Plays the same ten swatches as animPixelRow in reverse order, with the same 0.02 step.
		animPixelReversed = new Animation(0.02f, pixelRow[9], pixelRow[8], pixelRow[7], pixelRow[6], pixelRow[5], pixelRow[4], pixelRow[3], pixelRow[2], pixelRow[1], pixelRow[0]);
        dialogPanel = new TextureRegion(gameAtlas, 693, 268, 8, 8); //white floor
	}

	/**
	 * Stops the given music whatever GameState.hintsEnabled holds; the flag test performs nothing.
	 */
	public static void disposeMusic(Music music) {
		if (GameState.hintsEnabled) {
        }
		music.stop();
	}

	/**
	 * Every sound and the music come from context.getAudio(). The menu track is set to loop at
	 * half volume before any sound loads. Array sizes here fix the loop bounds used by disposeAll.
	 */
	public static void loadSounds(GameContext context) {
		menuMusic = context.getAudio().newMusic("nullODW.ogg");
		menuMusic.setLooping(true);
		menuMusic.setVolume(0.5f);
		keyPressSound = context.getAudio().newSound("keyPressedODW.ogg");
		whipSound = context.getAudio().newSound("whipFast1ODW.ogg");
		errorSound = context.getAudio().newSound("error2ODW.ogg");
		doorUnlockSound = context.getAudio().newSound("ytUnlockDoorlockODW.ogg");
		crocSound = context.getAudio().newSound("crocODW.ogg");

		crocSoundB = context.getAudio().newSound("crocODW.ogg");

		levelUpSoundB = context.getAudio().newSound("levelUp2ODW.ogg");

		// The eight-slot arrays share one index across fireShotSounds, fireSounds and smashSounds,
		// as the element labels show. Slots naming the same file still get separate Sound objects,
		// and disposeAll releases each one separately.
		fireShotSounds = new Sound[8];
		fireShotSounds[0] = context.getAudio().newSound("nullODW.ogg"); //white
		fireShotSounds[1] = context.getAudio().newSound("uFireball1ODW.ogg"); //fire
		fireShotSounds[2] = context.getAudio().newSound("uFireball1ODW.ogg"); //water
		fireShotSounds[3] = context.getAudio().newSound("uHeal2ODW.ogg"); //nature
		fireShotSounds[4] = context.getAudio().newSound("iceShot2ODW.ogg"); //ice
		fireShotSounds[5] = context.getAudio().newSound("uFireball1ODW.ogg"); //acid
		fireShotSounds[6] = context.getAudio().newSound("uDeathShot2ODW.ogg"); //death
		fireShotSounds[7] = context.getAudio().newSound("uDeathShot2ODW.ogg"); //death

		fireSounds = new Sound[8];
		fireSounds[0] = context.getAudio().newSound("nullODW.ogg"); //white
		fireSounds[1] = context.getAudio().newSound("fire3ODW.ogg"); //fire
		fireSounds[2] = context.getAudio().newSound("nullODW.ogg"); //water
		fireSounds[3] = context.getAudio().newSound("nullODW.ogg"); //nature
		fireSounds[4] = context.getAudio().newSound("nullODW.ogg"); //ice
		fireSounds[5] = context.getAudio().newSound("fire3ODW.ogg"); //acid
		fireSounds[6] = context.getAudio().newSound("nullODW.ogg"); //death
		fireSounds[7] = context.getAudio().newSound("nullODW.ogg"); //death

		smashSounds = new Sound[8];
		smashSounds[0] = context.getAudio().newSound("nullODW.ogg"); //white
		smashSounds[1] = context.getAudio().newSound("fire2ODW.ogg"); //fire
		smashSounds[2] = context.getAudio().newSound("fire2ODW.ogg"); //water
		smashSounds[3] = context.getAudio().newSound("nullODW.ogg"); //nature
		smashSounds[4] = context.getAudio().newSound("nullODW.ogg"); //ice
		smashSounds[5] = context.getAudio().newSound("fire2ODW.ogg"); //acid
		smashSounds[6] = context.getAudio().newSound("smash1ODW.ogg"); //death
		smashSounds[7] = context.getAudio().newSound("smash1ODW.ogg"); //death

		// The three arrays are filled together, one index at a time. Indices 0, 3 and 6 load the
		// ice shot and ice break files. Indices 1, 4 and 7 load the shock files. Indices 2 and 5
		// load the fireball and fire files.
		iceShotSounds = new Sound[8];
		fireShotSoundsB = new Sound[8];
		iceBreakSounds = new Sound[8];
		iceShotSounds[0] = context.getAudio().newSound("iceShot3ODW.ogg");
		fireShotSoundsB[0] = context.getAudio().newSound("iceShot4ODW.ogg");
		iceBreakSounds[0] = context.getAudio().newSound("iceBreaking1ODW.ogg");

		iceShotSounds[1] = context.getAudio().newSound("shock2ODW.ogg"); //shock
		fireShotSoundsB[1] = context.getAudio().newSound("shock4ODW.ogg"); //shock
		iceBreakSounds[1] = context.getAudio().newSound("shock3ODW.ogg");

		iceShotSounds[2] = context.getAudio().newSound("fireball2ODW.ogg");
		fireShotSoundsB[2] = context.getAudio().newSound("fire3ODW.ogg");
		iceBreakSounds[2] = context.getAudio().newSound("fire2ODW.ogg");

		iceShotSounds[3] = context.getAudio().newSound("iceShot3ODW.ogg");
		fireShotSoundsB[3] = context.getAudio().newSound("iceShot4ODW.ogg");
		iceBreakSounds[3] = context.getAudio().newSound("iceBreaking1ODW.ogg");

		iceShotSounds[4] = context.getAudio().newSound("shock2ODW.ogg");
		fireShotSoundsB[4] = context.getAudio().newSound("shock4ODW.ogg"); //shock
		iceBreakSounds[4] = context.getAudio().newSound("shock3ODW.ogg");

		iceShotSounds[5] = context.getAudio().newSound("fireball2ODW.ogg");
		fireShotSoundsB[5] = context.getAudio().newSound("fire3ODW.ogg");
		iceBreakSounds[5] = context.getAudio().newSound("fire2ODW.ogg");

		iceShotSounds[6] = context.getAudio().newSound("iceShot3ODW.ogg");
		fireShotSoundsB[6] = context.getAudio().newSound("iceShot4ODW.ogg");
		iceBreakSounds[6] = context.getAudio().newSound("iceBreaking1ODW.ogg");

		iceShotSounds[7] = context.getAudio().newSound("shock2ODW.ogg");
		fireShotSoundsB[7] = context.getAudio().newSound("shock4ODW.ogg"); //shock
		iceBreakSounds[7] = context.getAudio().newSound("shock3ODW.ogg");

		// The three-slot arrays cover the whip and decap sounds; disposeAll loops over exactly
		// three entries for each.
		whipSounds = new Sound[3];
		whipSounds[0] = context.getAudio().newSound("whip6ODW.ogg");
		whipSounds[1] = context.getAudio().newSound("hitMetal2ODW.ogg");
		whipSounds[2] = context.getAudio().newSound("whip6ODW.ogg");
		decapSounds = new Sound[3];
		decapSounds[0] = context.getAudio().newSound("nullODW.ogg");
		decapSounds[1] = context.getAudio().newSound("decap2ODW.ogg");
		decapSounds[2] = context.getAudio().newSound("nullODW.ogg");
		decapSoundsB = new Sound[3];
		decapSoundsB[0] = context.getAudio().newSound("nullODW.ogg");
		decapSoundsB[1] = context.getAudio().newSound("decap2ODW.ogg");
		decapSoundsB[2] = context.getAudio().newSound("nullODW.ogg");

		// Four last single sounds, each disposed by name near the end of disposeAll.
		smashSoundA = context.getAudio().newSound("smash2ODW.ogg"); //regular hit
		smashSoundB = context.getAudio().newSound("smash1ODW.ogg");
		levelUpSound = context.getAudio().newSound("levelUp2ODW.ogg");
		levelUpSoundC = context.getAudio().newSound("levelUp2ODW.ogg");
	}
}
