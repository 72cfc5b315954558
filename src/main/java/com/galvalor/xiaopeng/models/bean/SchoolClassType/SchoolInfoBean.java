/*
 * Plain holder for one school's id, name, icon and sort value, all kept as strings, so ordering by
 * sort needs parsing first; toString lists every field for logging.
 */
package com.galvalor.xiaopeng.models.bean.SchoolClassType;

/**
 * 学校信息
 * school_id：学校id
 * school_name：学校名称
 * school_icon：学校默认图标
 * sort：排序
 */
public class SchoolInfoBean {

    /**
     * school_id : 1
     * school_name : 北京小学
     * school_icon : http://img.jpg
     * sort : 0
     */

    public String school_id;
    public String school_name;
    public String school_icon;
    public String sort;

    @Override
    public String toString() {
        return "SchoolInfoBean{" +
                "school_id='" + school_id + '\'' +
                ", school_name='" + school_name + '\'' +
                ", school_icon='" + school_icon + '\'' +
                ", sort='" + sort + '\'' +
                '}';
    }
}
