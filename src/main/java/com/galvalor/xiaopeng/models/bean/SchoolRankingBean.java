/*
 * Holds one leaderboard row with user id, experience value, username, creation text and sort
 * position, all as public Strings.
 */
package com.galvalor.xiaopeng.models.bean;

public class SchoolRankingBean {
    /**
     * expe : 2463
     * created_at : 2015-06-18 18:54:10
     * user_id : 5
     * sort : 1
     */

    public String user_id;//": "5",
    public String expe;//": "2463",
    public String username;
    public String created_at;//": "2015-06-18 18:54:10",
    /**
     * Holds the rank as text, so sorting rows by it lexically would place "10" before "2"; parse
     * it before comparing.
     */
    public String sort;//": "1"

    @Override
    public String toString() {
        return "SchoolRankingBean{" +
                "user_id='" + user_id + '\'' +
                ", expe='" + expe + '\'' +
                ", username='" + username + '\'' +
                ", created_at='" + created_at + '\'' +
                ", sort='" + sort + '\'' +
                '}';
    }
}
