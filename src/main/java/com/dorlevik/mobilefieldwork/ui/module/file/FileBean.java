package com.dorlevik.mobilefieldwork.ui.module.file;

import com.dorlevik.mobilefieldwork.utils.FileUtils;
import com.dorlevik.rssdk.bean.RsJsonTag;

/**
 * 本地文件: one file offered in the file picker.
 */
public class FileBean implements RsJsonTag {

    private String fileName;         // 文件名
    private String filePath;         // 文件路径
    private long lastModified;       // 修改时间（毫秒）
    private int fileIcon;            // 文件类型图标
    private boolean hasBeenSelected; // 之前已选

    public String getFileName() {
        return fileName == null ? "" : fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath == null ? "" : filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public long getLastModified() {
        return lastModified;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    /**
     * The icon set, or else the one for the file name's type.
     */
    public int getFileIcon() {
        return fileIcon != 0 ? fileIcon : FileUtils.getFileIconRes(null, fileName);
    }

    public boolean isHasBeenSelected() {
        return hasBeenSelected;
    }
}
