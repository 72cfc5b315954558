package com.galvalor.xiaopeng.inter;

/**
 * <p>item click interface, which for affair item view,</p>
 * <p>and also it can be instance by activity or fragment</p>
 * for use of some view without contains item click interface
 */

public interface AffairItemClickListener<T> {
    void onClickItem(T bean);//点击任务

    void onClickShare(T bean);//分享
    void onClickImage(T bean);//点击图片

    /**
     * This is the only callback here that also receives the item's list position along with the
     * bean.
     */
    void startGiftDialog(T bean, int pos);
    void onClickPv(T bean);//点击黄花
    void onClickDelete(T bean);//删除


}
