/*
 * Formats numbers with a comma as the decimal separator and spaces between digit groups, printing
 * null as zero.
 */
package app.format

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Locale

fun createFormat(): NumberFormat {
    val nf = NumberFormat.getInstance(Locale.getDefault()) as DecimalFormat
    // These symbols replace the locale's own separators, so 1234.5 prints as 1 234,5.
    nf.decimalFormatSymbols = DecimalFormatSymbols().apply {
        decimalSeparator = ','
        groupingSeparator = ' '
    }
    nf.isGroupingUsed = true
    return nf
}

fun Number?.formatNumber(): String {
    return if (this != null) createFormat().format(this) else createFormat().format(0)
}
