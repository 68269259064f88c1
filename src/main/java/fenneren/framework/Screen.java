package fenneren.framework;

/**
 * One state of the game; the game loop calls update then render every frame.
 */
public abstract class Screen {
    protected final Game game;

    public Screen(Game game) {
        this.game = game;
    }

    /**
     * deltaTime is in seconds since the previous frame.
     */
    public abstract void update(float deltaTime);

    public abstract void render(float deltaTime);

    /**
     * Called before the screen is disposed and whenever the activity pauses.
     */
    public abstract void pause();

    public abstract void resume();

    public abstract void dispose();
}
