/*
 * Checks how PatchInfo.fromResponse picks the download from an UpdateResponse. A non-empty patch
 * URL makes it a patch download. An empty patch URL falls back to the full package. A null
 * response gives null.
 */
package u40;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** X7 upgrade: the download is the patch when the server offers one, else the full package. */
@RunWith(RobolectricTestRunner.class)
public class PatchInfoTest {

    /**
     * Fixes every package and patch field so that only patchUrl differs between tests; the asserts
     * compare against the package MD5 a1 and the sizes 2000 and 300.
     */
    private static UpdateResponse response(String patchUrl) {
        UpdateResponse response = new UpdateResponse();
        response.apkUrl = "https://upgrade.example/app.apk";
        response.apkMd5 = "a1";
        response.apkSize = 2000;
        response.patchUrl = patchUrl;
        response.patchMd5 = "p1";
        response.patchSize = 300;
        return response;
    }

    @Test
    public void patchIsDownloadedWhenOffered() {
        PatchInfo info = PatchInfo.fromResponse(response("https://upgrade.example/app.patch"));

        assertFalse(info.isApk);
        assertEquals("https://upgrade.example/app.patch", info.url);
        assertEquals(300, info.patchSize);
        // Even for a patch download the info carries the full package's MD5, a1, not the patch's
        // p1.
        assertEquals("a1", info.apkMd5);
    }

    @Test
    public void fullPackageIsDownloadedWithoutPatch() {
        PatchInfo info = PatchInfo.fromResponse(response(""));

        assertTrue(info.isApk);
        assertEquals("https://upgrade.example/app.apk", info.url);
        assertEquals(2000, info.apkSize);
    }

    @Test
    public void noResponseGivesNoInfo() {
        assertNull(PatchInfo.fromResponse(null));
    }
}
