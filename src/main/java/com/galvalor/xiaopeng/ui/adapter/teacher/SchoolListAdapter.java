/*
 * Fills drawer list rows with schools from ClassAndSchool.SchoolInfoBean, using the
 * item_drawer_school_list layout. Binding writes only the school name.
 */
package com.galvalor.xiaopeng.ui.adapter.teacher;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.models.bean.ClassAndSchool;
import com.galvalor.xiaopeng.ui.adapter.BaseUltimateAdapter;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;

/**
 * @des 学校列表适配器
 */
public class SchoolListAdapter extends BaseUltimateAdapter<ClassAndSchool.SchoolInfoBean, SchoolListAdapter.ItemCommonBinder> {

    public SchoolListAdapter(Context context) {
        super(context);
    }

    /**
     * Wraps each inflated school row in a holder that finds the name view once.
     */
    @Override public ItemCommonBinder getItemCommonBinder(View v) {
        return new ItemCommonBinder(v);
    }

    @Override public int getItemLayoutRes() {
        return R.layout.item_drawer_school_list;
    }

    /**
     * The name is rewritten on every bind, so a recycled row never keeps an earlier school's name.
     * The position is not used.
     */
    @Override public void bindViewHolder(ItemCommonBinder holder, ClassAndSchool.SchoolInfoBean bean, int position) {
        String name = bean.getSchool_name();
        holder.nameTv.setText(name);


    }

    class ItemCommonBinder extends UltimateRecyclerviewViewHolder {
        public ImageView schoolIcon;
        public TextView nameTv;
        public TextView countTv;

        /**
         * The name view is the only view found here, and it is the only field that bindViewHolder
         * uses.
         */
        public ItemCommonBinder(View itemView) {
            super(itemView);
            nameTv = (TextView) itemView.findViewById(R.id.tv_school_name);
        }
    }

}
