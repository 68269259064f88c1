/*
 * Shows a row of five slot buttons and a confirm button on a 720 by 480 camera, then moves on to
 * the next screen. update treats a press followed by a release as one tap. While selecting, a tap
 * on slot j sets selectedIndex to j + 1, and a tap on confirm ends selecting. After that, any tap
 * starts TransitionController toward nextScreenType. render reads selecting and selectedIndex to
 * draw the matching panel and lights the first selectedIndex chests. Input is handled only on
 * frames where TransitionController.update returns false.
 */
package fenneren.one.dungeon.wizard;

import fenneren.framework.Game;
import fenneren.geometry.Collision;
import fenneren.geometry.Rect;
import fenneren.geometry.Vector2;
import fenneren.framework.gl.Camera2D;
import fenneren.framework.gl.SpriteBatcher;
import fenneren.framework.impl.GLScreen;
import fenneren.framework.input.TouchEvent;

import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public class SlotSelectScreen extends GLScreen {
	
	SpriteBatcher renderer = glGame.batcher;
	Camera2D camera = new Camera2D(this.glGraphics, 720.0f, 480.0f);
	
	Vector2 touchPoint = new Vector2();
	Rect[] slotButtons;
	Rect confirmButton;
	
	/**
	 * Number of lit chests, from 1 to 5; it starts at 1 so the first chest is lit before any tap.
	 */
	int selectedIndex;
	boolean selecting;
	boolean needsReset;
	/**
	 * A press (type 0) sets this and the next release (type 1) clears it, so a release counts as a
	 * tap only when a press came before it.
	 */
	boolean waitingRelease;
	
	public SlotSelectScreen(Game game) {
		super(game);
		this.slotButtons = new Rect[5];
		for (int i = 0; i < 5; i++) {
			// Slot 2 spans x 328 to 392 and y 184 to 248, with 10 units between slots. render
			// draws each chest at x + 32, y 216, the centre of its rect, so the art lines up with
			// its touch area.
			this.slotButtons[i] = new Rect((i * 74) + 180, 184.0f, 64.0f, 64.0f);
		}
		this.confirmButton = new Rect(280.0f, 90.0f, 160.0f, 64.0f);
		this.selectedIndex = 1;
		this.selecting = true;
		this.needsReset = false;
		this.waitingRelease = false;
		this.setupLayout();
		TransitionController.reset();
	}
	
	private void setupLayout() {}
	private void clearLayout() {}
	
	@Override
	public void resume() {
		this.setupLayout();
	}
	
	@Override
	public void update(float delta) {
		int i;
		TouchEvent event;
		this.game.getInput().getKeyEvents();
		List<TouchEvent> events = this.game.getInput().getTouchEvents();
		if (!TransitionController.update(delta)) {
			// A confirm with selectedIndex 4 or 5 sets needsReset. It is acted on here, once, at
			// the start of the next frame that has no running transition.
			if (this.needsReset) {
				this.glGame.onHighRating();
				this.needsReset = false;
			}
			i = 0;
			while (i < events.size()) {
				event = events.get(i);
				this.touchPoint.set(event.x, event.y);
				this.camera.touchToWorld(this.touchPoint);
				if (event.type == 0) {
					this.waitingRelease = true;
				} else if (event.type == 1 && this.waitingRelease) {
					this.waitingRelease = false;
					if (this.selecting) {
						int j = 0;
						while (j < 5) {
							if (Collision.contains(this.slotButtons[j], this.touchPoint)) {
								GameAssets.playSound(GameAssets.crocSoundB);
								// stores the 1-based count of the tapped slot
								this.selectedIndex = j + 1;
								break;
							}
							j++;
						}
						// The slot and confirm areas are tested separately, though the slot row (y
						// 184 to 248) and confirm (y 90 to 154) do not overlap.
						if (Collision.contains(this.confirmButton, this.touchPoint)) {
							GameAssets.playSound(GameAssets.levelUpSoundB);
							if (this.selectedIndex >= 4) this.needsReset = true;
							this.selecting = false;
						}
					} else {
						GameAssets.playSound(GameAssets.keyPressSound);
						// Once selecting is false every armed release reaches this branch, so a
						// tap anywhere on screen leaves for nextScreenType.
						TransitionController.start(false, TransitionController.nextScreenType);
					}
				}
				i++;
			}
		}
	}
	
	@Override
	public void pause() {
		this.clearLayout();
	}
	
	@Override
	public void render(float delta) {
		GL10 gl = this.glGraphics.getGL();
		this.camera.setViewportAndMatrices();
		gl.glEnable(3553);
		gl.glEnable(3042);
		gl.glBlendFunc(770, 771);
		this.renderer.beginBatch(GameAssets.gameAtlas);
		// Six 240 by 240 tiles in three columns and two rows cover the whole 720 by 480 view;
		// centres run 120, 360, 600 across and 120, 360 up.
		for (int i = 0; i < 2; i++) {
			for (int j = 0; j < 3; j++) {
				this.renderer.drawSprite((j * 240) + 120, (i * 240) + 120, 240.0f, 240.0f, GameAssets.largeTile);
			}
		}
		this.renderer.drawSprite(360.0f, 412.0f, 672.0f, 72.0f, GameAssets.orangeWallN);
		this.renderer.drawSprite(360.0f, 412.0f, 656.0f, 56.0f, GameAssets.barTall);
		if (this.selecting) {
			this.renderer.drawSprite(360.0f, 412.0f, 600.0f, 32.0f, GameAssets.editorPlaceholder);
			this.renderer.drawSprite(360.0f, 204.0f, 432.0f, 272.0f, GameAssets.orangeWallN);
			this.renderer.drawSprite(360.0f, 204.0f, 416.0f, 256.0f, GameAssets.barTall);
			this.renderer.drawSprite(360.0f, 292.0f, 368.0f, 32.0f, GameAssets.editorLarge);
			for (int j = 0; j < 5; j++) {
				this.renderer.drawSprite((j * 74) + 180 + 32, 216.0f, 64.0f, 64.0f, this.selectedIndex > j ? GameAssets.chestInactiveAlt1 : GameAssets.chestInactiveAlt2);
			}
			this.renderer.drawSprite(360.0f, 122.0f, 160.0f, 64.0f, GameAssets.buttonA);
			this.renderer.drawSprite(360.0f, 125.0f, 80.0f, 24.0f, GameAssets.titleNormal);
		} else {
			this.renderer.drawSprite(360.0f, 412.0f, 600.0f, 32.0f, GameAssets.editorObjectPlaceholder);
			this.renderer.drawSprite(360.0f, 216.0f, 432.0f, 136.0f, GameAssets.orangeWallN);
			this.renderer.drawSprite(360.0f, 216.0f, 416.0f, 120.0f, GameAssets.barTall);
			for (int k = 0; k < 5; k++) {
				this.renderer.drawSprite((k * 74) + 180 + 32, 216.0f, 64.0f, 64.0f, this.selectedIndex > k ? GameAssets.chestInactiveAlt1 : GameAssets.chestInactiveAlt2);
			}
		}
		TransitionController.draw(this.glGame, 0.0f);
		this.renderer.endBatch();
		gl.glDisable(3042);
		gl.glDisable(3553);
	}
	
	@Override
	public void dispose() {}
}
