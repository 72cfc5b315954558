/*
 * Loads provinces with their cities, shows them as a two-level list and passes the chosen province
 * and city to a listener. initViews asks SelectSchoolHandler for the data. httpResult turns the
 * result into province entries that hold city sub-items, hands them to the adapter and ends the
 * progress dialog that the handler started through startProgressDialog. City taps come from the
 * adapter into OnClickCity and are forwarded only when a listener has been set.
 */
package com.galvalor.xiaopeng.ui.fragment.teacher;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.databinding.FragmentSelectSchoolCityBinding;
import com.galvalor.xiaopeng.models.bean.CityBean;
import com.galvalor.xiaopeng.models.bean.ProvinceBean;
import com.galvalor.xiaopeng.models.bean.SelectSchoolType.CityType;
import com.galvalor.xiaopeng.models.bean.SelectSchoolType.ProvinceType;
import com.galvalor.xiaopeng.stores.BaseStore;
import com.galvalor.xiaopeng.ui.adapter.teacher.SelectSchoolCityAdapter;
import com.galvalor.xiaopeng.ui.fragment.BaseFragment;
import com.galvalor.xiaopeng.ui.logic.BaseHandler;
import com.galvalor.xiaopeng.ui.logic.classes.SelectSchoolHandler;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class SelectSchoolCityFragment extends BaseFragment implements SelectSchoolCityAdapter.CityClickListener, BaseHandler.ProgressDialogListener {

    private FragmentSelectSchoolCityBinding mBinding;
    private SelectSchoolHandler mHandler;
    private SelectSchoolCityAdapter mAdapter;
    private ArrayList<MultiItemEntity> mData = new ArrayList<>();
    private SelectSchoolCityListener mSelectSchoolCityListener;

    public SelectSchoolCityFragment() {
    }

    public void setmSelectSchoolCityListener(SelectSchoolCityListener selectSchoolCityListener) {
        this.mSelectSchoolCityListener = selectSchoolCityListener;
    }

    public static SelectSchoolCityFragment newInstance() {
        SelectSchoolCityFragment fragment = new SelectSchoolCityFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The layout uses data binding, and the fragment is given to the binding as its click
        // handler.
        mBinding = (FragmentSelectSchoolCityBinding) getDataBinding(container);
        mBinding.setClick(this);
        View view = mBinding.getRoot();
        initViews(view);
        return view;
    }

    /**
     * mHandler is created in initDependencies, which must have run before this method. The request
     * is sent only after the adapter is attached, so the result has a list to fill.
     */
    private void initViews(View view) {
        mAdapter = new SelectSchoolCityAdapter(mData);
        mAdapter.setCityClickListener(this);
        mBinding.selectSchoolCityRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mBinding.selectSchoolCityRecyclerView.setAdapter(mAdapter);
        mHandler.getProvinceAndCityList();
    }

    @Subscribe
    public void httpResult(BaseStore.HttpResultEvent event) {
        String type = event.getType();
        Object object = event.getObject();
        boolean state = event.isState();
        switch (type) {
            case "SelectSchoolHandler_get_province_and_city_list":
                if (state) {
                    List<ProvinceBean> list = (List<ProvinceBean>) object;
                    // mData is replaced by a new list rather than refilled, and the adapter
                    // receives that same new list.
                    mData = formatData(list);
                    mAdapter.setNewData(mData);
                }
                // The progress dialog ends whether or not the request succeeded; on failure the
                // list is left as it was.
                progressDialogEnd();
                break;
        }
    }

    /**
     * Builds one ProvinceType per province, in input order, each holding its cities as CityType
     * sub-items in their order. A province with 2 cities gives one entry with 2 sub-items, and an
     * empty cities list gives an entry with none.
     */
    private ArrayList<MultiItemEntity> formatData(List<ProvinceBean> list) {
        ArrayList<MultiItemEntity> res = new ArrayList<>();
        for (ProvinceBean province : list) {
            ProvinceType provinceType = new ProvinceType(province.id, province.name, province.first);
            List<CityBean> CityList = province.cities;
            for (CityBean city : CityList) {
                CityType cityType = new CityType(city.id, city.name, city.parentid, city.first);
                provinceType.addSubItem(cityType);
            }
            res.add(provinceType);
        }
        return res;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_select_school_city;
    }

    @Override
    protected void initDependencies() {
        mHandler = new SelectSchoolHandler(this);
        // The handler reports the start of its progress dialog through startProgressDialog below,
        // and httpResult ends it.
        mHandler.setProgressDialogListener(this);
    }

    @Override
    protected void dispatchRegister() {
        mHandler.dispatchRegister(this);
    }

    @Override
    protected void unDispatchRegister() {
        mHandler.unDispatchRegister(this);
    }

    @Override
    public void OnClickCity(ProvinceType provinceType, CityType cityType) {
        // With no listener set, the click is dropped.
        if (mSelectSchoolCityListener != null) {
            mSelectSchoolCityListener.OnClickCity(provinceType, cityType);
        }
    }

    @Override
    public void startProgressDialog(String msg) {
        progressDialogStart(msg);
    }

    /**
     * Callback that receives the province and the city chosen in the list.
     */
    public interface SelectSchoolCityListener {
        public void OnClickCity(ProvinceType provinceType, CityType cityType);
    }
}
