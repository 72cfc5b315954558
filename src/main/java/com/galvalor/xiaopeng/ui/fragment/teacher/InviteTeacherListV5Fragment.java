/*
 * Shows one of two teacher lists in a scrolling list and lets the user wake teachers from one of
 * them. A boolean argument fixes the mode: invite records, or teachers waiting to be woken.
 * initDependencies creates the handler, and initHttpRequest asks it for the list that matches the
 * mode. The handler's results arrive as Otto events in httpResult, which fills the inner adapter.
 * In wake mode, a click on a row or its button goes through onClickItem to the handler's wake
 * call, and that result ends the progress dialog and shows a toast.
 */
package com.galvalor.xiaopeng.ui.fragment.teacher;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.databinding.FragmentInviteTeacherV5Binding;
import com.galvalor.xiaopeng.models.bean.ContactClassBean;
import com.galvalor.xiaopeng.models.bean.InviteTeacher;
import com.galvalor.xiaopeng.stores.BaseStore;
import com.galvalor.xiaopeng.ui.fragment.BaseFragment;
import com.galvalor.xiaopeng.ui.fragment.ItemOnClickListener;
import com.galvalor.xiaopeng.ui.logic.BaseHandler;
import com.galvalor.xiaopeng.ui.logic.invite.InviteTeacherV5Handler;
import com.galvalor.xiaopeng.utils.LogUtil;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;
import com.marshalchen.ultimaterecyclerview.ui.divideritemdecoration.HorizontalDividerItemDecoration;
import com.marshalchen.ultimaterecyclerview.ui.emptyview.emptyViewOnShownListener;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class InviteTeacherListV5Fragment extends BaseFragment implements ItemOnClickListener<InviteTeacher>, BaseHandler.ProgressDialogListener {
    /**
     * Bundle key for the mode flag, shared by newInstance and onCreate.
     */
    private static final String KEY = "isRecord";
    private FragmentInviteTeacherV5Binding mBinding;
    private ContactUserClassAdapter mAdapter;
    private boolean isRecord; //true邀请记录，false唤醒界面
    private InviteTeacherV5Handler mHandler;
    /**
     * The mode travels in the arguments bundle, so a fragment that the system re-creates gets the
     * same flag back in onCreate.
     */
    public static InviteTeacherListV5Fragment newInstance(boolean record) {
        InviteTeacherListV5Fragment inviteTeacherListV5Fragment = new InviteTeacherListV5Fragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY, record);
        inviteTeacherListV5Fragment.setArguments(bundle);
        return inviteTeacherListV5Fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the arguments set by newInstance; a bundle without the key yields false, which
        // selects wake mode.
        isRecord = getArguments().getBoolean(KEY);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mBinding = (FragmentInviteTeacherV5Binding) getDataBinding(container);
        View view = mBinding.getRoot();
        initViews(view);
        return view;
    }
    private void initViews(View view) {
        mAdapter = new ContactUserClassAdapter(getContext());
        mAdapter.setItemOnClickListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mBinding.fragmentContactUserRv.setHasFixedSize(true);
        mBinding.fragmentContactUserRv.setLayoutManager(layoutManager);
        mBinding.fragmentContactUserRv.setSaveEnabled(true);
        mBinding.fragmentContactUserRv.setAdapter(mAdapter);
        mBinding.fragmentContactUserRv.setItemAnimator(new DefaultItemAnimator());
        mBinding.fragmentContactUserRv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext()).build());
        // Turns off the list's built-in pull-to-refresh, so the list is loaded only by
        // initHttpRequest.
        mBinding.fragmentContactUserRv.enableDefaultSwipeRefresh(false);

        // Supplies the layout that showEmptyView in setData displays when a fetch returns no rows;
        // the shown-callback is left empty.
        mBinding.fragmentContactUserRv.setEmptyView(R.layout.empty_community_gift, 0, new emptyViewOnShownListener() {
            @Override
            public void onEmptyViewShow(View mView) {
            }
        });


    }

    /**
     * Puts ten rows named name0 to name9 into the adapter without any request.
     */
    private void testData() {
        List<InviteTeacher> list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            InviteTeacher _i = new InviteTeacher();
            _i.setUsername("name" + i);
            list.add(_i);
        }
        mAdapter.setDatas(list);
    }

    /**
     * Uses mHandler, so initDependencies must have run first or this call fails on a null handler.
     */
    @Override
    protected void initHttpRequest() {
        if (isRecord) {
            mHandler.getInviteTeacherList(); //获取邀请记录列表
        } else {
            mHandler.getInviteTeacherSleepList(); //获取待唤醒老师
        }
    }

    /**
     * Runs only while the handler has this fragment registered through dispatchRegister. The
     * record page and the wake page may both be registered at once, so each list case also checks
     * isRecord; this stops one page's result from filling the other page's list.
     */
    @Subscribe
    public void httpResult(BaseStore.HttpResultEvent event) {
        String type = event.getType();
        boolean state = event.isState();
        Object object = event.getObject();
        switch (type) {
            case "InviteTeacherV5Handler_get_invite_teacher_list":
                if (state && isRecord) { //邀请记录
                    setData(object);
                }
                break;
            case "InviteTeacherV5Handler_get_invite_teacher_sleep_list":
                if (state && !isRecord) { //待唤醒老师
                    setData(object);
                }
                break;
            case "InviteTeacherV5Handler_awake_teacher":
                // Closes the dialog and reports the result whether the wake call succeeded or
                // failed, since state only picks the toast text.
                if (!isRecord) {  //唤醒结果，仅唤醒界面生效
                    progressDialogEnd();
                    toast(state ? "邀请成功" : "邀请失败");
                }
                break;
        }
    }

    /**
     * Expects the event object to be a List of InviteTeacher. For an empty list it shows the empty
     * view and does not call setDatas, so the adapter keeps whatever rows it already held.
     */
    private void setData(Object object) {
        List<InviteTeacher> list = (List<InviteTeacher>) object;
        boolean hasData = list.size() > 0 ? true : false;
        LogUtil.d("invite teacher list :" + list + " ; " + isRecord);
        if (hasData) {
            mAdapter.setDatas(list);
        } else {
            mBinding.fragmentContactUserRv.showEmptyView();
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_invite_teacher_v5;
    }


    @Override
    protected void initDependencies() {
        mHandler = new InviteTeacherV5Handler(getActivity());
        mHandler.setProgressDialogListener(this);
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
     * Both the row and the wake button call this method. In record mode the click is ignored, and
     * in wake mode the teacher's phone number is what goes to the handler.
     */
    @Override
    public void onClickItem(View view, InviteTeacher bean, int position) {
        if (!isRecord) {
            String telephone = bean.getTelephone();
            mHandler.awakeTeacher(telephone);
        }
    }

    /**
     * 邀请页面 item
     */
    public class ItemCommonBinder extends UltimateRecyclerviewViewHolder {
        public TextView idTv;
        public TextView nameTv;
        public Button awakeBtn;

        public ItemCommonBinder(View itemView) {
            super(itemView);

            idTv = (TextView) itemView.findViewById(R.id.item_invite_teacher_v5_id_tv);
            nameTv = (TextView) itemView.findViewById(R.id.item_invite_teacher_v5_name_tv);
            awakeBtn = (Button) itemView.findViewById(R.id.invite_awaken_btn);

        }

        /**
         * Marks a selected row with a light grey background; onItemClear sets it back to 0, which
         * is fully transparent.
         */
        @Override
        public void onItemSelected() {
            itemView.setBackgroundColor(Color.LTGRAY);
        }

        @Override
        public void onItemClear() {
            itemView.setBackgroundColor(0);
        }
    }

    /**
     * Keeps its rows in mDatas. It reads isRecord from the enclosing fragment to decide whether
     * each row shows a wake button.
     */
    public class ContactUserClassAdapter extends UltimateViewAdapter<ItemCommonBinder> {
        private List mDatas = new ArrayList<>();
        private Context mContext;
        private ItemOnClickListener mItemOnClickListener;

        public ContactUserClassAdapter(Context context) {
            this.mContext = context;
        }


        /**
         * Appends the new rows and then redraws the whole list; setDatas clears mDatas first, so
         * after it the list holds only the new rows.
         */
        public void addDatas(List datas) {
            mDatas.addAll(datas);
            notifyDataSetChanged();
        }

        public void setDatas(List datas) {
            mDatas.clear();
            addDatas(datas);
        }

        @Override
        public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
            // This adapter builds no header view of its own.
            return null;
        }

        @Override
        public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

        }

        /**
         * Header and footer holders wrap the view they are given in the same row holder type.
         */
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
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_invite_teacher_v5, parent, false);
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

        public void setItemOnClickListener(ItemOnClickListener listener) {
            this.mItemOnClickListener = listener;
        }

        @Override
        public void onBindViewHolder(ItemCommonBinder holder, final int position) {
            // The position is captured as final for the click listeners, so a listener reports the
            // position from the last bind of that row.
            final InviteTeacher bean = (InviteTeacher) mDatas.get(position);

            LogUtil.d("invite teacher list :" + bean.toString());
            String name = bean.getUsername();

            // Shows the row number counting from one, so position 0 shows "1" and position 9 shows
            // "10".
            holder.idTv.setText((position + 1) + "");
            holder.nameTv.setText(name);

            // Holders are reused, so visibility is set on every bind; in record mode the button is
            // hidden and gets no listener.
            holder.awakeBtn.setVisibility(isRecord ? View.GONE : View.VISIBLE);
            if (!isRecord) { //只在唤醒界面生效
                holder.awakeBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mItemOnClickListener != null)
                            mItemOnClickListener.onClickItem(v, bean, position);
                    }
                });
            }
            // Set on every bind in both modes, so in wake mode a tap anywhere on the row works
            // like the button.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemOnClickListener != null)
                        mItemOnClickListener.onClickItem(v, bean, position);
                }
            });
        }

        /**
         * Returns the adapter's own backing list, not a copy.
         */
        public List<ContactClassBean> getDatas() {
            return mDatas;
        }
    }

    /**
     * The handler has this fragment as its progress-dialog listener, so the handler can open the
     * dialog through this method; the wake-result case in httpResult closes it.
     */
    @Override
    public void startProgressDialog(String msg) {
        progressDialogStart(msg);
    }
}
