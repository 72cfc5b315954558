/*
 * Shows the goods shop as two tabbed fragments over a ViewPager, along with the user's coin
 * balance and a button for order records. After building the pager, initViews requests the balance
 * through GoodsListHandler. The reply arrives in httpResult, which displays it and pushes the same
 * value into both fragments. The activity also listens on DataAsyncHelper and requests the balance
 * again whenever an exchange completes, so the header and tabs show the new figure after an order.
 * unDispatchRegister undoes both registrations.
 */
package com.galvalor.xiaopeng.ui.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.galvalor.xiaopeng.DataAsyncHelper;
import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.models.bean.CoinNumBean;
import com.galvalor.xiaopeng.stores.BaseStore;
import com.galvalor.xiaopeng.ui.activity.BaseActivity;
import com.galvalor.xiaopeng.ui.adapter.BaseFragmentAdapter;
import com.galvalor.xiaopeng.ui.fragment.common.CanExchangedGoodsListFragment;
import com.galvalor.xiaopeng.ui.fragment.common.GoodsListFragment;
import com.galvalor.xiaopeng.ui.logic.user.GoodsListHandler;
import com.squareup.otto.Subscribe;

/**
 * 商品列表
 */

public class GoodsListActivity extends BaseActivity implements DataAsyncHelper.ExchangeCompleteListener {
    private ImageView mBtnBack;
    private TextView mTvMoneryNum;
    private SlidingTabLayout mToolBarView;
    private ImageView mBtnOrderRecord;
    private ViewPager mViewPager;
    private GoodsListHandler mHandler;
    /**
     * Tab titles, one per fragment added below and in the same order. The adapter receives them at
     * construction.
     */
    private final String[] mTitles = {"热门商品","可兑商品"};
    private GoodsListFragment mGoodsListFragment;
    private CanExchangedGoodsListFragment mCanExchangedGoodsListFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initViews();
    }

    private void initViews() {

        mBtnBack = (ImageView) findViewById(R.id.ivBtn_back);
        mTvMoneryNum = (TextView) findViewById(R.id.tv_my_coin);
        mToolBarView = (SlidingTabLayout) findViewById(R.id.goods_tablayout);
        mBtnOrderRecord = (ImageView) findViewById(R.id.ivBtn_order_record);
        mViewPager = (ViewPager) findViewById(R.id.fragment_goods_viewpager);

        BaseFragmentAdapter adapter = new BaseFragmentAdapter(getSupportFragmentManager(),mTitles);
        mGoodsListFragment = GoodsListFragment.newInstance();
        mCanExchangedGoodsListFragment = CanExchangedGoodsListFragment.newInstance();
        // Fragments are added in title order, so the first tab shows GoodsListFragment and the
        // second shows CanExchangedGoodsListFragment.
        adapter.addFragment((mGoodsListFragment));
        adapter.addFragment(mCanExchangedGoodsListFragment);
        mViewPager.setAdapter(adapter);

        // Sets the offscreen limit to the page count, 2 here, so ViewPager keeps both fragments
        // and both can receive setMoneryNum.
        int count = adapter.getCount();
        mViewPager.setOffscreenPageLimit(count);
        // The tab strip is bound after the adapter is set, because it builds its tabs from the
        // pager's adapter and titles.
        mToolBarView.setViewPager(mViewPager);
        mViewPager.setCurrentItem(0);


        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mBtnOrderRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(GoodsListActivity.this, OrderRecordActivity.class));
            }
        });

        // Starts the balance request. Its reply is handled in httpResult under
        // "GoodsListHandler_get_my_money_num".
        mHandler.getMyMoneyNum();
    }

    @Subscribe
    public void httpResult(BaseStore.HttpResultEvent event) {
        final String type = event.getType();
        boolean state = event.isState();
        Object object = event.getObject();
        switch (type) {
            case "GoodsListHandler_get_my_money_num":
                if(state){
                    CoinNumBean coinNumBean = (CoinNumBean) object;
                    // The fragments receive the balance only here, once the reply succeeds; a
                    // failed reply leaves the header and tabs unchanged.
                    mTvMoneryNum.setText("当前荣誉币："+coinNumBean.money);
                    mGoodsListFragment.setMoneryNum(coinNumBean.money);
                    mCanExchangedGoodsListFragment.setMoneryNum(coinNumBean.money);
                }
                break;
        }

    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_goods_list;
    }

    @Override
    protected void initDependencies() {
        mHandler = new GoodsListHandler(this);
    }

    @Override
    protected void dispatchRegister() {
        mHandler.dispatchRegister(this);
        DataAsyncHelper.getInstance().addExchangeCompleteListener(this);
    }

    @Override
    protected void unDispatchRegister() {
        mHandler.unDispatchRegister(this);
        DataAsyncHelper.getInstance().removeExchangeCompleteListener(this);
    }

    @Override
    public void notifyExchangeComplete() {
        // Requests the balance again, so the updated figure flows through httpResult to the header
        // and both tabs.
        mHandler.getMyMoneyNum();
    }
}
