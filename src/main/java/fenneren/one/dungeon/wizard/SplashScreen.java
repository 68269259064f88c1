/*
 * Shows one full-screen splash image while the game's assets load, then switches to
 * WizardMenuScreen. update works in three steps: the first call only flags the load, the second
 * calls GameAssets.loadAll, and later calls switch screens once more than one second has passed in
 * total. Rendering uses its own small batcher and the splash atlas.
 */
package fenneren.one.dungeon.wizard;

import fenneren.framework.Game;
import fenneren.framework.gl.Camera2D;
import fenneren.framework.gl.SpriteBatcher;
import fenneren.framework.impl.GLScreen;

import javax.microedition.khronos.opengles.GL10;

public class SplashScreen extends GLScreen
{
  boolean firstFrame = true;
  boolean switchPending = false;
  SpriteBatcher painter = new SpriteBatcher(glGraphics, 5);
  Camera2D camera = new Camera2D(glGraphics, 720.0F, 480.0F);
  float elapsed = 0.0F;

  public SplashScreen(Game game) {
    super(game);
  }
  @Override
  public void resume() {
  }

  @Override
  public void update(float deltaTime) {
    game.getInput().getTouchEvents();
    game.getInput().getKeyEvents();

    this.elapsed += deltaTime;

    // Loading waits one update, which gives the loop a chance to render the splash first.
    if (this.firstFrame)
    {
      this.firstFrame = false;
      this.switchPending = true;
    }
    else if (this.switchPending) {
      GameAssets.loadAll(this.glGame);
      this.switchPending = false;
    }
    else if (this.elapsed > 1.0F) {
      this.game.setScreen(new WizardMenuScreen(this.game));
    }
  }

  @Override
  public void pause()
  {
  }

  @Override
  public void render(float deltaTime) {
    GL10 gl = glGraphics.getGL();
    gl.glClear(16384);
    this.camera.setViewportAndMatrices();
    gl.glEnable(3553);
    this.painter.beginBatch(GameAssets.splashAtlas);
    this.painter.drawSprite(360.0F, 240.0F, 720.0F, 480.0F, GameAssets.splashImage);
    this.painter.endBatch();
    gl.glDisable(3553);
  }

  @Override
  public void dispose()
  {
  }
}
