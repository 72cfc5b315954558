/*
 * Describes the confirmation state of one notice. It holds two counters, confirm_num and
 * noconfirm_num, plus a list of confirmation records in DataBean. All members are public, and
 * toString prints the counters and delegates to each record's toString through the list.
 */
package com.galvalor.xiaopeng.models.bean;

import java.util.List;

public class NoticeConfirm {

    /**
     * confirm_num : 20
     * noconfirm_num : 20
     * data : [{"id":"3","user_id":"3","child_id":"140","notice_id":"3","complete_time":"1443596529","name_home":"XXXXX","icon_home":"image/20150810/18h11m281439202488fyx9s.jpg","family_role":"2"}]
     */

    public int confirm_num;
    /**
     * Both counters are primitive ints, so an absent value reads as 0; nothing here ties them to
     * the size of data.
     */
    public int noconfirm_num;
    /**
     * id : 3
     * user_id : 3
     * child_id : 140
     * notice_id : 3
     * complete_time : 1443596529
     * name_home : XXXXX
     * icon_home : image/20150810/18h11m281439202488fyx9s.jpg
     * family_role : 2
     */

    public List<DataBean> data;

    @Override
    public String toString() {
        return "NoticeConfirm{" +
                "confirm_num=" + confirm_num +
                ", noconfirm_num=" + noconfirm_num +
                ", data=" + data +
                '}';
    }

    /**
     * One confirmation entry: ids of the user, child and notice, a completion value, and the
     * display fields name_home, icon_home, name_class, icon_class and family_role, all as Strings.
     */
    public static class DataBean {
        public String id;
        public String user_id;
        public String child_id;
        public String notice_id;
        public String complete_time;
        //显示用到的参数
        public String name_home;
        public String icon_home;
        public String icon_class;
        public String name_class;
        public String family_role;

        @Override
        public String toString() {
            // Lists every field except icon_class and name_class, so those two do not appear in
            // log output.
            return "DataBean{" +
                    "id='" + id + '\'' +
                    ", user_id='" + user_id + '\'' +
                    ", child_id='" + child_id + '\'' +
                    ", notice_id='" + notice_id + '\'' +
                    ", complete_time='" + complete_time + '\'' +
                    ", name_home='" + name_home + '\'' +
                    ", icon_home='" + icon_home + '\'' +
                    ", family_role='" + family_role + '\'' +
                    '}';
        }
    }

}
