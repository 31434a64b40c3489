/*
 * Builds a TLS socket factory whose trust decisions come from a PinnedTrustManager wrapping one
 * certificate parsed from PEM text. The constructor parses the certificate, wraps it, initializes
 * an SSLContext with that manager as its only trust manager, and keeps both the manager and the
 * resulting factory as final fields.
 */
package welraro;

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

/**
 * Create an instance of SSLSocketFactory that the given public certificate as trust
 */
public class TrustedSslSocketFactory {

  public final PinnedTrustManager trustManager;
  public final SSLSocketFactory socketFactory;

  /**
   * Create a TrustedSslSocketFactory object based on public certificate
   */
  public TrustedSslSocketFactory(String pemCertificate)
      throws NoSuchAlgorithmException, KeyStoreException, KeyManagementException {
    X509Certificate cert = parseCertificate(pemCertificate);
    trustManager = new PinnedTrustManager(cert);
    SSLContext sslContext = SSLContext.getInstance("TLS");
    // Null key managers mean no client certificate is offered; a null SecureRandom lets the
    // provider use its default source.
    sslContext.init(null, new TrustManager[] {trustManager}, null);
    socketFactory = sslContext.getSocketFactory();
  }

  public SSLSocketFactory getSocketFactory() {
    return socketFactory;
  }

  public static X509Certificate parseCertificate(String pemCertificate) {
    // Null, empty or whitespace-only input returns null without creating a CertificateFactory.
    if (pemCertificate == null || pemCertificate.trim().isEmpty()) {
      return null;
    }
    X509Certificate cert = null;
    // getBytes encodes the text with the platform default charset.
    InputStream inputStream = new ByteArrayInputStream(pemCertificate.getBytes());
    try {
      CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
      cert = (X509Certificate) certificateFactory.generateCertificate(inputStream);
    } catch (Exception ignore) {
      // Parse failures are printed and swallowed, so cert stays null for the caller.
      ignore.printStackTrace();
    } finally {
      try {
        // Closing a ByteArrayInputStream has no effect, so any error here is ignored.
        inputStream.close();
      } catch (Throwable ignore) {
        // do nothing
      }
    }
    return cert;
  }

}
