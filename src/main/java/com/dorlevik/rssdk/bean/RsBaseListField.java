package com.dorlevik.rssdk.bean;

import java.util.List;

/**
 * The server's reply whose payload is a list: {@code result} holds the items of the page asked
 * for; {@code state}, {@code meg} and {@code statusCode} as in {@link RsBaseField}.
 *
 * @param <T> type of one item
 */
public class RsBaseListField<T> extends RsBaseField<List<T>> {
}
