/*
 * Holds one tag id with positive and negative behavior lists, which Gson's SerializedName reads
 * from the keys positive and negative even though the Java fields use the longer names
 * positiveList and negativeList.
 */
package com.galvalor.xiaopeng.models.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BehaviorWrap {

    private String tag_id;

    @SerializedName("positive")
    private List<Behavior> positiveList;
    @SerializedName("negative")
    private List<Behavior> negativeList;

    public String getTag_id() {
        return tag_id;
    }

    public void setTag_id(String tag_id) {
        this.tag_id = tag_id;
    }

    public List<Behavior> getPositiveList() {
        return positiveList;
    }

    public void setPositiveList(List<Behavior> positiveList) {
        this.positiveList = positiveList;
    }

    public List<Behavior> getNegativeList() {
        return negativeList;
    }

    public void setNegativeList(List<Behavior> negativeList) {
        this.negativeList = negativeList;
    }

    @Override
    public String toString() {
        // Without a positive list this returns an empty string, so a set negative list is not
        // printed either.
        if (positiveList == null) return "";

        StringBuilder sb = new StringBuilder();
        // Each positive item is appended directly after the previous one, with no separator
        // between them.
        for(Behavior b : positiveList){
            sb.append(b.toString());
        }

        return "BehaviorWrap{" +
                "positive=" + sb.toString() +
                ", negative=" + negativeList +
                '}';
    }
}
