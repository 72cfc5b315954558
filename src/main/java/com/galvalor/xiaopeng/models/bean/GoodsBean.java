/*
 * Describes one exchangeable goods item: id, name, icon, price, value, description, exchange
 * rules, after-sale text and a goods_atlas list of strings. It is Serializable, so a whole item
 * can be passed along at once.
 */
package com.galvalor.xiaopeng.models.bean;

import java.io.Serializable;
import java.util.List;

public class GoodsBean implements Serializable {
    public String goods_id;
    public String goods_name;
    public String goods_icon;
    /**
     * A double, so it carries binary floating-point rounding; for example 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
    public double money;
    public String goods_value;
    public String describe;
    public String exchange_rules;
    public String after_sale_treatment;
    public List<String> goods_atlas;


    @Override
    public String toString() {
        return "GoodsBean{" +
                "goods_id='" + goods_id + '\'' +
                ", goods_name='" + goods_name + '\'' +
                ", goods_icon='" + goods_icon + '\'' +
                ", money=" + money +
                ", goods_value='" + goods_value + '\'' +
                ", describe='" + describe + '\'' +
                ", exchange_rules='" + exchange_rules + '\'' +
                ", after_sale_treatment='" + after_sale_treatment + '\'' +
                ", goods_atlas=" + goods_atlas +
                '}';
    }
}
