/*
 * Holds one exchange-order record: delivery and confirmation flags, goods count and money, order
 * and express numbers, express and exchange values, contact details, and the goods name and icon.
 * All fields are public, and toString renders them for logging.
 */
package com.galvalor.xiaopeng.models.bean;

public class OrderRecordBean {

    /**
     * is_delivery : 0
     * total_money : 500
     * goods_num : 0
     * order_sn : 181022426503718
     * exchange_time : 1444565382
     * express_name : 123
     * express_sn : 123456
     * express_time : 1444629733
     * is_confirm : 1
     * address : dfssdfsd
     * mobile : 1231231
     * linkman : 沙发士大夫
     * describe : dfssdfsdfsdf
     * goods_icon : /Public/uploads/20150811/55c9a2c23aec2.jpg
     * goods_name : 测试数测试数测试数
     */

    public int is_delivery;
    /**
     * is_delivery and goods_num are ints that default to 0, while the similar flag is_confirm and
     * total_money are Strings, so each needs a different kind of comparison, e.g. is_delivery == 1
     * but "1".equals(is_confirm).
     */
    public int goods_num;
    public String total_money;
    public String order_sn;
    public String exchange_time;
    public String express_name;
    public String express_sn;
    public String express_time;
    public String is_confirm;
    public String address;
    public String mobile;
    public String linkman;
    public String describe;
    public String goods_icon;
    public String goods_name;

    @Override
    public String toString() {
        // Prints the two int fields unquoted and every String field in quotes, which makes the two
        // kinds easy to tell apart in logs.
        return "OrderRecordBean{" +
                "is_delivery=" + is_delivery +
                ", goods_num=" + goods_num +
                ", total_money='" + total_money + '\'' +
                ", order_sn='" + order_sn + '\'' +
                ", exchange_time='" + exchange_time + '\'' +
                ", express_name='" + express_name + '\'' +
                ", express_sn='" + express_sn + '\'' +
                ", express_time='" + express_time + '\'' +
                ", is_confirm='" + is_confirm + '\'' +
                ", goods_name='" + goods_name + '\'' +
                ", goods_icon='" + goods_icon + '\'' +
                ", describe='" + describe + '\'' +
                ", mobile='" + mobile + '\'' +
                ", linkman='" + linkman + '\'' +
                ", address='" + address + '\'' +
                '}';
    }
}
