/*
 * Read-only gold and money strings. There are no setters and no constructor arguments, so the
 * fields stay null unless they are set reflectively.
 */
package com.galvalor.xiaopeng.models.bean;

/**
 * 用户账户信息: 金币, 钱币
 */
public class AccountV5 {

    private String gold;
    private String money;

    public String getGold() {
        return gold;
    }

    public String getMoney() {
        return money;
    }

    @Override
    public String toString() {
        return "AccountV5{" +
                "gold='" + gold + '\'' +
                ", money='" + money + '\'' +
                '}';
    }
}
