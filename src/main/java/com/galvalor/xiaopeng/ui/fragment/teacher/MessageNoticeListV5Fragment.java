/*
 * Shows a paged, pull-to-refresh list of notice messages and opens a detail screen for the row the
 * user taps. Requests go out through MsgNoticeListHandler. Results come back as an Otto
 * HttpResultEvent, which httpResult passes to setData; setData replaces the adapter's rows on page
 * 1 and appends them on later pages. The page field is shared by the request side
 * (initHttpRequest, onRefresh, loadMore) and by setData, which reads it to choose between
 * replacing and appending, so a new page number must be set before its request is sent. The inner
 * ListAdapter turns each message type code into a type label and up to four text lines, and passes
 * row taps back to onClickItem.
 */
package com.galvalor.xiaopeng.ui.fragment.teacher;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.databinding.FragmentMessageNoticeListV5Binding;
import com.galvalor.xiaopeng.models.bean.MsgNoticeBean;
import com.galvalor.xiaopeng.models.bean.ParentExamBean;
import com.galvalor.xiaopeng.stores.BaseStore;
import com.galvalor.xiaopeng.ui.activity.common.WebActivity;
import com.galvalor.xiaopeng.ui.activity.parent.ChildExamsActivity;
import com.galvalor.xiaopeng.ui.adapter.BaseUltimateAdapter;
import com.galvalor.xiaopeng.ui.fragment.BaseFragment;
import com.galvalor.xiaopeng.ui.fragment.ItemOnClickListener;
import com.galvalor.xiaopeng.ui.logic.classAffair.MsgNoticeListHandler;
import com.galvalor.xiaopeng.ui.widget.DivItemDecoration;
import com.galvalor.xiaopeng.utils.LogUtil;
import com.galvalor.xiaopeng.utils.StringUtil;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.squareup.otto.Subscribe;

import java.util.List;

/**
 * Serves as the refresh listener for both the list and its empty placeholder, as the row click
 * listener of its own adapter, and as the load-more listener of the recycler view.
 */
public class MessageNoticeListV5Fragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, ItemOnClickListener<MsgNoticeBean>, UltimateRecyclerView.OnLoadMoreListener {

    private FragmentMessageNoticeListV5Binding mBinding;
    private ListAdapter mAdapter;
    /**
     * Swipe layout inside the empty-data placeholder; it is found in initEmptyView and stopped
     * together with the list's own spinner in refreshComplete.
     */
    private SwipeRefreshLayout mEmptyRefreshLayout;
    /**
     * Only assigned in initDependencies, so every request and navigation call made through it
     * needs that hook to have run first.
     */
    private MsgNoticeListHandler mHandler;

    /**
     * Page size sent with each request; loadMore also compares the item count with page * limit to
     * tell whether the last page came back full.
     */
    private int limit = 10;
    /**
     * One-based number of the page most recently requested; it is reset to 1 on the first load and
     * on refresh, raised by loadMore, and lowered again by setData when a later page fails.
     */
    private int page = 1;

    public static MessageNoticeListV5Fragment newInstance() {
        return new MessageNoticeListV5Fragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The binding is cast to the generated type of the layout returned by getContentViewId, so
        // the two must stay in step.
        mBinding = (FragmentMessageNoticeListV5Binding) getDataBinding(container);
        mBinding.setClick(this);
        View view = mBinding.getRoot();
        initViews(view);
        return view;
    }

    /**
     * 初始化
     *
     * @param view
     */
    private void initViews(View view) {
        // 1. 初始化数据
        mAdapter = new ListAdapter(getContext());
        // Row taps end up in onClickItem below.
        mAdapter.setItemOnClickListener(this);
        // 2. 初始化适配器属性
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mBinding.recyclerRv.setHasFixedSize(true);
        mBinding.recyclerRv.setLayoutManager(layoutManager);
        mBinding.recyclerRv.setSaveEnabled(true);
        mBinding.recyclerRv.setAdapter(mAdapter);
        mBinding.recyclerRv.setItemAnimator(new DefaultItemAnimator());
        mBinding.recyclerRv.addItemDecoration(new DivItemDecoration(2, false));
        // Refresh of the list itself is wired next; the empty placeholder gets its own listener in
        // initEmptyView.
        mBinding.recyclerRv.enableDefaultSwipeRefresh(true);
        // 3.1. 设置swipeRefreshLayout刷新监听事件
        mBinding.recyclerRv.setDefaultOnRefreshListener(this);
        // 3.2. 设置上拉加载更多
        mBinding.recyclerRv.reenableLoadmore();
        // Load more is re-enabled before the listener is set, so a later page can be requested
        // once the first page fills the list; afterwards a logged-out user sees the empty
        // placeholder at once, while a logged-in user has it hidden until setData decides.
        mBinding.recyclerRv.setOnLoadMoreListener(this);
        // 4. 设置空布局
        initEmptyView();
        // 5. 是否显示
        showEmptyView(isLogin() ? false : true);
    }

    /**
     * 页面数据请求
     *
     * @param page
     */
    private void doHttpRequest(int page){
        // Only sends the request; the rows arrive later through httpResult, and setData reads the
        // page field rather than this argument, so callers must set page before calling.
        mHandler.getNoticeListAll(limit,page);
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_message_notice_list_v5;
    }

    @Override
    protected void initDependencies() {
        // The handler is given this fragment; dispatchRegister and unDispatchRegister then add and
        // remove the fragment as an event subscriber, and httpResult only receives events in
        // between.
        mHandler = new MsgNoticeListHandler(this);
    }

    @Override
    protected void dispatchRegister() {
        mHandler.dispatchRegister(this);
    }

    @Override
    protected void unDispatchRegister() {
        mHandler.unDispatchRegister(this);
    }

    /**
     * 初始化空布局
     */
    private void initEmptyView() {
        // The placeholder layout must contain a SwipeRefreshLayout with id empty_data_refresh, or
        // the cast and listener call on the next lines fail.
        mBinding.recyclerRv.setEmptyView(R.layout.empty_data, 0);
        mEmptyRefreshLayout = (SwipeRefreshLayout) mBinding.recyclerRv.getEmptyView().findViewById(R.id.empty_data_refresh);
        mEmptyRefreshLayout.setOnRefreshListener(this);
    }

    /***
     * 刷新完毕（下拉）
     */
    public void refreshComplete() {
        // Both spinners are stopped because a refresh may have started from either the list or the
        // empty placeholder.
        setRefreshing(false);
        setEmptyRefresh(false);
    }

    /**
     * 设置上下拉刷新
     * @param isRefreshing
     */
    private void setRefreshing(boolean isRefreshing) {
        mBinding.recyclerRv.setRefreshing(isRefreshing);
    }

    @Override
    protected void initHttpRequest() {
        // The first load always starts from page one, so setData will replace rows rather than
        // append them.
        page = 1;
        doHttpRequest(page);
    }

    /**
     * Otto delivers every HttpResultEvent here; only the notice-list request type is handled, and
     * all other types are ignored.
     */
    @Subscribe
    public void httpResult(BaseStore.HttpResultEvent event) {
        String type = event.getType();
        boolean state = event.isState();
        Object object = event.getObject();
        switch (type) {
            case "MsgNoticeListHandler_get_msg_notice_list":
                setData(state,object);
                break;
            default:
                break;
        }
    }

    /**
     * 加载数据
     *
     * @param state
     * @param object
     */
    private void setData(boolean state, Object object) {
        // 1. 进度条结束
        progressDialogEnd();
        // Starts as true so that a failed first page shows the empty placeholder.
        boolean isEmptyData = true;
        if (state) {
            // The event object is cast without a check; a successful result of this type is
            // expected to hold a list of MsgNoticeBean.
            List<MsgNoticeBean> list = (List<MsgNoticeBean>) object;
            // For example, a refresh resets page to 1, so the new list replaces the old rows, and
            // an empty or null list shows the placeholder.
            if (page == 1) {
                isEmptyData = list == null || list.isEmpty() ? true : false;
                mAdapter.setDatas(list);
            } else {
                // Any later page, even an empty one, keeps the placeholder hidden because the
                // earlier rows are still shown.
                isEmptyData = false;
                mAdapter.addDatas(list);
            }
        } else if (page > 1) {
            // A failed later page rolls page back; if page 2 fails it returns to 1, and the next
            // loadMore asks for page 2 again.
            isEmptyData = false;
            page--;
        }
        // 2. 数据是否为空
        showEmptyView(isEmptyData);
        // 3. 刷新完成
        refreshComplete();
    }

    /**
     * 是否显示数据为空
     *
     * @param isEmptyData
     */
    private void showEmptyView(boolean isEmptyData) {

        // Called both at start-up, with the login state, and after each result.
        if (isEmptyData) {
            mBinding.recyclerRv.showEmptyView();
        } else {
            mBinding.recyclerRv.hideEmptyView();
        }
    }

    /**
     * 设置EmptyRefresh刷新
     * @param isRefresh
     */
    private void setEmptyRefresh(boolean isRefresh){
        // Also called on its own from onRefresh when the user is logged out, since no request will
        // be made to stop the spinner there.
        mEmptyRefreshLayout.setRefreshing(isRefresh);
    }

    /**
     * 加载刷新
     */
    @Override
    public void onRefresh() {
        // A logged-out user only gets a login prompt and the placeholder spinner is stopped; no
        // request is sent.
        if (!isLogin()) {
            toast("请先登录");
            setEmptyRefresh(false);
        } else {
            // 加载页面数据
            page = 1;
            // Refresh turns load more back on, which loadMore may have switched off after a short
            // page.
            mBinding.recyclerRv.reenableLoadmore();
            doHttpRequest(page);
        }
    }

    /**
     * item点击事件
     *
     * @param v
     * @param bean
     * @param position
     */
    @Override
    public void onClickItem(View v, MsgNoticeBean bean, int position) {
        // The type codes are the ones listed in bindViewHolder; codes 2, 6 and 8, and any other
        // code, do nothing on tap.
        switch (bean.getMsg_type()){
            case "1":
                // 作业消息
                mHandler.startDevelopmentDetailsActivity(bean.getMsg_id(), bean.getClass_id(), 2);
                break;
            case "3":
                // 光荣榜消息
                startWebActivity(bean);
                break;
            case "4":
                // 成绩消息
                startExamsActivity(bean);
                break;
            case "5":
                // 通知公告
                mHandler.startDevelopmentDetailsActivity(bean.getMsg_id(), null, 3);
                break;
            case "7":
                // 班级动态
                mHandler.startDevelopmentDetailsActivity(bean.getMsg_id(), null, 1);
                break;
            default:
                break;
        }
    }

    /**
     * 启动web页面
     * @param MsgBean
     */
    private void startWebActivity(MsgNoticeBean MsgBean){
        // The honour board page opens in WebActivity, with the message's start time, class id and
        // end time placed into the query string by String.format.
        String start_time = MsgBean.getStart_time();
        String end_time = MsgBean.getEnd_time();
        String class_id = MsgBean.getClass_id();
        String url = null;
        String title = "光荣榜";
        url = String.format("https://h5.example/index.php/Help/Honer/index.html?start_time=%s&class_id=%s&end_time=%s",start_time,class_id,end_time);
        Intent intent = new Intent(getActivity(), WebActivity.class);
        intent.putExtra("url",url);
        intent.putExtra("title",title);
        // The new-task flag is added here and on the teacher's report launch; the parent exam
        // launch below does not add it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * 启动成绩页面
     * @param MsgBean
     */
    private void startExamsActivity(MsgNoticeBean MsgBean){
        // Teachers see the score report as a web page; any other user gets the native
        // ChildExamsActivity.
        if(isTeacher()){
            Intent intent = new Intent(getActivity(), WebActivity.class);
            String url = null;
            // The user id comes from the handler, and the message id is used as the exam id.
            url = String.format("https://h5.example/index.php/Help/Exams/index.html?user_id=%s&exam_id=%s", mHandler.getUserId(),MsgBean.getMsg_id());
            intent.putExtra("url", url);
            intent.putExtra("title", "成绩报告");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }else{
            Intent intent = new Intent(getActivity(), ChildExamsActivity.class);
            // The parent screen reads everything from this bean, which is filled from the message:
            // msg_id becomes exam_id, create_by becomes the teacher name, and content becomes the
            // exam title.
            ParentExamBean examBean = new ParentExamBean();
            examBean.class_name = MsgBean.getClass_name();
            examBean.class_id = MsgBean.getClass_id();
            examBean.exam_id =  MsgBean.getMsg_id();
            examBean.create_at = MsgBean.getCreate_at();
            examBean.teacher_name = MsgBean.getCreate_by();
            examBean.title = MsgBean.getContent();

            examBean.stu_name = MsgBean.getStu_name();
            examBean.total_score = MsgBean.getTotal_score();
            examBean.ave_score = MsgBean.getAve_score();
            examBean.pass_score = MsgBean.getPass_score();
            examBean.num = MsgBean.getStu_num();
            examBean.score = MsgBean.getScore();

            // Passing an object to putExtra requires ParentExamBean to be Serializable or
            // Parcelable.
            intent.putExtra("exam",examBean);
            startActivity(intent);
        }
    }

    /**
     * 加载更多的数据
     * 临界值自定义
     */
    @Override
    public void loadMore(int itemsCount, int maxLastVisiblePosition) {
        // With limit 10, page 1 and 10 rows leads to a request for page 2. If page 2 brings 4 more
        // rows the count is 14, below 20, so "no new data" is shown and load more is switched off.
        // A first page of 7 rows switches it off without the toast.
        if (itemsCount < page * limit) {
            if (page != 1) {
                toast("没有新的数据...");
            }
            mBinding.recyclerRv.disableLoadmore();// 设置不加载更多
        } else {
            toast("加载中...");
            // Page is raised before the request, so setData sees the new page number and appends.
            doHttpRequest(++page);
            LogUtil.i("load more...." + page);
        }
    }

    /**
     * 列表项视图持有者
     */
    public class ItemCommonBinder extends UltimateRecyclerviewViewHolder {
        // 消息类型名称
        public TextView typeTitleTv;
        // 创建时间
        public TextView timeTv;
        // 消息标题
        public TextView titleTv;
        // 消息content1
        public TextView content1Tv;
        // 消息content2
        public TextView content2Tv;
        // 消息content3
        public TextView content3Tv;
        // 消息content4
        public TextView content4Tv;
        // 查看详情
        public TextView detailTv;
        public View line;
        public RelativeLayout mRootLayout;

        /**
         * View lookups are done once per holder, so bindViewHolder only has to set texts and
         * visibility.
         */
        public ItemCommonBinder(View view) {
            super(view);
            typeTitleTv = (TextView) view.findViewById(R.id.item_notice_type_name_tv);
            timeTv = (TextView) view.findViewById(R.id.item_notice_time_tv);
            titleTv = (TextView) view.findViewById(R.id.item_notice_title_tv);
            content1Tv = (TextView) view.findViewById(R.id.item_notice_content1_tv);
            content2Tv = (TextView) view.findViewById(R.id.item_notice_content2_tv);
            content3Tv = (TextView) view.findViewById(R.id.item_notice_content3_tv);
            content4Tv = (TextView) view.findViewById(R.id.item_notice_content4_tv);
            detailTv = (TextView) view.findViewById(R.id.item_notice_detail_tv);
            line = (View) view.findViewById(R.id.item_line);
            mRootLayout = (RelativeLayout)view.findViewById(R.id.root_layout);
        }
    }

    /**
     * Adapter over MsgNoticeBean rows; it supplies the row layout and holder factory through the
     * two overrides below and fills each row in bindViewHolder.
     */
    public class ListAdapter extends BaseUltimateAdapter<MsgNoticeBean, ItemCommonBinder> {
        /**
         * Kept here as well as in the base class so that the root-layout click below can call it.
         */
        private ItemOnClickListener mItemOnClickListener;

        public ListAdapter(Context context) {
            super(context);
        }

        @Override
        public ItemCommonBinder getItemCommonBinder(View view) {
            return new ItemCommonBinder(view);
        }

        @Override
        public int getItemLayoutRes() {
            return R.layout.item_notice_list;
        }

        @Override
        public void bindViewHolder(ItemCommonBinder holder, final MsgNoticeBean bean, final int position) {
            String type = bean.getMsg_type();// 此字段表示数据类型：1班级作业；2考勤消息；3，光荣榜消息；4，成绩报告；5通知公告 6评价通知 7班级动态 8激励活动
            String title = null;
            String typeTitle = null;
            String content1 = null;
            String content2 = null;
            String content3 = null;
            String content4 = null;
            String create_at = null;
            // Holders are reused, so the detail label and the divider are reset to visible before
            // the cases that hide them.
            holder.detailTv.setVisibility(View.VISIBLE);
            holder.line.setVisibility(View.VISIBLE);
            // Each case fills only the lines it uses; the others stay null, and setText then shows
            // them as empty. An unknown code leaves the type label and every content line empty.
            switch (type) {
                case "1":// 作业
                    typeTitle = "作业消息";
                    content1 = "所属班级:" + bean.getClass_name() + "/" + bean.getClass_subject_name();
                    content2 = "作业提醒:" + bean.getContent();
                    content3 = bean.getMsg_info();
                    break;
                case "2":// 考勤
                    holder.detailTv.setVisibility(View.GONE);
                    holder.line.setVisibility(View.INVISIBLE);
                    typeTitle = "考勤消息";
                    content1 = "所属班级:" + bean.getClass_name() + "/" + bean.getClass_subject_name();
                    content2 = "考勤状态:" + bean.getAttendance_name();
                    content3 = "考勤时间:" + bean.getCreate_at();
                    content4 = "记录老师:" + bean.getCreate_by();
                    break;
                case "3":// 光荣榜
                    typeTitle = "光荣榜消息";
                    content1 = "所属班级:"+ bean.getClass_name();
                    content2 = "开始时间:"+ bean.getStart_time();
                    content3 = "截止时间:"+ bean.getEnd_time();
                    content4 = bean.getMsg_info();
                    break;
                case "4":// 成绩报告
                    typeTitle = "成绩消息";
                    content1 = "发布老师:"+  bean.getCreate_by();
                    content2 = "所属班级:" + bean.getClass_name() + "/" + bean.getClass_subject_name();
                    content3 = "考试名称:"+  bean.getContent();
                    content4 = bean.getMsg_info();
                    break;
                case "5":// 通知公告
                    typeTitle = "通知公告";
                    content1 = "所属班级:" + bean.getClass_name() + "/" + bean.getClass_subject_name();
                    content2 = "通知主题:" + bean.getContent();
                    content3 = "发布老师:" + bean.getCreate_by();
                    content4 = bean.getMsg_info();
                    break;
                case "6":// 评价通知
                    holder.detailTv.setVisibility(View.GONE);
                    holder.line.setVisibility(View.INVISIBLE);
                    typeTitle = "评价通知";
                    content1 = "所属班级:" + bean.getClass_name() + "/" + bean.getClass_subject_name();
                    content2 = "评价定性:" + bean.getContent();
                    content3 = "发布老师:" + bean.getCreate_by();
                    content4 = "具体内容，请去报告页面查看";
                    break;
                case "7":// 班级动态
                    typeTitle = "班级动态";
                    content1 = "所属班级:" + bean.getClass_name() + "/" + bean.getClass_subject_name();
                    content2 = "发布老师:" +  bean.getCreate_by();
                    content3 = bean.getMsg_info();
                    break;
                case "8":// 激励活动
                    typeTitle = "激励活动";
                    // Incentive messages show only the type label, title and time; all four
                    // content lines stay empty.
                    holder.detailTv.setVisibility(View.GONE);
                    holder.line.setVisibility(View.INVISIBLE);
                    break;
                default:
                    break;
            }
            // Title and time are set for every type, known or not.
            title = bean.getTitle();
            create_at = bean.getCreate_at();
            holder.content1Tv.setText(content1);
            holder.content2Tv.setText(content2);
            holder.content3Tv.setText(content3);
            // content4 is only written when it is non-empty; the next line hides the view
            // otherwise, so text left over from an earlier row is never visible.
            if(!StringUtil.isNullOrEmpty(content4)){
                holder.content4Tv.setText(content4);
            }
            holder.content4Tv.setVisibility(StringUtil.isNullOrEmpty(content4)?View.GONE:View.VISIBLE);
            holder.titleTv.setText(title);
            holder.typeTitleTv.setText(typeTitle);
            holder.timeTv.setText(create_at);
            // A new listener is created on each bind, capturing this row's bean and position.
            holder.mRootLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemOnClickListener != null) {
                        mItemOnClickListener.onClickItem(v,bean, position);
                    }
                }
            });
        }

        @Override
        public void setItemOnClickListener(ItemOnClickListener listener) {
            super.setItemOnClickListener(listener); // 基类在绑定时给整行设点击，用的是它自己的监听
            // Stored here too because the root-layout listener in bindViewHolder reads this field;
            // while it is null, taps on that layout are ignored.
            mItemOnClickListener = listener;
        }
    }

}
