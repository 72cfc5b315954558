/*
 * Stores and reads app values in the CacheUtils singleton under fixed string keys: the ads list,
 * the parent side's selected child and class objects, and their IDs. Each reader uses the same key
 * constant as its writer. Parcelable reads also need the matching CREATOR to rebuild the object.
 * clear() empties the whole default CacheUtils instance, not just these keys.
 */
package com.galvalor.xiaopeng.data.local;

import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.blankj.utilcode.util.CacheUtils;
import com.galvalor.xiaopeng.models.bean.AdsList;
import com.galvalor.xiaopeng.models.bean.ChildClass;

/**
 * 描述 缓存工具
 */

public class CacheCenterUtils {

    public static final String KEY_ADS = "ads";//广告

    public static final String KEY_CHECK_CHILD="check_child";//当前选中的child
    public static final String KEY_CHECK_CLASS="check_class";//当前选中的class
    public static final String KEY_CHECK_CHILD_ID="check_child_id";//当前选中的childId
    public static final String KEY_CHECK_CLASS_ID="check_class_id";//当前选中的classId

    /**
     * Stores any Parcelable under a caller-chosen key; reading it back needs getCache with the
     * CREATOR of the same type.
     */
    public static void cache(@NonNull String key, @NonNull Parcelable value){
        CacheUtils.getInstance().put(key,value);
    }

    /**
     * Unlike the other accessors this method is not static, so it needs a CacheCenterUtils
     * instance; creator must belong to the type that was cached under key.
     */
    public <T> T getCache(@NonNull String key,@NonNull Parcelable.Creator<T> creator){
        return CacheUtils.getInstance().getParcelable(key, creator);
    }

    public static void putAds(AdsList adsList){
        CacheUtils.getInstance().put(KEY_ADS,adsList);
    }
    public static AdsList getAds(){
        AdsList adsList = CacheUtils.getInstance().getParcelable(KEY_ADS, AdsList.CREATOR);
        return adsList;
    }

    //家长端用:保存当前家长端的选择班级
    public static void putParentCheckClass(ChildClass child,ChildClass.ChildClassInfo classInfo){
        // The objects and the IDs of the selection live under separate keys, so this call does not
        // change what getParentCheckChildID or getParentCheckClassID return.
        CacheUtils.getInstance().put(KEY_CHECK_CHILD,child);
        CacheUtils.getInstance().put(KEY_CHECK_CLASS,classInfo);
    }
    /**
     * Both IDs are written together; calling only putParentCheckClass leaves them at their old
     * values.
     */
    public static void putParentCheck(String childId,String classId){
        CacheUtils.getInstance().put(KEY_CHECK_CHILD_ID,childId);
        CacheUtils.getInstance().put(KEY_CHECK_CLASS_ID,classId);
    }

    public static String getParentCheckChildID(){
        // Returns "0" when no child ID has been stored, including after clear().
        return CacheUtils.getInstance().getString(KEY_CHECK_CHILD_ID,"0");
    }

    public static String getParentCheckClassID(){
        return CacheUtils.getInstance().getString(KEY_CHECK_CLASS_ID,"0");
    }

    public static ChildClass.ChildClassInfo getParentCheckClass(){
        // Reads back what putParentCheckClass stored, rebuilt with the ChildClassInfo CREATOR.
        ChildClass.ChildClassInfo bean= CacheUtils.getInstance().getParcelable(KEY_CHECK_CLASS,ChildClass.ChildClassInfo.CREATOR);

        return  bean;
    }
    public static ChildClass getParentCheckChild(){
        ChildClass bean= CacheUtils.getInstance().getParcelable(KEY_CHECK_CHILD,ChildClass.CREATOR);

        return  bean;
    }

    public static void clear(){
        CacheUtils.getInstance().clear();
    }
}
