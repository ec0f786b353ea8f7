/*
 * Keeps one current folder and a sorted list of its entries, which the inner adapter reads to draw
 * rows. Only showDir changes currentDir and entries. The selection is a separate list that showDir
 * never clears, so files picked in several folders are all returned together. A tap on a row sends
 * a folder to showDir and a file to the selection toggle; Back climbs toward rootDir and leaves
 * the activity only at rootDir or when there is no parent folder.
 */
package com.velnedor.hita;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.velnedor.hita.databinding.ViewUiTaFileSelectionDirlistBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Browses external storage: a tap on a folder enters it, a tap on a file selects or unselects it,
 * Back goes up one folder. The send button returns the selected files as an ArrayList of File
 * under "upload" with RESULT_OK.
 */
public class FileSelectionActivity extends AppCompatActivity {

    /**
     * Android colours are ARGB, so the leading 0x33 byte makes this tint mostly transparent over
     * the row.
     */
    private static final int SELECTED_COLOR = 0x332196F3;

    /**
     * Back stops here even if the file system has folders above it.
     */
    private File rootDir;
    private File currentDir;
    private final List<File> entries = new ArrayList<>();
    /**
     * Declared as an ArrayList because putExtra needs a Serializable; both ArrayList and File are
     * Serializable, so the whole list fits in the result Intent.
     */
    private final ArrayList<File> selectedFiles = new ArrayList<>();
    private TextView pathView;
    private final DirListAdapter adapter = new DirListAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_selection);
        pathView = (TextView) findViewById(R.id.text_file_selection_path);
        ListView listView = (ListView) findViewById(R.id.list_file_selection);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position maps straight into entries, because getCount returns entries.size()
                // and no header views are added.
                File file = entries.get(position);
                if (file.isDirectory()) {
                    showDir(file);
                } else {
                    // remove returns false when the file was not selected, so one call either
                    // unselects it or falls through to select it. File.equals compares paths.
                    if (!selectedFiles.remove(file)) {
                        selectedFiles.add(file);
                    }
                    // Only the tint changes, so the rows are redrawn while entries stays as it is.
                    adapter.notifyDataSetChanged();
                }
            }
        });
        Button sendButton = (Button) findViewById(R.id.button_file_selection_send);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                // With nothing selected, an empty list is still returned with RESULT_OK.
                data.putExtra("upload", selectedFiles);
                setResult(RESULT_OK, data);
                finish();
            }
        });
        // This must come after pathView and the adapter are set up, because showDir writes to
        // both.
        rootDir = Environment.getExternalStorageDirectory();
        showDir(rootDir);
    }

    @Override
    public void onBackPressed() {
        // At the file-system root getParentFile is null, so this branch is skipped and normal Back
        // runs.
        if (currentDir != null && !currentDir.equals(rootDir) && currentDir.getParentFile() != null) {
            showDir(currentDir.getParentFile());
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Lists a folder: folders first, then files, each by name. An unreadable folder lists empty.
     */
    private void showDir(File dir) {
        currentDir = dir;
        pathView.setText(dir.getAbsolutePath());
        entries.clear();
        File[] files = dir.listFiles();
        if (files != null) {
            entries.addAll(Arrays.asList(files));
        }
        // Example: [b.txt, Docs, a.txt, apps], where Docs and apps are folders, sorts to [apps,
        // Docs, a.txt, b.txt]. Folders come first via -1, then names compare ignoring case.
        Collections.sort(entries, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                if (a.isDirectory() != b.isDirectory()) {
                    return a.isDirectory() ? -1 : 1;
                }
                return a.getName().compareToIgnoreCase(b.getName());
            }
        });
        // Called after sorting so the ListView redraws in the new order.
        adapter.notifyDataSetChanged();
    }

    private class DirListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return entries.size();
        }

        @Override
        public Object getItem(int position) {
            return entries.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids are reused whenever the folder changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is rebound instead of inflated again, so its text and colour must be
            // set on every call, not only for new rows.
            ViewUiTaFileSelectionDirlistBinding row = convertView == null
                    ? ViewUiTaFileSelectionDirlistBinding.inflate(getLayoutInflater(), parent, false)
                    : ViewUiTaFileSelectionDirlistBinding.bind(convertView);
            File file = entries.get(position);
            // Folders end with "/"; selected files are tinted.
            row.text1.setText(file.isDirectory() ? file.getName() + "/" : file.getName());
            // The TRANSPARENT branch clears any tint left on a recycled row; contains scans
            // selectedFiles in full for each row drawn.
            row.getRoot().setBackgroundColor(selectedFiles.contains(file) ? SELECTED_COLOR : Color.TRANSPARENT);
            return row.getRoot();
        }
    }
}
