/*
 * Shows a parent the behaviour report of one child: a pie chart of positive and negative totals,
 * an expandable list of report entries, and, depending on the subscription state the server
 * returns, a guide list or a subscribe prompt. Requests go out through BehaveReportHandler, and
 * every result comes back later to httpResult as an Otto event keyed by a type string, so no
 * request method returns data. The fields page and isLoadMore are shared by the pull-to-refresh
 * and load-more listeners, the subject/date dialog callback and httpResult. Any reset to page 1
 * replaces the chart, list and guide, while later pages only append entries. Subscription taps
 * fetch a plan list into SubscribeBottomPopup, whose callbacks lead either to payment or to a
 * trial-card request, and a successful trial reloads page 1.
 */
package com.galvalor.xiaopeng.ui.fragment.parent;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.github.mikephil.charting.charts.PieChart;
import com.galvalor.xiaopeng.DataAsyncHelper;
import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.databinding.FragmentDrawerReportV5Binding;
import com.galvalor.xiaopeng.models.bean.ChildClass;
import com.galvalor.xiaopeng.models.bean.ChildReportV5;
import com.galvalor.xiaopeng.models.bean.ClassScoreIds;
import com.galvalor.xiaopeng.models.bean.NewsBean;
import com.galvalor.xiaopeng.models.bean.ReportGuideType.CommentGuide;
import com.galvalor.xiaopeng.models.bean.ReportGuideType.NewsGuide;
import com.galvalor.xiaopeng.models.bean.ReportGuideType.ReportGuideTitle;
import com.galvalor.xiaopeng.models.bean.ReportSubscribeBean;
import com.galvalor.xiaopeng.models.bean.SelectObj;
import com.galvalor.xiaopeng.stores.BaseStore;
import com.galvalor.xiaopeng.ui.activity.parent.ParentClassroomActivity;
import com.galvalor.xiaopeng.ui.adapter.parent.ReportGuideAdapter;
import com.galvalor.xiaopeng.ui.adapter.teacher.ChildrenAttendanceAdapter;
import com.galvalor.xiaopeng.ui.fragment.BaseFragment;
import com.galvalor.xiaopeng.ui.logic.BaseHandler;
import com.galvalor.xiaopeng.ui.logic.attendance.BehaveReportHandler;
import com.galvalor.xiaopeng.ui.view.HttpResponseCode;
import com.galvalor.xiaopeng.ui.view.OnLoadMoreListener;
import com.galvalor.xiaopeng.ui.view.PieChatView;
import com.galvalor.xiaopeng.ui.view.SingleSelectListDialog;
import com.galvalor.xiaopeng.ui.view.SubscribeBottomPopup;
import com.galvalor.xiaopeng.utils.LogUtil;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 家长端 孩子行为报告页面
 */
public class ReportV5Fragment extends BaseFragment implements ChildrenAttendanceAdapter.DeleteItemClickListener, BaseHandler.ProgressDialogListener, SingleSelectListDialog.SelectDialogListener, SubscribeBottomPopup.SubscribeListener {
    /**
     * Issues every report, delete and subscription request and keeps the selected child, class,
     * subject and date between calls. It is created in initDependencies, and every other method
     * here expects it to exist already.
     */
    private BehaveReportHandler mHandler;

    /**
     * Backs the expandable report list: setViewData replaces its data on page 1, and AddData
     * appends to it on later pages.
     */
    private ChildrenAttendanceAdapter mAdapter;
    private ReportGuideAdapter mGuideAdapter;

    //标记是否是加载更多
    private boolean isLoadMore = false;

    //分页相关
    private int limit = 10;
    /**
     * One-based page last requested, sent with limit (10 entries per page). onLoadMore increments
     * it before the request, and httpResult rolls it back when that request fails.
     */
    private int page = 1;

    //选择时间、科目
    private SingleSelectListDialog mSingleSelectListDialog;
    //订阅弹窗
    private SubscribeBottomPopup mBottomPopup;
    /**
     * Root binding; the chart, the empty view, both lists and the refresh layout are all reached
     * through it.
     */
    private FragmentDrawerReportV5Binding mBinding;
    //控制 隐藏按钮
    private LinearLayout mChildReportLayout, mChildSubscribeLayout;
    /**
     * Labels on the two filter tabs, rewritten in selectItem with the name of the chosen option.
     */
    private TextView mDateTv, mSubjectTv;
    //图表相关

    private View chartView;//根布局
    private TextView mPositiveTv, mNegativeTv;//积极数、消极数
    private TextView mPositivePercentTv, mNegativePercentTv;//积极百分比、消极百分比
    /**
     * Wraps the PieChart found in initChartPie; setReportChat feeds it the counts and the total.
     */
    private PieChatView mPieChatView;//饼状图控制器

    /**
     * Optional host callback, fired from onViewCreated.
     */
    private FragmentLoadCompleteListener mFragmentLoadCompleteListener;

    //是否可以领取体验卡
    private boolean isCanExperience = true;

    /**
     * Must be called before the fragment's view is created, otherwise onViewCreated finds it null
     * and the host gets no LoadComplete call.
     */
    public void setmFragmentLoadCompleteListener(FragmentLoadCompleteListener mFragmentLoadCompleteListener) {
        this.mFragmentLoadCompleteListener = mFragmentLoadCompleteListener;
    }

    /**
     * Hint shown inside the subscribe bar; httpResult sets its text for subscription states 2, 3
     * and 5.
     */
    private TextView mHintTextView;

    /**
     * Guide rows shared with mGuideAdapter. setGuideData clears and refills it, and the guide
     * click listener reads the clicked item from it by position.
     */
    private ArrayList<MultiItemEntity> mGuideData=new ArrayList<>();

    /**
     * Public no-argument constructor, as Android needs to re-create fragments; use newInstance to
     * build one.
     */
    public ReportV5Fragment() {
    }

    public static ReportV5Fragment newInstance() {
        return new ReportV5Fragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mBinding = (FragmentDrawerReportV5Binding) getDataBinding(container);
        // Hands the fragment to the layout binding as its click target.
        mBinding.setClick(this);
        View view = mBinding.getRoot();
        // initViews must run before initData, because setReportChat in initData writes to the text
        // views and the PieChatView that initChartPie creates.
        initViews(view);
        initData();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mFragmentLoadCompleteListener != null) {
            // Tells the host the view now exists, so it may call reloadNewChildClass safely.
            mFragmentLoadCompleteListener.LoadComplete();
        }
    }

    /**
     * Switching to another child or class resets paging to page 1, so the chart, list and guide
     * are all replaced rather than appended to.
     */
    public void reloadNewChildClass(ChildClass group, ChildClass.ChildClassInfo info) {
        mHandler.setNewChildClass(group, info);
        page = 1;
        doHttpRequest(page);
    }

    /**
     * Same as the overload above, but the child and class are given by their ids.
     */
    public void reloadNewChildClass(String childId, String classId) {
        mHandler.setNewChildClass(childId, classId);
        page = 1;
        doHttpRequest(page);
    }

    /**
     * Builds the subscribe popup, the shared selection dialog, the chart header and the lists, in
     * that order.
     */
    private void initViews(View view) {
        mBottomPopup = new SubscribeBottomPopup(getActivity());
        mBottomPopup.setSubscribeListener(this);
        initDateDialog();
        initChartPie();
        initRecycleView();
    }

    private void initRecycleView() {
        // Pull on the empty view: reloads page 1 and stops this view's own spinner at once.
        // doHttpRequest shows progress on refreshLayout instead.
        mBinding.emptyView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The assignment resets the shared page field and passes 1 in one step.
                doHttpRequest(page = 1);
                mBinding.emptyView.stopSwipeRefreshing();
            }
        });
        mAdapter = new ChildrenAttendanceAdapter(getContext());
        // Removes the default group arrow, since groups are always kept expanded.
        mBinding.expandListView.setGroupIndicator(null);
        mBinding.expandListView.setAdapter(mAdapter);
        // 点击列表时不会自动关闭
        mBinding.expandListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes every group click, so a tap can never collapse a group.
                return true;
            }
        });
        mBinding.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Main pull-to-refresh: starts over from page 1.
                doHttpRequest(page = 1);
            }
        });
        mBinding.expandListView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Only fires while the footer is visible. httpResult hides it after a short page,
                // so scrolling past the last page sends no more requests.
                if (mBinding.expandListView.loadMoreVisibility() == View.VISIBLE) {
                    //设置loadmore状态(读)
                    mBinding.expandListView.setLoadMoreStatus(HttpResponseCode.HTTPRESPONSE_OK);
                    // Advances the page before the request, and httpResult undoes this on failure.
                    // getReport is called directly rather than through doHttpRequest, so the
                    // pull-to-refresh spinner does not appear for load-more.
                    page += 1;
                    isLoadMore = true;
                    mHandler.getReport(limit, page);
                }
            }
        });
        // The footer starts enabled; doHttpRequest re-enables it on every page-1 load.
        mBinding.expandListView.setLoadMoreVisibility(true);

        mGuideAdapter = new ReportGuideAdapter(mGuideData);
        mGuideAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MultiItemEntity item = mGuideData.get(position);
                // Chooses the action by the item's simple class name, so renaming a guide class
                // would make its taps fall through the switch silently.
                String name = item.getClass().getSimpleName();
                switch (name){
                    case "ReportGuideTitle":
                        ReportGuideTitle title=((ReportGuideTitle)item);
                        // Section header type 1 (the comment section built in setGuideData) opens
                        // the subscription list; type 2 (the news section) opens
                        // ParentClassroomActivity.
                        if(title.type==1){
                            //订阅
                            mHandler.newChildReportSubscribeList();
                        }else if(title.type==2){
                            //专辑列表 ParentClassroomActivity.class
                            Intent intent = new Intent(getActivity(), ParentClassroomActivity.class);
                            startActivity(intent);
                        }
                        break;
                    // Tapping a single comment entry also leads to the subscription list.
                    case "CommentGuide":
                        //订阅
                        mHandler.newChildReportSubscribeList();
                        break;
                    case "NewsGuide":
                        // A news entry opens its url in a web activity, with the news title as the
                        // page title.
                        NewsGuide newsGuide=(NewsGuide)item;
                        String url=newsGuide.url;
                        String titleName=newsGuide.title;
                        mHandler.startWebActivity(url,titleName);
                        break;
                }
            }
        });
        mBinding.guideRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mBinding.guideRecyclerView.setAdapter(mGuideAdapter);
    }

    /**
     * Ends the load-more indicator on refreshLayout, used for any page after the first.
     */
    private void loadMoreComplete() {
        mBinding.refreshLayout.loadMoreComplete();
    }

    /**
     * Ends whichever indicator matches the current page: the refresh spinner on page 1, the
     * load-more indicator otherwise.
     */
    private void loadComplete() {
        if (page == 1) {
            refreshing(false);
        } else {
            loadMoreComplete();
        }
    }

    /**
     * Binds the chart header's sub-views from the included chart layout. The subscribe bar
     * requests the plan list, tab1 opens the subject selection and tab2 opens the date selection.
     */
    private void initChartPie() {
        chartView = mBinding.childReportChart;
        PieChart pieChart = (PieChart) chartView.findViewById(R.id.child_report_pieChart);
        mPositiveTv = (TextView) chartView.findViewById(R.id.child_report_positive_num_tv);
        mNegativeTv = (TextView) chartView.findViewById(R.id.child_report_negative_num_tv);
        mPositivePercentTv = (TextView) chartView.findViewById(R.id.child_report_positive_percent_tv);
        mNegativePercentTv = (TextView) chartView.findViewById(R.id.child_report_negative_percent_tv);
        mChildReportLayout = (LinearLayout) chartView.findViewById(R.id.child_report_ll);
        mChildSubscribeLayout = (LinearLayout) chartView.findViewById(R.id.child_subscribe_ll);
        mChildSubscribeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same subscription request as the guide header and comment taps; the result is
                // shown by the subscribe-list case of httpResult.
                mHandler.newChildReportSubscribeList();
            }
        });

        mHintTextView = (TextView) chartView.findViewById(R.id.tv_hint);

        mPieChatView = new PieChatView(pieChart);
        mPieChatView.setPieColor("#1B9FFD", "#FF4646");

        mDateTv = (TextView) chartView.findViewById(R.id.child_report_date_tv);
        mSubjectTv = (TextView) chartView.findViewById(R.id.child_report_subject_tv);
        chartView.findViewById(R.id.child_report_tab1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickSelectSubject(v);
            }
        });
        chartView.findViewById(R.id.child_report_tab2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickSelectDate(v);
            }
        });
    }

    /**
     * One dialog serves both subject and date; each open swaps in its title and data, and
     * selectItem tells the two apart by type.
     */
    private void initDateDialog() {
        mSingleSelectListDialog = new SingleSelectListDialog(getContext());
        mSingleSelectListDialog.setItemListener(this);
    }

    //饼状图控制

    /**
     * 初始化值
     */
    private void setBehaviorNum(String positiveNum, String negativeNum, double p_percentage, double n_percentage) {
        mPositiveTv.setText(positiveNum);
        mNegativeTv.setText(negativeNum);
        // Only p_percentage decides both texts, and n_percentage is ignored. For example, 0.666
        // gives temp 66, so the texts read "(66%)" and "(34%)". The cast truncates toward zero,
        // and double rounding can lose a point: 0.29 * 100 is just under 29, so it shows "(28%)"
        // and "(72%)".
        int temp = (int) (p_percentage * 100);
        mPositivePercentTv.setText("(" + (temp + "") + "%)");
        mNegativePercentTv.setText("(" + (100 - temp + "") + "%)");
    }

    /**
     * 高频使用方法 , http操作
     *
     * @param page
     */
    private void doHttpRequest(int page) {
        // A page-1 load shows the refresh spinner and brings back the footer, which an earlier
        // short page may have hidden.
        if (page == 1) {
            refreshing(true);
            mBinding.expandListView.setLoadMoreVisibility(true);
        }
        mHandler.getReport(limit, page);
    }

    private void refreshing(boolean isRefreshing) {
        mBinding.refreshLayout.setRefreshing(isRefreshing);
    }

    /**
     * 选择下拉菜单的回调
     *
     * @param type
     * @param obj
     */
    @Override
    public void selectItem(int type, SelectObj obj) {
        // Type 0 comes from the subject tab and type 1 from the date tab. Either way, paging
        // restarts at page 1 and the dialog closes afterwards.
        switch (type) {
            //subject
            case 0:
                mHandler.setSelectedSubject(obj);
                // The adapter is told whether the newly selected subject is the user's own
                // subject.
                mAdapter.setOwnSubject(mHandler.isOwnSubject());
                mSubjectTv.setText(obj.getName());
                break;
            //date
            case 1:
                mHandler.setSelectedDate(obj);
                mDateTv.setText(obj.getName());
                break;
        }
        page = 1;
        doHttpRequest(1);
        mSingleSelectListDialog.dismiss();
    }

    private void initData() {
        // setReportChat(null) draws the all-zero chart, so the header has content before the first
        // response arrives.
        mHandler.getName();
        //设置空白页
        setReportChat(null);
    }

    @Override
    protected void initHttpRequest() {

    }

    /**
     * Single Otto subscriber for every handler result, routed by event type; it receives nothing
     * unless dispatchRegister has registered this fragment.
     */
    @Subscribe
    public void httpResult(BaseStore.HttpResultEvent event) {
        String type = event.getType();
        boolean state = event.isState();
        Object object = event.getObject();
        switch (type) {
            case "BehaveReportHandler_get_child_report":
                if (state) {
                    if (object != null) {
                        ChildReportV5 reportV5 = (ChildReportV5) object;
                        ChildReportV5.ScoreBean score = reportV5.getScore();
                        List<ChildReportV5.SubjectBean> subject = reportV5.getSubject();
                        List<ChildReportV5.DataBean> data = reportV5.getData();
                        List<NewsBean> newsData=reportV5.news;
                        //对dialog添加数据
                        mHandler.addSubjectList(subject);
                        if (isLoadMore) {
                            mBinding.expandListView.onLoadMoreComplete();
                        }
                        //判断是否加载完全，设置属性
                        int tempSize = 0;
                        for (ChildReportV5.DataBean bean : data) {
                            tempSize += bean.getData_info().size();
                        }
                        if (tempSize < limit) {
                            mBinding.expandListView.setLoadMoreVisibility(false);
                        }
                        /**
                         * 设置属性
                         reportV5.score:
                         1、positive_num 积极行为数量
                         2、negative_num 消极行为数量
                         3、p_percentage 积极行为百分比
                         4、n_percentage 消极行为百分比
                         5、positive_score_num 积极行为得分
                         6、negative_score_num 消极行为积分
                         7、total 总行为数量(大小)
                         */
                        if (page == 1) {
                            // Page 1 replaces everything: the empty view shows only when no groups
                            // came back, and the chart, list and subscription area are rebuilt.
                            if (data.size() > 0) {
                                mBinding.emptyView.setVisibility(View.GONE);
                            } else {
                                mBinding.emptyView.setVisibility(View.VISIBLE);
                            }
                            setReportChat(score);
                            setViewData(data);
                            // The subscription state decides the layout. Only state 1 allows a
                            // trial card, and that flag is later passed to the popup. States 1, 3
                            // and 5 show the guide list, and 2, 3 and 5 show the subscribe bar
                            // with a hint. An unlisted value leaves the views and the flag as they
                            // were.
                            switch (score.isSup()) {
                                case 1:
                                    isCanExperience = true;
                                    mBinding.guideRecyclerView.setVisibility(View.VISIBLE);
                                    setGuideData(data,newsData);
                                    mChildReportLayout.setVisibility(View.GONE);
                                    mChildSubscribeLayout.setVisibility(View.GONE);
                                    break;
                                case 2:
                                    isCanExperience = false;
                                    mBinding.guideRecyclerView.setVisibility(View.GONE);
                                    mChildReportLayout.setVisibility(View.GONE);
                                    mChildSubscribeLayout.setVisibility(View.VISIBLE);
                                    // getEndTime is placed into the text as the number of days
                                    // left in the trial.
                                    mHintTextView.setText("体验" + score.getEndTime() + "天后到期，点击直接订阅");
                                    break;
                                case 3:
                                    isCanExperience = false;
                                    mBinding.guideRecyclerView.setVisibility(View.VISIBLE);
                                    setGuideData(data,newsData);
                                    mChildReportLayout.setVisibility(View.GONE);
                                    mChildSubscribeLayout.setVisibility(View.VISIBLE);
                                    mHintTextView.setText("您已体验结束，继续使用，点击订阅");
                                    break;
                                case 4:
                                    isCanExperience = false;
                                    mBinding.guideRecyclerView.setVisibility(View.GONE);
                                    mChildReportLayout.setVisibility(View.VISIBLE);
                                    mChildSubscribeLayout.setVisibility(View.GONE);
                                    break;
                                case 5:
                                    isCanExperience = false;
                                    mBinding.guideRecyclerView.setVisibility(View.VISIBLE);
                                    setGuideData(data,newsData);
                                    mChildReportLayout.setVisibility(View.GONE);
                                    mChildSubscribeLayout.setVisibility(View.VISIBLE);
                                    mHintTextView.setText("您的订阅已到期，继续使用，点击续费");
                                    break;
                            }
                        }
                        //加载更多
                        else {
                            // Later pages are appended, then every group, old and new, is
                            // collapsed and re-expanded, so the newly added groups open as well.
                            if (data != null) {
                                mAdapter.AddData(data);
                                for (int i = 0; i < mAdapter.getmDatas().size(); i++) {
                                    mBinding.expandListView.collapseGroup(i);
                                    mBinding.expandListView.expandGroup(i);
                                }
                            }
                        }
                    }
                }
                // Runs after both success and failure, so the indicator for the current page never
                // stays spinning.
                loadComplete();
                // A failed or empty load-more steps page back. For example, if page 3 fails, page
                // returns to 2, and the next scroll requests page 3 again.
                if (isLoadMore && page > 1 && !(state && object != null)) {
                    page -= 1;
                    mBinding.expandListView.onLoadMoreComplete();
                }
                // Closes any progress dialog that the handler opened through startProgressDialog.
                progressDialogEnd();
                break;
            //下拉列表：删除行为返回值
            case "BehaveReportHandler_class_attendance_report_delete":
                // The toast reports both outcomes; the follow-up work below runs only on success.
                toastResult(state);
                if (state) {
                    if (object != null) {
                        //deleteItem
                        mHandler.updateReportScoreToDb((ClassScoreIds) object);
                        //notify
                        DataAsyncHelper.getInstance().notifyStudentChanged();
                        DataAsyncHelper.getInstance().notifyGroupChanged();
                    }
                    //如果修改成功/删除成功，刷新第一页
                    mHandler.getAttendanceReport(limit, 1);
                }
                break;
            //下拉列表：发送评语返回值
            case "BehaveReportHandler_class_attendance_report_send_comment":
                toastResult(state);
                if (state) {
                    mHandler.getAttendanceReport(limit, 1);
                }
                break;
            //获取订阅列表
            case "BehaveReportHandler_get_child_report_sup_subscribe_list":
                if (state) {
                    // The object is cast to a plan list. The popup gets the trial flag from the
                    // last page-1 state, plus the child and class names, before it is shown.
                    List<ReportSubscribeBean> data = (List<ReportSubscribeBean>) object;
                    if (mBottomPopup != null) {
                        mBottomPopup.setData(data, isCanExperience);
                        mBottomPopup.setmChildName(mHandler.getChildName());
                        mBottomPopup.setmClassName(mHandler.getClassName());
                        mBottomPopup.showPopupWindow();
                    }
                }
                progressDialogEnd();
                break;
            //添加体验卡
            case "BehaveReportHandler_child_report_sup_status":
                // A trial card was granted: page 1 is reloaded so the new subscription state is
                // shown, and other screens are told through DataAsyncHelper.
                if (state) {//成功,刷新界面
                    page = 1;
                    doHttpRequest(page);
                    //同步体验卡
                    DataAsyncHelper.getInstance().notifyExperienceComplete();
                }
                break;
        }
    }

    /**
     * With null it draws the zero state; otherwise it copies the score bean's values. For example,
     * null gives "+0" and "-0", totals of 0 and "(100%)" and "(0%)".
     */
    private void setReportChat(ChildReportV5.ScoreBean scoreBean) {
        //设置PieChart相关参数
        String positiveNum = "0";
        String negativeNum = "0";
        String positiveScoreNum = "+0";
        String negativeScoreNum = "-0";
        int totalNum = 0;
        // Only p_percentage reaches setBehaviorNum; n_percentage is passed along but never
        // displayed.
        double p_percentage = 1;
        double n_percentage = 0.01;

        if (scoreBean != null) {
            positiveNum = scoreBean.getPositiveNum();
            negativeNum = scoreBean.getNegativeNum();

            positiveScoreNum = scoreBean.getPositiveScoreNum();
            negativeScoreNum = scoreBean.getNegativeScoreNum();

            totalNum = scoreBean.getTotalNum();

            p_percentage = scoreBean.getP_percentage();
            n_percentage = scoreBean.getN_percentage();

            LogUtil.d("score bean:" + scoreBean.toString());
        }

        // The text views show the score strings (for example "+0"), while the pie gets the
        // behaviour counts with their unit labels, and the total goes to setDefValue.
        setBehaviorNum(positiveScoreNum, negativeScoreNum, p_percentage, n_percentage);
        mPieChatView.setDefValue(totalNum + "");
        mPieChatView.setData(positiveNum, negativeNum, "次/积极", "次/消极");
    }

    /**
     * 选择科目
     */
    public void onClickSelectSubject(View view) {
        // Choosing a subject needs a logged-in user; choosing a date does not.
        if (!isLogin()) {
            toast("请先登录");
        } else {
            mSingleSelectListDialog.setTitle("选择科目");
            mSingleSelectListDialog.setDatas(mHandler.getSubjectList());
            mSingleSelectListDialog.showCenter(view);
        }
    }

    /**
     * 选择日期
     */
    public void onClickSelectDate(View view) {
        mSingleSelectListDialog.setTitle("选择时间");
        mSingleSelectListDialog.setDatas(mHandler.getParentDateList());
        mSingleSelectListDialog.showCenter(view);
    }

    /**
     * 对点评进行删除操作
     * @param report
     */
    @Override
    public void onClickDeleteItem(final ChildReportV5.DataBean.DataInfoBean report) {
        // Confirms before deleting. Position 0 is the only entry of the button array, "确定", so
        // only that button sends the delete; the result arrives in the delete case of httpResult.
        new AlertView("提示", "确认删除?", "取消", null, new String[]{"确定"}, getContext(), AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                if (position == 0) {
                    mHandler.deleteReport(report.getId());
                }
            }
        }).setCancelable(true).show();

    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_drawer_report_v5;
    }

    @Override
    protected void initDependencies() {
        // The fragment becomes the handler's progress listener, so the handler can open the
        // progress dialog through startProgressDialog.
        mHandler = new BehaveReportHandler(getActivity());
        mHandler.setProgressDialogListener(this);
    }

    @Override
    protected void dispatchRegister() {
        // Registers this fragment so httpResult receives events; unDispatchRegister must undo it.
        mHandler.dispatchRegister(this);
    }

    @Override
    protected void unDispatchRegister() {
        mHandler.unDispatchRegister(this);
    }

    /**
     * A null list is ignored. Otherwise the adapter's data is replaced, and each group is
     * collapsed and then expanded so that all of them start open.
     */
    public void setViewData(List<ChildReportV5.DataBean> list) {
        if (list != null) {
            mAdapter.setData(list);
            for (int i = 0; i < list.size(); i++) {
                mBinding.expandListView.collapseGroup(i);
                mBinding.expandListView.expandGroup(i);
            }
        }
    }

    @Override
    public void startProgressDialog(String msg) {
        // Handler requests for a progress dialog are forwarded to the base fragment's dialog.
        progressDialogStart(msg);
    }


    //订阅接口
    @Override
    public void GoPay(ReportSubscribeBean bean) {
        // The popup's chosen plan goes to the handler, which opens payment selection.
        mHandler.startPaySelectActivity(bean);
    }

    @Override
    public void GoExperience() {
        /**
         * AlertDialog
         */
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle("家长体验卡")
                .setMessage("您可以免费体验7天孩子的行为报告")
                .setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mHandler.addChildReportSupStatus();
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();
        dialog.show();
        // The buttons are recoloured only after show(), because AlertDialog creates its buttons
        // when shown, and getButton returns null before that.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLUE);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLUE);
    }

    /**
     * Host callback fired once the report view has been created.
     */
    public interface FragmentLoadCompleteListener {
        void LoadComplete();
    }


    /**
     * Flattens every group's entries into one comment section and turns the news into a second
     * section; a section with no items gets no header. For example, groups of 3 and 2 entries plus
     * no news give one header with 5 comments. Clearing first keeps repeated page-1 loads from
     * stacking duplicate sections, and expandAll shows the children under both headers.
     */
    private void setGuideData(List<ChildReportV5.DataBean> Data, List<NewsBean> news) {
        List<ChildReportV5.DataBean.DataInfoBean> data=new ArrayList<>();
        for(ChildReportV5.DataBean bean:Data){
            data.addAll(bean.getData_info());
        }
        mGuideData.clear();
        if(data.size()>0){
            ReportGuideTitle t1=new ReportGuideTitle();
            t1.title="点评动态";
            t1.type=1;
            for(ChildReportV5.DataBean.DataInfoBean dataBean:data){
                CommentGuide commentGuide=new CommentGuide();
                commentGuide.create_at=dataBean.getCreate_at();
                commentGuide.class_behavior_icon=dataBean.getClass_behavior_icon();
                commentGuide.class_behavior_name=dataBean.getClass_behavior_name();
                commentGuide.score=dataBean.getScore();
                commentGuide.username=dataBean.getUsername();
                t1.addSubItem(commentGuide);
            }
            mGuideData.add(t1);
        }
        if(news.size()>0){
            ReportGuideTitle t2=new ReportGuideTitle();
            t2.title="家长讲堂";
            t2.type=2;
            for(NewsBean newsBean:news){
                NewsGuide newsGuide=new NewsGuide();
                newsGuide.title      =   newsBean.title;
                newsGuide.digest     =   newsBean.digest;
                newsGuide.content_source_url     =   newsBean.content_source_url;
                newsGuide.show_cover_pic     =   newsBean.show_cover_pic;
                newsGuide.url     =   newsBean.url;
                newsGuide.thumb_url     =   newsBean.thumb_url;
                newsGuide.create_time       =   newsBean.create_time;
                t2.addSubItem(newsGuide);
            }
            mGuideData.add(t2);
        }
        mGuideAdapter.setNewData(mGuideData);
        mGuideAdapter.expandAll();
    }

}
