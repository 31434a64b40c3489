/*
 * Shared in-memory store of phrase lists keyed by string and of text contents, from which callers
 * draw random entries. Data goes in through putPhrases and setTextContents and comes out through
 * pickPhrase, hasPhrases and pickTextContent; the fields are plain collections with no locking.
 */
package app.assistant;

import android.os.SystemClock;

import com.didi.map.sdk.assistant.net.bubble.TextContent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import util.CollectionUtils;

public class SearchTextStore {
    public static final String EMPTY_TEXT = "";
    public Map<String, List<String>> phrases = new HashMap<>();
    public List<TextContent> textContents;

    public SearchTextStore() {

    }

    /**
     * Callers share the one InstanceHolder instance, though the public constructor still allows
     * separate stores.
     */
    public static SearchTextStore getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void setTextContents(List<TextContent> textContents) {
        this.textContents = textContents;
    }

    /**
     * Returns EMPTY_TEXT when there are no phrases or the key has no list; otherwise picks
     * uniformly, e.g. a three-item list gives nextInt(3), an index from 0 to 2.
     */
    public String pickPhrase(String key) {
        if (CollectionUtils.isEmpty(phrases)) {
            return EMPTY_TEXT;
        }

        List<String> list = phrases.get(key);
        if (CollectionUtils.isEmpty(list)) {
            return EMPTY_TEXT;
        }

        Random random = new Random();

        return list.get(random.nextInt(list.size()));
    }

    /**
     * Returns null rather than an empty value when no contents are set, so callers must check.
     */
    public TextContent pickTextContent() {
        if (CollectionUtils.isEmpty(textContents)) {
            return null;
        }
        Random random = new Random();
        return textContents.get(random.nextInt(textContents.size()));
    }

    public boolean hasPhrases(String key) {
        if (CollectionUtils.isEmpty(phrases)) {
            return false;
        }

        return !CollectionUtils.isEmpty(phrases.get(key));
    }

    /**
     * Lists that CollectionUtils reports empty are ignored, leaving any earlier list for the key
     * in place rather than clearing it.
     */
    public void putPhrases(String key, List<String> list) {
        if (CollectionUtils.isEmpty(list)) {
            return;
        }

        phrases.put(key, list);
    }

    /**
     * Chooses between two fixed texts by the parity of uptime in milliseconds, so consecutive
     * calls can return either one.
     */
    public String getHintText() {
        return SystemClock.uptimeMillis() % 2 == 1 ? "搜索天安门" : "导航到天安门";
    }

    // Holder for the lazily created shared instance
    public static class InstanceHolder {
        public static final SearchTextStore INSTANCE = new SearchTextStore();
    }
}
