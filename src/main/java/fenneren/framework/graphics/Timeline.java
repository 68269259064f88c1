package fenneren.framework.graphics;

/**
 * Per-frame offsets (dx, dy) and angles (degrees) used to place a layer over an animation.
 */
public class Timeline {
    final float frameDuration;
    final boolean looping;
    public final boolean rotates;
    public final float[] dx;
    public final float[] dy;
    public final float[] angle;
    /**
     * Frames added so far; the next addFrame writes at this index.
     */
    private int frameCount;

    public Timeline(float frameDuration, int frameCount, boolean looping, boolean rotates) {
        this.frameDuration = frameDuration;
        this.looping = looping;
        this.rotates = rotates;
        this.dx = new float[frameCount];
        this.dy = new float[frameCount];
        this.angle = new float[frameCount];
    }

    /**
     * Appends the next frame; call it exactly as many times as the frameCount given.
     */
    public Timeline addFrame(float dx, float dy, float angle) {
        // A call beyond the frameCount given throws ArrayIndexOutOfBoundsException.
        this.dx[frameCount] = dx;
        this.dy[frameCount] = dy;
        this.angle[frameCount] = angle;
        frameCount++;
        return this;
    }

    /**
     * The frame shown at stateTime: looping wraps around, otherwise it stops on the last frame.
     */
    public int getFrameIndex(float stateTime) {
        // stateTime 0.25 at 0.1 per frame gives frame 2.
        int frameNumber = (int) (stateTime / frameDuration);
        if (looping) {
            // Length comes from the arrays, so frames never added still count and read as zero.
            return frameNumber % dx.length;
        }
        return Math.min(dx.length - 1, frameNumber);
    }
}
