/*
 * Shows an amount typed as plain digits in Indian grouping, adding commas only to the displayed
 * text while the edited value stays unchanged. filter formats the text and pairs it with
 * IndianCurrencyOffsetMapping. That mapping reformats the same source through this object to map
 * cursor positions.
 */
package com.telbevel.valberel.util.transformation

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

class IndianCurrencyTransformation : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        val originalText = text.text
        // Empty input skips formatting and uses identity mapping.
        if (originalText.isEmpty()) {
            return TransformedText(text, OffsetMapping.Identity)
        }

        val formattedText = formatIndianCurrency(originalText)
        val offsetMapping = IndianCurrencyOffsetMapping(originalText, this)

        return TransformedText(AnnotatedString(formattedText), offsetMapping)
    }

    // Groups the integer part as 12,34,567: last three digits, then pairs
    internal fun formatIndianCurrency(amount: String): String {
        // Example: "1234.5" splits into integer "1234" and decimal ".5".
        val parts = amount.split(".")
        val integerPart = parts[0]
        val decimalPart = if (parts.size > 1) ".${parts[1]}" else ""

        if (integerPart.isEmpty()) {
            return decimalPart
        }

        var result = if (integerPart.length > 3) integerPart.substring(integerPart.length - 3) else integerPart
        var remaining = if (integerPart.length > 3) integerPart.substring(0, integerPart.length - 3) else ""

        // Each pass prepends two digits: "1234567" starts as "567" with "1234" remaining, then
        // becomes "34,567" and finally "12,34,567".
        while (remaining.isNotEmpty()) {
            val segment = if (remaining.length > 2) remaining.substring(remaining.length - 2) else remaining
            result = "$segment,$result"
            remaining = if (remaining.length > 2) remaining.substring(0, remaining.length - 2) else ""
        }

        return result + decimalPart
    }
}
