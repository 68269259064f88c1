/*
 * Host.start is expected to set the ad, analytics and game-services hooks and show the splash with
 * its 1024-wide atlas. After 30 frames of 0.05 s (1.5 s) the main menu is showing, the 4096 by
 * 4096 game atlas, music and sounds are loaded, and a Chartboost interstitial is ready.
 */
package fenneren.one.dungeon.wizard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startTakesTheSplashThroughLoadingToTheMainMenu() {
        Host host = Host.start();
        assertNotNull(Ads.activity);
        assertNotNull(Analytics.firebase);
        assertNotNull(GameServices.helper);
        assertTrue(host.screen() instanceof SplashScreen);
        assertEquals(1024, GameAssets.splashAtlas.width);

        host.frames(30, 0.05f);

        assertTrue(host.screen() instanceof WizardMenuScreen);
        assertEquals(4096, GameAssets.gameAtlas.width);
        assertEquals(4096, GameAssets.gameAtlas.height);
        assertNotNull(GameAssets.menuMusic);
        assertNotNull(GameAssets.smashSoundB);
        assertTrue(Ads.chartboostReady);
    }
}
