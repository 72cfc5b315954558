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
import com.galvalor.xiaopeng.models.bean.ContactTeacherBean;
import com.galvalor.xiaopeng.stores.BaseStore;
import com.galvalor.xiaopeng.ui.fragment.BaseFragment;
import com.galvalor.xiaopeng.ui.fragment.ItemOnClickListener;
import com.galvalor.xiaopeng.ui.logic.user.ContactUserHandler;
import com.galvalor.xiaopeng.ui.widget.DivItemDecoration;
import com.galvalor.xiaopeng.utils.ImageUtil;
import com.galvalor.xiaopeng.utils.LogUtil;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录-老师列表 页
 */
public class ClassContactUserTeacherFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, ItemOnClickListener<ContactTeacherBean> {

    private FragmentContactUserBinding mBinding;
    private ContactUserHandler mHandler;
    private ContactUserTeacherAdapter mAdapter;
    private SwipeRefreshLayout mEmptyRefreshLayout;

    public static ClassContactUserTeacherFragment newInstance() {
        return new ClassContactUserTeacherFragment();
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
        mAdapter = new ContactUserTeacherAdapter(getContext());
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

        initEmptyView();

        // 未登录时显示空布局
        boolean isEmpty = !isLogin();
        showEmptyView(isEmpty);
    }

    @Override
    public void fetchData() {
        super.fetchData();
        setRefreshing(true);
    }

    private void initEmptyView() {
        // 设置空布局
        mBinding.fragmentContactUserRv.setEmptyView(R.layout.empty_data, 0);
        mEmptyRefreshLayout = (SwipeRefreshLayout) mBinding.fragmentContactUserRv.getEmptyView()
                .findViewById(R.id.empty_data_refresh);
        mEmptyRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void initHttpRequest() {
        doHttpRequest();
    }

    private void doHttpRequest() {
        mHandler.getContactTeacherList();
    }

    @Subscribe
    public void httpResult(BaseStore.HttpResultEvent finalRequestHttpResultEvent) {
        String type = finalRequestHttpResultEvent.getType();
        boolean isSucceed = finalRequestHttpResultEvent.isState();
        Object object = finalRequestHttpResultEvent.getObject();
        boolean isEmpty = mAdapter.getAdapterItemCount() == 0;
        switch (type) {
            case "ContactUserHandler_get_contact_user_teacher_list":
                if (isSucceed) {
                    List<ContactTeacherBean> results = (List<ContactTeacherBean>) object;
                    isEmpty = results.isEmpty();
                    mAdapter.setDatas(results);
                } else {
                    toast("加载失败...");
                }
                showEmptyView(isEmpty);
                refreshComplete();
                break;
            default:
                break;
        }
    }

    private void showEmptyView(boolean isActivated) {
        if (isActivated) {
            mBinding.fragmentContactUserRv.showEmptyView();
        } else {
            mBinding.fragmentContactUserRv.hideEmptyView();
        }
    }

    private void refreshComplete() {
        setRefreshing(false);
        setEmptyRefresh(false);
    }

    public void setRefreshing(boolean isRefreshing) {
        mBinding.fragmentContactUserRv.setRefreshing(isRefreshing);
    }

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
        if (!isLogin()) {
            toast("请先登录");
            setEmptyRefresh(false);
            return;
        }
        doHttpRequest();
    }


    @Override
    public void onClickItem(View v, final ContactTeacherBean item, int position) {
        // 查看老师信息
        mHandler.startTeacherInfoActivity(item);
    }


    public class ContactUserTeacherAdapter extends UltimateViewAdapter<ItemCommonBinder> {
        private ItemOnClickListener mItemOnClickListener;
        private List<ContactTeacherBean> mDatas = new ArrayList<>();
        private Context mContext;

        public ContactUserTeacherAdapter(Context context) {
            mContext = context;
        }

        public void addDatas(List<ContactTeacherBean> list) {
            mDatas.addAll(list);
            notifyDataSetChanged();
        }

        public void setDatas(List<ContactTeacherBean> list) {
            mDatas.clear();
            addDatas(list);
        }

        @Override
        public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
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
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_contact_user_class, parent, false);
            ItemCommonBinder vh = new ItemCommonBinder(v);
            return vh;
        }

        @Override
        public int getAdapterItemCount() {
            return mDatas.size();
        }

        @Override
        public long generateHeaderId(int position) {
            return 0;
        }

        public void setItemOnClickListener(ItemOnClickListener listener) {
            mItemOnClickListener = listener;
        }

        @Override
        public void onBindViewHolder(ItemCommonBinder holder, final int position) {
            final ContactTeacherBean bean = mDatas.get(position);
            LogUtil.d("ContactClassBean set view [" + position + "];ContactClassBean:" + bean.toString());
            String class_name = bean.getClass_name();
            String icon = bean.getAvatar();
            String userName = bean.getName();
            String subjectName = bean.getSubject_name();

            ImageUtil.loadCirclePhotoIcon(mContext, icon, holder.photoImageView);

            holder.nameText.setText(userName);
            holder.teacherTv.setText("所在班级：" + class_name);
            holder.parentTv.setText("科目：" + subjectName);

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


    public class ItemCommonBinder extends UltimateRecyclerviewViewHolder {
        public ImageView photoImageView;
        public TextView nameText;
        public TextView teacherTv;
        public TextView parentTv;

        public ItemCommonBinder(View itemView) {
            super(itemView);
            photoImageView = (ImageView) itemView.findViewById(R.id.item_class_photo_iv);
            nameText = (TextView) itemView.findViewById(R.id.item_class_name_tv);
            teacherTv = (TextView) itemView.findViewById(R.id.item_class_teacher_prefix_tv);
            parentTv = (TextView) itemView.findViewById(R.id.item_class_parent_prefix_tv);
        }

        @Override
        public void onItemSelected() {
            itemView.setBackgroundColor(Color.LTGRAY);
        }

        @Override
        public void onItemClear() {
            itemView.setBackgroundColor(Color.TRANSPARENT);
        }
    }


}
