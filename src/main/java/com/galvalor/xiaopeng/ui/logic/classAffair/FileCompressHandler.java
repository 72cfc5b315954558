/*
 * Wraps Luban image compression behind one reusable builder, which the constructor sets up with
 * this object as its callback. compress logs the size of each source path, then loads the whole
 * list and launches the job. Luban then calls onStart, onSuccess and onError on this object. Each
 * successful result is forwarded to the optional ImageCompressListener, while errors are only
 * logged.
 */
package com.galvalor.xiaopeng.ui.logic.classAffair;

import android.content.Context;

import com.galvalor.xiaopeng.utils.LogUtil;

import java.io.File;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class FileCompressHandler implements OnCompressListener {
	/**
	 * The builder is configured once and reused by every compress call.
	 */
	private Luban.Builder mCompressKits;
	private Context mContext;
	private ImageCompressListener mCompressListener;
	
	/**
	 * The interface has package-private access, so only code in this package can implement it.
	 */
	interface ImageCompressListener {
		void compressFinished(File compressedFile);
	}
	
	public FileCompressHandler(Context context) {
		mContext = context;
		
		// Registering this object as the listener sends Luban's callbacks to the overrides below.
		mCompressKits = Luban.with(context)
				.putGear(1)
				.ignoreBy(100)
				.setCompressListener(this);
	}
	
	public void compress(List<String> fileList) {
		
		for (String url : fileList) {
			File srcFile = new File(url);
			// File.length() returns 0 for a missing path, so a wrong path shows up here as size 0
			// before Luban runs.
			LogUtil.i("file compress before src size ..." + srcFile.length());
		}
		// The whole path list is loaded into the shared builder and compressed as one launch.
		mCompressKits.load(fileList);
		mCompressKits.launch();
	}
	
	public void setImageCompressListener(ImageCompressListener cl) {
		mCompressListener = cl;
	}

	@Override
	public void onStart() {
		LogUtil.i("file compress start ...");
	}

	@Override
	public void onSuccess(File file) {
		LogUtil.i("file compress onSuccess ..." + file.length());
		// Without a registered listener, the compressed file is only logged and then dropped.
		if (mCompressListener != null) {
			mCompressListener.compressFinished(file);
		}
	}

	@Override
	public void onError(Throwable e) {
		//压缩失败之后处理
		LogUtil.i("file compress onError ..." + e);
	}
}
