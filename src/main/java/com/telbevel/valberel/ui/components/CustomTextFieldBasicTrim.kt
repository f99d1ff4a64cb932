package com.telbevel.valberel.ui.components

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

// Syncs the field state with the external text, dropping leading whitespace.
fun customTextFieldBasicTrim(
    text: String,
    textFieldValue: MutableState<TextFieldValue>,
) {
    // Only differing text is written, and the copy keeps the selection and composition as they
    // are.
    if (text != textFieldValue.value.text) {
        val trimmedText = text.trimStart()
        textFieldValue.value = textFieldValue.value.copy(text = trimmedText)
    }
}
