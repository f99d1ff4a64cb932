/*
 * Composable that pairs an animated label with a single-line text field anchored to an exposed
 * dropdown of the given parties, narrowed by filterParties. The typed text, the clickedOnDropDown
 * flag and menuOpened are shared by the card's key handler, the field callbacks and the menu
 * items. Typing opens the menu and clears the flag. Picking an item fills the text, sets the flag,
 * closes the menu and moves focus on. Enter, DirectionDown and Escape on the card open or close
 * the menu, and an effect delayed after each menu change may hide the software keyboard.
 */
package com.telbevel.valberel.ui.screens.party

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuAnchorType
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.PopupProperties
import com.telbevel.valberel.domain.local.model.PartyWithGameInfo
import com.telbevel.valberel.ui.components.CustomCard
import com.telbevel.valberel.ui.components.OutlinedTextFieldCustom
import com.telbevel.valberel.ui.theme.DownToEarth
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.milliseconds

// Card with a party name field and a dropdown of the matching parties.
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ThirdPartyInfo(
    labelText: String,
    label: String,
    enabled: Boolean,
    placeholder: String,
    parties: ImmutableList<PartyWithGameInfo>?,
    onValueChange: (String) -> Unit,
    interactionSource: MutableInteractionSource,
    modifier: Modifier = Modifier,
    initialText: String = "",
    focusRequester: FocusRequester? = null,
    nextFocusRequester: FocusRequester? = null,
) {
    // Target for focus after a pick or the IME Next action; when no nextFocusRequester is passed,
    // a requester remembered here is used instead.
    val textFocusRequester = nextFocusRequester ?: remember { FocusRequester() }
    // remember has no keys, so initialText is read only on first composition and later changes to
    // it are not shown.
    val text = remember { mutableStateOf(initialText) }
    val clickedOnDropDown = remember { mutableStateOf(false) }
    // Rebuilt only when the parties instance changes; a null parties gives a null list.
    val partyList = remember(parties) { parties?.map { it.party } }

    // The keys include text.value and clickedOnDropDown.value so the derived state is rebuilt when
    // either changes, since filterParties is handed the state holders rather than their values.
    val filteredParties by remember(partyList, text.value, clickedOnDropDown.value) {
        derivedStateOf { filterParties(partyList, clickedOnDropDown, text) }
    }


    val (menuOpened, setMenuOpened) = remember { mutableStateOf(false) }
    // Starts true so the effect's first run, at initial composition, only clears this flag and
    // never hides the keyboard.
    var resetMenuOpened by remember { mutableStateOf(true) }
    val keyboard = LocalSoftwareKeyboardController.current
    // Restarts on each menuOpened change, and a change within 200 ms cancels the pending run. On
    // later runs the keyboard is hidden only when the menu is closed and no filtered party's name
    // equals the text ignoring case. For example, text "abc" with a filtered "ABC" keeps the
    // keyboard, while an empty filtered list hides it.
    LaunchedEffect(menuOpened) {
        delay(200.milliseconds)
        if (resetMenuOpened) resetMenuOpened = false
        else {
            val containsParty =
                filteredParties.firstOrNull { it.partyName?.contentEquals(text.value, true) == true } != null
            if (!menuOpened && !containsParty) keyboard?.hide()
        }
    }
    val scope = rememberCoroutineScope()
    CustomCard(
        modifier = Modifier
            .fillMaxWidth()
            .animateContentSize()
            .onPreviewKeyEvent { event ->
                if (event.type == KeyEventType.KeyDown) {
                    // Only Enter, DirectionDown and Escape key-downs are consumed. Each key-down
                    // launches a coroutine that reads menuOpened and clickedOnDropDown at the
                    // moment it runs.
                    scope.launch {
                        when (event.key) {
                            Key.Enter -> {
                                // With the menu closed, Enter opens it. With it open, the menu
                                // stays open if an item was picked since the last edit; otherwise
                                // focus is freed and the menu closes.
                                if (menuOpened.not()) setMenuOpened(true)
                                else {
                                    val partySelected = clickedOnDropDown.value
                                    if (partySelected.not()) focusRequester?.freeFocus()
                                    setMenuOpened(partySelected)
                                }
                                return@launch
                            }
                            // DirectionDown only opens the menu and never closes it; Escape always
                            // asks for it to close.
                            Key.DirectionDown -> if (menuOpened.not()) setMenuOpened(true)
                            Key.Escape -> setMenuOpened(false)
                        }
                    }
                    // Worked out synchronously from the key alone, so whether the event is
                    // consumed never depends on the menu state the coroutine reads later.
                    return@onPreviewKeyEvent event.key == Key.Enter || event.key == Key.DirectionDown || event.key == Key.Escape
                } else return@onPreviewKeyEvent false
            },
        shape = MaterialTheme.shapes.medium,
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceContainerHigh)
    ) {
        // When enabled, the label slides in from its own full width to the left while fading in,
        // and it leaves the same way when disabled.
        AnimatedVisibility(
            visible = enabled,
            enter = slideInHorizontally { -it } + fadeIn(),
            exit = slideOutHorizontally { -it } + fadeOut()
        ) {
            Text(
                text = labelText,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.labelLarge,
                modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
                color = MaterialTheme.colorScheme.primary
            )
        }
        // Toggles from the current menuOpened value and ignores the value passed to
        // onExpandedChange.
        ExposedDropdownMenuBox(
            expanded = menuOpened,
            onExpandedChange = {
                setMenuOpened(!menuOpened)
            },
        ) {

            // The caller's modifier goes on the field, not the card, with the menu anchor added.
            // Each edit opens the menu, stores and forwards the text, and clears clickedOnDropDown
            // so the list is narrowed by typed text again.
            OutlinedTextFieldCustom(
                enabled = enabled,
                modifier = modifier.menuAnchor(ExposedDropdownMenuAnchorType.PrimaryEditable),
                label = label,
                value = text.value,
                onValueChange = {
                    if (menuOpened.not()) setMenuOpened(true)
                    text.value = it
                    onValueChange(it)
                    if (it.isEmpty()) onValueChange(it)
                    clickedOnDropDown.value = false
                },
                singleLine = true,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Password,
                    imeAction = ImeAction.Next
                ),
                keyboardActions = KeyboardActions {
                    // The menu is closed before focus moves, so it does not stay anchored to a
                    // field that no longer has focus.
                    setMenuOpened(false)
                    textFocusRequester.requestFocus()
                },
                focusRequester = focusRequester,
                interactionSource = interactionSource
            )

            // Copy of the filtered parties taken at composition; the menu items are built from it.
            val newList = filteredParties.toMutableList()
            DropdownMenu(
                modifier = Modifier.exposedDropdownSize(),
                expanded = menuOpened,
                properties = PopupProperties(),
                onDismissRequest = { setMenuOpened(false) }
            ) {
                // Each item shows its code after a leading space, or only the space when the code
                // is null. With a null partyName the text slot is left empty, and a click only
                // sets clickedOnDropDown, because the early return skips filling the text, closing
                // the menu and moving focus.
                newList.forEach {
                    // onClick sets clickedOnDropDown before the text, so the filter keys change to
                    // the picked state together with the new text.
                    DropdownMenuItem(
                        trailingIcon = {
                            Text(
                                text = " ${it.partyCode.orEmpty()}",
                                textAlign = TextAlign.Center,
                                modifier = Modifier.clip(CircleShape),
                                color = DownToEarth
                            )
                        },
                        text = {
                            Text(
                                text = it.partyName ?: return@DropdownMenuItem,
                                style = MaterialTheme.typography.labelLarge,
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis
                            )
                        },
                        onClick = {
                            clickedOnDropDown.value = true
                            text.value = it.partyName ?: return@DropdownMenuItem
                            setMenuOpened(false)
                            textFocusRequester.requestFocus()
                        },
                        contentPadding = PaddingValues(horizontal = 6.dp)
                    )
                }
            }
        }
    }
}
