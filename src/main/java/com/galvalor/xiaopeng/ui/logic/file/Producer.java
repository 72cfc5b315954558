/*
 * Base for producers that fill a bounded blocking deque which consumer threads take items from.
 */
package com.galvalor.xiaopeng.ui.logic.file;

import java.util.concurrent.BlockingDeque;
import java.util.concurrent.LinkedBlockingDeque;

/**
 * 生产者：持有一个有界的阻塞队列，由若干消费者线程从队列中取出数据处理
 */
public abstract class Producer<T> {

    protected BlockingDeque<T> queue;

    /**
     * @param queueSize 队列容量
     */
    public Producer(int queueSize) {
        // The capacity is fixed; LinkedBlockingDeque rejects a size below 1 with
        // IllegalArgumentException.
        this.queue = new LinkedBlockingDeque<>(queueSize);
    }

    /**
     * 启动消费者线程
     *
     * @param consumerSize 线程数
     * @param consumer     消费者
     */
    protected void consumerThread(int consumerSize, Consumer<T> consumer) {
        for (int i = 0; i < consumerSize; i++) {
            // Every thread runs the same Consumer instance, so any state it holds is shared
            // between them; thread names carry the subclass name and an index.
            Thread thread = new Thread(consumer, getClass().getSimpleName() + "-consumer-" + i);
            thread.setDaemon(true); // 不阻止进程退出
            thread.start();
        }
    }
}
