package com.dorlevik.mobilefieldwork.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 手机号码工具类
 */
public class PhoneUtils {

    /**
     * 11 digits starting with 1 and a second digit from 3 to 9, e.g. 13812345678.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 是否为有效的手机号码
     */
    public static boolean isValidPhone(String phone) {
        return !TextUtils.isEmpty(phone) && MOBILE.matcher(phone).matches();
    }
}
