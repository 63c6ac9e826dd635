// Stand-in for lzy imagepicker's ImageGridActivity: lists the images under the device's Pictures
// folder; a tap picks one and hands it back as ImagePicker.EXTRA_RESULT_ITEMS with RESULT_CODE_ITEMS.
package com.lzy.imagepicker.ui;

import android.Manifest;
import android.app.ListActivity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class ImageGridActivity extends ListActivity {
    private final ArrayList<File> images = new ArrayList<>();
    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int size = (int) (64 * getResources().getDisplayMetrics().density);
            LinearLayout row = (LinearLayout) convertView;
            if (row == null) {
                row = new LinearLayout(ImageGridActivity.this);
                row.setGravity(Gravity.CENTER_VERTICAL);
                row.addView(new ImageView(ImageGridActivity.this), new LinearLayout.LayoutParams(size, size));
                row.addView(new TextView(ImageGridActivity.this));
            }
            File image = images.get(position);
            if (ImagePicker.getInstance().getImageLoader() != null) {
                ImagePicker.getInstance().getImageLoader().displayImage(ImageGridActivity.this, image.getPath(), (ImageView) row.getChildAt(0), size, size);
            }
            ((TextView) row.getChildAt(1)).setText(image.getName());
            return row;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setListAdapter(adapter);
        if (Build.VERSION.SDK_INT >= 23 && checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        } else {
            load();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        load();
    }

    private void load() {
        images.clear();
        // Scans only the public Pictures folder, unlike the library's grid, which queries the
        // device's media store for images in every folder.
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        adapter.notifyDataSetChanged();
    }

    private void collect(File folder) {
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files);
        for (File file : files) {
            if (file.isDirectory()) {
                collect(file);
            } else if (file.getName().toLowerCase().matches(".+\\.(jpe?g|png|gif|webp|bmp)")) {
                images.add(file);
            }
        }
    }

    /**
     * Returns the tapped image at once and reads none of ImagePicker's multi-select, crop or
     * camera settings, which the library's grid follows.
     */
    @Override
    protected void onListItemClick(ListView list, View view, int position, long id) {
        ImageItem item = new ImageItem();
        item.path = images.get(position).getAbsolutePath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        setResult(ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        finish();
    }
}
