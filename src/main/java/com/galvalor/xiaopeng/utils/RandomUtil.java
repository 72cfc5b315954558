package com.galvalor.xiaopeng.utils;

import java.util.Random;

/**
 * 随机数
 */
public class RandomUtil {

    private static final Random sRandom = new Random();

    /**
     * @return [min, max] 之间的随机整数 (包含两端)
     */
    public static int getRandom(int min, int max) {
        return min + sRandom.nextInt(max - min + 1);
    }

    /**
     * @return [0, n) 之间的随机整数
     */
    public static int getRandom(int n) {
        return sRandom.nextInt(n);
    }
}
