/*
 * Plain public fields with Java defaults: null URLs and hashes, and zero sizes until filled in.
 */
package u40;

/** The upgrade check's answer: a full package and, where the server offers one, a patch to the installed version. */
public class UpdateResponse {
    public String apkUrl;
    public String apkMd5;
    public long apkSize;
    public String patchUrl;
    public String patchMd5;
    public long patchSize;
}
