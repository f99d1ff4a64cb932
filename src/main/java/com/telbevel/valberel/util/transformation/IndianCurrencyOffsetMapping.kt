package com.telbevel.valberel.util.transformation

import androidx.compose.ui.text.input.OffsetMapping

class IndianCurrencyOffsetMapping(
    private val source: String,
    private val currencyTransformation: IndianCurrencyTransformation
) : OffsetMapping {
    
    override fun originalToTransformed(offset: Int): Int {
        // Maps the cursor within the fully formatted text; e.g. offset 4 in "1234567" formatted as
        // "12,34,567" gives 5.
        if (offset <= 0) return 0
        
        val transformedSubstring = currencyTransformation.formatIndianCurrency(source)
        var matched = 0
        var index = 0
        while (index < transformedSubstring.length && matched < offset) {
            if (matched < source.length && transformedSubstring[index] == source[matched]) matched++
            index++
        }
        
        return index
    }

    // Counts the original characters that appear in the formatted text before the transformed offset
    override fun transformedToOriginal(offset: Int): Int {
        if (offset <= 0) return 0
        
        val transformedSubstring = currencyTransformation.formatIndianCurrency(source)
        var originalOffset = 0
        var transformedLength = 0
        
        // Walks the formatted text once; inserted separators do not advance the original offset.
        while (transformedLength < offset && transformedLength < transformedSubstring.length) {
            if (originalOffset < source.length &&
                transformedSubstring[transformedLength] == source[originalOffset]
            ) originalOffset++
            transformedLength++
        }
        
        return originalOffset
    }
}
