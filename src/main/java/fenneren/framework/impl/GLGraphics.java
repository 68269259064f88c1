package fenneren.framework.impl;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.opengles.GL10;

/**
 * Holds the current GL10 and the size of the view it draws into.
 */
public class GLGraphics {
    private final GLSurfaceView glView;
    /**
     * Set by the renderer on each surface creation; null before the first.
     */
    private GL10 gl;

    public GLGraphics(GLSurfaceView glView) {
        this.glView = glView;
    }

    public GL10 getGL() {
        return gl;
    }

    public void setGL(GL10 gl) {
        this.gl = gl;
    }

    /**
     * Width and height are the view's current pixel size, read on every call.
     */
    public int getWidth() {
        return glView.getWidth();
    }

    public int getHeight() {
        return glView.getHeight();
    }
}
