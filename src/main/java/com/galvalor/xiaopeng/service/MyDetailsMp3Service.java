package com.galvalor.xiaopeng.service;

/**
 * 动态详情里的录音播放，指令和回报同 {@link MyMp3Service}，广播 action 为 ".DetailsMyMp3"
 */
public class MyDetailsMp3Service extends MyMp3Service {

    @Override
    protected String getBroadcastAction() {
        return ".DetailsMyMp3";
    }
}
