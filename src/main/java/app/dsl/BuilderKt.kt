@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.dsl

import kotlin.contracts.ContractBuilder as DslBuilder
import kotlin.contracts.ExperimentalContracts as ExperimentalDsl

/**
 * Accepts a [DslBuilder] lambda without invoking it.
 */
@ExperimentalDsl
@kotlin.internal.InlineOnly
@kotlin.internal.ContractsDsl
@SinceKotlin("1.3")
private inline fun build(builder: DslBuilder.() -> Unit) {
}
