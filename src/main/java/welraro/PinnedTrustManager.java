/*
 * Trust manager that accepts a server chain only when its first certificate was issued and signed
 * by one stored certificate and is currently within its validity dates. Only chain[0] is examined;
 * the other chain entries are never consulted.
 */
package welraro;

import android.annotation.SuppressLint;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

/**
 * A TrustManager implementation that pins on the signer of the server certificate.
 *
 */
public class PinnedTrustManager implements X509TrustManager {

  public X509Certificate certificate;

  public PinnedTrustManager(X509Certificate certificate) {
    this.certificate = certificate;
  }

  @Override
  @SuppressLint("TrustAllX509TrustManager")
  public void checkClientTrusted(X509Certificate[] x509Certificates, String s)
      throws CertificateException {
    // Accept any client certificate
  }

  @Override
  public void checkServerTrusted(X509Certificate[] chain, String authType)
      throws CertificateException {
    // A null or empty chain, or a null or empty auth type, is rejected with
    // IllegalArgumentException rather than CertificateException.
    if (chain == null || chain.length == 0) {
      throw new IllegalArgumentException("null or zero-length authentication chain");
    }
    if (authType == null || authType.length() == 0) {
      throw new IllegalArgumentException("null or zero-length authentication type");
    }
    X509Certificate cert = chain[0];
    // The cheap name check comes first: the leaf's issuer name must equal the stored certificate's
    // subject name before the costlier signature check runs.
    if (!cert.getIssuerX500Principal().equals(this.certificate.getSubjectX500Principal())) {
      throw new CertificateException(
          "Parent certificate of server was different than expected signing certificate");
    }
    try {
      // Verify signature of server certificate with signing certificate's public key
      cert.verify(this.certificate.getPublicKey());
      // Verify that the certificate is currently valid
      cert.checkValidity();
    } catch (Exception e) {
      // Any failure from verify or checkValidity, such as a bad signature or an expired date, is
      // rethrown as a CertificateException with the same message as the name mismatch.
      throw new CertificateException(
          "Parent certificate of server was different than expected signing certificate");
    }
  }

  @Override
  public X509Certificate[] getAcceptedIssuers() {
    // Returns an empty array, so no accepted issuers are advertised.
    return new X509Certificate[0];
  }

}
