@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.dsl

import kotlin.contracts.ContractBuilder
import kotlin.contracts.ExperimentalContracts

/**
 * Accepts a [ContractBuilder] lambda without invoking it.
 */
@ExperimentalContracts
@kotlin.internal.InlineOnly
@kotlin.internal.ContractsDsl
@SinceKotlin("1.3")
private inline fun build(builder: ContractBuilder.() -> Unit) {
}
