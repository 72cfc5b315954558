/*
 * Shows a classroom's items in a pull-to-refresh UltimateRecyclerView, either as a grid or as a
 * list grouped by first letter, and lets the teacher pick one or several items and record a
 * behavior for them. onCreateView takes the adapter from the subclass and builds the order-by,
 * behavior and random dialogs before the subclass builds its views; initRecyclerView must then run
 * so that the layout manager, refresh listener and empty view exist before setEmptyDataView or
 * refreshComplete are used. Data comes in through setOrderAdapter, which sorts it and passes it to
 * the subclass's notifyDataChanged, or through asyncLoadDataFromDb, which reads the database off
 * the main thread. A tap, a random pick or a multi-select stores the chosen objects and adapter
 * positions in shared fields and then opens the behavior dialog, whose callback hands the choice
 * to rewardScore. notifyDataRefresh later redraws items using those stored positions.
 */
package com.galvalor.xiaopeng.ui.fragment.teacher;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvalor.xiaopeng.DataAsyncHelper;
import com.galvalor.xiaopeng.models.bean.Behavior;
import com.galvalor.xiaopeng.models.bean.Student;
import com.galvalor.xiaopeng.ui.adapter.teacher.recycleAdapter.BaseClassroomAdapter;
import com.galvalor.xiaopeng.ui.fragment.BaseFragment;
import com.galvalor.xiaopeng.ui.fragment.ISelectNotifyCallback;
import com.galvalor.xiaopeng.ui.view.BehaviorDialog;
import com.galvalor.xiaopeng.ui.widget.EmptyView;
import com.galvalor.xiaopeng.ui.widget.OrderByDialog;
import com.galvalor.xiaopeng.ui.widget.RandomDialog;
import com.galvalor.xiaopeng.ui.widget.snacker.AddNoteSnackBarUtils;
import com.galvalor.xiaopeng.utils.LogUtil;
import com.galvalor.xiaopeng.utils.PinYinUtil;
import com.galvalor.xiaopeng.utils.SoundPoolUtil;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Subclasses supply the adapter, the views, data access and scoring through the abstract hooks
 * below. This class implements the listener interfaces of its own dialogs and adapter, so their
 * events come back here.
 */
public abstract class BaseClassroomListFragment<T> extends BaseFragment implements BehaviorDialog.OnBehaveClickListener,
        BaseClassroomAdapter.OnRecyclerViewItemListener, RandomDialog.RandomSelectedListener, OrderByDialog.OrderByListener {
    private BaseClassroomAdapter mAdapter;
    private BehaviorDialog mActionDialog;
    private RandomDialog mRandomDialog;
    private OrderByDialog mOrderByDialog;
    private EmptyView emptyView;
    private IRefreshListener mIRefreshListener;
    private ISelectNotifyCallback mISelectNotifyCallback;
    /**
     * Set on every item tap to whether position 0 was tapped. isSubject returns it, and
     * notifyDataRefresh then redraws the whole adapter.
     */
    private boolean isFirst = false;
    /**
     * The selection is held as objects plus their adapter positions, and both lists are replaced
     * as a whole by setSelected or rewardMultiScore. The positions must be set before the per-item
     * branch of notifyDataRefresh runs.
     */
    private List<Object> mSelectList;
    private List<Integer> mSelectPositionList;
    /**
     * The instance is kept so that switchListStyle can remove this same decoration when leaving
     * grid mode.
     */
    private GridSpacingItemDecoration mGridItemDecoration;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The adapter and the dialogs are created before initViews, so the subclass can already
        // use them while building its layout.
        super.onCreateView(inflater, container, savedInstanceState);
        mAdapter = getBaseAdapter();
        initBase();
        return initViews(container);
    }

    protected abstract View initViews(ViewGroup container);

    protected abstract BaseClassroomAdapter getBaseAdapter();

    /**
     * The value is used directly as the grid's column count, both for the layout manager and for
     * the spacing decoration.
     */
    protected abstract int getGridSpanWidth();

    protected abstract UltimateRecyclerView getSubRecyclerView();

    protected abstract int inflaterEmptyView();

    protected abstract void startAddActivity();

    protected abstract void doHttpRequestList();

    protected abstract void doHttpRefresh();

    /**
     * This list feeds sorting, the random-pick dialog and the order-by dialog.
     */
    protected abstract List getOriginListData();

    protected abstract boolean hasDataInDb();

    protected abstract Object loadDataFromDb();

    protected abstract void loadFinishedDataFromDb(Object obj);

    protected abstract boolean isStudent();

    protected abstract void startAddBehaveActivity(int type);

    protected abstract void rewardScore(Object srcObj, Behavior behave);

    protected abstract void notifyDataChanged(List list);

    protected abstract void resetScore(ArrayList selectList, ArrayList positions);

    /**
     * Subclasses return false to get the linear student list with pinyin letter grouping instead
     * of the grid.
     */
    protected boolean isGrid() {
        return true;
    }

    @Override
    protected void initHttpRequest() {

    }

    @Override
    public void fetchData() {
        // Nothing is fetched while logged out. The spinner is started here and later stopped by
        // refreshComplete or by the database load callbacks.
        if (isLogin()) {
            setRefreshing(true);
            super.fetchData();
        }
    }

    public void reloadHttpData() {
        // Unlike fetchData, this requests the list without starting the refresh spinner.
        if (isLogin()) {
            doHttpRequestList();
        }
    }

    private boolean isLoadLocalData() {
        // This is true only when the user is logged in and the subclass reports stored data.
        return isLogin() && hasDataInDb();
    }

    protected boolean isScoreOrderBy() {
        return mOrderByDialog.isScoreOrderBy();
    }

    protected void notifyDataRefresh() {

        // When position 0 was tapped, or the list is ordered by score, the whole list is redrawn.
        // Otherwise only item 0 and each stored selected position are redrawn, so a selection at
        // positions 3 and 5 under name order redraws items 0, 3 and 5.
        if (isSubject()) {
            mAdapter.notifyDataSetChanged();
        } else {
            if (mOrderByDialog.isScoreOrderBy()) {
                mAdapter.getDatas();
                mAdapter.notifyDataSetChanged();

            } else {
                mAdapter.notifyItemChanged(0);
                for (Integer position : mSelectPositionList) {
                    mAdapter.notifyItemChanged(position);
                }
            }

        }
    }

    protected void notifyDataRefreshAll() {
        mAdapter.notifyDataSetChanged();
    }

    protected void setOrderOnlyByScore() {
        // The comparison is run on the original data only while score ordering is active.
        if (mOrderByDialog.isScoreOrderBy()) {
            mOrderByDialog.compare(getOriginListData());
        }
    }

    /**
     * Grid lists and non-student lists are sorted by the order dialog when they are non-empty. The
     * linear student list is instead sorted by pinyin and indexed by first letter. Either way the
     * result goes to the subclass, and the empty view follows whether the incoming list was null
     * or empty.
     */
    protected void setOrderAdapter(List list) {
        List newList = list;
        boolean isEmpty = newList == null || newList.size() == 0;

        if (isStudent()) {
            if (isGrid()) {
                if (mOrderByDialog != null && !isEmpty) {
                    newList = mOrderByDialog.compare(list);
                }
                notifyDataChanged(newList);
            } else {
                List<Student> studentList = newList;
                if (list != null && list.size() > 0) {
                    for (Student student : studentList) {
                        // This assumes getPinYin returns at least one character. A pinyin starting
                        // "li" gives the initial "L", and any initial outside A–Z is grouped under
                        // "#".
                        String pinyin = PinYinUtil.getPinYin(student.getName_class());
                        student.pinyin = pinyin;
                        student.fistChar = pinyin.substring(0, 1).toUpperCase();
                        if (!student.fistChar.matches("[A-Z]")) {
                            student.fistChar = "#";
                        }
                    }

                    // Entries in the "#" group sort after every letter group; any other pair is
                    // ordered by pinyin, ignoring case.
                    Collections.sort(studentList, new Comparator<Student>() {
                        @Override
                        public int compare(Student lhs, Student rhs) {
                            if (lhs.fistChar.equals("#") && !rhs.fistChar.equals("#")) {
                                return 1;
                            } else if (!lhs.fistChar.equals("#") && rhs.fistChar.equals("#")) {
                                return -1;
                            } else {
                                return lhs.pinyin.compareToIgnoreCase(rhs.pinyin);
                            }
                        }
                    });

                    // The map is rebuilt from scratch and stores the first index of each initial,
                    // one higher than its index in the sorted list. Sorted initials A, A, B
                    // therefore give A→1 and B→3.
                    mAdapter.getLettes().clear();
                    for (int i = 0; i < studentList.size(); i++) {
                        String key = studentList.get(i).fistChar;
                        Log.i("ccc",key);
                        if (!mAdapter.getLettes().containsKey(key)) {
                            mAdapter.getLettes().put(key, i + 1);
                        }
                    }
                    notifyDataChanged(studentList);
                } else {
                    notifyDataChanged(newList);
                }
            }
        } else {
            if (mOrderByDialog != null && !isEmpty) {
                newList = mOrderByDialog.compare(list);
            }
            notifyDataChanged(newList);
        }

        setEmptyDataView(isEmpty);
    }

    private void initBase() {
        // The order dialog is told whether it sorts students, and each dialog reports back to this
        // fragment.
        mOrderByDialog = new OrderByDialog(getContext(), isStudent());
        mOrderByDialog.setOrderByListener(this);
        mActionDialog = new BehaviorDialog(getContext());
        mActionDialog.setOnBehaveClickListener(this);
        mRandomDialog = new RandomDialog(getContext());
        mRandomDialog.setRandomListener(this);

    }

    public void showTopSneakerBar(String title, String messages, View.OnClickListener listener) {
        AddNoteSnackBarUtils.showTopSnackBar(getActivity(), title, messages, listener);
    }

    protected void initRecyclerView() {

        long time = System.currentTimeMillis();
        UltimateRecyclerView recyclerView = getSubRecyclerView();

        // Adapter selection changes are forwarded with 1 as the first argument.
        // setSelectNotifyCallback must have been called before the adapter reports a selection.
        mAdapter.setSelectCallbackListener(new BaseClassroomAdapter.ISelectCallback() {
            @Override
            public void selectedCallback(ArrayList selectList, ArrayList<Integer> positions) {
                mISelectNotifyCallback.itemSelectCallback(1, selectList, positions);
            }
        });

        if (isGrid()) {
            int spanCount = getGridSpanCount();
            // The grid gets a spacing of 10 between cells; the flag is passed as true.
            mGridItemDecoration = new GridSpacingItemDecoration(spanCount, 10, true);
            recyclerView.addItemDecoration(mGridItemDecoration);
            setGridLayoutManager();
        } else {
            setLinearLayoutManager();
        }
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        mAdapter.setOnRecyclerViewItemListener(this);
        recyclerView.setAdapter(mAdapter);
        refresh();

        // The empty view is set up after the adapter is attached. While logged out it is shown at
        // once, since fetchData will not load anything.
        initEmptyView();
        if (!isLogin()) {
            setEmptyDataView(true);
        }

        LogUtil.i("base class room list exec time:" + (System.currentTimeMillis() - time));
    }

    private void setGridLayoutManager() {
        int spanCount = getGridSpanCount();
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), spanCount);
        getSubRecyclerView().setLayoutManager(layoutManager);
    }

    private void setLinearLayoutManager() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        getSubRecyclerView().setLayoutManager(mLayoutManager);
    }

    protected void asyncLoadDataFromDb() {
        // loadDataFromDb runs on the computation scheduler, and its result reaches
        // loadFinishedDataFromDb on the main thread. An exception thrown while loading arrives in
        // onError instead, and the spinner is stopped in both cases.
        Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                LogUtil.d("async load data from db in sub thread ...");
                Object obj = loadDataFromDb();
                subscriber.onNext(obj);
                subscriber.onCompleted();
            }
        })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        toast("加载失败!");
                        setRefreshing(false);
                    }

                    @Override
                    public void onNext(Object obj) {

                        LogUtil.d("async load data from db finished in main thread ..." + obj);
                        loadFinishedDataFromDb(obj);
                        setRefreshing(false);

                    }
                });
    }

    private int getGridSpanCount() {
        // The subclass value is returned unchanged as the column count.
        int columnWidth = getGridSpanWidth();
        return columnWidth;
    }

    //-- empty view
    protected void initEmptyView() {
        UltimateRecyclerView mRecyclerView = getSubRecyclerView();
        // The inflater must be set before setEmptyView inflates the layout. The inflated root is
        // cast to EmptyView, so the layout must have one as its root.
        mRecyclerView.setInflater(LayoutInflater.from(mRecyclerView.getContext()));
        mRecyclerView.setEmptyView(inflaterEmptyView(), 0);
        emptyView = (EmptyView) mRecyclerView.getEmptyView();
    }


    public void setEmptyDataView(boolean isEmpty) {
        // The listeners are attached again each time the empty view is shown. A tap opens the add
        // screen, and a swipe on the empty view runs the same refresh as a swipe on the list.
        if (isEmpty) {
            getSubRecyclerView().showEmptyView();
            emptyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startAddActivity();
                }
            });
            emptyView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    doRefresh();
                }
            });
        } else {
            getSubRecyclerView().hideEmptyView();
        }
    }

    //refresh
    private void refresh() {

        // Pulling down on the list calls doRefresh, which the empty view's swipe also uses.
        UltimateRecyclerView ultimateRecyclerView = getSubRecyclerView();
        ultimateRecyclerView.setDefaultSwipeToRefreshColorScheme(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
        ultimateRecyclerView.setDefaultOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                doRefresh();

            }
        });
    }


    public void doRefresh() {
        // The subclass starts its network refresh first, and then the optional outside listener is
        // told.
        doHttpRefresh();
        if (mIRefreshListener != null) {
            mIRefreshListener.refresh();
        }
    }

    protected void refreshComplete() {
        // Both spinners are stopped because either the list or the empty view may have started the
        // refresh. emptyView must already exist, so initEmptyView must have run first.
        setRefreshing(false);
        emptyView.stopSwipeRefreshing();
    }

    private void setRefreshing(boolean isRefresh) {
        getSubRecyclerView().setRefreshing(isRefresh);
    }

    public void setSelect(boolean isSelect) {
        // Without stored data a toast is shown; otherwise the adapter's add view and its selection
        // marks are switched together.
        if (!hasDataInDb()) {
            toast("请先添加!");
        } else {
            mAdapter.toggleAddViewVisible(isSelect);
            mAdapter.showSelectStatus(isSelect);
        }
    }

    public void setSelectNotifyCallback(ISelectNotifyCallback selectNotifyCallback) {
        mISelectNotifyCallback = selectNotifyCallback;
    }

    public void setRefreshListener(IRefreshListener iRefreshListener) {
        mIRefreshListener = iRefreshListener;
    }

    @Override
    public void onBehaveItemClick(int type, Object obj, boolean isPositive, Behavior behave) {
        SoundPoolUtil.getInstance(getContext()).play(isPositive);
        LogUtil.i("onBehaveItemClick student:" + obj);
        rewardScore(obj, behave);
    }

    public void onPageSelected() {
    }

    public void showDialogRandom() {
        // The random pick is refused when there is no stored data. Otherwise the dialog draws from
        // the original list and is told whether it holds students.
        if (!hasDataInDb()) {
            toast("请先添加!");
        } else {
            mRandomDialog.setRandomList(getOriginListData(), isStudent());
            mRandomDialog.show();
        }
    }

    @Override
    public void randomResultListener(int position, Object obj) {
        // The picked item becomes the single selection, and DataAsyncHelper is notified with type
        // 1. The positive behavior dialog then opens, anchored to the fragment's root view.
        setSelected(position, obj);
        DataAsyncHelper.getInstance().notifyRandomComplete(1, obj);

        showBehaveDialog(true, obj, getView());
    }

    public void showOrderBy() {
        // The letter-indexed student list keeps its pinyin order, so sorting is refused there, and
        // also when there is no data.
        if (isStudent() && !isGrid()) {
            toast("该模式不可排序");
        } else {
            List studentList = getOriginListData();
            if (studentList != null && studentList.size() > 0) {
                mOrderByDialog.setCompareList(studentList);
                mOrderByDialog.show();
            } else {
                toast("暂无数据，无法排序！");
            }
        }

    }

    @Override
    public void orderByCompare(List list) {
        // The sorted result is copied into a new list before it reaches the subclass. A null or
        // empty result is ignored.
        if (list != null && list.size() > 0) {

            List newList = new ArrayList(list.size());
            newList.addAll(list);
            notifyDataChanged(newList);

        }
    }


    public void rewardMultiScore(boolean positive, List selectList, ArrayList<Integer> positions, View view) {
        LogUtil.i("record multi student:" + positive + ";mSelectList size: " + selectList + ";positions:" + positions);
        // Both lists are copied, so later changes to the adapter's own selection lists do not
        // alter the stored selection that notifyDataRefresh reads.
        List newSelectList = new ArrayList(selectList.size());
        newSelectList.addAll(selectList);

        List<Integer> newPositionList = new ArrayList(positions.size());
        newPositionList.addAll(positions);

        setSelectedList(newSelectList);
        setSelectedPositions(newPositionList);

        showBehaveDialog(positive, getSelectedList(), view);
    }

    protected boolean isSubject() {
        return isFirst;
    }

    protected List<Object> getSelectedList() {
        return mSelectList;
    }

    protected void setSelectedList(List list) {
        mSelectList = list;
    }

    protected void setSelectedPositions(List list) {
        mSelectPositionList = list;
    }

    protected void setSelected(int position, Object o) {
        // The previous selection is replaced by one-element lists holding just this object and
        // position.
        ArrayList<Integer> listPos = new ArrayList<>(1);
        listPos.add(position);

        List<Object> listStu = new ArrayList<>(1);
        listStu.add(o);

        setSelectedPositions(listPos);
        setSelectedList(listStu);
    }

    @Override
    public void onItemClickListener(View v, int position, Object obj) {

        // A tap on position 0 marks the selection as the subject, which makes the next
        // notifyDataRefresh redraw everything; any tap opens the positive dialog.
        isFirst = position == 0;
        setSelected(position, obj);
        showBehaveDialog(true, obj, v);

    }

    @Override
    public boolean onItemLongClickListener(View v, int position) {
        // Returning false leaves long presses unconsumed.
        return false;
    }


    protected void showBehaveDialog(boolean isPositive, Object obj, View view) {
        // obj is either a single item or, for multi-select, the list of selected objects.
        mActionDialog.setShowObject(isPositive, obj);
        mActionDialog.show(view);
    }

    @Override
    public void onBehaveAddClick(boolean isPositive) {
        // A positive add request maps to type 1 and a negative one to type 2.
        startAddBehaveActivity(isPositive ? 1 : 2);
    }

    public void setBehaveList(Map<String, List<Behavior>> muxPos, Map<String, List<Behavior>> muxNeg) {
        // The behavior lists are ignored until initBase has created the dialog.
        if (mActionDialog != null) {
            mActionDialog.setBehaveData(muxPos, muxNeg);
        }
    }

    @Override
    public void onClassReportClick(Object obj) {

    }

    public void onClickCreate(View view) {
        startAddActivity();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // A fixed tag is passed to the base class's visibility handling.
        String tag = "ClassroomItemListFragment_student";
        super.setUserVisibleHint(isVisibleToUser, tag);
    }

    public void switchListStyle(boolean isGrid) {
        // The decoration is removed when switching to the linear list and added back when
        // returning to the grid; it is created on demand if the fragment started in linear mode.
        // The adapter is set again so items rebind under the new layout manager.
        mAdapter.setGrid(isGrid);
        UltimateRecyclerView recyclerView = getSubRecyclerView();
        if (isGrid) {
            if (mGridItemDecoration == null) {
                mGridItemDecoration = new GridSpacingItemDecoration(getGridSpanCount(), 10, true);
            }
            recyclerView.addItemDecoration(mGridItemDecoration);
            setGridLayoutManager();
            recyclerView.setAdapter(mAdapter);
        } else {
            recyclerView.removeItemDecoration(mGridItemDecoration);
            setLinearLayoutManager();
            recyclerView.setAdapter(mAdapter);
        }
    }

    /**
     * Outside code registers this interface through setRefreshListener, and it is called after
     * each doRefresh.
     */
    public interface IRefreshListener {
        void refresh();
    }
}
