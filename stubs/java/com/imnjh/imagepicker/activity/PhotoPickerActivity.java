// Stand-in for SImagePicker's com.imnjh.imagepicker.activity.PhotoPickerActivity (library not served).
package com.imnjh.imagepicker.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.imnjh.imagepicker.ImageLoader;
import com.imnjh.imagepicker.PickerConfig;
import com.imnjh.imagepicker.SImagePicker;

import java.io.File;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.List;
import java.util.Locale;

/**
 * Shows the pictures under the device's Pictures folder, newest first, in a grid; a tap returns that
 * picture's path, as a one-string ArrayList under {@link #EXTRA_RESULT_SELECTION} with RESULT_OK.
 */
public class PhotoPickerActivity extends Activity {

    public static final String EXTRA_RESULT_SELECTION = "EXTRA_RESULT_SELECTION";
    public static final String EXTRA_ROW_COUNT = "EXTRA_ROW_COUNT";

    private final List<File> mImages = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int rowCount = Math.max(1, getIntent().getIntExtra(EXTRA_ROW_COUNT, 3));
        PickerConfig config = SImagePicker.getPickerConfig();
        ImageLoader loader = config.getImageLoader();
        float dp = getResources().getDisplayMetrics().density;
        // The stub lists only image files it finds by walking the public Pictures folder, matched
        // by file extension, whereas the library reads the device's pictures from the media store.
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        Collections.sort(mImages, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setBackgroundColor(config.getToolbarColor());
        bar.setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (14 * dp);
        TextView title = new TextView(this);
        title.setText("选择图片");
        title.setTextColor(Color.WHITE);
        title.setTextSize(18);
        title.setPadding(pad, pad, pad, pad);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(bar);

        if (mImages.isEmpty()) {
            TextView empty = new TextView(this);
            empty.setText("没有图片");
            empty.setGravity(Gravity.CENTER);
            root.addView(empty, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        }
        int size = getResources().getDisplayMetrics().widthPixels / rowCount;
        GridView grid = new GridView(this);
        grid.setNumColumns(rowCount);
        grid.setAdapter(new BaseAdapter() {
            @Override public int getCount() { return mImages.size(); }

            @Override public Object getItem(int position) { return mImages.get(position); }

            @Override public long getItemId(int position) { return position; }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView cell = convertView instanceof ImageView ? (ImageView) convertView : loader.createImageView(PhotoPickerActivity.this);
                cell.setLayoutParams(new AbsListView.LayoutParams(size, size));
                cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
                loader.bindImage(cell, Uri.fromFile(mImages.get(position)), size, size);
                return cell;
            }
        });
        grid.setOnItemClickListener((parent, view, position, id) -> {
            ArrayList<String> one = new ArrayList<>();
            one.add(mImages.get(position).getAbsolutePath());
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_RESULT_SELECTION, one));
            finish();
        });
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mImages.isEmpty() ? 0 : ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(root);
    }

    private void collect(File dir) {
        Deque<File> dirs = new ArrayDeque<>();
        if (dir != null) dirs.push(dir);
        while (!dirs.isEmpty()) {
            File[] files = dirs.pop().listFiles();
            if (files == null) continue;
            for (File f : files) {
                String name = f.getName().toLowerCase(Locale.US);
                if (f.isDirectory()) dirs.push(f);
                else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")
                        || name.endsWith(".webp") || name.endsWith(".gif") || name.endsWith(".bmp")) mImages.add(f);
            }
        }
    }

}
