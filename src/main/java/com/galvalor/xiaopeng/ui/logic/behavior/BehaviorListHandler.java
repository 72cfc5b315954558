/*
 * Runs the class behavior list for a fragment. It sends list, icon, system-add and reorder
 * requests through the action creator, and mirrors the class's behaviors in the local database
 * through BehaviorDaoHelper. The tag id set by setCurTagId filters both server list requests,
 * while loadDataFormDb filters by its own tag argument. initDependencies must run before any
 * server call, since it builds the action creator from the dispatcher. Opening the create/edit
 * screen passes a type and a mode tag, which BehaviorOperatorHandler reads back in getIntentIds.
 */
package com.galvalor.xiaopeng.ui.logic.behavior;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.galvalor.xiaopeng.actions.actionCreator.BehaveActionCreator;
import com.galvalor.xiaopeng.data.local.daoHelper.BehaviorDaoHelper;
import com.galvalor.xiaopeng.models.bean.Behavior;
import com.galvalor.xiaopeng.models.bean.BehaviorWrap;
import com.galvalor.xiaopeng.models.bean.SelectObj;
import com.galvalor.xiaopeng.ui.activity.teacher.BehaviorOperatorActivity;
import com.galvalor.xiaopeng.ui.logic.BaseHandler;
import com.galvalor.xiaopeng.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 行为列表Handler
 */
public class BehaviorListHandler extends BaseHandler {

    private static final String CLASSNAME = "BehaviorListHandler";

    public static final String AT_GET_ICON_LIST = CLASSNAME + "_get_icon_list";

    public static final String AT_BEHAVE_ORDER_BY = CLASSNAME + "_behave_order_by";

    public static final String AT_GET_LIST_BEHAVE = CLASSNAME + "_get_list_behave";

    public static final String AT_GET_LIST_BEHAVE_SELECT = CLASSNAME + "_get_list_behave_select";

    public static final String AT_BEHAVE_ADD_BY_SYSTEM = CLASSNAME + "_behave_add_by_system";

    private BehaveActionCreator mActionCreator;
    /**
     * The single behavior that the delete, save and update database helpers below act on.
     */
    private Behavior mBehavior;

    private int mBehave_type;
    private boolean isPositive;

    /**
     * The tag filter sent with both list requests; it is null until setCurTagId is called.
     */
    private String mCurTagId;

    public BehaviorListHandler(Fragment fragment) {
        super(fragment);
    }

    @Override
    public Intent getIntentIds(Intent intent) {
        return intent;
    }

    public void setCurTagId(String mCurTagId) {
        this.mCurTagId = mCurTagId;
    }

    public void getBehaveListClass() {
        // This is the edit variant of the list request, keyed AT_GET_LIST_BEHAVE; getBehaveList
        // sends the selection variant under AT_GET_LIST_BEHAVE_SELECT with the same user, class
        // and tag.
        mActionCreator.getEditBehaveListClassV5(AT_GET_LIST_BEHAVE, getUserId(), getClass_id(), mCurTagId);
    }

    public void getBehaveList() {
        mActionCreator.getBehaveListV5(AT_GET_LIST_BEHAVE_SELECT, getUserId(), getClass_id(), mCurTagId);
    }

    public boolean isPositive() {
        return isPositive;
    }

    public void addSystemBehavior(String type, String id){
        // Shows the waiting dialog first, then asks for the behavior named by type and id to be
        // added to the current class for this user.
        startProgressDialog("请稍等...");
        mActionCreator.addBehaviorBySystem(AT_BEHAVE_ADD_BY_SYSTEM, getUserId(), getClass_id(), type, id);
    }


    @Override
    public void initDependencies() {
        super.initDependencies();
        mActionCreator = new BehaveActionCreator(mDispatcher);
    }

    public List<String> getScoreDialogDataList() {
        List<String> mList = new ArrayList<>();
        // Gives ten options starting at 1; for example, "+1分" through "+10分" when positive and
        // "-1分" through "-10分" otherwise.
        for (int i = 1; i <= 10; i++) {
            mList.add(getSymbol() + i + "分");
        }
        return mList;

    }

    public String getSymbol() {
        return isPositive() ? "+" : "-";
    }


    public List<SelectObj> getBehaveLabelList() {
        // Six fixed labels with ids "1" to "6"; only the first one, id "1", starts checked.
        List<SelectObj> mDateList = new ArrayList<>();
        mDateList.add(new SelectObj(0, "1", "综合表现", false, null));
        mDateList.add(new SelectObj(0, "2", "思想品德", false, null));
        mDateList.add(new SelectObj(0, "3", "学业水平", false, null));
        mDateList.add(new SelectObj(0, "4", "艺术素养", false, null));
        mDateList.add(new SelectObj(0, "5", "身心健康", false, null));
        mDateList.add(new SelectObj(0, "6", "社会实践", false, null));
        mDateList.get(0).setChecked(true);
        return mDateList;
    }

    /**
     * 获取行为图标
     */
    public void getBehaveListIcon() {
        mActionCreator.getBehaveListIcon(AT_GET_ICON_LIST);
    }

    /**
     * 排序行为
     */
    public void orderByBehavior(List<Behavior> positiveList, List<Behavior> nagtiveList) {
        JsonArray jsonArray = new JsonArray();
        // Positive entries are added first, then negative ones, and each list numbers its own
        // order from 0. For example, two positives and one negative give orders 0, 1, 0.
        parseArray(jsonArray, positiveList);
        parseArray(jsonArray, nagtiveList);
        LogUtil.i("orderByBehavior:" + jsonArray);
        mActionCreator.orderByBehavior(AT_BEHAVE_ORDER_BY, jsonArray);

    }

    /**
     * Appends to the given array in place; a behavior's position in the list becomes its "order"
     * value.
     */
    private void parseArray(JsonArray jsonArray, List<Behavior> list) {
        for (int i = 0; i < list.size(); i++) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("class_behavior_id", list.get(i).getClass_behavior_id());
            jsonObject.addProperty("order", i);
            jsonArray.add(jsonObject);
        }
    }

    /**
     * 判断sql中是否有数据
     */
    public boolean hasData() {
        return BehaviorDaoHelper.hasData(getClass_id());
    }

    /**
     * 删除sql中该行为
     */
    public void deleteBehaveToDb() {
        BehaviorDaoHelper.deleteBehavior(mBehavior.getClass_behavior_id());
    }

    /**
     * 保存该行为到sql中
     */
    public void saveBehaveToDb() {
        BehaviorDaoHelper.save(mBehavior);
    }


    /**
     * 更新该行为到sql中
     */
    public void updateBehaveToDb() {
        BehaviorDaoHelper.update(mBehavior);
    }


    /**
     * 从数据库中读取数据
     */
    public BehaviorWrap loadDataFormDb(String mCurTagId) {

        // The tag argument, not the field set by setCurTagId, filters both queries and is stored
        // on the wrapper.
        List<Behavior> nagtiveList = BehaviorDaoHelper.queryNegative(getClass_id(), mCurTagId);

        List<Behavior> positiveList = BehaviorDaoHelper.queryPositive(getClass_id(), mCurTagId);

        BehaviorWrap behaviorWrap = new BehaviorWrap();
        behaviorWrap.setTag_id(mCurTagId);
        behaviorWrap.setNegativeList(nagtiveList);
        behaviorWrap.setPositiveList(positiveList);
        return behaviorWrap;
    }


    /**
     * 更新排序行为到sql中
     */
    public void updateBehaveToDb(List<Behavior> positiveList, List<Behavior> nagtiveList) {
        // The local counterpart of orderByBehavior: both lists are written back through
        // updateList.
        BehaviorDaoHelper.updateList(positiveList);
        BehaviorDaoHelper.updateList(nagtiveList);

    }


    /**
     * 服务器数据存贮在数据库
     */
    public void storeBehaviorToDb(List<Behavior> nagtiveList, List<Behavior> positiveList) {
        // Deletes all stored behaviors of the class before inserting, so afterwards the table
        // holds just the two given lists instead of a merge; the log records hasData right after
        // the delete.
        BehaviorDaoHelper.deleteClassBehavior(getClass_id());
        LogUtil.i("behavior has data:" + BehaviorDaoHelper.hasData(getClass_id()) + ";class_id:" + getClass_id());

        BehaviorDaoHelper.insertList(nagtiveList);
        BehaviorDaoHelper.insertList(positiveList);
    }

    public void startBehaveCreateEditActivity(boolean positive, Behavior behavior) {

        Intent intent = new Intent(mActivity, BehaviorOperatorActivity.class);
        // Type 1 means positive and 2 negative. The mode is TAG_CREATE when behavior is null and
        // TAG_EDIT otherwise, and only edits carry the behavior under "behave", which getIntentIds
        // needs for TAG_EDIT.
        intent.putExtra("type", positive ? 1 : 2);
        intent.putExtra("tag", behavior == null ? BehaviorOperatorHandler.TAG_CREATE : BehaviorOperatorHandler.TAG_EDIT);
        if (behavior != null) {
            intent.putExtra("behave", behavior);
        }
        startIdsActivity(intent);
    }

}
