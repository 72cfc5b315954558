/*
 * Holds two entries of the same shape, sys and tp, each pairing a string id with an int type as in
 * the sample below, with only getters and setters and no logic.
 */
package com.galvalor.xiaopeng.models.bean;

public class CheckBind {
    /**
     * "sys": {
     "data_id": "e6258f35-650d-40fe-9652-60d796aa96d5",
     "data_type": 1
     },
     "tp": {
     "data_id": "e6258f35-650d-40fe-9652-60d796aa96d5",
     "data_type": 1
     }
     */

    private DataBean sys;
    private DataBean tp;

    public DataBean getSys() {
        return sys;
    }

    public void setSys(DataBean sys) {
        this.sys = sys;
    }

    public DataBean getTp() {
        return tp;
    }

    public void setTp(DataBean tp) {
        this.tp = tp;
    }

    /**
     * Shared shape for both entries, so a change here affects sys and tp alike.
     */
    public static class DataBean {
        /**
         * data_id : e6258f35-650d-40fe-9652-60d796aa96d5
         * data_type : 1
         */

        private String data_id;
        /**
         * An int, so a missing key reads 0 rather than null and cannot be told apart from a real
         * 0.
         */
        private int data_type;

        public String getData_id() {
            return data_id;
        }

        public void setData_id(String data_id) {
            this.data_id = data_id;
        }

        public int getData_type() {
            return data_type;
        }

        public void setData_type(int data_type) {
            this.data_type = data_type;
        }
    }
}
