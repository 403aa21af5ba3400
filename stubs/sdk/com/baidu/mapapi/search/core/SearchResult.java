// Stand-in for com.baidu.mapapi.search.core.SearchResult of the Baidu Map SDK (the map service can't be had here).
package com.baidu.mapapi.search.core;

/**
 * Base of every search result: its error code, NO_ERROR when the search found something.
 */
public class SearchResult {

    public ERRORNO error = ERRORNO.NO_ERROR;

    /**
     * 检索结果状态码
     */
    public enum ERRORNO {
        NO_ERROR,
        RESULT_NOT_FOUND,
        AMBIGUOUS_ROURE_ADDR
    }
}
