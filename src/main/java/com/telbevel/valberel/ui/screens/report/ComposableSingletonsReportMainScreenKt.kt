/*
 * Holds four composable lambdas as object properties, so every caller reuses the same lambda
 * instances; each lambda reads from the generated Res object only when it runs inside a
 * composition.
 */
package com.telbevel.valberel.ui.screens.report

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import com.telbevel.valberel.ui.components.topBarMain
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import valberel.composeapp.generated.resources.Res
import valberel.composeapp.generated.resources.ic_commission_report
import valberel.composeapp.generated.resources.ic_game_report
import valberel.composeapp.generated.resources.ic_profit_loss
import valberel.composeapp.generated.resources.report

// Shared composable content for the report main screen: the top bar and the report item icons.
internal object ComposableSingletonsReportMainScreenKt {
    /**
     * The title is resolved by stringResource when the lambda runs in a composition, not when the
     * object is initialized.
     */
    val topBar: @Composable () -> Unit = {
        topBarMain(title = stringResource(Res.string.report))
    }
    /**
     * A null contentDescription marks the icon as decorative for accessibility services, so the
     * item's label must carry its meaning.
     */
    val gameReportIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(Res.drawable.ic_game_report),
            contentDescription = null,
        )
    }
    /**
     * This is also decorative and differs only in its drawable.
     */
    val profitLossIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(Res.drawable.ic_profit_loss),
            contentDescription = null,
        )
    }
    /**
     * This is also decorative and differs only in its drawable.
     */
    val commissionReportIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(Res.drawable.ic_commission_report),
            contentDescription = null,
        )
    }
}
