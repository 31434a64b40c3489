/*
 * Lazily gets one token provider for the shared singleton and answers uuid queries through it.
 * initialize and ensureManager are synchronized, so a non-null provider is stored and its checker
 * registered once. getUuid returns an empty string until the provider exists.
 */
package yv;

import android.content.Context;

import com.didi.security.uuid.newtoken.sevengrvhr_2;

import xv.SecurityChecker;

public class UuidProvider {

    public static final String WAF_BLOCK_KEY = "pub_tech_native_waf_block_501_bt";
    public sevengrvhr_2 tokenProvider;

    public static class Holder {
        public static final UuidProvider INSTANCE = new UuidProvider();

        public static UuidProvider get() {
            return INSTANCE;
        }
    }

    public static UuidProvider getInstance() {
        return Holder.get();
    }

    public synchronized void initialize(Context context) {
        ensureManager();
    }

    public String getUuid() {
        if (tokenProvider != null) {
            return tokenProvider.sevenbjlrh();
        }
        return "";
    }

    public String getFallbackUuid() {
        return "";
    }


    public synchronized void ensureManager() {
        if (tokenProvider == null) {
            tokenProvider = sevengrvhr_2.sevenrbfxobrui();
            if (tokenProvider != null) {
                registerCallback();
            }
        }
    }

    /**
     * Registers a checker whose check and verify both return true. It needs tokenProvider to be
     * non-null, and ensureManager checks this before calling it.
     */
    public final void registerCallback() {
        tokenProvider.sevenzdswbyxta(new SecurityChecker() {
            @Override
            public boolean check() {
                return true;
            }

            @Override
            public boolean verify() {
                return true;
            }
        });
    }

    public String getFallbackToken() {
        return "";
    }

}
