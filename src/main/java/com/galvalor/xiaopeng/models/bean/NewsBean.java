/*
 * Holds one news article entry as public String fields: title, digest, links, a cover-picture flag
 * and a creation value. toString lists all of them for logging.
 */
package com.galvalor.xiaopeng.models.bean;

public class NewsBean {
    public String title;
    public String digest;
    public String content_source_url;//":"",
    /**
     * Kept as text such as "1" rather than a boolean, so checks must compare strings.
     */
    public String show_cover_pic;//":"1",
    public String url;
    public String thumb_url;
    public String create_time;//":"1445576701"

    @Override
    public String toString() {
        return "NewsBean{" +
                "title='" + title + '\'' +
                ", digest='" + digest + '\'' +
                ", content_source_url='" + content_source_url + '\'' +
                ", show_cover_pic='" + show_cover_pic + '\'' +
                ", url='" + url + '\'' +
                ", thumb_url='" + thumb_url + '\'' +
                ", create_time='" + create_time + '\'' +
                '}';
    }
}
