/*
 * Holds three strings for one file (a source path, a compress path and an upload value) with plain
 * getters and setters and no logic or checks linking them.
 */
package com.galvalor.xiaopeng.ui.logic.classAffair;

public class UploadFile {
    private String srcPath;
    private String compressPath;
    private String uploadValue;

    public String getSrcPath() {
        return srcPath;
    }

    public void setSrcPath(String srcPath) {
        this.srcPath = srcPath;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public String getUploadValue() {
        return uploadValue;
    }

    public void setUploadValue(String uploadValue) {
        this.uploadValue = uploadValue;
    }
}
