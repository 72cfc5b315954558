/*
 * Shows a pull-to-refresh list of entries that have not yet confirmed a notice, and lets the user
 * send a reminder for one of them. onRefresh or initHttpRequest ask NoticeConfirmHandler for the
 * list. httpResult receives the bus event, replaces the adapter data, shows or hides the empty
 * view and stops both spinners. A tap on a row reaches onClickItem through the adapter, which asks
 * for confirmation and then calls remindNoticeUnConfirm. The outcome of that call comes back as a
 * second event type, handled in the same httpResult.
 */
package com.galvalor.xiaopeng.ui.fragment.teacher;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import com.galvalor.xiaopeng.models.bean.NoticeUnConfirm;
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

public class NoticeUnConfirmListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, ItemOnClickListener {

    private UltimateRecyclerView mRecyclerView;
    private NoticeConfirmHandler mHandler;
    private NoticeConfirmAdapter mAdapter;
    private SwipeRefreshLayout mEmptyRefreshLayout;

    public static NoticeUnConfirmListFragment newInstance() {
        NoticeUnConfirmListFragment fragment = new NoticeUnConfirmListFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        initViews(mRootView);
        return mRootView;
    }

    @Override
    protected boolean isUsedDataBinding() {
        return false;
    }

    /**
     * The fragment itself is the item click listener. It is set before the adapter is attached
     * because onBindViewHolder wires every row to call it.
     */
    private void initViews(View view) {
        mAdapter = new NoticeConfirmAdapter(getContext());
        mRecyclerView = (UltimateRecyclerView) view.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setSaveEnabled(true);
        mAdapter.setItemOnClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new DivItemDecoration(2, false));
        mRecyclerView.enableDefaultSwipeRefresh(true);
        mRecyclerView.setDefaultOnRefreshListener(this);
        initEmptyView();
        // Logged-out users see the empty view from the start.
        showEmptyView(!isLogin());
    }

    private void initEmptyView() {
        // The empty layout has its own SwipeRefreshLayout, so a pull on the empty state also
        // reaches onRefresh; the reference is kept to stop that spinner later.
        mRecyclerView.setEmptyView(R.layout.empty_data, 0);
        mEmptyRefreshLayout = (SwipeRefreshLayout) mRecyclerView.getEmptyView().findViewById(R.id.empty_data_refresh);
        mEmptyRefreshLayout.setOnRefreshListener(this);
    }

    /**
     * Stops both spinners, because either control may have started the request.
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
        // Shows the list spinner before the first request, so loading stays visible until
        // httpResult calls refreshComplete.
        setRefreshing(true);
        doHttpRequest();
    }

    private void doHttpRequest() {
        mHandler.getUnConfirmList();
    }

    @Subscribe
    public void httpResult(BaseStore.HttpResultEvent event) {
        String type = event.getType();
        boolean state = event.isState();
        Object object = event.getObject();
        String message = event.getMsg();
        switch (type) {
            case "NoticeConfirmHandler_get_notice_list_un_confirm":
                // This default keeps the current state on failure. A failed reload over 3 shown
                // rows leaves isEmpty false, so those rows stay visible instead of the empty view.
                boolean isEmpty = mAdapter.getAdapterItemCount() == 0;
                if (state) {
                    NoticeUnConfirm classBeanList = (NoticeUnConfirm) object;
                    List<NoticeUnConfirm.DataBean> data = classBeanList.getData();
                    isEmpty = data.isEmpty();
                    // setDatas clears before adding, so each load replaces the whole list.
                    mAdapter.setDatas(data);
                } else {
                    toast("加载失败...");
                }
                showEmptyView(isEmpty);
                refreshComplete();
                break;
            // Success shows a fixed toast, and failure shows the message carried by the event. The
            // list is not reloaded here, so a reminded entry stays until the next refresh.
            case "NoticeConfirmHandler_remind_notice_un_confirm":
                if (state){
                    toast("提醒成功");
                }else {
                    toast(message);
                }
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
        // Without a login no request is sent, and only the empty view's spinner is stopped.
        if (!isLogin()){
            toast("请先登录");
            setEmptyRefresh(false);
            return;
        }
        doHttpRequest();
    }

    @Override
    public void onClickItem(View v, final Object item, int position) {
        final AlertDialog alert = new AlertDialog.Builder(getActivity())
                .setTitle("提醒家长")
                .setMessage("提醒后家长会收到通知哦！")
                .setPositiveButton("提醒", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // item is the DataBean captured when the row was bound; the result arrives
                        // later as the remind event in httpResult.
                        mHandler.remindNoticeUnConfirm(item);

                        dialog.dismiss();
                    }
                }).setNegativeButton("暂不提醒", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                        dialog.dismiss();
                    }
                }).create();
        alert.show();
        // getButton returns the buttons only once the dialog has been shown, so the blue text
        // colour is applied after show().
        alert.getButton(DialogInterface.BUTTON_POSITIVE)
                .setTextColor(Color.BLUE);
        alert.getButton(DialogInterface.BUTTON_NEGATIVE)
                .setTextColor(Color.BLUE);
    }


    /**
     * Keeps the beans in mDatas, with a null placeholder at index 0 when a header view exists, and
     * reports the count without it.
     */
    public class NoticeConfirmAdapter extends UltimateViewAdapter<UltimateRecyclerviewViewHolder> {

        private List<NoticeUnConfirm.DataBean> mDatas = new ArrayList<>();
        private Context mContext;
        private ItemOnClickListener mItemOnClickListener;

        public NoticeConfirmAdapter(Context context) {
            mContext = context;
        }

        public void addDatas(List<NoticeUnConfirm.DataBean> list) {
            if (hasHeaderView()) {
                // With a header and 2 beans, mDatas has size 3 and getAdapterItemCount returns 2.
                mDatas.add(0, null);
            }
            mDatas.addAll(list);
            notifyDataSetChanged();
        }

        public void setDatas(List<NoticeUnConfirm.DataBean> datas) {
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
                    .inflate(R.layout.item_notice_un_confirm, parent, false);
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
        public void onBindViewHolder(UltimateRecyclerviewViewHolder holder, final int position) {
            // view type 1 is the header
            if (getItemViewType(position) == 1) return;
            ItemCommonBinder itemCommonHolder = (ItemCommonBinder) holder;

            // position indexes mDatas directly, so with a header the null slot at 0 matches the
            // header row skipped above.
            final NoticeUnConfirm.DataBean newsBean = mDatas.get(position);
            String url;
            String name;
            // Teachers see the class icon and name; everyone else sees the home icon and name.
            if (isTeacher()){
                url = newsBean.getIcon_class();
                name = newsBean.getName_class();
            }else {
                url = newsBean.getIcon_home();
                name = newsBean.getName_home();
            }
            itemCommonHolder.nameText.setText(name);
            ImageUtil.loadCirclePhotoIcon(getContext(), url, ((ItemCommonBinder) holder).photoImageView);

            // A new listener is set on every bind and captures this row's bean and position, so a
            // recycled view reports the row it currently shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mItemOnClickListener.onClickItem(v, newsBean, position);
                }
            });
        }
    }

    /**
     * Holder for one row: a round photo, a notice icon view and the name, with a gray highlight
     * while the row is selected.
     */
    public class ItemCommonBinder extends UltimateRecyclerviewViewHolder {

        public ImageView photoImageView;
        public ImageView noticeImageView;
        public TextView nameText;

        public ItemCommonBinder(View view) {
            super(view);
            photoImageView = (ImageView) view.findViewById(R.id.item_photo_iv);
            noticeImageView = (ImageView) view.findViewById(R.id.item_notice_iv);
            nameText = (TextView) view.findViewById(R.id.item_name_tv);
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
