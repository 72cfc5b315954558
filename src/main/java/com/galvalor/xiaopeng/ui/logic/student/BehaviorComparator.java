/*
 * Orders Behavior items in ascending order of their order value, compared as integers rather than
 * as strings.
 */
package com.galvalor.xiaopeng.ui.logic.student;

import com.galvalor.xiaopeng.models.bean.Behavior;
import com.galvalor.xiaopeng.utils.LogUtil;

import java.util.Comparator;

public class BehaviorComparator implements Comparator<Behavior> {
    @Override
    public int compare(Behavior model1, Behavior model2) {
        LogUtil.i("model2:o1:"+model1+";model2:"+model2);
        // Parsing makes "9" sort before "10", unlike plain string order; an order value that is
        // not a number throws NumberFormatException.
        int conid1=Integer.parseInt(model1.getOrder());
        int conid2=Integer.parseInt(model2.getOrder());
        if (conid1 > conid2) {
            return 1;
        }else if(conid1==conid2){
            return 0;
        }else
            return -1;
    }
}
