/*
 * Searches school-type places in a city by keyword and lists them. A footer, and an empty view
 * shown when nothing is found, both open a dialog for typing a school name by hand. The host
 * starts each search through doPOIQuery, and results replace the list in onPoiSearched. Tapping a
 * row reports the place, and confirming the dialog reports the typed name. The soft keyboard is
 * requested when the view is built and again each time the fragment is shown after being hidden.
 */
package com.galvalor.xiaopeng.ui.fragment.teacher;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.databinding.FragmentSelectSchoolSearchBinding;
import com.galvalor.xiaopeng.ui.adapter.teacher.SelectSchoolSearchAdapter;
import com.galvalor.xiaopeng.ui.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class SelectSchoolSearchFragment extends BaseFragment  implements PoiSearch.OnPoiSearchListener{
    private SelectSchoolSearchAdapter mAdapter;
    private FragmentSelectSchoolSearchBinding mBinding;
    private PoiSearch mPoiSearch;
    private String mCity = "北京市";
    /**
     * Same pipe-separated place type filter as the map fragment, used together with the caller's
     * keyword.
     */
    private String mPoiType = "学校|科教文化服务|培训机构";
    private SelectSchoolSearchListener mSelectSchoolSearchListener;
    public void setSelectSchoolSearchListener(SelectSchoolSearchListener selectSchoolSearchListener) {
        this.mSelectSchoolSearchListener = selectSchoolSearchListener;
    }
    /**
     * Backing list for the adapter, replaced on each result. The click handler reads the field, so
     * positions match the newest list.
     */
    private List<PoiItem> mData = new ArrayList<>();
    private View mFooter;
    private View mEmpty;
    private TextView mBtnAddSchool;
    public static SelectSchoolSearchFragment newInstance(){
        return new SelectSchoolSearchFragment();
    }
    /**
     * Only stores the name. doPOIQuery takes its city as a parameter instead.
     */
    public void setCity(String city){
        mCity = city;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater,container,savedInstanceState);
        mBinding = (FragmentSelectSchoolSearchBinding) getDataBinding(container);
        mBinding.setClick(this);
        View view = mBinding.getRoot();
        initViews(view);
        return view;
    }
    private void initViews(View view){
        // Requests the keyboard so the user can start typing a search right away.
        forceOpenSoftKeyboard(getActivity());
        mFooter = View.inflate(getActivity(),R.layout.select_school_search_footer,null);
        mFooter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInputDialog();
            }
        });
        mEmpty = View.inflate(getActivity(),R.layout.select_school_search_empty_view,null);
        mBtnAddSchool = (TextView)mEmpty.findViewById(R.id.tvBtn_add_school);
        mBtnAddSchool.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInputDialog();
            }
        });
        // The footer stays after the result rows. The empty view replaces the rows while the list
        // has no items, so a manual entry path is always on screen.
        mAdapter = new SelectSchoolSearchAdapter(R.layout.select_school_map_list_item,mData);

        mAdapter.addFooterView(mFooter);
        mAdapter.setEmptyView(mEmpty);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if(mSelectSchoolSearchListener != null){
                    mSelectSchoolSearchListener.OnSelctSearchSchoolOk(mData.get(position));
                }
            }
        });

        mBinding.selectSchoolSearchRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mBinding.selectSchoolSearchRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Builds and shows a dialog with a text field and two custom text buttons. builder.show()
     * returns the dialog, so the button handlers can dismiss it.
     */
    public void showInputDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = View.inflate(getActivity(),R.layout.dialog_select_school_input,null);
        builder.setView(view);
        final EditText mInput = (EditText)view.findViewById(R.id.edit_dialog_input);
        final TextView mBtnOk = (TextView)view.findViewById(R.id.dialog_btn_ok);
        final TextView mBtnCancel = (TextView)view.findViewById(R.id.dialog_btn_cancel);
        final AlertDialog mDialog = builder.show();
        mBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String temp = mInput.getText().toString().trim();
                // Input is trimmed first, so whitespace-only text counts as empty. The user gets a
                // toast and the dialog stays open.
                if(TextUtils.isEmpty(temp)){
                    toast("请输入学校名称");
                }else {
                    // The dialog is dismissed only after a listener has received the name. With no
                    // listener, it stays open.
                    if(mSelectSchoolSearchListener != null){
                        mSelectSchoolSearchListener.OnInPutSchoolOk(temp);
                        mDialog.dismiss();
                    }
                }
            }
        });
        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
    }

    /**
     * Called by the host with the user's keyword. The city limit keeps results inside the given
     * city, and only the first 20 matches are requested.
     */
    public void doPOIQuery(String key,String city){
        PoiSearch.Query Query1 = new PoiSearch.Query(key, mPoiType, city);
        Query1.setCityLimit(true);
        Query1.setPageSize(20);
        Query1.setPageNum(1);
        // One PoiSearch is reused. The callback is attached once, at creation, and later calls
        // just replace the query.
        if (mPoiSearch == null) {
            mPoiSearch = new PoiSearch(getActivity(), Query1);
            mPoiSearch.setOnPoiSearchListener(this);
        }else {
            mPoiSearch.setQuery(Query1);
        }
        mPoiSearch.searchPOIAsyn();
    }
    @Override
    public int getContentViewId() {
        return R.layout.fragment_select_school_search;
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
    /**
     * Uses toggleSoftInput with the SHOW_IMPLICIT and HIDE_NOT_ALWAYS flags.
     */
    public void forceOpenSoftKeyboard(Context activity){
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs only when the fragment becomes visible again, requesting the keyboard as on first
        // creation.
        if(hidden == false){
            forceOpenSoftKeyboard(getActivity());
        }
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        // a failed search delivers no result
        if (poiResult == null) {
            return;
        }
        // The new list replaces the old one completely. When it has no items, the adapter shows
        // the empty view with its add button.
        mData = poiResult.getPois();
        mAdapter.setNewData(mData);
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {

    }
    /**
     * Callbacks to the host: a tapped search result, or a school name typed into the dialog.
     */
    public interface SelectSchoolSearchListener{
        public void OnSelctSearchSchoolOk(PoiItem poiItem);
        public void OnInPutSchoolOk(String name);
    }
}
