/*
 * Holds the behaviors offered under one tag, split into a positive and a negative list whose items
 * carry id, name, icon, score, tag, use count, type and a use flag, with toString methods that
 * print every field for logging.
 */
package com.galvalor.xiaopeng.models.bean;

import java.util.List;

/**
 * 行为选择
 */
public class BehaviorSelect {

    /**
     * tag_id : 05001
     * positive : [{"id":"05239","name":"熬夜","icon":"\/xpxxfile\/xpx\/roster\/2017042512145542cdkx.png",
     * "score":"-1","tag_id":"05001","use_num":"0","type":"-","is_use":0}]
     * negative : []
     */

    public String tag_id;

    /**
     * Either list may be null or empty, as the sample's empty negative list shows, and toString
     * prints null for a list that was never set.
     */
    public List<BehaviorItem> positive;

    public List<BehaviorItem> negative;

    @Override
    public String toString() {
        return "BehaviorSelect{" +
                "tag_id='" + tag_id + '\'' +
                ", positive=" + positive +
                ", negative=" + negative +
                '}';
    }

    /**
     * Non-static inner class, so creating one with new needs an enclosing BehaviorSelect instance.
     */
    public class BehaviorItem{
      public String id;
        public String name;
        public String icon;
        /**
         * Score is text such as -1 in the sample, so it must be parsed before it is used as a
         * number.
         */
        public String score;
        public String tag_id;
        public String use_num;
        public String type;

        @Override
        public String toString() {
            return "BehaviorItem{" +
                    "id='" + id + '\'' +
                    ", name='" + name + '\'' +
                    ", icon='" + icon + '\'' +
                    ", score='" + score + '\'' +
                    ", tag_id='" + tag_id + '\'' +
                    ", use_num='" + use_num + '\'' +
                    ", type='" + type + '\'' +
                    ", is_use=" + is_use +
                    '}';
        }

        /**
         * use_num : 0
         * type : -
         * is_use : 0
         */

        public int is_use;

    }
}
