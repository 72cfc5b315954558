/*
 * Plain data holder with five private String fields, read and written only through getters and
 * setters that apply no checks, so null or empty text is stored as given.
 */
package com.galvalor.xiaopeng.models.bean;

/**
 * 充值 银币 相应 Gold
 */

public class AccountGold {
    private String gold_id;
    /**
     * The price is held as a String, not a number, so any sum or comparison needs parsing first.
     */
    private String price;
    private String anum;
    private String inum;
    private String appleId;

    public String getGold_id() {
        return gold_id;
    }

    public void setGold_id(String gold_id) {
        this.gold_id = gold_id;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getAnum() {
        return anum;
    }

    public void setAnum(String anum) {
        this.anum = anum;
    }

    public String getInum() {
        return inum;
    }

    public void setInum(String inum) {
        this.inum = inum;
    }

    public String getAppleId() {
        return appleId;
    }

    public void setAppleId(String appleId) {
        this.appleId = appleId;
    }
}
