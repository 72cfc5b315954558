/*
 * Ties a FileConsumer to the queue set up by the parent constructor; the static INSTANCE is built
 * at class load with queue size 10000 and consumer count 1.
 */
package com.galvalor.xiaopeng.ui.logic.file;

import com.galvalor.xiaopeng.ui.logic.classAffair.QiNiuUploadHandler;

public class FileProducer extends Producer<QiNiuUploadHandler.QiNiuUploadFile>{

	public static FileProducer INSTANCE = new FileProducer(10000, 1);

	public FileProducer(int queueSize, int consumerSize) {
		super(queueSize);

		final FileConsumer fileConsumer = new FileConsumer(queue);
		consumerThread(consumerSize, fileConsumer);
	}
}
