/*
 * Serializes a nullable X509Certificate by wrapping it in a one-field surrogate object, so the
 * certificate appears under the key "val". Null is encoded as null. When decoding, any exception
 * while reading the surrogate yields null instead of propagating.
 */
package at.prilara.etsi

import at.prilara.signum.indispensable.io.X509CertificateBase64Serializer
import at.prilara.signum.indispensable.pki.X509Certificate
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder

class EtsiX509CertificateSerializer : KSerializer<X509Certificate?> {
    /**
     * Generated serializer for the surrogate; all encoding and decoding of certificates goes
     * through it.
     */
    private val delegate = EtsiX509CertificateSerializationSurrogate.serializer()

    /**
     * Reuses the surrogate's structure, but under this serializer's qualified class name.
     */
    override val descriptor: SerialDescriptor
        get() = SerialDescriptor(
            serialName = this::class.qualifiedName!!,
            original = delegate.descriptor,
        )

    override fun serialize(encoder: Encoder, value: X509Certificate?) = when (value) {
        null -> encoder.encodeNull()
        else -> encoder.encodeSerializableValue(
            serializer = delegate,
            value = EtsiX509CertificateSerializationSurrogate(value),
        )
    }

    override fun deserialize(decoder: Decoder): X509Certificate? = try {
        // For JSON, the whole element is read first and decoded separately. This consumes the
        // input past this value even when surrogate decoding fails and null is returned.
        when (decoder) {
            is JsonDecoder -> decoder.decodeJsonElement().let { element ->
                decoder.json.decodeFromJsonElement(
                    deserializer = delegate,
                    element = element,
                ).value
            }

            else -> decoder.decodeSerializableValue(delegate).value
        }
    } catch (_: Exception) {
        null
    }

    @Serializable
    private data class EtsiX509CertificateSerializationSurrogate(
        @Serializable(X509CertificateBase64Serializer::class)
        @SerialName(SerialNames.VALUE)
        val value: X509Certificate,
    ) {
        object SerialNames {
            const val VALUE = "val"
        }
    }
}
