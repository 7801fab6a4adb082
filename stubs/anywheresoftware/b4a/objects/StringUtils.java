// Stand-in for the B4A runtime, written for this project from its callers: CSV files and text measuring.
package anywheresoftware.b4a.objects;

import android.text.StaticLayout;
import android.widget.TextView;

import java.util.ArrayList;

import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;

public class StringUtils {

    /**
     * The rows of a CSV file, each a String[]. Every separator starts a field, so a trailing separator gives a
     * trailing empty field; a field may be quoted, with "" standing for a quote inside it.
     */
    public List LoadCSV(String dir, String file, char sep) throws Exception {
        File.TextReaderWrapper reader = new File.TextReaderWrapper();
        reader.Initialize(File.OpenInput(dir, file).getObject());
        String text = reader.ReadAll();
        reader.Close();
        List rows = new List();
        rows.Initialize();
        ArrayList<String> row = new ArrayList<String>();
        StringBuilder field = new StringBuilder();
        boolean quoted = false;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (quoted) {
                if (c != '"')
                    field.append(c);
                else if (i + 1 < text.length() && text.charAt(i + 1) == '"')
                    field.append(text.charAt(++i));
                else
                    quoted = false;
            } else if (c == '"' && field.length() == 0) {
                quoted = true;
            } else if (c == sep) {
                row.add(field.toString());
                field.setLength(0);
            } else if (c == '\n' || c == '\r') {
                if (c == '\r' && i + 1 < text.length() && text.charAt(i + 1) == '\n')
                    i++;
                row.add(field.toString());
                field.setLength(0);
                rows.Add(row.toArray(new String[0]));
                row.clear();
            } else {
                field.append(c);
            }
        }
        if (field.length() > 0 || !row.isEmpty()) {
            row.add(field.toString());
            rows.Add(row.toArray(new String[0]));
        }
        return rows;
    }

    /** Writes each String[] of rows as a line; a field holding the separator, a quote or a line end is quoted. */
    public void SaveCSV(String dir, String file, char sep, List rows) throws Exception {
        File.TextWriterWrapper writer = new File.TextWriterWrapper();
        writer.Initialize(File.OpenOutput(dir, file, false).getObject());
        for (int r = 0; r < rows.getSize(); r++) {
            String[] fields = (String[]) rows.Get(r);
            StringBuilder line = new StringBuilder();
            for (int i = 0; i < fields.length; i++) {
                String f = fields[i];
                if (f.indexOf(sep) >= 0 || f.indexOf('"') >= 0 || f.indexOf('\n') >= 0 || f.indexOf('\r') >= 0)
                    f = '"' + f.replace("\"", "\"\"") + '"';
                if (i > 0)
                    line.append(sep);
                line.append(f);
            }
            writer.WriteLine(line.toString());
        }
        writer.Close();
    }

    /** The height in pixels of text wrapped to the view's width with the view's paint. */
    public int MeasureMultilineTextHeight(TextView view, CharSequence text) {
        return StaticLayout.Builder.obtain(text, 0, text.length(), view.getPaint(), view.getWidth()).build().getHeight();
    }
}
