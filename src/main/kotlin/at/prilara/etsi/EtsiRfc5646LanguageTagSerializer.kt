/*
 * Maps Rfc5646LanguageTag to and from a plain string, lowercasing in both directions. Encoding
 * lowercases silently; decoding also lowercases but logs a warning when that changed the input, so
 * mixed-case tags are accepted rather than rejected.
 */
package at.prilara.etsi

import io.github.aakira.napier.Napier
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * RFC 5646 Language Identifiers require case independence.
 * For ETSI compliance, lowercase is mandated; non-lowercase input is accepted with a warning and normalized.
 */
class EtsiRfc5646LanguageTagSerializer : KSerializer<Rfc5646LanguageTag> {

    /**
     * Describes a primitive string named after this serializer's qualified class name.
     */
    override val descriptor: SerialDescriptor
        get() = PrimitiveSerialDescriptor(
            serialName = this::class.qualifiedName!!,
            kind = PrimitiveKind.STRING,
        )

    override fun serialize(encoder: Encoder, value: Rfc5646LanguageTag) =
        value.string.lowercase().let { encoder.encodeString(it) }

    override fun deserialize(decoder: Decoder): Rfc5646LanguageTag = decoder.decodeString().let {
        it.lowercase().also { normalizedLanguageTag ->
            if (normalizedLanguageTag != it) {
                // Warns only when lowercasing changed something: "EN-us" becomes "en-us" with a
                // warning, while "en-us" passes silently.
                Napier.w("Expected language tag to be lowercase for ETSI compliance, but was $it")
            }
        }.let(::Rfc5646LanguageTag)
    }
}
