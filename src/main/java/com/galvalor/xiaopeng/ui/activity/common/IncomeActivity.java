/*
 * Shows the income and expense lists for two currencies, each as a fragment in a two-page
 * ViewPager that is switched from the toolbar's two tabs. The isGold extra picks the opening page.
 * Tab taps move the pager, and page changes move the checked tab through currentPage. Both
 * fragments report their loaded data back through switchData, which only logs it.
 */
package com.galvalor.xiaopeng.ui.activity.common;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.databinding.ActivityIncomeBinding;
import com.galvalor.xiaopeng.inter.IncomeDataSwitch;
import com.galvalor.xiaopeng.ui.activity.BaseActivity;
import com.galvalor.xiaopeng.ui.adapter.BaseFragmentAdapter;
import com.galvalor.xiaopeng.ui.fragment.common.IncomeGoldFragment;
import com.galvalor.xiaopeng.ui.fragment.common.IncomeMoneyFragment;
import com.galvalor.xiaopeng.utils.LogUtil;

/**
 * 收支明细: 校园币 / 校园金 两个列表
 */
public class IncomeActivity extends BaseActivity implements OnTabSelectListener, IncomeDataSwitch<Object> {

    private ActivityIncomeBinding mBinding;
    /**
     * Index of the visible page: 0 is the gold list, 1 is the money list.
     */
    private int currentPage = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = (ActivityIncomeBinding) getDataBinding();
        // isGold: true 校园币, false 校园金
        currentPage = getIntent().getBooleanExtra("isGold", true) ? 0 : 1;
        initViews();
    }

    private void initViews() {
        super.initToolBar(this, "校园币", "校园金", this);

        IncomeGoldFragment goldFragment = IncomeGoldFragment.newInstance();
        IncomeMoneyFragment moneyFragment = IncomeMoneyFragment.newInstance();
        goldFragment.setIncomeDataSwitch(this);
        moneyFragment.setIncomeDataSwitch(this);

        BaseFragmentAdapter adapter = new BaseFragmentAdapter(getSupportFragmentManager());
        adapter.addFragment(goldFragment);
        adapter.addFragment(moneyFragment);
        mBinding.viewPager.setAdapter(adapter);
        // Both pages are kept in memory, so switching tabs does not recreate a fragment or reload
        // its list.
        mBinding.viewPager.setOffscreenPageLimit(adapter.getCount());
        //添加OnPageChangeListener，保持toolbar和viewpager的同步
        mBinding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                setToolbarGroupChecked(currentPage);
            }
        });
        // The listener is added before this jump, so opening on page 1 also goes through
        // onPageSelected. The explicit check on the next line still marks the tab when no page
        // change is dispatched, for example when staying on page 0.
        mBinding.viewPager.setCurrentItem(currentPage);
        setToolbarGroupChecked(currentPage);
    }

    @Override
    public void switchData(boolean isGold, Object data) {
        // Both fragments call this with their own flag, so the log shows which list the data came
        // from.
        LogUtil.d("income " + (isGold ? "gold" : "money") + " data:" + data);
    }

    @Override
    public void onTabSelect(int position) {
        mBinding.viewPager.setCurrentItem(position);
    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_income;
    }

    @Override
    protected void initDependencies() {

    }

    @Override
    protected void dispatchRegister() {

    }

    @Override
    protected void unDispatchRegister() {

    }
}
