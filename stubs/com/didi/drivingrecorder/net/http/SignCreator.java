// Stand-in for the driving recorder SDK's request signer (not served; its algorithm is not in the tree): an MD5 over the key-sorted "key=value" pairs.
package com.didi.drivingrecorder.net.http;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import app.util2.CipherUtils;

public final class SignCreator {
    /** Name under which the sign version joins the signed pairs. */
    public static final String VERSION_KEY = "signVersion";

    private SignCreator() {
    }

    /**
     * Sorts the rows by key (then value), joins them as "k1=v1&k2=v2" with the version added as
     * {@link #VERSION_KEY} when given, and answers the upper-case MD5 hex of that text, or the text
     * itself when {@code plain}. Null rows or keys are skipped; a null value signs as "".
     */
    public static String createSign(String[][] params, boolean plain, String version) {
        List<String[]> rows = new ArrayList<>();
        if (params != null) {
            for (String[] row : params) {
                if (row != null && row.length > 0 && row[0] != null) {
                    rows.add(new String[]{row[0], row.length > 1 && row[1] != null ? row[1] : ""});
                }
            }
        }
        if (version != null && !version.isEmpty()) {
            rows.add(new String[]{VERSION_KEY, version});
        }
        String[][] sorted = rows.toArray(new String[0][]);
        Arrays.sort(sorted, (a, b) -> a[0].equals(b[0]) ? a[1].compareTo(b[1]) : a[0].compareTo(b[0]));
        StringBuilder text = new StringBuilder();
        for (String[] row : sorted) {
            if (text.length() > 0) {
                text.append('&');
            }
            text.append(row[0]).append('=').append(row[1]);
        }
        return plain ? text.toString()
                : CipherUtils.md5Hex(text.toString().getBytes(StandardCharsets.UTF_8)).toUpperCase(Locale.ROOT);
    }
}
