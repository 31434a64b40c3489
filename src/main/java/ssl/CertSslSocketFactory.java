/*
 * Turns certificate text into an X509Certificate and builds a TLS context whose only trust manager
 * is a PinnedTrustManager holding that certificate. Parsing failures do not throw; they yield a
 * null certificate, which is still handed to the trust manager.
 */
package ssl;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import welraro.PinnedTrustManager;

/**
 * Builds a TLS socket factory whose only trust decision is made by a PinnedTrustManager holding one
 * parsed certificate.
 */
public class CertSslSocketFactory {

    public final PinnedTrustManager trustManager;
    public final SSLSocketFactory socketFactory;

    /**
     * Everything is built once here. The trust manager and factory are final and shared by every
     * socket the factory creates, and only the exceptions from getInstance and init propagate.
     */
    public CertSslSocketFactory(String sslPins) throws NoSuchAlgorithmException, KeyStoreException, KeyManagementException {
        X509Certificate sslPin = parseCertificate(sslPins);
        trustManager = new PinnedTrustManager(sslPin);
        SSLContext sslContext = SSLContext.getInstance("TLS");
        TrustManager[] trustManagers = new TrustManager[] {trustManager};
        // Null key managers mean no client certificate is offered, and a null random source
        // selects the platform default.
        sslContext.init(null, trustManagers, null);
        socketFactory = sslContext.getSocketFactory();
    }

    /**
     * 将证书文本解析为 X509Certificate 对象。
     *
     * @param derCertificate 证书文本
     * @return 解析得到的 X509Certificate 对象；传入为 null、空白或解析失败时返回 null
     */
    public static X509Certificate parseCertificate(final String derCertificate) {
        if (derCertificate == null || derCertificate.trim().isEmpty()) {
            return null;
        }

        // getBytes uses the platform default charset. The X.509 CertificateFactory accepts both
        // Base64 PEM text and binary DER.
        InputStream inputStream = new ByteArrayInputStream(derCertificate.getBytes());
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            return (X509Certificate) certificateFactory.generateCertificate(inputStream);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                inputStream.close();
            } catch (Throwable e) {
                // 忽略关闭流时的异常
            }
        }
    }

    public SSLSocketFactory getSocketFactory() {
        return socketFactory;
    }
}
