package com.galvalor.xiaopeng.service;

/**
 * 作业排行 (未完成) 里的录音播放，指令和回报同 {@link MyMp3Service}，广播 action 为 ".RankingUnDoneMyMp3"
 */
public class MyRankingUnDoneMp3Service extends MyMp3Service {

    @Override
    protected String getBroadcastAction() {
        return ".RankingUnDoneMyMp3";
    }
}
