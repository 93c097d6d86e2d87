package app.dsl

import kotlin.contracts.ContractBuilder as DslBuilder

/**
 * Accepts a [DslBuilder] lambda without invoking it.
 */
@ExperimentalDsl
@kotlin.internal.extxjewlhp_2
@kotlin.internal.feyxvdiekx_2
@SinceKotlin("1.3")
private inline fun build(builder: DslBuilder.() -> Unit) {
}
