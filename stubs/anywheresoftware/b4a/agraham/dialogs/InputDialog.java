// Stand-in for the B4A dialogs library, written for this project from its callers: the modal file chooser.
package anywheresoftware.b4a.agraham.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;

/**
 * Here InputDialog only holds FileDialog; the library's InputDialog is also a text-input dialog of
 * its own.
 */
public class InputDialog {

    /**
     * Lists the folders of FilePath and its files that end with FileFilter. Picking a file puts its name in the
     * name field, picking a folder (or "..") goes there; the name field may also be typed. Show returns -1 positive,
     * -2 negative, -3 cancel, and leaves the name in ChosenName and the folder in FilePath.
     */
    public static class FileDialog {
        private String filePath = "", chosenName = "", fileFilter = "";
        private boolean fastScroll;

        public void setFastScroll(boolean value) {
            fastScroll = value;
        }

        public void setFilePath(String value) {
            filePath = value;
        }

        public String getFilePath() {
            return filePath;
        }

        public void setChosenName(String value) {
            chosenName = value;
        }

        public String getChosenName() {
            return chosenName;
        }

        public void setFileFilter(String value) {
            fileFilter = value;
        }

        public int Show(CharSequence title, String positive, String cancel, String negative, BA ba, Bitmap icon) {
            Activity activity = Msgbox.currentActivity(ba);
            final EditText name = new EditText(activity);
            name.setSingleLine(true);
            name.setText(chosenName);
            final ArrayAdapter<String> entries = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1);
            ListView list = new ListView(activity);
            list.setFastScrollEnabled(fastScroll);
            list.setAdapter(entries);
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    String entry = entries.getItem(position);
                    if (entry.equals("..") || entry.endsWith("/")) {
                        File dir = entry.equals("..") ? new File(filePath).getParentFile() : new File(filePath, entry);
                        if (dir != null)
                            filePath = dir.getPath();
                        fill(entries);
                    } else
                        name.setText(entry);
                }
            });
            fill(entries);
            LinearLayout content = new LinearLayout(activity);
            content.setOrientation(LinearLayout.VERTICAL);
            content.addView(name);
            content.addView(list);
            AlertDialog.Builder b = new AlertDialog.Builder(activity).setTitle(title).setView(content);
            if (icon != null)
                b.setIcon(new BitmapDrawable(activity.getResources(), icon));
            int result = Msgbox.show(b, positive, cancel, negative);
            chosenName = name.getText().toString();
            return result;
        }

        /** "..", then the folders (with a trailing "/"), then the matching files of filePath, each sorted. */
        private void fill(ArrayAdapter<String> entries) {
            ArrayList<String> dirs = new ArrayList<String>(), files = new ArrayList<String>();
            File[] children = new File(filePath).listFiles();
            for (File f : children == null ? new File[0] : children)
                if (f.isDirectory())
                    dirs.add(f.getName() + "/");
                else if (f.getName().endsWith(fileFilter))
                    files.add(f.getName());
            Collections.sort(dirs);
            Collections.sort(files);
            entries.clear();
            entries.add("..");
            entries.addAll(dirs);
            entries.addAll(files);
        }
    }
}
