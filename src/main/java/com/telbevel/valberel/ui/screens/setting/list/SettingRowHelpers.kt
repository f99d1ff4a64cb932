/*
 * Provides the small pieces a settings list is built from: composables that draw icons, titled
 * text rows, colored squares, phone and email lines and a pair of radio buttons, plus plain
 * helpers that set booleans, forward a title or an intent to a callback, copy text or open a page.
 * None of these pieces keeps state of its own. The helpers write into MutableState holders or
 * callbacks that the calling screen owns. The radio buttons only report a choice as
 * SetPartySelection intents and leave the actual update to whoever handles onIntent.
 */
package com.telbevel.valberel.ui.screens.setting.list

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.telbevel.valberel.ClipboardUtil
import com.telbevel.valberel.openUrl
import com.telbevel.valberel.ui.components.CustomBodyText
import com.telbevel.valberel.ui.screens.setting.viewmodel.SettingContract
import com.telbevel.valberel.util.extensions.radioButtonStyle
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import valberel.composeapp.generated.resources.Res
import valberel.composeapp.generated.resources.ic_delete
import valberel.composeapp.generated.resources.ic_list
import valberel.composeapp.generated.resources.keyboard_key
import valberel.composeapp.generated.resources.phone
import valberel.composeapp.generated.resources.valueLabel

/**
 * Uses the string both as the icon name and as its accessibility description, and adds 10.dp of
 * vertical padding so the icon lines up with the 10.dp padding around the text rows.
 */
@Composable
private fun ListSettingIcon(
    icon: String,
    scope: RowScope
) {
    Icon(
        painter = painterResource(Res.drawable.ic_list),
        contentDescription = icon,
        modifier = Modifier.padding(vertical = 10.dp)
    )
}
/**
 * Passes the title on unchanged, so the caller tells settings apart by their display text.
 */
private fun selectSettingItem(
    onSelect: (String) -> Unit,
    title: String
) {
    onSelect(title)
}
@Composable
private fun SettingItemWithTransition(
    title: String,
    scope: SharedTransitionScope?,
    visibilityScope: AnimatedVisibilityScope?,
    columnScope: ColumnScope
) {
    CustomBodyText(
        text = title,
        modifier = with(scope) {
            // The shared-element modifier is used only when both scopes are present; if either is
            // null, the text gets plain padding and no transition.
            if (this != null && visibilityScope != null)
                // The key comes from the title, so a title of "Theme" gives "setting_Theme" and
                // pairs with an element that uses the same key. skipToLookaheadSize lays the text
                // out at its target size during the animation.
                Modifier
                    .sharedElement(
                        rememberSharedContentState("setting_$title"),
                        visibilityScope
                    )
                    .skipToLookaheadSize()
                    .padding(10.dp)
            else
                Modifier.padding(10.dp)
        }
    )
}
@Composable
private fun DeleteSettingIcon(
    icon: String,
    scope: RowScope
) {
    Icon(
        painter = painterResource(Res.drawable.ic_delete),
        contentDescription = icon,
        modifier = Modifier.padding(vertical = 10.dp)
    )
}
private fun selectSettingRow(
    onSelect: (String) -> Unit,
    title: String
) {
    onSelect(title)
}
@Composable
private fun SettingRowWithTransition(
    title: String,
    scope: SharedTransitionScope?,
    visibilityScope: AnimatedVisibilityScope?,
    columnScope: ColumnScope
) {
    CustomBodyText(
        text = title,
        modifier = with(scope) {
            // Builds the same "setting_$title" key as SettingItemWithTransition, so a row from
            // either function matches the same destination element.
            if (this != null && visibilityScope != null)
                Modifier
                    .sharedElement(
                        rememberSharedContentState("setting_$title"),
                        visibilityScope
                    )
                    .skipToLookaheadSize()
                    .padding(10.dp)
            else
                Modifier.padding(10.dp)
        }
    )
}
@Composable
private fun RotatedSettingIcon(
    icon: String,
    scope: RowScope
) {
    // rotate(180f) only changes how the icon is drawn, so the keyboard_key drawable appears upside
    // down while its layout size and padding stay the same.
    Icon(
        painter = painterResource(Res.drawable.keyboard_key),
        contentDescription = icon,
        modifier = Modifier.padding(vertical = 10.dp).rotate(180f)
    )
}
/**
 * Sets the value to true, and calling it again leaves it true.
 */
private fun enableToggleFlag(state: MutableState<Boolean>) {
    state.value = true
}
private fun selectPartyOff(onIntent: (SettingContract.Intent) -> Unit) {
    onIntent(SettingContract.Intent.SetPartySelection(false))
}
private fun selectPartyOn(onIntent: (SettingContract.Intent) -> Unit) {
    onIntent(SettingContract.Intent.SetPartySelection(true))
}
@Composable
private fun PartyRadioOff(
    isActive: Boolean,
    onIntent: (SettingContract.Intent) -> Unit,
    scope: RowScope
) {
    // selected is !isActive here and isActive in PartyRadioOn, so for any value exactly one of the
    // pair looks selected. For example, isActive = true marks On and clears Off.
    RadioButton(
        selected = !isActive,
        onClick = {
            onIntent(SettingContract.Intent.SetPartySelection(false))
        },
        modifier = Modifier.radioButtonStyle()
    )
}
@Composable
private fun PartyRadioOn(
    isActive: Boolean,
    onIntent: (SettingContract.Intent) -> Unit,
    scope: RowScope
) {
    RadioButton(
        selected = isActive,
        onClick = {
            onIntent(SettingContract.Intent.SetPartySelection(true))
        },
        modifier = Modifier.radioButtonStyle()
    )
}
private fun enableSecondFlag(
    state: MutableState<Boolean>,
    toggleState: MutableState<Boolean>
) {
    // toggleState becomes true both here and in disableSecondFlag, so it records that a choice was
    // made, whichever way it went.
    state.value = true
    toggleState.value = true
}
private fun disableSecondFlag(
    state: MutableState<Boolean>,
    toggleState: MutableState<Boolean>
) {
    state.value = false
    toggleState.value = true
}
@Composable
private fun SettingColorDot(
    color: Color,
    scope: RowScope
) {
    // Fills a 24.dp square with the color, shaped by the theme's small shape.
    Box(
        modifier = Modifier.size(24.dp).background(color, MaterialTheme.shapes.small)
    )
}
@Composable
private fun SettingColorSwatch(
    color: Color,
    scope: RowScope
) {
    Box(
        modifier = Modifier.size(24.dp).background(color, MaterialTheme.shapes.small)
    )
}
private fun enableFlagValue(state: MutableState<Boolean>) {
    state.value = true
}
private fun enableFirstFlag(state: MutableState<Boolean>) {
    state.value = true
}
@Composable
internal fun SettingPhoneText(
    phone: String,
    scope: ColumnScope
) {
    // Puts the resolved phone label, then ": ", then the number on one line, so a label "Phone"
    // with "555" reads "Phone: 555".
    CustomBodyText(
        text = "${stringResource(Res.string.phone)}: $phone",
        modifier = Modifier.padding(10.dp)
    )
}
internal fun copyTextToClipboard(text: String) {
    // Passes the text straight to ClipboardUtil without changing it.
    ClipboardUtil.copyToClipboard(text)
}
@Composable
internal fun SettingEmailText(
    email: String,
    scope: ColumnScope
) {
    // Uses the same label-colon-value layout as SettingPhoneText, with the valueLabel string as
    // the prefix.
    CustomBodyText(
        text = "${stringResource(Res.string.valueLabel)}: $email",
        modifier = Modifier.padding(10.dp)
    )
}
private fun openPrivacyPolicy() {
    // Takes no input from the caller and hands a fixed address to openUrl.
    openUrl("https://firebasestorage.googleapis.com/v0/b/YOUR_BUCKET.appspot.com/o/policy%2FPolicy.html?alt=media&token=YOUR_TOKEN")
}
