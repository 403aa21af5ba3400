/*
 * Holds the server base address in a public static field that any code can read or reassign.
 */
package com.dorlevik.mobilefieldwork.utils;

/**
 * <p>Description:服务器配置
 *
 */
public class ServerConfig {
    public static String SERVER_URL = "http://server.example";
}
