/*
 * Lets the user pick a new avatar, either from a grid of system icons or from a photo they pick
 * and crop, and returns the choice to the caller. On start it requests a QiNiu token and the icon
 * list through PhotoEditHandler. Icon lists arrive as otto events in httpResult. A picked photo
 * goes from PhotoPicker to a crop step in the handler, and the crop result is uploaded. The upload
 * callback then finishes with isUploadPhoto true. Grid clicks and the save button only record the
 * chosen icon, and save finishes with isUploadPhoto false. Every exit path runs through
 * finished(), which returns the handler's photo, the upload flag and localPath with result code 2.
 */
package com.galvalor.xiaopeng.ui.activity.common;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Toast;

import com.blankj.utilcode.util.CacheUtils;
import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.databinding.ActivityPhotoEditorBinding;
import com.galvalor.xiaopeng.models.bean.Icon;
import com.galvalor.xiaopeng.plugins.UmengAnalyticsPluginUtil;
import com.galvalor.xiaopeng.stores.BaseStore;
import com.galvalor.xiaopeng.ui.activity.BaseActivity;
import com.galvalor.xiaopeng.ui.adapter.XiaopengBaseAdapter;
import com.galvalor.xiaopeng.ui.logic.BaseHandler;
import com.galvalor.xiaopeng.ui.logic.classAffair.QiNiuCompressUploadFileHandler;
import com.galvalor.xiaopeng.ui.logic.user.PhotoEditHandler;
import com.galvalor.xiaopeng.utils.ImageUtil;
import com.galvalor.xiaopeng.utils.LogUtil;
import com.galvalor.xiaopeng.utils.MyPermissionUtils;
import com.squareup.otto.Subscribe;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;

/**
 * 用户修改头像的界面
 */

public class PhotoEditorActivity extends BaseActivity implements BaseHandler.ProgressDialogListener, AdapterView.OnItemClickListener, QiNiuCompressUploadFileHandler.UploadQiNiu {
    private PhotoAdapter mPhotoAdapter;
    private PhotoEditHandler mHandler;
    private ActivityPhotoEditorBinding mBinding;
    /**
     * Uri of the last cropped image; it stays null unless a crop has finished, and is returned as
     * the "uploadPhoto" extra.
     */
    private Uri localPath;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = (ActivityPhotoEditorBinding) this.getDataBinding();
        mBinding.setClick(this);
        initViews();
    }

    @Override protected void initHttpRequest() {
        // The token is requested together with the icon list, ahead of any upload.
        mHandler.getQiNiuToken();
        mHandler.getSystemPhotoList();
    }

    private void initViews() {
        super.initToolBar(this, "");
        // initViews reads mHandler, so it depends on initDependencies having created the handler;
        // mPhotoType picks whether the load-photo button is shown, and other values leave it as
        // laid out.
        loadPhotoImageView(mHandler.getPhoto());
        if (mHandler.mPhotoType.equals("class")) {
            mBinding.tvBtnLoadPhoto.setVisibility(View.GONE);
        } else if (mHandler.mPhotoType.equals("student")) {
            mBinding.tvBtnLoadPhoto.setVisibility(View.VISIBLE);
        }
        mPhotoAdapter = new PhotoAdapter(PhotoEditorActivity.this);
        mBinding.actPhotoEditGv.setOnItemClickListener(this);
        mBinding.actPhotoEditGv.setAdapter(mPhotoAdapter);
    }

    private void loadPhotoImageView(String photoUrl) {
        ImageUtil.loadCirclePhotoIcon(this, photoUrl, mBinding.activityPersonalPhotoIv);
    }

    /**
     * 修改头像
     *
     * @param view 头像view
     */
    public void onClickPhoto(View view) {
        // The handler decides whether picking is allowed; if not, the click does nothing.
        if (!mHandler.canSelectedPhoto()) {
            return;
        }
        // The picker opens only after storage permission is granted; the text shown on denial is
        // the first argument.
        MyPermissionUtils.requestPermissions("拒绝将无法修改头像", new MyPermissionUtils.PermissionGranted() {
            @Override public void onGranted() {
                PhotoPicker.builder()
                        .setPhotoCount(1)
                        .setShowCamera(true)
                        .setShowGif(false)
                        .setPreviewEnabled(true)
                        .start(PhotoEditorActivity.this);
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public void onClickSave(View view) {
        finished(false);
    }

    /** 返回结果并关闭页面，isPhoto 表示是否上传了图片 */
    private void finished(boolean isPhoto) {
        Intent intent = new Intent();
        intent.putExtra("icon", mHandler.getPhoto());
        intent.putExtra("isUploadPhoto", isPhoto);
        intent.putExtra("uploadPhoto", localPath);
        // Result code 2 and the three extras are what the calling screen receives; icon is
        // whatever the handler last recorded through setAimPhoto.
        setResult(2, intent);
        this.finish();
    }

    @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Grid cells are ImageViews made by PhotoAdapter; the clicked drawable is shown at once,
        // cached under "photo" and its icon value recorded as the chosen photo.
        if (view instanceof ImageView) {
            Drawable drawable = ((ImageView) view).getDrawable();
            mBinding.activityPersonalPhotoIv.setImageDrawable(drawable);
            Icon clickIcon = (Icon) parent.getAdapter().getItem(position);
            LogUtil.i("cache drawable put:" + clickIcon.getIcon() + ";drawable:" + drawable);
            CacheUtils.getInstance().put("photo", drawable);
            mHandler.setAimPhoto(clickIcon.getIcon());
        }
    }

    //上传图片七牛回调
    @Override public void uploadQiNiuAllFinished(String images) {
        // The string passed back by the upload becomes the chosen photo before finishing with
        // isPhoto true.
        mHandler.setAimPhoto(images);
        finished(true);
    }

    @Subscribe public void httpResult(BaseStore.HttpResultEvent event) {
        String type = event.getType();
        boolean state = event.isState();
        Object object = event.getObject();
        switch (type) {
        case "PhotoEditHandler_get_child_photo_list":
            if (state) {
                List<Icon> listIcon = (List<Icon>) object;
                mPhotoAdapter.setDatas(listIcon);
            }
            // The dialog is closed whether or not the list arrived.
            this.progressDialogEnd();
            break;
        case "SettingHandler_update_photo":
            progressDialogEnd();
            toastResult(state);
            break;
        }
    }

    @Override public int getContentViewId() {
        return R.layout.activity_photo_editor;
    }

    @Override protected void initDependencies() {
        mHandler = new PhotoEditHandler(this);
        mHandler.setProgressDialogListener(this);
    }

    @Override protected void dispatchRegister() {
        mHandler.dispatchRegister(this);
    }

    @Override protected void unDispatchRegister() {
        mHandler.unDispatchRegister(this);
    }

    @Override public void startProgressDialog(String msg) {
        this.progressDialogStart(msg);
    }

    /** 处理选图、剪裁的返回结果 */
    @Override public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A cancelled picker or crop only shows a toast and returns without calling super.
        if (resultCode == RESULT_CANCELED) {
            Toast.makeText(getApplication(), "取消", Toast.LENGTH_LONG).show();
        } else {
            switch (requestCode) {
            case PhotoPicker.REQUEST_CODE:
                List<String> photos = intent.getStringArrayListExtra("SELECTED_PHOTOS");
                // The first selected path becomes a file Uri handed to the handler's crop step,
                // whose result comes back under UCrop.REQUEST_CROP.
                Uri from = Uri.fromFile(new File(photos.get(0)));
                mHandler.cropRawPhoto(from);
                break;
            case UCrop.RESULT_ERROR:
                toast("剪裁失败...");
                break;
            case UCrop.REQUEST_CROP:
                if (resultCode == UCrop.RESULT_ERROR) {
                    toast("剪裁失败...");
                    break;
                }
                final Uri resultUri = UCrop.getOutput(intent);
                String path = new File(resultUri.getPath()).getAbsolutePath();
                LogUtil.i("crop image uri:" + resultUri + ";path:" + path);
                // Stored before the upload starts, so finished() can return the local Uri once the
                // upload callback fires.
                localPath = resultUri;
                // Passing this routes completion to uploadQiNiuAllFinished; the cropped image is
                // previewed meanwhile.
                mHandler.addUploadFileToQiNiu(path, this);
                mBinding.activityPersonalPhotoIv.setImageURI(resultUri);
                break;
            }
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override protected void onResume() {
        super.onResume();
        // The same handler string is used in onResume and onPause so the analytics page is paired.
        UmengAnalyticsPluginUtil.onResumeActivity(this, mHandler.getUmengString());
    }

    @Override protected void onPause() {
        super.onPause();
        UmengAnalyticsPluginUtil.onPauseActivity(this, mHandler.getUmengString());
    }

    private class PhotoAdapter extends XiaopengBaseAdapter {
        private Context mContext;

        public PhotoAdapter(Context context) {
            super(context);
            mContext = context;
        }

        @Override public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView;
            // Reuses convertView only when it is already an ImageView; otherwise builds a fixed
            // 100dip square cell with 15px padding.
            if (convertView != null && convertView instanceof ImageView) {
                imageView = (ImageView) convertView;
            } else {
                imageView = new ImageView(mContext);
                imageView.setPadding(15, 15, 15, 15);
                imageView.setLayoutParams(
                        new AbsListView.LayoutParams(mContext.getResources().getDimensionPixelSize(R.dimen.common_100dip),
                                mContext.getResources().getDimensionPixelSize(R.dimen.common_100dip)));
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }
            //加载图片
            Icon icon = (Icon) mData.get(position);
            ImageUtil.loadImageIcon(mContext, icon.getIcon(), imageView);
            return imageView;
        }
    }
}
