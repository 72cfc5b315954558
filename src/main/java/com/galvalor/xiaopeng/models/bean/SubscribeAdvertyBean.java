/*
 * Holds one advert shown with subscriptions: a title, a target url and an image path. The sample
 * image is a server-relative path, so a base address has to be put in front of it before loading.
 */
package com.galvalor.xiaopeng.models.bean;

public class SubscribeAdvertyBean {


    /**
     * title : 提高孩子的专注力和学习热情，报名试听课
     * add_id : 46fc2eec640588e05eb878c2102e1191
     * image : /xp-services//images/c69rrfVhGZJle51Bveq0.jpg
     * url : http://www.baidu.com
     */

    public String add_id;
    public String title;
    public String url;
    public String image;

    @Override
    public String toString() {
        return "SubscribeAdvertyBean{" +
                "add_id='" + add_id + '\'' +
                ", title='" + title + '\'' +
                ", url='" + url + '\'' +
                ", image='" + image + '\'' +
                '}';
    }
}
