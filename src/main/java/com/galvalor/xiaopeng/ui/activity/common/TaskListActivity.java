/*
 * Shows the coin-earning handbook: the user's avatar, name, coin total and experience above two
 * tabs of tasks, one daily and one basic, each a TaskListFragment. The account detail is requested
 * on start and again on every onRefresh call. AccountGoldHandler answers with an HttpResultEvent,
 * and httpResult copies the coin and experience values into the header. The activity also serves
 * as the handler's progress-dialog listener, passing messages to the base progress dialog.
 */
package com.galvalor.xiaopeng.ui.activity.common;

import android.os.Bundle;

import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.databinding.ActivityTaskListBinding;
import com.galvalor.xiaopeng.inter.OnRefreshListener;
import com.galvalor.xiaopeng.models.bean.AccountDetail;
import com.galvalor.xiaopeng.stores.BaseStore;
import com.galvalor.xiaopeng.ui.activity.BaseActivity;
import com.galvalor.xiaopeng.ui.adapter.BaseFragmentAdapter;
import com.galvalor.xiaopeng.ui.fragment.common.TaskListFragment;
import com.galvalor.xiaopeng.ui.logic.BaseHandler;
import com.galvalor.xiaopeng.ui.logic.user.AccountGoldHandler;
import com.squareup.otto.Subscribe;

public class TaskListActivity extends BaseActivity implements OnRefreshListener, BaseHandler.ProgressDialogListener {

    private ActivityTaskListBinding mBinding;
    private AccountGoldHandler mHandler;
    private TaskListFragment mTaskDailyListFragment;
    private TaskListFragment mTaskBasicListFragment;
    /**
     * Tab titles in page order. They must match the order in which the fragments are added below.
     */
    private final String[] mTitles = {"日常赚币", "基础赚币"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = (ActivityTaskListBinding) getDataBinding();
        mBinding.setClick(this);
        initViews();
    }

    private void initViews() {
        super.initToolBar(this, "赚币手册");
        mBinding.actAccountUserPhotoIv.setImageDrawable(mHandler.getAvatar());
        mBinding.actAccountUserNameTv.setText(mHandler.getUserName());

        // The flag is false for the daily list and true for the basic list.
        mTaskDailyListFragment = TaskListFragment.newInstance(false);
        mTaskBasicListFragment = TaskListFragment.newInstance(true);

        BaseFragmentAdapter adapter = new BaseFragmentAdapter(getSupportFragmentManager(), mTitles);
        adapter.addFragment(mTaskDailyListFragment);
        adapter.addFragment(mTaskBasicListFragment);
        mBinding.fragmentClassMomentViewpager.setAdapter(adapter);
        // Keeps both pages alive, so switching tabs does not rebuild either fragment.
        mBinding.fragmentClassMomentViewpager.setOffscreenPageLimit(2);
        mBinding.actAccountTablayout.setViewPager(mBinding.fragmentClassMomentViewpager);
    }

    @Override
    protected void initHttpRequest() {
        httpRequest();
    }

    private void httpRequest() {
        mHandler.getAccountDetail();
    }

    @Override
    public void onRefresh() {
        httpRequest();
    }

    @Subscribe
    public void httpResult(BaseStore.HttpResultEvent event) {
        String type = event.getType();
        boolean state = event.isState();
        Object object = event.getObject();

        switch (type) {
            case "AccountGoldHandler_get_account_detail":
                if (state) {
                    // The object is cast only on success, since only then does it hold an
                    // AccountDetail.
                    AccountDetail accountDetail = (AccountDetail) object;
                    mBinding.actAccountGoldNumTv.setText(accountDetail.getGold());//币总数.
                    mBinding.actAccountEmpiricalTv.setText(accountDetail.getExpe());//经验.
                }
                break;
            default:
                break;
        }
    }


    @Override
    public int getContentViewId() {
        return R.layout.activity_task_list;
    }

    @Override
    protected void initDependencies() {
        mHandler = new AccountGoldHandler(this);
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
    public void startProgressDialog(String msg) {
        progressDialogStart(msg);
    }

}
