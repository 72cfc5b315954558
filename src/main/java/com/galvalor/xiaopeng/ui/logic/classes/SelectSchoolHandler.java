/*
 * Supports choosing a school while creating a class. It requests the province and city list, and
 * it creates a new school either from a map POI or from a typed name. Both creation paths send the
 * same request under AT_CREAT_NEW_SCHOOL through the ClassActionCreator built in initDependencies.
 * They differ in the fields they fill and in the final argument, "2" for a POI and "1" for a typed
 * name. Each request first shows a progress dialog.
 */
package com.galvalor.xiaopeng.ui.logic.classes;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.amap.api.services.core.PoiItem;
import com.galvalor.xiaopeng.actions.actionCreator.ClassActionCreator;
import com.galvalor.xiaopeng.ui.logic.BaseHandler;

/**
 * Desc:创建班级时候选择学校的handler
 *
 */
public class SelectSchoolHandler extends BaseHandler {


    private static final String CLASSNAME = SelectSchoolHandler.class.getSimpleName();

    private ClassActionCreator mActionCreator;

    //获取所有省份和城市
    public static final String AT_GET_PROVINCE_AND_CITY_LIST = "SelectSchoolHandler_get_province_and_city_list";
    public static final String AT_CREAT_NEW_SCHOOL = "SelectSchoolHandler_get_create_new_school";


    @Override
    public void initDependencies() {
        super.initDependencies();
        mActionCreator = new ClassActionCreator(mDispatcher);
    }

    public SelectSchoolHandler(Activity activity) {
        super(activity);
    }


    /**
     * Fragment-hosted variant. getIntentIds returns the Intent unchanged, since this handler reads
     * no extras.
     */
    public SelectSchoolHandler(Fragment fragment) {
        super(fragment);
    }


    @Override
    public Intent getIntentIds(Intent intent) {
        return intent;
    }


    /**
     * 获取所有省份和城市
     */
    public void getProvinceAndCityList() {
        startProgressDialog("请稍等...");
        mActionCreator.getProvinceAndCityList(AT_GET_PROVINCE_AND_CITY_LIST);
    }

    /**
     * 根据 POI 信息创建新学校
     * poiItem.getTitle() 作为学校名
     * poiItem.getLatLonPoint() 经度,纬度
     * poiItem.getSnippet() 详细地址
     * poiItem.getTel() 电话
     * poiItem.getProvinceName() / getProvinceCode() 省及编码
     * poiItem.getCityName() / getCityCode() 城市及编码
     * poiItem.getAdName() / getAdCode() 行政区域及编码
     *
     * @param poiItem
     */
    public void createNewSchoolByPOI(PoiItem poiItem, String province_id, String city_id) {
        startProgressDialog("请稍等...");

        String schoolName = poiItem.getTitle();
        // Location is sent as "longitude,latitude", e.g. "116.4,39.9". getLatLonPoint must not
        // return null here.
        String localhost = poiItem.getLatLonPoint().getLongitude() + "," + poiItem.getLatLonPoint().getLatitude();
        String address = poiItem.getSnippet();
        String phone = poiItem.getTel();
        String province = poiItem.getProvinceName();
        String pcode = poiItem.getProvinceCode();
        String city = poiItem.getCityName();
        String citycode = poiItem.getCityCode();
        String district = poiItem.getAdName();
        String adcode = poiItem.getAdCode();

        // The province and city ids come from the caller rather than the POI. An empty string is
        // passed just before the final "2".
        mActionCreator.createNewSchool(AT_CREAT_NEW_SCHOOL,
                schoolName, localhost, address, phone, province, pcode, city, citycode, district, adcode,
                province_id, city_id, "", "2");
    }


    /**
     * 手动创建新的学校
     *
     * @param school_name 学校名称
     */
    public void createNewSchoolByUser(String school_name) {
        startProgressDialog("请稍等...");

        // Only the name is supplied. Location fields and ids go as empty strings, and the address
        // is a fixed placeholder text.
        mActionCreator.createNewSchool(AT_CREAT_NEW_SCHOOL,
                school_name, "", "手动创建无地址", "", "", "", "", "", "", "", "", "", "", "1");
    }

}
