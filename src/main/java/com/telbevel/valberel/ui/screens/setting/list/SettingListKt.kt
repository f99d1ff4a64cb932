/*
 * Connects the settings view model and stored preferences to the stateless SettingListContent. It
 * collects the view model's state in a lifecycle-aware way, shows each toast effect, and loads the
 * phone number and email from preferences in the background. User intents go back to
 * viewModel.onIntent.
 */
package com.telbevel.valberel.ui.screens.setting.list

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation3.runtime.NavKey
import com.telbevel.valberel.datastore.domain.Preferences
import com.telbevel.valberel.ui.screens.setting.viewmodel.SettingContract
import com.telbevel.valberel.ui.screens.setting.viewmodel.SettingViewModel
import com.telbevel.valberel.util.compose.CollectEffect
import com.telbevel.valberel.util.helper.fetchNumber
import multiplatform.network.cmptoast.showToast
import org.koin.compose.koinInject

/**
 * enabled is passed down as requestFocus, and preferences falls back to the Koin-injected
 * instance.
 */
@Composable
fun SettingList(
    onNavigate: (String) -> Unit,
    viewModel: SettingViewModel,
    modifier: Modifier = Modifier,
    key: NavKey? = null,
    enabled: Boolean = false,
    sharedTransitionScope: SharedTransitionScope? = null,
    animatedVisibilityScope: AnimatedVisibilityScope? = null,
    preferences: Preferences = koinInject()
) {
    val state by viewModel.state.collectAsStateWithLifecycle()

    // Each ShowToast effect shows its message as a toast.
    CollectEffect(viewModel.effect, { effect ->
        when (effect) {
            is SettingContract.Effect.ShowToast -> showToast(effect.message)
        }
    })

    // Starts as an empty string so the content can draw at once, then is replaced when fetchNumber
    // returns.
    val number = produceState("") {
        value = preferences.fetchNumber()
    }
    val email = produceState("") {
        value = preferences.getEmail()
    }


    // Reading .value here makes the content recompose when the loaded number or email arrives.
    SettingListContent(
        onNavigate = onNavigate,
        state = state,
        onIntent = viewModel::onIntent,
        modifier = modifier,
        key = key,
        requestFocus = enabled,
        sharedTransitionScope = sharedTransitionScope,
        animatedVisibilityScope = animatedVisibilityScope,
        number = number.value,
        email = email.value
    )
}
