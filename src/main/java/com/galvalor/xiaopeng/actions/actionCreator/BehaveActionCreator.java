/*
 * Front for class behavior items: listing, adding from the platform or as a custom entry, fetching
 * icons, reordering and editing. It delegates to the behavior service, and to the system service
 * for icons. Edit and delete share one service call that differs only in the status code sent.
 */
package com.galvalor.xiaopeng.actions.actionCreator;

import com.galvalor.xiaopeng.actions.ActionsCreatorFactory;
import com.galvalor.xiaopeng.actions.baseService.BehaveBaseService;
import com.galvalor.xiaopeng.actions.baseService.SystemBaseService;
import com.galvalor.xiaopeng.fluxCore.Dispatcher;
import com.google.gson.JsonArray;

/**
 * 积分行为: 列表, 添加, 编辑, 删除, 排序
 */
public class BehaveActionCreator extends ActionsCreatorFactory {

    /**
     * 行为状态: 正常 / 删除
     */
    private static final int STATUS_NORMAL = 1;
    private static final int STATUS_DELETE = 9;

    private final BehaveBaseService mBehaveBaseService = new BehaveBaseService(mDispatcher);
    private final SystemBaseService mSystemBaseService = new SystemBaseService(mDispatcher);

    public BehaveActionCreator(Dispatcher dispatcher) {
        super(dispatcher);
    }

    /**
     * 按标签获取可编辑的班级行为列表
     */
    public void getEditBehaveListClassV5(String type, String user_id, String class_id, String tag_id) {
        // Sends a fixed "1" ahead of tag_id; callers cannot change that argument.
        mBehaveBaseService.getAndEditClassBehaviorListByTagId(type, user_id, class_id, "1", tag_id);
    }

    /**
     * 获取可选择的行为列表
     */
    public void getBehaveListV5(String type, String user_id, String class_id, String tag_id) {
        mBehaveBaseService.getBehaveListV5(type, user_id, class_id, tag_id);
    }

    /**
     * 添加平台行为
     */
    public void addBehaviorBySystem(String type, String user_id, String class_id, String bType, String behaviorId) {
        mBehaveBaseService.addBehaviorBySystem(type, user_id, class_id, bType, behaviorId);
    }

    public void getBehaveListIcon(String type) {
        // Icons come from the system service under the fixed key "ICON_BEHAVIOR", not from the
        // behavior service.
        mSystemBaseService.getIconList(type, "ICON_BEHAVIOR");
    }

    public void orderByBehavior(String type, JsonArray behaviorArr) {
        // behaviorArr is forwarded as given, so the order it holds is exactly what the service
        // receives.
        mBehaveBaseService.orderByBehavior(type, behaviorArr);
    }

    public void getBehaveListClass(String type, String class_id, String create_by) {
        mBehaveBaseService.getBehaveListClass(type, class_id, create_by);
    }

    /**
     * 自定义行为
     */
    public void addBehaviorByOwn(String type, String user_id, String class_id, String bType, String name,
                                 String icon, String tagId, String score) {
        // Unlike addBehaviorBySystem, a custom behavior carries its own name, icon, tag and score.
        mBehaveBaseService.addBehaviorByOwn(type, user_id, class_id, bType, name, icon, tagId, score);
    }

    public void updateBehave(String type, String classBehaviorId, String icon, String score) {
        // Sends STATUS_NORMAL (1) together with the new icon and score.
        mBehaveBaseService.editUserClassBehavior(type, classBehaviorId, icon, score, STATUS_NORMAL);
    }

    public void deleteBehave(String type, String classBehaviorId, String icon, String score) {
        // Deletion is an edit that sends STATUS_DELETE (9); icon and score are still required and
        // sent along with it.
        mBehaveBaseService.editUserClassBehavior(type, classBehaviorId, icon, score, STATUS_DELETE);
    }
}
