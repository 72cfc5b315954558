/*
 * Shows a paged list of exam-score affairs inside the shared community-list screen, filling in
 * only the hooks it overrides from the base fragment. Requests go through an ExamsListHandler
 * created in initDependencies. Its answers come back as Otto HttpResultEvents, which httpResult
 * routes by type string into handCommunityList. The handler must exist before dispatchRegister,
 * unDispatchRegister, doHttpRequestList or doShare run, because each of them calls it directly.
 * The empty-view text depends on isTeacher, sharing accepts only ClassExams objects, and deletion
 * only ever shows a toast.
 */
package com.galvalor.xiaopeng.ui.fragment.common;

import android.view.View;

import com.galvalor.xiaopeng.models.bean.AccountDetail;
import com.galvalor.xiaopeng.models.bean.AffairV51;
import com.galvalor.xiaopeng.models.bean.ClassExams;
import com.galvalor.xiaopeng.models.bean.GiftTagBean;
import com.galvalor.xiaopeng.stores.BaseStore;
import com.galvalor.xiaopeng.ui.adapter.common.RecycleAdapter.communityAdapter.BaseCommunityAdapter;
import com.galvalor.xiaopeng.ui.adapter.common.RecycleAdapter.communityAdapter.ExamListAdapter;
import com.galvalor.xiaopeng.ui.logic.classAffair.BaseAffairListV5Handler;
import com.galvalor.xiaopeng.ui.logic.classAffair.ExamsListHandler;
import com.galvalor.xiaopeng.ui.widget.EmptyView;
import com.squareup.otto.Subscribe;

/**
 * 成绩分类的事务列表
 */
public class ExamsListFragment extends BaseCommunityListFragment {

    private ExamsListHandler mHandler;
    protected ExamListAdapter mAdapter;

    public static ExamsListFragment newInstance() {
        return new ExamsListFragment();
    }

    @Override
    protected View initViews(View view) {
        return view;
    }

    @Override
    protected void setEmptyViw(EmptyView emptyView) {
        String firstText = "";
        String secondText = "";
        // Teachers are told to upload scores from the PC website, while other users are told to
        // wait for the teacher to upload them; the bottom part of the empty view is hidden in both
        // cases.
        if (isTeacher()) {
            firstText = "发布成绩";
        } else {
            firstText = "暂时还没有上传成绩？";
        }
        if (isTeacher()) {
            secondText = "请登录pc网站(www.school-portal.example)，上传成功";
        } else {
            secondText = "老师还没上传成绩，请等待老师上传成绩";
        }

        emptyView.setFirstText(firstText);
        emptyView.setSecondText(secondText);
        emptyView.setBottomVisible(false);
    }

    @Override
    protected boolean isVisibleFloatingBtn() {
        return false;
    }

    @Subscribe
    public void httpResult(BaseStore.HttpResultEvent event) {
        String type = event.getType();
        boolean state = event.isState();
        Object object = event.getObject();
        // The parent and teacher list results are handled the same way, and any other event type
        // is ignored. A null type would make this switch on a String throw a NullPointerException.
        switch (type) {
            case "ExamsListHandler_get_parent_exams_list":
                handCommunityList(state, object);
                break;
            case "ExamsListHandler_get_teacher_exams_list":
                handCommunityList(state, object);
                break;
        }
    }

    @Override
    protected void startCreateActivity(boolean isClass) {

    }

    @Override
    protected void startCommunityDetailActivity(AffairV51 communityBean, GiftTagBean defaultGift, AccountDetail accountDetail) {

    }

    @Override
    public void onClickImage(AffairV51 affairV5) {

    }

    @Override
    public void onClickPv(AffairV51 affairV5) {

    }

    @Override
    public void refreshGiftList() {

    }

    @Override
    protected int getAffairType() {
        return 5;
    }

    @Override
    protected void initDependencies() {
        mHandler = new ExamsListHandler(this);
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
    protected void doHttpRequestList(final int limit, final int page) {
        mHandler.getExamsList(limit, page);
    }

    @Override
    protected void doSendCommunityGift(String community_id, String to_user_id, String gift_id, String num, String tag) {

    }

    @Override
    protected BaseAffairListV5Handler getHandler() {
        return mHandler;
    }

    @Override
    protected BaseCommunityAdapter getAdapter() {
        // The adapter is created lazily on the first call and reused afterwards, so every call
        // after that returns the same instance.
        if (mAdapter == null) {
            mAdapter = new ExamListAdapter(getContext());
        }
        return mAdapter;
    }

    @Override
    protected void doShare(Object object) {
        // Only ClassExams items are passed to the handler for sharing. Anything else, including
        // null, which fails instanceof, gets an error toast instead.
        if (object instanceof ClassExams) {
            ClassExams exams = (ClassExams) object;
            mHandler.shareExam(exams);
        } else {
            toast("类型错误，分享失败！");
        }
    }

    @Override
    protected void doDelete(Object object) {

        // Exam scores cannot be deleted, so the passed object is ignored and only a toast is
        // shown.
        toast("成绩无法删除！");
    }
}
