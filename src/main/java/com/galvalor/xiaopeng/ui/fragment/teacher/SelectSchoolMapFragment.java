/*
 * Shows a map centred on the device location and lists school-type places near the map centre.
 * When the camera stops moving, a paged place search runs within 10 km of the centre, and its
 * results replace the list. Tapping a row passes that place to the host listener. A location fix
 * reports province and city to the listener and searches around the fix. setCity geocodes a
 * province and city, moves the camera there, and so sets off the next camera-driven search.
 */
package com.galvalor.xiaopeng.ui.fragment.teacher;

import android.location.Location;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.databinding.FragmentSelectSchoolMapBinding;
import com.galvalor.xiaopeng.models.bean.SelectSchoolType.CityType;
import com.galvalor.xiaopeng.models.bean.SelectSchoolType.ProvinceType;
import com.galvalor.xiaopeng.ui.adapter.teacher.SelectSchoolMapAdapter;
import com.galvalor.xiaopeng.ui.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class SelectSchoolMapFragment extends BaseFragment
        implements
        AMap.OnCameraChangeListener,
        AMap.OnMyLocationChangeListener ,
        PoiSearch.OnPoiSearchListener,
        GeocodeSearch.OnGeocodeSearchListener{


    private SelectSchoolMapAdapter mAdapter;
    private FragmentSelectSchoolMapBinding mBinding;
    private AMap aMap;
    private PoiSearch mPoiSearch;
    private GeocodeSearch mGeocodeSearch;
    /**
     * City name sent with every place search. setCity replaces it, and so does onMyLocationChange,
     * but only when a listener is set.
     */
    private String mCity = "北京市";
    /**
     * Pipe-separated place type names used as the type filter. The query keyword is empty, so this
     * filter and the 10 km bound alone decide the results.
     */
    private String mPoiType = "学校|科教文化服务|培训机构";
    private SelectSchoolMapListener mSelectSchoolMapListener;
    public static SelectSchoolMapFragment newInstance(){
        return new SelectSchoolMapFragment();
    }

    public void setSelectSchoolMapListener(SelectSchoolMapListener selectSchoolMapListener) {
        this.mSelectSchoolMapListener = selectSchoolMapListener;
    }

    /**
     * Backing list for the adapter. onPoiSearched swaps in a new list, and the click handler reads
     * this field, so a tapped position always indexes the latest results.
     */
    private List<PoiItem> mData = new ArrayList<>();
    /**
     * Needs onCreateView to have run first, because mGeocodeSearch is created in initViews. The
     * query text is province name plus city name, limited to the city. The answer arrives in
     * onGeocodeSearched.
     */
    public void setCity(ProvinceType provinceType,CityType cityType){
        mCity = cityType.name;
        GeocodeQuery geocodeQuery = new GeocodeQuery(provinceType.name + cityType.name,cityType.name);
        mGeocodeSearch.getFromLocationNameAsyn(geocodeQuery);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater,container,savedInstanceState);
        mBinding = (FragmentSelectSchoolMapBinding) getDataBinding(container);
        mBinding.setClick(this);
        View view = mBinding.getRoot();
        // The MapView gets the saved state before initViews asks it for the AMap.
        mBinding.mapView.onCreate(savedInstanceState);
        initViews(view);
        return view;
    }

    private void initViews(View view){
        if (aMap == null) {
            aMap = mBinding.mapView.getMap();
        }

        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.location_marker));
        // This locate mode takes a fix and moves the view to it. That camera move ends in
        // onCameraChangeFinish, which runs a search.
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
        aMap.setMyLocationStyle(myLocationStyle);//设置定位蓝点的Style
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        // Turning location on starts the fixes that reach onMyLocationChange. The camera listener
        // below makes every pan or zoom start a new search.
        aMap.setMyLocationEnabled(true);
        aMap.setOnMyLocationChangeListener(this);
        aMap.setOnCameraChangeListener(this);

        mGeocodeSearch = new GeocodeSearch(getActivity());
        mGeocodeSearch.setOnGeocodeSearchListener(this);

        // The adapter starts on the empty mData list until the first search result replaces it.
        mAdapter = new SelectSchoolMapAdapter(R.layout.select_school_map_list_item,mData);

        mBinding.selectSchoolMapRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mBinding.selectSchoolMapRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // With no listener set, taps do nothing.
                if(mSelectSchoolMapListener != null){
                    mSelectSchoolMapListener.OnSelctMapSchoolOk(mData.get(position));
                }
            }
        });
    }
    @Override
    public int getContentViewId() {
        return R.layout.fragment_select_school_map;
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
     * 方法必须重写
     */
    @Override
    public void onResume() {
        super.onResume();
        mBinding.mapView.onResume();
    }
    /**
     * 方法必须重写
     */
    @Override
    public void onPause() {
        super.onPause();
        mBinding.mapView.onPause();
    }
    /**
     * 方法必须重写
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mBinding.mapView.onSaveInstanceState(outState);
    }
    /**
     * 方法必须重写
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mBinding.mapView.onDestroy();
    }

    /**
     * Builds a query with an empty keyword, the type filter and the given city, bounded to a
     * circle around the given point. The result comes back asynchronously in onPoiSearched.
     */
    private void doPOIQuery(double Latitude,double Longitude,String city){
        PoiSearch.Query Query1 = new PoiSearch.Query("", mPoiType, city);
        // Only page 1 of size 20 is requested, so at most 20 places are listed and later pages are
        // never fetched.
        Query1.setPageSize(20);
        Query1.setPageNum(1);
        // One PoiSearch is reused. The callback is attached only when it is created, and later
        // calls just swap in the new query.
        if (mPoiSearch == null) {
            mPoiSearch = new PoiSearch(getActivity(), Query1);
            mPoiSearch.setOnPoiSearchListener(this);
        }else {
            mPoiSearch.setQuery(Query1);
        }

        // Radius 10000 metres, a 10 km circle around the map centre or the location fix.
        mPoiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(Latitude,Longitude),10000));
        mPoiSearch.searchPOIAsyn();
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // Runs once per finished camera move, including moves made by the locate mode and by
        // onGeocodeSearched.
        doPOIQuery(cameraPosition.target.latitude,cameraPosition.target.longitude,mCity);
    }

    @Override
    public void onMyLocationChange(Location location) {
        Bundle bundle = location.getExtras();
        // A fix without extras has no province or city, so nothing is reported and no search runs.
        if (bundle == null) {
            return;
        }
        Log.i("1111",bundle.toString());
        String province = bundle.getString("Province");
        String city = bundle.getString("City");
        if(mSelectSchoolMapListener != null){
            mSelectSchoolMapListener.OnLocationOk(province,city);
            // mCity changes only inside this check, so with no listener later camera searches keep
            // the old city.
            mCity = city;
        }
        // The search uses this fix's city directly, whether or not a listener is set.
        doPOIQuery(location.getLatitude(),location.getLongitude(),city);
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        // a failed search delivers no result
        if (poiResult == null) {
            return;
        }
        // Replaces the whole list rather than appending to it, matching the single-page query.
        mData = poiResult.getPois();
        mAdapter.setNewData(mData);
    }
    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {

    }
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {

    }
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
        // A null result, a null address list or an empty one leaves the camera where it is, so no
        // new search is started.
        if (geocodeResult != null && geocodeResult.getGeocodeAddressList() != null &&
                geocodeResult.getGeocodeAddressList().size() > 0) {
            GeocodeAddress address = geocodeResult.getGeocodeAddressList().get(0);
            // Takes the first geocoded address and animates there at zoom 12. Finishing that move
            // starts a search around it.
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                    new LatLng(address.getLatLonPoint().getLatitude(),
                            address.getLatLonPoint().getLongitude()), 12));

        }
    }

    /**
     * Callbacks to the host: a tapped place, and the province and city of each location fix that
     * carries extras.
     */
    public interface SelectSchoolMapListener{
        public void OnSelctMapSchoolOk(PoiItem poiItem);
        public void OnLocationOk(String province,String city);
    }
}
