package com.dorlevik.mobilefieldwork.utils;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.dorlevik.mobilefieldwork.R;

import java.io.File;
import java.util.Locale;

import unnamed.StorageUtils;

/**
 * 文件工具类: file type icons, MIME types and the folder for pictures taken.
 */
public class FileUtils {

    /**
     * The extension of a file name in lower case, "" when it has none: "a/B.DOCX" gives "docx".
     */
    private static String getExtension(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        int dot = name.lastIndexOf('.');
        if (dot < 0 || dot < name.lastIndexOf('/')) {
            return "";
        }
        return name.substring(dot + 1).toLowerCase(Locale.US);
    }

    /**
     * 文件类型图标: by the extension of the file's name, or of name when file is null.
     */
    public static int getFileIconRes(File file, String name) {
        String ext = getExtension(file != null ? file.getName() : name);
        if (ext.equals("doc") || ext.equals("docx") || ext.equals("wps")) {
            return R.drawable.s_file_doc;
        } else if (ext.equals("xls") || ext.equals("xlsx") || ext.equals("et")) {
            return R.drawable.s_file_xls;
        } else if (ext.equals("ppt") || ext.equals("pptx") || ext.equals("dps")) {
            return R.drawable.s_file_ppt;
        } else if (ext.equals("pdf")) {
            return R.drawable.s_file_pdf;
        } else if (ext.equals("txt") || ext.equals("log")) {
            return R.drawable.s_file_txt;
        } else if (ext.equals("zip") || ext.equals("rar") || ext.equals("7z")) {
            return R.drawable.s_file_zip;
        } else if (getMimeType(ext.length() == 0 ? "" : "x." + ext).startsWith("image")) {
            return R.drawable.s_file_img;
        }
        return R.drawable.s_file_other;
    }

    /**
     * 文件MIME类型, "*&#47;*" when the extension is unknown.
     */
    public static String getMimeType(String path) {
        String ext = getExtension(path);
        String type = null;
        if (ext.length() > 0) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
            if (type == null) {
                if (ext.equals("jpg") || ext.equals("jpeg")) {
                    type = "image/jpeg";
                } else if (ext.equals("png") || ext.equals("gif") || ext.equals("bmp") || ext.equals("webp")) {
                    type = "image/" + ext;
                }
            }
        }
        return type != null ? type : "*/*";
    }

    /**
     * 拍照图片目录
     */
    public static File getImageDir(Context context) {
        return StorageUtils.getDirectory(context, "image");
    }
}
