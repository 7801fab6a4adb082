// Stand-in for the B4A runtime, written for this project from its callers: files, folders and text streams.
package anywheresoftware.b4a.objects.streams;

import android.os.Environment;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class File {
    /** A marker folder: its files are the assets of the APK. */
    private static final String ASSETS = "AssetsDir";

    public static String getDirInternal() {
        return BA.applicationContext.getFilesDir().toString();
    }

    public static String getDirRootExternal() {
        return Environment.getExternalStorageDirectory().toString();
    }

    public static String getDirDefaultExternal() {
        return BA.applicationContext.getExternalFilesDir(null).toString();
    }

    public static String getDirAssets() {
        return ASSETS;
    }

    public static boolean Exists(String dir, String name) {
        if (!dir.equals(ASSETS))
            return new java.io.File(dir, name).exists();
        try {
            BA.applicationContext.getAssets().open(name).close();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static InputStreamWrapper OpenInput(String dir, String name) throws IOException {
        InputStreamWrapper w = new InputStreamWrapper();
        w.setObject(dir.equals(ASSETS) ? BA.applicationContext.getAssets().open(name) : new FileInputStream(new java.io.File(dir, name)));
        return w;
    }

    public static OutputStreamWrapper OpenOutput(String dir, String name, boolean append) throws IOException {
        OutputStreamWrapper w = new OutputStreamWrapper();
        w.setObject(new FileOutputStream(new java.io.File(dir, name), append));
        return w;
    }

    public static class InputStreamWrapper extends AbsObjectWrapper<InputStream> {
    }

    public static class OutputStreamWrapper extends AbsObjectWrapper<OutputStream> {
        public void Flush() throws IOException {
            getObject().flush();
        }

        public void Close() throws IOException {
            getObject().close();
        }
    }

    /** Reads UTF-8 text. */
    public static class TextReaderWrapper {
        private BufferedReader reader;

        public void Initialize(InputStream in) {
            reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        }

        /** The next line without its end, or null at the end of the stream. */
        public String ReadLine() throws IOException {
            return reader.readLine();
        }

        public String ReadAll() throws IOException {
            StringBuilder all = new StringBuilder();
            char[] buffer = new char[4096];
            for (int n; (n = reader.read(buffer)) > 0; )
                all.append(buffer, 0, n);
            return all.toString();
        }

        public void Close() throws IOException {
            reader.close();
        }
    }

    /** Writes UTF-8 text. */
    public static class TextWriterWrapper {
        private Writer writer;

        public void Initialize(OutputStream out) {
            writer = new OutputStreamWriter(out, StandardCharsets.UTF_8);
        }

        public void WriteLine(String line) throws IOException {
            writer.write(line + "\n");
        }

        public void Close() throws IOException {
            writer.close();
        }
    }
}
