package com.galvalor.xiaopeng.models.bean;

import com.galvalor.xiaopeng.data.local.daoBean.ClassBean;

import java.util.List;

/**
 * Splits classes into two lists by how the user is linked to them, per the add_type values noted
 * below. Either list may be null, and the getters return it unchanged.
 */
public class ClassIndexBean {

    /**
     * class_id : 班级id
     * create_by : 创建人
     * name : 名称
     * icon : 图标
     * grade : 年级
     * school_name : 学校名称
     * school_code : 学校代码
     * student_num : 班级人数
     * flag : Y
     * parent_prdfix : 家长授权码
     * teacher_prdfix : 老师授权码
     * add_type : A
     */

    private List<ClassBean> create;
    /**
     * class_id : 班级id
     * create_by : 创建人
     * name : 名称
     * icon : 图标
     * grade : 年级
     * school_name : 学校名称
     * school_code : 学校代码
     * student_num : 班级人数
     * flag : Y
     * parent_prdfix : 2
     * teacher_prdfix : 2
     * add_type : B
     */

    private List<ClassBean> join;

    public List<ClassBean> getCreate() {
        return create;
    }

    public void setCreate(List<ClassBean> create) {
        this.create = create;
    }

    public List<ClassBean> getJoin() {
        return join;
    }

    public void setJoin(List<ClassBean> join) {
        this.join = join;
    }
}
