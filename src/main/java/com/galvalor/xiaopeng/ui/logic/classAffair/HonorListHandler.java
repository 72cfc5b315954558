/*
 * Loads the class honor list for the current role and shares an entry as a link built from its
 * class and date range. A LoginHandler is created in initDependencies and is registered and
 * unregistered with this handler's dispatcher calls, so initDependencies must run before
 * dispatchRegister.
 */
package com.galvalor.xiaopeng.ui.logic.classAffair;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.galvalor.xiaopeng.models.bean.HonorList;
import com.galvalor.xiaopeng.ui.logic.user.LoginHandler;

public class HonorListHandler extends BaseAffairListV5Handler {

    private static final String CLASSNAME = "HonorListHandler";

    public static final String AT_GET_PARENT_HONOUR_LIST =  CLASSNAME+"_get_parent_honour_list";
    public static final String AT_GET_TEACHER_HONOUR_LIST =  CLASSNAME+"_get_teacher_honour_list";

    private LoginHandler mLoginHandler;

    public HonorListHandler(Fragment fragment){
        super(fragment);
    }
    public void getHonourList(int limit ,int page){
        String AT;
        // Teachers and parents use separate tags, so their honor-list responses are routed
        // separately.
        if (isTeacher()){
            AT = AT_GET_TEACHER_HONOUR_LIST;
        }else {
            AT = AT_GET_PARENT_HONOUR_LIST;
        }
        super.getHonourList(AT,limit,page);
    }


    /**
     * Empty body.
     */
    public void startConversationListActivity() {
    }

    @Override
    public void initDependencies() {
        super.initDependencies();
        // Must exist before dispatchRegister, which registers it immediately.
        mLoginHandler = new LoginHandler(mFragment);
    }

    @Override
    public void dispatchRegister(@NonNull Object uiObj) {
        super.dispatchRegister(uiObj);
        mLoginHandler.dispatchRegisterHandler();

    }

    @Override
    public void unDispatchRegister(@NonNull Object uiObj) {
        super.unDispatchRegister(uiObj);
        mLoginHandler.unDispatchRegisterHandler();

    }

    @Override
    public void startPersonalActivity() {
    }

    public void shareHonor(HonorList data) {
        String start_time = data.getStart_time();
        String class_id = data.getClass_id();
        String end_time = data.getEnd_time();
        String title = data.getClass_name();
        // The share text joins the start and end times around a fixed connector; for start "A" and
        // end "B", it reads A, then the connector, then B, then the list suffix.
        String defaultContent = start_time + "到" + end_time+"的光荣榜";

        String defaultTitle = title+"的光荣榜";
        // The three values are placed into the query in the order start_time, class_id, end_time,
        // without any encoding.
        String share_url = String.format("https://www.campus-share.example/index.php/Help/Honer/index.html?start_time=%s&class_id=%s&end_time=%s",start_time,class_id,end_time);
        // The last argument repeats the same three parameters as a query string, ordered
        // start_time, end_time, class_id.
        share(defaultTitle,defaultContent,share_url,"4","start_time=" + start_time + "&end_time=" + end_time + "&class_id=" + class_id);
    }
}
