/*
 * Shows one parent contact's name, phone number and round avatar from the ParentMailBean passed in
 * the "parentContact" intent extra. onCreate reads the extra before initView, which binds the
 * views from it. The screen makes no requests, so its dependency and registration hooks are empty.
 */
package com.galvalor.xiaopeng.ui.activity.parent;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.models.bean.ParentMailBean;
import com.galvalor.xiaopeng.ui.activity.BaseActivity;
import com.galvalor.xiaopeng.utils.ImageUtil;

/**
 * 家长对家长的详情
 */
public class ParentContanctDetailsActivity extends BaseActivity {

    private ParentMailBean mParentData;

    private TextView mName;
    private TextView mPhone;
    private ImageView mIcon;
    private boolean isFamily;

    @Override
    public int getContentViewId() {
        return R.layout.activity_parent_contanct_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra is read first because initView fills the views from it.
        mParentData = (ParentMailBean) getIntent().getSerializableExtra("parentContact");
        initView();
    }

    private void initView() {
        super.initToolBar(this, "详细资料");
        mIcon = (ImageView) findViewById(R.id.parent_contanct_details_icon);
        mName = (TextView) findViewById(R.id.parent_contanct_details_name);
        mPhone = (TextView) findViewById(R.id.parent_contanct_details_phone);

        // Without the extra, the fields stay as the layout defines them.
        if (mParentData != null) {
            mName.setText(mParentData.username);
            mPhone.setText(mParentData.telephone);
            ImageUtil.loadCirclePhotoIcon(this, mParentData.avatar, mIcon);
        }

    }

    @Override
    protected void initDependencies() {

    }

    @Override
    protected void dispatchRegister() {

    }

    @Override
    protected void unDispatchRegister() {

    }
}
