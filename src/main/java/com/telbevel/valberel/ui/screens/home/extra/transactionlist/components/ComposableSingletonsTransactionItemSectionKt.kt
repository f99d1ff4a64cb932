/*
 * Holds composable lambdas for the transaction item section: a delete icon drawn from the shared
 * drawable resources, and a preview that stacks two sample TransactionItemSection rows in a
 * padded, centered column. previewSurface wraps previewItems, so the sample rows are placed inside
 * a Surface when that lambda is invoked.
 */
package com.telbevel.valberel.ui.screens.home.extra.transactionlist.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.telbevel.valberel.domain.local.model.TransactionSlave

import kotlin.time.Clock
import kotlin.time.ExperimentalTime

import org.jetbrains.compose.resources.painterResource

import valberel.composeapp.generated.resources.Res
import valberel.composeapp.generated.resources.ic_delete

/**
 * The opt-in is needed because the sample models read the time from kotlin.time.Clock, which is
 * marked experimental.
 */
@OptIn(ExperimentalTime::class)
internal object ComposableSingletonsTransactionItemSectionKt {
    /**
     * The content description gives the icon an accessible label, and because the lambda is built
     * once for the object, every caller shares one instance.
     */
    val deleteIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(Res.drawable.ic_delete),
            contentDescription = "Delete"
        )
    }

    // Sample rows: one plain item and one deleted item with a delete time.
    private val previewItems: @Composable () -> Unit = {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Each sample reads the current instant without remember, so its date is taken again
            // on every recomposition of the column.
            val model = TransactionSlave(
                number = "123",
                isLagai = 1,
                bettingRate = 9.0,
                bettingAmount = 100.0,
                tSlaveDate = Clock.System.now()
            )
            TransactionItemSection(
                slave = model,
                showDate = true,
                onConfirmDelete = {},
                name = "Android",
                showDeleteIcon = true
            )
            val deletedModel = TransactionSlave(
                number = "456",
                isLagai = 0,
                bettingRate = 9.5,
                bettingAmount = 50.0,
                tSlaveDate = Clock.System.now()
            )
            // Leaves showDeleteIcon at its default, unlike the first row.
            TransactionItemSection(
                slave = deletedModel,
                showDate = true,
                onConfirmDelete = {},
                name = "iPhone",
                isFaded = true,
                date = "10:30 AM"
            )
        }
    }

    /**
     * Surface supplies the background and content color that the sample rows draw against.
     */
    private val previewSurface: @Composable () -> Unit = {
        Surface(content = previewItems)
    }
}
