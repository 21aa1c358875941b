package com.daltafen.aolaigo.ui.zone;

import java.io.File;

/**
 * ImgSelFragment回调给所在页面：单选的图片、多选时选中/取消一张、拍照得到的文件
 */
public interface FileCallback {
    /** 单选模式下选中的图片 */
    void onPathReady(String path);

    /** 多选模式下选中一张 */
    void onFailed(String path);

    /** 多选模式下取消一张 */
    void onCancelled(String path);

    /** 拍照完成 */
    void onFileReady(File file);
}
