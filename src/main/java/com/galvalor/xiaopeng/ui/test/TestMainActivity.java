/*
 * Builds a test screen that shows diagnostic text about the app and its push setup, and offers
 * buttons that open other screens, a web page and a random-number dialog. onCreate fetches the
 * data binding first, then sets up the toolbar and radio group, binds the activity into the
 * layout, and fills a text view from three string-building methods. The random test shares the tv
 * and dialog fields with a Handler: doStartRandom creates both, then queues delayed messages that
 * the Handler consumes. Photo lists returned by other activities come back through
 * onActivityResult into the photo view.
 */
package com.galvalor.xiaopeng.ui.test;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.IdRes;
import android.support.design.widget.AppBarLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.databinding.TestActivityMainBinding;
import com.galvalor.xiaopeng.plugins.GeTuiPushPluginUtil;
import com.galvalor.xiaopeng.ui.activity.BaseActivity;
import com.galvalor.xiaopeng.ui.activity.common.WelcomeActivity;
import com.galvalor.xiaopeng.utils.AppGetMetadataUtil;
import com.galvalor.xiaopeng.utils.RandomUtil;
import com.galvalor.xiaopeng.utils.ToolsUtil;
import com.thefinestartist.finestwebview.FinestWebView;
import com.thefinestartist.utils.preferences.PreferencesUtil;

import java.util.List;

public class TestMainActivity extends BaseActivity {

    /**
     * Set in onCreate before anything else uses it; every view access below goes through this
     * binding.
     */
    private TestActivityMainBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initView and initData, which both dereference mBinding.
        mBinding = (TestActivityMainBinding) getDataBinding();
        initView();

        mBinding.setMain(this);
        initData();
    }

    private void initData() {

        // The included content layout also receives the activity before tv1 is filled.
        mBinding.testMainContent.setContent(this);

        // Each section already ends with a newline, so the extra newline appended after each one
        // leaves a blank line between sections.
        StringBuilder sb = new StringBuilder();

        sb.append(getSysInfo()).append("\n");
        sb.append(getEaseMob()).append("\n");
        sb.append(getGeTui()).append("\n");

        mBinding.testMainContent.tv1.setText(sb.toString());
    }

    private String getSysInfo() {
        // Looked up by key in the application metadata and printed exactly as returned.
        String app_id = AppGetMetadataUtil.getApplication(getApplicationContext(), "test_appId");

        String packageName = this.getPackageName();

        String versionCode = "versionCode：" + ToolsUtil.getVersionCode(this) + "\n";

        String packageNameS = "packageName：" + packageName + "\n";
        String AppId = "AppId：" + app_id + "\n";

        // The header and the URL line are fixed text; only the version code, package name and app
        // id vary.
        return "检测APP信息：\n" + versionCode + packageNameS + AppId + "url：http://api.sample.example\n";
    }

    private String getEaseMob() {
        // Only the section header is produced; no values follow it.
        StringBuilder sb = new StringBuilder();
        sb.append("检测环信：").append("\n");

        return sb.toString();
    }

    private String getGeTui() {
        // The three push values are read again on every call, and the boolean is printed as true
        // or false.
        boolean isPushTurnedOn = GeTuiPushPluginUtil.isPushTurnedOn(getApplicationContext());
        String push_cid = GeTuiPushPluginUtil.getClientId(getApplicationContext());
        String push_appid = AppGetMetadataUtil.getApplication(getApplicationContext(), "PUSH_APPID");

        String isPushTurnedOnS = "推送是否已打开：" + isPushTurnedOn + "\n";
        String push_cidS = "推送client_id：" + push_cid + "\n";
        String push_appidS = "推送app_id：" + push_appid + "\n";


        return "检测推送：\n" + isPushTurnedOnS + push_cidS + push_appidS;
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

    public void doStartNavigationActivity(View view) {
    }

    public void doStartScrollingActivity(View view) {
    }

    @Override
    public int getContentViewId() {
        return R.layout.test_activity_main;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are used only when the called activity returned RESULT_OK and sent an Intent;
        // cancelled or empty results leave the photo view unchanged.
        if (resultCode == android.app.Activity.RESULT_OK) {
            if (data != null) {
                List<String> photos = data
                        .getStringArrayListExtra("SELECTED_PHOTOS");
                // Request code 233 appends the returned paths to the existing photos, 666 replaces
                // them, and any other code drops the list.
                if (requestCode == 233) {
                    mBinding.testMainContent.viewAddPhoto.addData(photos);

                } else if (requestCode == 666) {
                    mBinding.testMainContent.viewAddPhoto.setData(photos);
                }
            }
        }
    }

    public void doChangeTheme(View view) {
    }

    private void setTheme() {
    }

    public void doStartWelcomeActivity(View view) {
        Intent intent = new Intent(TestMainActivity.this, WelcomeActivity.class);
        startActivity(intent);
    }

    public void doStartWelcome2Activity(View view) {
    }

    public void doStartSecurityActivity(View view) {
    }

    /**
     * Toggle for doStartWebViewActivity. It starts true, so the first tap opens the page and
     * clears it, and the second tap only resets it; pages therefore open on taps 1, 3, 5 and so
     * on.
     */
    boolean one = true;

    public void doStartWebViewActivity(View view) {
        if (one) {
            one = false;
            show();
        } else {
            one = true;
        }
    }

    private void show() {
        String url = "http://care.seewo.com/app/honor-roll?accessToken=ACCESS_TOKEN_PLACEHOLDER&cid=CID_PLACEHOLDER&time=1483933379093&className=%E4%B8%89%E5%B9%B4%E7%BA%A725%E7%8F%AD";
        final int lightTheme = R.style.FinestWebViewTheme_Light_Fullscreen;
        // Builds the viewer fullscreen with the light theme, zoom controls, a toolbar that scrolls
        // away and comes back, and custom open and close animations. Pressing back does not close
        // it. The viewer then loads url.
        new FinestWebView.Builder(this)
                .theme(lightTheme)
                .titleDefault("光荣榜")
                .toolbarScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS)
                .gradientDivider(false)
                .webViewBuiltInZoomControls(true)
                .webViewDisplayZoomControls(true)
                .dividerHeight(0)
                .toolbarColorRes(R.color.primary)
                .statusBarColorRes(R.color.primary_dark)
                .dividerColorRes(R.color.gray_text_color)
                .iconDefaultColorRes(R.color.white)
                .iconDisabledColorRes(R.color.white)
                .iconPressedColorRes(R.color.black)
                .progressBarColorRes(R.color.accent)
                .backPressToClose(false)
                .setCustomAnimations(R.anim.activity_open_enter, R.anim.activity_open_exit, R.anim.activity_close_enter, R.anim.activity_close_exit)
                .show(url);
    }

    public void doStartEaseMob(View view) {
    }

    /**
     * Number of random values per run; isLast and the message loop both rely on it, so the last
     * message has index count - 1.
     */
    int count = 10;

    private boolean isLast(int i) {
        return (count - 1) == i;
    }

    /**
     * 测试随机
     */
    public void doStartRandom(final View v) {
        MaterialDialog.Builder mMaterialDialogBuilder = new MaterialDialog.Builder(this);
        // tv and dialog are fields because the Handler callback updates and dismisses them later;
        // each call replaces them with new instances.
        tv = new TextView(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        tv.setLayoutParams(params);
        mMaterialDialogBuilder.customView(tv, true);
        dialog = mMaterialDialogBuilder.build();
        dialog.setTitle("测试随机");
        dialog.show();

        // Message i is delayed by i * 100 ms, so with count 10 the values appear at 0, 100, …, 900
        // ms and index 9 closes the dialog.
        for (int i = 0; i < count; i++) {
            int random = RandomUtil.getRandom(100);
            Message mMessage = new Message();
            mMessage.what = msg_random;
            mMessage.obj = random;
            mMessage.arg1 = i;
            mHandlerMessage.sendMessageDelayed(mMessage, i * 100);
        }
    }

    /**
     * The only what value the Handler acts on; messages with any other value are ignored.
     */
    private final int msg_random = 0;
    boolean isEaseMob = false;
    private Handler mHandlerMessage = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case msg_random:
                    int random = (int) msg.obj;
                    // This local shadows the count field and holds the message index, not the
                    // total.
                    int count = msg.arg1;
                    tv.setText(String.valueOf(random));
                    // With count 10, only the message with index 9 toasts the final value and
                    // dismisses the dialog.
                    if (isLast(count)) {
                        toast(random + "");
                        dialog.dismiss();
                    }
                    break;

                default:
                    break;
            }
            // Returning false lets the Handler's own handleMessage also run after this callback.
            return false;
        }
    });
    TextView tv;
    MaterialDialog dialog;

    private void initView() {
        initToolBar(this, "测试页面");
        mBinding.testMainContent.qiniuImageMode.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Scans the children for the checked button instead of using checkedId; every
                // child is cast to RadioButton, so the group must hold nothing else.
                for (int i = 0; i < group.getChildCount(); i++) {

                    RadioButton rb = (RadioButton) group.getChildAt(i);
                    if (rb.isChecked()) {
                        String c = rb.getText().toString();
                        toast(c + "");
                        // Stores the button's label, not its id, under the key mode.
                        PreferencesUtil.put("mode", c);
                        break;
                    }
                    // 也可以根据radioButton的id来判断选中的哪个
                }
            }
        });
    }

    boolean isNight = false;

}
