/*
 * Shows a list of photo paths in a four-column vertical staggered grid and opens the PhotoPicker
 * or PhotoPreview screens when a cell is tapped. Callers load paths with setData or addData, which
 * change the list handed to PhotoAdapter and then refresh the grid. Picked photos are not received
 * here, so they have to be passed back in through those two methods. The view must sit in an
 * Activity context, because a tap casts getContext() to Activity.
 */
package com.galvalor.xiaopeng.ui.view.AddPhotoGridView;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.galvalor.xiaopeng.R;

import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;
import me.iwf.photopicker.PhotoPreview;

public class AddPhotoView extends LinearLayout implements RecyclerItemClickListener.OnItemClickListener {

    /**
     * Paths of the selected photos; 9 is only the starting capacity, and the number of photos the
     * picker may add is worked out from this list's size.
     */
    private ArrayList<String> selectedPhotos = new ArrayList<>(9);
    private PhotoAdapter photoAdapter;


    public AddPhotoView(Context context) {
        super(context);
        init();
    }

    public AddPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AddPhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflating with this as the root attaches the layout's children to this view, which is
        // why the RecyclerView lookup below finds them.
        LayoutInflater.from(getContext()).inflate(R.layout.view_add_photo, this);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        photoAdapter = new PhotoAdapter(getContext(), selectedPhotos);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(photoAdapter);
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), this));
    }

    /**
     * 数据增量
     */
    public void addData(List<String> photos) {
        if (photos != null) {
            selectedPhotos.addAll(photos);
        }
        // Also runs when photos is null, so setData(null) still ends with an empty, refreshed
        // grid.
        photoAdapter.notifyDataSetChanged();
    }

    /**
     * 设置数据
     */
    public void setData(List<String> photos) {
        selectedPhotos.clear();
        addData(photos);
    }

    @Override
    public void onItemClick(View view, int position) {
        final int type = photoAdapter.getItemViewType(position);
        // View type 1 opens the picker limited to the free slots: with 3 paths held, count is 9 -
        // 3 = 6. Any other type previews all selected paths, starting at the tapped position.
        if (type == 1) {
            // 设置最新的未选图片数
            int count = 9 - selectedPhotos.size();
            // 进入相册
            PhotoPicker.builder()
                    .setPhotoCount(count)
                    .setShowCamera(true)
                    .setShowGif(true)
                    .setPreviewEnabled(true)
                    .start((Activity) getContext());
        } else {
            PhotoPreview.builder()
                    .setPhotos(selectedPhotos)
                    .setShowDeleteButton(true)
                    .setCurrentItem(position)
                    .start((Activity) getContext());
        }
    }
}
