/*
 * Maps a world window onto the whole GL view and maps touches back into it. setViewportAndMatrices
 * loads the projection from position and the frustum size, and touchToWorld reads the same fields,
 * so the two agree while those fields are unchanged.
 */
package fenneren.framework.gl;

import fenneren.framework.impl.GLGraphics;
import fenneren.geometry.Vector2;

import javax.microedition.khronos.opengles.GL10;

/**
 * An orthographic camera looking at a frustumWidth x frustumHeight window centred on position.
 */
public class Camera2D {
    public Vector2 position;
    public float frustumWidth;
    public float frustumHeight;
    private final GLGraphics glGraphics;

    public Camera2D(GLGraphics glGraphics, float frustumWidth, float frustumHeight) {
        this.glGraphics = glGraphics;
        this.frustumWidth = frustumWidth;
        this.frustumHeight = frustumHeight;
        this.position = new Vector2(frustumWidth / 2, frustumHeight / 2);
    }

    public void setViewportAndMatrices() {
        GL10 gl = glGraphics.getGL();
        gl.glViewport(0, 0, glGraphics.getWidth(), glGraphics.getHeight());
        gl.glMatrixMode(GL10.GL_PROJECTION);
        gl.glLoadIdentity();
        // Near 1 and far -1 keep z = 0, where the sprites are drawn, inside the view volume.
        gl.glOrthof(position.x - frustumWidth / 2, position.x + frustumWidth / 2,
                position.y - frustumHeight / 2, position.y + frustumHeight / 2, 1, -1);
        gl.glMatrixMode(GL10.GL_MODELVIEW);
        gl.glLoadIdentity();
    }

    /**
     * Turns a touch in view pixels into world coordinates, in place.
     */
    public void touchToWorld(Vector2 touch) {
        // Example: view 800 x 480, frustum 480 x 320, camera at its default (240, 160); touch
        // (400, 120) gives x = 0.5 * 480 = 240 and y = (1 - 0.25) * 320 = 240, since view y grows
        // downwards. Adding position and subtracting half the frustum leaves (240, 240).
        touch.x = (touch.x / (float) glGraphics.getWidth()) * frustumWidth;
        touch.y = (1 - touch.y / (float) glGraphics.getHeight()) * frustumHeight;
        touch.add(position).sub(frustumWidth / 2, frustumHeight / 2);
    }
}
