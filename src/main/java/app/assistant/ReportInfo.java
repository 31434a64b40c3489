/*
 * Plain data holder for a report; type, version and content are marked non-null, while client name
 * and page id may be absent.
 */
package app.assistant;

import androidx.annotation.NonNull;

public class ReportInfo {
    @NonNull
    public String type;
    @NonNull
    public String version;
    @NonNull
    public String content;
    public String clientName;
    public String pageId;
}
