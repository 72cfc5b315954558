/*
 * Lists the user's delivery addresses in one of two modes chosen by AddressManageHandler.isMangae.
 * In manage mode, tapping an item's child view opens AddressEditActivity to edit that address;
 * otherwise, tapping an item returns that address to the caller with result 201 and closes. The
 * add button opens the same editor for a new address. The list is requested through the handler
 * and filled when the Otto event reaches httpResult, and an add, edit or delete result from the
 * editor triggers a reload.
 */
package com.galvalor.xiaopeng.ui.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.arjinmc.recyclerviewdecoration.RecyclerViewItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.models.bean.AddressBean;
import com.galvalor.xiaopeng.stores.BaseStore;
import com.galvalor.xiaopeng.ui.activity.BaseActivity;
import com.galvalor.xiaopeng.ui.adapter.common.AddressManageAdapter;
import com.galvalor.xiaopeng.ui.logic.user.AddressManageHandler;
import com.galvalor.xiaopeng.utils.DensityUtil;
import com.squareup.otto.Subscribe;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 地址列表活动
 */
public class AddressManageActivity extends BaseActivity {

    private RecyclerView mAddressManageRecyclerView;
    private AddressManageAdapter mAdapter;
    /**
     * Replaced by each list result; both click listeners index into this field, so positions
     * follow the list last given to the adapter.
     */
    private List<AddressBean> mData;
    private TextView mBtnAddAddress;
    private AddressManageHandler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    private void initViews() {
        super.initToolBar(this, "收货地址管理");
        mAddressManageRecyclerView = (RecyclerView) findViewById(R.id.address_manage_RecyclerView);
        mBtnAddAddress = (TextView) findViewById(R.id.tvBtn_add_address);
        mBtnAddAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddressManageActivity.this, AddressEditActivity.class);
                // tag_create or tag_edit tells the editor its mode, and request code 101 is what
                // onActivityResult checks.
                intent.putExtra("tag", "tag_create");
                startActivityForResult(intent, 101);
            }
        });

        //设置数据
        mData = new ArrayList<>();
        mAdapter = new AddressManageAdapter(R.layout.address_manage_list_item, mData);
        // mHandler must already exist from initDependencies; the listeners are attached only here,
        // so the mode stays fixed for the life of the screen.
        if (mHandler.isMangae) {
            mAdapter.setMangae(true);
            mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(AddressManageActivity.this, AddressEditActivity.class);
                    intent.putExtra("tag", "tag_edit");
                    // The bean is cast to Serializable for the extra, so AddressBean must
                    // implement Serializable or this throws ClassCastException.
                    intent.putExtra("addressBean", (Serializable) mData.get(position));
                    startActivityForResult(intent, 101);
                }
            });
        } else {
            mAdapter.setMangae(false);
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Reuses the intent that launched this screen as the result intent, adding the
                    // chosen address; here 201 means an address was selected.
                    Intent intent = getIntent().putExtra("addressBean", (Serializable) mData.get(position));
                    setResult(201, intent);
                    finish();
                }
            });
        }

        mAddressManageRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Draws a 1dp light grey divider between rows, also after the last row.
        mAddressManageRecyclerView.addItemDecoration(new RecyclerViewItemDecoration.Builder(this).color("#DBDBDB").thickness(DensityUtil.dip2px(this, 1)).lastLineVisible(true).create());
        mAddressManageRecyclerView.setAdapter(mAdapter);
        // The request is made after the adapter is attached, so the result event always has an
        // adapter to fill.
        mHandler.getMyAddress();
    }

    @Subscribe
    public void httpResult(BaseStore.HttpResultEvent event) {
        String type = event.getType();
        boolean state = event.isState();
        Object object = event.getObject();
        switch (type) {
            case "AddressManageHandler_get_address_list":
                if (state) {
                    // Unchecked cast: the object for this event type is expected to be a List of
                    // AddressBean. On failure the previous list stays on screen.
                    mData = (List<AddressBean>) object;
                    mAdapter.setNewData(mData);
                }
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any of the editor's three success codes reloads the list; backing out of the editor
        // returns none of them, so nothing reloads. For example, a delete returns 203 and the list
        // is fetched again.
        if (requestCode == 101) {
            if (resultCode == 201) {
                mHandler.getMyAddress();
            } else if (resultCode == 202) {
                mHandler.getMyAddress();
            } else if (resultCode == 203) {
                mHandler.getMyAddress();
            }
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_address_manage;
    }

    @Override
    protected void initDependencies() {
        mHandler = new AddressManageHandler(this);
    }

    @Override
    protected void dispatchRegister() {
        mHandler.dispatchRegister(this);
    }

    @Override
    protected void unDispatchRegister() {
        mHandler.unDispatchRegister(this);
    }
}
