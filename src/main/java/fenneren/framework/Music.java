/*
 * Wraps one MediaPlayer that the constructor prepares synchronously from an asset descriptor,
 * closing the descriptor whether or not preparing succeeds. isPrepared makes stop idempotent, so
 * stopping twice, or dispose after stop, calls MediaPlayer.stop only once.
 */
package fenneren.framework;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * A streamed music track backed by a MediaPlayer.
 */
public class Music {
    private final MediaPlayer mediaPlayer;
    private boolean isPrepared;

    public Music(AssetFileDescriptor assetDescriptor) throws IOException {
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(assetDescriptor.getFileDescriptor(),
                    assetDescriptor.getStartOffset(), assetDescriptor.getLength());
            mediaPlayer.prepare();
            isPrepared = true;
        } finally {
            assetDescriptor.close();
        }
    }

    public void setLooping(boolean looping) {
        mediaPlayer.setLooping(looping);
    }

    public void setVolume(float volume) {
        mediaPlayer.setVolume(volume, volume);
    }

    public void stop() {
        synchronized (this) {
            if (isPrepared) {
                mediaPlayer.stop();
                isPrepared = false;
            }
        }
    }

    public void dispose() {
        stop();
        // After release the player cannot be used again, so this Music is finished.
        mediaPlayer.release();
    }
}
