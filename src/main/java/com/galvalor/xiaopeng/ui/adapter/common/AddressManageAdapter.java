/*
 * Binds address records into list rows showing contact name, phone and address, marks the default
 * address, and in manage mode shows an edit button whose clicks go through the adapter's
 * child-click listener.
 */
package com.galvalor.xiaopeng.ui.adapter.common;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.models.bean.AddressBean;

import java.util.List;

public class AddressManageAdapter extends BaseQuickAdapter<AddressBean,BaseViewHolder> {


    private boolean isMangae = true;

    public AddressManageAdapter(int layoutResId, @Nullable List<AddressBean> data) {
        super( layoutResId, data );

    }

    public void setMangae(boolean mangae) {
        isMangae = mangae;
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressBean item) {
        helper.setText( R.id.tv_name, item.linkman );
        helper.setText( R.id.tv_phone, item.mobile );
        helper.setText( R.id.tv_address, item.address );

        // Comparing from the literal keeps a null is_default from throwing and treats it as not
        // default.
        if ("1".equals( item.is_default)){
            helper.getView(R.id.tv_is_def).setVisibility( View.VISIBLE);
        }else{
            helper.getView(R.id.tv_is_def).setVisibility(View.GONE);
        }

        // Both branches set visibility because recycled rows keep whatever the previous item left.
        if (isMangae){
            helper.getView( R.id.ivBtn_edit ).setVisibility( View.VISIBLE );
            helper.addOnClickListener( R.id.ivBtn_edit );
        }else{
            helper.getView( R.id.ivBtn_edit ).setVisibility( View.GONE );
        }
    }
}
