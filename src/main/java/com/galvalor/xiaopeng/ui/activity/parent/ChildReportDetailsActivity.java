package com.galvalor.xiaopeng.ui.activity.parent;

import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.ui.activity.BaseActivity;

/**
 * Supplies only the layout for a child report details screen; its dependency setup and event
 * registration hooks are left empty.
 */
public class ChildReportDetailsActivity extends BaseActivity {
    @Override
    public int getContentViewId() {
        return R.layout.activity_child_report_details;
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
