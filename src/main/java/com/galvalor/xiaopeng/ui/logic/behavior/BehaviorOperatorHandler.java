/*
 * Backs the screen that creates or edits one class behavior, and also offers class-wide list
 * operations. getIntentIds reads the intent's "tag" extra to choose a mode. Edit copies name,
 * icon, score and tag from the passed behavior; create takes only the type and starts with tag
 * "3"; the list tag only clears edit mode. The UI then changes icon, score and tag through
 * setters, and operateBehave checks icon and name before sending an update or a create through the
 * action creator. Database helpers mirror the class's behaviors locally, and the start methods
 * launch the select screen or this screen again.
 */
package com.galvalor.xiaopeng.ui.logic.behavior;

import android.app.Activity;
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
import com.galvalor.xiaopeng.ui.activity.teacher.BehaviorSelectV5Activity;
import com.galvalor.xiaopeng.ui.logic.BaseHandler;
import com.galvalor.xiaopeng.utils.DateUtil;
import com.galvalor.xiaopeng.utils.LogUtil;
import com.galvalor.xiaopeng.utils.StringUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Desc：创建、编辑 班级行为
 */
public class BehaviorOperatorHandler extends BaseHandler {

    /**
     * The intent extra key for the mode; its value is one of the three TAG_ constants below.
     */
    public static final String TAG = "tag";
    public static final String TAG_CREATE = "tag_create";
    public static final String TAG_EDIT = "tag_edit";
    public static final String TAG_EDIT_LIST = "tag_edit_list";


    /**
     * The prefix for action keys; it differs from the class name, so keys read, for example,
     * "BehaveCreateEditHandler_behave_create".
     */
    private static final String className = "BehaveCreateEditHandler";

    /**
     * 创建行为
     */
    public static final String AT_BEHAVE_CREATE = className + "_behave_create";
    /**
     * 更新行为
     */
    public static final String AT_BEHAVE_UPDATE = className + "_behave_update";
    /**
     * 删除行为
     */
    public static final String AT_BEHAVE_DELETE = className + "_behave_delete";
    /**
     * 排序行为
     */
    public static final String AT_BEHAVE_ORDER_BY = className + "_behave_order_by";

    /**
     * 获取行为图标
     */
    public static final String AT_GET_ICON_LIST = className + "_get_icon_list";

    /**
     * 获取行为列表(编辑)
     */
    public static final String AT_GET_BEHAVE = className + "_get_behave";


    private Behavior mBehavior;
    private BehaveActionCreator mActionCreator;

    /**
     * 1 means positive and any other value negative; it is 0 when the intent has no "type" extra.
     */
    private int mBehave_type;
    private boolean isPositive;
    private boolean isEdit;
    private String mTag_id;
    private String mBehaveName;
    private String mIcon;
    /**
     * Starts at 1, so a create without a score choice sends "1".
     */
    private int mScore = 1;

    public BehaviorOperatorHandler(Activity activity) {
        super(activity);
    }

    public BehaviorOperatorHandler(Fragment fragment) {
        super(fragment);
    }

    private Behavior getCreateBehavior() {
        // Builds a new behavior from the handler's current fields, with status "1" and order "0";
        // createBehave sends only some of its fields.
        Behavior mCreateBehaivor = new Behavior();
        mCreateBehaivor.setClass_id(getClass_id());
        mCreateBehaivor.setCreate_by(getCreateBy());
        mCreateBehaivor.setCreate_at(DateUtil.getCurrentCreateAt());
        mCreateBehaivor.setStatus("1");
        mCreateBehaivor.setName(mBehaveName);
        mCreateBehaivor.setIcon(mIcon);
        mCreateBehaivor.setTag_id(getBehaveTagId());
        mCreateBehaivor.setType(String.valueOf(mBehave_type));
        mCreateBehaivor.setScore(String.valueOf(mScore));
        mCreateBehaivor.setOrder("0");
        return mCreateBehaivor;
    }

    public void setBehaveTagId(String behaveTagId) {
        this.mTag_id = behaveTagId;
    }

    public String getBehaveTagId() {
        return mTag_id;
    }

    public void setClickIcon(String icon) {
        mIcon = icon;
    }

    public void setClickScore(int score) {
        mScore = score;
    }

    @Override
    public Intent getIntentIds(Intent intent) {
        // A null intent gives a fresh empty Intent and leaves every mode field at its default.
        if (intent == null)
            intent = new Intent();
        else {
            String tag = intent.getStringExtra(TAG);
            // The intent must carry the "tag" extra, since a switch on a null String throws
            // NullPointerException.
            switch (tag) {
                case TAG_EDIT:
                    isEdit = true;
                    mBehavior = intent.getParcelableExtra("behave");
                    // The stored score must parse as an integer, or Integer.valueOf throws
                    // NumberFormatException.
                    mScore = Integer.valueOf(mBehavior.getScore());
                    mIcon = mBehavior.getIcon();
                    mBehaveName = mBehavior.getName();
                    mTag_id = mBehavior.getTag_id();
                    mBehave_type = intent.getIntExtra("type", 0);
                    // Only type 1 counts as positive; 2, or the default 0, counts as negative.
                    isPositive = mBehave_type == 1;
                    break;
                case TAG_CREATE:
                    isEdit = false;
                    mBehave_type = intent.getIntExtra("type", 0);
                    isPositive = mBehave_type == 1;
                    // New behaviors start with tag "3", which is the first entry, "学习", in
                    // getBehaveLabelList.
                    mTag_id = "3";
                    break;
                case TAG_EDIT_LIST:
                    // List mode changes nothing but isEdit, so name, icon and type keep their
                    // defaults.
                    isEdit = false;
                    break;
            }
        }
        return intent;
    }

    public String getBehaveName() {
        // In create mode this returns a placeholder prompt instead of a stored name.
        return isEditTag() ? mBehaveName : "行为名称";
    }

    public String getBehaveIcon() {
        return mIcon;
    }

    public String getTitle() {
        // Edit mode gives the edit title whatever the sign; otherwise the sign picks between the
        // two create titles.
        return isEditTag() ? "编辑行为" : isPositive() ? "创建积极行为" : "创建消极行为";
    }

    public String getCurrentScore() {
        // Edit mode shows the score on mBehavior, which setUpdateBehavior overwrites with mScore
        // only when updateBehave runs; create mode always shows 1, so a positive create reads
        // "+1分".
        return getSymbol() + (isEditTag() ? mBehavior.getScore() : 1) + "分";
    }

    public boolean isPositive() {
        return isPositive;
    }

    public boolean isEditTag() {
        return isEdit;
    }

    @Override
    public void initDependencies() {
        super.initDependencies();
        mActionCreator = new BehaveActionCreator(mDispatcher);
    }

    public List<String> getScoreDialogDataList() {
        List<String> mList = new ArrayList<>();
        // Gives eleven options from 0 to 10, so an option's index equals its score; for example,
        // "-0分" to "-10分" when negative.
        for (int i = 0; i <= 10; i++) {
            mList.add(getSymbol() + i + "分");
        }
        return mList;

    }

    public String getSymbol() {
        return isPositive() ? "+" : "-";
    }

    /**
     * 共 5 个标签
     */
    public List<SelectObj> getBehaveLabelList() {
        List<SelectObj> mDateList = new ArrayList<>();
        // The ids are not in display order ("3", "5", "4", "2", "6"), so selection matches on id,
        // not position.
        mDateList.add(new SelectObj(0, "3", "学习", false, null));
        mDateList.add(new SelectObj(0, "5", "劳卫", false, null));
        mDateList.add(new SelectObj(0, "4", "文体", false, null));
        mDateList.add(new SelectObj(0, "2", "品德", false, null));
        mDateList.add(new SelectObj(0, "6", "实践", false, null));

        // In edit mode with a tag, only the entry whose id matches is checked, and a tag matching
        // none leaves nothing checked. Edit mode without a tag, create mode and list mode check
        // the first entry, "3".
        if (isEditTag()) {
            if (!StringUtil.isNullOrEmpty(getBehaveTagId())) {
                Iterator<SelectObj> iterator = mDateList.iterator();
                while (iterator.hasNext()) {
                    SelectObj selectObj = iterator.next();
                    if (selectObj.getId().equals(getBehaveTagId())) {
                        selectObj.setChecked(true);
                        break;
                    }
                }
            }else{
                mDateList.get(0).setChecked(true);
            }
        }else{
            SelectObj selectObj = mDateList.get(0);
            selectObj.setChecked(true);
        }
        return mDateList;
    }

    /**
     * 获取行为图标
     */
    public void getBehaveListIcon() {
        mActionCreator.getBehaveListIcon(AT_GET_ICON_LIST);
    }

    /**
     * 从服务器获取该班级行为列表
     */
    public void getBehaveListClass() {
        // Shows the loading dialog, then asks for the class's behaviors by class id and creator id
        // under AT_GET_BEHAVE.
        startProgressDialog("加载行为...");
        mActionCreator.getBehaveListClass(AT_GET_BEHAVE, getClass_id(), getCreateBy());
    }

    /**
     * 排序行为
     */
    public void orderByBehavior(List<Behavior> positiveList, List<Behavior> nagtiveList) {
        JsonArray jsonArray = new JsonArray();
        // Uses the same scheme as the list handler: positives first, each list numbered from 0.
        parseArray(jsonArray, positiveList);
        parseArray(jsonArray, nagtiveList);
        LogUtil.i("orderByBehavior:" + jsonArray);
        mActionCreator.orderByBehavior(AT_BEHAVE_ORDER_BY, jsonArray);

    }

    private void parseArray(JsonArray jsonArray, List<Behavior> list) {
        for (int i = 0; i < list.size(); i++) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("class_behavior_id", list.get(i).getClass_behavior_id());
            jsonObject.addProperty("order", i);
            jsonArray.add(jsonObject);
        }
    }


    /**
     * 操作行为
     */

    public void operateBehave(String behaveName) {
        // The icon is checked before the name, so if both are missing only the icon prompt shows.
        // The name is stored only after both checks pass, and the mode then picks update or
        // create.
        if (StringUtil.isNullOrEmpty(mIcon)) {
            toast("请选择行为图标");
        } else if (StringUtil.isNullOrEmpty(behaveName)) {
            toast("请填写行为名称");
        } else {
            mBehaveName = behaveName;
            if (isEditTag()) {
                updateBehave();
            } else {
                createBehave();
            }
        }
    }

    /**
     * 创建行为
     */

    public void createBehave() {
        // This local variable hides the mBehavior field, so a create leaves the field untouched.
        // Only type, name, icon, tag and score are sent; status, order and create_at stay on the
        // local object.
        Behavior mBehavior = getCreateBehavior();
        mActionCreator.addBehaviorByOwn(AT_BEHAVE_CREATE, getUserId(), getClass_id(), mBehavior.getType(), mBehavior.getName(), mBehavior.getIcon(), mBehavior.getTag_id(), mBehavior.getScore());
    }

    private void setUpdateBehavior() {
        // Copies the edited fields onto the behavior loaded in getIntentIds; this needs edit mode,
        // the only mode that sets mBehavior.
        mBehavior.setName(mBehaveName);
        mBehavior.setScore(String.valueOf(mScore));
        mBehavior.setIcon(mIcon);
        mBehavior.setTag_id(getBehaveTagId());
    }


    /**
     * 更新行为
     */

    public void updateBehave() {
        setUpdateBehavior();
        // Sends the id, icon and score; the new name and tag stay on mBehavior for the database
        // helpers.
        mActionCreator.updateBehave(AT_BEHAVE_UPDATE, mBehavior.getClass_behavior_id(), mBehavior.getIcon(), mBehavior.getScore());
    }


    /**
     * 删除行为
     */
    public void deleteBehave() {
        // Sets the local object's status to "9" before the delete request; the request itself
        // carries only id, icon and score.
        mBehavior.setStatus(String.valueOf(9));
        mActionCreator.deleteBehave(AT_BEHAVE_DELETE, mBehavior.getClass_behavior_id(), mBehavior.getIcon(), mBehavior.getScore());
    }

    public String getUmengString() {
        // A fixed key string chosen by mode, one for edit and one for create.
        return isEditTag() ? "TE_BEHAVE_EDIT_AC" : "TE_BEHAVE_CREATE_AC";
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
    public BehaviorWrap loadDataFormDb() {

        // Unlike the list handler, these queries take no tag, and the wrapper's tag_id is left
        // unset.
        List<Behavior> nagtiveList = BehaviorDaoHelper.queryNegative(getClass_id());

        List<Behavior> positiveList = BehaviorDaoHelper.queryPositive(getClass_id());

        BehaviorWrap behaviorWrap = new BehaviorWrap();
        behaviorWrap.setNegativeList(nagtiveList);
        behaviorWrap.setPositiveList(positiveList);
        LogUtil.i("load data form db:" + behaviorWrap.toString());
        return behaviorWrap;
    }


    /**
     * 更新排序行为到sql中
     */
    public void updateBehaveToDb(List<Behavior> positiveList, List<Behavior> nagtiveList) {
        BehaviorDaoHelper.updateList(positiveList);
        BehaviorDaoHelper.updateList(nagtiveList);

    }


    /**
     * 服务器数据存贮在数据库
     */
    public void storeBehaviorToDb(List<Behavior> negativeList, List<Behavior> positiveList) {
        // Replaces the class's stored behaviors wholesale: delete first, then insert the negative
        // list followed by the positive list.
        BehaviorDaoHelper.deleteClassBehavior(getClass_id());
        LogUtil.i("behavior has data:" + BehaviorDaoHelper.hasData(getClass_id()) + ";class_id:" + getClass_id());

        BehaviorDaoHelper.insertList(negativeList);
        BehaviorDaoHelper.insertList(positiveList);
    }

    public void startSelectBehaveActivity() {
        Intent intent = new Intent(mActivity, BehaviorSelectV5Activity.class);
        startIdsActivity(intent);
    }

    public void startAddNewBehaveActivity(int type){
        Intent intent = new Intent(mActivity, BehaviorOperatorActivity.class);
        // Always opens in create mode with the caller's type passed unchanged; getIntentIds reads
        // 1 as positive and anything else as negative.
        intent.putExtra(TAG, TAG_CREATE);
        intent.putExtra("type", type);
        startIdsActivity(intent);
    }

    public void startBehaveCreateEditActivity(boolean positive, Behavior behavior) {

        Intent intent = new Intent(mActivity, BehaviorOperatorActivity.class);
        // Builds the same intent as BehaviorListHandler; only edits carry the behavior under
        // "behave".
        intent.putExtra("type", positive ? 1 : 2);
        intent.putExtra("tag", behavior == null ? BehaviorOperatorHandler.TAG_CREATE : BehaviorOperatorHandler.TAG_EDIT);
        if (behavior != null) {
            intent.putExtra("behave", behavior);
        }
        startIdsActivity(intent);
    }

}
