/*
 * Shows a full-screen dimmed popup with two pages of behavior grids: page 0 holds the
 * good-behavior adapter and page 1 the bad one. The radio group and the ViewPager keep each other
 * in step through onCheckedChanged and onPageSelected. Grid item clicks reach the caller's
 * OnActionItemClickListener with a type of 1 for the good grid and 2 for the bad grid. The id,
 * object, list, reward type and single-select values are only stored here so callers can read them
 * back later; setOnActionItemClickListener must be called before any grid click is delivered.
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
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.models.bean.Behavior;
import com.galvalor.xiaopeng.ui.adapter.teacher.StudentActionAdapter;
import com.galvalor.xiaopeng.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class StudentBehaveDialog implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener, AdapterView.OnItemClickListener{

	public static final int TYPE_STUDENT = 0;
	public static final int TYPE_CLASS = 1;
	public static final int TYPE_GROUP = 2;

	/**
	 * The final type argument is 1 for the good grid and 2 for the bad grid, matching ACTION_GOOD
	 * and ACTION_BAD.
	 */
	public static interface OnActionItemClickListener{
		static final int ACTION_GOOD = 1;
		static final int ACTION_BAD = 2;
		public void onItemClick(AdapterView<?> parent, View view, int position, long id,int type);
	}

	private OnActionItemClickListener mItemClick;

	private Drawable drawable;
	private Context mContext;
	private PopupWindow mPopupWindow;

	private RadioGroup mRadioGroup;
	private ViewPager mViewPager;
	private TextView mNameText;
	private TextView mBottomBtn;

	private StudentActionAdapter mGoodActionAdapter;
	private StudentActionAdapter mBadActionAdapter;

	/**
	 * Index 0 is the good grid and index 1 the bad grid; the pager pages, the radio buttons and
	 * the click type all depend on this order.
	 */
	private ArrayList<StudentActionGridView> mViewList = new ArrayList<StudentActionGridView>();

	/**
	 * The next five fields are only set and returned for the caller; no other method in this class
	 * reads them.
	 */
	private Object mObject;
	private List mList;
	private int currentRewardType;
	private boolean isSingle;
	private String id;

	@SuppressWarnings("deprecation")
	public StudentBehaveDialog(Context context) {
		mContext = context;
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_student_action, null);
		view.findViewById(R.id.dialog_student_action_close_image).setOnClickListener(this);
		
		mNameText = (TextView) view.findViewById(R.id.dialog_student_action_name);
		mRadioGroup = (RadioGroup) view.findViewById(R.id.dialog_student_action_radiogroup);
		mViewPager = (ViewPager) view.findViewById(R.id.dialog_student_action_viewpager);
		mBottomBtn = (TextView) view.findViewById(R.id.dialog_studnet_action_btn);
		// Stays hidden until setBottomText makes it visible.
		mBottomBtn.setVisibility(View.GONE);
		mRadioGroup.setOnCheckedChangeListener(this);
		mViewPager.setOnPageChangeListener(this);

		mViewList.add(new StudentActionGridView(context));
		mViewList.add(new StudentActionGridView(context));

		StudentActionPagerAdapter adapter = new StudentActionPagerAdapter();
		mViewPager.setAdapter(adapter);

		mGoodActionAdapter = new StudentActionAdapter(context, true);
		mBadActionAdapter = new StudentActionAdapter(context, false);
		mViewList.get(0).setAdapter(mGoodActionAdapter);
		mViewList.get(1).setAdapter(mBadActionAdapter);

		mPopupWindow = new PopupWindow(view);
		mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			public void onDismiss() {
			}
		});

		// The popup is sized to the whole display in pixels, and the cast requires the context to
		// be an Activity.
		DisplayMetrics outMetrics = context.getResources().getDisplayMetrics();
		((Activity)context).getWindowManager().getDefaultDisplay()  
		.getMetrics(outMetrics); 
		mPopupWindow.setWidth(outMetrics.widthPixels);
		mPopupWindow.setHeight(outMetrics.heightPixels);

		// An alpha of 140 out of 255 makes the black backdrop about 55% opaque.
		drawable = context.getResources().getDrawable(android.R.color.black);
		drawable.setAlpha(140);
		mPopupWindow.setBackgroundDrawable(drawable);
		// With a background drawable set, the focusable, outside-touchable popup can also be
		// dismissed by a touch outside it or by the back key.
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setFocusable(true);
		// A touch that no child consumes reaches this listener and closes the popup; returning
		// false lets the event carry on as normal.
		mPopupWindow.getContentView().setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				mPopupWindow.dismiss();
				return false;
			}
		});

		// The popup opens on the good page with the first radio button checked.
		mViewPager.setCurrentItem(0);
		((RadioButton)mRadioGroup.getChildAt(0)).setChecked(true);
	}

	public void setId(String id) {
		this.id = id;
	}
	public String getId() {
		return id;
	}

	public void setShowObject(Object object) {
		mObject = object;
	}

	public Object getCurrentObject() {
		return mObject;
	}

	public void setSelectedList(List list) {
		mList = list;
	}
	public List getList() {
		return mList;
	}

	/**
	 * 设置背景颜色透明度
	 * @param alpha 透明程度
	 */
	public void setBackgroupAlpha(int alpha) {
		// The drawable is set again so the new alpha appears on the popup background.
		drawable.setAlpha(alpha);
		mPopupWindow.setBackgroundDrawable(drawable);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if(mItemClick != null){
			// The grid is identified by reference, so a click from mViewList.get(0) reports 1 and
			// a click from any other grid reports 2.
			mItemClick.onItemClick(parent, view, position, id,parent==mViewList.get(0)?1:2);
		}

	}

	public void setBottomBtnOnClickListener(View.OnClickListener listener) {
		mBottomBtn.setOnClickListener(listener);
	}

	/**
	 * The grids report clicks only after this call; before it, onItemClick never runs and
	 * mItemClick stays null.
	 */
	public void setOnActionItemClickListener (OnActionItemClickListener listener) {
		mViewList.get(0).setOnItemClickListener(this);
		mViewList.get(1).setOnItemClickListener(this);
		mItemClick = listener;
	}

	public void show(View parent) {

		// Every show starts on the good page, whichever page was open when the popup was last
		// closed.
		mViewPager.setCurrentItem(0);
		mPopupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
	}

	public void setTopText(String text) {
		mNameText.setText(text);
	}

	/**
	 * 设置奖赏动作发起的类型
	 * @param type TYPE_STUDENT = 0; 点的学生<br>
	 * TYPE_CLASS = 1;点的某个班级<br>
	 * TYPE_GROUP = 2; 点的某个小组集合(可能是班级)
	 */
	public void setRewardType(int type){
		this.currentRewardType = type;
		// Only TYPE_GROUP hides the button, and a later setBottomText shows it again, so call
		// order decides what is visible.
		if(type==TYPE_GROUP){
			mBottomBtn.setVisibility(View.GONE);
		}
	}

	public int getType(){
		return currentRewardType;
	}


	/**
	 * 设置是否为单选
	 * @param isSingle
	 */
	public void setSingleSelected(boolean isSingle){
		this.isSingle = isSingle;
	}

	public boolean isSingleSelected(){
		return isSingle;
	}

	public void setBottomText(String text) {
		mBottomBtn.setText(text);
		// Setting text is the only thing that makes the button visible.
		mBottomBtn.setVisibility(View.VISIBLE);
	}

	/**
	 * 设置加分数据
	 */
	public void setGoodBehaveData(List<Behavior> list){
		mGoodActionAdapter.setDatas(list);
	}
	/**
	 * 设置减分数据
	 */
	public void setBadBehaveData(List<Behavior> list){
		mBadActionAdapter.setDatas(list);
	}


	/**
	 * 关闭
	 */
	public void dismiss() {
		mPopupWindow.dismiss();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Only the close image registers this listener, so other ids fall through.
		case R.id.dialog_student_action_close_image:
			dismiss();
			break;
		default:
			break;
		}
	}

	public void doClose(View view) {
		ToastUtil.show(mContext, "close");
	}

	/**
	 * 自定义ViewPager的Adapter
	 */
	public class StudentActionPagerAdapter extends PagerAdapter{
		/**
		 * Each page is one of the two prebuilt grid views, so the page count is always the list
		 * size.
		 */
		@Override
		public int getCount() {
			return mViewList.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object obj) {
			// A page's key object is the view itself, so identity is enough to match them.
			return view == obj;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// The prebuilt grid is attached and returned as its own key; no new view is created.
			container.addView(mViewList.get(position));
			return mViewList.get(position);
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Any checked id other than the good button selects page 1.
		if (checkedId == R.id.dialog_student_action_good_radiobutton) {
			mViewPager.setCurrentItem(0);
		} else {
			mViewPager.setCurrentItem(1);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// Page 0 checks child 0, while page 1 checks child 2 (position 1 + 1), so the bad button
		// must sit at child index 2 of the group.
		if (position == 0) {
			((RadioButton)mRadioGroup.getChildAt(position)).setChecked(true);
		} else {
			((RadioButton)mRadioGroup.getChildAt(position+1)).setChecked(true);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
