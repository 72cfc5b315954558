package com.galvalor.xiaopeng.ui.fragment.teacher;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galvalor.xiaopeng.DataAsyncHelper;
import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.databinding.FragmentBehaviorSelectDataV5Binding;
import com.galvalor.xiaopeng.inter.OnRefreshListener;
import com.galvalor.xiaopeng.models.bean.BehaviorSelect;
import com.galvalor.xiaopeng.stores.BaseStore;
import com.galvalor.xiaopeng.ui.adapter.BaseFragmentAdapter;
import com.galvalor.xiaopeng.ui.fragment.BaseFragment;
import com.galvalor.xiaopeng.ui.logic.BaseHandler;
import com.galvalor.xiaopeng.ui.logic.behavior.BehaviorListHandler;
import com.squareup.otto.Subscribe;

import java.util.List;

public class BehaviorSelectDataV5Fragment extends BaseFragment implements View.OnClickListener, BaseHandler.ProgressDialogListener, DataAsyncHelper.BehaveDataChangedListener, BehaviorSelectV5Fragment.BehaviorItemOnClickListener<BehaviorSelect.BehaviorItem>, OnRefreshListener {

    public interface BehaviorPageListener{
        void onGoodPage(boolean isGood);
    }

    private FragmentBehaviorSelectDataV5Binding mBinding;
    private BehaviorPageListener mBehaviorPageListener;
    private String mTagId;
    private int currentPage = 0;
    private BehaviorSelectV5Fragment goodFragment;
    private BehaviorSelectV5Fragment badFragment;
    private BehaviorListHandler mHandler;
    private boolean isCanClick = true;//防止短时间内多次点击,设置Flag,等待网络请求完毕之后，才能开始下一次请求
    private ImageView mSelectImageView;
    private BehaviorSelect.BehaviorItem mBehaviorItem;
    private String mSelectTagId;
    private boolean isPositive;

    public void setBehaviorPageListener(BehaviorPageListener behaviorPageListener) {
        this.mBehaviorPageListener = behaviorPageListener;
    }

    public static BehaviorSelectDataV5Fragment newInstance(String tagId){
        BehaviorSelectDataV5Fragment f = new BehaviorSelectDataV5Fragment();
        Bundle args = new Bundle();
        args.putString("tag_id", tagId);
        f.setArguments(args);
        return f;
    }

    @Override
    protected void initDependencies() {
        mHandler = new BehaviorListHandler(this);
        mHandler.setCurTagId(mTagId);
        mHandler.setProgressDialogListener(this);
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_behavior_select_data_v5;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mBinding = (FragmentBehaviorSelectDataV5Binding) getDataBinding(container);
        mBinding.setClick(this);
        initViews();
        return mBinding.getRoot();
    }

    public BehaviorSelectV5Fragment getGoodFragment() {
        return goodFragment;
    }

    public BehaviorSelectV5Fragment getBadFragment() {
        return badFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTagId = getArguments().getString("tag_id");
    }

    @Override
    protected void dispatchRegister() {
        mHandler.dispatchRegister(this);
        DataAsyncHelper.getInstance().addBehaveChangedListener(this);
    }

    @Override
    protected void unDispatchRegister() {
        mHandler.unDispatchRegister(this);
        DataAsyncHelper.getInstance().removeBehaveChangedListener(this);
    }

    private void initData(){
        mHandler.getBehaveList();
    }

    private void initViews() {
        goodFragment = BehaviorSelectV5Fragment.newInstance(true, mTagId);
        badFragment = BehaviorSelectV5Fragment.newInstance(false, mTagId);
        BaseFragmentAdapter adapter = new BaseFragmentAdapter(getChildFragmentManager());
        adapter.addFragment(goodFragment);
        adapter.addFragment(badFragment);
        mBinding.viewPager.setAdapter(adapter);
        goodFragment.setOnRefreshListener(this);
        badFragment.setOnRefreshListener(this);
        goodFragment.setmBehaviorItemOnClickListener(this);
        badFragment.setmBehaviorItemOnClickListener(this);
        initData();
        //初始化页面选择监听
        mBinding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                mBehaviorPageListener.onGoodPage(position == 0);
            }
        });
    }

    public void scrollFragment(boolean isGood){
        mBinding.viewPager.setCurrentItem(isGood ? 0 : 1);
    }

    @Override
    public void onRefresh() {
        mHandler.getBehaveList();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.toolbar_group_btn1:
                currentPage = 0;
                break;
            case R.id.toolbar_group_btn2:
                currentPage = 1;
                break;
        }
        mBinding.viewPager.setCurrentItem(currentPage);
    }

    @Subscribe
    public void httpResult(BaseStore.HttpResultEvent event) {
        String type = event.getType();
        boolean state = event.isState();
        Object object = event.getObject();
        switch (type) {
            case "BehaviorListHandler_get_list_behave_select":
                if (state && object != null) {
                    setSelectData(object);
                }
                questComplete();
                progressDialogEnd();
                break;
            case "BehaviorListHandler_behave_add_by_system":
                if (state && object != null) {
                    if ("1".equals(mTagId)) {
                        mBehaviorItem.is_use = 2;
                        if(isPositive){
                            goodFragment.addGoodToCar(mSelectImageView);
                        }else{
                            badFragment.addGoodToCar(mSelectImageView);
                        }
                        mHandler.getBehaveList();
                        DataAsyncHelper.getInstance().notifyDataChanged(mSelectTagId);
                    } else{
                        if(mTagId.equals(mSelectTagId)){
                            mBehaviorItem.is_use = 2;
                            if(isPositive){
                                goodFragment.addGoodToCar(mSelectImageView);
                            }else{
                                badFragment.addGoodToCar(mSelectImageView);
                            }
                            mHandler.getBehaveList();
                            DataAsyncHelper.getInstance().notifyDataChanged(mSelectTagId);
                        }
                    }
                }
                isCanClick = true;
                questComplete();
                progressDialogEnd();
                break;
        }
    }

    private void setSelectData(Object object){
        BehaviorSelect bean = (BehaviorSelect) object;
        if(mTagId.equals(bean.tag_id)){
            List<BehaviorSelect.BehaviorItem> negativeList =  bean.negative;
            List<BehaviorSelect.BehaviorItem> positiveList =  bean.positive;
            goodFragment.setSelectDatas(positiveList);
            badFragment.setSelectDatas(negativeList);
        }
    }

    @Override
    public void startProgressDialog(String msg) {
        progressDialogStart(msg);
    }

    private void questComplete() {
        goodFragment.setOnRefreshFinished();
        badFragment.setOnRefreshFinished();
    }

    @Override
    public void onClickItem(View v, BehaviorSelect.BehaviorItem behaviorItem, int position, boolean isGood, String tagId) {
        if(isCanClick){
            //behaviorItem is_use = 1 表示班级里学生已经使用了
            if(behaviorItem.is_use == 1){
                toast("不可重复选择");
            }else{
                mSelectImageView = (ImageView) v;
                mBehaviorItem = behaviorItem;
                mSelectTagId = tagId;
                isPositive = isGood;
                if(isGood){
                    mHandler.addSystemBehavior("1", behaviorItem.id);
                }else{
                    mHandler.addSystemBehavior("2", behaviorItem.id);
                }
                isCanClick = false;
            }
        }
    }

    @Override
    public void notifyBehaveChanged() {

    }

}
