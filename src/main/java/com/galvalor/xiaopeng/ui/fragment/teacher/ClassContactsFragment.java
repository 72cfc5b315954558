package com.galvalor.xiaopeng.ui.fragment.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.databinding.FragmentClassContactsBinding;
import com.galvalor.xiaopeng.inter.UnReadMsgListener;
import com.galvalor.xiaopeng.models.bean.ContactClassBean;
import com.galvalor.xiaopeng.models.bean.ContactMsgTips;
import com.galvalor.xiaopeng.models.bean.MsgTipsData;
import com.galvalor.xiaopeng.stores.BaseStore;
import com.galvalor.xiaopeng.ui.adapter.BaseFragmentAdapter;
import com.galvalor.xiaopeng.ui.fragment.BaseFragment;
import com.galvalor.xiaopeng.ui.fragment.parent.ParentContactFragment;
import com.galvalor.xiaopeng.ui.logic.classes.ClassContactsHandler;
import com.galvalor.xiaopeng.utils.LogUtil;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 班级页面/通讯录
 */
public class ClassContactsFragment extends BaseFragment {

    private FragmentClassContactsBinding mBinding;
    private ClassContactsHandler mHandler;
    private String[] mTitle = {"消 息", "通讯录"};
    private ClassContactUserFragment mClassContactUserFragment;
    private ParentContactFragment mParentContactFragment;
    private UnReadMsgListener mUnReadMsgListener;

    public static ClassContactsFragment newInstance() {
        return new ClassContactsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mBinding = (FragmentClassContactsBinding) getDataBinding(container);
        mBinding.setClick(this);
        View rootView = mBinding.getRoot();
        initViews(rootView);
        return rootView;
    }

    @Override
    protected void initHttpRequest() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // 回到主页面时刷新未读消息数
        mHandler.getContactUnReadMsgTipsData();
    }

    @Subscribe
    public void httpResult(BaseStore.HttpResultEvent event) {
        if (ClassContactsHandler.AT_GET_UNREAD_MSG.equals(event.getType()) && event.isState() && mUnReadMsgListener != null) {
            MsgTipsData news = ((ContactMsgTips) event.getObject()).getNews();
            if (news.getCount() > 0) {
                mUnReadMsgListener.notifyUnRead(news);
            } else {
                mUnReadMsgListener.msgRead();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.i("invite requestCode:" + requestCode + ";" + resultCode + ";" + data);
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_class_contacts;
    }

    protected void initViews(View view) {
        super.initToolBar(this, view, mTitle);
        setLeftBackGone();

        if (!isTeacher()) {
            mBinding.inviteLayout.setVisibility(View.GONE);
        }

        BaseFragmentAdapter mAdapter = new BaseFragmentAdapter(getChildFragmentManager(), mTitle);
        mAdapter.addFragment(MessageNoticeListV5Fragment.newInstance());
        if (isTeacher()) {
            mClassContactUserFragment = ClassContactUserFragment.newInstance();
            mAdapter.addFragment(mClassContactUserFragment);
        } else {
            mParentContactFragment = ParentContactFragment.newInstance();
            mAdapter.addFragment(mParentContactFragment);
        }
        mBinding.fragmentClassroomViewpager.setAdapter(mAdapter);
        mBinding.fragmentClassroomViewpager.setOffscreenPageLimit(2);

        int defPage = 0;
        setCurrentItem(defPage);
        mBinding.fragmentClassroomViewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                LogUtil.i("page selected position:" + position);
                setToolbarGroupChecked(position);
                setCurrentItem(position);
            }
        });
        setToolbarGroupChecked(defPage);
        setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    /**
     * 显示消息页小圆点
     */
    public void showMsgSegmentTabDot() {
        showTwoSegmentTabDot();
    }

    public void hideMsgSegmentTabDot() {
        hideTwoSegmentTabDot();
    }

    private void setCurrentItem(int position) {
        mBinding.fragmentClassroomViewpager.setCurrentItem(position, true);
    }

    public void onClickInviteTeacher(View view) {
        // 点击邀请老师
        showInviteDialog(true);
    }

    public void onClickInviteParent(View view) {
        // 点击邀请家长
        showInviteDialog(false);
    }

    private void showInviteDialog(final boolean isInviteTeacher) {
        // 弹出选择班级dialog
        final List<ContactClassBean> classList = mClassContactUserFragment.getClassList();
        if (classList != null && classList.size() > 0) {
            ArrayList<String> titleList = new ArrayList<>(classList.size());
            for (ContactClassBean classBean : classList) {
                titleList.add(classBean.getClass_name());
            }

            new MaterialDialog.Builder(getContext())
                    .title("选择班级")
                    .titleGravity(GravityEnum.CENTER)
                    .items(titleList)
                    .itemsGravity(GravityEnum.CENTER)
                    .itemsCallback(new MaterialDialog.ListCallback() {
                        @Override
                        public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                            ContactClassBean classBean = classList.get(which);
                            mHandler.inviteShare(isInviteTeacher, classBean);
                        }
                    })
                    .positiveText("取消")
                    .btnStackedGravity(GravityEnum.CENTER)
                    .show();
        } else {
            // 提示没有班级，无法邀请
            toast("没有班级，无法邀请");
        }
    }


    @Override
    protected void initDependencies() {
        mHandler = new ClassContactsHandler(getActivity());
    }

    @Override
    protected void dispatchRegister() {
        mHandler.dispatchRegister(this);
    }

    @Override
    protected void unDispatchRegister() {
        mHandler.unDispatchRegister(this);
    }

    public void setUnReadMsgListener(UnReadMsgListener listener) {
        mUnReadMsgListener = listener;
    }

}
