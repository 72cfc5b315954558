/*
 * Shows the teacher's classes as a pull-to-refresh list and opens a class's settings when a row is
 * tapped. A refresh gesture, or a class-change notice from DataAsyncHelper, calls
 * ContactUserHandler.getContactClassList. The answer comes back on the Otto bus as an
 * HttpResultEvent; httpResult filters it by type, loads it into the inner adapter, switches the
 * empty view on or off and stops both spinners. The list view and the empty view each have their
 * own SwipeRefreshLayout, and both share onRefresh. The adapter's list is also what getClassList
 * returns.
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

import com.galvalor.xiaopeng.DataAsyncHelper;
import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.databinding.FragmentContactUserBinding;
import com.galvalor.xiaopeng.models.bean.ContactClassBean;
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

public class ClassContactUserClassFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
    ItemOnClickListener<ContactClassBean>, DataAsyncHelper.ClassDataChangedListener {

  private FragmentContactUserBinding mBinding;
  private ContactUserClassAdapter mAdapter;
  private ContactUserHandler mHandler;
  private SwipeRefreshLayout mEmptyRefreshLayout; // 可滑动的空view中的下拉刷新

  public static ClassContactUserClassFragment newInstance() {
    return new ClassContactUserClassFragment();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    mBinding = (FragmentContactUserBinding)getDataBinding(container);
    View rootView = mBinding.getRoot();
    initViews(rootView);
    return rootView;
  }

  @Override
  public void fetchData() {
    // After the base fetch the list's spinner is turned on; only the class-list branch of
    // httpResult turns it off again.
    super.fetchData();
    setRefreshing(true);
  }

  private void initViews(View view) {
    // The adapter must be attached before initEmptyView runs, and initEmptyView must run before
    // showEmptyView or refreshComplete, since both rely on the empty view it sets up.
    mAdapter = new ContactUserClassAdapter(getContext());
    mAdapter.setItemOnClickListener(this);
    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
    mBinding.fragmentContactUserRv.setHasFixedSize(true);
    mBinding.fragmentContactUserRv.setLayoutManager(layoutManager);
    mBinding.fragmentContactUserRv.setSaveEnabled(true);
    mBinding.fragmentContactUserRv.setAdapter(mAdapter);
    mBinding.fragmentContactUserRv.setItemAnimator(new DefaultItemAnimator());
    mBinding.fragmentContactUserRv.addItemDecoration(new DivItemDecoration(2, false));
    // This fragment handles the list's own pull-to-refresh; initEmptyView wires the empty view's
    // refresh layout to the same onRefresh.
    mBinding.fragmentContactUserRv.enableDefaultSwipeRefresh(true);
    mBinding.fragmentContactUserRv.setDefaultOnRefreshListener(this);
    initEmptyView();
    // Logged-out users see the empty view from the start; for logged-in users the first class-list
    // result decides.
    showEmptyView(isLogin()? false : true);
  }

  /**
   * 初始化空白界面
   */
  private void initEmptyView() {
    mBinding.fragmentContactUserRv.setEmptyView(R.layout.empty_data, 0);
    // The refresh layout is looked up inside the empty view attached on the line above, so
    // mEmptyRefreshLayout is set only after setEmptyView; setEmptyRefresh depends on it.
    mEmptyRefreshLayout = (SwipeRefreshLayout)mBinding.fragmentContactUserRv.getEmptyView().findViewById(R.id.empty_data_refresh);
    mEmptyRefreshLayout.setOnRefreshListener(this);
  }

  /**
   * 完成刷新
   */
  private void refreshComplete() {
    // Both spinners are stopped because the user may have pulled either the list or the empty
    // view.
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

  @Override protected void initHttpRequest() {
    doHttpRequest();
  }

  /**
   * 执行HTTP请求
   */
  private void doHttpRequest() {
    // This only starts the request, using the handler built in initDependencies; the result
    // arrives later through httpResult.
    mHandler.getContactClassList();
  }

  @Subscribe
  public void httpResult(BaseStore.HttpResultEvent event) {
    String type = event.getType();
    boolean state = event.isState();
    Object object = event.getObject();
    // The starting value comes from the current row count, so a failed request leaves the empty
    // view matching what is already shown; e.g. with 4 rows loaded and a failure, isEmpty stays
    // false and the old rows remain.
    boolean isEmpty = mAdapter.getAdapterItemCount() == 0;
    // Every HttpResultEvent posted to this subscriber arrives here, so only the class-list type is
    // acted on; other types are ignored.
    switch (type) {
      case "ContactUserHandler_get_contact_user_class_list":
        if (state) {
          // On success the payload is cast to a list of ContactClassBean and replaces the
          // adapter's rows rather than adding to them; an empty list turns the empty view on.
          List<ContactClassBean> classBeanList = (List<ContactClassBean>)object;
          isEmpty = classBeanList.isEmpty();
          mAdapter.setDatas(classBeanList);
        } else {
          toast("加载失败...");
        }
        LogUtil.i("contact user class list:" + isEmpty);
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

  @Override public int getContentViewId() {
    return R.layout.fragment_contact_user;
  }

  @Override protected void initDependencies() {
    mHandler = new ContactUserHandler(this);
  }

  @Override protected void dispatchRegister() {
    // Registering with the handler lets httpResult receive results, and adding the class listener
    // lets notifyClassChanged reload. unDispatchRegister undoes both, so the two methods must stay
    // paired for the fragment to stop receiving either.
    mHandler.dispatchRegister(this);
    DataAsyncHelper.getInstance().addClassChangedListener(this);
  }

  @Override protected void unDispatchRegister() {
    mHandler.unDispatchRegister(this);
    DataAsyncHelper.getInstance().removeClassChangedListener(this);
  }

  @Override
  public void onRefresh() {
    // Both refresh layouts call this method. When logged out, no request is sent, so no result
    // will arrive to stop the empty view's spinner, and it is stopped here.
    if (isLogin()) {
      doHttpRequest();
    } else {
      toast("请先登录");
      setEmptyRefresh(false);
    }
  }

  @Override public void onClickItem(View view, ContactClassBean bean, int position) {
    // The bean comes from the adapter's click listener, captured when the tapped row was bound.
    mHandler.startClassSettingActivity(bean);
  }

  public List<ContactClassBean> getClassList() {
    // The adapter's own backing list is returned, not a copy, so callers see later reloads, and
    // any change they make alters the adapter's data.
    return mAdapter.getDatas();
  }

  @Override public void notifyClassChanged() {
    // Any class change reloads the whole list with the same request a manual refresh uses.
    doHttpRequest();
  }

  /**
   * <p>
   *   内部类 联系人列表单项Item
   * </p>
   */
  public class ItemCommonBinder extends UltimateRecyclerviewViewHolder {
    public ImageView photoImageView;
    public TextView nameText;
    public TextView teacherTv, parentTv;

    public ItemCommonBinder(View itemView) {
      // The four views are found once per holder, so binding does not search the view tree each
      // time.
      super(itemView);
      photoImageView = (ImageView)itemView.findViewById(R.id.item_class_photo_iv);
      nameText = (TextView)itemView.findViewById(R.id.item_class_name_tv);
      teacherTv = (TextView)itemView.findViewById(R.id.item_class_teacher_prefix_tv);
      parentTv = (TextView)itemView.findViewById(R.id.item_class_parent_prefix_tv);
    }

    @Override public void onItemSelected() {
      // A selected row is painted light gray; onItemClear resets it to colour 0, which is fully
      // transparent.
      itemView.setBackgroundColor(Color.LTGRAY);
    }

    @Override public void onItemClear() {
      itemView.setBackgroundColor(0);
    }
  }

  /**
   * <p>
   *   内部类 Adapter
   * </p>
   */
  public class ContactUserClassAdapter extends UltimateViewAdapter<ItemCommonBinder> {

    private Context mContext;
    private List<ContactClassBean> mDatas;
    private ItemOnClickListener mItemOnClickListener;

    public ContactUserClassAdapter(Context mContext) {
      // The list starts empty, so getAdapterItemCount is 0 until the first result.
      mDatas = new ArrayList<ContactClassBean>();
      this.mContext = mContext;
    }

    public void addDatas(List<ContactClassBean> list) {
      mDatas.addAll(list);
      notifyDataSetChanged();
    }

    public void setDatas(List<ContactClassBean> list) {
      // Clearing before appending makes a reload replace the rows; addDatas then calls
      // notifyDataSetChanged once.
      mDatas.clear();
      addDatas(list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
      // No header view is created here; newHeaderHolder and newFooterHolder wrap any view the
      // library passes them in the item binder type.
      return null;
    }

    @Override public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override public ItemCommonBinder newFooterHolder(View view) {
      return new ItemCommonBinder(view);
    }

    @Override public ItemCommonBinder newHeaderHolder(View view) {
      return new ItemCommonBinder(view);
    }

    @Override
    public ItemCommonBinder onCreateViewHolder(ViewGroup parent) {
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
      // The position indexes mDatas directly. The bean and position are captured as finals, so the
      // click listener reports the row as it was when bound.
      final ContactClassBean bean = mDatas.get(position);
      LogUtil.d("ContactClassBean set view [" + position + "];ContactClassBean:" + bean.toString());
      final String class_name = bean.getClass_name();
      final String class_icon = bean.getClass_icon();
      final String teacher_prdfix = bean.getTeacher_prdfix();
      final String parent_prdfix = bean.getParent_prdfix();
      ImageUtil.loadCirclePhotoIcon(mContext, class_icon, holder.photoImageView);
      holder.nameText.setText(class_name);
      holder.teacherTv.setText("老师邀请号:" + teacher_prdfix);
      holder.parentTv.setText("学生邀请号:" + parent_prdfix);
      holder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          // If no listener has been set, taps are ignored.
          if (mItemOnClickListener != null) {
            mItemOnClickListener.onClickItem(v, bean, position);
          }
        }
      });
    }

    public List<ContactClassBean> getDatas() {
      return mDatas;
    }
  }
}
