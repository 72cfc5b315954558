/*
 * Single-choice list of children for a selection dialog. Each row shows a round photo, the name
 * and a radio button. A button is checked only on the row whose position equals the selected
 * index, so changing the selection re-binds all rows through notifyDataSetChanged instead of
 * tracking button state.
 */
package com.galvalor.xiaopeng.ui.adapter.parent;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.models.bean.ChildBean;
import com.galvalor.xiaopeng.utils.ImageUtil;

import java.util.List;

/**
 * 选择孩子对话框的列表 (单选)
 */
public class ChildSelectListAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * The caller's list, used as is.
     */
    private List<ChildBean> mData;
    /**
     * -1 means no row is checked, since no position equals it.
     */
    private int mSelectIndex = -1;

    public ChildSelectListAdapter(Context context, List<ChildBean> data) {
        mContext = context;
        mData = data;
    }

    /**
     * 选中第 index 项 (-1 为不选)
     */
    public void setSelectIndex(int index) {
        mSelectIndex = index;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public ChildBean getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates only when no recycled row is given; a recycled row brings its ViewHolder in its
        // tag, which saves the findViewById calls.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.child_select_list_adapter_item, parent, false);
            holder = new ViewHolder();
            holder.photoIv = (ImageView) convertView.findViewById(R.id.child_select_list_photo_iv);
            holder.nameTv = (TextView) convertView.findViewById(R.id.child_select_list_name_tv);
            holder.selectRb = (RadioButton) convertView.findViewById(R.id.child_select_list_rb);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ChildBean child = getItem(position);
        ImageUtil.loadCirclePhotoIcon(mContext, child.icon_home, holder.photoIv);
        holder.nameTv.setText(child.name_home);
        // Set on every bind, because a recycled row may still carry the check state of the row it
        // showed before.
        holder.selectRb.setChecked(position == mSelectIndex);
        return convertView;
    }

    private static class ViewHolder {
        ImageView photoIv;
        TextView nameTv;
        RadioButton selectRb;
    }
}
