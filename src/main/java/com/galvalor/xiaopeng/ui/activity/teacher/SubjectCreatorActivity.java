/*
 * Lets a teacher create a new subject from a name and an icon picked in a bottom popup grid.
 * initViews builds the toolbar and the popup, and initHttpRequest asks SubjectSelectHandler for
 * the icon list. The handler's replies come back as Otto HttpResultEvents in httpResult: the icon
 * list fills the grid, and a create reply closes the screen on success. Tapping an icon copies its
 * picture into the preview and stores the icon value in the handler. onClickDone then sends the
 * typed name through the same handler.
 */
package com.galvalor.xiaopeng.ui.activity.teacher;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.galvalor.xiaopeng.DataAsyncHelper;
import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.databinding.ActivitySubjectCreatorBinding;
import com.galvalor.xiaopeng.models.bean.Icon;
import com.galvalor.xiaopeng.plugins.UmengAnalyticsPluginUtil;
import com.galvalor.xiaopeng.stores.BaseStore;
import com.galvalor.xiaopeng.ui.activity.BaseActivity;
import com.galvalor.xiaopeng.ui.adapter.XiaopengBaseAdapter;
import com.galvalor.xiaopeng.ui.logic.subject.SubjectSelectHandler;
import com.galvalor.xiaopeng.ui.view.XiaopengPopupWindow;
import com.galvalor.xiaopeng.utils.ImageUtil;
import com.squareup.otto.Subscribe;

import java.util.List;

/**
 * 添加科目
 */

public class SubjectCreatorActivity extends BaseActivity {

    private ActivitySubjectCreatorBinding mBinding;
    /**
     * Shared by every step here: it loads the icons, keeps the chosen icon and creates the
     * subject, and both of its requests report back through httpResult.
     */
    private SubjectSelectHandler mHandler;
    private XiaopengPopupWindow mPopupWindow;
    private AddActionPhotoAdapter mPhotoAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setClick lets the layout's click bindings call onClickDone and onClickPhoto on this
        // activity.
        mBinding = (ActivitySubjectCreatorBinding) getDataBinding();
        mBinding.setClick(this);
        initViews();
    }

    /**
     * The reply arrives in httpResult under the icon-list type and fills mPhotoAdapter.
     */
    @Override
    protected void initHttpRequest() {
        //获取科目图标列表
        mHandler.getSubjectIconList();
    }

    @Subscribe
    public void httpResult(BaseStore.HttpResultEvent event) {
        String type = event.getType();
        boolean state = event.isState();
        switch (type) {
            case "SubjectSelectHandler_get_subject_icon_list":
                // A failed icon request leaves the grid as it was.
                if (state) {
                    List<Icon> list = (List<Icon>) event.getObject();
                    mPhotoAdapter.setDatas(list);
                }
                break;
            case "SubjectSelectHandler_create_subject":
                toast(state ? "创建成功" : "创建失败");
                if (state) {
                    // Listeners registered with DataAsyncHelper, such as the subject selector,
                    // reload their list before this screen closes.
                    DataAsyncHelper.getInstance().notifySubjectChanged();
                    finish();
                }
                break;
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_subject_creator;
    }

    //完成
    public void onClickDone() {
        String name = mBinding.activityAddSubjectEdit.getText().toString();

        // The text is passed exactly as typed, with no trimming, so an empty name also goes to
        // createSubject unchanged.
        mHandler.createSubject(name);

    }

    //点击选择图标
    public void onClickPhoto(View view) {
        // Hiding the keyboard first keeps it from sitting over the popup, which is anchored to the
        // bottom of the screen.
        hideSoftKeyboard();
        mPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    protected void initViews() {
        super.initToolBar(this, "添加科目");
        //改变toolbar 背景颜色
        setToolbarBgColor(R.color.white);
        //添加toolbar右侧文字菜单
        setToolBarRightTextMenu("完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickDone();
            }
        });

        //初始化popupwindow
        mPopupWindow = new XiaopengPopupWindow(this);
        View photosDialogView = LayoutInflater.from(this).inflate(R.layout.dialog_add_action_photos, null);
        mPopupWindow.setContentView(photosDialogView);
        //初始化Dialog GridView
        GridView mActionPhotos = (GridView) photosDialogView.findViewById(R.id.dialog_add_action_photos_gridview);
        mPhotoAdapter = new AddActionPhotoAdapter(this);
        //图标加载
        mActionPhotos.setAdapter(mPhotoAdapter);
        // The column width uses the same 83dip size as the cells built in getView, so each column
        // fits exactly one square icon.
        mActionPhotos.setColumnWidth(getResources().getDimensionPixelSize(R.dimen.common_83dip));
        mActionPhotos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The popup closes on any tap, even when the tapped cell is not an ImageView.
                mPopupWindow.dismiss();

                if (view instanceof ImageView) {
                    // The preview reuses the drawable the cell is showing right now instead of
                    // loading the icon again, and the add placeholder is hidden once an icon is
                    // chosen.
                    mBinding.activityAddSubjectImage.setImageDrawable(((ImageView) view).getDrawable());
                    mBinding.activityAddSubjectAddimage.setVisibility(View.GONE);

                    // Only the icon value of the Icon at this position is kept; position indexes
                    // the same list that httpResult passed to setDatas.
                    mHandler.setSelectedSubjectIcon(((Icon) parent.getAdapter().getItem(position)).getIcon());
                }

            }
        });
    }

    @Override
    protected void initDependencies() {
        mHandler = new SubjectSelectHandler(this);

    }

    @Override
    protected void dispatchRegister() {
        mHandler.dispatchRegister(this);
    }

    @Override
    protected void unDispatchRegister() {
        mHandler.unDispatchRegister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        UmengAnalyticsPluginUtil.onResumeActivity(this, mHandler.getUmengString());
    }

    @Override
    protected void onPause() {
        super.onPause();
        UmengAnalyticsPluginUtil.onPauseActivity(this, mHandler.getUmengString());
    }


    private class AddActionPhotoAdapter extends XiaopengBaseAdapter {

        public AddActionPhotoAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView = null;
            // A recycled view is reused only if it is an ImageView; otherwise a new 83dip square
            // cell is built that scales its image to fit inside.
            if (convertView == null || !(convertView instanceof ImageView)) {
                imageView = new ImageView(mContext);
                imageView.setLayoutParams(new AbsListView.LayoutParams(getResources().getDimensionPixelSize(R.dimen.common_83dip),
                        getResources().getDimensionPixelSize(R.dimen.common_83dip)));
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            } else {
                imageView = (ImageView) convertView;
            }

            Icon icon = (Icon) mData.get(position);

            // The icon is loaded again on every bind, so a recycled cell shows the icon for its
            // new position.
            ImageUtil.loadImageIcon(getBaseContext(), icon.getIcon(), imageView);

            return imageView;
        }
    }
}
