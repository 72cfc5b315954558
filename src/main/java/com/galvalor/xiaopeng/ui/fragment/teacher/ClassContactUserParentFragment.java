/*
 * Shows the parents in the teacher's classes as a paged, pull-to-refresh list and opens a parent's
 * details when a row is tapped. The page and limit fields (10 per page) drive the requests:
 * initHttpRequest and onRefresh reset to page 1, and loadMore advances page before asking
 * ContactUserHandler for it. Results come back on the Otto bus to httpResult, which replaces the
 * rows for page 1, appends them for later pages and moves page back by one on failure. Rows reuse
 * the class item layout, with the second prefix line hidden and the first one showing the parent's
 * class.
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
import com.galvalor.xiaopeng.databinding.FragmentContactUserBinding;
import com.galvalor.xiaopeng.models.bean.ContactParentBean;
import com.galvalor.xiaopeng.models.bean.Family;
import com.galvalor.xiaopeng.stores.BaseStore;
import com.galvalor.xiaopeng.ui.fragment.BaseFragment;
import com.galvalor.xiaopeng.ui.fragment.ItemOnClickListener;
import com.galvalor.xiaopeng.ui.logic.user.ContactUserHandler;
import com.galvalor.xiaopeng.ui.widget.DivItemDecoration;
import com.galvalor.xiaopeng.utils.ImageUtil;
import com.galvalor.xiaopeng.utils.LogUtil;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class ClassContactUserParentFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        UltimateRecyclerView.OnLoadMoreListener, ItemOnClickListener<ContactParentBean> {

    private FragmentContactUserBinding mBinding;
    private ContactUserParentAdapter mAdapter;
    private ContactUserHandler mHandler;
    private SwipeRefreshLayout mEmptyRefreshLayout; // 可滑动的空view中的下拉刷新
    /**
     * limit is the page size sent with each request. page is the last page requested, counting
     * from 1, and httpResult reads it to choose between replacing and appending.
     */
    private int limit = 10, page = 1;

    public static ClassContactUserParentFragment newInstance() {
        return new ClassContactUserParentFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mBinding = (FragmentContactUserBinding) getDataBinding(container);
        View rootView = mBinding.getRoot();
        initViews(rootView);
        return rootView;
    }

    private void initViews(View view) {
        mAdapter = new ContactUserParentAdapter(getContext());
        mAdapter.setItemOnClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mBinding.fragmentContactUserRv.setHasFixedSize(true);
        mBinding.fragmentContactUserRv.setLayoutManager(layoutManager);
        mBinding.fragmentContactUserRv.setSaveEnabled(true);
        mBinding.fragmentContactUserRv.setAdapter(mAdapter);
        mBinding.fragmentContactUserRv.setItemAnimator(new DefaultItemAnimator());
        mBinding.fragmentContactUserRv.addItemDecoration(new DivItemDecoration(2, false));
        mBinding.fragmentContactUserRv.enableDefaultSwipeRefresh(true);
        mBinding.fragmentContactUserRv.setDefaultOnRefreshListener(this);
        // Scrolling to the end of the list calls loadMore, which requests the next page.
        mBinding.fragmentContactUserRv.setOnLoadMoreListener(this);
        initEmptyView();
        // Logged-out users see the empty view from the start; for logged-in users the first result
        // decides.
        showEmptyView(isLogin()? false : true);
    }

    @Override
    public void fetchData() {
        super.fetchData();
        setRefreshing(true);
    }

    /**
     * 初始化空白界面
     */
    private void initEmptyView() {
        mBinding.fragmentContactUserRv.setEmptyView(R.layout.empty_data, 0);
        // The refresh layout is found inside the empty view attached just above, so
        // setEmptyRefresh works only after this has run.
        mEmptyRefreshLayout = (SwipeRefreshLayout) mBinding.fragmentContactUserRv.getEmptyView().findViewById(R.id.empty_data_refresh);
        mEmptyRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void initHttpRequest() {
        // page is reset before the request, so httpResult treats the reply as a new list instead
        // of appending it.
        page = 1;
        doHttpRequest(page);
    }

    /**
     * 执行HTTP请求
     */
    private void doHttpRequest(int page) {
        // The parameter hides the page field of the same name. Callers must already have stored
        // the value in the field, because httpResult reads the field, not this argument.
        mHandler.getContactParentList(page, limit);
    }

    @Subscribe
    public void httpResult(BaseStore.HttpResultEvent event) {
        String type = event.getType();
        boolean state = event.isState();
        Object object = event.getObject();
        // The starting value comes from the current rows, so a failed request keeps the empty view
        // consistent with what is already shown.
        boolean isEmpty = mAdapter.getAdapterItemCount() == 0;
        switch (type) {
            // Only the parent-list result is handled; other event types reaching this subscriber
            // are ignored.
            case "ContactUserHandler_get_contact_user_parent_list":
                if (state) {
                    List<ContactParentBean> beanList = (List<ContactParentBean>) object;
                    // page is the page last requested. For example, a reply to page 1 replaces all
                    // rows, while a reply to page 3 adds up to 10 rows after the 20 already shown.
                    if (page == 1) {
                        mAdapter.setDatas(beanList);
                        isEmpty = beanList.isEmpty();
                    } else {
                        mAdapter.addDatas(beanList);
                        // After appending, emptiness depends on all rows, so an empty later page
                        // does not hide rows that are already shown.
                        isEmpty = mAdapter.getAdapterItemCount() == 0;
                    }
                } else {
                    toast("加载失败...");
                    // A failed later page moves page back so the next loadMore asks for the same
                    // page again; e.g. page 3 fails, page becomes 2, and the next loadMore
                    // requests 3. Page 1 is never lowered.
                    if (page > 1) {
                        page--;
                    }
                }
                showEmptyView(isEmpty);
                // This runs on success and on failure, so neither spinner is left running.
                refreshComplete();
                break;
        }
    }

    private void showEmptyView(boolean isEmpty) {
        if (isEmpty) {
            mBinding.fragmentContactUserRv.showEmptyView();
        } else {
            mBinding.fragmentContactUserRv.hideEmptyView();
        }
    }

    /**
     * 完成刷新
     */
    private void refreshComplete() {
        setRefreshing(false);
        setEmptyRefresh(false);
    }

    /**
     * 设置残留的刷新
     *
     * @param isRefreshing 是否正在刷新
     */
    public void setRefreshing(boolean isRefreshing) {
        mBinding.fragmentContactUserRv.setRefreshing(isRefreshing);
    }

    /**
     * 设置空view中的刷新
     *
     * @param isRefreshing 是否正在刷新
     */
    private void setEmptyRefresh(boolean isRefreshing) {
        mEmptyRefreshLayout.setRefreshing(isRefreshing);
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_contact_user;
    }

    @Override
    protected void initDependencies() {
        mHandler = new ContactUserHandler(this);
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
        // Both refresh layouts call this method. A refresh always starts again from page 1; when
        // logged out, nothing is requested and only the empty view's spinner is stopped here.
        if (isLogin()) {
            page = 1;
            doHttpRequest(page);
        } else {
            toast("请先登录");
            setEmptyRefresh(false);
        }
    }

    @Override
    public void onClickItem(View view, ContactParentBean bean, int position) {
        // The parent details screen is opened with a Family, so the row's fields are copied over
        // one by one; any Family field not set here keeps the value a new Family has.
        Family family = new Family();
        family.setStudent_id(bean.getStudent_id());
        family.setAvatar(bean.getAvatar());
        family.setTelephone(bean.getTelephone());
        family.setClass_id(bean.getClass_id());
        family.setChild_id(bean.getChild_id());
        family.setClass_name(bean.getClass_name());
        family.setParent_name(bean.getParent_name());
        family.setClass_name(bean.getClass_name());
        family.setIcon_class(bean.getIcon_class());
        family.setUser_avatar(bean.getUser_avatar());
        family.setUser_telephone(bean.getUser_telephone());
        mHandler.startParentInfoActivity(family);
    }

    @Override
    public void loadMore(int itemsCount, int maxLastVisiblePosition) {
        // If every loaded page was full, itemsCount equals page * limit, and fewer means the last
        // reply was short. E.g. with limit 10 and page 2, 15 items is below 20, so load-more is
        // switched off with a notice; on page 1 a short list switches it off with no notice. In
        // both branches page is then increased and that page is requested.
        if (itemsCount < page * limit) {
            if (page != 1) {
                toast("没有新的数据...");
            }
            mBinding.fragmentContactUserRv.disableLoadmore();
        } else {
            toast("加载中...");
        }
        doHttpRequest(++page);
        LogUtil.i("load more...." + page);
    }

    /**
     * <p>
     * 内部类 联系人列表单项Item
     * </p>
     */
    public class ItemCommonBinder extends UltimateRecyclerviewViewHolder {
        public ImageView photoImageView;
        public TextView nameText;
        public TextView teacherTv, parentTv;

        public ItemCommonBinder(View itemView) {
            // The second prefix line is hidden for parent rows; onBindViewHolder fills only
            // teacherTv.
            super(itemView);
            photoImageView = (ImageView) itemView.findViewById(R.id.item_class_photo_iv);
            nameText = (TextView) itemView.findViewById(R.id.item_class_name_tv);
            teacherTv = (TextView) itemView.findViewById(R.id.item_class_teacher_prefix_tv);
            parentTv = (TextView) itemView.findViewById(R.id.item_class_parent_prefix_tv);
            parentTv.setVisibility(View.GONE);
        }

        @Override
        public void onItemSelected() {
            // A selected row is painted light gray; onItemClear resets it to colour 0, which is
            // fully transparent.
            itemView.setBackgroundColor(Color.LTGRAY);
        }

        @Override
        public void onItemClear() {
            itemView.setBackgroundColor(0);
        }
    }

    /**
     * <p>
     * 内部类 Adapter
     * </p>
     */
    public class ContactUserParentAdapter extends UltimateViewAdapter<ItemCommonBinder> {

        private Context mContext;
        private List<ContactParentBean> mDatas;
        private ItemOnClickListener mItemOnClickListener;

        public ContactUserParentAdapter(Context mContext) {
            // The list starts empty, so getAdapterItemCount is 0 until the first page arrives.
            mDatas = new ArrayList<ContactParentBean>();
            this.mContext = mContext;
        }

        public void addDatas(List<ContactParentBean> list) {
            // Appending is how httpResult adds later pages; notifyDataSetChanged redraws every
            // row, not only the new ones.
            mDatas.addAll(list);
            notifyDataSetChanged();
        }

        public void setDatas(List<ContactParentBean> list) {
            // Clearing first makes a page-1 result replace the rows; addDatas then calls
            // notifyDataSetChanged.
            mDatas.clear();
            addDatas(list);
        }

        @Override
        public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
            // No header view is created here; newHeaderHolder and newFooterHolder wrap any view
            // the library passes them in the item binder type.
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
            // The class item layout is reused, so the view ids are the class-row ids.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contact_user_class, parent, false);
            ItemCommonBinder vh = new ItemCommonBinder(v);
            return vh;
        }

        @Override
        public int getAdapterItemCount() {
            return mDatas.size();
        }

        @Override
        public long generateHeaderId(int position) {
            // Every position gets header id 0.
            return 0;
        }

        public void setItemOnClickListener(ItemOnClickListener itemOnClickListener) {
            mItemOnClickListener = itemOnClickListener;
        }

        @Override
        public void onBindViewHolder(ItemCommonBinder holder, final int position) {
            // The position indexes mDatas directly. The round image shows the class icon, the name
            // line shows the parent's name, and teacherTv shows the class name.
            final ContactParentBean bean = mDatas.get(position);
            LogUtil.d("ContactClassBean set view [" + position + "];ContactClassBean:" + bean.toString());
            final String class_name = bean.getClass_name();
            final String class_icon = bean.getIcon_class();
            final String name = bean.getParent_name();
            ImageUtil.loadCirclePhotoIcon(mContext, class_icon, holder.photoImageView);
            holder.nameText.setText(name);
            holder.teacherTv.setText("所在班级：" + class_name);
            // The bean and position are captured when the row is bound, and taps are ignored if no
            // listener has been set.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemOnClickListener != null) {
                        mItemOnClickListener.onClickItem(v, bean, position);
                    }
                }
            });
        }
    }
}
