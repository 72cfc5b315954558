/*
 * Drives the comment input bar under a list of class affairs, either for a new comment on an
 * affair or for a reply to an existing comment. showCommentPublic and showCommentReply record the
 * target, show the bar with a hint and the soft keyboard, and measure the selected list item.
 * handleListViewScroll then combines those measurements with the keyboard height to scroll the
 * item just above the bar. The send button builds a CommentItem for the current user and hands it,
 * with the affair, to the CommentSendListener. setListLayoutManagerView and setCommentSendListener
 * must be called before showing the bar or sending, since both are used without null checks.
 */
package com.galvalor.xiaopeng.ui.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.models.bean.ClassAffair;
import com.galvalor.xiaopeng.models.bean.CommentItem;
import com.galvalor.xiaopeng.modules.UserModule;
import com.galvalor.xiaopeng.ui.widget.CommentListView;
import com.galvalor.xiaopeng.ui.widget.PraiseListView;
import com.galvalor.xiaopeng.utils.CommonUtils;
import com.galvalor.xiaopeng.utils.LogUtil;
import com.galvalor.xiaopeng.utils.StringUtil;
import com.galvalor.xiaopeng.utils.ToastUtil;

public class CirclePublicCommentControl {

	private View mEditTextBody;
	private EditText mEditText;
	private View mSendBt;
	private Context mContext;
	private int mCirclePosition;
	private int mCommentType;
	private int mCommentPosition;
	private ClassAffair mClassAffair;
	private CommentItem mCommentItem;
	private CommentSendListener mCommentSendListener;
	private int screenHeight;
	private int selectCircleItemH;
	private int selectCommentItemOffset;
	private int currentKeyboardH;
	private int editTextBodyHeight;
	private int mSelectCircleItemH;
	private int mSelectCommentItemBottom;
	private LinearLayoutManager layoutManager;

	public CirclePublicCommentControl(Context context, View view) {
		this.mContext = context;
		mEditTextBody = (LinearLayout)view.findViewById(R.id.editTextBodyLl);
		// Read once when the control is built and never refreshed, so the scroll offset uses
		// whatever height the bar had at that moment.
		editTextBodyHeight = mEditTextBody.getHeight();
		mEditText = (EditText)view.findViewById(R.id.circleEt);
		mSendBt = (TextView)view.findViewById(R.id.sendTv);
		mSendBt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String content = getEditTextString();
				if (StringUtil.isNullOrEmpty(content)) {
					ToastUtil.show(mContext, "内容不能为空！");
				} else {
					CommentItem mCommentItemBack = new CommentItem();
					// mCommentItem is set only by showCommentReply and cleared by
					// showCommentPublic, so the recipient fields are filled only for replies.
					if (mCommentItem != null) {
						mCommentItemBack.setTo_user_id(mCommentItem.getUser_id());
						mCommentItemBack.setTo_user_name(mCommentItem.getUser_name());
					}
					mCommentItemBack.setUser_id(UserModule.getInstance().getUserId());
					mCommentItemBack.setUser_name(UserModule.getInstance().getUserName());
					mCommentItemBack.setContent(content);
					mCommentSendListener.sendComment(mClassAffair, mCommentItemBack);
					// Hides the bar and keyboard but leaves the typed text in place; clearEditText
					// empties it.
					editTextBodyVisible(View.GONE, "");
				}
			}
		});
	}

    /**
     * 隐藏评论展示框
     * @return
     */
	public boolean hideCommentEdit() {
		//判断是否正显示着，若显示则隐藏
		if(mEditTextBody!=null && mEditTextBody.getVisibility()==View.VISIBLE) {
			// Returns true only when the bar was visible and got hidden, so the caller knows
			// whether the call did anything.
			mEditTextBody.setVisibility(View.GONE);
			CommonUtils.hideSoftInput(mEditText.getContext(), mEditText);
			return true;
		}
		return false;
	}

	public void setCommentSendListener(CommentSendListener commentSendListener) {
		this.mCommentSendListener = commentSendListener;
	}

	public void setListLayoutManagerView(LinearLayoutManager layoutManager) {
		this.layoutManager = layoutManager;
	}

	/**
     * 显示点击评论展示框
	 * @param classAffairPosition 班级动态下标位置
	 * @param mClassAffair
	 * @param coachName
	 */
    public void showCommentPublic(int classAffairPosition, final ClassAffair mClassAffair, String coachName) {
    	this.mCommentItem = null;
    	editTextBodyVisible(View.VISIBLE, classAffairPosition, 0, 0, coachName, mClassAffair);
    }
    /**
     * 显示点击回复展示框
     *
     * @param classAffairPosition  班级动态列表position
     * @param commentPosition 班级动态下评论列表position
     * @param mClassAffair
     * @param mCommentItem
     */
	public void showCommentReply(int classAffairPosition, int commentPosition, ClassAffair mClassAffair,
								 CommentItem mCommentItem) {
		this.mCommentItem = mCommentItem;
		String coachName = mCommentItem.getUser_name();
		editTextBodyVisible(View.VISIBLE, classAffairPosition, 1, commentPosition,coachName,mClassAffair);
	}

	/**
	 * 显示评论框
	 * @param visibility
	 * @param classAffairPosition 班级动态列表点击位置
	 * @param commentType  0：评论。1：回复
	 * @param commentPosition  点击位置在评论列表中的位置
	 * @param loadName  接收方的名字
	 */
	public void editTextBodyVisible(int visibility, int classAffairPosition, int commentType, int commentPosition,String loadName,ClassAffair classAffairTemp) {
		this.mCirclePosition = classAffairPosition;
		this.mCommentType = commentType;
		this.mCommentPosition = commentPosition;
		this.mClassAffair = classAffairTemp;
		boolean isComment = false;
		// Any type other than 0 gets the reply hint.
		if (0 == commentType) {
			isComment = true;
		}
		String hint = (isComment?"评论:":"回复:")+loadName;
		editTextBodyVisible(visibility, hint);
		// 测量circleItemH == 列表总高度 - 列表未遮挡高度
		measureCircleItemHighAndCommentItemOffset(classAffairPosition, commentType);
	}

	private int getListViewOffset(int keyBoardH, int mScreenHeight) {
		this.screenHeight = mScreenHeight;
		this.currentKeyboardH = keyBoardH;
		// Gives the offset for scrollToPositionWithOffset that leaves the item, or for a reply the
		// comment, 53 pixels above the bar. If the list starts at the screen top, screen 1920,
		// item 600, keyboard 800 and bar 120 give 347. The item's bottom then lands at 947, which
		// is the bar top 1000 minus 53. A reply whose comment sits 200 above the item's bottom
		// gives 547, putting the comment's bottom at 947 instead.
		int offset = screenHeight - selectCircleItemH - currentKeyboardH - editTextBodyHeight -53;	// 再减去固定修正值
		if(mCommentType == 1) {
			offset += selectCommentItemOffset;
		}
		LogUtil.i("offset : "+offset+";screenHeight:"+screenHeight+";selectCircleItemH:"
				+selectCircleItemH+";currentKeyboardH:"+currentKeyboardH
				+";editTextBodyHeight:"+editTextBodyHeight
				+";selectCommentItemOffset:"+selectCommentItemOffset);
		return offset;
	}

	/**
	 * 处理listView滑动
	 * @param current_keyboard_height
	 * @param screenHeight
	 */
	public void handleListViewScroll(final int current_keyboard_height, final int screenHeight) {
		// Relies on the position, type and heights stored by the last editTextBodyVisible call
		// with a position.
		int offset = getListViewOffset(current_keyboard_height, screenHeight);
		LogUtil.d("handle listView scroll offset:"+offset+";position:"+mCirclePosition);
		layoutManager.scrollToPositionWithOffset(mCirclePosition+1, offset); // 1=head排除第一条head
	}

	private void measureCircleItemHighAndCommentItemOffset(int classAffairPosition, int commentType) {
		// getChildAt counts the layout manager's attached children, not adapter positions, with
		// the same one-row header shift. When nothing is there, only a debug toast appears, and
		// the heights from the previous measurement stay in use.
		View selectCircleItem = layoutManager.getChildAt(classAffairPosition+1);  // 1=head排除第一条head
		if(selectCircleItem!=null) {
			selectCircleItemH = selectCircleItem.getHeight();
			if(commentType == 1) {
				PraiseListView listView = (PraiseListView) selectCircleItem.findViewById(R.id.favortListTv);
				CommentListView commentList = (CommentListView) selectCircleItem.findViewById(R.id.commentList);
				if(commentList!=null) {
					View selectCommentItem = commentList.getChildAt(mCommentPosition);
					if (selectCommentItem != null) {
						View parent = selectCommentItem;
						// Climbs from the comment view toward the item's root, adding at each
						// level the gap between the child's bottom and its parent's height. The
						// sum is the distance from the comment's bottom to the item's bottom. The
						// walk also stops if it runs out of parents first.
						selectCommentItemOffset = 0;
						do {
							int bottom = parent.getBottom();
							parent = (View) parent.getParent();
							if (parent != null) {
								selectCommentItemOffset += parent.getHeight() - bottom;
							}
						} while (parent != null && parent != selectCircleItem);
					}
				}
			}
		} else {
			ToastUtil.showDebug(mContext, "classAffairPosition:"+classAffairPosition);
		}
	}

	/**
	 * 显示或隐藏editBody
	 * @param visibility
	 * @param hint
     */
	public void editTextBodyVisible(int visibility, String hint){
		if (mEditTextBody == null) {
			return;
		}

        mEditTextBody.setVisibility(visibility);

		Context context =mEditText.getContext();
        // Only VISIBLE and GONE touch focus or the keyboard; INVISIBLE just changes visibility.
        if (View.VISIBLE == visibility) {
			mEditText.setFocusable(true);
			mEditText.setFocusableInTouchMode(true);
			mEditText.requestFocus();
			mEditText.setHint(hint);
			CommonUtils.showSoftInput(context, mEditText);
        } else if (View.GONE == visibility) {
			CommonUtils.hideSoftInput(context, mEditText);
        }
	}

	/**
	 * 获取输入框内容
	 * @return
	 */
	public String getEditTextString() {
		String content = "";
		if (mEditText != null) {
			content = mEditText.getText().toString();
		}
		return content;
	}

	/**
	 * 清空数据
	 */
	public void clearEditText() {
		if (mEditText != null) {
			mEditText.setText("");
		}
	}

	/**
	 * Receives the affair recorded by the last show call and the new comment; the control itself
	 * only hides the bar afterwards.
	 */
	public interface CommentSendListener {
		void sendComment(ClassAffair mClassAffair, CommentItem item);
	}
}
