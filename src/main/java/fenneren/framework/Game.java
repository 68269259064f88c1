package fenneren.framework;

/**
 * What a screen can ask of the running game: input, files, audio and switching screens.
 */
public interface Game {
    Input getInput();

    FileIO getFileIO();

    Audio getAudio();

    /**
     * Switches the screen that update and render run on.
     */
    void setScreen(Screen screen);
}
