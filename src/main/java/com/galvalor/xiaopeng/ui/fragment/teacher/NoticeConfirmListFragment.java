/*
 * Shows a pull-to-refresh list of entries that have confirmed a notice, and reports the confirmed
 * and unconfirmed counts to a tab listener. Requests go out through NoticeConfirmHandler. Results
 * come back as bus events to httpResult, which fills the adapter, shows or hides the empty view
 * and stops both refresh spinners. The list and the empty view each have a swipe-refresh control,
 * and both call onRefresh, which sends no request while no user is logged in. The adapter and view
 * holder are inner classes so that binding can use the fragment's isTeacher and getContext.
 */
package com.galvalor.xiaopeng.ui.fragment.teacher;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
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
import com.galvalor.xiaopeng.models.bean.NoticeConfirm;
import com.galvalor.xiaopeng.stores.BaseStore;
import com.galvalor.xiaopeng.ui.fragment.BaseFragment;
import com.galvalor.xiaopeng.ui.fragment.ItemOnClickListener;
import com.galvalor.xiaopeng.ui.logic.classAffair.NoticeConfirmHandler;
import com.galvalor.xiaopeng.ui.widget.DivItemDecoration;
import com.galvalor.xiaopeng.utils.ImageUtil;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class NoticeConfirmListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    private UltimateRecyclerView mRecyclerView;
    private NoticeConfirmHandler mHandler;
    private NoticeConfirmAdapter mAdapter;
    private SwipeRefreshLayout mEmptyRefreshLayout;

    /**
     * Set this before a successful list result arrives, because httpResult calls the listener
     * without checking it for null.
     */
    public void setmOnTabCountListener(OnTabCountListener mOnTabCountListener) {
        this.mOnTabCountListener = mOnTabCountListener;
    }

    private OnTabCountListener mOnTabCountListener;

    public static NoticeConfirmListFragment newInstance() {
        NoticeConfirmListFragment fragment = new NoticeConfirmListFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Views are wired only after the superclass call, and the same mRootView is then returned.
        initViews(mRootView);
        return mRootView;
    }

    @Override
    protected boolean isUsedDataBinding() {
        return false;
    }

    /**
     * Builds the adapter first so it can be attached, then sets up a vertical list with a divider,
     * swipe refresh routed to onRefresh, and the empty view. Logged-out users see the empty view
     * from the start.
     */
    private void initViews(View view) {
        mAdapter = new NoticeConfirmAdapter(getContext());
        mRecyclerView = (UltimateRecyclerView) view.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setSaveEnabled(true);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new DivItemDecoration(2, false));
        mRecyclerView.enableDefaultSwipeRefresh(true);
        mRecyclerView.setDefaultOnRefreshListener(this);
        initEmptyView();
        showEmptyView(!isLogin());
    }

    private void initEmptyView() {
        // The empty layout has its own SwipeRefreshLayout, so a pull on the empty state also
        // reaches onRefresh; mEmptyRefreshLayout is kept so its spinner can be stopped later.
        mRecyclerView.setEmptyView(R.layout.empty_data, 0);
        mEmptyRefreshLayout = (SwipeRefreshLayout) mRecyclerView.getEmptyView().findViewById(R.id.empty_data_refresh);
        mEmptyRefreshLayout.setOnRefreshListener(this);
    }

    /**
     * Stops both spinners, since either the list's or the empty view's refresh may have started
     * the request.
     */
    private void refreshComplete() {
        setRefreshing(false);
        setEmptyRefresh(false);
    }

    public void setRefreshing(boolean refreshing){
        mRecyclerView.setRefreshing(refreshing);
    }

    private void setEmptyRefresh(boolean refreshing){
        mEmptyRefreshLayout.setRefreshing(refreshing);
    }

    @Override
    protected void initHttpRequest() {
        setRefreshing(true);
        doHttpRequest();
    }

    private void doHttpRequest() {
        mHandler.getConfirmList();
    }

    @Subscribe
    public void httpResult(BaseStore.HttpResultEvent event) {
        String type = event.getType();
        boolean state = event.isState();
        Object object = event.getObject();
        switch (type) {
            case "NoticeConfirmHandler_get_notice_list_confirm":
                // This default keeps the current state when the request fails. A failed reload
                // over 4 shown entries leaves isEmpty false, so the old list stays visible instead
                // of the empty view.
                boolean isEmpty = mAdapter.getAdapterItemCount() == 0;
                if (state) {
                    com.galvalor.xiaopeng.models.bean.NoticeConfirm classBeanList = (com.galvalor.xiaopeng.models.bean.NoticeConfirm) object;
                    // The counts become strings by concatenation: confirm_num 5 and noconfirm_num
                    // 2 are passed as "5" and "2".
                    mOnTabCountListener.onTabCount("" + classBeanList.confirm_num, "" + classBeanList.noconfirm_num);
                    List<com.galvalor.xiaopeng.models.bean.NoticeConfirm.DataBean> data = classBeanList.data;
                    isEmpty = data.isEmpty();
                    // setDatas replaces the list rather than appending, so each refresh shows only
                    // the latest result.
                    mAdapter.setDatas(data);
                } else {
                    toast("加载失败...");
                }
                showEmptyView(isEmpty);
                refreshComplete();
                break;
        }
    }

    private void showEmptyView(boolean empty) {
        if (empty) {
            mRecyclerView.showEmptyView();
        } else {
            mRecyclerView.hideEmptyView();
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_recycler_view;
    }

    @Override
    protected void initDependencies() {
        mHandler = new NoticeConfirmHandler(this);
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
        // Without a login no request is sent, and only the empty view's spinner is stopped here.
        if (!isLogin()){
            toast("请先登录");
            setEmptyRefresh(false);
            return;
        }
        doHttpRequest();
    }


    /**
     * Callback that receives the two counts as strings each time a list loads.
     */
    public interface OnTabCountListener {
        public void onTabCount(String confirmNum, String noConfirmNum);
    }

    /**
     * Keeps the beans in mDatas, with a null placeholder at index 0 when a header view exists, and
     * reports the count without that placeholder.
     */
    public class NoticeConfirmAdapter extends UltimateViewAdapter<UltimateRecyclerviewViewHolder> {

        private List<com.galvalor.xiaopeng.models.bean.NoticeConfirm.DataBean> mDatas = new ArrayList<>();
        private Context mContext;
        private ItemOnClickListener mItemOnClickListener;

        public NoticeConfirmAdapter(Context context) {
            mContext = context;
        }

        public void addDatas(List<com.galvalor.xiaopeng.models.bean.NoticeConfirm.DataBean> list) {
            if (hasHeaderView()) {
                // With a header and 3 beans, mDatas holds null plus 3 beans (size 4), and
                // getAdapterItemCount returns 3.
                mDatas.add(0, null);
            }
            mDatas.addAll(list);
            notifyDataSetChanged();
        }

        public void setDatas(List<com.galvalor.xiaopeng.models.bean.NoticeConfirm.DataBean> datas) {
            mDatas.clear();
            addDatas(datas);
        }

        @Override
        public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
            return null;
        }

        @Override
        public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

        }

        @Override
        public UltimateRecyclerviewViewHolder newFooterHolder(View view) {
            return new ItemCommonBinder(view);
        }

        @Override
        public UltimateRecyclerviewViewHolder newHeaderHolder(View view) {
            return new UltimateRecyclerviewViewHolder<>(view);
        }

        @Override
        public UltimateRecyclerviewViewHolder onCreateViewHolder(ViewGroup parent) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.notice_confirm_list_item, parent, false);
            UltimateRecyclerviewViewHolder vh = new ItemCommonBinder(v);
            return vh;
        }

        @Override
        public int getAdapterItemCount() {
            int returnValue = mDatas.size();
            if (hasHeaderView()) {
                returnValue--;
            }
            return returnValue;
        }

        @Override
        public long generateHeaderId(int position) {
            return -1;
        }

        public void setItemOnClickListener(ItemOnClickListener onClickListener) {
            mItemOnClickListener = onClickListener;
        }

        @Override
        public void onBindViewHolder(UltimateRecyclerviewViewHolder holder, int position) {
            // view type 1 is the header
            if (getItemViewType(position) == 1) return;
            ItemCommonBinder itemCommonHolder = (ItemCommonBinder) holder;

            // position indexes mDatas directly, so with a header the null slot at 0 lines up with
            // the header row skipped above.
            final com.galvalor.xiaopeng.models.bean.NoticeConfirm.DataBean newsBean = mDatas.get(position);
            String url;
            String name;
            // Teachers see the class icon and name; everyone else sees the home icon and name of
            // the same entry.
            if (isTeacher()){
                url = newsBean.icon_class;
                name = newsBean.name_class;
            }else {
                url = newsBean.icon_home;
                name = newsBean.name_home;
            }
            itemCommonHolder.nameText.setText(name);
            itemCommonHolder.completeTime.setText(newsBean.complete_time);
            ImageUtil.loadCirclePhotoIcon(getContext(), url, ((ItemCommonBinder) holder).photoImageView);
        }
    }

    /**
     * Holder for one row: a round photo, the name and the completion time, with a gray highlight
     * while the row is selected.
     */
    public class ItemCommonBinder extends UltimateRecyclerviewViewHolder {

        public ImageView photoImageView;
        public TextView nameText;
        public TextView completeTime;

        public ItemCommonBinder(View view) {
            super(view);
            photoImageView = (ImageView) view.findViewById(R.id.item_class_photo_iv);
            nameText = (TextView) view.findViewById(R.id.item_class_name_tv);
            completeTime = (TextView) view.findViewById(R.id.item_complete_time);
        }

        @Override
        public void onItemSelected() {
            itemView.setBackgroundColor(Color.LTGRAY);
        }

        @Override
        public void onItemClear() {
            // Colour 0 is fully transparent, which clears the gray set by onItemSelected.
            itemView.setBackgroundColor(0);
        }
    }
}
