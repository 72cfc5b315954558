/*
 * Orders Student and ClassGroup objects by their integer score; a class group's score comes from
 * its group info, and any other object counts as 0. setOrderBy picks the direction, and it must be
 * called before sorting to change the default.
 */
package com.galvalor.xiaopeng.ui.logic.student.Comparator;

import com.galvalor.xiaopeng.models.bean.ClassGroup;
import com.galvalor.xiaopeng.models.bean.Student;
import com.galvalor.xiaopeng.utils.LogUtil;

import java.util.Comparator;

public class ScoreComparator implements Comparator<Object> {

    /**
     * Defaults to true, which swaps the arguments in compare.
     */
    private boolean is_Ascend = true;

    public void setOrderBy(boolean ascend){
        this.is_Ascend = ascend;
    }

    @Override
    public int compare(Object model1, Object model2) {
        LogUtil.i("model2:o1:" + model1 + ";model2:" + model2);
        int score1;
        int score2;
        //overturn
        if (is_Ascend){
            // With is_Ascend true the arguments are swapped, so higher scores sort first:
            // compare(score 90, score 70) sets score1=70 and score2=90 and returns -1.
            score1 = getScore(model2);
            score2 = getScore(model1);
        }else {
            score1 = getScore(model1);
            score2 = getScore(model2);
        }

        // An explicit three-way test is used rather than subtraction, so extreme int scores cannot
        // overflow the result.
        return score1 > score2 ? 1 : score1 == score2 ? 0 : -1;
    }

    private int getScore(Object obj){
        if (obj instanceof Student){
            Student student = (Student) obj;
            return student.getScore();
        }
        if (obj instanceof ClassGroup){
            ClassGroup classGroup = (ClassGroup) obj;
            return classGroup.getGroup_info().getScore();
        }

        return 0;
    }

}
