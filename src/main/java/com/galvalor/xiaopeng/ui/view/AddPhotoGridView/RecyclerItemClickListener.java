/*
 * Reports single taps on RecyclerView items without setting listeners on each item view. Each
 * touch event goes to a GestureDetector. When that event completes a single tap, the child under
 * the touch point and its adapter position are passed to the callback.
 */
package com.galvalor.xiaopeng.ui.view.AddPhotoGridView;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * RecyclerView 的单击条目监听：用手势识别单击，回调被点的条目和位置
 */
public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {
    private OnItemClickListener mListener;
    private GestureDetector mGestureDetector;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public RecyclerItemClickListener(Context context, OnItemClickListener listener) {
        mListener = listener;
        // onSingleTapUp returning true makes the detector report true only for the up event of a
        // single tap, not for scrolls or long presses.
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
        // The child is looked up from this event's coordinates. For a tap, those are the
        // coordinates of the up event.
        View childView = view.findChildViewUnder(e.getX(), e.getY());
        boolean isTap = mGestureDetector.onTouchEvent(e);
        // Returning true claims the event for this listener. Returning false leaves scrolling and
        // the children's own handling untouched.
        if (isTap && childView != null && mListener != null) {
            mListener.onItemClick(childView, view.getChildAdapterPosition(childView));
            return true;
        }
        return false;
    }

    /**
     * Left empty because taps are already handled in onInterceptTouchEvent.
     */
    @Override
    public void onTouchEvent(RecyclerView view, MotionEvent motionEvent) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
