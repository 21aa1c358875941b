/*
 * Shows the device's images in a grid and reports picks to the host activity. onCreateView
 * resolves the config, wires the adapter and loads rows from MediaStore newest first, with a
 * camera cell in front when enabled. Taps go to onImageClick, which opens the camera, returns a
 * single path, or toggles the path in the shared static AppActivityManager.selectedPaths, capped
 * at maxSelectCount. A camera shot comes back through onActivityResult and is passed on as a file.
 */
package com.daltafen.aolaigo.ui.zone;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.Toast;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.zone.publish.ImageAdapter;
import com.daltafen.aolaigo.ui.zone.publish.ImageItem;
import com.daltafen.aolaigo.ui.zone.publish.OnImageClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 相册图片网格：读取系统相册，首格可为拍照；多选结果记在AppActivityManager.selectedPaths，经FileCallback通知所在页面
 */
public class ImgSelFragment extends Fragment implements OnImageClickListener {
    /**
     * Request code matched in onActivityResult to recognise the camera's answer.
     */
    private static final int REQUEST_CAMERA = 5;
    private ImageConfig config;
    private FileCallback callback;
    private ImageAdapter adapter;
    private final List<ImageItem> images = new ArrayList<>();
    /**
     * Target file of the pending camera request; it is kept in a field because the result arrives
     * in a later callback.
     */
    private File cameraFile;

    /**
     * The config goes into a field, not into arguments, so a fragment recreated by the system has
     * it null and falls back to AppActivityManager.imageConfig in onCreateView.
     */
    public static ImgSelFragment newInstance(ImageConfig config) {
        ImgSelFragment fragment = new ImgSelFragment();
        fragment.config = config;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zone_fragment_img_sel, container, false);
        if (config == null) {
            config = AppActivityManager.imageConfig;
        }
        // The host activity must implement FileCallback, otherwise this cast throws.
        callback = (FileCallback) getActivity();
        adapter = new ImageAdapter(getActivity(), images, config);
        adapter.setShowCamera(config.showCamera);
        // Checkboxes appear only in multi-select mode, that is, when maxSelectCount is 2 or more.
        adapter.setShowCheckbox(config.maxSelectCount > 1);
        adapter.setOnImageClickListener(this);
        ((GridView) view.findViewById(R.id.gvImageList)).setAdapter(adapter);
        loadImages();
        return view;
    }

    private void loadImages() {
        // Clearing first keeps a reload from duplicating rows. When the camera is shown, the
        // argument-less item added next takes position 0.
        images.clear();
        if (config.showCamera) {
            images.add(new ImageItem());
        }
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATE_ADDED};
        // Column indexes 0, 1 and 2 below follow the projection order: path, display name, date
        // added. A null cursor leaves only the camera cell, if any.
        Cursor cursor = getActivity().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                images.add(new ImageItem(cursor.getString(0), cursor.getString(1), cursor.getLong(2)));
            }
            cursor.close();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onImageClick(int position, ImageItem item) {
        // Order matters: the camera cell is checked first, then single-pick mode returns at once
        // without touching selectedPaths, and only after that does the multi-select toggle run.
        // Example with a maximum of 9: a ninth distinct tap is added and a tenth is refused with a
        // toast, while tapping an already selected image always removes it.
        if (item.takePhoto) {
            openCamera();
        } else if (config.maxSelectCount <= 1) {
            callback.onPathReady(item.path);
        } else if (AppActivityManager.selectedPaths.contains(item.path)) {
            AppActivityManager.selectedPaths.remove(item.path);
            adapter.toggleSelection(item, position);
            callback.onCancelled(item.path);
        } else if (AppActivityManager.selectedPaths.size() >= config.maxSelectCount) {
            Toast.makeText(getActivity(), "最多选择" + config.maxSelectCount + "张图片", Toast.LENGTH_SHORT).show();
        } else {
            AppActivityManager.selectedPaths.add(item.path);
            adapter.toggleSelection(item, position);
            callback.onFailed(item.path);
        }
    }

    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(getActivity().getPackageManager()) == null) {
            Toast.makeText(getActivity(), "没有可用的相机", Toast.LENGTH_SHORT).show();
            return;
        }
        // Named by the current time in milliseconds inside the cache path, so successive shots get
        // distinct files.
        cameraFile = new File(FileUtils.getCachePath(getActivity()) + "/" + System.currentTimeMillis() + ".jpg");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera produces no callback, and the file may then never have been written.
        if (requestCode == REQUEST_CAMERA && resultCode == Activity.RESULT_OK) {
            callback.onFileReady(cameraFile);
        }
    }
}
