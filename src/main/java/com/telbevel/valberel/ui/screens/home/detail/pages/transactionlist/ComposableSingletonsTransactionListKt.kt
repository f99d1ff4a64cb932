/*
 * Holds Compose content lambdas as object properties, so each lambda is built once when the object
 * initializes and is then shared by every caller. They cover the loading and error placeholders, a
 * scrollbar thumb, the header and add-button icons, the text pieces of a delete confirmation
 * dialog, and a preview of TransactionList. The preview builds its sample state inside the lambda,
 * so no state is shared between calls.
 */
package com.telbevel.valberel.ui.screens.home.detail.pages.transactionlist

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.composeunstyled.ScrollbarScope
import com.composeunstyled.Thumb
import com.composeunstyled.ThumbVisibility
import com.telbevel.valberel.domain.local.model.ResultWithBazaarInfo
import com.telbevel.valberel.domain.local.model.TransactionListShow
import com.telbevel.valberel.domain.local.model.TransactionShow
import com.telbevel.valberel.domain.model.RequestState
import com.telbevel.valberel.ui.components.AppText
import com.telbevel.valberel.ui.components.CustomErrorCard
import com.telbevel.valberel.ui.components.CustomDataLoading
import com.telbevel.valberel.ui.screens.home.detail.pages.viewmodel.TransactionListContract
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.flow.MutableSharedFlow
import org.jetbrains.compose.resources.painterResource
import valberel.composeapp.generated.resources.Res
import valberel.composeapp.generated.resources.error_message
import valberel.composeapp.generated.resources.add
import valberel.composeapp.generated.resources.ic_header_action
import kotlin.time.Clock
import kotlin.time.Duration.Companion.seconds

object ComposableSingletonsTransactionListKt {

    /**
     * Takes no parameters, so this one lambda can serve as the content for every loading state.
     */
    val loadingContent: @Composable () -> Unit = {
        CustomDataLoading()
    }

    /**
     * The String argument is ignored, so every error shows the same fixed error_message resource
     * whatever message the caller passes.
     */
    val errorContent: @Composable (String) -> Unit = { _ ->
        CustomErrorCard(Res.string.error_message)
    }

    // Scrollbar thumb that fades out after 2.5 seconds without scrolling
    val scrollbarThumb: @Composable ScrollbarScope.() -> Unit = {
        Thumb(
            Modifier.fillMaxSize().background(Color.Gray, RoundedCornerShape(50)),
            ThumbVisibility.HideWhileIdle(fadeIn(), fadeOut(), 2.5.seconds)
        )
    }

    /**
     * The null content description marks the icon as decorative for accessibility services, and
     * the icon is fixed at 26 dp whatever space its slot offers.
     */
    val headerIcon: @Composable () -> Unit = {
        Icon(painterResource(Res.drawable.ic_header_action), null, Modifier.size(26.dp))
    }

    /**
     * Besides the visible description "Add", a semantics modifier sets a contentDescription of
     * "AddTransactionFab", so a lookup by that string can find this icon.
     */
    val addTransactionFabIcon: @Composable () -> Unit = {
        Icon(
            painterResource(Res.drawable.add),
            "Add",
            Modifier.semantics { contentDescription = "AddTransactionFab" }
        )
    }

    /**
     * The RowScope receiver lets this lambda fill a button's row-shaped content slot, which is
     * typical of Material button content.
     */
    private val confirmButtonText: @Composable RowScope.() -> Unit = {
        AppText("OK")
    }

    /**
     * Has the same RowScope shape as the confirm label, so either can go into a button's content
     * slot.
     */
    private val dismissButtonText: @Composable RowScope.() -> Unit = {
        AppText("Cancel")
    }

    /**
     * A title with no receiver, for the dialog's title slot.
     */
    private val deleteDialogTitle: @Composable () -> Unit = {
        AppText("Delete Transaction")
    }

    /**
     * The body text asking the user to confirm the deletion.
     */
    private val deleteDialogText: @Composable () -> Unit = {
        AppText("Are you sure you want to delete record ?")
    }

    // Transaction list filled with sample data for the preview
    private val previewContent: @Composable () -> Unit = {
        val info = ResultWithBazaarInfo("1", "1", 1, 0, 0, Clock.System.now(), "Main Bazaar", "device1")
        val shows = arrayOf(
            TransactionShow(
                "trans1", "party1", 1, "Single pana", "12,34", 1, 100.0, 90.0,
                Clock.System.now(), 0, 0, Clock.System.now(), null, "device1"
            )
        )
        val state = TransactionListContract.State(
            RequestState.Success(
                listOf(
                    TransactionListShow(
                        "Party A", "party1", persistentListOf(*shows), 0, 0, Clock.System.now(), "device1"
                    )
                )
            ),
            emptyMap()
        )
        val flow = MutableSharedFlow<Nothing>()
        TransactionList(
            info,
            state,
            { _: ResultWithBazaarInfo -> },
            { _: ResultWithBazaarInfo, _: TransactionShow, _: String -> },
            { _: TransactionShow -> },
            flow
        )
    }

    /**
     * Wraps the preview in a Material Surface, so the list draws over the theme's surface color
     * and picks up its matching content color.
     */
    private val previewSurface: @Composable () -> Unit = {
        Surface(content = previewContent)
    }
}
