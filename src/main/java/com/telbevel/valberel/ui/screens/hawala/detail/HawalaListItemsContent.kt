/*
 * Renders each display model as a full-width animated row in a lazy list, and hands a deleted row
 * back to the caller as a Hawala.
 */
package com.telbevel.valberel.ui.screens.hawala.detail

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.telbevel.valberel.domain.local.model.Hawala
import com.telbevel.valberel.ui.screens.hawala.viewmodel.HawalaModelToDisplay
import com.telbevel.valberel.ui.screens.hawala.viewmodel.toHawala

/**
 * The delete lambda is remembered per callback and item, so each row keeps one lambda across
 * recompositions; selected shows or hides every row's delete control.
 */
fun LazyListScope.list(
    items: List<HawalaModelToDisplay>,
    itemContent: (Hawala) -> Unit,
    selected: Boolean,
) = items(
    items = items,
    itemContent = { vali ->
        HawalaListItem(
            display = vali,
            onDelete = remember(itemContent, vali) { { itemContent(vali.toHawala()) } },
            displayName = "",
            showDelete = selected,
            modifier = Modifier.fillMaxWidth().animateItem()
        )
    }
)
