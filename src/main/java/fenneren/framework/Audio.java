/*
 * Turns asset names into playable Music and Sound objects. Each Music gets its own MediaPlayer and
 * closes the asset descriptor itself, while every Sound is loaded into the one SoundPool built
 * here and keeps that pool plus its sample id. Load failures come back as unchecked
 * RuntimeExceptions that name the asset.
 */
package fenneren.framework;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.SoundPool;

import java.io.IOException;

/**
 * Creates music and sound effects from assets; all sounds share one SoundPool.
 */
public class Audio {
    private final AssetManager assets;
    private final SoundPool soundPool;

    public Audio(Activity activity) {
        // Lets the hardware volume keys adjust the music stream while this activity is in front.
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        this.assets = activity.getAssets();
        // At most 20 samples from this pool can sound at the same time, across every Sound it
        // created.
        this.soundPool = new SoundPool.Builder().setMaxStreams(20).build();
    }

    public Music newMusic(String assetName) {
        try {
            AssetFileDescriptor assetDescriptor = assets.openFd(assetName);
            return new Music(assetDescriptor);
        } catch (IOException e) {
            throw new RuntimeException("Couldn't load music '" + assetName + "'", e);
        }
    }

    public Sound newSound(String assetName) {
        try {
            AssetFileDescriptor assetDescriptor = assets.openFd(assetName);
            int soundId = soundPool.load(assetDescriptor, 1);
            assetDescriptor.close();
            return new Sound(soundPool, soundId);
        } catch (IOException e) {
            throw new RuntimeException("Couldn't load sound '" + assetName + "'", e);
        }
    }
}
