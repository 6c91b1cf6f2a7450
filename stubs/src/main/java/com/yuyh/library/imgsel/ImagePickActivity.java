// Stand-in for the picker screens of ImageSelector 2.x and Matisse 0.5.x (not served by any registry): Pictures/DCIM images or a camera photo, returned as "result".
package com.yuyh.library.imgsel;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.yuyh.library.imgsel.common.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ImagePickActivity extends Activity {
    public static final String MULTI = "multi", MAX = "max", CROP = "crop", TITLE = "title", TITLE_COLORS = "titleColors",
            CAMERA = "camera", EXTENSIONS = "extensions", THEME = "theme";
    /** Draws the thumbnails; set by ISNav or Matisse before the picker starts. */
    public static ImageLoader loader;
    private final List<String> images = new ArrayList<>();
    private final ArrayList<String> selected = new ArrayList<>();
    private int[] crop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int theme = getIntent().getIntExtra(THEME, 0);
        if (theme != 0) setTheme(theme);
        super.onCreate(savedInstanceState);
        crop = getIntent().getIntArrayExtra(CROP);
        if (getIntent().getBooleanExtra(CAMERA, false)) {
            Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (capture.resolveActivity(getPackageManager()) == null) {
                Toast.makeText(this, "没有可用的相机", Toast.LENGTH_SHORT).show();
                finish();
            } else if (savedInstanceState == null) {
                startActivityForResult(capture, 1);
            }
            return;
        }
        String[] extensions = getIntent().getStringArrayExtra(EXTENSIONS);
        List<String> allowed = Arrays.asList(extensions != null ? extensions : new String[]{"jpg", "jpeg", "png", "gif", "webp", "bmp"});
        // Only files found by walking the Pictures and DCIM folders are listed, unlike
        // ImageSelector and Matisse, which query MediaStore for the images on the device.
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), allowed);
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), allowed);
        Collections.sort(images, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                return Long.compare(new File(b).lastModified(), new File(a).lastModified());
            }
        });
        setContentView(buildList());
    }

    private void collect(File dir, List<String> allowed) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return;
        for (File file : files) {
            String name = file.getName().toLowerCase();
            if (file.isDirectory() && !name.startsWith(".")) collect(file, allowed);
            else if (allowed.contains(name.substring(name.lastIndexOf('.') + 1))) images.add(file.getPath());
        }
    }

    private View buildList() {
        final boolean multi = getIntent().getBooleanExtra(MULTI, false);
        final int max = getIntent().getIntExtra(MAX, 9);
        int[] colors = getIntent().getIntArrayExtra(TITLE_COLORS);
        LinearLayout bar = new LinearLayout(this);
        bar.setBackgroundColor(colors != null ? colors[1] : Color.DKGRAY);
        String title = getIntent().getStringExtra(TITLE);
        TextView titleView = barText(title != null ? title : "图片", colors);
        final TextView done = barText("确定", colors);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(done);
        done.setVisibility(multi ? View.VISIBLE : View.GONE);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithSelection();
            }
        });
        final int size = getResources().getDisplayMetrics().widthPixels / 3;
        final BaseAdapter adapter = new BaseAdapter() {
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
                ImageView view = convertView != null ? (ImageView) convertView : new ImageView(ImagePickActivity.this);
                view.setLayoutParams(new AbsListView.LayoutParams(size, size));
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                view.setPadding(6, 6, 6, 6);
                view.setBackgroundColor(selected.contains(images.get(position)) ? 0xFF4CAF50 : Color.TRANSPARENT);
                if (loader != null) loader.displayImage(ImagePickActivity.this, images.get(position), view);
                else view.setImageBitmap(BitmapFactory.decodeFile(images.get(position), sampled(images.get(position), size)));
                return view;
            }
        };
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = images.get(position);
                if (!multi) {
                    selected.add(path);
                    finishWithSelection();
                    return;
                }
                if (!selected.remove(path)) {
                    if (selected.size() >= max) {
                        Toast.makeText(ImagePickActivity.this, "最多选择" + max + "张", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    selected.add(path);
                }
                done.setText("确定(" + selected.size() + "/" + max + ")");
                adapter.notifyDataSetChanged();
            }
        });
        TextView empty = new TextView(this);
        empty.setText("没有图片");
        empty.setGravity(Gravity.CENTER);
        FrameLayout content = new FrameLayout(this);
        content.addView(grid);
        content.addView(empty);
        grid.setEmptyView(empty);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(bar);
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }

    private TextView barText(String text, int[] colors) {
        TextView view = new TextView(this);
        int pad = (int) (14 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setTextColor(colors != null ? colors[0] : Color.WHITE);
        view.setText(text);
        return view;
    }

    private void finishWithSelection() {
        if (selected.isEmpty()) {
            Toast.makeText(this, "请选择图片", Toast.LENGTH_SHORT).show();
            return;
        }
        ArrayList<String> result = new ArrayList<>();
        for (String path : selected) {
            // With crop set, each picked image is cut around its centre and scaled to the crop
            // size in code, with no crop screen shown, unlike ImageSelector, which opens one.
            Bitmap bitmap = crop == null ? null : BitmapFactory.decodeFile(path, sampled(path, 2048));
            result.add(bitmap == null ? path : save(bitmap));
        }
        if (result.contains(null)) return;
        setResult(RESULT_OK, new Intent().putStringArrayListExtra("result", result));
        finish();
    }

    private static BitmapFactory.Options sampled(String path, int maxSide) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / maxSide);
        options.inJustDecodeBounds = false;
        return options;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The capture intent carries no EXTRA_OUTPUT, so the camera app returns only a small
        // preview bitmap in "data" and the saved photo is low-resolution, unlike ImageSelector,
        // which has the camera write the full picture to a file.
        Bitmap photo = resultCode == RESULT_OK && data != null && data.getExtras() != null ? (Bitmap) data.getExtras().get("data") : null;
        String path = photo == null ? null : save(photo);
        if (path != null) setResult(RESULT_OK, new Intent().putExtra("result", path));
        finish();
    }

    /** Saves the bitmap, cut to crop's aspect and size when crop is set, as a JPEG in the cache; null on failure. */
    private String save(Bitmap bitmap) {
        if (crop != null) {
            int w = bitmap.getWidth(), h = bitmap.getHeight();
            int cw = Math.min(w, h * crop[0] / crop[1]), ch = cw * crop[1] / crop[0];
            bitmap = Bitmap.createScaledBitmap(Bitmap.createBitmap(bitmap, (w - cw) / 2, (h - ch) / 2, cw, ch), crop[2], crop[3], true);
        }
        File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
        File file = new File(dir, "img_" + System.nanoTime() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getPath();
        } catch (IOException e) {
            Toast.makeText(this, "图片保存失败", Toast.LENGTH_SHORT).show();
            return null;
        }
    }
}
