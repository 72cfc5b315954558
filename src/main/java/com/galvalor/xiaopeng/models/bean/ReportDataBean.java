/*
 * Wraps one page of report data: the page number, a total as ints, and the entries as
 * ReportItemBean objects, each grouping reports under one date.
 */
package com.galvalor.xiaopeng.models.bean;

import java.util.List;

public class ReportDataBean {

    /**
     * page : 1
     * total : 2
     */

    public int page;
    public int total;
    /**
     * date : 2015-10
     */

    public List<ReportItemBean> data;

    @Override
    public String toString() {
        return "ReportDataBean{" +
                "page=" + page +
                ", total=" + total +
                ", data=" + data +
                '}';
    }
}
