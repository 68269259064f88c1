package fenneren.framework.impl;

import fenneren.framework.Game;
import fenneren.framework.Screen;

/**
 * A screen drawn with OpenGL; gives subclasses the graphics and the activity.
 */
public abstract class GLScreen extends Screen {
    protected final GLGraphics glGraphics;
    protected final GameContext glGame;

    public GLScreen(Game game) {
        super(game);
        // The Game must be a GameContext; any other Game throws ClassCastException here.
        this.glGame = (GameContext) game;
        this.glGraphics = glGame.getGLGraphics();
    }
}
