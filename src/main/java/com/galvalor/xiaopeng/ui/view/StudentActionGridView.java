/*
 * Sets up a three-column grid whose columns stretch to share the width, with vertical spacing
 * taken from a dimension resource.
 */
package com.galvalor.xiaopeng.ui.view;

import android.content.Context;
import android.widget.GridView;

import com.galvalor.xiaopeng.R;

/**
 * 点评弹窗中一页行为的网格（加分 / 减分各一页）
 */
public class StudentActionGridView extends GridView {

    public StudentActionGridView(Context context) {
        super(context);
        setNumColumns(3);
        setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        setVerticalSpacing(getResources().getDimensionPixelOffset(R.dimen.common_10dip));
        // A transparent selector hides the pressed highlight on cells.
        setSelector(android.R.color.transparent);
    }
}
