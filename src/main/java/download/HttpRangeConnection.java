/*
 * Wraps HttpURLConnection to open one HTTP or HTTPS request, optionally as HEAD and optionally
 * limited to a byte range, and exposes its status, length and body stream. connect must be called
 * before getContentLength or getInputStream. It sends the request, records the status code and
 * opens the body stream; close releases both. Factory builds one instance per URL and range.
 */
package download;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLStreamHandler;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import mz.FileUtils;
import z40.Logger2;

public class HttpRangeConnection implements DoubleUtils{
    public static final String SCHEME_HTTPS = "https";
    public static final String ACCEPT_ENCODING_HEADER = "Accept-Encoding";
    public static final String RANGE_HEADER = "Range";
    public static final String IDENTITY_ENCODING = "identity";
    public static final String LOG_TAG = "UpgradeSDK_HttpClient";
    public HttpURLConnection connection;
    public String urlString;
    /**
     * Inclusive byte range; 0 and 0 together mean the whole resource and send no Range header.
     */
    public long start;
    public long end;
    public InputStream inputStream;
    public int responseCode;

    public HttpRangeConnection(String urlString, long start,long end) {
        this.urlString = urlString;
        this.start = start;
        this.end = end;
    }

    @Override
    public void close(){
        if(connection!=null){
            connection.disconnect();
        }
        if(inputStream!=null){
            FileUtils.closeQuietly(inputStream);
        }
    }

    /**
     * Needs connect first; returns -1 when the server sends no length.
     */
    @Override
    public int getContentLength(){
        return connection.getContentLength();
    }

    @Override
    public InputStream getInputStream(){
        return inputStream;
    }

    @Override
    public boolean isSuccessful(){
        // Uses the code saved by connect, which is 0 before connect. Only 2xx codes count as
        // success.
        int responseCode = getResponseCode();
        return responseCode >= HttpURLConnection.HTTP_OK &&
                responseCode < HttpURLConnection.HTTP_MULT_CHOICE;
    }

    public final SSLContext createSslContext(){
        try {
            // Returns null if the protocol is unavailable or init fails, and connect turns that
            // null into an IOException.
            SSLContext sslContext = SSLContext.getInstance("SSL");
            //使用系统默认的证书校验
            sslContext.init(null, null, new SecureRandom());
            return sslContext;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void connect(boolean isHead) throws IOException {
        Logger2.log(LOG_TAG," start to build https url connection  "+System.currentTimeMillis());
        if(urlString.startsWith(SCHEME_HTTPS)){
            URL url;
            try {
                // For non-HEAD requests a platform handler class is loaded by name. Any failure,
                // such as the class not existing, falls back to the default handler for the URL.
                if(isHead){
                    url = new URL(urlString);
                }else{
                  URLStreamHandler handler = (URLStreamHandler) Class.forName("com.android.okhttp.HttpsHandler").newInstance();
                  url = new URL(null,urlString,handler);
                }
            } catch (Exception e) {
                url = new URL(urlString);
            }
            HttpsURLConnection connection = (HttpsURLConnection) url.openConnection();
            SSLContext context = createSslContext();
            // Without an SSL context the connection is not stored and connect fails.
            if(context!=null){
                connection.setSSLSocketFactory(context.getSocketFactory());
                this.connection = connection;
            }else{
                throw new IOException("create ssl context failed.");
            }
        }else{
            URL url;
            try {
                if(isHead){
                    url = new URL(urlString);
                }else{
                    URLStreamHandler handler = (URLStreamHandler) Class.forName("com.android.okhttp.HttpHandler").newInstance();
                    url = new URL(null,urlString,handler);
                }
            } catch (Exception e) {
                url = new URL(urlString);
            }
            this.connection = (HttpURLConnection) url.openConnection();
        }
        // Identity encoding asks for an uncompressed body, so the reported length matches the
        // bytes read.
        connection.setRequestProperty(ACCEPT_ENCODING_HEADER,IDENTITY_ENCODING);
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(30000);
        if(isHead){
            connection.setRequestMethod("HEAD");
        }
        connection.setDefaultUseCaches(false);
        // Example: start 3 and end 5 send bytes=3-5, which asks for three bytes because both ends
        // are inclusive.
        if(start!=0||end!=0){
            connection.setRequestProperty(RANGE_HEADER,"bytes="+start+"-"+end);
        }

        // getInputStream throws an IOException for error statuses such as 404. A failed request
        // therefore ends connect with an exception after the code has been stored.
        this.responseCode = connection.getResponseCode();
        inputStream = connection.getInputStream();
        Logger2.log(LOG_TAG," build https url connection done "+System.currentTimeMillis());
    }

    @Override
    public int getResponseCode() {
        return responseCode;
    }

    public static class Factory implements DoubleUtils.Factory{
        @Override
        public HttpRangeConnection create(String url,long start,long end) {
            return new HttpRangeConnection(url,start,end);
        }
    }
}
