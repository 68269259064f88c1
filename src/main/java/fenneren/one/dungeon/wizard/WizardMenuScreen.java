/*
 * Runs a main menu with a row of four 96-unit buttons that have two sets of actions, switched by
 * flipping altMode whenever Scroller.update reports true. A two-button dialog is shown while
 * subMenuOpen is set. update handles release events only, and only when no transition runs and
 * Scroller is not scrolling; most button branches return at once, dropping the frame's later
 * touches. Game services calls are spread over frames: a tap sets pendingRestart, pendingQuit or
 * transitioning, and a later idle frame makes the call. Both dialog buttons clear musicEnabled,
 * set hardMode and save with GameState.saveGame.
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

public class WizardMenuScreen extends GLScreen {
	
	SpriteBatcher renderer = glGame.batcher;
	Camera2D camera = new Camera2D(this.glGraphics, 720.0f, 480.0f);
	
	Vector2 touchPoint = new Vector2();
	/**
	 * The four buttons sit 128 units apart with centres at x 168, 296, 424 and 552, the same x
	 * values render draws their icons at. Hit tests stay at y 82 to 178 whatever Scroller.offset
	 * is.
	 */
	Rect startButton = new Rect(120.0f, 82.0f, 96.0f, 96.0f);
	Rect toggleButton = new Rect(248.0f, 82.0f, 96.0f, 96.0f);
	Rect exitButton = new Rect(376.0f, 82.0f, 96.0f, 96.0f);
	Rect backButton = new Rect(504.0f, 82.0f, 96.0f, 96.0f);
	Rect confirmButton = new Rect(160.0f, 114.0f, 200.0f, 96.0f);
	Rect cancelButton = new Rect(360.0f, 114.0f, 200.0f, 96.0f);
	
	boolean subMenuOpen;
	boolean altMode;
	boolean transitioning;
	boolean pendingRestart;
	boolean pendingQuit;
	
	public WizardMenuScreen(Game game) {
		super(game);
		Analytics.onPause();
		this.glGame.menuShown = true;
		this.subMenuOpen = false;
		this.altMode = false;
		this.transitioning = false;
		this.pendingRestart = false;
		this.pendingQuit = false;
		this.setupLayout();
		// This check reads soundEnabled before the constructor clears it at its end.
		if (GameState.hardMode && GameState.soundEnabled) GameServices.connect();
		TransitionController.reset();
		// 130 is the y centre of the button rects, 82 + 48; render places the icons at
		// Scroller.offset.
		Scroller.setRange(130, -96);
		GameState.soundEnabled = false;
	}
	
	private void setupLayout() {}
	private void clearLayout() {}
	private void updateButtons() {}
	
	@Override
	public void resume() {
		this.setupLayout();
	}
	
	@Override
	public void update(float delta) {
		this.game.getInput().getKeyEvents();
		List<TouchEvent> events = this.game.getInput().getTouchEvents();
		// GameServices advances every frame, even while a transition or a scroll blocks input.
		GameServices.update(delta);
		if (!TransitionController.update(delta)) {
			if (Scroller.update(delta)) {
				this.altMode = !this.altMode;
			}
			if (!Scroller.isScrolling()) {
				// After a confirm or a signed-out tap, transitioning waits one idle frame, then
				// calls GameServices.connect and ignores the touches of that frame.
				if (this.transitioning) {
					this.transitioning = false;
					GameServices.connect();
				} else {
					int i;
					TouchEvent event;
					// Set by a signed-in, ready alt-mode tap on the toggle button. It is cleared
					// before the call so the achievements call fires once.
					if (this.pendingRestart) {
						this.pendingRestart = false;
						GameServices.showAchievements();
					}
					if (this.pendingQuit) {
						this.pendingQuit = false;
						GameServices.showLeaderboards();
					}
					for (i = 0; i < events.size(); i++) {
						event = events.get(i);
						this.touchPoint.set(event.x, event.y);
						this.camera.touchToWorld(this.touchPoint);
						if (event.type != 1) continue;
						if (!this.subMenuOpen) {
							if (Collision.contains(this.startButton, this.touchPoint)) {
								if (this.altMode) {
									GameAssets.playSound(GameAssets.whipSound);
									Scroller.startDescent();
									return;
								}
								GameAssets.playSound(GameAssets.keyPressSound);
								// musicEnabled acts as a one-time gate. The first start tap while
								// it is set clears it and opens the dialog instead of starting.
								// Later taps, with it false, call TransitionController.start.
								if (GameState.musicEnabled) {
									GameState.musicEnabled = false;
									this.subMenuOpen = true;
									return;
								}
								TransitionController.start(false, 2);
								return;
							}
							if (Collision.contains(this.toggleButton, this.touchPoint)) {
								if (this.altMode) {
									GameAssets.playSound(GameAssets.keyPressSound);
									if (GameServices.isSignedInAndReady()) {
										this.pendingRestart = true;
										return;
									}
									this.subMenuOpen = true;
									return;
								}
								// This branch does not return, so the frame's remaining touches
								// are still handled.
								GameState.hintsEnabled = !GameState.hintsEnabled;
								this.updateButtons();
								GameAssets.playSound(GameAssets.keyPressSound);
							} else if (Collision.contains(this.exitButton, this.touchPoint)) {
								if (this.altMode) {
									GameAssets.playSound(GameAssets.keyPressSound);
									if (GameServices.isSignedInAndReady()) {
										this.pendingQuit = true;
										return;
									}
									this.subMenuOpen = true;
									return;
								}
								GameAssets.playSound(GameAssets.whipSound);
								Scroller.startDescent();
								return;
							} else if (Collision.contains(this.backButton, this.touchPoint)) {
								GameAssets.playSound(GameAssets.keyPressSound);
								if (!this.altMode) {
									// onBackPressed is posted through runOnUiThread so it runs on
									// the UI thread, not on the thread calling update.
									this.glGame.runOnUiThread(new Runnable() {
										@Override
										public void run() {
											WizardMenuScreen.this.glGame.onBackPressed();
										}
									});
									return;
								} else if (GameServices.isSignedOut()) {
									GameState.musicEnabled = false;
									GameState.hardMode = true;
									GameState.saveGame(this.game.getFileIO());
									this.transitioning = true;
									return;
								} else {
									GameState.musicEnabled = false;
									GameState.hardMode = false;
									GameState.saveGame(this.game.getFileIO());
									GameServices.disconnect();
								}
							}
						} else if (Collision.contains(this.confirmButton, this.touchPoint)) {
							GameAssets.playSound(GameAssets.keyPressSound);
							this.subMenuOpen = false;
							GameState.musicEnabled = false;
							GameState.hardMode = true;
							GameState.saveGame(this.game.getFileIO());
							this.transitioning = true;
							return;
						} else if (Collision.contains(this.cancelButton, this.touchPoint)) {
							GameAssets.playSound(GameAssets.keyPressSound);
							this.subMenuOpen = false;
							GameState.musicEnabled = false;
							GameState.hardMode = false;
							GameState.saveGame(this.game.getFileIO());
							return;
						}
					}
				}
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
		for (int i = 0; i < 2; i++) {
			for (int j = 0; j < 3; j++) {
				this.renderer.drawSprite((j * 240) + 120, (i * 240) + 120, 240.0f, 240.0f, GameAssets.largeTile);
			}
		}
		this.renderer.drawSprite(360.0f, 328.0f, 480.0f, 232.0f, GameAssets.largePanel);
		// The status label is chosen from labelSmallC by GameServices.signInState and is drawn in
		// both menu states.
		this.renderer.drawSprite(632.0f, 12.0f, 176.0f, 24.0f, GameAssets.labelSmallC[GameServices.signInState]);
		if (this.subMenuOpen) {
			// This full-screen 720 by 480 sprite is drawn after the panel and label, so it covers
			// them while the dialog is up; the button row is not drawn at all then.
			this.renderer.drawSprite(360.0f, 240.0f, 720.0f, 480.0f, GameAssets.pixelRow[4]);
			this.renderer.drawSprite(360.0f, 240.0f, 480.0f, 352.0f, GameAssets.orangeWallN);
			this.renderer.drawSprite(360.0f, 240.0f, 440.0f, 312.0f, GameAssets.barTall);
			this.renderer.drawSprite(360.0f, 284.0f, 360.0f, 128.0f, GameAssets.bannerWide);
			this.renderer.drawSprite(265.0f, 146.0f, 160.0f, 64.0f, GameAssets.buttonA);
			this.renderer.drawSprite(265.0f, 146.0f, 112.0f, 24.0f, GameAssets.labelSmallA);
			this.renderer.drawSprite(455.0f, 146.0f, 160.0f, 64.0f, GameAssets.buttonA);
			this.renderer.drawSprite(455.0f, 146.0f, 112.0f, 24.0f, GameAssets.labelSmallB);
		} else {
			float offset = Scroller.offset;
			if (this.altMode) {
				this.renderer.drawSprite(168.0f, offset, 96.0f, 96.0f, GameAssets.tileIconL);
				this.renderer.drawSprite(296.0f, offset, 96.0f, 96.0f, GameAssets.tileIconG);
				this.renderer.drawSprite(424.0f, offset, 96.0f, 96.0f, GameAssets.tileIconH);
				// The fourth icon uses the same sign-out test that the alt back button uses to
				// choose between connecting and disconnecting.
				this.renderer.drawSprite(552.0f, offset, 96.0f, 96.0f, GameServices.isSignedOut() ? GameAssets.tileIconJ : GameAssets.tileIconK);
			} else {
				this.renderer.drawSprite(168.0f, offset, 96.0f, 96.0f, GameAssets.tileIconA);
				this.renderer.drawSprite(296.0f, offset, 96.0f, 96.0f, GameState.hintsEnabled ? GameAssets.tileIconC : GameAssets.tileIconD);
				this.renderer.drawSprite(424.0f, offset, 96.0f, 96.0f, GameAssets.tileIconI);
				this.renderer.drawSprite(552.0f, offset, 96.0f, 96.0f, GameAssets.tileIconF);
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
