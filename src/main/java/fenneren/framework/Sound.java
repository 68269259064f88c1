/*
 * A handle to one sample in a SoundPool shared with other Sound objects; play uses one volume for
 * both channels, priority 0, no repeat and normal rate 1.
 */
package fenneren.framework;

import android.media.SoundPool;

/**
 * A short sound effect loaded into the shared SoundPool.
 */
public class Sound {
    private final SoundPool soundPool;
    private final int soundId;

    public Sound(SoundPool soundPool, int soundId) {
        this.soundPool = soundPool;
        this.soundId = soundId;
    }

    public void play(float volume) {
        soundPool.play(soundId, volume, volume, 0, 0, 1);
    }

    public void dispose() {
        soundPool.unload(soundId);
    }
}
