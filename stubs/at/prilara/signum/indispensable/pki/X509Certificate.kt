// Stand-in for the at.prilara.signum library's certificate type: a JDK-parsed certificate.
package at.prilara.signum.indispensable.pki

/**
 * Equal when the DER encodings are equal, as the JDK certificate compares them.
 */
data class X509Certificate(
    val certificate: java.security.cert.X509Certificate,
)
