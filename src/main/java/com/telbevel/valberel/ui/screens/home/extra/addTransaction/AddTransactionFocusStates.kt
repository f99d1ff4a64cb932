/*
 * Bundles nine Compose interaction sources and two focus requesters into one value, so they can be
 * passed around as a single object instead of eleven separate parameters.
 */
package com.telbevel.valberel.ui.screens.home.extra.addTransaction

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.focus.FocusRequester

/**
 * Callers must supply all nine interaction sources, while the two focus requesters default to a
 * new FocusRequester on each construction unless callers pass existing ones.
 */
class AddTransactionFocusStates(
    val firstInteractionSource: MutableInteractionSource,
    val secondInteractionSource: MutableInteractionSource,
    val thirdInteractionSource: MutableInteractionSource,
    val fourthInteractionSource: MutableInteractionSource,
    val fifthInteractionSource: MutableInteractionSource,
    val sixthInteractionSource: MutableInteractionSource,
    val seventhInteractionSource: MutableInteractionSource,
    val eighthInteractionSource: MutableInteractionSource,
    val ninthInteractionSource: MutableInteractionSource,
    val firstFocusRequester: FocusRequester = FocusRequester(),
    val secondFocusRequester: FocusRequester = FocusRequester()
)
