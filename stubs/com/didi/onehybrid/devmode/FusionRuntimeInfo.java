// Stand-in for the hybrid engine's runtime record (not served): keeps the page url and load time, page facts, the calls and their error codes.
package com.didi.onehybrid.devmode;

import com.didi.onehybrid.jsbridge.InvokeMessage;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** What one web page did through the bridge; the obfuscated names are the engine's accessor forms. */
public class FusionRuntimeInfo {
    private final PageInfo pageInfo = new PageInfo();
    private final List<InvokeMessage> invokes = new ArrayList<>();
    private final Map<String, String> errorCodes = new LinkedHashMap<>();
    private final List<String> hits = new ArrayList<>();
    private final List<String> misses = new ArrayList<>();
    private final Map<String, Object> extras = new LinkedHashMap<>();

    /** The page this record belongs to. */
    public PageInfo sevenztaujmqix() {
        return pageInfo;
    }

    /** Facts about the page that its metrics script reports (scheme_dispatch, behavior_id, ...). */
    public Map<String, Object> sevenzdswbyxta() {
        return extras;
    }

    /** The engine's mark of a url that its client took over; nothing here reads it. */
    public void sevengcrszp() {
    }

    /** The page now shows this url. */
    public void seveniplyyn(String url) {
        pageInfo.setUrl(url);
    }

    /** Records a call from JS. */
    public void sevenujlxrkf(InvokeMessage message) {
        invokes.add(message);
    }

    /** Records the error code of the call with this trace id. */
    public void sevenjjlrls(String traceId, String code) {
        errorCodes.put(String.valueOf(traceId), code);
    }

    /** Records a resource served locally. */
    public void recordHit(String url) {
        hits.add(url);
    }

    /** Records a resource left to the network. */
    public void recordMiss(String url) {
        misses.add(url);
    }

    public List<String> getHits() {
        return hits;
    }

    public List<String> getMisses() {
        return misses;
    }

    public List<InvokeMessage> getInvokes() {
        return invokes;
    }

    public Map<String, String> getErrorCodes() {
        return errorCodes;
    }

    /** The url of the page. */
    public static class PageInfo {
        private final long createdAt = System.currentTimeMillis();
        private String url;

        /** When the page's web view was made. */
        public long sevengrvhr() {
            return createdAt;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String sevenwjqnwpq() {
            return url;
        }
    }
}
