/*
 * Shows a paged list of school money balance entries for parents and teachers, with
 * pull-to-refresh and load-more. IncomeHandler's money list request is sent with the current page
 * and a fixed page size. The reply returns as an Otto event, and addData replaces or appends rows,
 * passes the money summary to the IncomeDataSwitch, and then settles the empty view, spinner and
 * progress dialog. onRefresh, loadMore and addData share the page field, which moves forward
 * before a load-more request and back after a failed one. setIncomeDataSwitch must be called
 * before the first successful reply, because addData uses the switch without a check.
 */
package com.galvalor.xiaopeng.ui.fragment.common;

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
import android.widget.TextView;

import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.databinding.FragmentIncomeMoneyBinding;
import com.galvalor.xiaopeng.inter.IncomeDataSwitch;
import com.galvalor.xiaopeng.models.bean.IncomeGold;
import com.galvalor.xiaopeng.models.bean.IncomeMoney;
import com.galvalor.xiaopeng.stores.BaseStore;
import com.galvalor.xiaopeng.ui.fragment.BaseFragment;
import com.galvalor.xiaopeng.ui.logic.BaseHandler;
import com.galvalor.xiaopeng.ui.logic.user.IncomeHandler;
import com.galvalor.xiaopeng.ui.widget.DivItemDecoration;
import com.galvalor.xiaopeng.utils.LogUtil;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;
import com.marshalchen.ultimaterecyclerview.ui.emptyview.emptyViewOnShownListener;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 校园金列表 家长和老师都通用
 */
public class IncomeMoneyFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, UltimateRecyclerView.OnLoadMoreListener, BaseHandler.ProgressDialogListener {

    private FragmentIncomeMoneyBinding mBinding;
    private IncomeHandler mHandler;
    private IncomeDataSwitch mIncomeDataSwitch;

    private SchoolCoinListAdapter mAdapter;

    /**
     * Rows asked for per request. loadMore also compares it against the shown count to decide
     * whether more pages remain.
     */
    private int limit = 10;
    /**
     * One-based page of the most recent request. Page 1 replaces the rows, and a higher page
     * appends to them.
     */
    private int page = 1;

    /**
     * Numbers each successful reply in the debug log and has no other use.
     */
    private int temp = 0;


    public static IncomeMoneyFragment newInstance() {
        IncomeMoneyFragment contentFragment = new IncomeMoneyFragment();
        return contentFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mBinding = (FragmentIncomeMoneyBinding) getDataBinding(container);
        View root = mBinding.getRoot();
        initViews(root);
        return root;
    }

    private void initViews(View view) {
        mAdapter = new SchoolCoinListAdapter(getContext());

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mBinding.fragmentRv.setHasFixedSize(true);
        mBinding.fragmentRv.setLayoutManager(layoutManager);
        mBinding.fragmentRv.setSaveEnabled(true);
        mBinding.fragmentRv.setAdapter(mAdapter);
        mBinding.fragmentRv.setItemAnimator(new DefaultItemAnimator());
        mBinding.fragmentRv.addItemDecoration(new DivItemDecoration(2, false));
        // Pulling down calls onRefresh and scrolling to the end calls loadMore. The initial
        // setRefreshing(true) keeps the spinner visible until addData clears it.
        mBinding.fragmentRv.enableDefaultSwipeRefresh(true);
        mBinding.fragmentRv.setDefaultOnRefreshListener(this);
        mBinding.fragmentRv.reenableLoadmore();
        mBinding.fragmentRv.setOnLoadMoreListener(this);
        mBinding.fragmentRv.setRefreshing(true);/**设置空视图**/
        // This toast shows each time the library displays the empty layout, which is driven by
        // showEmptyView(true) in addData.
        mBinding.fragmentRv.setEmptyView(R.layout.empty_community_gift, 0, new emptyViewOnShownListener() {
            @Override
            public void onEmptyViewShow(View mView) {
                toast("加载完成，没有更多数据...");
            }
        });
    }

    public void setIncomeDataSwitch(IncomeDataSwitch incomeDataSwitch) {
        this.mIncomeDataSwitch = incomeDataSwitch;
    }

    @Override
    protected void initHttpRequest() {
        // Resetting to page 1 makes the first reply replace the list contents.
        page = 1;
        doHttpRequest(page);
    }

    private void doHttpRequest(int page) {
        mHandler.getMoneyList(limit, page);
    }

    @Subscribe
    public void httpResult(BaseStore.HttpResultEvent event) {
        String type = event.getType();
        boolean state = event.isState();
        Object object = event.getObject();
        // Only the money list reply is acted on. Every other event type is ignored.
        switch (type) {
            case "IncomeHandler_get_income_money":
                addData(state, object);
                break;

        }
    }

    /**
     * On success at page 1, the rows are replaced and the empty view follows whether the list is
     * empty. On success at a later page, rows are appended and the empty view stays hidden. On
     * failure at a later page, page steps back, for example from 4 to 3, so the next load-more
     * retries it, and the empty view appears only if the adapter holds no rows. On failure at page
     * 1, isEmpty stays true. Every path stops the spinner and the progress dialog.
     */
    private synchronized void addData(boolean state, Object object) {
        boolean isEmpty = true;
        if (state && object != null) {
            IncomeMoney incomeGold = (IncomeMoney) object;
            IncomeMoney.MyMoneyBean obj = incomeGold.getMyMoney();
            List<IncomeMoney.BalanceBean> list = incomeGold.getBalance();
            // The false flag marks the summary as money data, while the coin fragment passes true
            // to the same switch.
            mIncomeDataSwitch.switchData(false, obj);

            LogUtil.d("IncomeGold object[:" + (++temp) + "]" + object + ";obj:" + obj.toString());
            if (page == 1) {/**刷新**/
                isEmpty = list.size() > 0 ? false : true;
                mAdapter.setDatas(list);
            } else {/**加载更多**/
                isEmpty = false;
                mAdapter.addDatas(list);
            }
        } else if (page > 1) {/**加载更多失败**/
            page--;
            isEmpty = mAdapter.getAdapterItemCount() == 0;
        }
        showEmptyView(isEmpty);
        refreshing(false);
        progressDialogEnd();
    }

    private void showEmptyView(boolean isEmpty) {
        /* 设置空视图*/
        if (isEmpty) {
            mBinding.fragmentRv.showEmptyView();
        } else {
            mBinding.fragmentRv.hideEmptyView();
        }
    }

    private void refreshing(boolean refreshing) {
        mBinding.fragmentRv.setRefreshing(refreshing);
    }


    @Override
    public int getContentViewId() {
        return R.layout.fragment_income_money;
    }

    @Override
    protected void initDependencies() {
        // Registering as the progress listener lets the handler open the dialog through
        // startProgressDialog, and addData closes it after each reply.
        mHandler = new IncomeHandler(this);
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


    @Override
    public void onRefresh() {
        // Load-more has to be switched back on because loadMore disables it after a short page.
        page = 1;
        doHttpRequest(page);/**设置加载更多监听**/
        mBinding.fragmentRv.reenableLoadmore();
    }

    @Override
    public void loadMore(int itemsCount, int maxLastVisiblePosition) {
        // count is the row total that full pages up to now would give, for example 30 for page 3
        // with limit 10. An itemsCount of 25 means the last page came back short, so load-more
        // stops, with a toast except on page 1. An itemsCount of 30 moves page to 4 and requests
        // that page.
        int count = page * limit;
        if (itemsCount < count) {
            if (page != 1)
                toast("没有新的数据...");
            mBinding.fragmentRv.disableLoadmore();/**关闭加载更多监听**/
        } else {
            toast("加载中...");
            doHttpRequest(++page);
            LogUtil.i("load more...." + page + ";need count:" + count + ";itemsCount:" + itemsCount + ";maxLastVisiblePosition:" + maxLastVisiblePosition);
        }
    }

    @Override
    public void startProgressDialog(String msg) {
        progressDialogStart(msg);
    }

    /**
     * Keeps either kind of balance bean in one untyped list and shows each with the item layout
     * shared with the coin list.
     */
    public class SchoolCoinListAdapter extends UltimateViewAdapter<ItemCommonBinder> {

        private List mDatas = new ArrayList();
        private Context mContext;

        public SchoolCoinListAdapter(Context context) {
            this.mContext = context;
        }


        public void addDatas(List list) {
            this.mDatas.addAll(list);
            notifyDataSetChanged();
        }

        public void setDatas(List list) {
            // Clearing before adding turns the call into a replacement, and addDatas then notifies
            // the list once.
            this.mDatas.clear();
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
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_income_gold, parent, false);
            ItemCommonBinder vh = new ItemCommonBinder(v);
            return vh;
        }

        @Override
        public int getAdapterItemCount() {
            return mDatas.size();
        }

        @Override
        public long generateHeaderId(int position) {
            return 0L;
        }

        @Override
        public void onBindViewHolder(ItemCommonBinder holder, int position) {
            // The row's class selects the getters for title, value, description and date. Rows of
            // any other class leave all four views showing null text.
            Object obj = mDatas.get(position);
            // title, value, desc,date
            String name = null;
            String value = null;
            String desc = null;
            String date = null;
            if (obj instanceof IncomeGold.BalanceBean) {/**校园币**/
                IncomeGold.BalanceBean bean = (IncomeGold.BalanceBean) obj;
                name = bean.getName();
                value = bean.getGold_num();
                date = bean.getSdate();
                desc = bean.getGold();
            } else if (obj instanceof IncomeMoney.BalanceBean) {/**校园金**/
                IncomeMoney.BalanceBean bean = (IncomeMoney.BalanceBean) obj;
                name = bean.getName();
                value = bean.getMoney_num();
                date = bean.getSdate();
                desc = bean.getMoney();
            }

            holder.titleTv.setText(name);
            holder.dateTv.setText(date);
            holder.descTv.setText(desc);
            holder.valueTv.setText(value);
        }


    }

    public class ItemCommonBinder extends UltimateRecyclerviewViewHolder {

        public TextView titleTv, valueTv, descTv, dateTv;


        public ItemCommonBinder(View itemView) {
            super(itemView);
            // Each text view is found once when the holder is created and then reused across
            // binds.
            titleTv = (TextView) itemView.findViewById(R.id.item_income_title_tv);
            valueTv = (TextView) itemView.findViewById(R.id.item_income_value_tv);
            descTv = (TextView) itemView.findViewById(R.id.item_income_desc_tv);
            dateTv = (TextView) itemView.findViewById(R.id.item_income_date_tv);
        }

        @Override
        public void onItemSelected() {
            // Light gray highlights the selected item, and onItemClear sets the background back to
            // 0, which is transparent.
            itemView.setBackgroundColor(Color.LTGRAY);
        }

        @Override
        public void onItemClear() {
            itemView.setBackgroundColor(0);
        }
    }

}
