/*
 * A full-screen popup that lists selectable icons in a grid and reports the one tapped. The
 * constructor inflates the grid layout, attaches PhotoAdapter and itself as the click handler, and
 * sizes the window to the display. setDatas then fills the adapter, and show places the popup at
 * the bottom of the parent view. A tap passes the Icon and the drawable already loaded into that
 * cell to GridIconClickListener, and then closes the popup.
 */
package com.galvalor.xiaopeng.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.models.bean.Icon;
import com.galvalor.xiaopeng.ui.adapter.XiaopengBaseAdapter;
import com.galvalor.xiaopeng.utils.ImageUtil;

import java.util.List;

public class GridIconDialog extends XiaopengPopupWindow implements AdapterView.OnItemClickListener {
    private PhotoAdapter mAdapter;
    private GridIconClickListener mGridIconClickListener;

    public GridIconDialog(Context context) {
        super(context);
        View photoView = LayoutInflater.from(context).inflate(R.layout.dialog_add_action_photos, null);
        GridView gridView = (GridView) photoView.findViewById(R.id.dialog_add_action_photos_gridview);
        mAdapter = new PhotoAdapter(context);
        gridView.setAdapter(mAdapter);
        gridView.setOnItemClickListener(this);
        // Matches the 60dip square that PhotoAdapter gives each cell.
        gridView.setColumnWidth(context.getResources().getDimensionPixelSize(R.dimen.common_60dip));
        setContentView(photoView);
        // Sized to the full display width and height in pixels.
        setShowSize(context.getResources().getDisplayMetrics().widthPixels, context.getResources().getDisplayMetrics().heightPixels);
        setBackgroundAlpha(140);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast relies on the adapter holding only Icon items, as supplied through setDatas.
        Icon icon = (Icon) parent.getAdapter().getItem(position);
        if (mGridIconClickListener != null) {
            // The cell's own drawable is passed, so the caller gets the image already shown. The
            // cast holds because PhotoAdapter returns ImageView cells.
            mGridIconClickListener.selectIcon(icon, ((ImageView) view).getDrawable());
        }
        // Dismisses on every tap, even when no listener is set.
        dismiss();
    }

    public void setDatas(List<Icon> icons) {
        mAdapter.setDatas(icons);
    }

    public void show(View parentView) {
        showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
    }

    public void setSelectedIconListener(GridIconClickListener gridIconClickListener) {
        mGridIconClickListener = gridIconClickListener;
    }

    public interface GridIconClickListener {
        void selectIcon(Icon icon, Drawable drawble);
    }

    private class PhotoAdapter extends XiaopengBaseAdapter {
        private Context mContext;

        public PhotoAdapter(Context context) {
            super(context);
            mContext = context;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView = null;
            // convertView is reused only when it is an ImageView; otherwise a new 60dip square
            // cell is made that fits the icon inside.
            if (convertView == null || !(convertView instanceof ImageView)) {
                imageView = new ImageView(mContext);
                imageView.setLayoutParams(new AbsListView.LayoutParams(mContext.getResources().getDimensionPixelSize(R.dimen.common_60dip),
                        mContext.getResources().getDimensionPixelSize(R.dimen.common_60dip)));
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            } else {
                imageView = (ImageView) convertView;
            }
            Icon icon = (Icon) mData.get(position);
            // The image is reloaded on every call, replacing whatever a recycled cell showed
            // before.
            ImageUtil.loadImageIcon(mContext.getApplicationContext(), icon.getIcon(), imageView);
            return imageView;
        }
    }
}
