package com.galvalor.xiaopeng.service;

/**
 * 作业排行 (已完成) 里的录音播放，指令和回报同 {@link MyMp3Service}，广播 action 为 ".RankingDoneMyMp3"
 */
public class MyRankingDoneMp3Service extends MyMp3Service {

    @Override
    protected String getBroadcastAction() {
        return ".RankingDoneMyMp3";
    }
}
