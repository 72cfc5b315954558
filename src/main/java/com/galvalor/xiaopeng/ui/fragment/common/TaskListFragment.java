/*
 * Shows a list of tasks, either basic or daily as chosen by a boolean fragment argument, in a
 * swipe-to-refresh recycler view. A load, on first request or on pull-to-refresh, goes through
 * TaskListHandler, chosen in doHttp by that mode. Results come back as Otto HttpResultEvent posts
 * to httpResult, which keeps only the event type for this fragment's mode and passes it to
 * setData. setData fills the inner TaskBasicAdapter and always turns the spinner off. The handler
 * is created in initDependencies and must exist before any request; this fragment is registered
 * with it and unregistered through dispatchRegister and unDispatchRegister.
 */
package com.galvalor.xiaopeng.ui.fragment.common;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.databinding.FragmentTaskBasicBinding;
import com.galvalor.xiaopeng.models.bean.TaskV5;
import com.galvalor.xiaopeng.stores.BaseStore;
import com.galvalor.xiaopeng.ui.fragment.BaseFragment;
import com.galvalor.xiaopeng.ui.logic.user.TaskListHandler;
import com.galvalor.xiaopeng.ui.widget.DivItemDecoration;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：任务列表
 */
public class TaskListFragment extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener{

    /**
     * Bundle key for the mode flag; newInstance writes it and onCreate reads it back.
     */
    private static final String KEY = "isBasicTask";
    private TaskBasicAdapter mTaskBasicAdapter;
    /**
     * True shows basic tasks and false shows daily tasks. It picks the request in doHttp, the
     * accepted event type in httpResult, and the wording in getDes.
     */
    private boolean isBasicTask;
    private FragmentTaskBasicBinding mBinding;
    private TaskListHandler mHandler;

    /**
     * Storing the mode in arguments rather than a field lets it survive when the system recreates
     * the fragment.
     */
    public static TaskListFragment newInstance(boolean isBasicTask) {
        TaskListFragment fragment = new TaskListFragment();
        Bundle args = new Bundle();
        args.putBoolean(KEY, isBasicTask);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the fragment to come from newInstance. Without arguments getArguments returns
        // null and this line throws.
        isBasicTask = getArguments().getBoolean(KEY);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The binding's root holds the recycler view that every later call reaches through
        // mBinding.
        mBinding = (FragmentTaskBasicBinding) getDataBinding( container);
        View view = mBinding.getRoot();
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        mTaskBasicAdapter = new TaskBasicAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mBinding.fragmentTaskBasicRv.setHasFixedSize(true);
        mBinding.fragmentTaskBasicRv.setLayoutManager(linearLayoutManager);
        mBinding.fragmentTaskBasicRv.setSaveEnabled(true);
        mBinding.fragmentTaskBasicRv.setAdapter(mTaskBasicAdapter);
        mBinding.fragmentTaskBasicRv.setItemAnimator(new DefaultItemAnimator());
        // Adds a divider between rows; the arguments are passed as given.
        mBinding.fragmentTaskBasicRv.addItemDecoration(new DivItemDecoration(2, false));
        mBinding.fragmentTaskBasicRv.enableDefaultSwipeRefresh(true);
        // Pull-to-refresh calls onRefresh, which reissues the same request as the first load.
        mBinding.fragmentTaskBasicRv.setDefaultOnRefreshListener(this);
    }

    @Override
    protected void initHttpRequest() {
        doHttp();
    }

    @Override
    public void fetchData() {
        // Shows the spinner before the base class fetch; setData hides it once a matching result
        // arrives.
        setRefresh(true);
        super.fetchData();
    }

    private void doHttp() {
        if (isBasicTask) {
            // mHandler is null until initDependencies has run, so this method must not be reached
            // before that.
            mHandler.getBaseTaskList();
        } else {
            mHandler.getDailyTaskList();
        }
    }

    @Subscribe
    public void httpResult(BaseStore.HttpResultEvent event) {
      String type = event.getType();
      boolean state = event.isState();
      Object object = event.getObject();
        // The event carries a string type. Each instance handles only its own mode's type, so a
        // basic-task fragment ignores daily results and the reverse.
        switch (type) {
            case "TaskListHandler_get_task_basic_list":
                if (isBasicTask){
                    setData(state,object);
                }
                break;
            case "TaskListHandler_get_task_daily_list":
                if (!isBasicTask) {
                    setData(state, object);
                }
                break;
            default:
                break;
        }
        
    }

    /**
     * On failure the current rows stay as they are, but the spinner is still stopped so it never
     * hangs.
     */
    private void setData(boolean state, Object object) {
        if (state){
            // Unchecked cast. A successful event of this type must carry a List of TaskV5.
            List<TaskV5> taskList = (List<TaskV5>) object;
            mTaskBasicAdapter.setDatas(taskList);
        }
        setRefresh(false);
    }

    public void setRefresh(boolean refresh) {
        mBinding.fragmentTaskBasicRv.setRefreshing(refresh);
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_task_basic;
    }

    @Override
    protected void initDependencies() {
        mHandler = new TaskListHandler(this);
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
    public void onRefresh() {
        doHttp();
    }

    /**
     * Row holder. All three views are looked up only when isItem is true; otherwise they stay
     * null.
     */
    public class ItemCommonBinder extends UltimateRecyclerviewViewHolder {

        public TextView titleTv;
        public TextView desTv;
        public TextView statusTv;

        public ItemCommonBinder(View itemView, boolean isItem) {
            super(itemView);
            if (isItem) {
                titleTv = (TextView) itemView.findViewById(R.id.item_task_basic_title_tv);
                desTv = (TextView) itemView.findViewById(R.id.item_task_basic_des_tv);
                statusTv = (TextView) itemView.findViewById(R.id.item_task_basic_status_tv);
            }
        }

        @Override
        public void onItemSelected() {
            // Light gray marks a row while it is selected, for example during a drag.
            itemView.setBackgroundColor(Color.LTGRAY);
        }

        @Override
        public void onItemClear() {
            // Zero is a fully transparent color, which clears the selection highlight.
            itemView.setBackgroundColor(0);
        }
    }


    public class TaskBasicAdapter extends UltimateViewAdapter<ItemCommonBinder> {


        private List<TaskV5> mDatas;


        public TaskBasicAdapter() {
            mDatas = new ArrayList<TaskV5>();
        }

        /**
         * A null or empty list is ignored, so an empty result never clears rows that are already
         * shown.
         */
        public void setDatas(List<TaskV5> mDatas) {
            if (mDatas == null || mDatas.size() <= 0) return;
            this.mDatas.clear();
            // Copies the elements into the adapter's own list, so later changes to the caller's
            // list do not affect the rows.
            this.mDatas.addAll(mDatas);
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
            // No custom header view is created.
            return null;
        }

        @Override
        public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

        }

        @Override
        public ItemCommonBinder newFooterHolder(View view) {
            // Footer and header holders look up the row ids too, so the given view must contain
            // them or the text fields are null.
            return new ItemCommonBinder(view, true);
        }

        @Override
        public ItemCommonBinder newHeaderHolder(View view) {
            return new ItemCommonBinder(view, true);
        }

        @Override
        public ItemCommonBinder onCreateViewHolder(ViewGroup parent) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_task_basic, parent, false);
            ItemCommonBinder vh = new ItemCommonBinder(v, true);
            return vh;
        }

        @Override
        public int getAdapterItemCount() {
            return mDatas.size();
        }

        @Override
        public long generateHeaderId(int position) {
            // Every position shares header id 0, so nothing is split into header groups.
            return 0;
        }

        @Override
        public void onBindViewHolder(ItemCommonBinder holder, int position) {
            TaskV5 task = mDatas.get(position);
            String taskName = task.getName();
            int status = task.getIs_complete();
            String des = task.getDesc();
            holder.desTv.setText(des);
            holder.titleTv.setText(taskName);
            // Only 1 counts as finished. For example, is_complete 1 shows the completed label,
            // while 0 or any other value shows the not-completed label.
            boolean finished = (1 == status);
            String statusTv = finished ? "已完成" : "未完成";
            holder.statusTv.setText(statusTv);
            // Marks unfinished rows as selected, so a selector on the status view can style them
            // differently.
            holder.statusTv.setSelected(!finished);
        }
    }

    /**
     * Builds reward text by mode. With timeExpe "5" and maxNum "20", basic mode gives one fixed
     * reward of 5 and daily mode gives 5 per time, up to 20 a day.
     */
    private String getDes(String timeExpe, String maxNum) {
         return isBasicTask ? "完成增加 " + timeExpe + " 经验":"每次+"+timeExpe+",每天最多+"+maxNum+"经验";
    }
}
