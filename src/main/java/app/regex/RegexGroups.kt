/*
 * Looks up a regex match group by name when the collection supports named groups, and otherwise
 * throws UnsupportedOperationException.
 */
package app.regex

import kotlin.SinceKotlin
import kotlin.text.MatchGroup
import kotlin.text.MatchGroupCollection
import kotlin.text.MatchNamedGroupCollection

@SinceKotlin("1.2")
fun MatchGroupCollection.findGroup(name: String): MatchGroup? {
    return when (val gr = this) {
        is MatchNamedGroupCollection -> gr[name]
        else -> throw UnsupportedOperationException("Retrieving groups by name is not supported on this platform.")
    }
}
