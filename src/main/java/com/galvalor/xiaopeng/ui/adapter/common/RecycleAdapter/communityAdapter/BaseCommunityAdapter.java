package com.galvalor.xiaopeng.ui.adapter.common.RecycleAdapter.communityAdapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.inter.AffairItemClickListener;
import com.galvalor.xiaopeng.modules.UserModule;
import com.galvalor.xiaopeng.ui.adapter.common.RecycleAdapter.communityAdapter.viewHolder.CommunityImageViewHolder;
import com.galvalor.xiaopeng.ui.adapter.common.RecycleAdapter.communityAdapter.viewHolder.CommunityTextViewHolder;
import com.galvalor.xiaopeng.ui.adapter.common.RecycleAdapter.communityAdapter.viewHolder.CommunityURLViewHolder;
import com.galvalor.xiaopeng.ui.adapter.common.RecycleAdapter.communityAdapter.viewHolder.CommunityVideoViewHolder;
import com.galvalor.xiaopeng.ui.adapter.common.RecycleAdapter.communityAdapter.viewHolder.UIBaseViewHolder;
import com.galvalor.xiaopeng.utils.LogUtil;
import com.marshalchen.ultimaterecyclerview.UltimateDifferentViewTypeAdapter;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Base adapter for the class community lists. The content type given to the constructor decides
 * the view type of every row, and subclasses fill the rows through onBindViewData.
 */
public abstract class BaseCommunityAdapter<T> extends UltimateDifferentViewTypeAdapter {

    /**
     * 内容所有
     */
    public static final int CONTENT_ALL = 0;
    /**
     * 内容实录
     */
    public static final int CONTENT_COMMUNITY = 1;
    /**
     * 内容作业
     */
    public static final int CONTENT_HOMEWORK = 2;
    /**
     * 内容光荣榜
     */
    public static final int CONTENT_HONOR = 3;
    /**
     * 内容学情报告
     */
    public static final int CONTENT_REPORT = 4;
    /**
     * 内容测试
     */
    public static final int CONTENT_EXAM = 5;
    /**
     * 公告通知
     */
    public static final int CONTENT_NOTICE = 6;

    public static final int CONTENT_BILL_BOARD = 7;

    public static final int CONTENT_BILL_BOARD_NU = 8;



    protected Context mContext;
    protected List<T> mDatas = null;
    private int mContentType;

    protected AffairItemClickListener mCommunityUIListener;
    protected OnConfirmListener mOnConfirmListener;

    public BaseCommunityAdapter(Context context, int contentType) {
        mContext = context;
        mContentType = contentType;
        LogUtil.i("BaseCommunityAdapter ()"+contentType);
        mDatas = new ArrayList<>();
    }

    /**
     * position must lie in 0..size-1, or List.get throws IndexOutOfBoundsException.
     */
    public T getItemData(int position) {
        return mDatas.get(position);
    }

    /**
     * A null item is ignored. Each accepted add refreshes the whole list.
     */
    public void addData(T param) {
        if (param != null) {
            mDatas.add(param);
            notifyDataSetChanged();
        }
    }

    /**
     * position may be 0..size. Items from position onward shift down by one.
     */
    public void addData(T param, int position) {
        if (param != null) {
            mDatas.add(position, param);
            notifyDataSetChanged();
        }
    }

    /**
     * Replaces the whole list with this one item. A null argument leaves the current list as it
     * is.
     */
    public void setData(T params) {
        if (params != null) {
            mDatas.clear();
            mDatas.add(params);
            notifyDataSetChanged();
        }
    }

    public void addDatas(List<T> params) {
        if (params != null) {
            mDatas.addAll(params);
            notifyDataSetChanged();
        }
    }

    /**
     * Only the removed row is notified here, not the whole list. A position outside 0..size-1
     * throws before any notify.
     */
    public void remove(int position) {
        mDatas.remove(position);
        notifyItemRemoved(position);
    }

    protected abstract void onBindViewData(UIBaseViewHolder holder, int position);

    /**
     * datas must not be null, since addAll throws NullPointerException on null. putBinder is given
     * TYPE_MIDDLE with a null binder.
     */
    public void setDatas2(List<T> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        LogUtil.i("base community adapter list size:" + mDatas.size() + ";" + datas);
        putBinder(SwipedState.TYPE_MIDDLE,null);
        notifyDataSetChanged();
    }

    /**
     * A null list clears the adapter, so it shows no rows.
     */
    public void setDatas(List<T> datas) {
        mDatas.clear();
        if (datas != null) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
        LogUtil.i(mContentType+" ;community set datas:" + mDatas);
    }

    public void setCommunityUIListener(AffairItemClickListener listener) {
        mCommunityUIListener = listener;
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        mOnConfirmListener = listener;
    }

    public enum SwipedState{
        TYPE_MIDDLE,
        TYPE_LAST
    };
    private int temp = 0;

    /**
     * The type depends only on mContentType, never on position, so every row in one adapter uses
     * the same holder class. 10 gives the text holder, 11 the URL holder and 12 the image holder.
     * Content types with no case here, such as CONTENT_BILL_BOARD (7) and CONTENT_BILL_BOARD_NU
     * (8), return -1.
     */
    @Override
    public int getItemViewType(int position) {
        int type = -1;
        switch (mContentType) {
            case CONTENT_ALL:
                type = 12;
                break;
            case CONTENT_COMMUNITY:
                type = 12;
                break;
            case CONTENT_HOMEWORK:
                type = 12;
                break;
            case CONTENT_HONOR:
                type = 10;
                break;
            case CONTENT_REPORT:
                type = 11;
                break;
            case CONTENT_EXAM:
                type = 10;
                break;
            case CONTENT_NOTICE:
                type = 12;
                break;
        }
        return type;
    }

    @Override
    public Enum getEnumFromPosition(int position) {
        LogUtil.i("base community getEnumFromPosition :"+position);
        return null;
    }

    @Override
    public Enum getEnumFromOrdinal(int ordinal) {
        LogUtil.i("base community getEnumFromOrdinal ordinal:"+ordinal);
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        return null;
    }

    @Override
    public UltimateRecyclerviewViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_class_community, viewGroup, false);

        LogUtil.i("BaseCommunityAdapter onCreateViewHolder:"+viewType+";mContentType:"+mContentType);
        UltimateRecyclerviewViewHolder holder;
        // -1 is what getItemViewType returns for unmapped content types. Those rows get the header
        // layout instead of item_class_community.
        if (viewType == -1) {
            View viewHead = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.include_discover_header, viewGroup, false);
            holder = new HomeRecyclerViewHolder(viewHead);
            return holder;
        }
        if (viewType == 10) {
            holder = new CommunityTextViewHolder(mContext, view, mContentType);
        } else if (viewType == 11) {
            holder = new CommunityURLViewHolder(mContext, view, mContentType);
        } else if (viewType == 12) {
            holder = new CommunityImageViewHolder(mContext, view, mContentType);
        } else if (viewType == 13) {
            holder = new CommunityVideoViewHolder(mContext, view, mContentType);
        } else {
            holder = new CommunityImageViewHolder(mContext, view, mContentType);
        }

        return holder;
    }

    @Override
    public RecyclerView.ViewHolder newFooterHolder(View view) {
        return new UltimateRecyclerviewViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder newHeaderHolder(View view) {
        return new UltimateRecyclerviewViewHolder(view);
    }

    class HomeRecyclerViewHolder extends UltimateRecyclerviewViewHolder {

        public HomeRecyclerViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup viewGroup) {
        View viewHead = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.include_discover_header, viewGroup, false);
        UltimateRecyclerviewViewHolder holder = new HomeRecyclerViewHolder(viewHead);
        return holder;
    }

    /**
     * Both counts are the raw list size, so no header or footer row is counted.
     */
    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public int getAdapterItemCount() {
        return mDatas.size();
    }

    @Override
    public long generateHeaderId(int position) {
        return -1;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        return;
    }

    /**
     * Every holder bound here must be a UIBaseViewHolder, or the cast throws ClassCastException.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        UIBaseViewHolder holder = (UIBaseViewHolder) viewHolder;

        onBindViewData(holder,position);
        LogUtil.i("base community on bind view holder :"+position);
    }

    protected boolean isLogin() {
        return UserModule.getInstance().isLogin();
    }

    protected boolean isTeacher() {
        return UserModule.getInstance().isTeacher();
    }

    /**
     * The listener's type parameter is separate from the adapter's T.
     */
    public interface OnConfirmListener<T> {

        void onConfirm(T params);

        void onConfirmNumber(T params);

    }

}
