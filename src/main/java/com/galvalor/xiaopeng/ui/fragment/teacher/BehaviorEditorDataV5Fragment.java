/*
 * Shows one tag's behaviors as two child grid pages in a ViewPager: good (positive) behaviors at
 * page 0 and bad (negative) behaviors at page 1. Lists are requested through BehaviorListHandler,
 * and results come back in httpResult as Otto events. Each result is split into the two children
 * and cached to the DB. A drag in either child puts both children into move mode and tells the
 * BehaviorPageListener. A save sends both order lists through the handler, and a success event for
 * the tag that asked for the save ends move mode and writes the new order to the DB.
 */
package com.galvalor.xiaopeng.ui.fragment.teacher;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvalor.xiaopeng.DataAsyncHelper;
import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.databinding.FragmentBehaviorEditorDataV5Binding;
import com.galvalor.xiaopeng.inter.OnRefreshListener;
import com.galvalor.xiaopeng.models.bean.Behavior;
import com.galvalor.xiaopeng.models.bean.BehaviorWrap;
import com.galvalor.xiaopeng.stores.BaseStore;
import com.galvalor.xiaopeng.ui.adapter.BaseFragmentAdapter;
import com.galvalor.xiaopeng.ui.fragment.BaseFragment;
import com.galvalor.xiaopeng.ui.logic.BaseHandler;
import com.galvalor.xiaopeng.ui.logic.behavior.BehaviorListHandler;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 行为编辑器
 */
public class BehaviorEditorDataV5Fragment extends BaseFragment implements View.OnClickListener
        , BaseHandler.ProgressDialogListener
        , BehaviorEditorV5Fragment.BehaviorItemOnClickListener<Behavior>
        , BehaviorEditorV5Fragment.ItemOnMoveListener
        , DataAsyncHelper.BehaveDataChangedListenerV5, OnRefreshListener {
    private FragmentBehaviorEditorDataV5Binding mBinding;
    private BehaviorListHandler mHandler;

    private BehaviorEditorV5Fragment goodFragment;
    private BehaviorEditorV5Fragment badFragment;
    private int currentPage = 0;
    private String mTagId;
    private BehaviorPageListener mBehaviorPageListener;

    public BehaviorEditorV5Fragment getGoodFragment() {
        return goodFragment;
    }

    public BehaviorEditorV5Fragment getBadFragment() {
        return badFragment;
    }

    public void setBehaviorPageListener(BehaviorPageListener listener) {
        mBehaviorPageListener = listener;
    }

    /**
     * Only the tag id goes into the arguments, so it survives fragment recreation; onCreate reads
     * it back under the same "tag_id" key.
     */
    public static BehaviorEditorDataV5Fragment newInstance(String tagId, boolean isSelect) {
        BehaviorEditorDataV5Fragment f = new BehaviorEditorDataV5Fragment();
        Bundle args = new Bundle();
        args.putString("tag_id", tagId);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the fragment was built by newInstance; with no arguments getArguments() is null
        // and this throws.
        mTagId = getArguments().getString("tag_id");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mBinding = (FragmentBehaviorEditorDataV5Binding) getDataBinding(container);
        // Routes clicks on the binding's views, such as the toolbar buttons, to onClick below.
        mBinding.setClick(this);
        initViews();
        return mBinding.getRoot();
    }

    private void initViews() {
        // The order of addFragment fixes good at index 0 and bad at index 1, which scrollFragment,
        // onClick and onPageSelected all depend on.
        goodFragment = BehaviorEditorV5Fragment.newInstance(true);
        badFragment = BehaviorEditorV5Fragment.newInstance(false);
        BaseFragmentAdapter adapter = new BaseFragmentAdapter(getChildFragmentManager());
        adapter.addFragment(goodFragment);
        adapter.addFragment(badFragment);

        mBinding.viewPager.setAdapter(adapter);
        // The limit equals the page count (2), so both pages stay alive and can receive setDatas
        // and move-mode calls while off screen.
        mBinding.viewPager.setOffscreenPageLimit(adapter.getCount());

        goodFragment.setOnRefreshListener(this);
        badFragment.setOnRefreshListener(this);

        goodFragment.setBehaviorItemOnClickListener(this);
        badFragment.setBehaviorItemOnClickListener(this);

        goodFragment.setItemOnMoveListener(this);
        badFragment.setItemOnMoveListener(this);

        // Starts the network fetch before the page listener is attached; the result arrives later
        // through httpResult, not here.
        initData();

        mBinding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                // Called without a null check, so setBehaviorPageListener must be called before
                // the user can change pages.
                mBehaviorPageListener.onGoodPage(position == 0);
            }
        });
    }

    private void initData() {
        loadData();
    }

    private void loadData() {
        mHandler.getBehaveListClass();
    }

    /**
     * Reads the cached BehaviorWrap for mTagId on the io scheduler and delivers it on the main
     * thread; setData gets isStore false so cached data is not written back to the DB.
     */
    protected void asyncLoadDataFromDb() {
        Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(final Subscriber<? super Object> subscriber) {
                BehaviorWrap entity = mHandler.loadDataFormDb(mTagId);
                subscriber.onNext(entity);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {
            @Override
            public void onCompleted() {
                //加载结束！
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                toast("加载失败!");
            }

            @Override
            public void onNext(Object entity) {
                setData(entity, false);
            }
        });
    }

    @Override
    protected void initDependencies() {
        // initViews calls loadData through mHandler, so this must have run before onCreateView; it
        // also uses mTagId from onCreate.
        mHandler = new BehaviorListHandler(this);
        mHandler.setCurTagId(mTagId);
        mHandler.setProgressDialogListener(this);
    }

    @Override
    protected void dispatchRegister() {
        // Registration with the handler and DataAsyncHelper is undone in unDispatchRegister in the
        // same pairs.
        mHandler.dispatchRegister(this);
        DataAsyncHelper.getInstance().addDataChangedListener(this);
    }

    @Override
    protected void unDispatchRegister() {
        mHandler.unDispatchRegister(this);
        DataAsyncHelper.getInstance().removeDataChangedListener(this);
    }

    public void scrollFragment(boolean isGood) {
        mBinding.viewPager.setCurrentItem(isGood ? 0 : 1);
    }

    public interface BehaviorPageListener {
        void dragMove(boolean isDrag);

        void onGoodPage(boolean isGood);
    }

    /**
     * Forwards to both pages because setDragStart put both into move mode; isCancel true makes
     * each page rebind its grid.
     */
    public void setMoveFinished(boolean isCancel) {
        goodFragment.setMoveFinished(isCancel);
        badFragment.setMoveFinished(isCancel);
    }

    @Override
    public void onMoveEvent() {
        // A move event from either page starts move mode on both pages.
        setDragStart();
    }

    @Override
    public void onMoveStart() {
    }

    @Override
    public void onMoveEnd() {
    }

    @Override
    public void onClickItem(Behavior object, int position, boolean isGood) {
        mHandler.startBehaveCreateEditActivity(isGood, object);
    }

    @Override
    public void onClickAdd(boolean isGood) {
    }

    private void setDragStart() {
        // Like the page listener, this listener is used without a null check.
        mBehaviorPageListener.dragMove(true);
        goodFragment.setMoveStart();
        badFragment.setMoveStart();
    }

    private String mClickSaveTagId;

    /**
     * Records which tag asked for the save; httpResult later finishes the drag only when this
     * equals mTagId. For example, a save for "A" on the fragment for "B" only shows a toast.
     */
    public void saveOrderBy(String tagId) {
        this.mClickSaveTagId = tagId;
        onClickSave(null);
    }

    /**
     * The lists are the children's live order lists, whose order fields swapList already
     * renumbered; a child that never got data returns null, so an empty list is sent in its place.
     */
    public void onClickSave(View view) {
        List<Behavior> goodOrderBy = goodFragment.getOrderByBehavior();
        List<Behavior> badOrderBy = badFragment.getOrderByBehavior();
        if (goodOrderBy == null) {
            goodOrderBy = new ArrayList<Behavior>();
        }
        if (badOrderBy == null) {
            badOrderBy = new ArrayList<Behavior>();
        }

        mHandler.orderByBehavior(goodOrderBy, badOrderBy);

        print(goodOrderBy);
        print(badOrderBy);
    }

    private void print(List<Behavior> goodOrderBy) {
        for (int i = 0; i < goodOrderBy.size(); i++) {
            Behavior behavior = goodOrderBy.get(i);
        }
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh on either page refetches the lists for both pages.
        mHandler.getBehaveListClass();
    }

    private OnSaveOrderByListener mOnSaveOrderByListener;

    public void setmOnSaveOrderByListener(OnSaveOrderByListener mOnSaveOrderByListener) {
        this.mOnSaveOrderByListener = mOnSaveOrderByListener;
    }

    @Override
    public void onClick(View view) {
        // Any other view id leaves currentPage unchanged, and the pager is simply set to the
        // current page again.
        switch (view.getId()) {
            case R.id.toolbar_group_btn1:
                currentPage = 0;
                break;
            case R.id.toolbar_group_btn2:
                currentPage = 1;
                break;
        }
        mBinding.viewPager.setCurrentItem(currentPage);
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_behavior_editor_data_v5;
    }

    @Subscribe
    public void httpResult(BaseStore.HttpResultEvent event) {
        String type = event.getType();
        boolean state = event.isState();
        Object object = event.getObject();
        switch (type) {
            case "BehaviorListHandler_get_list_behave":
                if (state && object != null) {
                    setData(object, true);
                }
                questComplete();
                progressDialogEnd();
                break;
            case "BehaviorListHandler_behave_order_by":
                toast(state ? "保存成功" : "保存失败");
                //保存成功，并且是点击保存的那个标签
                if (state && mTagId.equals(mClickSaveTagId)) {
                    Log.i("123", "========保存成功=========");
                    setMoveFinished(false);//保存完成后，拖动状态置false。
                    // Used without a null check, so setmOnSaveOrderByListener must be called
                    // before a save can succeed.
                    mOnSaveOrderByListener.onSaveOrderByFinished();
                    /**
                     * 保存记录表现形式，更新到Db
                     */
                    List<Behavior> goodOrderBy = goodFragment.getOrderByBehavior();
                    List<Behavior> badOrderBy = badFragment.getOrderByBehavior();
                    mHandler.updateBehaveToDb(goodOrderBy, badOrderBy);
                }

                break;
        }
    }

    private void questComplete() {
        goodFragment.setOnRefreshFinished();
        badFragment.setOnRefreshFinished();
    }

    /**
     * The object must be a BehaviorWrap; wraps for any other tag are ignored, so several editor
     * fragments can share the same events.
     */
    private void setData(Object object, boolean isStore) {
        BehaviorWrap wrap = (BehaviorWrap) object;
        if (mTagId.equals(wrap.getTag_id())) {
            List<Behavior> negativeList = wrap.getNegativeList();
            List<Behavior> positiveList = wrap.getPositiveList();
            // Positive goes to the good page and negative to the bad page; isStore is true only
            // for network results.
            goodFragment.setDatas(positiveList);
            badFragment.setDatas(negativeList);
            if (isStore) {
                // Note the argument order: negative list first, then positive.
                mHandler.storeBehaviorToDb(negativeList, positiveList);
            }
        }
    }

    @Override
    public void startProgressDialog(String msg) {
        progressDialogStart(msg);
    }

    @Override
    public void notifyBehaveChanged(String tag_id) {//通知行为变更
        // Reloads only when the changed tag is the one this fragment shows.
        if (mTagId.equals(tag_id)) {
            mHandler.getBehaveListClass();
        }
    }

    public interface OnSaveOrderByListener {
        void onSaveOrderByFinished();
    }
}
