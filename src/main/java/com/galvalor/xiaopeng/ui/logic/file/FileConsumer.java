/*
 * Takes upload-file items from the deque it is given and prints each one to standard output, with
 * no newline between items.
 */
package com.galvalor.xiaopeng.ui.logic.file;

import com.galvalor.xiaopeng.ui.logic.classAffair.QiNiuUploadHandler;

import java.util.concurrent.BlockingDeque;

public class FileConsumer extends Consumer<QiNiuUploadHandler.QiNiuUploadFile> {

	public FileConsumer(BlockingDeque<QiNiuUploadHandler.QiNiuUploadFile> queue) {
		super(queue);
	}

	@Override
	protected void consume(QiNiuUploadHandler.QiNiuUploadFile qiNiuUploadFile) {
		System.out.print(qiNiuUploadFile);
	}
}
