/*
 * Builds the parent's personal page: name and avatar, check-in status, gold and money balances,
 * and a scrolling marquee of subscription notices. Its taps open detail, income, settings or web
 * pages through a PersonalHandler. initViews reads that handler, so initDependencies must have
 * created it first. initHttpRequest sends the check-in, subscription-status and account requests.
 * The replies arrive as bus events in httpResult, which switches on the event type to update views
 * and saved user data. onResume reloads the account and re-reads the name and avatar, and the
 * marquee flips only between onStart and onStop.
 */
package com.galvalor.xiaopeng.ui.fragment.parent;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.databinding.FragmentParentPersonalBinding;
import com.galvalor.xiaopeng.models.bean.AccountV5;
import com.galvalor.xiaopeng.models.bean.SubscribeResultBean;
import com.galvalor.xiaopeng.models.bean.UserBind;
import com.galvalor.xiaopeng.modules.UserModule;
import com.galvalor.xiaopeng.plugins.UmengAnalyticsPluginUtil;
import com.galvalor.xiaopeng.stores.BaseStore;
import com.galvalor.xiaopeng.ui.activity.parent.ParentSubscribeDetailsActivity;
import com.galvalor.xiaopeng.ui.fragment.BaseFragment;
import com.galvalor.xiaopeng.ui.logic.BaseHandler;
import com.galvalor.xiaopeng.ui.logic.user.PersonalHandler;
import com.galvalor.xiaopeng.utils.ImageUtil;
import com.galvalor.xiaopeng.utils.ToastUtil;
import com.squareup.otto.Subscribe;
import com.sunfusheng.marqueeview.MarqueeView;

import java.util.ArrayList;
import java.util.List;

public class ParentPersonalFragment extends BaseFragment implements BaseHandler.ProgressDialogListener {
    private FragmentParentPersonalBinding mBinding;
    private PersonalHandler mHandler;
    /**
     * Starts empty, and each successful status-list reply replaces it.
     */
    private List<SubscribeResultBean> mAsData = new ArrayList<>();
    /**
     * Holds the last account reply. It stays null until one arrives, and until then onClickTask
     * does nothing.
     */
    private AccountV5 accountV5;


    public static ParentPersonalFragment newInstance() {
        return new ParentPersonalFragment();
    }

    //***************************实现UI********************************//
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mBinding = (FragmentParentPersonalBinding) getDataBinding(container);
        mBinding.setClick(this);
        View view = mBinding.getRoot();
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        setUserNameView();
        setPhotoView();

        // The handler's local check-in flag picks the label, but a logged-out user sees the
        // logged-out text instead.
        String checkStr = mHandler.hasCheckIn() ? "已签到" : "未签到";
        if (!isLogin()) {
            checkStr = "未登录";
        }
        setCheckInView(checkStr);
        // A logged-in user sees the marquee, and a logged-out user sees the status label in its
        // place. A later empty status list can swap them back.
        if (isLogin()) {
            mBinding.tvLoginStatus.setVisibility(View.GONE);
            mBinding.marqueeView.setVisibility(View.VISIBLE);
        } else {
            mBinding.tvLoginStatus.setVisibility(View.VISIBLE);
            mBinding.tvLoginStatus.setText("未登录");
            mBinding.marqueeView.setVisibility(View.GONE);

        }
        mBinding.marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, TextView textView) {
                // Opens the same screen with the same selectType 1 as onClickSubscribeDetails.
                Intent intent = new Intent(getContext(), ParentSubscribeDetailsActivity.class);
                intent.putExtra("selectType", 1);
                startActivity(intent);
            }
        });
        // Requests the user's details after the cached name and avatar have been shown.
        mHandler.getUserDetail();
    }

    private void setUserNameView() {
        mBinding.tvPersonalName.setText(mHandler.getUserName());
    }

    private void setPhotoView() {
        // Reads the avatar from UserModule, so it shows whatever setUserData last stored there.
        // ImageUtil.getUrl turns the stored value into the URL that gets loaded.
        String url = UserModule.getInstance().getAvatarUrl();
        String icon_url = ImageUtil.getUrl(url);
        ImageUtil.loadCircleUrl(getContext(), icon_url, mBinding.ivPersonalPhoto);
    }

    @Override
    protected void initHttpRequest() {
        // Check-in runs on its own here, with the same argument that the check-in tap passes.
        mHandler.checkIn(true);
        mHandler.getSubChildStatusList();
        refreshAccountData();
    }

    private void refreshAccountData() {
        mHandler.getUserAccount();
    }

    @Override
    public void fetchData() {
        super.fetchData();
    }

    @Subscribe
    public void httpResult(final BaseStore.HttpResultEvent event) {
        String type = event.getType();
        boolean state = event.isState();
        Object object = event.getObject();
        switch (type) {
            case "PersonalHandler_get_user_check_in":
                int code = event.getCode();
                // Closes the progress dialog opened through startProgressDialog before anything
                // else, whatever the outcome.
                progressDialogEnd();
                // A code of 1 counts as checked in even when state is false. For example, state
                // false with code 1 still updates the label and saves today's check-in. State
                // false with any other code changes nothing.
                if (state || code == 1) {
                    ToastUtil.showCheckIn();
                    setCheckInView("已签到");
                    mHandler.saveTodayCheckIn();
                }
                break;
            case "PersonalHandler_get_user_account":
                // Both balances come from the same reply, so gold and money are updated together
                // or not at all.
                if (state && object != null) {
                    accountV5 = (AccountV5) object;
                    setGoldView(accountV5.getGold());
                    setMoneyView(accountV5.getMoney());
                }
                break;
            case "PersonalHandler_get_child_subscribe_status_list":
                if (state && object != null) {
                    mAsData = (List<SubscribeResultBean>) object;
                    // Builds one marquee line per entry, in list order. Type 1 gives an
                    // expiring-report notice and type 2 an unsubscribed-class notice, each naming
                    // class_name and name_home. For example, entries of type 1 then type 2 give
                    // two lines in that order.
                    if (mAsData.size() > 0) {
                        List<String> info = new ArrayList<>();
                        for (int i = 0; i < mAsData.size(); i++) {
                            SubscribeResultBean bean = mAsData.get(i);
                            String temp = null;
                            if (bean.type == 1) {
                                temp = bean.class_name + "的" + bean.name_home + "订阅的报告即将到期";
                            } else if (bean.type == 2) {
                                temp = bean.class_name + "的" + bean.name_home + "未订阅班级消息";
                            }
                            info.add(temp);
                        }
                        mBinding.marqueeView.startWithList(info);
                    } else {
                        // When there are no notices, the marquee is hidden and the status label is
                        // shown, with text that follows the login state.
                        mBinding.tvLoginStatus.setVisibility(View.VISIBLE);
                        if (isLogin()) {
                            mBinding.tvLoginStatus.setText("已登录");
                        } else {
                            mBinding.tvLoginStatus.setText("未登录");
                        }
                        mBinding.marqueeView.setVisibility(View.GONE);
                    }
                }
                break;
            case "PersonalHandler_get_user_detail":
                if (state && object != null) {
                    UserBind bean = (UserBind) object;
                    // The same reply is saved through the handler and then, in setUserData,
                    // through UserModule.
                    mHandler.saveUserInfo((UserBind) object);
                    setUserData(bean);
                }
                break;
        }
    }

    private void setUserData(UserBind bean) {
        // Updates both the in-memory UserModule values and the locally saved copies, so
        // setPhotoView in onResume picks up the new avatar.
        UserModule.getInstance().setmUserName(bean.getUsername());
        UserModule.getInstance().setmAvatarUrl(bean.getAvatar());
        UserModule.getInstance().saveLocalUserData("user_name", bean.getUsername());
        UserModule.getInstance().saveLocalUserData("avatar", bean.getAvatar());
        mBinding.tvPersonalName.setText(bean.getUsername());
        String icon_url = ImageUtil.getUrl(bean.getAvatar());
        ImageUtil.loadCircleUrl(getContext(), icon_url, mBinding.ivPersonalPhoto);
    }

    private void setCheckInView(String info) {
        mBinding.actPersonalCheckInTv.setText(info);
    }

    private void setMoneyView(String info) {
        mBinding.actPersonalMoneyTv.setText(info);
    }

    private void setGoldView(String info) {
        mBinding.actPersonalGoldTv.setText(info);
    }


    @Override
    public int getContentViewId() {
        return R.layout.fragment_parent_personal;
    }

    @Override
    protected void initDependencies() {
        mHandler = new PersonalHandler(this);
        // Lets the handler open this fragment's progress dialog through startProgressDialog.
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
    public void startProgressDialog(String info) {
        // The handler calls this to open the dialog; progressDialogEnd in the check-in case of
        // httpResult closes it.
        progressDialogStart(info);
    }

    //***************************实现事件********************************//

    public void onClickSubscribeDetails(View v) {
        Intent intent = new Intent(getContext(), ParentSubscribeDetailsActivity.class);
        intent.putExtra("selectType", 1);
        startActivity(intent);
    }

    public void onClickNotSubscribeDetails(View v) {
        Intent intent = new Intent(getContext(), ParentSubscribeDetailsActivity.class);
        intent.putExtra("selectType", 2);
        startActivity(intent);
    }

    public void onClickSetting(View v) {
        mHandler.startSettingActivity();
    }

    public void onClickIncomeGold(View v) {
        // The gold entry passes true and the money entry passes false. onClickAccount reuses true.
        mHandler.startIncomeActivity(true);
    }

    public void onClickIncomeMoney(View v) {
        mHandler.startIncomeActivity(false);
    }

    public void onClickAccount(View v) {
        mHandler.startIncomeActivity(true);
    }

    public void onClickHelper(View v) {
        // The cid query value picks the page: this entry passes 26 and onClickActive passes 27.
        String url = String.format("https://www.school-portal.example/index.php/Help/Instructions/index.html?cid=%s", "26");
        String title = "使用教程";
        mHandler.startWebActivity(url, title);
    }

    public void onClickTask(View v) {
        // Needs a loaded account, because the current money balance is passed on. Before the first
        // account reply arrives, the tap does nothing.
        if (accountV5 != null) {
            mHandler.startBuySchoolCoinActivity(accountV5.getMoney());
        }
    }

    public void onClickCheckIn(View v) {
        // The local flag avoids a second request; once today's check-in is done, the tap only
        // shows a toast.
        if (mHandler.hasCheckIn()) {
            toast("今日签到已完成!");
        } else {
            mHandler.checkIn(true);
        }
    }

    public void onClickActive(View v) {
        String url = String.format("https://www.school-portal.example/index.php/Help/Instructions/index.html?cid=%s", "27");
        String title = "最新活动";
        mHandler.startWebActivity(url, title);
    }

    public void onClickBusiness(View v) {
        String url = "https://www.school-portal.example/index.php/Help/Agent/index.html";
        String title = "申请成为代理商";
        mHandler.startWebActivity(url, title);
    }

    public void onClickIssue(View v) {
        String url = "https://www.school-portal.example/index.php/Help/Feedback/index.html?user_id=%s&telephone=%s&role_id=%s";
        String title = "意见反馈";
        mHandler.startWebActivity(url, title);
    }

    public void onClickAboutUs(View v) {
        mHandler.startAboutUsActivity();
    }

    public void onClickService(View v) {
        mHandler.joinQQ();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the balances and re-reads the name and avatar on every resume, so changes made
        // in screens opened from here show up on return.
        refreshAccountData();
        setPhotoView();
        setUserNameView();
        // Analytics for this page start here and end in onPause, using the same handler-supplied
        // name so the two calls pair.
        UmengAnalyticsPluginUtil.onResumeActivity(getContext(), mHandler.getUmengString());
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengAnalyticsPluginUtil.onPauseActivity(getContext(), mHandler.getUmengString());
    }

    //启动跑马灯
    @Override
    public void onStart() {
        super.onStart();
        mBinding.marqueeView.startFlipping();
    }

    //终止跑马灯
    @Override
    public void onStop() {
        super.onStop();
        mBinding.marqueeView.stopFlipping();
    }


}
