// Stand-in for the audio recorder SDK (not served): what the recorder asks of the app that records, found through the service registry.
package recordcontext;

import android.content.Context;

import recordupload.AudioUploadService;

/** The app, user and device the recording belongs to, with its log and upload service. */
public interface AudioRecordContext {
    Context getAppContext();

    String getCaller();

    String getBusinessId();

    String getAppVersion();

    int getAppType();

    String getLocale();

    String getDeviceId();

    int getBuildNumber();

    String getLanguage();

    String getChannel();

    String getUserId();

    String getCacheDirPath();

    String getToken();

    long getTimeMillis();

    int getTimezoneOffset();

    boolean isLogEnabled();

    int getClientType();

    String getExtraInfo();

    boolean isTestEnvironment();

    Logger getLogger();

    /** Whether recording may start for this app. */
    boolean isEnabled();

    AudioUploadService getUploadService();

    interface Logger {
        void log(String message, Throwable e);

        void log(String message);
    }
}
