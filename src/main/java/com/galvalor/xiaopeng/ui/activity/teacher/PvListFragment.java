/*
 * Shows a list of people, each with a name and a round avatar, in one of two modes, read or
 * unread, fixed by a boolean passed to getInstance. The first load, both pull-to-refresh gestures
 * and load-more all call doHttpRequest, which asks PvListHandler for the list that fits the mode.
 * Results arrive later as Otto HttpResultEvents in httpResult, which keeps only the event types of
 * this fragment's mode and hands them to setData. setData fills the adapter, reports the read and
 * unread counts to an optional PvNumListener, and switches the empty view and both refresh
 * spinners.
 */
package com.galvalor.xiaopeng.ui.activity.teacher;

import android.content.Context;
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
import android.widget.ImageView;
import android.widget.TextView;

import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.databinding.FragmentPvListBinding;
import com.galvalor.xiaopeng.models.bean.PvBean;
import com.galvalor.xiaopeng.stores.BaseStore;
import com.galvalor.xiaopeng.ui.fragment.BaseFragment;
import com.galvalor.xiaopeng.ui.fragment.ItemOnClickListener;
import com.galvalor.xiaopeng.ui.logic.BaseHandler;
import com.galvalor.xiaopeng.ui.logic.classAffair.PvListHandler;
import com.galvalor.xiaopeng.ui.widget.DivItemDecoration;
import com.galvalor.xiaopeng.utils.ImageUtil;
import com.galvalor.xiaopeng.utils.LogUtil;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看列表Fragment
 */
public class PvListFragment extends BaseFragment
        implements BaseHandler.ProgressDialogListener, SwipeRefreshLayout.OnRefreshListener, UltimateRecyclerView.OnLoadMoreListener {

    /**
     * Bundle key that getInstance writes and onCreate reads, so the mode survives the fragment
     * being recreated from its arguments.
     */
    private static String KEY = "isUnRead";
    private PvListHandler mHandler;
    private FragmentPvListBinding mBinding;
    private PvListAdapter mAdapter;
    /**
     * True shows the unread list and false the read list; set once in onCreate and never changed.
     */
    private boolean isUnRead;
    /**
     * Page size used only by the arithmetic in loadMore.
     */
    private int limit = 10;
    /**
     * One-based page counter; every refresh path resets it to 1 and loadMore raises it.
     */
    private int page = 1;
    /**
     * Refresh layout inside the empty view, which needs its own listener because it takes the
     * list's place while shown.
     */
    private SwipeRefreshLayout mEmptyRefreshLayout;
    private PvNumListener mPvNumListener;

    public static PvListFragment getInstance(boolean isUnRead) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY, isUnRead);
        PvListFragment instance = new PvListFragment();
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Assumes the fragment came from getInstance; without arguments getArguments returns null
        // and this line throws.
        isUnRead = bundle.getBoolean(KEY);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mBinding = (FragmentPvListBinding) getDataBinding(container);
        mBinding.setClick(this);
        View rootView = mBinding.getRoot();
        initViews(rootView);
        return rootView;
    }

    private void initViews(View view) {
        mAdapter = new PvListAdapter(getContext());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mBinding.recyclerRv.setHasFixedSize(true);
        mBinding.recyclerRv.setLayoutManager(layoutManager);
        mBinding.recyclerRv.setSaveEnabled(true);
        mBinding.recyclerRv.setAdapter(mAdapter);
        mBinding.recyclerRv.setItemAnimator(new DefaultItemAnimator());
        // From here the list's own refresh gesture calls onRefresh and reaching the end calls
        // loadMore.
        mBinding.recyclerRv.addItemDecoration(new DivItemDecoration(2, false));
        mBinding.recyclerRv.enableDefaultSwipeRefresh(true);//设置swipeRefresh
        mBinding.recyclerRv.setDefaultOnRefreshListener(this);//设置刷新监听
        mBinding.recyclerRv.setOnLoadMoreListener(this);//设置加载监听

        initEmptyView();
        // A logged-out user gets the empty view at once, since onRefresh refuses to load anything
        // for them.
        if (!isLogin()) {
            mBinding.recyclerRv.showEmptyView();
        }
    }

    public void setPvNumListener(PvNumListener l) {
        this.mPvNumListener = l;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_pv_list;
    }

    @Override
    protected void initDependencies() {
        mHandler = new PvListHandler(getActivity());
        // Routes the handler's progress requests to startProgressDialog below.
        mHandler.setProgressDialogListener(this);
    }

    @Override
    protected void dispatchRegister() {
        // Both register calls use mHandler, so initDependencies must have run first.
        mHandler.dispatchRegister(this);
    }

    @Override
    protected void unDispatchRegister() {
        mHandler.unDispatchRegister(this);
    }

    @Override
    public void startProgressDialog(String content) {
        progressDialogStart(content);
    }

    private void initEmptyView() {
        mBinding.recyclerRv.setEmptyView(R.layout.empty_data, 0);
        // Looked up only after setEmptyView has inflated the empty layout.
        mEmptyRefreshLayout = (SwipeRefreshLayout) mBinding.recyclerRv.getEmptyView().findViewById(R.id.empty_data_refresh);
        mEmptyRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (!isLogin()) {
                    // Stops the list spinner and loads nothing when logged out.
                    mBinding.recyclerRv.setRefreshing(false);
                    return;
                }
                page = 1;
                doHttpRequest(page);
            }
        });
    }

    public void refreshComplete() {
        // Stops only the empty-view spinner; setRefreshing stops the list's own.
        mEmptyRefreshLayout.setRefreshing(false);
    }

    @Override
    public void fetchData() {
        // Starts the list spinner, which setData stops when a matching result comes back.
        setRefreshing(true);//进度圈
        super.fetchData();
    }

    private void setRefreshing(boolean refresh) {
        mBinding.recyclerRv.setRefreshing(refresh);
    }

    @Override
    protected void initHttpRequest() {
        page = 1;
        doHttpRequest(page);
    }

    private void doHttpRequest(int page) {
        // Chooses the handler call from the mode alone.
        if (isUnRead) {
            mHandler.getUnReadPvList();
        } else {
            mHandler.getReadPvList();
        }
    }

    @Subscribe
    public void httpResult(BaseStore.HttpResultEvent event) {
        String type = event.getType();
        boolean isSuccess = event.isState();
        Object object = event.getObject();
        // The handler may post any of the six types, and a read and an unread fragment can both be
        // subscribed, so each one passes on only the three types of its own mode.
        switch (type) {
            case "PvListHandler_get_classAffair_read_pv":
            case "PvListHandler_get_homework_read_pv":
            case "PvListHandler_get_notice_read_pv":
                if (!isUnRead) {
                    setData(isSuccess, object);
                }
                break;
            case "PvListHandler_get_classAffair_unRead_pv":
            case "PvListHandler_get_homework_unRead_pv":
            case "PvListHandler_get_notice_unRead_pv": {
                if (isUnRead) {
                    setData(isSuccess, object);
                }
            }
            break;
        }
    }

    private void setData(boolean isSuccess, Object object) {
        // Closes any progress dialog the handler opened, whatever the outcome.
        progressDialogEnd();
        boolean isEmpty = true;
        int readPvNum = 0;
        int unReadPvNum = 0;
        // On success the counts come from the bean; on failure both stay 0 and are reported as 0.
        if (isSuccess) {
            PvBean pvBean = (PvBean) object;
            readPvNum = pvBean.getReadNum();
            unReadPvNum = pvBean.getUnreadNum();
            List<PvBean.ReadInfoBean> datas = pvBean.getReadInfo();
            // A non-empty list replaces the adapter's contents; a null or empty list leaves the
            // adapter as it was but still shows the empty view.
            if (datas != null && datas.size() > 0) {
                isEmpty = false;
                mAdapter.setDatas(datas);
            }
        } else {
            toast("加载失败...");
            // After a failed load the empty view shows only if nothing was loaded before, so
            // earlier rows stay visible.
            isEmpty = mAdapter.getAdapterItemCount() == 0;
        }
        if (mPvNumListener != null) {
            mPvNumListener.callBackPvNum(readPvNum, unReadPvNum);
        }
        setEmptyView(isEmpty);
        // Both spinners are stopped, since the request may have started from either the list or
        // the empty view.
        setRefreshing(false);
        refreshComplete();
    }

    private void setEmptyView(boolean visible) {
        if (visible) {
            mBinding.recyclerRv.showEmptyView();
        } else {
            mBinding.recyclerRv.hideEmptyView();
        }
    }

    @Override
    public void onRefresh() {
        // Unlike the empty-view listener, this one shows a toast and leaves the spinner as it is.
        if (!isLogin()) {
            toast("请先登录");
            return;
        }
        this.page = 1;
        doHttpRequest(page);
    }

    @Override
    public void loadMore(int itemsCount, int maxLastVisiblePosition) {
        // Items expected if every page so far was full; for example page 1 with limit 10 and 7
        // items gives 7 < 10, so load-more turns off without a toast, while 10 items shows the
        // loading toast instead.
        int count = page * limit;
        if (itemsCount < count) {
            if (page != 1) {
                toast("没有新的数据...");
            }
            mBinding.recyclerRv.disableLoadmore();
        } else {
            toast("加载中...");
        }
        // Runs in both branches, so page rises and one more request goes out even when load-more
        // has just been turned off.
        doHttpRequest(++page);
        LogUtil.i("load more...." + page);
    }

    /**
     * Receives the read and unread totals from each result, or 0 and 0 after a failed one.
     */
    interface PvNumListener {
        void callBackPvNum(int readPvNum, int unReadPvNum);
    }

    /**
     * Adapter with no header that holds its rows in mDatas and binds each one to an item_pv view.
     */
    public class PvListAdapter extends UltimateViewAdapter<ItemCommonBinder> {

        private ItemOnClickListener mItemOnClickListener;

        @Override
        public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
            // No header view is created.
            return null;
        }

        @Override
        public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public ItemCommonBinder newFooterHolder(View view) {
            return new ItemCommonBinder(view);
        }

        @Override
        public ItemCommonBinder newHeaderHolder(View view) {
            return new ItemCommonBinder(view);
        }

        @Override
        public ItemCommonBinder onCreateViewHolder(ViewGroup parent) {
            View v = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_pv, parent, false);
            ItemCommonBinder vh = new ItemCommonBinder(v);
            return vh;
        }

        /**
         * Owned by the adapter; setDatas and addDatas copy entries in, so the caller's list is not
         * kept.
         */
        private List<PvBean.ReadInfoBean> mDatas = new ArrayList<>();
        private Context mContext;

        public PvListAdapter(Context context) {
            this.mContext = context;
        }

        public void addDatas(List<PvBean.ReadInfoBean> datas) {
            mDatas.addAll(datas);
            notifyDataSetChanged();
        }

        public void setDatas(List<PvBean.ReadInfoBean> datas) {
            // Clears first, so a refresh replaces the rows instead of adding to them.
            mDatas.clear();
            addDatas(datas);
        }

        @Override
        public int getAdapterItemCount() {
            return mDatas.size();
        }

        @Override
        public long generateHeaderId(int position) {
            // Every row shares header id 0.
            return 0;
        }

        public void setItemOnClickListener(ItemOnClickListener listener) {
            this.mItemOnClickListener = listener;
        }

        @Override
        public void onBindViewHolder(ItemCommonBinder holder, final int position) {
            // The bean and the position are captured so the click listener reports the row that
            // was bound here.
            final PvBean.ReadInfoBean bean = mDatas.get(position);
            LogUtil.d("ContactClassBean set view [" + position + "];ContactClassBean:" + bean.toString());
            String name = bean.getViewname();
            String photoUrl = bean.getAvatar();
            ImageUtil.loadCirclePhotoIcon(mContext, photoUrl, holder.photoImageView);
            holder.nameTv.setText(name);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, taps on a row do nothing.
                    if (mItemOnClickListener != null) {
                        mItemOnClickListener.onClickItem(v, bean, position);
                    }
                }
            });
        }
    }

    /**
     * Holder that finds the avatar and name views once, so binding only sets their contents.
     */
    public class ItemCommonBinder extends UltimateRecyclerviewViewHolder {

        public ImageView photoImageView;
        public TextView nameTv;

        public ItemCommonBinder(View itemView) {
            super(itemView);
            photoImageView = (ImageView) itemView.findViewById(R.id.item_photo_iv);
            nameTv = (TextView) itemView.findViewById(R.id.item_name_tv);
        }

        @Override
        public void onItemSelected() {
            // Light grey while the row is selected; onItemClear sets the background back to 0,
            // which is fully transparent.
            itemView.setBackgroundColor(Color.LTGRAY);
        }

        @Override
        public void onItemClear() {
            itemView.setBackgroundColor(0);
        }
    }
}
