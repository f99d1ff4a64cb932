/*
 * Keeps a single composable lambda that shows the main top bar with the home title, so callers can
 * reuse it.
 */
package com.telbevel.valberel.ui.screens.home.list

import androidx.compose.runtime.Composable
import org.jetbrains.compose.resources.stringResource
import valberel.composeapp.generated.resources.Res
import valberel.composeapp.generated.resources.home
import com.telbevel.valberel.ui.components.topBarMain

internal object ComposableSingletons {
    object ListMainPreviews {
        private val lambdaInstance: @Composable (() -> Unit) = { topBarMain(title = stringResource(Res.string.home)) }
        /**
         * Returns the same stored instance on every call instead of building a new lambda.
         */
        fun getLambdaInstance(): @Composable (() -> Unit) = lambdaInstance
    }
}
