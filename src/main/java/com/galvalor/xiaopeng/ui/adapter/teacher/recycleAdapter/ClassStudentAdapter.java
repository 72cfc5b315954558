/*
 * Shows a subject entry followed by the class's students, with an add row at the end supplied by
 * the base adapter. Position 0 holds the Subject whenever any students exist. In selection mode
 * that row acts as a select-all switch whose label and checked state follow isCheckedAll. Student
 * checkbox changes update the student's flag and the base selection lists, and selectStudent
 * refreshes everything when the all-selected state may have changed.
 */
package com.galvalor.xiaopeng.ui.adapter.teacher.recycleAdapter;

import android.content.Context;

import com.galvalor.xiaopeng.R;
import com.galvalor.xiaopeng.models.bean.Student;
import com.galvalor.xiaopeng.models.bean.Subject;

import java.util.ArrayList;
import java.util.List;

public class ClassStudentAdapter<T> extends BaseClassroomAdapter<T> {


    /**
     * Separate from the base class's private grid flag; it is set only through isGrid(boolean) and
     * chooses both the item and the add layouts.
     */
    private boolean isGrid;

    public ClassStudentAdapter(Context context) {
        super(context, true);
    }

    private boolean isSubject(int position) {
        return position == 0;/*is Muti Select*/
    }

    @Override
    protected void parseItemData(int position, T t) {

        String icon, name;
        int score;
        if (t != null) {
            // In selection mode the subject row's name is replaced by the cancel-all label when
            // everything is checked and by the select-all label otherwise.
            if (isSubject(position)) {
                Subject subject = (Subject) t;
                icon = subject.getIcon();
                name = subject.getName();
                score = subject.getScore();
                if (isSelect) {
                    name = isCheckedAll ? "取消全选" : "全部选择";
                }
            } else {
                Student student = (Student) t;
                score = student.getScore();
                name = student.getName_class();
                icon = student.getIcon_class();
            }
            setItemBindData(name, icon, score);
        }
    }

    @Override
    protected boolean isChecked(int position, T t) {
        boolean isSubjectItem = isSubject(position);
        boolean isChecked = isSubjectItem ? isCheckedAll : ((Student) t).isCheck();
        return isChecked;
    }

    @Override
    protected void onChecked(boolean isChecked, boolean isBgChecked, int position, T t) {
        if (isSubject(position)) {
            /*is Muti Select subject*/
            selectAllStudent(isChecked);
        } else {
            selectStudent(isChecked, isBgChecked, t, position);
        }
    }

    @Override
    protected int getItemLayoutId() {
        return isGrid ? R.layout.fragment_item_classroom_student_grid : R.layout.fragment_item_classroom_student_list;
    }


    public void isGrid(boolean isGrid) {
        this.isGrid = isGrid;
    }

    @Override
    protected int getAddLayoutId() {
        return isGrid ? R.layout.include_item_classroom_list_add : R.layout.student_list_item_add;
    }

    @Override
    protected void setSelectCheckedAll(boolean isCheck) {
        selectAllStudent(isCheck);
    }

    private void selectStudent(boolean isChecked, boolean isBgChecked, T t, int position) {
        // If all were checked and the background box is now unchecked, the subject row must redraw
        // to drop its cancel-all label.
        boolean isSubjectRefresh = isCheckedAll && !isBgChecked;
        ((Student) t).setCheck(isChecked);
        addSelectedList(isChecked, t, position);
        callBackSelected();
        boolean _isCheckedAll = checkIsSelectAll();
        if (_isCheckedAll || isSubjectRefresh) {
            notifyDataSetChanged();
        }
    }



    //根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
    public int getPositionForSection(int position) {
        // Compares the upper-cased first letter of each student's name_letter with the given code,
        // so 65 finds the first name starting with A. Non-student rows are skipped, and -1 means
        // no match.
        for (int i = 0, size = getDatas().size(); i < size; i++) {
            T bean = (T) getDatas().get(i);
            if (!(bean instanceof Student)) continue;
            Student stu = (Student) bean;
            String sortStr = stu.getName_letter();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == position) {
                return i;
            }
        }

        return -1;
    }


    private boolean isCheckedAll = false;

    /**
     * Only students whose flag differs from isCheck are changed, and isCheckedAll is updated only
     * when one is; the subject and placeholder rows fail the instanceof test.
     */
    private void selectAllStudent(boolean isCheck) {
        List list = getDatas();
        for (int i = 0, size = getDatas().size(); i < size; i++) {
            T bean = (T) list.get(i);
            if (bean instanceof Student) {
                Student stu = (Student) bean;

                if (stu.isCheck()) {
                    if (!isCheck) {
                        stu.setCheck(false);
                        addSelectedList(false, bean, i);
                        isCheckedAll = false;
                    }
                } else {
                    if (isCheck) {
                        stu.setCheck(true);
                        addSelectedList(true, bean, i);
                        isCheckedAll = true;
                    }
                }
            }

        }

        callBackSelected();
        notifyDataSetChanged();

    }

    private boolean checkIsSelectAll() {
        // Stops at the first unchecked student; an empty list leaves isCheckedAll at its previous
        // value.
        for (Student bean : getStudentList()) {
            if (!bean.isCheck()) {
                isCheckedAll = false;
                break;
            } else {
                isCheckedAll = true;
            }
        }


        return isCheckedAll;
    }


    private List<Student> mStudentList;

    public List<Student> getStudentList() {
        return mStudentList;
    }

    public int getStudentSize() {
        return mStudentList == null ? 0 : mStudentList.size();
    }

    /**
     * The subject is added only when there are students, so an empty class gives no rows at all.
     * mStudentList is a fresh copy used by checkIsSelectAll and getStudentSize.
     */
    public void setStudentDatas(Subject subject, List<Student> student_list) {
        int studentSize = student_list == null ? 0 : student_list.size();
        List<T> dataList = new ArrayList<>(studentSize + 1);
        if (studentSize > 0) {
            dataList.add(0, (T) subject);/**add subject*/
        }
        mStudentList = new ArrayList<>();
        if (student_list != null) {
            dataList.addAll((List<T>) student_list);
            mStudentList.addAll(student_list);
        }
        setDatas(dataList);
    }


}
