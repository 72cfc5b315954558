/*
 * Models one parent-facing analysis report for a child. It holds ids, creation and start/end
 * values as Strings, two nested objects for class and child info, and the report body in content.
 * The nested ClassinfoBean and ChildinfoBean are static classes with their own accessors, reached
 * only through getClassinfo and getChildinfo. No class here overrides toString. Every accessor
 * stores or returns the value unchanged.
 */
package com.galvalor.xiaopeng.models.bean;

public class ParentChildReport {

    /**
     * analysis_id : 3
     * child_id : 100
     * student_id : 20
     * create_at : 1445589751
     * start_time : 123
     * end_time : 456
     * classinfo : {"class_id":"20","name":"java班"}
     * childinfo : {"child_id":"19","icon_home":"123.jpg"}
     * content : <h1>&nbsp;</h1>
     <h1>&nbsp;</h1>
     <h1><strong>&lt;</strong>学生报告分析：<strong>&gt;</strong></h1>

     <p>　　考试查漏补缺：<br />
     　　数学：基础知识薄弱已经影响到数学的学习了，因而需要进一步加强跟进，其次对于知识点不扎实的问题要在补课过程中突出进行查漏补缺。<br />
     　　物理：对于物理不扎实的知识点要进行强化的学习，同时对于知识点题库的习题需要更进一步的巩固，让知识点成为我们解题的工具。<br />
     　　化学：化学也是理科的一门主课程，因而需要更加重视，特别是对于基础性知识点需要薄弱知识点巩固之外，通过题库的习题来达到巩固的目的。</p>

     <p><br />
     　　复习重点：</p>

     <p><br />
     　　知识补缺补差：加强基础知识和基本技能的掌握。高考试题相对课本习题来说难度不大，而且更多是以课本习题为蓝本，针对这一特点，我们在高三第一轮复习中，要注意回归课本，夯实基础。注重基础不是不要求拓展和提高，它还为拓展提高提供了舞台。<br />
     　　应试实战辅导：在考试方面，主要是答题实战技巧的辅导。作为这次成绩不理想的一次分析总结，通过这次分析可以更加明确的知道每一科的答题方法和技巧，同时知道每一次考试还是面临着严重的成绩差异，因而需要老师对于成绩进行细致的讲解，让每一次考试都有刷新。<br />
     　　数学：基础不扎实或者掌握知识点不牢固的题需要通过后续的过程补来保证。</p>
     * class_id : 10
     */

    private String analysis_id;
    /**
     * Ids and time values are Strings, so ordering or range checks on start_time and end_time need
     * parsing first; unset ones stay null.
     */
    private String child_id;
    private String student_id;
    private String create_at;
    private String start_time;
    private String end_time;
    /**
     * class_id : 20
     * name : java班
     */

    private ClassinfoBean classinfo;
    /**
     * child_id : 19
     * icon_home : 123.jpg
     */

    private ChildinfoBean childinfo;
    /**
     * Holds markup rather than plain text, as the sample with heading, paragraph and line-break
     * tags shows, so showing it as-is would display raw tags.
     */
    private String content;
    /**
     * A second class_id sits inside classinfo; the two are separate fields, and setting one does
     * not change the other.
     */
    private String class_id;

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    /**
     * Returns the nested object itself, so calling a setter on the result changes this report too;
     * it is null when no class info was set.
     */
    public ClassinfoBean getClassinfo() {
        return classinfo;
    }

    public void setClassinfo(ClassinfoBean classinfo) {
        this.classinfo = classinfo;
    }

    public String getChild_id() {
        return child_id;
    }

    public void setChild_id(String child_id) {
        this.child_id = child_id;
    }

    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public ChildinfoBean getChildinfo() {
        return childinfo;
    }

    public void setChildinfo(ChildinfoBean childinfo) {
        this.childinfo = childinfo;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getStudent_id() {
        return student_id;
    }

    public void setStudent_id(String student_id) {
        this.student_id = student_id;
    }

    public String getCreate_at() {
        return create_at;
    }

    public void setCreate_at(String create_at) {
        this.create_at = create_at;
    }

    public String getAnalysis_id() {
        return analysis_id;
    }

    public void setAnalysis_id(String analysis_id) {
        this.analysis_id = analysis_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Class identity for the report: its id and display name.
     */
    public static class ClassinfoBean {
        private String class_id;
        private String name;

        public String getClass_id() {
            return class_id;
        }

        public void setClass_id(String class_id) {
            this.class_id = class_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Child identity for the report; name_home is available here even though the sample shows only
     * child_id and icon_home.
     */
    public static class ChildinfoBean {
        private String child_id;
        private String name_home;
        private String icon_home;

        public String getChild_id() {
            return child_id;
        }

        public void setChild_id(String child_id) {
            this.child_id = child_id;
        }

        public String getName_home() {
            return name_home;
        }

        public void setName_home(String name_home) {
            this.name_home = name_home;
        }

        public String getIcon_home() {
            return icon_home;
        }

        public void setIcon_home(String icon_home) {
            this.icon_home = icon_home;
        }
    }

}
