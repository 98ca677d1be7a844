/*
 * Checks the JSON mappings. Language tags are lowercased in both directions. A certificate object
 * round-trips unchanged and null writes as null. In a list, each unreadable certificate becomes
 * null while later entries still decode. Country codes must be exactly two uppercase letters, and
 * the extension types accept objects with any content.
 */
package at.prilara.etsi

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

class EtsiJsonTest {
    private val certificateSerializer = EtsiX509CertificateSerializer()
    /**
     * One certificate in its "val" wrapper; the round trip compares exact strings, so encoding
     * must reproduce this text byte for byte.
     */
    private val certificateJson = """{"val":"MIHFMHmgAwIBAgIBATAFBgMrZXAwDDEKMAgGA1UEAwwBdDAgFw0yNjEyMTIxNTM1MDFaGA8yMTI2MTExODE1MzUw""" +
        "MVowDDEKMAgGA1UEAwwBdDAqMAUGAytlcAMhAPtZa6+PS8Kt8RdIiqEc6aNuTDEjnnCNzXhSUrYxY5BJMAUGAytlcANBAJh2bQutdG" +
        """ht1gGkOPHRvWr+s7PrGwShfRopRAmi95ie9lds51++3KS9SM/WTApi/NzlnJ2uTzboakZJGeNfNA4="}"""

    @Test
    fun languageTagIsLowercased() {
        val serializer = EtsiRfc5646LanguageTagSerializer()
        assertEquals("de-at", Json.decodeFromString(serializer, "\"DE-at\"").string)
        assertEquals("\"de-at\"", Json.encodeToString(serializer, Rfc5646LanguageTag("De-AT")))
    }

    @Test
    fun certificateRoundTripsAndNullIsWrittenAsNull() {
        val certificate = Json.decodeFromString(certificateSerializer, certificateJson)
        assertEquals(certificateJson, Json.encodeToString(certificateSerializer, certificate))
        assertEquals("null", Json.encodeToString(certificateSerializer, null))
    }

    @Test
    fun brokenCertificatesDecodeToNullAndLaterEntriesStillDecode() {
        // Invalid Base64, Base64 that parses to no certificate, and an explicit null each yield
        // null here without aborting the rest of the array.
        val certificates = Json.decodeFromString(
            deserializer = ListSerializer(certificateSerializer),
            string = """[{"val":"%%"},{"val":"AAAA"},null,$certificateJson]""",
        )
        assertEquals(listOf(null, null, null), certificates.take(3))
        assertEquals(certificateJson, Json.encodeToString(certificateSerializer, certificates[3]))
    }

    @Test
    fun countryCodeIsAPlainStringOfTwoUppercaseLetters() {
        assertEquals("\"AT\"", Json.encodeToString(Iso3166Alpha2Code("AT")))
        assertEquals(Iso3166Alpha2Code("AT"), Json.decodeFromString("\"AT\""))
        // Lowercase letters, a digit and a third letter each must be rejected with
        // IllegalArgumentException.
        listOf("at", "A1", "AUT").forEach {
            assertFailsWith<IllegalArgumentException> { Json.decodeFromString<Iso3166Alpha2Code>("\"$it\"") }
        }
    }

    @Test
    fun serviceInformationExtensionsAreAPlainArrayOfAnyObjects() {
        // Unknown keys are dropped per element, so the first object comes back encoded as {}.
        val extensions = Json.decodeFromString<ServiceInformationExtensions>("""[{"any":1},{}]""")
        assertEquals("[{},{}]", Json.encodeToString(extensions))
    }

    @Test
    fun associatedBodyInformationExtensionIgnoresUnknownKeys() {
        assertEquals(AssociatedBodyInformationExtension(), Json.decodeFromString("""{"any":{"key":1}}"""))
    }
}
