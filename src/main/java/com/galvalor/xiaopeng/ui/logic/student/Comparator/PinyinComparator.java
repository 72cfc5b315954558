/*
 * Orders Student and ClassGroup objects by a pinyin sort key. Students use their stored name
 * letter and class groups use the pinyin of the group name. When that key is null, the pinyin of
 * the display name (student name_class or group name) is used instead. An "@" key is forced ahead
 * and a "#" key behind before plain String ordering applies.
 */
package com.galvalor.xiaopeng.ui.logic.student.Comparator;

import com.galvalor.xiaopeng.models.bean.ClassGroup;
import com.galvalor.xiaopeng.models.bean.Student;
import com.galvalor.xiaopeng.utils.LogUtil;
import com.galvalor.xiaopeng.utils.PinYinUtil;

import java.util.Comparator;

/**
 * This PinyinComparator implements to compare class group and student model
 *
 * @see Comparator<T>
 */
public class PinyinComparator implements Comparator<Object> {

    @Override
    public int compare(Object model1, Object model2) {
        LogUtil.i("model2:o1:" + model1 + ";model2:" + model2);
        String o1 = null;
        String o2 = null;
        if (model1 instanceof Student){
            Student sr1 = (Student) model1;
            // The second argument is cast to the first one's type, so both arguments must be the
            // same model type or the cast fails.
            Student sr2 = (Student) model2;
            o1 = sr1.getName_letter();
            o2 = sr2.getName_letter();
        }else if (model1 instanceof ClassGroup){
            ClassGroup sr1 = (ClassGroup) model1;
            ClassGroup sr2 = (ClassGroup) model2;
            o1 = getPinyin(sr1);
            o2 = getPinyin(sr2);
        }
        if (o1 == null){
            o1 = getPinyin(model1);
        }
        if (o2 == null){
            o2 = getPinyin(model2);
        }

        // An "@" on the left or a "#" on the right puts model1 first: compare("@", "b") and
        // compare("a", "#") both give -1, while compare("#", "a") gives 1.
        if ("@".equals(o1) || "#".equals(o2)) {
            return -1;
        } else if ("#".equals(o1) || "@".equals(o2)) {
            return 1;
        } else {
            return o1.compareTo(o2);
        }
    }

    private String getPinyin(Object model){
        String str = null;
        if (model instanceof Student){
            Student student = (Student) model;
            str = student.getName_class();
        }else if (model instanceof ClassGroup){
            ClassGroup classGroup = (ClassGroup) model;
            str = classGroup.getGroup_info().getClass_group_name();
        }
        String pinyin = PinYinUtil.toPinyin(str);
        return pinyin;
    }

}
