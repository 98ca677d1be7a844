// Stand-in for the at.prilara.signum library's serializer: standard Base64 of the DER encoding.
package at.prilara.signum.indispensable.io

import at.prilara.signum.indispensable.pki.X509Certificate
import java.security.cert.CertificateFactory
import java.util.Base64
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object X509CertificateBase64Serializer : KSerializer<X509Certificate> {
    override val descriptor = PrimitiveSerialDescriptor(
        serialName = "X509CertificateBase64",
        kind = PrimitiveKind.STRING,
    )

    override fun serialize(encoder: Encoder, value: X509Certificate) =
        encoder.encodeString(Base64.getEncoder().encodeToString(value.certificate.encoded))

    override fun deserialize(decoder: Decoder) = X509Certificate(
        CertificateFactory.getInstance("X.509")
            .generateCertificate(Base64.getDecoder().decode(decoder.decodeString()).inputStream())
            as java.security.cert.X509Certificate,
    )
}
