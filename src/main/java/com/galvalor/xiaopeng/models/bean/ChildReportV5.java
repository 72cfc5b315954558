/*
 * Report model for one child. score holds the summary totals and subscription state, subject lists
 * the subjects, and data groups behavior entries by date_type with each group holding its
 * DataInfoBean items. Gson maps snake_case JSON keys onto the camelCase fields marked with
 * SerializedName. Every other field must match its key by name.
 */
package com.galvalor.xiaopeng.models.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 孩子的家庭表现册
 */
public class ChildReportV5 {

    private ScoreBean score;
    private List<SubjectBean> subject;
    private List<DataBean> data;

    /**
     * news is public and has no getter, and toString leaves it out.
     */
    public List<NewsBean> news;

    public ScoreBean getScore() {
        return score;
    }

    public List<SubjectBean> getSubject() {
        return subject;
    }

    public List<DataBean> getData() {
        return data;
    }

    @Override
    public String toString() {
        return "ChildReportV5{" +
                "score=" + score +
                ", subject=" + subject +
                ", data=" + data +
                '}';
    }

    /**
     * The counts and scores are strings, the two percentages are doubles, and the total is an int,
     * so mixing them in arithmetic needs parsing.
     */
    public static class ScoreBean {

        // 积极行为数量
        @SerializedName("positive_num")
        private String positiveNum;
        // 消极行为数量
        @SerializedName("negative_num")
        private String negativeNum;
        // 积极行为百分比
        private double p_percentage;
        // 消极行为百分比
        private double n_percentage;
        // 积极行为得分
        @SerializedName("positive_score_num")
        private String positiveScoreNum;
        // 消极行为积分
        @SerializedName("negative_score_num")
        private String negativeScoreNum;
        // 总行为数量
        @SerializedName("total")
        private int totalNum;
        // 订阅状态: 1 体验中, 2 体验到期前, 3 未订阅
        private int sup;
        // 体验剩余天数
        private String endTime;

        public String getPositiveNum() {
            return positiveNum;
        }

        public String getNegativeNum() {
            return negativeNum;
        }

        public double getP_percentage() {
            return p_percentage;
        }

        public double getN_percentage() {
            return n_percentage;
        }

        public String getPositiveScoreNum() {
            return positiveScoreNum;
        }

        public String getNegativeScoreNum() {
            return negativeScoreNum;
        }

        public int getTotalNum() {
            return totalNum;
        }

        /**
         * Despite the name, this returns the raw int status rather than a boolean, so callers
         * compare it with the values listed at the field.
         */
        public int isSup() {
            return sup;
        }

        /**
         * endTime is a string, so using it as a number of days needs a parse that handles null.
         */
        public String getEndTime() {
            return endTime;
        }

        @Override
        public String toString() {
            return "ScoreBean{" +
                    "positiveNum='" + positiveNum + '\'' +
                    ", negativeNum='" + negativeNum + '\'' +
                    ", p_percentage=" + p_percentage +
                    ", n_percentage=" + n_percentage +
                    ", positiveScoreNum='" + positiveScoreNum + '\'' +
                    ", negativeScoreNum='" + negativeScoreNum + '\'' +
                    ", totalNum=" + totalNum +
                    ", sup=" + sup +
                    ", endTime='" + endTime + '\'' +
                    '}';
        }
    }

    /**
     * A subject as an id and display name pair, both read-only strings.
     */
    public static class SubjectBean {

        private String class_subject_id;
        private String name;

        public String getClass_subject_id() {
            return class_subject_id;
        }

        public String getName() {
            return name;
        }

        @Override
        public String toString() {
            return "SubjectBean{" +
                    "class_subject_id='" + class_subject_id + '\'' +
                    ", name='" + name + '\'' +
                    '}';
        }
    }

    /**
     * Groups behavior entries under one date_type string. data_info stays null if the group had no
     * list.
     */
    public static class DataBean {

        private String date_type;
        private List<DataInfoBean> data_info;

        public String getDate_type() {
            return date_type;
        }

        public List<DataInfoBean> getData_info() {
            return data_info;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "date_type='" + date_type + '\'' +
                    ", data_info=" + data_info +
                    '}';
        }

        /**
         * One behavior entry. type and bType are ints, while score and the time fields are
         * strings.
         */
        public static class DataInfoBean {

            private String id;
            private String class_behavior_name;
            private String class_behavior_icon;
            private String score;
            private int type;
            private int bType;
            private String class_report_type;
            private String description;
            private String username;
            private String one_time;
            private String two_time;
            private String create_at;

            public String getId() {
                return id;
            }

            public String getClass_behavior_name() {
                return class_behavior_name;
            }

            public String getClass_behavior_icon() {
                return class_behavior_icon;
            }

            public String getScore() {
                return score;
            }

            public int getType() {
                return type;
            }

            /**
             * The getter for bType is named getbType, with a lowercase b after get.
             */
            public int getbType() {
                return bType;
            }

            public String getClass_report_type() {
                return class_report_type;
            }

            public String getDescription() {
                return description;
            }

            public String getUsername() {
                return username;
            }

            public String getOne_time() {
                return one_time;
            }

            public String getTwo_time() {
                return two_time;
            }

            public String getCreate_at() {
                return create_at;
            }

            @Override
            public String toString() {
                // Prints all twelve entry fields, so null values appear as the text null.
                return "DataInfoBean{" +
                        "id='" + id + '\'' +
                        ", class_behavior_name='" + class_behavior_name + '\'' +
                        ", class_behavior_icon='" + class_behavior_icon + '\'' +
                        ", score='" + score + '\'' +
                        ", type=" + type +
                        ", bType=" + bType +
                        ", class_report_type='" + class_report_type + '\'' +
                        ", description='" + description + '\'' +
                        ", username='" + username + '\'' +
                        ", one_time='" + one_time + '\'' +
                        ", two_time='" + two_time + '\'' +
                        ", create_at='" + create_at + '\'' +
                        '}';
            }
        }
    }
}
