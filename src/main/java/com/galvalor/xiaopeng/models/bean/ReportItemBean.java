/*
 * Groups report entries under one date string; list holds ReportInfoBean objects and is null when
 * none were set.
 */
package com.galvalor.xiaopeng.models.bean;

import java.util.List;

public class ReportItemBean {

    /**
     * date : 2015-10
     */

    public String date;
    public List<ReportInfoBean> list;

    @Override
    public String toString() {
        return "ReportItemBean{" +
                "date='" + date + '\'' +
                ", list=" + list +
                '}';
    }
}
