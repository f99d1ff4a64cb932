/*
 * Shows an inline autocomplete: the typed text is drawn, followed in gray by the rest of the code
 * held in codeState when that code starts with the typed text. The offset mapping keeps cursor
 * positions within the typed part, so the suggested tail is only displayed and not part of the
 * edited text.
 */
package com.telbevel.valberel.ui.components

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.sp

class PartyCodeSuggestionTransformation(
    private val codeState: MutableState<String>
) : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        val userInput = text.text.trim()
        val fullCode = codeState.value.trim()

        // Suggest the rest of the stored code when it extends the typed text
        val suggestion = if (fullCode.isNotEmpty() && fullCode.startsWith(userInput, ignoreCase = true) && fullCode.length > userInput.length) {
            fullCode.substring(userInput.length)
        } else {
            ""
        }

        val finalDisplayString = userInput + suggestion

        val transformedAnnotatedString = AnnotatedString.Builder(finalDisplayString).apply {
            // Style the suggested part differently from the typed text
            if (suggestion.isNotEmpty()) {
                addStyle(
                    style = SpanStyle(
                        color = Color.Gray,
                        fontSize = 16.sp
                    ),
                    start = userInput.length,
                    end = finalDisplayString.length
                )
            }
        }.toAnnotatedString()

        val offsetMapping = object : OffsetMapping {
            override fun originalToTransformed(offset: Int): Int {
                // Offsets past the trimmed input are capped at its length, because trimming can
                // make the display shorter than the raw text.
                return offset.coerceAtMost(userInput.length)
            }

            override fun transformedToOriginal(offset: Int): Int {
                if (text.text.isEmpty()) return 0
                // Any offset inside the gray suggestion maps to the end of the raw text.
                return if (offset <= userInput.length) offset else text.text.length
            }
        }

        return TransformedText(transformedAnnotatedString, offsetMapping)
    }
}
