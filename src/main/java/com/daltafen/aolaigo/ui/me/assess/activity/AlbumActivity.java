/*
 * Lets the user pick up to cropNum images from the device's image store, sends the chosen paths to
 * CropPictureActivity and passes its successful result back to the caller. onCreate reads cropNum,
 * binds the views, then initView fills the images list before the grid adapter is built over that
 * same list. Taps arrive in onItemClick, which keeps each ImageInfo's selected flag and
 * selectedPaths in step. The confirm button sends selectedPaths on, and a RESULT_OK from the crop
 * screen is forwarded unchanged before this screen closes.
 */
package com.daltafen.aolaigo.ui.me.assess.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseActivity;
import com.daltafen.aolaigo.ui.me.assess.adapter.AlbumAdapter;
import com.daltafen.aolaigo.ui.me.assess.bean.ImageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 评价选图：列出相册图片，最多选 cropNum 张，确定后逐张裁剪（CropPictureActivity），
 * 把裁剪后保存的路径以 "savePaths" 返回给调用方。
 */
public class AlbumActivity extends BaseActivity implements View.OnClickListener, AlbumAdapter.AlbumItemClickListener {
    /**
     * Request code that onActivityResult matches to recognise the crop screen's answer.
     */
    private static final int REQUEST_CROP = 1;
    private TextView titleText;
    private Button confirmButton;
    private AlbumAdapter adapter;
    private final List<ImageInfo> images = new ArrayList<ImageInfo>();
    /**
     * Paths in the order they were tapped; this list is sent as "imgPaths", so the crop screen
     * receives them in that order.
     */
    private final ArrayList<String> selectedPaths = new ArrayList<String>();
    private int cropNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.album_activity_layout);
        // Falls back to 1 when the caller gives no "cropNum", so a launch without it allows a
        // single image.
        cropNum = getIntent().getIntExtra("cropNum", 1);
        findViewById();
        initView();
    }

    @Override
    protected void findViewById() {
        titleText = (TextView) findViewById(R.id.tv_title);
        confirmButton = (Button) findViewById(R.id.tv_confirm);
        findViewById(R.id.tv_back).setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        titleText.setText("相册");
        // Runs before the adapter is created because the adapter is handed the images list itself;
        // paths added later would need a notify call to appear.
        loadImages();
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.album_list);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new AlbumAdapter(this, images);
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
        updateCount();
    }

    // 按修改时间倒序读取相册图片路径
    private void loadImages() {
        // Only the DATA column is requested, which is why getString(0) below reads the file path;
        // rows come newest-modified first.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        // A null cursor leaves images empty, so the grid simply shows nothing.
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            images.add(new ImageInfo(cursor.getString(0)));
        }
        cursor.close();
    }

    private void updateCount() {
        confirmButton.setText("确定(" + selectedPaths.size() + "/" + cropNum + ")");
    }

    @Override
    public void onItemClick(AlbumAdapter.AlbumViewHolder holder, ImageInfo info) {
        // Deselecting always works, selecting only while under the limit. With cropNum 3 and 3
        // already picked, tapping a fourth unselected image shows the toast and returns before any
        // redraw or count update.
        if (info.isSelected()) {
            info.setSelected(false);
            selectedPaths.remove(info.getImgPath());
        } else if (selectedPaths.size() < cropNum) {
            info.setSelected(true);
            selectedPaths.add(info.getImgPath());
        } else {
            DisplayToast("最多只能选择" + cropNum + "张图片");
            return;
        }
        // Only the tapped cell is redrawn, so its selected state refreshes without rebinding the
        // whole grid.
        adapter.notifyItemChanged(holder.getAdapterPosition());
        updateCount();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_confirm:
                // Stops an empty list from reaching the crop screen; the toast is shown and
                // nothing is started.
                if (selectedPaths.isEmpty()) {
                    DisplayToast("请至少选择一张图片");
                    break;
                }
                Intent intent = new Intent(this, CropPictureActivity.class);
                intent.putStringArrayListExtra("imgPaths", selectedPaths);
                startActivityForResult(intent, REQUEST_CROP);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful crop closes this screen; any other result returns here with the
        // selection intact, and data is forwarded as received.
        if (requestCode == REQUEST_CROP && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
