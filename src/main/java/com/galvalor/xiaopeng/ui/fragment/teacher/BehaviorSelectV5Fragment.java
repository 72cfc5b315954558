package com.galvalor.xiaopeng.ui.fragment.teacher;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.databinding.FragmentNewBehaviorSelectBinding;
import com.galvalor.xiaopeng.inter.OnRefreshListener;
import com.galvalor.xiaopeng.models.bean.BehaviorSelect;
import com.galvalor.xiaopeng.ui.fragment.BaseFragment;
import com.galvalor.xiaopeng.ui.fragment.ItemOnClickListener;
import com.galvalor.xiaopeng.utils.ImageUtil;
import com.marshalchen.ultimaterecyclerview.UltimateGridLayoutAdapter;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.grid.BasicGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class BehaviorSelectV5Fragment extends BaseFragment implements ItemOnClickListener<BehaviorSelect.BehaviorItem>, SwipeRefreshLayout.OnRefreshListener {

    private FragmentNewBehaviorSelectBinding mBinding;
    private boolean isGoodAction;
    private OnRefreshListener mOnRefreshListener;
    private BehaviorSelectAdapter mSelectAdapter;
    private List<BehaviorSelect.BehaviorItem> mSelectList;
    private BehaviorItemOnClickListener mBehaviorItemOnClickListener;
    private String mTagId;
    private float[] mCurrentPosition = new float[2];
    private PathMeasure mPathMeasure;
    private RelativeLayout mRootRl;

    public void setmBehaviorItemOnClickListener(BehaviorItemOnClickListener mBehaviorItemOnClickListener) {
        this.mBehaviorItemOnClickListener = mBehaviorItemOnClickListener;
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.mOnRefreshListener = onRefreshListener;
    }

    public static BehaviorSelectV5Fragment newInstance(boolean isGood, String tagId) {
        BehaviorSelectV5Fragment f = new BehaviorSelectV5Fragment();
        Bundle args = new Bundle();
        args.putBoolean("good", isGood);
        args.putString("tagId", tagId);
        f.setArguments(args);
        return f;
    }

    public BehaviorSelectV5Fragment() {
        mSelectAdapter = new BehaviorSelectAdapter();
        mSelectAdapter.setItemOnClickListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mBinding = (FragmentNewBehaviorSelectBinding) getDataBinding(container);
        mBinding.setClick(this);
        isGoodAction = getArguments() != null ? getArguments().getBoolean("good") : true;
        mTagId = getArguments().getString("tagId");
        View view = mBinding.getRoot();
        initViews(view);
        mRootRl = (RelativeLayout) view.findViewById(R.id.root_layout);
        return view;
    }

    private void initViews(View view) {
        // set number of columns
        int mNoOfColumns = 3;
        final BasicGridLayoutManager layoutManager = new BasicGridLayoutManager(getContext(), mNoOfColumns, mSelectAdapter);
        mBinding.fragmentBehaviorEditorRv.setLayoutManager(layoutManager);
        mBinding.fragmentBehaviorEditorRv.setHasFixedSize(true);
        mBinding.fragmentBehaviorEditorRv.setSaveEnabled(true);
        mBinding.fragmentBehaviorEditorRv.setClipToPadding(false);
        mBinding.fragmentBehaviorEditorRv.setAdapter(mSelectAdapter);
        mBinding.fragmentBehaviorEditorRv.setItemAnimator(new DefaultItemAnimator());
        mBinding.fragmentBehaviorEditorRv.enableDefaultSwipeRefresh(true);
        mBinding.fragmentBehaviorEditorRv.setDefaultOnRefreshListener(this);
    }

    public void setOnRefreshFinished() {
        mBinding.fragmentBehaviorEditorRv.setRefreshing(false);
    }

    private void setEnableRefresh(boolean enable) {
        mBinding.fragmentBehaviorEditorRv.enableDefaultSwipeRefresh(enable);
    }

    public void setSelectDatas(List<BehaviorSelect.BehaviorItem> selectDatas) {
        if (selectDatas != null && selectDatas.size() > 0) {
            mSelectList = new ArrayList<>(selectDatas.size());
            mSelectList.addAll(selectDatas);
            mSelectAdapter.insertData(selectDatas);
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_new_behavior_select;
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
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh();
        }
    }

    @Override
    public void onClickItem(View v, BehaviorSelect.BehaviorItem behaviorItem, int position) {
        mBehaviorItemOnClickListener.onClickItem(v, behaviorItem, position, this.isGoodAction, behaviorItem.tag_id);
    }

    public interface BehaviorItemOnClickListener<T> {
        void onClickItem(View v, T behaviorItem, int position, boolean isGood, String tagId);
    }

    public class BehaviorSelectAdapter extends UltimateGridLayoutAdapter<BehaviorSelect.BehaviorItem, ItemSelectBinder> {
        private ItemOnClickListener<BehaviorSelect.BehaviorItem> mItemOnClickListener;

        public BehaviorSelectAdapter() {
            super(new ArrayList<BehaviorSelect.BehaviorItem>());
        }

        //设置新的数据
        public void insertData(List<BehaviorSelect.BehaviorItem> new_data) {
            this.source.clear();
            this.source.addAll(new_data);
            notifyDataSetChanged();
        }

        public void setItemOnClickListener(ItemOnClickListener<BehaviorSelect.BehaviorItem> itemOnClickListener) {
            this.mItemOnClickListener = itemOnClickListener;
        }

        @Override
        protected int getNormalLayoutResId() {
            return ItemSelectBinder.layout;
        }

        @Override
        protected ItemSelectBinder newViewHolder(View view) {
            return new ItemSelectBinder(view, true);
        }

        @Override
        protected void withBindHolder(ItemSelectBinder holder, BehaviorSelect.BehaviorItem data, int position) {
        }

        @Override
        protected void bindNormal(final ItemSelectBinder viewHolder, final BehaviorSelect.BehaviorItem behaviorItem, final int position) {
            viewHolder.nameText.setTextColor(viewHolder.getContext().getResources().getColor(R.color.black_text_color));
            viewHolder.nameText.setText(behaviorItem.name);
            viewHolder.scoreText.setBackgroundResource(isGoodAction ? R.drawable.student_action_good_score_bg : R.drawable.student_action_bad_score_bg);
            viewHolder.scoreText.setText(behaviorItem.score);
            viewHolder.useNumText.setText(behaviorItem.use_num + "人已使用");
            ImageUtil.loadImageIcon(viewHolder.getContext(), behaviorItem.icon, viewHolder.imageview);
            if (behaviorItem.is_use == 1) {
                viewHolder.bg.setVisibility(View.VISIBLE);
            } else {
                viewHolder.bg.setVisibility(View.GONE);
            }
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemOnClickListener != null) {
                        mItemOnClickListener.onClickItem(viewHolder.imageview, behaviorItem, position);
                    }
                }
            });
        }
    }

    public class ItemSelectBinder extends UltimateRecyclerviewViewHolder {
        public static final int layout = R.layout.item_behavior_select;
        TextView bg;
        ImageView imageview;
        TextView nameText;
        TextView useNumText;
        TextView scoreText;

        public ItemSelectBinder(View itemView, boolean isItem) {
            super(itemView);
            if (isItem) {
                bg = (TextView) itemView.findViewById(R.id.item_student_view_bg);
                imageview = (ImageView) itemView.findViewById(R.id.item_student_action_image);
                nameText = (TextView) itemView.findViewById(R.id.item_student_action_name);
                useNumText = (TextView) itemView.findViewById(R.id.item_student_action_use_num);
                scoreText = (TextView) itemView.findViewById(R.id.item_student_action_score);
            }
        }

        @Override
        public void onItemSelected() {
            itemView.setBackgroundColor(Color.LTGRAY);
        }

        @Override
        public void onItemClear() {
            itemView.setBackgroundColor(0);
        }
    }

    public void addGoodToCar(ImageView imageView) {
        final ImageView view = new ImageView(getActivity());
        view.setImageDrawable(imageView.getDrawable());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(imageView.getWidth(), imageView.getHeight());
        mRootRl.addView(view, params);
        //指定图片的起始坐标
        int[] parent = new int[2];
        mRootRl.getLocationInWindow(parent);
        int[] start = new int[2];
        imageView.getLocationInWindow(start);
        //指定图片的终点坐标
        float startX=start[0]-parent[0];
        float startY=start[1]-parent[1];
        float toX=0;
        float toY=0;

        Path path = new Path();
        //构建一条贝塞尔曲线
        path.moveTo(startX, startY);
        path.quadTo((startX+toX)/2, startY,toX, toY);
        mPathMeasure = new PathMeasure(path, false);

        //属性动画
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, mPathMeasure.getLength());
        valueAnimator.setDuration(1000);
        //使用线性插值器
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
        {
            @Override
            public void onAnimationUpdate(ValueAnimator animation)
            {
                float value = (Float) animation.getAnimatedValue();
                // mPathMeasure.getPosTan有3个参数，第一个为当前长度，第二个为坐标，第三个为正切值
                mPathMeasure.getPosTan(value, mCurrentPosition, null);
                view.setTranslationX(mCurrentPosition[0]);
                view.setTranslationY(mCurrentPosition[1]);
            }
        });

        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }
            @Override
            public void onAnimationEnd(Animator animation) {
                mRootRl.removeView(view);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        valueAnimator.start();
    }

}
