// Stand-in for AndroidTagView (co.lujun.androidtagview), not served by the registry: only what Xiaopeng calls.
package co.lujun.androidtagview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * One tag: its text in a rounded box.
 */
public class TagView extends TextView {

    /** Told when the user taps or long-taps a tag, or taps its cross. */
    public interface OnTagClickListener {

        void onTagClick(int position, String text);

        void onTagLongClick(int position, String text);

        void onTagCrossClick(int position);
    }

    TagView(Context context, String text) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        setText(text);
        setGravity(Gravity.CENTER);
        setSingleLine(true);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int padding = (int) (10 * density);
        setPadding(padding, padding / 2, padding, padding / 2);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(15 * density);
        background.setStroke((int) density, Color.LTGRAY);
        background.setColor(Color.parseColor("#F5F5F5"));
        setBackground(background);
    }
}
