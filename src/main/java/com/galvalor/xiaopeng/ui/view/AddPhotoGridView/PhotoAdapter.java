/*
 * Feeds a RecyclerView grid from a list of local file paths, one cell per path. While fewer than
 * nine paths are selected, an extra "add" cell follows them. getItemCount and getItemViewType both
 * derive from the list size, so editing the list and then notifying the adapter updates the cells.
 * Photo cells are loaded from file with Glide, and the add cell binds nothing.
 */
package com.galvalor.xiaopeng.ui.view.AddPhotoGridView;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.galvalor.xiaopeng.R;

import java.io.File;
import java.util.ArrayList;

/**
 * 添加图片网格的适配器：已选图片在前，不满9张时最后一格是“添加”按钮
 */
public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder> {
    // “添加”按钮
    private static final int TYPE_ADD = 1;
    // 已选图片
    private static final int TYPE_PHOTO = 2;
    /**
     * Total cell limit, counting the add cell.
     */
    private static final int MAX = 9;

    private Context mContext;
    private ArrayList<String> mPhotoPaths;
    private LayoutInflater mInflater;

    public PhotoAdapter(Context context, ArrayList<String> photoPaths) {
        mContext = context;
        mPhotoPaths = photoPaths;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The add cell and the photo cells use separate layouts chosen by view type.
        int layout = viewType == TYPE_ADD ? R.layout.photo_adapter_item_add : R.layout.photo_adapter_item_photo;
        return new PhotoViewHolder(mInflater.inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(PhotoViewHolder holder, int position) {
        // The add cell needs no binding, and only photo cells load an image.
        if (getItemViewType(position) == TYPE_PHOTO) {
            Glide.with(mContext)
                    .load(Uri.fromFile(new File(mPhotoPaths.get(position))))
                    .centerCrop()
                    .placeholder(R.drawable.default_background)
                    .error(R.drawable.default_background)
                    .into(holder.mPhoto);
        }
    }

    @Override
    public int getItemCount() {
        // The +1 is the add cell. With 3 paths this gives 4 cells, with 8 paths 9 cells, and with
        // 9 paths 10 is capped to 9, so all nine photos show and no add cell does.
        int count = mPhotoPaths.size() + 1;
        return count > MAX ? MAX : count;
    }

    @Override
    public int getItemViewType(int position) {
        // The add cell sits at the index equal to the list size, which is only reachable while the
        // size is below 9.
        return position == mPhotoPaths.size() ? TYPE_ADD : TYPE_PHOTO;
    }

    static class PhotoViewHolder extends RecyclerView.ViewHolder {
        ImageView mPhoto;

        PhotoViewHolder(View itemView) {
            super(itemView);
            // Only photo cells use mPhoto.
            mPhoto = (ImageView) itemView.findViewById(R.id.photo_adapter_photo);
        }
    }
}
