/*
 * Lets the user pick an avatar from the camera or the gallery, crops it to a square and keeps the
 * result as a bitmap and a JPEG in the app cache. startAvatarDialog only launches the camera or
 * gallery activity. The hosting activity's onActivityResult must then pass the result on:
 * cropCameraRawPhoto after a capture, cropRawPhoto or cropPhoto with the picked uri, and
 * setImageToHeadView with the system crop's result intent. Capture and cropCameraRawPhoto share
 * one fixed external file. Only setImageToHeadView fills the two getters. The UCrop path leaves
 * its output for the caller to read with UCrop.getOutput.
 */
package com.galvalor.xiaopeng.ui.logic.user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.galvalor.xiaopeng.utils.LogUtil;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 头像选择：拍照或从相册选图，裁剪成正方形，保存为头像文件。
 * 结果在页面的 onActivityResult 中处理: 160 相册，161 拍照，162 系统裁剪，UCrop.REQUEST_CROP UCrop 裁剪
 */
public class AvatarHandler {

    /* 请求识别码 */
    private static final int CODE_GALLERY_REQUEST = 0xa0;
    /**
     * The three request codes must differ from each other and from UCrop.REQUEST_CROP, because the
     * host activity tells results apart by code alone.
     */
    private static final int CODE_CAMERA_REQUEST = 0xa1;
    private static final int CODE_RESULT_REQUEST = 0xa2;

    /* 拍照的临时文件 */
    private static final String IMAGE_FILE_NAME = "xiaopeng_avatar_camera.jpg";
    /* 裁剪后保存的头像 */
    private static final String AVATAR_FILE_NAME = "avatar.jpg";

    /* 裁剪图片的宽高 */
    private static final int OUTPUT_X = 480;
    /**
     * The system crop is asked for exactly 480 x 480, while UCrop only caps its result at 480 x
     * 480.
     */
    private static final int OUTPUT_Y = 480;

    /**
     * Every result started here is delivered to this activity's onActivityResult, not to this
     * object.
     */
    private Activity mActivity;
    private Bitmap mAvatarBitmap;
    /**
     * Stays null until a bitmap has been compressed and flushed to the cache file without an
     * IOException.
     */
    private File mAvatarFile;

    public AvatarHandler(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * 底部选择框：拍照 / 从相册选择
     */
    public void startAvatarDialog() {
        // Item order matters: the callback maps position 0 to the camera and every other position
        // to the gallery.
        new MaterialDialog.Builder(mActivity)
                .title("更换头像")
                .items("拍照", "从相册选择")
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        if (position == 0) {
                            choseHeadImageFromCameraCapture();
                        } else {
                            choseHeadImageFromGallery();
                        }
                    }
                })
                .show();
    }

    /**
     * 从本地相册选取图片作为头像
     */
    private void choseHeadImageFromGallery() {
        Intent intentFromGallery = new Intent(Intent.ACTION_GET_CONTENT);
        intentFromGallery.setType("image/*");
        mActivity.startActivityForResult(intentFromGallery, CODE_GALLERY_REQUEST);
    }

    /**
     * 启动手机相机拍摄照片作为头像
     */
    private void choseHeadImageFromCameraCapture() {
        Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With no mounted external storage, no EXTRA_OUTPUT is set, so the camera writes nothing
        // at getCameraFile.
        if (hasSdcard()) {
            intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(getCameraFile()));
        }
        mActivity.startActivityForResult(intentFromCapture, CODE_CAMERA_REQUEST);
    }

    private File getCameraFile() {
        // The same fixed name is used for every capture, so each new photo overwrites the previous
        // one. cropCameraRawPhoto relies on this exact path.
        return new File(Environment.getExternalStorageDirectory(), IMAGE_FILE_NAME);
    }

    /**
     * 检查设备是否存在SDCard
     */
    public boolean hasSdcard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 裁剪拍照得到的图片
     */
    public void cropCameraRawPhoto() {
        // Call this only after a CODE_CAMERA_REQUEST result, since it crops whatever is currently
        // at the camera file path.
        cropRawPhoto(Uri.fromFile(getCameraFile()));
    }

    /**
     * 调用系统裁剪，结果(含bitmap)在 CODE_RESULT_REQUEST 中返回
     */
    public void cropRawPhoto(Uri uri) {
        // return-data true makes the crop activity put the bitmap into the result extras under
        // "data", which is the key setImageToHeadView reads.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", OUTPUT_X);
        intent.putExtra("outputY", OUTPUT_Y);
        intent.putExtra("return-data", true);
        mActivity.startActivityForResult(intent, CODE_RESULT_REQUEST);
    }

    /**
     * 使用UCrop裁剪，结果在 UCrop.REQUEST_CROP 中返回(UCrop.getOutput)
     */
    public void cropPhoto(Uri uri) {
        // The timestamp gives each crop its own cache file, so an earlier result is not
        // overwritten while it may still be read.
        File destination = new File(mActivity.getCacheDir(), "avatar_crop_" + System.currentTimeMillis() + ".jpg");
        UCrop.of(uri, Uri.fromFile(destination))
                .withAspectRatio(1, 1)
                .withMaxResultSize(OUTPUT_X, OUTPUT_Y)
                .start(mActivity);
    }

    /**
     * 取出系统裁剪返回的图片，保存为头像文件
     */
    public void setImageToHeadView(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return;
        }
        // A result without extras or without the "data" bitmap leaves both the bitmap and the file
        // unchanged.
        Bitmap photo = extras.getParcelable("data");
        if (photo == null) {
            return;
        }
        // The bitmap is replaced before the write is tried. After a failed write, the bitmap is
        // new while the file keeps its earlier value or null.
        mAvatarBitmap = photo;
        // The name is fixed, so each saved avatar overwrites the previous file in the cache
        // directory.
        File file = new File(mActivity.getCacheDir(), AVATAR_FILE_NAME);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            photo.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            // Assigned only after compress and flush complete. If an IOException is thrown, the
            // field is left as it was.
            mAvatarFile = file;
        } catch (IOException e) {
            LogUtil.e("save avatar failure:" + e.getMessage());
        } finally {
            // The stream is closed in finally so it is released on both the success and the
            // failure path. A close failure is only logged.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    LogUtil.e("close avatar file failure:" + e.getMessage());
                }
            }
        }
    }

    /**
     * 裁剪后保存的头像文件，未裁剪时为null
     */
    public File getAvatarFile() {
        return mAvatarFile;
    }

    /**
     * 裁剪后的头像图片，未裁剪时为null
     */
    public Bitmap getAvatarBitmap() {
        return mAvatarBitmap;
    }
}
