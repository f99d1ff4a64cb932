package com.telbevel.valberel.util.transformation

import androidx.compose.ui.text.input.OffsetMapping

class IndianCurrencyOffsetMapping(
    private val source: String,
    private val currencyTransformation: IndianCurrencyTransformation
) : OffsetMapping {
    
    override fun originalToTransformed(offset: Int): Int {
        // Maps the cursor by formatting the prefix; e.g. offset 4 in "1234567" formats "1234" to
        // "1,234", giving 5.
        if (offset <= 0) return 0
        
        val sourceSubstring = source.substring(0, offset)
        val transformedSubstring = currencyTransformation.formatIndianCurrency(sourceSubstring)
        
        return transformedSubstring.length
    }

    // Grows the original prefix until its formatted form reaches the transformed offset
    override fun transformedToOriginal(offset: Int): Int {
        if (offset <= 0) return 0
        
        var originalOffset = 0
        var transformedLength = 0
        
        // Each step formats one more character, so cost grows with the square of the text length.
        while (originalOffset < source.length && transformedLength < offset) {
            val sourceSubstring = source.substring(0, originalOffset + 1)
            val transformedSubstring = currencyTransformation.formatIndianCurrency(sourceSubstring)
            
            // Stops before overshooting, so an offset after an inserted comma maps to the digit
            // before it.
            if (transformedSubstring.length > offset) break
            
            originalOffset++
            transformedLength = transformedSubstring.length
        }
        
        return originalOffset
    }
}
