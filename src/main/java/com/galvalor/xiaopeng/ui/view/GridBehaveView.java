/*
 * A three-column grid of scoring behaviours that always ends with one extra add-behaviour cell.
 * Data passes from setDatas into the inner BehaveAdapter, whose count is one more than the base
 * adapter's. Its getView draws the last cell as an add button and the others from Behavior items.
 * Clicks go through onItemClick to OnItemClickBehaveListener, with a null behaviour for the add
 * cell, together with the view's isPositive flag, which also chooses the score badge style.
 */
package com.galvalor.xiaopeng.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.models.bean.Behavior;
import com.galvalor.xiaopeng.ui.adapter.XiaopengBaseAdapter;
import com.galvalor.xiaopeng.utils.ImageUtil;

import java.util.List;

public class GridBehaveView extends GridView implements AdapterView.OnItemClickListener {
    private BehaveAdapter mBehaveAdapter;
    /**
     * Set only by the two-argument constructor; the other constructors leave it false.
     */
    private boolean isPositive; //是不是加分
    private OnItemClickBehaveListener onItemClickBehave;

    public interface OnItemClickBehaveListener {
        public void onItemClickBehave(boolean isPositive, Behavior behavior);
    }

    public GridBehaveView(Context context,boolean isPositive) {
        super(context);
        // Assigned before init so the adapter is built with the right flag.
        this.isPositive=isPositive;
        init(context);
    }

    /**
     * Instantiates a new grid view.
     *
     * @param context the context
     */
    public GridBehaveView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Instantiates a new grid view.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public GridBehaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Instantiates a new grid view.
     *
     * @param context  the context
     * @param attrs    the attrs
     * @param defStyle the def style
     */
    public GridBehaveView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // Every constructor ends here, so all instances start with three columns that stretch to
        // fill the width.
        setBackgroundColor(getContext().getResources().getColor(R.color.bg_color));
        setNumColumns(3);
        setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        mBehaveAdapter = new BehaveAdapter(context,isPositive);
        this.setAdapter(mBehaveAdapter);
        setOnItemClickListener(this);
    }

    //固定列宽 增加间距和描边背景
    public void setBehaveParams() {
        setStretchMode(GridView.STRETCH_SPACING_UNIFORM);
        setColumnWidth(getResources().getDimensionPixelSize(R.dimen.common_100dip));
        setVerticalSpacing(getResources().getDimensionPixelOffset(R.dimen.common_10dip));
        mBehaveAdapter.setBackgroupStoke(true);
    }

    public void setOnItemClickBehaveListener(OnItemClickBehaveListener onItemClickListener) {
        onItemClickBehave = onItemClickListener;
    }

    public void setDatas(List<Behavior> behaviors){
        mBehaveAdapter.setDatas(behaviors);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clicks are ignored while no listener is set.
        if(onItemClickBehave!=null){
           Behavior behavior=null;
           // The last position is the add cell, which has no Behavior. For example, with 4
           // behaviours the count is 5, so position 4 sends null and positions 0 to 3 send their
           // items.
           if(mBehaveAdapter.getCount() - 1 != position){
               behavior= (Behavior) parent.getAdapter().getItem(position);
           }
           onItemClickBehave.onItemClickBehave(isPositive, behavior);
        }
    }

    public class BehaveAdapter extends XiaopengBaseAdapter{

        /**
         * Copied from the view's isPositive at construction and never updated afterwards.
         */
        private boolean isGoodAction;
        private boolean isBackgroupStoke;

        public BehaveAdapter(Context context,boolean isGoodAction) {
            super(context);
            this.isGoodAction=isGoodAction;
        }

        public void setBackgroupStoke(boolean backgroupStoke) {
            isBackgroupStoke = backgroupStoke;
        }

        // 多出的最后一项是"添加行为"
        public int getCount() {
            return super.getCount() + 1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder=null;
            // A recycled view without a tag is inflated anew. Each new view stores a ViewHolder as
            // its tag, so later calls skip the id lookups.
            if(convertView==null ||convertView.getTag()==null ){
                viewHolder=new ViewHolder();
                convertView= LayoutInflater.from(mContext).inflate(R.layout.item_student_action,null);
                viewHolder.imageview=(ImageView)convertView.findViewById(R.id.item_student_action_image);
                viewHolder.addimage=(ImageView)convertView.findViewById(R.id.item_student_action_add_image);
                viewHolder.nameText=(TextView) convertView.findViewById(R.id.item_student_action_name);
                viewHolder.scoreText=(TextView) convertView.findViewById(R.id.item_student_action_score);
                if(isBackgroupStoke){
                    convertView.setBackgroundResource(R.drawable.while_round_rect_bg);
                }
                convertView.setTag(viewHolder);
            }else{
                viewHolder = (ViewHolder)convertView.getTag();
            }
            // Both branches set every visibility and text colour because cells are reused: a cell
            // that last showed the add item can come back for a behaviour, and the other way
            // round.
            if(position == getCount() - 1){// 最后一个
                viewHolder.addimage.setVisibility(View.VISIBLE);
                // INVISIBLE keeps the icon's space in the layout, while the score badge is removed
                // with GONE.
                viewHolder.imageview.setVisibility(View.INVISIBLE);
                viewHolder.scoreText.setVisibility(View.GONE);
                viewHolder.nameText.setText("添加行为");
                viewHolder.nameText.setTextColor(mContext.getResources().getColor(R.color.default_bg));
            }else{
                viewHolder.scoreText.setVisibility(View.VISIBLE);
                viewHolder.nameText.setTextColor(mContext.getResources().getColor(R.color.black_text_color));
                viewHolder.addimage.setVisibility(View.INVISIBLE);
                viewHolder.imageview.setVisibility(View.VISIBLE);
                Behavior mBehavior=(Behavior) mData.get(position);

                viewHolder.nameText.setText(mBehavior.getName());
                // The badge style depends on isGoodAction for the whole grid, not on the
                // individual behaviour.
                viewHolder.scoreText.setBackgroundResource(isGoodAction?R.drawable.student_action_good_score_bg:R.drawable.student_action_bad_score_bg);
                viewHolder.scoreText.setText(mBehavior.getScore());

                // ImageUtil fills the reused image view from the behaviour's icon, replacing what
                // the cell showed before.
                ImageUtil.loadImageIcon(mContext, mBehavior.getIcon(), viewHolder.imageview);
            }
            return convertView;
        }

        public class ViewHolder {
            ImageView imageview;
            ImageView addimage;
            TextView nameText;
            TextView scoreText;
        }
    }
}
