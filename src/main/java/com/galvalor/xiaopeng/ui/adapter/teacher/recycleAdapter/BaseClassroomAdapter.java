/*
 * Drives a RecyclerView grid or list of classroom entries whose final row is an add button rather
 * than data. setDatas copies the caller's list and appends a placeholder object. getItemViewType
 * and onBindViewHolder then treat the last position as the add row and every earlier one as a data
 * row. For each data row, the subclass's parseItemData must call setItemBindData, and bindData
 * reads those name, icon and score fields back into the views. Selection mode, turned on by
 * showSelectStatus, shows checkboxes whose clicks reach the subclass's onChecked, which can record
 * picks through addSelectedList and report them with callBackSelected.
 */
package com.galvalor.xiaopeng.ui.adapter.teacher.recycleAdapter;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.models.bean.Student;
import com.galvalor.xiaopeng.utils.ImageUtil;
import com.galvalor.xiaopeng.utils.ToastUtil;
import com.marshalchen.ultimaterecyclerview.UltimateDifferentViewTypeAdapter;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class BaseClassroomAdapter<T> extends UltimateDifferentViewTypeAdapter {

    public static enum SwipedState {
        TYPE_MIDDLE, TYPE_LAST
    }

    private Context mContext;
    private LayoutInflater layoutInflater;
    /**
     * item list type divide
     */
    private int TYPE_FIRST = 0, TYPE_MIDDLE = 1, TYPE_LAST = 2;

    /**
     * Stays false until showSelectStatus is first called; after that every bind runs showCheck,
     * which also restores the normal look when isSelect is false.
     */
    private boolean hasCheckedStatus = false;


    /**
     * isGrid starts true and changes only through setGrid; the pinyin letter header is bound only
     * when it is false and the adapter was built for students.
     */
    private boolean isStudent, isGrid = true;

    public void setGrid(boolean isGrid) {
        this.isGrid = isGrid;
    }


    public BaseClassroomAdapter(Context context, boolean isStudent) {
        this.mContext = context;
        this.isStudent = isStudent;
        layoutInflater = LayoutInflater.from(context);
    }


    /**
     * Maps a first letter to the position of the row that should show that letter's header;
     * bindData compares it with each student's position.
     */
    private Map<String, Integer> lettes = new ArrayMap<>();

    public void setLettes(Map<String, Integer> lettes) {
        this.lettes = lettes;
    }

    public Map<String, Integer> getLettes() {
        return lettes;
    }

    @Override
    public Enum getEnumFromPosition(int position) {
        return null;
    }

    @Override
    public Enum getEnumFromOrdinal(int ordinal) {
        return null;
    }

    /**
     * Returns only TYPE_MIDDLE or TYPE_LAST, and the last position, which setDatas fills with the
     * placeholder, becomes the add row. With two data items setDatas stores three, and position 2
     * is TYPE_LAST.
     */
    @Override
    public int getItemViewType(int position) {
        int type = TYPE_MIDDLE;
        if (isLast(position)) {
            type = TYPE_LAST;
        }
        return type;
    }

    private boolean isLast(int position) {
        return position == getItemCount() - 1;
    }


    @Override
    public RecyclerView.ViewHolder newFooterHolder(View view) {
        return new UltimateRecyclerviewViewHolder(view);
    }


    @Override
    public RecyclerView.ViewHolder newHeaderHolder(View view) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    /**
     * Data rows get a StudentViewHolder over the subclass's item layout, and the add row is
     * wrapped by newFooterHolder so it can be cast to the return type. Any other view type yields
     * null.
     */
    @Override
    public UltimateRecyclerviewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        UltimateRecyclerviewViewHolder holder = null;
        if (viewType == TYPE_FIRST || viewType == TYPE_MIDDLE) {
            View view = layoutInflater.inflate(getItemLayoutId(), parent, false);
            holder = new StudentViewHolder(view);
        } else if (viewType == TYPE_LAST) {
            View view = layoutInflater.inflate(getAddLayoutId(), parent, false);
            holder = (UltimateRecyclerviewViewHolder) newFooterHolder(view);
        }
        return holder;
    }

    protected abstract int getAddLayoutId();

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public int getAdapterItemCount() {
        return datas.size();
    }

    @Override
    public long generateHeaderId(int i) {
        return 0;
    }

    /**
     * Dispatches on the same last-position test as getItemViewType, so the holder cast inside
     * bindData matches the holder created for that type.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (isLast(position)) {
            bindAdd(viewHolder, position);
        } else {
            bindData(viewHolder, position);
        }

    }

    /**
     * Keeps the most recently bound add row so toggleAddViewVisible can change it without a
     * rebind; it is null until the add row is first bound.
     */
    private View addView;

    private void bindAdd(RecyclerView.ViewHolder viewHolder, final int position) {
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnRecyclerViewItemListener.onAddClickListener(view, position);
            }
        });
        addView = viewHolder.itemView;
        // A true isShowAdd hides the add row and false shows it; toggleAddViewVisible applies the
        // same mapping.
        addView.setVisibility(isShowAdd ? View.GONE : View.VISIBLE);
    }

    private String mName, mIcon;
    private int mScore;

    /**
     * Subclasses call this from parseItemData. The values live in shared fields that the next bind
     * overwrites, so they are valid only during the current bindData call.
     */
    protected void setItemBindData(String name, String icon, int score) {
        this.mName = name;
        this.mIcon = icon;
        this.mScore = score;
    }

    /**
     * parseItemData has to run before the views are filled, because the name, icon and score are
     * read from the fields it sets.
     */
    private void bindData(RecyclerView.ViewHolder viewHolder, final int position) {
        final StudentViewHolder holder = (StudentViewHolder) viewHolder;
        final T t = datas.get(position);
        parseItemData(position, t);
        System.currentTimeMillis();
        if (!isGrid && isStudent) {
            holder.pinyinText = (TextView) holder.itemView.findViewById(R.id.tv_herd_pinyin);

            if (datas.get(position) instanceof Student) {
                Student student = (Student) datas.get(position);
                // The header text appears only on the row whose position equals the map entry for
                // the student's first letter. For example, with B mapped to 4, rows 4, 5 and 6
                // holding B-names show B only on row 4.
                if (lettes.get(student.fistChar) == position) {
                    holder.pinyinText.setVisibility(View.VISIBLE);
                    holder.pinyinText.setText(student.fistChar);
                } else {
                    holder.pinyinText.setVisibility(View.GONE);
                }
            } else {
                holder.pinyinText.setVisibility(View.GONE);
            }

        }
        ImageUtil.loadCirclePhotoIcon(mContext, mIcon, holder.photoImage);
        int bgRid = 0;
        // Chooses the score badge: above zero is green, zero is gray and below zero is red, so a
        // score of -3 gets the red background.
        if (mScore > 0) {
            bgRid = R.drawable.tip_green_round_bg;
        } else if (mScore == 0) {
            bgRid = R.drawable.tip_gray_round_bg;
        } else if (mScore < 0) {
            bgRid = R.drawable.tip_red_round_bg;
        }
        holder.countText.setBackgroundResource(bgRid);
        holder.countText.setText(String.valueOf(mScore));
        holder.nameText.setText(mName);


        // Listeners are set on every bind because holders are recycled, and the captured position
        // and item must match the current row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnRecyclerViewItemListener.onItemClickListener(view, position, t);
            }
        });

        // Runs only after selection mode has been entered once; before that the checkbox views
        // keep their layout defaults.
        if (hasCheckedStatus) {
            showCheck(holder, t, position);
        }

    }

    private boolean isCircleImageView(String url, int position) {
        return position == 0 || !ImageUtil.isOurPhotoUrl(url);
    }

    private static class StudentViewHolder extends UltimateRecyclerviewViewHolder {
        public ImageView photoImage;
        public TextView countText;
        public TextView nameText;
        public TextView pinyinText;
        public CheckBox mCheckBox, mBgCheckBox;

        public StudentViewHolder(View itemView) {
            super(itemView);
            photoImage = (ImageView) itemView.findViewById(R.id.item_classroom_list_photo_iv);
            countText = (TextView) itemView.findViewById(R.id.item_classroom_list_count);
            mCheckBox = (CheckBox) itemView.findViewById(R.id.item_classroom_list_select_icon_checkbox);
            mBgCheckBox = (CheckBox) itemView.findViewById(R.id.item_classroom_list_select_bg_checkbox);
            nameText = (TextView) itemView.findViewById(R.id.item_classroom_list_name);
        }
    }

    protected abstract int getItemLayoutId();


    protected boolean isSelect = false;
    protected boolean isShowAdd = false;

    /**
     * Passing true hides the add row; the flag is also read when the add row is next bound.
     */
    public void toggleAddViewVisible(boolean isVisible) {
        isShowAdd = isVisible;
        if (addView != null) {
            addView.setVisibility(isShowAdd ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Leaving selection mode clears every selection through the subclass before the full refresh
     * redraws all rows.
     */
    public void showSelectStatus(boolean isSelect) {
        hasCheckedStatus = true;
        this.isSelect = isSelect;
        if (!isSelect) {
            setSelectCheckedAll(false);
        }
        notifyDataSetChanged();
    }

    protected abstract void setSelectCheckedAll(boolean isCheck);

    protected abstract void parseItemData(int position, T t);

    protected abstract boolean isChecked(int position, T t);

    /**
     * In selection mode the score badge is hidden and both checkboxes are shown. Otherwise the
     * icon checkbox goes invisible, keeping its space, and the background one is removed from
     * layout.
     */
    private void showCheck(StudentViewHolder viewHolder, T t, int position) {
        viewHolder.countText.setVisibility(isSelect ? View.GONE : View.VISIBLE);
        viewHolder.mCheckBox.setVisibility(isSelect ? View.VISIBLE : View.INVISIBLE);
        viewHolder.mBgCheckBox.setVisibility(isSelect ? View.VISIBLE : View.GONE);
        setCheck(viewHolder, t, position);
    }

    /**
     * Both checkboxes start from the subclass's isChecked, so a recycled holder does not keep the
     * previous row's state.
     */
    private void setCheck(final StudentViewHolder holder, final T t, final int position) {
        boolean isChecked = isChecked(position, t);
        holder.mCheckBox.setChecked(isChecked);
        holder.mBgCheckBox.setChecked(isChecked);

        // A tap on the icon checkbox is forwarded as a click on the background one, which toggles
        // it and runs its listener, so both paths end in one onChecked call.
        holder.mCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.mBgCheckBox.performClick();
            }
        });
        // Copies the new background state onto the icon checkbox before reporting, so onChecked
        // receives two equal values.
        holder.mBgCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean isChecked = holder.mBgCheckBox.isChecked();
                holder.mCheckBox.setChecked(isChecked);
                onChecked(holder.mCheckBox.isChecked(), isChecked, position, t);
            }
        });

    }

    protected abstract void onChecked(boolean isChecked, boolean isBgChecked, int position, T t);

    private ISelectCallback mSelectedCallBack;

    /**
     * Items and positions are kept in step: checking appends to both, while unchecking removes the
     * item once and every matching position.
     */
    private ArrayList mMultiSelectList = new ArrayList();
    private ArrayList<Integer> mMultiSelectPositionList = new ArrayList<Integer>();

    protected void addSelectedList(boolean isChecked, T t, int position) {
        if (isChecked) {
            mMultiSelectList.add(t);
            mMultiSelectPositionList.add(position);
        } else {
            mMultiSelectList.remove(t);
            removePositions(position);
        }
    }

    /**
     * Removes every entry equal to the position, so a position added twice is fully cleared.
     */
    private void removePositions(int removePosition) {
        Iterator<Integer> it = mMultiSelectPositionList.iterator();
        while (it.hasNext()) {
            int position = it.next();
            if (position == removePosition) {
                it.remove();
            }
        }
    }

    /**
     * Hands over the live lists, not copies; nothing is reported when no callback is set.
     */
    protected void callBackSelected() {
        if (mSelectedCallBack != null) {
            mSelectedCallBack.selectedCallback(mMultiSelectList, mMultiSelectPositionList);
        }
    }

    public void setSelectCallbackListener(ISelectCallback selectCallback) {
        this.mSelectedCallBack = selectCallback;
    }

    public interface ISelectCallback {
        void selectedCallback(ArrayList selectList, ArrayList<Integer> selectPositions);
    }


    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHeartHolder, int i) {

    }

    public void setOnRecyclerViewItemListener(OnRecyclerViewItemListener classStudentRecycleViewItemListener) {
        this.mOnRecyclerViewItemListener = classStudentRecycleViewItemListener;
    }

    private OnRecyclerViewItemListener mOnRecyclerViewItemListener;

    public interface OnRecyclerViewItemListener<T> {
        void onItemClickListener(View view, int position, T t);

        boolean onItemLongClickListener(View view, int position);

        void onAddClickListener(View view, int position);
    }

    public List<T> getDatas() {
        return datas;
    }

    private List<T> datas = new ArrayList<>();

    /**
     * Replaces the contents of the adapter's own list and resets isSelect. It then appends a plain
     * Object as the add-row placeholder only when the list is non-empty, so an empty input leaves
     * zero items and no add row is shown.
     */
    public void setDatas(List<T> datas) {
        this.datas.clear();
        isSelect = false;
        this.datas.addAll(datas);
        if (this.datas.size() > 0) {
            this.datas.add(datas.size(), (T) new Object());/**add*/
        }
        putBinder(SwipedState.TYPE_MIDDLE, null);
        putBinder(SwipedState.TYPE_LAST, null);

        notifyDataSetChanged();
    }

    protected void toastDebug(String msg) {
        ToastUtil.showDebug(mContext, msg);
    }

}
