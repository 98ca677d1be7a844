package at.prilara.etsi

import at.prilara.signum.indispensable.pki.X509Certificate
import io.github.aakira.napier.DebugAntilog
import io.github.aakira.napier.Napier
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * A document as a caller writes it: [main] decodes one from standard input and prints it encoded again.
 */
@Serializable
data class Example(
    @Serializable(EtsiRfc5646LanguageTagSerializer::class)
    val language: Rfc5646LanguageTag,
    val country: Iso3166Alpha2Code,
    val certificates: List<@Serializable(EtsiX509CertificateSerializer::class) X509Certificate?>,
    val serviceInformationExtensions: ServiceInformationExtensions,
    val associatedBodyInformationExtension: AssociatedBodyInformationExtension,
)

fun main() {
    Napier.base(DebugAntilog())
    /**
     * The default Json rejects unknown keys on Example itself; a certificate that fails to decode
     * comes back as null and is printed as null.
     */
    println(Json.encodeToString(Json.decodeFromString<Example>(System.`in`.reader().readText())))
}
