/*
 * Checks the cache key from TrackerKt.getMD5Key against Md5Util.md5Key. A URL whose extension maps
 * to text/html is keyed without its query, while a script URL is keyed in full. setUp adds the
 * html and js mappings to Robolectric's MimeTypeMap shadow, on which the key choice depends.
 */
package hybrid.web;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.MimeTypeMap;

import com.didi.hawaii.utils.Md5Util;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** W1 resource cache keys: an HTML page is keyed without its query, other resources with it. */
@RunWith(RobolectricTestRunner.class)
public class TrackerTest {

    @Before
    public void setUp() {
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("html", "text/html");
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("js", "application/javascript");
    }

    @Test
    public void htmlPageKeyDropsTheQuery() {
        assertEquals(Md5Util.md5Key("https://h5.example/page/index.html"),
                TrackerKt.getMD5Key("https://h5.example/page/index.html?uid=7&t=1"));
    }

    @Test
    public void scriptKeyKeepsTheQuery() {
        // The query v=2 stays in the key, so two versions of one script get different keys.
        assertEquals(Md5Util.md5Key("https://h5.example/app.js?v=2"), TrackerKt.getMD5Key("https://h5.example/app.js?v=2"));
    }
}
