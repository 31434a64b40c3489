package app.maptrack;

import com.sdk.poibase.model.search.SearchResult;

/**
 * 搜索结果监听接口
 */
public interface SearchResultListener {
    /**
     * 搜索结果返回
     *
     * @param result 搜索结果
     */
    void onSearchResult(SearchResult result);
}
