/*
 * Holds composable lambdas stored as properties of one object, so each is built once and the same
 * instance is reused on every recomposition. They cover a scrollbar thumb, back and PDF icons,
 * short dialog texts, and a surface that draws TransactionListContent from a fixed successful
 * state holding two transactions. surfaceWrapper calls surfaceContent inside a Surface, and
 * surfaceContent sends intents to handleIntent and back clicks to noOp. The file-wide opt-in is
 * needed because kotlin.time.Clock is an experimental API.
 */
@file:OptIn(ExperimentalTime::class)

package com.telbevel.valberel.ui.screens.home.extra.transactionlist

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import org.jetbrains.compose.resources.painterResource

import com.composeunstyled.ScrollbarScope
import com.composeunstyled.Thumb
import com.composeunstyled.ThumbVisibility
import com.telbevel.valberel.domain.local.model.TransactionSlave
import com.telbevel.valberel.domain.model.RequestState
import androidx.compose.material3.Text
import com.telbevel.valberel.ui.screens.home.extra.transactionlist.viewmodel.TransactionsIntent
import com.telbevel.valberel.ui.screens.home.extra.transactionlist.viewmodel.TransactionsUiState

import kotlin.time.Clock
import kotlin.time.Duration.Companion.seconds
import kotlin.time.ExperimentalTime

import valberel.composeapp.generated.resources.Res
import valberel.composeapp.generated.resources.back_icon_ios
import valberel.composeapp.generated.resources.pictureAsPdf

internal object ComposableSingletonsTransactionListScreen {
    /**
     * Pill-shaped gray thumb: RoundedCornerShape(50) rounds each corner by half the size.
     * fillMaxHeight makes it fill the height the scrollbar gives it. HideWhileIdle fades it out
     * once scrolling has stopped for 2.5 seconds and fades it back in on the next scroll.
     */
    val scrollbarThumb: @Composable ScrollbarScope.() -> Unit = {
        Thumb(
            Modifier
                .fillMaxHeight()
                .background(
                    color = Color.Gray,
                    shape = RoundedCornerShape(50)
                ),
            ThumbVisibility.HideWhileIdle(
                enter = fadeIn(),
                exit = fadeOut(),
                hideDelay = 2.5.seconds,
            )
        )
    }
    /**
     * The fixed 28 dp size and the "Back" description are set here, so each screen that uses this
     * icon draws it the same way.
     */
    val backIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(Res.drawable.back_icon_ios),
            contentDescription = "Back",
            modifier = Modifier.size(28.dp)
        )
    }
    /**
     * contentDescription is null, so accessibility services skip this icon.
     */
    val pdfIcon: @Composable () -> Unit = {
        Icon(
            painterResource(Res.drawable.pictureAsPdf),
            contentDescription = null
        )
    }

    private fun handleIntent(intent: TransactionsIntent) {
        // Intents are ignored here.
    }

    private fun noOp() {}

    /**
     * Wrapping the callbacks in remember keeps their identity stable across recompositions, so
     * TransactionListContent does not get a new lambda each time. The SnackbarHostState is also
     * remembered, so it survives recomposition. The transactions list is rebuilt on each
     * recomposition, and Clock.System.now() is read again each time.
     */
    private val surfaceContent: @Composable () -> Unit = {
        val transactions = listOf(
            TransactionSlave("1", "tx1", null, "p1", 1, "12", 1, 90.0, 10.0, 0.0, 0.0, Clock.System.now()),
            TransactionSlave("2", "tx1", null, "p1", 2, "34", 0, 90.0, 20.0, 0.0, 0.0, Clock.System.now(), "", 0, 1, Clock.System.now())
        )
        val uiState = TransactionsUiState(
            transactionList = RequestState.Success(transactions),
            deviceNames = mapOf("1" to "Device A", "2" to "Device B")
        )
        TransactionListContent(
            state = uiState,
            onIntent = remember { { handleIntent(it) } },
            title = "John Doe",
            showNavIcon = true,
            onBackClick = remember { ::noOp },
            showAddButton = true,
            isEdit = true,
            requestFocus = false,
            snackbarHostState = remember { SnackbarHostState() },
            sharedKey = "tx1",
        )
    }
    private val surfaceWrapper: @Composable () -> Unit = {
        Surface {
            // Surface supplies the Material background and content colors that the list content
            // draws on.
            surfaceContent()
        }
    }

    /**
     * The RowScope receiver lets this lambda be passed to slots that take row content.
     */
    private val rowCancelText: @Composable RowScope.() -> Unit = {
        Text("Cancel")
    }
    private val rowOkText: @Composable RowScope.() -> Unit = {
        Text("OK")
    }
    private val deleteTitleText: @Composable () -> Unit = {
        Text("Delete Transaction")
    }
}
