// Stand-in for droidninja FilePicker (not served by Maven): a plain list of the gallery's images
// (MediaStore) with a done button.
package droidninja.filepicker;

import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the images in MediaStore, newest first, by file name. Taps select up to the maximum
 * count; the done button returns the selected content Uris under KEY_SELECTED_MEDIA with
 * RESULT_OK.
 */
public class FilePickerActivity extends AppCompatActivity {

    private final List<Uri> imageUris = new ArrayList<>();
    private ListView listView;
    private int maxCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        int theme = intent.getIntExtra(FilePickerConst.EXTRA_THEME, 0);
        if (theme != 0) {
            setTheme(theme);
        }
        super.onCreate(savedInstanceState);
        setRequestedOrientation(intent.getIntExtra(FilePickerConst.EXTRA_ORIENTATION, -1));
        String title = intent.getStringExtra(FilePickerConst.EXTRA_TITLE);
        if (title != null) {
            setTitle(title);
        }
        maxCount = intent.getIntExtra(FilePickerConst.EXTRA_MAX_COUNT, 9);

        List<String> names = new ArrayList<>();
        String selection = null;
        String[] selectionArgs = null;
        if (!intent.getBooleanExtra(FilePickerConst.EXTRA_SHOW_GIF, false)) {
            selection = MediaStore.Images.Media.MIME_TYPE + " != ?";
            selectionArgs = new String[]{"image/gif"};
        }
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA},
                selection, selectionArgs, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
                    String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                    imageUris.add(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id));
                    names.add(path == null ? String.valueOf(id) : new File(path).getName());
                }
            } finally {
                cursor.close();
            }
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        listView = new ListView(this);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap past the maximum count is undone.
                if (listView.isItemChecked(position) && listView.getCheckedItemCount() > maxCount) {
                    listView.setItemChecked(position, false);
                }
            }
        });
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        Button doneButton = new Button(this);
        doneButton.setText(android.R.string.ok);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<Uri> selected = new ArrayList<>();
                SparseBooleanArray checked = listView.getCheckedItemPositions();
                for (int i = 0; i < imageUris.size(); i++) {
                    if (checked.get(i)) {
                        selected.add(imageUris.get(i));
                    }
                }
                Intent data = new Intent();
                data.putParcelableArrayListExtra(FilePickerConst.KEY_SELECTED_MEDIA, selected);
                setResult(RESULT_OK, data);
                finish();
            }
        });
        root.addView(doneButton, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }
}
