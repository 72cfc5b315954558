package com.galvalor.xiaopeng.models.bean.TeacherExpReports;

/**
 * name	String	名称
 * key	String	key
 * radio	double	比例
 * value	int	值
 */
public class TeacherDailyBean {

    /**
     * name : 班级课程安全率
     * key : safety
     * radio : 0.8
     * value : 10
     * color : #ffffff
     */

    public String name;
    public String key;
    /**
     * A fraction such as 0.8 in the sample, kept as double.
     */
    public double radio;
    public int value;
    /**
     * Colour as a hex string like #ffffff.
     */
    public String color;
}
