/*
 * Wraps a language tag string without checking its form.
 */
package at.prilara.etsi

@JvmInline
value class Rfc5646LanguageTag(
    val string: String,
)
