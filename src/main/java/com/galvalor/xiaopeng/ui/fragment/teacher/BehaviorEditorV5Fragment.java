/*
 * Shows one page of behaviors as a three-column grid that can be pulled to refresh and reordered
 * by dragging with ItemTouchHelper. setDatas sorts the incoming list, keeps a copy in mMoveList
 * for reordering, and hands the list to the adapter. During a drag, ItemMoveCallBackImpl calls
 * back into this fragment, which passes the events to its ItemOnMoveListener. onMoveEnd applies
 * one move from the first start slot to the last target slot on mMoveList and renumbers every
 * order, and getOrderByBehavior returns that list for saving. While moveEvent is set, item clicks
 * are ignored and swipe-refresh is disabled.
 */
package com.galvalor.xiaopeng.ui.fragment.teacher;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.databinding.FragmentNewBehaviorEditorBinding;
import com.galvalor.xiaopeng.inter.ItemMoveHelperApi;
import com.galvalor.xiaopeng.inter.OnRefreshListener;
import com.galvalor.xiaopeng.models.bean.Behavior;
import com.galvalor.xiaopeng.ui.fragment.BaseFragment;
import com.galvalor.xiaopeng.ui.fragment.ItemOnClickListener;
import com.galvalor.xiaopeng.ui.logic.student.BehaviorComparator;
import com.galvalor.xiaopeng.utils.ImageUtil;
import com.galvalor.xiaopeng.utils.LogUtil;
import com.marshalchen.ultimaterecyclerview.UltimateGridLayoutAdapter;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.grid.BasicGridLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BehaviorEditorV5Fragment extends BaseFragment implements ItemMoveHelperApi, ItemOnClickListener<Behavior>,
        SwipeRefreshLayout.OnRefreshListener {
    private FragmentNewBehaviorEditorBinding mBinding;

    private BehaviorEditorAdapter mAdapter;

    private boolean moveEvent;
    private boolean isMoving;
    private boolean isGoodAction;
    private ItemMoveCallBackImpl mMoveCallBack;
    private int fromPosition;
    private int toPosition;
    private List<Behavior> mMoveList;

    private BehaviorItemOnClickListener mBehaviorItemOnClickListener;
    private ItemOnMoveListener mItemOnMoveListener;

    private OnRefreshListener mOnRefreshListener;

    /**
     * The "good" flag is read back in onCreateView, which defaults to true when the arguments are
     * missing.
     */
    public static BehaviorEditorV5Fragment newInstance(boolean isGood) {
        BehaviorEditorV5Fragment f = new BehaviorEditorV5Fragment();
        Bundle args = new Bundle();
        args.putBoolean("good", isGood);
        f.setArguments(args);
        return f;
    }

    public BehaviorEditorV5Fragment() {
        // The adapter is built in the constructor, so setDatas can fill it even before the view
        // exists.
        mAdapter = new BehaviorEditorAdapter();
        mAdapter.setItemOnClickListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mBinding = (FragmentNewBehaviorEditorBinding) getDataBinding(container);
        mBinding.setClick(this);
        // isGoodAction selects the score badge background and is passed along with every item
        // click.
        isGoodAction = getArguments() != null ? getArguments().getBoolean("good") : true;
        View view = mBinding.getRoot();
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        // Three columns; the layout manager is also given the adapter.
        int spanCount = 3;
        BasicGridLayoutManager layoutManager = new BasicGridLayoutManager(getContext(), spanCount, mAdapter);

        mBinding.fragmentBehaviorEditorRv.setLayoutManager(layoutManager);
        mBinding.fragmentBehaviorEditorRv.setHasFixedSize(true);
        mBinding.fragmentBehaviorEditorRv.setSaveEnabled(true);
        mBinding.fragmentBehaviorEditorRv.setClipToPadding(false);
        mBinding.fragmentBehaviorEditorRv.setAdapter(mAdapter);
        mBinding.fragmentBehaviorEditorRv.setItemAnimator(new DefaultItemAnimator());

        mBinding.fragmentBehaviorEditorRv.enableDefaultSwipeRefresh(true);
        mBinding.fragmentBehaviorEditorRv.setDefaultOnRefreshListener(this);

        // The callback reports drag steps back to this fragment as ItemMoveHelperApi; the helper
        // attaches to the inner RecyclerView, not to the wrapper.
        mMoveCallBack = new ItemMoveCallBackImpl(this);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(mMoveCallBack);
        itemTouchHelper.attachToRecyclerView(mBinding.fragmentBehaviorEditorRv.mRecyclerView);
    }

    public void setOnRefreshFinished() {
        mBinding.fragmentBehaviorEditorRv.setRefreshing(false);
    }

    private void setEnableRefresh(boolean refresh) {
        mBinding.fragmentBehaviorEditorRv.enableDefaultSwipeRefresh(refresh);
    }

    /**
     * Called on each step of a drag. isMoving, set by onMoveStart, means only the first step
     * records fromPosition, while toPosition is overwritten every time. For example, steps 0→1
     * then 1→2 leave from=0 and to=2.
     */
    @Override
    public void onItemMoved(int fromPosition, int toPosition) {
        if (isMoving) {
            isMoving = false;
            this.fromPosition = fromPosition;
        }
        this.toPosition = toPosition;
        // The adapter's own list was already reordered in BehaviorEditorAdapter.onItemMove; this
        // only animates the change.
        mAdapter.notifyItemMoved(fromPosition, toPosition);

    }

    @Override
    public void onMoveEvent() {
        mItemOnMoveListener.onMoveEvent();
    }

    /**
     * Refresh is disabled so that the pull gesture does not compete with dragging.
     */
    public void setMoveStart() {
        moveEvent = true;
        setEnableRefresh(false);
    }

    public void setMoveFinished(boolean isCancel) {//当前是否取消拖动

        this.moveEvent = false;
        setEnableRefresh(true);
        // Resets the callback's move state; on cancel with items present the grid is rebound from
        // the adapter's list.
        mMoveCallBack.setMoveEventFinished();
        if (isCancel && mAdapter.getItemCount() > 0) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onMoveStart() {
        this.isMoving = true;
        mItemOnMoveListener.onMoveStart();
    }

    @Override
    public void onMoveEnd() {
        this.isMoving = false;
        swapList(mMoveList, fromPosition, toPosition);
        mItemOnMoveListener.onMoveEnd();
    }

    /**
     * This is a move, not a swap. With [A,B,C], from 0 to 2: the remove leaves [B,C], the insert
     * gives [B,C,A], and the orders become "0","1","2".
     */
    private void swapList(List<Behavior> sourceList, int fromPosition, int toPosition) {
        Behavior behavior = sourceList.get(fromPosition);
        sourceList.remove(fromPosition);
        sourceList.add(toPosition, behavior);
        /**
         * 设置排序
         */
        for (int i = 0; i < sourceList.size(); i++) {
            Behavior behavior1 = sourceList.get(i);
            behavior1.setOrder(String.valueOf(i));
        }
    }

    /**
     * 行为Item点击了
     */
    @Override
    public void onClickItem(View v, Behavior behavior, int position) {
        // While move mode is on, clicks are swallowed so that a drag does not open the editor.
        if (!moveEvent) {
            mBehaviorItemOnClickListener.onClickItem(behavior, position, isGoodAction);
        }
    }

    //-------Inter--------
    public interface BehaviorItemOnClickListener<T> {
        void onClickItem(T object, int posotion, boolean isGood);

        void onClickAdd(boolean isGood);
    }

    public interface ItemOnMoveListener<T> {
        void onMoveEvent();
        void onMoveStart();
        void onMoveEnd();
    }

    public void setBehaviorItemOnClickListener(BehaviorItemOnClickListener<Behavior> listener) {
        mBehaviorItemOnClickListener = listener;
    }

    public void setItemOnMoveListener(ItemOnMoveListener listener) {
        mItemOnMoveListener = listener;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mOnRefreshListener = listener;
    }

    private void setAddViewHint(boolean hint) {
        mAdapter.hintAddView(hint);
    }

    /**
     * Returns the live list, not a copy, and it is null until setDatas gets a non-null list.
     */
    public List<Behavior> getOrderByBehavior() {
        return mMoveList;
    }

    public void setDatas(List<Behavior> positiveList) {
        // A null list leaves the old data in place; a non-null list is sorted in place, so the
        // caller's list is reordered too.
        if (positiveList != null) {
            Collections.sort(positiveList, new BehaviorComparator());
            // 拖动排序用的副本
            mMoveList = new ArrayList<>(positiveList.size());
            mMoveList.addAll(positiveList);
            mAdapter.insertData(positiveList);
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_new_behavior_editor;
    }

    @Override
    protected void initDependencies() {

    }

    @Override
    protected void dispatchRegister() {

    }

    @Override
    protected void unDispatchRegister() {

    }

    @Override
    public void onRefresh() {
        // The listener may be unset, in which case a refresh gesture does nothing.
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh();
        }
    }

    public class ItemGridCellBinder extends UltimateRecyclerviewViewHolder {
        TextView scoreText;
        TextView nameText;
        ImageView imageview;
        ImageView addImage;

        public final static int layout = R.layout.item_behavior_editor;

        /**
         * With isItem false every field stays null; newViewHolder always passes true.
         */
        public ItemGridCellBinder(View itemView, boolean isItem) {
            super(itemView);
            if (isItem) {
                imageview = (ImageView) itemView.findViewById(R.id.item_student_action_image);
                addImage = (ImageView) itemView.findViewById(R.id.item_student_action_add_image);
                nameText = (TextView) itemView.findViewById(R.id.item_student_action_name);
                scoreText = (TextView) itemView.findViewById(R.id.item_student_action_score);
            }
        }

        @Override
        public void onItemSelected() {
            // Light gray while the cell is selected; color 0 (transparent) restores the background
            // when it is cleared.
            itemView.setBackgroundColor(Color.LTGRAY);
        }

        @Override
        public void onItemClear() {
            itemView.setBackgroundColor(0);
        }
    }

    /**
     * Its source list is the adapter's own list, separate from mMoveList, and it is reordered on
     * every drag step.
     */
    public class BehaviorEditorAdapter extends UltimateGridLayoutAdapter<Behavior, ItemGridCellBinder> {
        private ItemGridCellBinder lastViewHolder;
        private boolean isHint;
        private ItemOnClickListener<Behavior> mItemOnClickListener;

        public void setItemOnClickListener(ItemOnClickListener<Behavior> listener) {
            this.mItemOnClickListener = listener;
        }

        public BehaviorEditorAdapter() {
            // Starts with an empty list until insertData fills it.
            super(new ArrayList());
        }

        public void insertData(List<Behavior> new_data) {
            // Replaces the whole contents instead of appending, so a refresh does not duplicate
            // items.
            source.clear();
            source.addAll(new_data);
            notifyDataSetChanged();
        }

        private void testPrint(List<Behavior> list) {
        }

        private void addLastAddData() {
            // Appends null through insertLast to mark the add-button slot; removeLastAddData drops
            // the last entry.
            insertLast(null);
        }

        private void removeLastAddData() {
            removeLast();
        }

        @Override
        protected int getNormalLayoutResId() {
            return ItemGridCellBinder.layout;
        }
        @Override
        protected ItemGridCellBinder newViewHolder(View view) {
            return new ItemGridCellBinder(view, true);
        }

        @Override
        protected void withBindHolder(ItemGridCellBinder holder, Behavior data, int position) {
        }

        @Override
        protected void onFooterCustomerization(RecyclerView.ViewHolder view, int position) {

        }

        private List<Behavior> getMoveDatas() {
            return source;
        }

        @Override
        public void onItemMove(int fromPosition, int toPosition) {
            if (isLastAddView(fromPosition)) {
                toast("添加行为按键，不能移动！");
            } else {
                List<Behavior> objects = getMoveDatas();
                swapPositions(objects, fromPosition, toPosition);
                super.onItemMove(fromPosition, toPosition);
            }
        }

        @Override
        public long generateHeaderId(int position) {
            return 0;
        }

        public boolean isLast(int position) {
            // The position is compared against getAdapterItemCount() - 1, the last data item.
            return position == getAdapterItemCount() - 1;
        }

        /**
         * 移动方法 和 现在的 position 是否刚好是最后一个。
         */
        private boolean isLastAddView(int position) {
            // isHint starts false, so the last item counts as the add slot until hintAddView(true)
            // runs.
            return isLast(position) && !isHint;
        }

        @Override
        protected void bindNormal(ItemGridCellBinder viewHolder, final Behavior behavior, final int position) {
            viewHolder.scoreText.setVisibility(View.VISIBLE);
            viewHolder.nameText.setTextColor(viewHolder.getContext().getResources().getColor(R.color.black_text_color));
            viewHolder.addImage.setVisibility(View.GONE);
            viewHolder.imageview.setVisibility(View.VISIBLE);
            viewHolder.nameText.setText(behavior.getName());
            behavior.setOrder(String.valueOf(position));
            viewHolder.scoreText.setBackgroundResource(isGoodAction ? R.drawable.student_action_good_score_bg
                    : R.drawable.student_action_bad_score_bg);
            viewHolder.scoreText.setText(behavior.getScore());
            ImageUtil.loadImageIcon(viewHolder.getContext(), behavior.getIcon(), viewHolder.imageview);
            LogUtil.i("bindNormal order by :[" + position + "]:" + behavior.getName());
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemOnClickListener != null) {
                        mItemOnClickListener.onClickItem(v, behavior, position);
                    }
                }
            });
        }

        /**
         * 隐藏最后一个添加的View
         */
        public void hintAddView(boolean hint) {
            // Acts only when a last holder has been recorded and the requested state differs from
            // the current one, so repeated calls with the same value are ignored.
            if (lastViewHolder != null && isHint == !hint) {
                this.isHint = hint;
                if (hint) removeLastAddData();
                else {//如何当前需要新添加一个add布局
                    addLastAddData();
                }
                // The same flag hides or shows all four views of the last cell together.
                lastViewHolder.addImage.setVisibility(hint ? View.GONE : View.VISIBLE);
                lastViewHolder.imageview.setVisibility(hint ? View.GONE : View.VISIBLE);
                lastViewHolder.scoreText.setVisibility(hint ? View.GONE : View.VISIBLE);
                lastViewHolder.nameText.setVisibility(hint ? View.GONE : View.VISIBLE);
            }
        }
    }
}
