/*
 * Loads an image asset into a GL texture through the GL10 held by GLGraphics, so creating,
 * reloading, binding and disposing all need the GL thread with a current context. load generates a
 * texture name, decodes the asset, converts it to premultiplied RGBA and uploads it with nearest
 * filtering; width and height keep the image size that TextureRegion divides by.
 */
package fenneren.framework.graphics;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import fenneren.framework.FileIO;
import fenneren.framework.impl.GLGraphics;
import fenneren.framework.impl.GameContext;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import javax.microedition.khronos.opengles.GL10;

/**
 * An image asset uploaded as a GL texture; reload it after the GL context is lost.
 */
public class Texture {
    private final GLGraphics glGraphics;
    private final FileIO fileIO;
    private final String fileName;
    private int textureId;
    public int width;
    public int height;

    public Texture(GameContext context, String fileName) {
        this.glGraphics = context.getGLGraphics();
        this.fileIO = context.getFileIO();
        this.fileName = fileName;
        load();
    }

    private void load() {
        GL10 gl = glGraphics.getGL();
        int[] textureIds = new int[1];
        gl.glGenTextures(1, textureIds, 0);
        textureId = textureIds[0];

        InputStream in = null;
        try {
            in = fileIO.readAsset(fileName);
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            // BitmapFactory returns null for data it cannot decode rather than throwing, hence the
            // explicit check.
            if (bitmap == null) {
                throw new RuntimeException("Couldn't decode texture '" + fileName + "'");
            }
            width = bitmap.getWidth();
            height = bitmap.getHeight();
            ByteBuffer pixels = toRgba(bitmap);
            // The pixels now live in the direct buffer, so the bitmap's memory can be freed before
            // the upload.
            bitmap.recycle();

            gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId);
            gl.glTexImage2D(GL10.GL_TEXTURE_2D, 0, GL10.GL_RGBA, width, height, 0,
                    GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, pixels);
            // Both filters are set because the default minification filter expects mipmaps, which
            // are never uploaded; nearest sampling keeps pixel art sharp.
            gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
            gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_NEAREST);
            // Unbinding keeps later texture calls from changing this texture by accident.
            gl.glBindTexture(GL10.GL_TEXTURE_2D, 0);
        } catch (IOException e) {
            throw new RuntimeException("Couldn't load texture '" + fileName + "'", e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * Converts the bitmap's ARGB pixels, row by row, into premultiplied RGBA bytes, the same data
     * GLUtils.texImage2D would upload.
     */
    private ByteBuffer toRgba(Bitmap bitmap) {
        ByteBuffer buffer = ByteBuffer.allocateDirect(width * height * 4);
        buffer.order(ByteOrder.nativeOrder());
        int[] row = new int[width];
        for (int y = 0; y < height; y++) {
            bitmap.getPixels(row, 0, width, 0, y, width, 1);
            for (int x = 0; x < width; x++) {
                int pixel = row[x];
                // The unsigned shift keeps alpha in 0 to 255 even though ARGB ints with high alpha
                // are negative.
                int a = (pixel >>> 24) & 0xff;
                int r = (pixel >> 16) & 0xff;
                int g = (pixel >> 8) & 0xff;
                int b = pixel & 0xff;
                if (a != 255) {
                    // Rounded premultiply: r 200 at alpha 128 gives (25600 + 127) / 255 = 100;
                    // alpha 0 makes every channel 0. Opaque pixels skip it because the result
                    // would equal the input.
                    r = (r * a + 127) / 255;
                    g = (g * a + 127) / 255;
                    b = (b * a + 127) / 255;
                }
                buffer.put((byte) r);
                buffer.put((byte) g);
                buffer.put((byte) b);
                buffer.put((byte) a);
            }
        }
        buffer.flip();
        return buffer;
    }

    /**
     * Loads the image again into the current GL context.
     */
    public void reload() {
        // Runs the whole load again, generating a new texture name and replacing textureId, width
        // and height.
        load();
    }

    public void bind() {
        GL10 gl = glGraphics.getGL();
        gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId);
    }

    public void dispose() {
        GL10 gl = glGraphics.getGL();
        gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId);
        int[] textureIds = { textureId };
        gl.glDeleteTextures(1, textureIds, 0);
    }
}
