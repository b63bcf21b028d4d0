/*
 * Grid fragment that picks images from the device. onAttach casts the host activity to Callback.
 * onCreateView reads its arguments, seeds the selection, and fills images from the media store
 * before it builds the grid. The adapter reads the shared images and selected lists to draw each
 * cell. A tap changes selected, reports the change to the callback and redraws the grid. The
 * camera tile stores the target file in cameraFile before it launches the camera, and
 * onActivityResult reads that file back to report it or delete it.
 */
package com.sylevo.mobileschool.lost.selectimage;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.sylevo.mobileschool.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Grid of the device's images, newest first, with an optional camera tile in front. In multi mode
 * a tap selects or unselects an image (up to max_select_count); in any other mode a tap picks that
 * one image. Every choice is reported to the host activity through Callback.
 */
public class MultiImageSelectorFragment extends Fragment {

    /**
     * Matches the camera's result in onActivityResult; results with any other request code are
     * ignored.
     */
    private static final int REQUEST_CAMERA = 100;

    /**
     * Set in onAttach; every selection event goes through it, so a tap before attachment has
     * nowhere to go.
     */
    private Callback callback;
    /**
     * Read from the arguments in onCreateView; defaults are 9 images, multi mode and the camera
     * tile shown.
     */
    private int maxCount;
    private int mode;
    private boolean showCamera;
    /**
     * Paths currently chosen in multi mode; the adapter highlights any cell whose path is in here,
     * and the contains check before add keeps taps from adding a path twice.
     */
    private ArrayList<String> selected = new ArrayList<>();
    /**
     * Image file paths, newest first; the camera tile is not part of this list, which is why
     * adapter positions are shifted by one when it is shown.
     */
    private ArrayList<String> images = new ArrayList<>();
    /**
     * Target of the last camera launch; stays null until openCamera runs, and a null here makes
     * onActivityResult ignore the result.
     */
    private File cameraFile;
    private BaseAdapter adapter;

    public interface Callback {
        void onSingleImageSelected(String path);

        void onImageSelected(String path);

        void onImageUnselected(String path);

        void onCameraImageCaptured(File file);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host activity does not implement Callback.
        callback = (Callback) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments must have been set, since args is used without a null check.
        Bundle args = getArguments();
        maxCount = args.getInt(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, 9);
        mode = args.getInt(MultiImageSelectorActivity.EXTRA_SELECT_MODE, MultiImageSelectorActivity.MODE_MULTI);
        showCamera = args.getBoolean(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, true);
        // A preset list is honoured only in multi mode; in single mode it is dropped and nothing
        // starts highlighted.
        ArrayList<String> preset = args.getStringArrayList("default_result");
        if (preset != null && mode == MultiImageSelectorActivity.MODE_MULTI) {
            selected.addAll(preset);
        }
        // Runs the media store query on the thread that calls onCreateView, before any view
        // exists, so the grid starts out already filled.
        loadImages();

        // Each cell is a square one third of the screen width, e.g. 1080 px wide gives 360 px
        // cells.
        final int size = getResources().getDisplayMetrics().widthPixels / 3;
        GridView grid = new GridView(getActivity());
        grid.setNumColumns(3);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                // One extra position in front for the camera tile when it is shown.
                return images.size() + (showCamera ? 1 : 0);
            }

            @Override
            public String getItem(int position) {
                // With the camera shown, position 0 maps to null and position n to images[n - 1],
                // e.g. position 3 is images[2]; without it, positions map straight through.
                return showCamera ? (position == 0 ? null : images.get(position - 1)) : images.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                String path = getItem(position);
                // A null item marks the camera tile. convertView is never reused, so every call
                // builds a fresh view.
                if (path == null) {
                    TextView camera = new TextView(getActivity());
                    camera.setLayoutParams(new AbsListView.LayoutParams(size, size));
                    camera.setGravity(Gravity.CENTER);
                    camera.setBackgroundColor(Color.DKGRAY);
                    camera.setTextColor(Color.WHITE);
                    camera.setText(R.string.tip_take_photo);
                    return camera;
                }
                ImageView image = new ImageView(getActivity());
                image.setLayoutParams(new AbsListView.LayoutParams(size, size));
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                boolean isSelected = selected.contains(path);
                // A selected cell gets 8 px of padding, so its orange background shows as a frame
                // around the dimmed picture.
                image.setPadding(isSelected ? 8 : 0, isSelected ? 8 : 0, isSelected ? 8 : 0, isSelected ? 8 : 0);
                image.setBackgroundColor(isSelected ? Color.parseColor("#ff9800") : Color.TRANSPARENT);
                image.setAlpha(isSelected ? 0.6f : 1f);
                Glide.with(MultiImageSelectorFragment.this).load(new File(path)).centerCrop().into(image);
                return image;
            }
        };
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The order of checks matters: an already selected image can still be unselected
                // when the limit is reached, because contains is tested before the size check.
                // With maxCount 9 and 9 chosen, tapping an unchosen image only shows the toast.
                String path = (String) adapter.getItem(position);
                if (path == null) {
                    openCamera();
                } else if (mode != MultiImageSelectorActivity.MODE_MULTI) {
                    callback.onSingleImageSelected(path);
                } else if (selected.contains(path)) {
                    selected.remove(path);
                    callback.onImageUnselected(path);
                } else if (selected.size() >= maxCount) {
                    Toast.makeText(getActivity(), getString(R.string.msg_amount_limit, maxCount), Toast.LENGTH_SHORT).show();
                } else {
                    selected.add(path);
                    callback.onImageSelected(path);
                }
                // Redraws every cell so the frames follow the new selection, including after the
                // limit toast, where nothing changed.
                adapter.notifyDataSetChanged();
            }
        });
        return grid;
    }

    private void loadImages() {
        // Clearing first keeps a second load from duplicating entries.
        images.clear();
        // Asks only for the file path column, skips rows whose size is 0, and sorts by date added
        // so the newest come first.
        Cursor cursor = getActivity().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, MediaStore.Images.Media.SIZE + ">?",
                new String[]{"0"}, MediaStore.Images.Media.DATE_ADDED + " DESC");
        // With no cursor the list stays empty, and the grid shows only the camera tile, if that is
        // enabled.
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Rows whose file no longer exists on disk are skipped, so Glide is never asked to
                // load a missing file.
                if (path != null && new File(path).exists()) {
                    images.add(path);
                }
            }
        } finally {
            // The cursor is closed even if reading a row throws.
            cursor.close();
        }
    }

    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With no app able to take a picture, a toast is shown and cameraFile is left as it was.
        if (intent.resolveActivity(getActivity().getPackageManager()) == null) {
            Toast.makeText(getActivity(), R.string.msg_no_camera, Toast.LENGTH_SHORT).show();
            return;
        }
        // The picture goes into the public DCIM folder under a millisecond-stamped name; the
        // result of mkdirs is not checked.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dir.mkdirs();
        cameraFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        // EXTRA_OUTPUT tells the camera app to write the full picture to cameraFile instead of
        // returning a thumbnail in the result intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAMERA || cameraFile == null) {
            return;
        }
        // On success the file is handed to the callback. On cancel or failure, any file the camera
        // left behind is deleted. cameraFile is not reset in either case.
        if (resultCode == Activity.RESULT_OK) {
            callback.onCameraImageCaptured(cameraFile);
        } else if (cameraFile.exists()) {
            cameraFile.delete();
        }
    }
}
