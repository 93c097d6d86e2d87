/*
 * Converts between Kotlin and java.time durations through their whole-second and nanosecond parts.
 */
package app.time

import java.time.Duration as JavaDuration
import kotlin.SinceKotlin
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.ExperimentalTime
import kotlin.time.toDuration

@SinceKotlin("1.6")
@OptIn(ExperimentalTime::class)
public fun Duration.toJavaDuration(): JavaDuration {
    // toComponents yields whole seconds and an Int nanosecond remainder, which is widened to Long
    // for ofSeconds.
    return toComponents { seconds, nanoseconds -> JavaDuration.ofSeconds(seconds, nanoseconds.toLong()) }
}

@SinceKotlin("1.6")
@OptIn(ExperimentalTime::class)
public fun JavaDuration.toKotlinDuration(): Duration {
    return seconds.toDuration(DurationUnit.SECONDS) + nano.toDuration(DurationUnit.NANOSECONDS)
}
