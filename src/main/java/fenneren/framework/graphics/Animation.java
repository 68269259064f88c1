/*
 * Picks one of a fixed list of key frames from elapsed time, either wrapping round or holding on
 * the last frame.
 */
package fenneren.framework.graphics;

/**
 * A sequence of texture regions shown one after another.
 */
public class Animation {
    public static final int ANIMATION_LOOPING = 0;
    public static final int ANIMATION_NONLOOPING = 1;

    final TextureRegion[] keyFrames;
    final float frameDuration;

    public Animation(float frameDuration, TextureRegion... keyFrames) {
        this.frameDuration = frameDuration;
        this.keyFrames = keyFrames;
    }

    public TextureRegion getKeyFrame(float stateTime, int mode) {
        return getKeyFrameStepped(stateTime, frameDuration, mode);
    }

    /**
     * Like getKeyFrame, with step used as the frame duration.
     */
    public TextureRegion getKeyFrameStepped(float stateTime, float step, int mode) {
        // Example: four frames, step 0.1, stateTime 0.55 give frame 5; looping gives 5 % 4 = 1,
        // non-looping stops on 3. Any mode other than ANIMATION_NONLOOPING wraps.
        int frameNumber = (int) (stateTime / step);
        if (mode == ANIMATION_NONLOOPING) {
            frameNumber = Math.min(keyFrames.length - 1, frameNumber);
        } else {
            frameNumber = frameNumber % keyFrames.length;
        }
        return keyFrames[frameNumber];
    }
}
