// Stand-in for FileLister (yogesh.firzen.filelister), which no registry serves: an android.app.AlertDialog
// that browses folders from external storage. Its list is the AlertDialog's own ListView (getListView()):
// ".." goes up, a folder opens in place, a file (with ALL_FILES) is chosen at once; "Select" chooses
// the folder shown.
package yogesh.firzen.filelister;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Environment;
import android.widget.ArrayAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FileListerDialog {
    public enum FILE_FILTER { ALL_FILES, DIRECTORY_ONLY }

    private final AlertDialog dialog;
    private final ArrayAdapter<String> adapter;
    private final List<File> entries = new ArrayList<>(); // same order as the adapter's names
    private File current = Environment.getExternalStorageDirectory();
    private FILE_FILTER fileFilter = FILE_FILTER.ALL_FILES;
    private OnFileSelectedListener listener;

    private FileListerDialog(Context context, int themeResId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, themeResId);
        adapter = new ArrayAdapter<>(builder.getContext(), android.R.layout.simple_list_item_1, new ArrayList<>());
        dialog = builder
                .setTitle(current.getAbsolutePath())
                .setAdapter(adapter, null) // no click listener here, so a tap does not dismiss the dialog
                .setPositiveButton("Select", (d, which) -> select(current))
                .setNegativeButton("Cancel", null)
                .create();
        dialog.getListView().setOnItemClickListener((parent, view, position, id) -> open(entries.get(position)));
    }

    public static FileListerDialog createFileListerDialog(Context context, int themeResId) {
        return new FileListerDialog(context, themeResId);
    }

    public void setFileFilter(FILE_FILTER fileFilter) {
        this.fileFilter = fileFilter;
    }

    public void setOnFileSelectedListener(OnFileSelectedListener listener) {
        this.listener = listener;
    }

    public void show() {
        list(current);
        dialog.show();
    }

    private void open(File file) {
        if (file.isDirectory()) {
            list(file);
        } else {
            select(file);
            dialog.dismiss();
        }
    }

    private void select(File file) {
        if (listener != null) {
            listener.onFileSelected(file, file.getAbsolutePath());
        }
    }

    private void list(File dir) {
        current = dir;
        entries.clear();
        File parent = dir.getParentFile();
        if (parent != null) {
            entries.add(parent);
        }
        File[] children = dir.listFiles();
        if (children != null) {
            Arrays.sort(children);
            for (File child : children) {
                if (child.isDirectory() || fileFilter == FILE_FILTER.ALL_FILES) {
                    entries.add(child);
                }
            }
        }
        adapter.clear();
        for (File entry : entries) {
            adapter.add(entry == parent ? ".." : entry.getName());
        }
        dialog.setTitle(dir.getAbsolutePath());
    }
}
