/*
 * Serializable inline wrapper that acts as a read-only list of extensions by delegating to the
 * wrapped list.
 */
package at.prilara.etsi

import kotlinx.serialization.Serializable

@Serializable
@JvmInline
value class ServiceInformationExtensions(private val list: List<@Serializable ServiceInformationExtension>) :
    List<ServiceInformationExtension> by list {
    /**
     * toList copies the vararg array, so later changes to that array do not show here.
     */
    constructor(vararg elements: ServiceInformationExtension) : this(elements.toList())
}
