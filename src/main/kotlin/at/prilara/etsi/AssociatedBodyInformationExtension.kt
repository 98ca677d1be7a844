/*
 * Defines a serializable extension type that carries no data and ignores unknown JSON keys when
 * decoded.
 */
package at.prilara.etsi

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonIgnoreUnknownKeys

@Serializable
@JsonIgnoreUnknownKeys
data class AssociatedBodyInformationExtension(
    val dummy: Unit? = null
) {
    object SerialNames
}
