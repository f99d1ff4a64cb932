package com.telbevel.valberel.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource

private val NoPadding = PaddingValues(0.dp)

/** A progress spinner centred in the space left inside [padding]. */
@Composable
fun CustomDataLoading(
    modifier: Modifier = Modifier,
    padding: PaddingValues = NoPadding,
    values: PaddingValues = padding,
) {
    Box(modifier.fillMaxSize().padding(values), contentAlignment = Alignment.Center) {
        CircularProgressIndicator()
    }
}

// The screens show the same spinner under the name below, with its callers' arguments.

@Composable
fun customDataLoading(padding: PaddingValues = NoPadding, values: PaddingValues = padding) =
    CustomDataLoading(values = values)

/**
 * A message, in the error colour, centred in the space left inside [values] (also given as
 * [contentPadding]): shown when a list is empty or could not be loaded.
 */
@Composable
fun CustomErrorCard(
    errorString: String,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = NoPadding,
    values: PaddingValues = contentPadding,
) {
    Box(modifier.fillMaxSize().padding(values), contentAlignment = Alignment.Center) {
        AppText(
            text = errorString,
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            color = MaterialTheme.colorScheme.error,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}

@Composable
fun CustomErrorCard(
    errorString: StringResource,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = NoPadding,
    values: PaddingValues = contentPadding,
) = CustomErrorCard(stringResource(errorString), modifier, contentPadding, values)
