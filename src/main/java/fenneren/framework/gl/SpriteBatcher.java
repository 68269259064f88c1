/*
 * Batches textured quads for the GL10 fixed-function pipeline. beginBatch binds the one texture
 * for the batch; the draw methods turn each sprite into four corners that addQuad writes into a
 * Java float array, and endBatch copies the used part into a direct buffer and draws it against a
 * precomputed index buffer. A full batch is drawn early and keeps filling.
 */
package fenneren.framework.gl;

import fenneren.framework.graphics.Texture;
import fenneren.framework.graphics.TextureRegion;
import fenneren.framework.graphics.Timeline;
import fenneren.framework.impl.GLGraphics;
import fenneren.geometry.Vector2;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Collects textured quads from one texture and draws them with a single glDrawElements call.
 */
public class SpriteBatcher {
    /**
     * Each vertex is x, y, u, v: four floats, sixteen bytes.
     */
    private static final int VERTEX_SIZE = 4;
    private static final int VERTEX_STRIDE = VERTEX_SIZE * 4;

    private final GLGraphics glGraphics;
    private final int maxSprites;
    private final float[] verticesBuffer;
    private final FloatBuffer vertices;
    private final ShortBuffer indices;
    private int bufferIndex;
    private int numSprites;

    public SpriteBatcher(GLGraphics glGraphics, int maxSprites) {
        this.glGraphics = glGraphics;
        this.maxSprites = maxSprites;
        this.verticesBuffer = new float[maxSprites * 4 * VERTEX_SIZE];

        // GL reads client arrays from native-order direct buffers, so the Java array is copied
        // into this one at draw time.
        ByteBuffer buffer = ByteBuffer.allocateDirect(maxSprites * 4 * VERTEX_STRIDE);
        buffer.order(ByteOrder.nativeOrder());
        vertices = buffer.asFloatBuffer();

        buffer = ByteBuffer.allocateDirect(maxSprites * 6 * 2);
        buffer.order(ByteOrder.nativeOrder());
        indices = buffer.asShortBuffer();
        short j = 0;
        // Quad i uses vertices 4i to 4i+3 as triangles (0, 1, 2) and (2, 3, 0); for the second
        // quad j is 4, giving 4, 5, 6, 6, 7, 4.
        for (int i = 0; i < maxSprites; i++, j += 4) {
            indices.put(j);
            indices.put((short) (j + 1));
            indices.put((short) (j + 2));
            indices.put((short) (j + 2));
            indices.put((short) (j + 3));
            indices.put(j);
        }
        // Sets position 0 and the limit to the indices written, so GL reads them from the start.
        indices.flip();
    }

    /**
     * The texture stays bound for the whole batch, including early draws from addQuad, so every
     * sprite until endBatch comes from it.
     */
    public void beginBatch(Texture texture) {
        texture.bind();
        numSprites = 0;
        bufferIndex = 0;
    }

    public void endBatch() {
        if (numSprites == 0) {
            return;
        }
        GL10 gl = glGraphics.getGL();
        vertices.clear();
        vertices.put(verticesBuffer, 0, bufferIndex);
        vertices.flip();

        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        vertices.position(0);
        gl.glVertexPointer(2, GL10.GL_FLOAT, VERTEX_STRIDE, vertices);
        // Both pointers share one buffer with a 16-byte stride; starting two floats in makes the
        // texture pointer read the u, v of each vertex.
        vertices.position(2);
        gl.glTexCoordPointer(2, GL10.GL_FLOAT, VERTEX_STRIDE, vertices);
        indices.position(0);
        // Six indices per quad: with 3 sprites, 18 indices cover vertices 0 to 11.
        gl.glDrawElements(GL10.GL_TRIANGLES, numSprites * 6, GL10.GL_UNSIGNED_SHORT, indices);
        gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);

        numSprites = 0;
        bufferIndex = 0;
    }

    /**
     * Draws region centred at x, y; a negative width mirrors it horizontally.
     */
    public void drawSprite(float x, float y, float width, float height, TextureRegion region) {
        // A negative width swaps the edges: width -32 at x 100 puts x1 at 116 and x2 at 84, so the
        // texture's left side lands on the right.
        float halfWidth = width / 2;
        float halfHeight = height / 2;
        float x1 = x - halfWidth;
        float y1 = y - halfHeight;
        float x2 = x + halfWidth;
        float y2 = y + halfHeight;
        addQuad(x1, y1, x2, y1, x2, y2, x1, y2, region);
    }

    /**
     * Draws region at its own pixel size centred at x, y; facing -1 mirrors it.
     */
    public void drawFacing(float x, float y, int facing, TextureRegion region) {
        drawSprite(x, y, region.width * facing, region.height, region);
    }

    /**
     * Draws region at its own pixel size, placed by the timeline frame for stateTime: offset by
     * (dx * facing, dy), mirrored when facing is -1, and turned by the frame's angle when the
     * timeline rotates.
     */
    public void drawLayered(float x, float y, int facing, float stateTime, Timeline timeline,
            TextureRegion region) {
        int frame = timeline.getFrameIndex(stateTime);
        // dx is multiplied by facing so a mirrored sprite keeps the layer on the same side
        // relative to the way it faces.
        float centerX = x + timeline.dx[frame] * facing;
        float centerY = y + timeline.dy[frame];
        float width = region.width * facing;
        if (!timeline.rotates) {
            drawSprite(centerX, centerY, width, region.height, region);
            return;
        }

        float halfWidth = width / 2;
        float halfHeight = region.height / 2;
        // The angle changes sign with facing, so a mirrored layer turns the opposite way, matching
        // its mirrored image.
        float rad = timeline.angle[frame] * facing * Vector2.DEG_TO_RAD;
        float cos = (float) Math.cos(rad);
        float sin = (float) Math.sin(rad);

        // Each corner is rotated about the centre; for a 10 x 4 region at 90 degrees, facing 1,
        // the bottom-left corner (-5, -2) moves to (2, -5).
        float x1 = -halfWidth * cos - (-halfHeight) * sin;
        float y1 = -halfWidth * sin + (-halfHeight) * cos;
        float x2 = halfWidth * cos - (-halfHeight) * sin;
        float y2 = halfWidth * sin + (-halfHeight) * cos;
        float x3 = halfWidth * cos - halfHeight * sin;
        float y3 = halfWidth * sin + halfHeight * cos;
        float x4 = -halfWidth * cos - halfHeight * sin;
        float y4 = -halfWidth * sin + halfHeight * cos;

        addQuad(centerX + x1, centerY + y1, centerX + x2, centerY + y2,
                centerX + x3, centerY + y3, centerX + x4, centerY + y4, region);
    }

    /**
     * Adds one quad: bottom-left, bottom-right, top-right, top-left. Flushes when the batch is full.
     */
    private void addQuad(float x1, float y1, float x2, float y2, float x3, float y3,
            float x4, float y4, TextureRegion region) {
        // A full batch is drawn and reset here; the texture is still bound, so filling simply
        // continues.
        if (numSprites == maxSprites) {
            endBatch();
        }
        verticesBuffer[bufferIndex++] = x1;
        verticesBuffer[bufferIndex++] = y1;
        verticesBuffer[bufferIndex++] = region.u1;
        // Bottom corners take v2 and top corners v1 because region v counts from the atlas top,
        // uploaded as the first texture row, which keeps the image upright when world y grows
        // upwards.
        verticesBuffer[bufferIndex++] = region.v2;

        verticesBuffer[bufferIndex++] = x2;
        verticesBuffer[bufferIndex++] = y2;
        verticesBuffer[bufferIndex++] = region.u2;
        verticesBuffer[bufferIndex++] = region.v2;

        verticesBuffer[bufferIndex++] = x3;
        verticesBuffer[bufferIndex++] = y3;
        verticesBuffer[bufferIndex++] = region.u2;
        verticesBuffer[bufferIndex++] = region.v1;

        verticesBuffer[bufferIndex++] = x4;
        verticesBuffer[bufferIndex++] = y4;
        verticesBuffer[bufferIndex++] = region.u1;
        verticesBuffer[bufferIndex++] = region.v1;

        numSprites++;
    }
}
