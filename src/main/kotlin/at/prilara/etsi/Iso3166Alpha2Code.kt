/*
 * Holds an ISO 3166-1 alpha-2 code, checked at construction to be exactly two uppercase ASCII
 * letters.
 */
package at.prilara.etsi

import kotlin.jvm.JvmInline
import kotlinx.serialization.Serializable

@Serializable
@JvmInline
value class Iso3166Alpha2Code(
    val string: String,
) {
    init {
        require(string.length == 2) {
            "Expected ISO 3166-1 alpha-2 code to consist of exactly 2 characters, but was $string"
        }

        // "AT" passes, but "at" fails here with IllegalArgumentException.
        string.forEach {
            require(it in 'A'..'Z') { "Expected ISO 3166-1 alpha-2 code to consist of uppercase characters, but was $string" }
        }
    }
}
