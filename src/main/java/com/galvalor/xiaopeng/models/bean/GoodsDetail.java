/*
 * Holds a shop item's detail as eight strings: description, two ids, a finish count, golds,
 * flowers, an imgs value and an old price. Each field has a plain getter and setter with no
 * validation or conversion. Numbers such as golds, flowers or old_price therefore stay text and
 * have to be parsed by whoever uses them.
 */
package com.galvalor.xiaopeng.models.bean;

public class GoodsDetail {

    private String desc;
    private String dshop_id;
    private String finish_num;
    private String golds;
    private String flowers;
    /**
     * A single string, not a list, so any splitting into several values is left to the caller.
     */
    private String imgs;

    private String shop_id;
    private String old_price;


    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getImgs() {
        return imgs;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public String getFlowers() {
        return flowers;
    }

    public void setFlowers(String flowers) {
        this.flowers = flowers;
    }

    /**
     * Text like the others; parse before doing price arithmetic.
     */
    public String getOld_price() {
        return old_price;
    }

    public void setOld_price(String old_price) {
        this.old_price = old_price;
    }

    public String getDshop_id() {
        return dshop_id;
    }

    public void setDshop_id(String dshop_id) {
        this.dshop_id = dshop_id;
    }

    public String getGolds() {
        return golds;
    }

    public void setGolds(String golds) {
        this.golds = golds;
    }

    public String getFinish_num() {
        return finish_num;
    }

    public void setFinish_num(String finish_num) {
        this.finish_num = finish_num;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

}
