/*
 * Gives the game three kinds of stream from one Context: read-only bundled assets, and the app's
 * private files, which openOutput creates or overwrites in MODE_PRIVATE. Callers own and close
 * each stream returned.
 */
package fenneren.framework;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Reads assets and reads/writes the app's private files.
 */
public class FileIO {
    private final Context context;

    public FileIO(Context context) {
        this.context = context;
    }

    public InputStream openInput(String name) throws IOException {
        return context.openFileInput(name);
    }

    public OutputStream openOutput(String name) throws IOException {
        return context.openFileOutput(name, Context.MODE_PRIVATE);
    }

    public InputStream readAsset(String name) throws IOException {
        return context.getAssets().open(name);
    }
}
