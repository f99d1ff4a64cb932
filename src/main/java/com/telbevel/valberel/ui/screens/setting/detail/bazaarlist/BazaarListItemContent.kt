/*
 * Draws one bazaar row of a lazy list with an animated, full-width modifier and the theme's
 * highest surface container colour and large shape. Tapping the row writes the bazaar into the
 * caller's selected state and sets the visible flag to true. The delete action sends a
 * DeleteBazaar intent for that bazaar.
 */
package com.telbevel.valberel.ui.screens.setting.detail.bazaarlist

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

import com.telbevel.valberel.domain.local.model.BazaarDomain
import com.telbevel.valberel.ui.screens.setting.detail.bazaarlist.viewmodel.BazaarListContract

class BazaarListItemContent(
    private val items: List<BazaarDomain>,
    private val onIntent: (BazaarListContract.Intent) -> Unit,
    private val selectedState: MutableState<BazaarDomain?>,
    private val visibleState: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        // animateItem exists only on LazyItemScope, so the modifier is built with the passed scope
        // as receiver.
        val modifier = with(scope) {
            Modifier
                .animateItem()
                .fillMaxWidth()
        }
        val containerColor = MaterialTheme.colorScheme.surfaceContainerHighest
        val shape = MaterialTheme.shapes.large
        BazaarItemSection(
            bazaarDomain = item,
            shape = shape,
            backgroundColor = containerColor,
            onClick = {
                selectedState.value = item
                visibleState.value = true
            },
            onDeleteClick = { onIntent(BazaarListContract.Intent.DeleteBazaar(item)) },
            modifier = modifier
        )
    }
}
