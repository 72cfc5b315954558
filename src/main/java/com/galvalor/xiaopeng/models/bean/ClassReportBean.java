/*
 * Bundles a subject list, a score summary and report data in public fields that callers read and
 * write directly, without getters or setters. toString prints any unset part as "null".
 */
package com.galvalor.xiaopeng.models.bean;

import java.util.List;

public class ClassReportBean {

    public List<Subject> subject;

    public ClassScoreBean score;

    public ReportDataBean data;

    @Override
    public String toString() {
        return "ClassReportBean{" +
                "subject=" + subject +
                ", score=" + score +
                ", data=" + data +
                '}';
    }
}
