package com.galvalor.xiaopeng.models.bean.TeacherExpReports;

import java.util.List;

/**
 * basics	array	基本信息
 * daily	array	日常教学
 */
public class TeacherExpReportsBean {

    /**
     * Two independent lists; nothing links a basics entry to a daily one.
     */
    public List<TeacherBasicsBean> basics;
    public List<TeacherDailyBean> daily;
}
