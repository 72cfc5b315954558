/*
 * Shows a child's subscriptions in a two-page ViewPager, purchased and not purchased. tabSelected
 * keeps the tab buttons' styling and the hint text in step with the current page. Intent extras
 * set the opening tab and whether the screen follows a payment; if not,
 * ReprotSubscribeDetailsHandler fetches the expiring class, and the reply arrives through Otto in
 * httpResult. Subscribe and renew requests from the fragments load a plan list into
 * SubscribeBottomPopup, and picking a plan goes to payment through the handler. A DataAsyncHelper
 * pay-complete callback closes this screen, and goSeeReport closes it with result 220.
 */
package com.galvalor.xiaopeng.ui.activity.parent;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvalor.xiaopeng.DataAsyncHelper;
import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.models.bean.ReportSubscribeBean;
import com.galvalor.xiaopeng.models.bean.SubscribeResultBean;
import com.galvalor.xiaopeng.modules.UserModule;
import com.galvalor.xiaopeng.stores.BaseStore;
import com.galvalor.xiaopeng.ui.activity.BaseActivity;
import com.galvalor.xiaopeng.ui.adapter.BaseFragmentAdapter;
import com.galvalor.xiaopeng.ui.fragment.parent.ParentNotPurchasedFragment;
import com.galvalor.xiaopeng.ui.fragment.parent.ParentPurchasedFragment;
import com.galvalor.xiaopeng.ui.logic.BaseHandler;
import com.galvalor.xiaopeng.ui.logic.parent.ReprotSubscribeDetailsHandler;
import com.galvalor.xiaopeng.ui.view.SubscribeBottomPopup;
import com.galvalor.xiaopeng.utils.ImageUtil;
import com.squareup.otto.Subscribe;

import java.util.List;

public class ParentSubscribeDetailsActivity extends BaseActivity implements ParentPurchasedFragment.RenewListener,
                                                        ParentNotPurchasedFragment.SubscribeListener,
                                                        SubscribeBottomPopup.SubscribeListener,
                                                        BaseHandler.ProgressDialogListener,
                                                        DataAsyncHelper.PayCompleteListener{

    private ReprotSubscribeDetailsHandler mHandler;

    private ImageView mIcon; //图标
    private TextView mName; //姓名
    private TextView mStatus; //订阅状态 tab
    private TextView mHint; //消息提示
    private TextView mBtnPurchased;
    private TextView mBtnNotPurchased;
    private SubscribeBottomPopup mBottomPopup;

    private ViewPager mViewPager;
    private ParentPurchasedFragment mParentPurchasedFragment;
    private ParentNotPurchasedFragment mParentNotPurchasedFragment;

    /**
     * Filled by the expiry-class reply. tabSelected reads it to rebuild the hint whenever page 0
     * is shown again.
     */
    private SubscribeResultBean mSubExpirBean; // 用来显示已订阅的到期时间
    /**
     * Set by goSubscribe or goRenew before the plan list is requested, and read when the list
     * arrives to label the popup.
     */
    private SubscribeResultBean mSubscribeResultBean; //当前订阅或续费的课程

    private int mSelectType; //初始选中的tab 1已购买 2未购买
    private String mChildId; //学生id
    private String mClassId; //课程id

    private String mClassName; //班级名称
    private String mChildName; //学生名字
    private String mEndTime;

    /**
     * When true, the screen shows the success status and builds the hint from the intent's class
     * name and end time instead of fetching them.
     */
    private boolean isPay = false; //是否刚支付完成

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSelectType = getIntent().getIntExtra("selectType", 1);
        isPay = getIntent().getBooleanExtra("isPay", false);
        mChildId = getIntent().getStringExtra("child_id");
        mClassId = getIntent().getStringExtra("class_id");
        mChildName = getIntent().getStringExtra("child_name");
        mClassName = getIntent().getStringExtra("class_name");
        mEndTime = getIntent().getStringExtra("time_end");

        initView();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes the reads below see the new extras; initView then rebuilds the popup,
        // fragments and adapter from them.
        setIntent(intent);
        mSelectType = getIntent().getIntExtra("selectType", 1);
        isPay = getIntent().getBooleanExtra("isPay", false);
        mChildId = getIntent().getStringExtra("child_id");
        mClassId = getIntent().getStringExtra("class_id");
        mChildName = getIntent().getStringExtra("child_name");
        mClassName = getIntent().getStringExtra("class_name");
        mEndTime = getIntent().getStringExtra("time_end");

        initView();
    }

    private void initView() {
        mBottomPopup = new SubscribeBottomPopup(this);
        mBottomPopup.setSubscribeListener(this);

        mIcon = (ImageView) findViewById(R.id.iv_personal_photo);
        mName = (TextView) findViewById(R.id.tv_personal_name);
        mStatus = (TextView) findViewById(R.id.tv_status);
        mHint = (TextView) findViewById(R.id.tv_hint);
        mBtnPurchased = (TextView) findViewById(R.id.tvBtn_purchased);
        mBtnNotPurchased = (TextView) findViewById(R.id.tvBtn_not_purchased);

        mViewPager = (ViewPager) findViewById(R.id.subscribe_details_viewpager);
        // Both setUserNameView and the later getSubChildExpireClass call use mHandler, so
        // initDependencies must have created it before initView runs.
        setUserNameView();
        setPhotoView();

        BaseFragmentAdapter mAdapter = new BaseFragmentAdapter(getSupportFragmentManager());
        mParentPurchasedFragment = ParentPurchasedFragment.newInstance();
        mParentNotPurchasedFragment = ParentNotPurchasedFragment.newInstance();
        mParentPurchasedFragment.setmRenewListener(this);
        mParentNotPurchasedFragment.setmSubscribeListener(this);
        mAdapter.addFragment(mParentPurchasedFragment);
        mAdapter.addFragment(mParentNotPurchasedFragment);
        mViewPager.setAdapter(mAdapter);

        int count = mAdapter.getCount();
        // With two fragments the limit is 2, so neither page is destroyed while the other is
        // shown, and each keeps its state across tab switches.
        mViewPager.setOffscreenPageLimit(count);

        //tab 选择修改
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Fires for swipes and for the tab buttons' setCurrentItem calls alike, so the
                // styling follows either path.
                tabSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mBtnPurchased.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewPager.setCurrentItem(0);
            }
        });

        mBtnNotPurchased.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewPager.setCurrentItem(1);
            }
        });

        // tabSelected is called directly because setCurrentItem does not fire onPageSelected when
        // the page is already current, as page 0 is right after setAdapter.
        if(isPay){
            mStatus.setVisibility(View.VISIBLE);
            mViewPager.setCurrentItem(0);
            tabSelected(0);
        }else{
            mStatus.setVisibility(View.INVISIBLE);
            // selectType 1 opens the purchased page and 2 opens the not-purchased page. Any other
            // value leaves page 0 showing without tab styling.
            if(mSelectType == 1){
                mViewPager.setCurrentItem(0);
                tabSelected(0);
            }else if (mSelectType == 2){
                mViewPager.setCurrentItem(1);
                tabSelected(1);
            }
        }

        // After a payment the hint already comes from the intent, so the expiry request is
        // skipped.
        if(!isPay){
            mHandler.getSubChildExpireClass();
        }
    }

    private void setUserNameView() {
        mName.setText(mHandler.getUserName());
    }

    private void setPhotoView() {
        String iconUrl = UserModule.getInstance().getAvatarUrl();
        iconUrl = ImageUtil.getUrl(iconUrl);
        ImageUtil.loadCircleUrl(this, iconUrl,  mIcon);
    }

    /**
     * Index 0 shows the purchased button in white at 15 and the other in grey at 13, and index 1
     * swaps them. Any other index changes nothing.
     */
    private void tabSelected(int index){
        switch (index){
            case 0:
                mBtnPurchased.setTextColor(getResources().getColor(R.color.white));
                mBtnPurchased.setTextSize(15);
                mBtnNotPurchased.setTextColor(getResources().getColor(R.color.gray_text_color));
                mBtnNotPurchased.setTextSize(13);
                mHint.setVisibility(View.VISIBLE);
                if(isPay){
                    mStatus.setText("订阅成功");
                    mHint.setVisibility(View.VISIBLE);
                    // For example, class name A and end time T give the hint "A T到期".
                    mHint.setText(mClassName + " " + mEndTime + "到期");
                }else{
                    // If no expiry reply has arrived yet, or the reply has an empty class name,
                    // the hint stays hidden.
                    if(mSubExpirBean != null){
                        if(TextUtils.isEmpty(mSubExpirBean.class_name)){
                            mHint.setVisibility(View.INVISIBLE);
                        }else{
                            mHint.setVisibility(View.VISIBLE);
                            mHint.setText(mSubExpirBean.class_name + " " + mSubExpirBean.end_time + "到期");
                        }
                    }else{
                        mHint.setVisibility(View.INVISIBLE);
                    }
                }
                break;
            case 1:
                mBtnPurchased.setTextColor(getResources().getColor(R.color.gray_text_color));
                mBtnPurchased.setTextSize(13);
                mBtnNotPurchased.setTextColor(getResources().getColor(R.color.white));
                mBtnNotPurchased.setTextSize(15);
                // Page 1 clears the status and hides the hint, so none of page 0's messages appear
                // there.
                mStatus.setText("");
                mHint.setVisibility(View.INVISIBLE);
                break;
        }
    }

    @Subscribe
    public void httpResult(BaseStore.HttpResultEvent event) {
        String type = event.getType();
        boolean state = event.isState();
        Object object = event.getObject();
        switch (type) {
            // The popup's child and class labels come from mSubscribeResultBean, which goSubscribe
            // or goRenew set when the request began. The dialog closes after both success and
            // failure.
            case "ReprotSubscribeDetailsHandler_get_child_report_sup_subscribe_list": // 获取课程列表
                if(state){
                    List<ReportSubscribeBean> reportSubscribeBeans = (List<ReportSubscribeBean>) object;
                    if(mBottomPopup != null){
                        mBottomPopup.setData(reportSubscribeBeans, false);
                        mBottomPopup.setmChildName(mSubscribeResultBean.name_home);
                        mBottomPopup.setmClassName(mSubscribeResultBean.class_name);
                        mBottomPopup.showPopupWindow();
                    }
                }
                progressDialogEnd();
                break;

            case "ReprotSubscribeDetailsHandler_get_child_subscribe_expire_class":
                if(state){
                    // Stored so that tabSelected(0) can redraw the hint later; the hint is also
                    // updated right away.
                    mSubExpirBean = (SubscribeResultBean) object;
                    if(mSubExpirBean != null){
                        if(TextUtils.isEmpty(mSubExpirBean.class_name)){
                            mHint.setVisibility(View.INVISIBLE);
                        }else{
                            mHint.setVisibility(View.VISIBLE);
                            mHint.setText(mSubExpirBean.class_name + " " + mSubExpirBean.end_time + "到期");
                        }
                    }else{
                        mHint.setVisibility(View.INVISIBLE);
                    }
                }
                break;
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_parent_subscribe_details;
    }

    @Override
    protected void initDependencies() {
        mHandler = new ReprotSubscribeDetailsHandler(this);
    }

    @Override
    protected void dispatchRegister() {
        mHandler.dispatchRegister(this);
        DataAsyncHelper.getInstance().addPayCompleteListener(this);
    }

    @Override
    protected void unDispatchRegister() {
        mHandler.unDispatchRegister(this);
        DataAsyncHelper.getInstance().removePayCompleteListener(this);
    }

    @Override
    public void startProgressDialog(String msg) {
        progressDialogStart(msg);
    }

    @Override
    public void goSubscribe(SubscribeResultBean bean) {
        // goSubscribe and goRenew do the same thing: copy the bean's child and class into the
        // handler, then request the plan list. The popup opens when httpResult receives that list.
        mSubscribeResultBean = bean;
        mHandler.setmChildId(bean.child_id);
        mHandler.setmClassId(bean.class_id);
        mHandler.setmClassName(bean.class_name);
        mHandler.setmChildName(bean.name_home);
        mHandler.newChildReportSubscribeList();
    }

    @Override
    public void goRenew(SubscribeResultBean bean) {
        mSubscribeResultBean = bean;
        mHandler.setmChildId(bean.child_id);
        mHandler.setmClassId(bean.class_id);
        mHandler.setmClassName(bean.class_name);
        mHandler.setmChildName(bean.name_home);
        mHandler.newChildReportSubscribeList();
    }

    @Override
    public void goSeeReport(SubscribeResultBean bean) {
        // 220 tells a ParentOrderCompleteActivity that opened this screen under request 110 to
        // finish as well, so both screens close once the report is requested.
        setResult(220);
        DataAsyncHelper.getInstance().notifySeeReport(bean.class_id, bean.child_id, bean.class_name, bean.name_home);
        finish();
    }

    @Override
    public void GoPay(ReportSubscribeBean bean) {
        mHandler.startPaySelectActivity(bean);
    }

    @Override
    public void GoExperience() {
        toast("去体验");
    }

    @Override
    public void notifyPayComplete() {
        // DataAsyncHelper calls this when either payment path in ParentPaySelectActivity
        // completes, so this list closes. The order-complete screen can later reopen it with isPay
        // true.
        finish();
    }
}
