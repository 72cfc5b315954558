/*
 * Base for list adapters that show class moment posts in a shared row layout with avatar, names,
 * text, like controls, a delete label and a nine-image grid. getView inflates or reuses the row,
 * caches its views in a ViewHolder tag, hides the delete label when the user may not delete, and
 * hands data binding to the subclass through setDataView. Subclasses call setGridView to fill the
 * image grid and isMyselfContent to decide whether a post belongs to the current user. Deletion
 * rights are read from UserModule once, when the adapter is built.
 */
package com.galvalor.xiaopeng.ui.adapter.common;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaeger.ninegridimageview.NineGridImageView;
import com.jaeger.ninegridimageview.NineGridImageViewAdapter;
import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.modules.UserModule;
import com.galvalor.xiaopeng.ui.activity.ImagePagerActivity;
import com.galvalor.xiaopeng.ui.adapter.XiaopengBaseAdapter;
import com.galvalor.xiaopeng.utils.ImageUtil;
import com.galvalor.xiaopeng.utils.LogUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 班级事务列表基类
 */
public abstract class BaseMomentListAdapter extends XiaopengBaseAdapter {

    protected class ViewHolder {
        TextView titleDesText;
        CircleImageView imageView;
        TextView nameText;
        TextView classNameText;
        TextView likeText;
        TextView contentText;
        NineGridImageView gridView;
        CheckBox likeCheckBox;
        TextView deleteView;
    }

    private NineGridOnItemClickListener mGridOnItemClickListener;

    public void setGridOnItemClickListener(NineGridOnItemClickListener listener) {
        mGridOnItemClickListener = listener;
    }

    public interface NineGridOnItemClickListener {
        void OnItemClickListener(String imge);

    }

    public interface OnItemClickListener {
        void click(Object object);
    }

    public BaseMomentListAdapter(Context context) {
        super(context);
        // Field initializers run after super(context) and before this line, so isCanDelete is
        // already set here; the user id is fetched only for a logged-in teacher.
        if(isCanDelete) {
            myUserId = UserModule.getInstance().getUserId();
        }
    }

    /**
     * True only when the user is logged in and is a teacher.
     */
    private boolean isCanDelete = UserModule.getInstance().isLogin() && UserModule.getInstance().isTeacher();
    private String myUserId;

    /**
     * Returns false for every user id when deletion is not allowed; otherwise compares the stored
     * id with the given one.
     */
    protected boolean isMyselfContent(String userId) {
        return isCanDelete ? myUserId.equals(userId) : false;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A view without a tag is treated as not prepared and inflated anew rather than reused.
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_class_moment, null);
            viewHolder = new ViewHolder();
            viewHolder.classNameText = (TextView) convertView.findViewById(R.id.item_class_moment_classname_text);
            viewHolder.contentText = (TextView) convertView.findViewById(R.id.item_class_moment_content_text);
            viewHolder.deleteView = (TextView) convertView.findViewById(R.id.item_class_moment_delete_text);
            viewHolder.gridView = (NineGridImageView) convertView.findViewById(R.id.item_class_moment_gridview);
            viewHolder.imageView = (CircleImageView) convertView.findViewById(R.id.item_class_moment_image);
            viewHolder.likeCheckBox = (CheckBox) convertView.findViewById(R.id.item_class_moment_like_checkbox);
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.item_class_moment_name_text);
            viewHolder.likeText = (TextView) convertView.findViewById(R.id.item_class_moment_like_text);
            viewHolder.titleDesText = (TextView) convertView.findViewById(R.id.item_class_moment_title_desc_text);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // INVISIBLE keeps the label's space, so the row layout is the same for every user.
        if(!isCanDelete) viewHolder.deleteView.setVisibility(View.INVISIBLE);
        LogUtil.i("class affair base adapter getView :" + mData.get(position).toString());
        setDataView(viewHolder, position);
        return convertView;
    }


    protected abstract void setDataView(ViewHolder viewHolder, int position);


    /**
     * Grid adapter that hands each image url and the image count to the thumbnail loader, and
     * opens a pager on tap.
     */
    private class NineGridImageViewAdapter1 extends NineGridImageViewAdapter<String> {
        private int size;

        public NineGridImageViewAdapter1(int size) {
            this.size = size;
        }

        @Override
        protected void onDisplayImage(Context context, ImageView imageView, String s) {
            ImageUtil.loadNineImageThumbnailImageUrl(context, s, size, imageView);
        }


        @Override
        protected void onItemImageClick(Context context, ImageView imageView, int index, List<String> list) {
            // The pager receives the full url list and the tapped index, so it can start on the
            // chosen image.
            Intent i = new Intent(context, ImagePagerActivity.class);
            i.putExtra("image_urls", (ArrayList<String>) list);
            i.putExtra("image_index", index);
            context.startActivity(i);
        }

    }

    public void setGridView(ViewHolder viewHolder, ArrayList<String> list) {
        int size = list.size();
        if (viewHolder.gridView != null) {
            viewHolder.gridView.getWidth();
            // A new grid adapter is built on every bind so its size matches this post's image
            // count.
            NineGridImageViewAdapter1 adapter1 = new NineGridImageViewAdapter1(size);
            viewHolder.gridView.setAdapter(adapter1);
            viewHolder.gridView.setImagesData(list);
        }
    }


}
