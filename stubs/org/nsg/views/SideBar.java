// Stand-in for org.nsg.views.SideBar (alphabet side bar), not served by the registry: only what Xiaopeng calls.
package org.nsg.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * A vertical strip of index letters ("全", A–Z, "#"). Touching or sliding over it tells the
 * listener the letter under the finger and shows that letter in the dialog text view meanwhile.
 */
public class SideBar extends View {

    /** Told when the finger reaches another letter. */
    public interface OnTouchingLetterChangedListener {

        void onTouchingLetterChanged(String s);
    }

    private static final String[] LETTERS = {"全", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final String[] mLetters;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchingLetterChangedListener mListener;
    private TextView mTextDialog;
    private int mChoose = -1;

    public SideBar(Context context, AttributeSet attrs) {
        this(context, attrs, LETTERS);
    }

    SideBar(Context context, AttributeSet attrs, String[] letters) {
        super(context, attrs);
        mLetters = letters;
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        mListener = listener;
    }

    /** The text view that shows the touched letter while the finger is down. */
    public void setmTextDialog(TextView textDialog) {
        mTextDialog = textDialog;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellHeight = (float) getHeight() / mLetters.length;
        for (int i = 0; i < mLetters.length; i++) {
            mPaint.setColor(i == mChoose ? Color.BLUE : Color.GRAY);
            float y = cellHeight * i + cellHeight / 2 - (mPaint.descent() + mPaint.ascent()) / 2;
            canvas.drawText(mLetters[i], getWidth() / 2f, y, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int index = (int) (event.getY() / getHeight() * mLetters.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mChoose = -1;
                if (mTextDialog != null) {
                    mTextDialog.setVisibility(View.INVISIBLE);
                }
                invalidate();
                break;
            default:
                if (index != mChoose && index >= 0 && index < mLetters.length) {
                    mChoose = index;
                    if (mListener != null) {
                        mListener.onTouchingLetterChanged(mLetters[index]);
                    }
                    if (mTextDialog != null) {
                        mTextDialog.setText(mLetters[index]);
                        mTextDialog.setVisibility(View.VISIBLE);
                    }
                    invalidate();
                }
                break;
        }
        return true;
    }
}
