/*
 * Plain record of a downloadable file: its name, URL, version name and size.
 */
package app.navi;

public class RouteVersionInfo {

    public String fileName;
    public String downloadUrl;
    public String versionName;
    public long   fileSize;
}
