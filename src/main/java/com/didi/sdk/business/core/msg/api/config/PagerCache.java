/*
 * Stores pages of PagerInfo and the list of pager tabs as Gson JSON in the "msg_cache" storage,
 * under keys that include the current environment id, and separately keeps one page in memory
 * together with its index. The load methods return null when nothing is stored or when reading or
 * parsing throws, and the save methods catch and ignore every exception. saveCurrentPager,
 * isCurrentPagerCached and clearCurrent keep the in-memory index and page in step, with -1 and
 * null meaning nothing is held.
 */
package com.didi.sdk.business.core.msg.api.config;

import com.didi.sdk.business.api.BusinessEnv;
import com.didi.sdk.business.api.StorageFactory;
import com.didi.sdk.business.api.StorageProvider;
import com.didi.sdk.business.core.msg.api.model.PagerInfo;
import com.didi.sdk.tools.utils.TextUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class PagerCache {

    public static final String LIST_KEY_PREFIX = "LIST_V2_";
    public static final String TABS_KEY_PREFIX = "TABS_V2_";

    public static PagerCache instance;

    /**
     * Creates the instance on the first call and returns the same object after that.
     */
    public static PagerCache getInstance() {
        if (instance == null) {
            instance = new PagerCache();
        }
        return instance;
    }

    public int currentIndex = -1;
    public PagerInfo currentPager = null;

    public StorageProvider.Storage storage;

    public PagerCache() {
        storage = StorageFactory.getInstance().getStorage("msg_cache");
    }

    /**
     * Returns null when the key holds nothing (the default is an empty string) or when getString
     * or Gson throws, so callers must handle null both as a missing page and as an unreadable one.
     */
    public PagerInfo loadPage(int index) {
        try {
            String key = listKey(index);
            String pagerJson = storage.getString(key, "");
            if (!TextUtil.isEmpty(pagerJson)) {
                Gson gson = new Gson();
                return gson.fromJson(pagerJson, new TypeToken<PagerInfo>() {
                }.getType());
            }
        } catch (Exception pagerExcep) {

        }
        return null;
    }

    /**
     * Overwrites the entry for this index with the JSON of pager; a failure is not reported to the
     * caller.
     */
    public void savePage(int index, PagerInfo pager) {
        try {
            Gson gson = new Gson();
            String pagerJson = gson.toJson(pager);
            String key = listKey(index);
            storage.putString(key, pagerJson);
        } catch (Exception pagerExcept) {

        }
    }

    public List<PagerInfo.PagerTab> getCachedTabs() {
        try {
            String key = tabsKey();
            String pagerTabsJson = storage.getString(key, "");
            if (!TextUtil.isEmpty(pagerTabsJson)) {
                Gson gson = new Gson();
                return gson.fromJson(pagerTabsJson, new TypeToken<List<PagerInfo.PagerTab>>() {
                }.getType());
            }
        } catch (Exception tabsExcept) {

        }
        return null;
    }

    public void saveCachedTabs(List<PagerInfo.PagerTab> pagerList) {
        try {
            Gson gson = new Gson();
            String pagerTabsJson = gson.toJson(pagerList);
            String key = tabsKey();
            storage.putString(key, pagerTabsJson);
        } catch (Exception tabsExcept) {

        }
    }

    /**
     * Only a page whose data.mList has at least one element is kept; a null page, or one with no
     * data or an empty list, clears both fields instead.
     */
    public void saveCurrentPager(int index, PagerInfo pager) {
        if (pager != null && pager.data != null && pager.data.mList != null &&
                pager.data.mList.size() > 0) {
            currentIndex = index;
            currentPager = pager;
        } else {
            clearCurrent();
        }
    }

    /**
     * Requires the same index and a page that still has a non-empty mList; because -1 is the
     * cleared marker, asking for index -1 after clearCurrent returns false.
     */
    public boolean isCurrentPagerCached(int index) {
        return (currentIndex != -1)
                && (index == currentIndex)
                && (currentPager != null)
                && (currentPager.data != null)
                && (currentPager.data.mList != null)
                && (currentPager.data.mList.size() > 0);
    }

    public void clearCurrent() {
        currentIndex = -1;
        currentPager = null;
    }

    public PagerInfo getPagerInfo() {
        return currentPager;
    }

    public final String tabsKey() {
        return TABS_KEY_PREFIX + BusinessEnv.getConfig().getEnvId();
    }

    /**
     * Example: with environment id E and index 2 the key is LIST_V2_E_2, and the tabs key is
     * TABS_V2_E, so different environments never read each other's entries.
     */
    public final String listKey(int index) {
        return LIST_KEY_PREFIX + BusinessEnv.getConfig().getEnvId() + "_" + index;
    }
}
