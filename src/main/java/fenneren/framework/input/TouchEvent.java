package fenneren.framework.input;

/**
 * One touch of one pointer, in view pixels (y grows downwards).
 */
public class TouchEvent {
    public static final int TOUCH_DOWN = 0;
    public static final int TOUCH_UP = 1;
    public static final int TOUCH_DRAGGED = 2;

    public int type;
    public int x;
    public int y;
    /**
     * Pointer id from MotionEvent, the same for one finger from down to up.
     */
    public int pointer;
}
