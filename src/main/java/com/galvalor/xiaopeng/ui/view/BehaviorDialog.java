/*
 * Shows a centered popup where the caller picks a positive or negative behavior for a student, a
 * whole class, a group member, a group or a list of targets. The constructor builds the view, two
 * grid pages (good and bad) backed by StudentActionAdapter, a five-tab bar and the size of an
 * inner PopupWindow. Callers then pass behavior maps with setBehaveData, the target with
 * setShowObject, register a listener and call show. The selected tab picks a key into both maps,
 * and the RadioGroup and ViewPager keep each other in step. Item clicks and the report button hand
 * the current target and reward type to the OnBehaveClickListener, and dismissal restores window
 * alpha and notifies DataAsyncHelper.
 */
package com.galvalor.xiaopeng.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.galvalor.xiaopeng.DataAsyncHelper;
import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.models.bean.Behavior;
import com.galvalor.xiaopeng.models.bean.ClassGroup;
import com.galvalor.xiaopeng.models.bean.GroupMember;
import com.galvalor.xiaopeng.models.bean.Student;
import com.galvalor.xiaopeng.models.bean.Subject;
import com.galvalor.xiaopeng.ui.adapter.teacher.StudentActionAdapter;
import com.galvalor.xiaopeng.ui.logic.student.BehaviorComparator;
import com.galvalor.xiaopeng.utils.LogUtil;
import com.galvalor.xiaopeng.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Although it extends PopupWindow, the window actually shown is the inner mPopupWindow: show and
 * dismiss both delegate to it. The class itself listens to the radio group, the pager, the grid
 * items and the inner popup's dismissal.
 */
public class BehaviorDialog<T> extends PopupWindow implements RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener,
        AdapterView.OnItemClickListener, PopupWindow.OnDismissListener {

    /**
     * Null until setOnBehaveClickListener is called; while it is null, the report button does
     * nothing.
     */
    private OnBehaveClickListener mItemClick;

    /**
     * Values stored in currentRewardType by setShowObject and passed as the type argument of
     * onBehaveItemClick.
     */
    public static final int TYPE_STUDENT = 0;
    public static final int TYPE_CLASS = 1;
    public static final int TYPE_GROUP = 2;

    private TextView mBtnActionReport;
    private RadioGroup mRadioGroup;
    private ViewPager mViewPager;
    /**
     * Holds exactly two pages: index 0 shows positive behaviors and index 1 negative ones.
     * onItemClick tells them apart by comparing the clicked parent with index 0.
     */
    private ArrayList<StudentActionGridView> mViewList = new ArrayList<>();
    private StudentActionAdapter mGoodActionAdapter;
    private StudentActionAdapter mBadActionAdapter;
    private PopupWindow mPopupWindow;
    private TextView mNameText;
    /**
     * One of the TYPE_ constants; it decides which report callback the report button fires.
     */
    private int currentRewardType;

    /**
     * Behavior lists keyed by the tag string of the selected tab. The tab listener and onItemClick
     * both read the list stored under mTag, so these maps must be set through the map form of
     * setBehaveData before a tab is picked or an item is clicked.
     */
    private Map<String, List<Behavior>> mPositiveMapData;
    private Map<String, List<Behavior>> mNegativeMapData;
    private List<Behavior> mPositiveList;
    private List<Behavior> mNegativeList;
    /**
     * The target set by setShowObject and handed back to every callback. mList is set only when
     * the target is a List and appears only in log output.
     */
    private T mObject;
    private List mList;

    private Context mContext;
    private CommonTabLayout mTabLayout;
    private final String[] mTitles = {"学习", "劳卫", "文体", "品德", "实践"};
    /**
     * Key into the behavior maps for the current tab; it starts with the same key that tab 0 sets.
     */
    private String mTag = "3";
    /**
     * Black drawable whose alpha setBackgroupAlpha changes before installing it as the popup
     * background.
     */
    private Drawable drawable;
    /**
     * setShowObject sets this to 1 for a single Student and to 2 for a ClassGroup. onDismiss
     * passes it to DataAsyncHelper and then resets it to 0.
     */
    private int option;

    public BehaviorDialog(Context context) {
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_student_action, null);
        view.findViewById(R.id.dialog_student_action_close_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BehaviorDialog.this.dismiss();
            }
        });
        mNameText = (TextView) view.findViewById(R.id.dialog_student_action_name);
        mRadioGroup = (RadioGroup) view.findViewById(R.id.dialog_student_action_radiogroup);
        mViewPager = (ViewPager) view.findViewById(R.id.dialog_student_action_viewpager);
        mBtnActionReport = (TextView) view.findViewById(R.id.dialog_student_action_report);
        mTabLayout = (CommonTabLayout) view.findViewById(R.id.dialog_studnet_bottom_tabLayout);

        //初始化TabLayout
        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
        // Builds one text-only tab per title with both icons set to 0. finalI is a final copy of i
        // so that the anonymous class can capture it.
        for (int i = 0; i < mTitles.length; i++) {
            final int finalI = i;
            CustomTabEntity tabEntity = new CustomTabEntity() {
                @Override
                public String getTabTitle() {
                    return mTitles[finalI];
                }

                @Override
                public int getTabSelectedIcon() {
                    return 0;
                }

                @Override
                public int getTabUnselectedIcon() {
                    return 0;
                }
            };
            mTabEntities.add(tabEntity);
        }
        mTabLayout.setTabData(mTabEntities);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Maps the tab position to its map key, then reloads both grids with that key's
                // lists. An unexpected position keeps the previous key.
                switch (position) {
                    case 0:
                        mTag = "3";
                        break;
                    case 1:
                        mTag = "5";
                        break;
                    case 2:
                        mTag = "4";
                        break;
                    case 3:
                        mTag = "2";
                        break;
                    case 4:
                        mTag = "6";
                        break;
                    default:
                        break;
                }
                mGoodActionAdapter.setDatas(mPositiveMapData.get(mTag));
                mBadActionAdapter.setDatas(mNegativeMapData.get(mTag));
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // Fires the class report callback for TYPE_CLASS and the student report callback for
        // TYPE_STUDENT and TYPE_GROUP, then closes the popup. Without a listener a click does
        // nothing.
        mBtnActionReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClick != null) {
                    if (currentRewardType == 1) {
                        mItemClick.onClassReportClick(getCurrentObject());
                    }else if(currentRewardType == 0){
                        mItemClick.onStudentReportClick(getCurrentObject());
                    }else if(currentRewardType == 2){
                        mItemClick.onStudentReportClick(getCurrentObject());
                    }
                    BehaviorDialog.this.dismiss();
                }
            }
        });
        mRadioGroup.setOnCheckedChangeListener(this);
        mViewPager.setOnPageChangeListener(this);

        // Page 0 (good) and page 1 (bad), in the order that the pager adapter, the radio group and
        // onItemClick rely on.
        mViewList.add(new StudentActionGridView(context));
        mViewList.add(new StudentActionGridView(context));

        BehaviorDialog<T>.StudentActionPagerAdapter mStudentActionAdapter = new StudentActionPagerAdapter();
        mViewPager.setAdapter(mStudentActionAdapter);

        mGoodActionAdapter = new StudentActionAdapter(context, true);
        mBadActionAdapter = new StudentActionAdapter(context, false);

        mViewList.get(0).setAdapter(mGoodActionAdapter);
        mViewList.get(1).setAdapter(mBadActionAdapter);

        // The context must be an Activity, because it is cast here for the window manager and
        // again in backgroundAlpha. The popup is sized to the screen minus 20dp in width and 100dp
        // in height. For example, a 1080x1920 px screen at density 3 gives 1080-60 by 1920-300,
        // that is 1020x1620 px.
        mPopupWindow = new PopupWindow(view);
        DisplayMetrics outMetrics = context.getResources().getDisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        int width = outMetrics.widthPixels - ConvertUtils.dp2px(20);
        int height = outMetrics.heightPixels - ConvertUtils.dp2px(100);
        mPopupWindow.setWidth(width);
        mPopupWindow.setHeight(height);
        drawable = context.getResources().getDrawable(
                android.R.color.black);
        // However the inner popup is closed, its dismissal runs onDismiss.
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOnDismissListener(this);
        // A touch that reaches the content view itself, rather than being consumed by a child,
        // dismisses the popup. Returning false leaves the event unconsumed.
        mPopupWindow.getContentView().setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent ev) {
                mPopupWindow.dismiss();
                return false;
            }
        });
        // Starts on the good page with the first radio button checked.
        mViewPager.setCurrentItem(0);
        ((RadioButton) mRadioGroup.getChildAt(0)).setChecked(true);
    }

    /**
     * Chooses the reward type and header text from the runtime class of the target. Subject gives
     * TYPE_CLASS, Student gives TYPE_STUDENT, and GroupMember and ClassGroup give TYPE_GROUP. A
     * List gives TYPE_STUDENT or TYPE_GROUP according to isStudent, and its header includes the
     * list size, so three targets put 3 in the text. The report button is shown only for Subject,
     * Student and GroupMember. Any other type keeps TYPE_STUDENT and an empty header.
     */
    public void setShowObject(boolean isStudent, T object) {
        // Hidden by default, so list and ClassGroup targets offer no report.
        mBtnActionReport.setVisibility(View.INVISIBLE);
        mObject = object;
        String name = "";
        int type = TYPE_STUDENT;
        if (object instanceof Subject) {
            mBtnActionReport.setVisibility(View.VISIBLE);
            type = TYPE_CLASS;
            Subject cls = (Subject) object;
            name = "全班";
            setBottomText(name + " 的报告");
        } else if (object instanceof Student) {
            mBtnActionReport.setVisibility(View.VISIBLE);
            type = TYPE_STUDENT;
            Student student = (Student) object;
            option = 1;
            name = student.getName_class();
            setBottomText(name + " 的报告");
        } else if (object instanceof List) {
            if (isStudent) {
                type = TYPE_STUDENT;
            } else {
                type = TYPE_GROUP;
            }
            List list = (List) object;
            mList = list;
            String s = isStudent ? "学生" : "小组";
            name = "给选定的" +list.size() + "个" + s + "给予反馈";
        } else if (object instanceof GroupMember) {
            mBtnActionReport.setVisibility(View.VISIBLE);
            type = TYPE_GROUP;
            GroupMember groupMember = (GroupMember) object;
            name = groupMember.getStudent_name();
            setBottomText(name + " 的报告");
        } else if (object instanceof ClassGroup) {
            type = TYPE_GROUP;
            ClassGroup cls = (ClassGroup) object;
            option = 2;
            name = cls.getGroup_info().getClass_group_name();
        }
        LogUtil.i("click obj src:" + mObject + ";object:" + object + ";list:" + mList);
        setRewardType(type);
        setTopText(name);
    }

    public T getCurrentObject() {
        return mObject;
    }

    /**
     * alpha uses the Drawable range, from 0 (clear) to 255 (opaque).
     */
    public void setBackgroupAlpha(int alpha) {
        drawable.setAlpha(alpha);
        mPopupWindow.setBackgroundDrawable(drawable);
    }

    /**
     * Marks the tapped cell through isAdd on the matching adapter and looks up the Behavior at the
     * same position in the current tab's list. It then reports that Behavior with the current type
     * and target and closes the popup. The position indexes correctly only while the adapter was
     * last filled from the same map and key.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        if (mItemClick != null) {
            boolean isGood = parent == mViewList.get(0) ? true : false;
            if (isGood) {
                mGoodActionAdapter.isAdd(position);
            } else {
                mBadActionAdapter.isAdd(position);
            }
            Behavior behavior = isGood ? mPositiveMapData.get(mTag).get(position) : mNegativeMapData.get(mTag).get(position);
            LogUtil.i("click obj:" + getCurrentObject() + ";" + mList);
            mItemClick.onBehaveItemClick(currentRewardType, getCurrentObject(), isGood, behavior);
            dismiss();
        }
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        Activity activity = (Activity) mContext;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Runs on every dismissal of the inner popup: from the close image, after a callback, or after
     * a touch on the content view. It restores full window alpha, reports 2 with the current
     * option to DataAsyncHelper, and then clears option.
     */
    @Override
    public void onDismiss() {
        backgroundAlpha(1.0f);
        DataAsyncHelper.getInstance().notifyRandomComplete(2, option);
        option = 0;
    }

    /**
     * Grid item clicks are wired only here, so tapping a behavior does nothing until this is
     * called.
     */
    public void setOnBehaveClickListener(OnBehaveClickListener listener) {
        mViewList.get(0).setOnItemClickListener(this);
        mViewList.get(1).setOnItemClickListener(this);
        mItemClick = listener;
    }

    /**
     * Resets to the good page, dims the host window and centres the popup over the window that
     * holds view.
     */
    public void show(View view) {
        //重置到默认
        mViewPager.setCurrentItem(0);
        backgroundAlpha(0.3f);
        mPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    public void setTopText(String text) {
        mNameText.setText(text);
    }

    public void setBottomText(String text) {

    }

    public void setRewardType(int type) {
        currentRewardType = type;
    }

    public int getType() {
        return currentRewardType;
    }

    /**
     * Sorts both lists in place with BehaviorComparator, so the caller's lists are reordered, and
     * then feeds them to the adapters. This form leaves the maps that the tabs and onItemClick
     * read unchanged.
     */
    public void setBehaveData(List<Behavior> goodList, List<Behavior> badList) {
        Collections.sort(goodList, new BehaviorComparator());
        Collections.sort(badList, new BehaviorComparator());
        this.mPositiveList = goodList;
        this.mNegativeList = badList;
        this.mGoodActionAdapter.setDatas(goodList);
        this.mBadActionAdapter.setDatas(badList);

    }

    /**
     * Keeps references to both maps and shows the lists for the current key. A key with no entry
     * passes null to the adapters.
     */
    public void setBehaveData(Map<String, List<Behavior>> goodList, Map<String, List<Behavior>> badList) {
        this.mPositiveMapData = goodList;
        this.mNegativeMapData = badList;
        this.mGoodActionAdapter.setDatas(mPositiveMapData.get(mTag));
        this.mBadActionAdapter.setDatas(mNegativeMapData.get(mTag));
    }

    /**
     * Closes the inner popup, which in turn runs onDismiss.
     */
    @Override
    public void dismiss() {
        mPopupWindow.dismiss();
    }

    public void doClose(View view) {
        ToastUtil.show(mContext, "close");
    }

    /**
     * Any checked id other than the good button selects the bad page.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.dialog_student_action_good_radiobutton) {
            mViewPager.setCurrentItem(0);
        } else {
            mViewPager.setCurrentItem(1);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Page 0 checks child 0 and page 1 checks child 2, so child 2 of the group must be a
     * RadioButton. Checking it fires onCheckedChanged, which selects the same page again.
     */
    @Override
    public void onPageSelected(final int position) {
        if (position == 0) {
            ((RadioButton) mRadioGroup.getChildAt(position)).setChecked(true);
        } else {
            ((RadioButton) mRadioGroup.getChildAt(position + 1)).setChecked(true);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Serves the two fixed grid views directly. Each view is added to the container when
     * instantiated and returned as its own key, which isViewFromObject compares by identity.
     */
    public class StudentActionPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mViewList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(mViewList.get(position));
            return mViewList.get(position);
        }
    }

    /**
     * Of these methods, this class calls only onStudentReportClick, onClassReportClick and
     * onBehaveItemClick.
     */
    public interface OnBehaveClickListener<T> {
        int ACTION_GOOD = 1;
        int ACTION_BAD = 2;

        void onStudentReportClick(T targets);

        void onClassReportClick(T object);

        void onStartEdit(T targets);

        /**
         * type is one of the TYPE_ constants and targets is the object from setShowObject.
         * isPositive is true when the tapped item came from the good page.
         */
        void onBehaveItemClick(int type, T targets, boolean isPositive, Behavior behavior);

        void onBehaveAddClick(boolean isPositive);
    }
}
