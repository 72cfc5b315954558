package com.galvalor.xiaopeng.models.pushResult;

public class PushResult<T>{

    /**
     * Numeric push kind; the codes 1 to 8 are listed below.
     */
    protected int type;
    /*1 上课提醒
    * 2 新的作业
    * 3 发布通知
    * 4 接受好友请求/同意好友添加
    * 5 拒绝好友请求
    * 6 申请班级返回结果/加入班级
    * 7 新的公开课
    * 8 退出学校
    *
    * */

    protected T data;

}
