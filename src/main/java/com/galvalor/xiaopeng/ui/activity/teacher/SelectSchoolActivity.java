/*
 * Lets the user pick a school from a map, a city list or a text search, and returns the chosen
 * school's name and server-issued code to the calling screen. The three fragments share one
 * container, and setClick shows one of them at a time; their listener callbacks come back to this
 * activity. Picking from the city list updates mCity and the province and city codes that go with
 * a POI-based create request. The search box queries POIs inside mCity. Picking a place or typing
 * a name asks SelectSchoolHandler to create the school, and httpResult closes the screen once the
 * create event succeeds.
 */
package com.galvalor.xiaopeng.ui.activity.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.models.bean.CreateSchoolBean;
import com.galvalor.xiaopeng.models.bean.SelectSchoolType.CityType;
import com.galvalor.xiaopeng.models.bean.SelectSchoolType.ProvinceType;
import com.galvalor.xiaopeng.stores.BaseStore;
import com.galvalor.xiaopeng.ui.activity.BaseActivity;
import com.galvalor.xiaopeng.ui.fragment.teacher.SelectSchoolCityFragment;
import com.galvalor.xiaopeng.ui.fragment.teacher.SelectSchoolMapFragment;
import com.galvalor.xiaopeng.ui.fragment.teacher.SelectSchoolSearchFragment;
import com.galvalor.xiaopeng.ui.logic.BaseHandler;
import com.galvalor.xiaopeng.ui.logic.classes.SelectSchoolHandler;
import com.squareup.otto.Subscribe;

public class SelectSchoolActivity extends BaseActivity implements SelectSchoolCityFragment.SelectSchoolCityListener, SelectSchoolMapFragment.SelectSchoolMapListener, SelectSchoolSearchFragment.SelectSchoolSearchListener, BaseHandler.ProgressDialogListener {
    private SelectSchoolHandler mHandler;
    private FragmentManager mFragmentManager;
    private FragmentTransaction mFragmentTransaction;
    private SelectSchoolCityFragment mCityFragment;
    private SelectSchoolMapFragment mMapFragment;
    private SelectSchoolSearchFragment mSearchFragment;
    /**
     * True only while the city list is showing; the city button uses it to toggle between the list
     * and the map.
     */
    private boolean isClickCity = false;
    private LinearLayout mBtnSearch;
    private LinearLayout mSearchLayout;
    private TextView mBtnCancel;
    private TextView mBtnCity;
    private ImageView mBtnBack;
    private EditText mEditSearch;
    private ImageView mBtnClose;
    /**
     * City name passed to every POI search; it keeps this fixed default until a location or
     * city-list callback replaces it.
     */
    private String mCity = "北京市";
    /**
     * Set only by OnClickCity; while it is null, create requests send an empty province code, and
     * mCityType works the same way for the city code.
     */
    private ProvinceType mProvinceType;
    private CityType mCityType;
    /**
     * Saved when a create request is sent so httpResult can return it; the success payload is read
     * only for school_code.
     */
    private String mSchoolName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        /*键盘弹出时平移布局*/
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.onCreate(savedInstanceState);
        initViews();
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        mFragmentManager = getSupportFragmentManager();
        mBtnSearch = (LinearLayout) findViewById(R.id.ll_btn_search);
        mSearchLayout = (LinearLayout) findViewById(R.id.ll_search_layout);
        mBtnCancel = (TextView) findViewById(R.id.tvBtn_cancel);
        mBtnCity = (TextView) findViewById(R.id.tvBtn_city);
        mBtnBack = (ImageView) findViewById(R.id.ivBtn_back);
        mEditSearch = (EditText) findViewById(R.id.edit_search);
        mBtnClose = (ImageView) findViewById(R.id.ivBtn_close);
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mBtnCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggle: from the city list go back to the map (0), otherwise open the city list
                // (1).
                if (isClickCity) {
                    setClick(0);
                } else {
                    setClick(1);
                }
            }
        });
        mBtnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBtnSearch.setVisibility(View.GONE);
                mSearchLayout.setVisibility(View.VISIBLE);
                // Disabled so the city list cannot replace the search fragment while the search
                // bar is open; Cancel re-enables it.
                mBtnCity.setEnabled(false);
                setClick(2);
            }
        });
        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel hides the keyboard, restores the search button and returns to the map;
                // the typed text is left in the box.
                hideSoftInput(v);
                mBtnSearch.setVisibility(View.VISIBLE);
                mSearchLayout.setVisibility(View.GONE);
                mBtnCity.setEnabled(true);
                setClick(0);
            }
        });
        mEditSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = mEditSearch.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    // The close button appears only for non-blank trimmed text, so input of only
                    // spaces hides it.
                    mBtnClose.setVisibility(View.GONE);
                } else {
                    mBtnClose.setVisibility(View.VISIBLE);
                }
                // Every edit runs a POI query for the trimmed text within mCity, including an edit
                // that clears the box.
                mSearchFragment.doPOIQuery(text, mCity);
            }
        });

        mBtnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires afterTextChanged again, which hides this button and
                // queries with an empty string.
                mEditSearch.setText("");
            }
        });
        // Shows the map first, which creates the map fragment.
        setClick(0);
    }

    @Subscribe
    public void httpResult(BaseStore.HttpResultEvent event) {
        String type = event.getType();
        Object object = event.getObject();
        boolean state = event.isState();
        switch (type) {
            // Only the create-school result is handled; any other event type is ignored.
            case "SelectSchoolHandler_get_create_new_school":
                if (state) {
                    CreateSchoolBean bean = (CreateSchoolBean) object;
                    // Reuses the launching intent as result data, adding the name saved at request
                    // time and the code from the response, and returns result code 201.
                    Intent intent = getIntent();
                    intent.putExtra("schoolName", mSchoolName);
                    intent.putExtra("schoolCode", bean.school_code);
                    setResult(201, intent);
                    this.finish();
                } else {
                    toast("创建失败，请重试");
                }
                // Runs on both success and failure, closing the dialog opened through
                // startProgressDialog.
                progressDialogEnd();
                break;
        }
    }

    /**
     * 切换显示的 Fragment
     *
     * @param id 0 地图，1 城市，2 搜索
     */
    private void setClick(int id) {
        // Each call uses a fresh transaction: it hides every existing fragment, then adds the
        // chosen one on first use or shows it later, so each fragment is built at most once and
        // keeps its state. Example: setClick(0) adds the map, setClick(1) hides it and adds the
        // city list, and setClick(0) again only shows the map.
        mFragmentTransaction = mFragmentManager.beginTransaction();
        hideFragment(mFragmentTransaction);
        switch (id) {
            case 0:
                isClickCity = false;
                if (mMapFragment == null) {
                    mMapFragment = SelectSchoolMapFragment.newInstance();
                    mMapFragment.setSelectSchoolMapListener(this);
                    mFragmentTransaction.add(R.id.fl_fragment, mMapFragment);
                } else {
                    mFragmentTransaction.show(mMapFragment);
                }
                break;
            case 1:
                isClickCity = true;
                if (mCityFragment == null) {
                    mCityFragment = SelectSchoolCityFragment.newInstance();
                    mCityFragment.setmSelectSchoolCityListener(this);
                    mFragmentTransaction.add(R.id.fl_fragment, mCityFragment);
                } else {
                    mFragmentTransaction.show(mCityFragment);
                }

                break;
            case 2:
                isClickCity = false;
                if (mSearchFragment == null) {
                    mSearchFragment = SelectSchoolSearchFragment.newInstance();
                    mSearchFragment.setSelectSchoolSearchListener(this);
                    mFragmentTransaction.add(R.id.fl_fragment, mSearchFragment);
                } else {
                    mFragmentTransaction.show(mSearchFragment);
                }
                break;
        }
        mFragmentTransaction.commit();
    }

    /**
     * The null checks skip fragments that have not been created yet.
     */
    private void hideFragment(FragmentTransaction ft) {
        if (mMapFragment != null) {
            ft.hide(mMapFragment);
        }
        if (mCityFragment != null) {
            ft.hide(mCityFragment);
        }
        if (mSearchFragment != null) {
            ft.hide(mSearchFragment);
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_select_school;
    }

    @Override
    protected void initDependencies() {
        // Registers this activity as the handler's progress-dialog listener, so the handler opens
        // dialogs through startProgressDialog.
        mHandler = new SelectSchoolHandler(this);
        mHandler.setProgressDialogListener(this);
    }

    @Override
    protected void dispatchRegister() {
        // Both registration calls pass this activity to the handler; results come back through the
        // @Subscribe method httpResult.
        mHandler.dispatchRegister(this);
    }

    @Override
    protected void unDispatchRegister() {
        mHandler.unDispatchRegister(this);
    }

    /**
     * 城市点击事件
     *
     * @param cityType
     */
    @Override
    public void OnClickCity(ProvinceType provinceType, CityType cityType) {
        // Keeps the button label, the search city and both codes in step with the chosen list
        // entry.
        mBtnCity.setText(cityType.name);
        mCity = cityType.name;
        mProvinceType = provinceType;
        mCityType = cityType;
        // Switching to the map first ensures mMapFragment exists before setCity is called on it.
        setClick(0);
        mMapFragment.setCity(provinceType, cityType);

    }

    @Override
    public void OnLocationOk(String province, String city) {
        // Updates only the name; the province and city codes stay as last chosen from the list, or
        // empty if none was chosen.
        mBtnCity.setText(city);
        mCity = city;
    }

    @Override
    public void OnSelctMapSchoolOk(PoiItem item) {
        // The codes default to empty strings when no city was picked from the list, for example
        // after only a location callback.
        String province_code = "";
        String city_code = "";
        if (mProvinceType != null) {
            province_code = mProvinceType.id;
        }
        if (mCityType != null) {
            city_code = mCityType.id;
        }
        mSchoolName = item.getTitle();
        mHandler.createNewSchoolByPOI(item, province_code, city_code);
    }

    @Override
    public void OnSelctSearchSchoolOk(PoiItem item) {
        // Sends the same request as the map callback, here for a place picked from the search
        // results.
        String province_code = "";
        String city_code = "";
        if (mProvinceType != null) {
            province_code = mProvinceType.id;
        }
        if (mCityType != null) {
            city_code = mCityType.id;
        }
        mSchoolName = item.getTitle();
        mHandler.createNewSchoolByPOI(item, province_code, city_code);
    }

    @Override
    public void OnInPutSchoolOk(String name) {
        // A typed name has no POI or region codes, so it goes through the user-entered create
        // path.
        mSchoolName = name;
        mHandler.createNewSchoolByUser(name);
    }

    @Override
    public void startProgressDialog(String msg) {
        // ProgressDialogListener callback the handler uses to open the dialog; httpResult closes
        // it.
        progressDialogStart(msg);
    }
}
