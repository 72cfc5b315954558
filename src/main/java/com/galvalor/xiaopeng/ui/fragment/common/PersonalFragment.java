/*
 * Builds the personal page: user name, avatar, VIP status, school, gold and money balances and the
 * daily check-in, plus click handlers that open other screens through PersonalHandler. Views are
 * first filled from values cached in the handler and in UserModule. Server results then arrive as
 * BaseStore.HttpResultEvent objects, which httpResult sorts by type and uses to correct those
 * views. Check-in and account requests start in initHttpRequest, the user detail request in
 * initViews, and the account is fetched again on every onResume. A completed VIP payment reported
 * through DataAsyncHelper refetches the user detail so the VIP labels update.
 */
package com.galvalor.xiaopeng.ui.fragment.common;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvalor.xiaopeng.DataAsyncHelper;
import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.constant.AppConfig;
import com.galvalor.xiaopeng.databinding.FragmentPersonalV5Binding;
import com.galvalor.xiaopeng.models.bean.AccountV5;
import com.galvalor.xiaopeng.models.bean.ClassHomeData;
import com.galvalor.xiaopeng.models.bean.RedPacket;
import com.galvalor.xiaopeng.models.bean.UserBind;
import com.galvalor.xiaopeng.modules.UserModule;
import com.galvalor.xiaopeng.plugins.UmengAnalyticsPluginUtil;
import com.galvalor.xiaopeng.stores.BaseStore;
import com.galvalor.xiaopeng.ui.activity.common.GoodsListActivity;
import com.galvalor.xiaopeng.ui.fragment.BaseFragment;
import com.galvalor.xiaopeng.ui.logic.BaseHandler;
import com.galvalor.xiaopeng.ui.logic.user.PersonalHandler;
import com.galvalor.xiaopeng.ui.test.TestMainActivity;
import com.galvalor.xiaopeng.ui.view.RedPacketPopup;
import com.galvalor.xiaopeng.utils.ImageUtil;
import com.galvalor.xiaopeng.utils.ToastUtil;
import com.squareup.otto.Subscribe;

public class PersonalFragment extends BaseFragment
        implements BaseHandler.ProgressDialogListener, DataAsyncHelper.VipPayCompleteListener {
    private PersonalHandler mHandler;
    private FragmentPersonalV5Binding mBinding;

    private String mActiveWeb;
    /**
     * Holds the last account result; it stays null until the first successful account response,
     * and until then onClickCoin does nothing.
     */
    private AccountV5 accountV5;

    public static PersonalFragment newInstance() {
        return new PersonalFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The binding receives this fragment as its click target, so the layout calls the public
        // onClick methods below; initViews uses mHandler, so the handler must already exist when
        // this runs.
        mBinding = (FragmentPersonalV5Binding) getDataBinding(container);
        mBinding.setClick(this);
        View rootView = mBinding.getRoot();
        initViews(rootView);
        return rootView;
    }

    @Override
    protected void initHttpRequest() {
        mHandler.checkIn(true);
        refreshAccountData();
    }

    @Override
    public void onClickBack(View v) {
        super.onClickBack(v);
    }

    private void refreshAccountData() {
        mHandler.getUserAccount();
    }

    @Override
    public void fetchData() {
        super.fetchData();
    }

    @Subscribe
    public void httpResult(BaseStore.HttpResultEvent event) {
        final String type = event.getType();
        final boolean state = event.isState();
        final Object object = event.getObject();

        switch (type) {
            case "PersonalHandler_get_user_check_in":
                // A true state or a code of 1 both count as checked in; either way the label
                // changes and today's check-in is stored through the handler, while the progress
                // dialog is closed first whatever the outcome.
                int code = event.getCode();
                progressDialogEnd();
                if (state || code == 1) {
                    ToastUtil.showCheckIn();//签到成功的提示
                    setCheckInView("已签到");
                    mHandler.saveTodayCheckIn();
                }
                break;

            case "PersonalHandler_get_user_account":
                if (state && object != null) {
                    accountV5 = (AccountV5) object;
                    setGoldView(accountV5.getGold());
                    setMoneyView(accountV5.getMoney());
                }
                break;

            case "PersonalHandler_get_user_detail":

                // A successful user detail updates the views and UserModule through setUserData,
                // then the handler stores the same user.
                if (state && object != null) {
                    UserBind user = (UserBind) object;

                    setUserData(user);

                    mHandler.saveUserInfo(user);
                }
                break;

            case "PersonalHandler_get_check_user_base_data":
                if (state && object != null) {
                    ClassHomeData data = (ClassHomeData) object;
                    // Only the first red packet in the list gets a popup; an empty list shows
                    // nothing.
                    if (data.getRed().size() > 0) {
                        RedPacket redPacket = data.getRed().get(0);
                        RedPacketPopup popup = new RedPacketPopup(getActivity());
                        popup.setTitle(redPacket.getName() + "红包");
                        popup.setPrice(redPacket.getMoney());
                        popup.setmConfirmListener(new RedPacketPopup.ConfirmListener() {
                            @Override
                            public void confirm() {
                                // Claims the packet by its task key; a successful claim reaches
                                // the obtain case below, which fetches the base data again, so the
                                // next pending packet, if any, can be shown.
                                mHandler.obtainRedPacket(redPacket.getTask_key());
                            }
                        });
                        popup.showPopupWindow();
                    }
                }
                break;

            case "PersonalHandler_obtain_ren_packet":
                if (state) {
                    mHandler.getUserBaseData();
                }
                break;
        }
    }

    private void setMoneyView(String money) {
        mBinding.actPersonalMoneyTv.setText(money);
    }

    private void setGoldView(String gold) {
        mBinding.actPersonalGoldTv.setText(gold);
    }

    /**
     * Writes name and avatar into UserModule both in memory and in local storage, so setPhotoView
     * and later screens read the new values, then fills the same views as setVipView and
     * setSchoolView but from the server object.
     */
    private void setUserData(UserBind user) {
        UserModule.getInstance().setmUserName(user.getUsername());
        UserModule.getInstance().setmAvatarUrl(user.getAvatar());

        UserModule.getInstance().saveLocalUserData("user_name", user.getUsername());
        UserModule.getInstance().saveLocalUserData("avatar", user.getAvatar());

        mBinding.tvPersonalName.setText(user.getUsername());
        String iconUrl = ImageUtil.getUrl(user.getAvatar());
        ImageUtil.loadCircleUrl(getContext(), iconUrl, mBinding.ivPersonalPhoto);

        String name = user.getVip_name();
        String time = user.getExpiry_time();
        // An empty VIP name shows the plain-user label and blanks the expiry line; otherwise the
        // expiry time is appended to its prefix.
        if (!TextUtils.isEmpty(name)) {
            mBinding.tvVipName.setText(name);
            mBinding.tvVipTime.setText("到期时间：" + time);

        } else {
            mBinding.tvVipName.setText("普通用户");
            mBinding.tvVipTime.setText("");
        }

        String shoolName = user.getSchool_name();
        if (!TextUtils.isEmpty(shoolName)) {
            mBinding.tvSchoolName.setText(shoolName);

        } else {
            mBinding.tvSchoolName.setText("未设置学校");
        }

    }

    /**
     * Fills views from cached values first, hides the test entry outside debug builds, and shows
     * the not-logged-in label in place of the check-in state for logged-out users; getUserDetail
     * then corrects everything from the server.
     */
    private void initViews(View view) {
        setUserNameView();
        setPhotoView();
        setVipView();
        setSchoolView();
        if (!AppConfig.isDebug) {
            mBinding.personalTest.setVisibility(View.GONE);
        }
        String checkInText = mHandler.hasCheckIn() ? "已签到" : "未签到";
        setCheckInView(isLogin() ? checkInText : "未登录");

        setGoldObtainTextView();

        mHandler.getUserDetail();
    }

    private void setGoldObtainTextView() {
        // All offsets count back from the end of the text: with its 14 characters the ranges are
        // 0–3, 2–7, 6–12 and 11–14, so any change to the wording shifts all four spans.
        SpannableStringBuilder style = new SpannableStringBuilder("推荐好友使用 赚取更多荣誉币");
        int len = style.length();
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#3d4145")),
                0, len - 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#c0a225")),
                len - 12, len - 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#3d4145")),
                len - 8, len - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#c0a225")),
                len - 3, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mBinding.itemPersonalText.setText(style);
    }

    private void setUserNameView() {
        mBinding.tvPersonalName.setText(mHandler.getUserName());
    }

    private void setPhotoView() {
        // Reads the avatar from UserModule, which setUserData updates after each user detail
        // result.
        String avatarUrl = UserModule.getInstance().getAvatarUrl();
        String iconUrl = ImageUtil.getUrl(avatarUrl);
        ImageUtil.loadCircleUrl(getContext(), iconUrl, mBinding.ivPersonalPhoto);
    }

    private void setVipView() {
        String name = mHandler.getVipName();
        String time = mHandler.getVipTime();
        if (!TextUtils.isEmpty(name)) {
            mBinding.tvVipName.setText(name);
            mBinding.tvVipTime.setText("到期时间：" + time);

        } else {
            mBinding.tvVipName.setText("普通用户");
            mBinding.tvVipTime.setText("");
        }

    }

    private void setSchoolView() {
        String name = mHandler.getSchoolName();
        if (!TextUtils.isEmpty(name)) {
            mBinding.tvSchoolName.setText(name);

        } else {
            mBinding.tvSchoolName.setText("未设置学校");
        }
    }

    private void setCheckInView(String text) {
        mBinding.actPersonalCheckInTv.setText(text);
    }

    public void onClickVip(View view) {
        String url = "https://www.school-app.example/index.php/Help/Privilege/index.html";
        String title = "会员特权";
        mHandler.startVipWebActivity(url, title);
    }

    public void onClickCoin(View view) {
        if (null != accountV5) {
            // Passes the money value from the cached account, so the purchase screen opens only
            // after an account result has arrived.
            mHandler.startBuySchoolCoinActivity(accountV5.getMoney());
        }
    }

    public void onClickBusiness(View view) {
        String url = "https://www.school-app.example/index.php/Help/Agent/index.html";
        String title = "申请成为代理商";
        mHandler.startWebActivity(url, title);
    }

    public void onClickIssue(View view) {
        String url = "https://www.school-app.example/index.php/Help/Feedback/index.html?user_id=%s&telephone=%s&role_id=%s";
        String title = "意见反馈";
        mHandler.startWebActivity(url, title);
    }

    public void onClickInvite(View view) {
        mHandler.startInviteActivity();
    }

    public void onClickIncomeMoney(View view) {
        mHandler.startIncomeActivity(false);
    }

    public void onClickIncomeGold(View view) {
        mHandler.startIncomeActivity(true);
    }

    public void onClickTestActivity(View view) {
        startActivity(new Intent(getContext(), TestMainActivity.class));
    }

    public void onClickCheckIn(View view) {
        // A finished check-in only shows a toast; otherwise a new request is sent, and its result
        // is handled in httpResult.
        if (mHandler.hasCheckIn()) {
            toast("今日签到已完成!");
        } else {
            mHandler.checkIn(true);
        }
    }

    public void onClickActive(View view) {
        // The format call substitutes the category id into the query string; onClickHelper builds
        // its URL the same way with a different id.
        String url = String.format("https://www.school-app.example/index.php/Help/Instructions/index.html?cid=%s", "21");
        String title = "最新活动";
        mHandler.startWebActivity(url, title);
    }

    public void onClickExchange(View view) {
        Intent intent = new Intent(getActivity(), GoodsListActivity.class);
        startActivity(intent);
    }

    public void onClickHelper(View view) {
        String url = String.format("https://www.school-app.example/index.php/Help/Instructions/index.html?cid=%s", "18");
        String title = "使用教程";
        mHandler.startWebActivity(url, title);
    }

    public void onClickService(View view) {
        mHandler.joinQQ();
    }

    public void onClickAboutUs(View view) {
        mHandler.startAboutUsActivity();
    }

    public void onClickSetting(View view) {
        mHandler.startSettingActivity();
    }

    public void onClickBindAccount(View view) {
        // Does nothing when the handler reports that no binding is needed.
        if (mHandler.isNeedBindAccount()) {
            mHandler.startBindAccountActivity();
        }
    }

    public void onClickPhoto(View view) {
        // Opens the same settings screen as onClickSetting.
        mHandler.startSettingActivity();
    }

    public void onClickJoinQQGroup(View view) {
        mHandler.joinQQGroup();
    }

    public void onClickJoinQQ(View view) {
        mHandler.joinQQ();
    }

    public void onClickEmpirical(View view) {
        toast("稍后开通，敬请期待...");
    }

    public void onClickTask(View view) {
        mHandler.startTaskListActivity();
    }

    public void onClickShopExchange(View view) {
        mHandler.startExchangeActivity();
    }

    public void onClickAccount(View view) {
        // Opens the same gold income screen as onClickIncomeGold.
        mHandler.startIncomeActivity(true);
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_personal_v5;
    }

    @Override
    protected void initDependencies() {
        // The fragment becomes the handler's progress listener, so the handler can open the dialog
        // through startProgressDialog, and the check-in result case closes it.
        mHandler = new PersonalHandler(this);
        mHandler.setProgressDialogListener(this);
    }

    @Override
    protected void dispatchRegister() {
        // Mirrors unDispatchRegister; both the handler registration and the VIP listener must be
        // removed there to stay balanced.
        mHandler.dispatchRegister(this);
        DataAsyncHelper.getInstance().addVipPayCompleteListener(this);
    }

    @Override
    protected void unDispatchRegister() {
        mHandler.unDispatchRegister(this);
        DataAsyncHelper.getInstance().removeVipPayCompleteListener(this);
    }

    @Override
    public void startProgressDialog(String msg) {
        progressDialogStart(msg);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (UserModule.getInstance().isUserInfoChanged()) {
        }
        // Each resume refetches the account and redraws photo, name and school from cached values,
        // so changes made on other screens appear without rebuilding the view.
        refreshAccountData();
        setPhotoView();
        setUserNameView();
        setSchoolView();
        // The same handler string is passed in onPause, which keeps the analytics resume and pause
        // calls paired.
        UmengAnalyticsPluginUtil.onResumeActivity(getContext(), mHandler.getUmengString());
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengAnalyticsPluginUtil.onPauseActivity(getContext(), mHandler.getUmengString());
    }

    @Override
    public void notifyVipPayComplete() {
        Log.i("123", "====购买VIP成功后====");
        // Refetching the user detail brings in the new VIP name and expiry, which setUserData then
        // shows.
        mHandler.getUserDetail();
    }
}
