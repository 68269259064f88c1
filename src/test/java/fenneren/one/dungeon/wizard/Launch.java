package fenneren.one.dungeon.wizard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fenneren.framework.Screen;

/**
 * The program's start here: launches Main under Robolectric and draws frames through the GL10
 * stand-in until the main menu shows, printing each screen it reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void run() {
        Host host = Host.start();
        Screen shown = host.screen();
        System.out.println("Main started: " + shown.getClass().getSimpleName());
        // Capped at 200 frames of 1/60 s, about 3.3 s, in case the menu never shows.
        for (int frame = 0; frame < 200 && !(shown instanceof WizardMenuScreen); frame++) {
            host.frame(1 / 60f);
            if (host.screen() != shown) {
                shown = host.screen();
                System.out.println("Screen reached: " + shown.getClass().getSimpleName());
            }
        }
    }
}
