/*
 * Holds two entries shaped like CheckBind's but with public fields and a string data_type, and
 * only the sys entry carries an availability flag.
 */
package com.galvalor.xiaopeng.models.bean;

public class CheckMobileWechatDataBean {

    public SysBean sys;
    public ThBean tp;

    @Override
    public String toString() {
        return "CheckMobileWechatDataBean{" +
                "sys=" + sys +
                ", tp=" + tp +
                '}';
    }

    /**
     * Non-static inner classes, so new needs an enclosing instance; is_available is an int and
     * reads 0 when unset.
     */
    public class SysBean {
        public String data_type;
        public String data_id;
        public int is_available;

        @Override
        public String toString() {
            return "SysBean{" +
                    "data_type='" + data_type + '\'' +
                    ", data_id='" + data_id + '\'' +
                    ", is_available=" + is_available +
                    '}';
        }
    }

    /**
     * Same id and type pair as SysBean but without the availability flag.
     */
    public class ThBean {
        public String data_type;
        public String data_id;

        @Override
        public String toString() {
            return "ThBean{" +
                    "data_type='" + data_type + '\'' +
                    ", data_id='" + data_id + '\'' +
                    '}';
        }
    }
}
