/*
 * Private composables for the settings list: a bottom-sheet color picker that edits either the win
 * or the loss color, plus small title, message, icon and shared-element title helpers. The picker
 * reads isWinColor to choose its heading and starting color. On confirm it sends the controller's
 * selected color as a Long through handleIntent, wrapped as SetWinColor or SetLossColor. Both
 * sheet buttons hide the sheet in a coroutine and clear showColorPickerSheet only afterwards, so
 * the sheet animates out before it leaves composition. The shared title helpers attach a
 * sharedElement modifier keyed by "setting_" plus the title when both animation scopes are given,
 * and use plain padding otherwise.
 */
package com.telbevel.valberel.ui.screens.setting.list

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.github.skydoves.colorpicker.compose.ColorEnvelope
import com.github.skydoves.colorpicker.compose.HsvColorPicker
import com.github.skydoves.colorpicker.compose.rememberColorPickerController
import com.telbevel.valberel.ui.components.AppMessage
import com.telbevel.valberel.ui.components.BottomSheetButtons
import com.telbevel.valberel.ui.components.CustomBodyText
import com.telbevel.valberel.ui.components.topBarMain
import com.telbevel.valberel.ui.screens.setting.viewmodel.SettingContract
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.painterResource
import valberel.composeapp.generated.resources.Res
import valberel.composeapp.generated.resources.game_flag

@Composable
private fun ColorPickerSheetContent(
    winColor: Color,
    lossColor: Color,
    scope: CoroutineScope,
    sheetState: SheetState,
    handleIntent: (SettingContract.Intent) -> Unit,
    isWinColor: MutableState<Boolean>,
    showColorPickerSheet: MutableState<Boolean>,
) {
    Box(Modifier) {
        // The remembered controller holds the wheel's current selection across recompositions, and
        // confirmSelection reads the chosen color from it when Select is tapped.
        val controller = rememberColorPickerController()

        Column(
            modifier =
                Modifier.padding(16.dp).align(Alignment.Center).padding(vertical = 15.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = androidx.compose.ui.Alignment.CenterHorizontally
        ) {
            CustomBodyText(
                text = if (isWinColor.value) "Choose Win Color" else "Choose Loss Color",
                style = MaterialTheme.typography.bodyLarge
            )
            // The wheel starts at whichever color is being edited, so opening the sheet for the
            // loss color shows lossColor rather than winColor.
            HsvColorPicker(
                modifier = Modifier.sizeIn(maxWidth = 400.dp, maxHeight = 400.dp).padding(25.dp),
                controller = controller,
                onColorChanged = { colorEnvelope: ColorEnvelope ->

                },
                initialColor = if (isWinColor.value) winColor else lossColor,

                )

            // Hide the sheet, then remove it once it is no longer visible.
            val hideSheet = remember(scope, sheetState) {
                {
                    // invokeOnCompletion runs whether hide() finishes or is cancelled, for example
                    // by a drag. The isVisible check keeps showColorPickerSheet true when the
                    // sheet is still on screen, so it is only removed once fully hidden.
                    scope.launch { sheetState.hide() }.invokeOnCompletion {
                        if (!sheetState.isVisible) {
                            showColorPickerSheet.value = false
                        }
                    }
                    Unit
                }
            }
            // isWinColor and showColorPickerSheet are not remember keys, but as MutableState
            // objects they are read when the lambda runs, so their latest values are still used.
            val confirmSelection = remember(controller, handleIntent, scope, sheetState) {
                {
                    // selectedColor.value is a Compose Color whose own value is a packed ULong.
                    // toLong reinterprets the same 64 bits, so colors with the top bit set come
                    // out negative.
                    val selectedColor = controller.selectedColor.value.value.toLong()
                    if (isWinColor.value) {
                        handleIntent(SettingContract.Intent.SetWinColor(selectedColor))
                    } else {
                        handleIntent(SettingContract.Intent.SetLossColor(selectedColor))
                    }
                    // The intent is sent before hiding starts, so the chosen color is stored even
                    // if the hide animation is interrupted.
                    scope.launch { sheetState.hide() }.invokeOnCompletion {
                        if (!sheetState.isVisible) {
                            showColorPickerSheet.value = false
                        }
                    }
                    Unit
                }
            }

            BottomSheetButtons(
                onCancel = hideSheet,
                onConfirm = confirmSelection,
                confirmText = "Select",
                cancelText = "Cancel",
            )
        }
    }
}

@Composable
private fun SettingTitle(title: String) {
    topBarMain(
        text = title,
    )
}

@Composable
private fun SettingMessage(message: String) {
    // An empty message draws nothing at all instead of an empty message box.
    if (message.isNotEmpty()) {
        AppMessage(
            message = message,
        )
    }
}

@Composable
private fun SharedSettingTitle(
    title: String,
    sharedTransitionScope: SharedTransitionScope?,
    animatedVisibilityScope: AnimatedVisibilityScope?
) {
    // The key "setting_" plus the title lets the transition pair this text with the element
    // carrying the same key on the other screen. skipToLookaheadSize lays it out at its target
    // size during the animation.
    val modifier =
        if (sharedTransitionScope != null && animatedVisibilityScope != null) {
            with(sharedTransitionScope) {
                Modifier.sharedElement(
                    rememberSharedContentState(key = "setting_$title"),
                    animatedVisibilityScope = animatedVisibilityScope
                ).skipToLookaheadSize().padding(10.dp)
            }
        } else {
            Modifier.padding(10.dp)
        }

    // Modifier.then(modifier) yields the same chain as passing modifier directly.
    CustomBodyText(
        text = title,
        modifier = Modifier.then(modifier),
    )
}

@Composable
private fun RowScope.SettingIcon(title: String) {
    // The title doubles as the content description, so screen readers announce the setting name
    // for this flag icon.
    Icon(
        painter = painterResource(Res.drawable.game_flag),
        contentDescription = title,
        modifier = Modifier.padding(vertical = 10.dp),
    )
}

@Composable
private fun SharedSettingSubtitle(
    title: String,
    sharedTransitionScope: SharedTransitionScope?,
    animatedVisibilityScope: AnimatedVisibilityScope?
) {
    // Uses the same key format and fallback as SharedSettingTitle, so only the call site
    // distinguishes a subtitle from a title.
    val modifier =
        if (sharedTransitionScope != null && animatedVisibilityScope != null) {
            with(sharedTransitionScope) {
                Modifier.sharedElement(
                    rememberSharedContentState(key = "setting_$title"),
                    animatedVisibilityScope = animatedVisibilityScope
                ).skipToLookaheadSize().padding(10.dp)
            }
        } else {
            Modifier.padding(10.dp)
        }

    CustomBodyText(
        text = title,
        modifier = Modifier.then(modifier),
    )
}
