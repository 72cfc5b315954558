/*
 * Groups the ClassReportDetail.ReportInfo entries that belong to one date string.
 */
package com.galvalor.xiaopeng.models.bean;

import java.util.ArrayList;
import java.util.List;

public class DateReport {

    private String date;
    /**
     * Starts as an empty list, so a new instance can be iterated and printed before setReports is
     * called.
     */
    private List<ClassReportDetail.ReportInfo> reports = new ArrayList<ClassReportDetail.ReportInfo>();

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<ClassReportDetail.ReportInfo> getReports() {
        return reports;
    }

    public void setReports(List<ClassReportDetail.ReportInfo> reports) {
        this.reports = reports;
    }

    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        for (ClassReportDetail.ReportInfo info : reports) {
            buffer.append(info.toString()).append(";");
        }
        return "DateReport{" +
                "date='" + date + '\'' +
                ", list=" + buffer.toString() +
                '}';
    }
}
