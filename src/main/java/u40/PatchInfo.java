/*
 * Turns an update response into a PatchInfo that says whether to download the full package or the
 * incremental patch, with the matching URL plus both sizes and MD5 values. fromResponse derives
 * that choice and passes every field through the Builder, whose build returns the single instance
 * it has been filling.
 */
package u40;

import android.text.TextUtils;

public class PatchInfo {
    /**
     * 增量补丁大小
     */
    public long patchSize;
    /**
     * apk大小
     */
    public long apkSize;
    /**
     * true: 下载全量包
     * false：下载增量包
     */
    public boolean isApk;
    /**
     * 增量包MD5
     */
    public String patchMd5;
    /**
     * 全量包MD5
     */
    public String apkMd5;
    /**
     * 下载地址
     */
    public String url;

    /**
     * Returns null for a null response; otherwise an empty or null patchUrl selects the full
     * package, e.g. a null patchUrl gives isApk true and url set to apkUrl.
     */
    public static PatchInfo fromResponse(UpdateResponse response) {
        if (response == null) {
            return null;
        }

        // 全量包下载地址[apkUrl]与增量包下载地址[patchUrl]二选一
        boolean isApk = TextUtils.isEmpty(response.patchUrl);
        String url = isApk ? response.apkUrl : response.patchUrl;
        String patchMd5 = response.patchMd5;
        String apkMd5 = response.apkMd5;
        long patchSize = response.patchSize;
        long apkSize = response.apkSize;
        // Both MD5 values and both sizes are copied whatever the choice, so callers pick the pair
        // that matches isApk.
        Builder builder = new Builder();
        builder.setApk(isApk).setApkMd5(apkMd5).setApkSize(apkSize)
                .setPatchMd5(patchMd5).setPatchSize(patchSize).setUrl(url);
        return builder.build();
    }

    public static class Builder {
        /**
         * build hands out this same object, so a setter called after build changes the PatchInfo
         * already returned.
         */
        public PatchInfo info = new PatchInfo();

        public Builder setPatchSize(long patchSize) {
            info.patchSize = patchSize;
            return this;
        }

        public Builder setApk(boolean apk) {
            info.isApk = apk;
            return this;
        }

        public Builder setApkMd5(String md5) {
            info.apkMd5 = md5;
            return this;
        }

        public Builder setPatchMd5(String md5) {
            info.patchMd5 = md5;
            return this;
        }

        public Builder setUrl(String url) {
            info.url = url;
            return this;
        }

        public Builder setApkSize(long apkSize) {
            info.apkSize = apkSize;
            return this;
        }

        public PatchInfo build() {
            return info;
        }
    }

}
