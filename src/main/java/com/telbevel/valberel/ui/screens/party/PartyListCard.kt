/*
 * Compose UI for the party screen: a card that shows one party's name, an optional date and two
 * commission figures, with a delete button, and a row of three commission inputs. PartyListCard
 * passes its click handler to CustomCard, puts PartyItemContent in the content slot and
 * PartyItemAction in the trailing slot, and forwards onDelete to the icon button. The composables
 * keep no state of their own: values arrive as parameters and each user action leaves through a
 * callback. The rest are one-line helpers that read or write the value of a Compose State or
 * MutableState.
 */
package com.telbevel.valberel.ui.screens.party

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.telbevel.valberel.domain.local.model.Party
import com.telbevel.valberel.domain.local.model.PartyWithGameInfo
import com.telbevel.valberel.ui.components.CustomOutlineTextField
import com.telbevel.valberel.ui.components.CustomCard
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import com.telbevel.valberel.ui.screens.party.viewmodel.PartyContract
import com.telbevel.valberel.util.date.formatDate
import kotlinx.collections.immutable.PersistentList
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import valberel.composeapp.generated.resources.Res
import valberel.composeapp.generated.resources.bahro_jalf_captain_commission_format
import valberel.composeapp.generated.resources.first_commission_label
import valberel.composeapp.generated.resources.delete
import valberel.composeapp.generated.resources.ic_delete
import valberel.composeapp.generated.resources.second_commission_label
import valberel.composeapp.generated.resources.third_commission_label
import valberel.composeapp.generated.resources.thirdPartyCommission
import valberel.composeapp.generated.resources.worli_commission_format

/**
 * Lays out three commission inputs in one row under a title. Each input's value, change handler,
 * error flag, supporting text (shown only with the error) and interaction source are passed in
 * separately, so the caller holds all the state and this section only renders it.
 */
@Composable
internal fun TpAmountFields(
    value1: String,
    value2: String,
    value3: String,
    onValueChange1: (String) -> Unit,
    onValueChange2: (String) -> Unit,
    onValueChange3: (String) -> Unit,
    error1: Boolean,
    error2: Boolean,
    error3: Boolean,
    supportingText1: String,
    supportingText2: String,
    supportingText3: String,
    focusRequester: FocusRequester,
    interactionSource1: MutableInteractionSource,
    interactionSource2: MutableInteractionSource,
    interactionSource3: MutableInteractionSource,
    modifier: Modifier = Modifier
) {
    // animateContentSize animates any change in the column's measured size, such as one caused by
    // a field's content growing or shrinking, instead of jumping to the new height.
    Column(
        modifier = modifier.animateContentSize(),
        verticalArrangement = Arrangement.Top
    ) {
        // The section title comes from the thirdPartyCommission resource and spans the full width,
        // so TextAlign.Start keeps it flush left above the first field.
        Text(
            stringResource(Res.string.thirdPartyCommission),
            modifier = Modifier.fillMaxWidth(),
            style = MaterialTheme.typography.titleMedium,
            textAlign = TextAlign.Start,
            color = MaterialTheme.colorScheme.onPrimaryContainer
        )
        // A fixed 6dp gap separates the title from the inputs.
        Spacer(modifier = Modifier.height(6.dp))
        // Each field takes weight(1f) and the two spacers are fixed at 5dp, so the three fields
        // split the remaining width equally. Alignment.Top keeps their tops level when one field
        // shows supporting text and grows taller.
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
            modifier = Modifier
                .fillMaxWidth()
        ) {
            // KeyboardType.NumberPassword only asks the platform for a numeric keypad. It does not
            // check the text, so onValueChange1 still receives raw strings that the caller must
            // validate.
            CustomOutlineTextField(
                value = value1,
                onValueChange = onValueChange1,
                textAlign = TextAlign.Center,
                modifier = Modifier.weight(1f),
                // Only the first field takes the section's focus requester
                textFieldModifier = Modifier.focusRequester(focusRequester),
                keyboardType = KeyboardType.NumberPassword,
                supportingText = if (error1) supportingText1 else "",
                label = stringResource(Res.string.first_commission_label),
                interactionSource = interactionSource1,
                shape = MaterialTheme.shapes.large
            )
            // This gap and the one after the second field are taken out of the row's width before
            // the weights share what is left.
            Spacer(modifier = Modifier.width(5.dp))
            // The second field matches the first but has no focus requester, so requesting the
            // section's focus always lands on the first field.
            CustomOutlineTextField(
                value = value2,
                onValueChange = onValueChange2,
                textAlign = TextAlign.Center,
                modifier = Modifier.weight(1f),
                keyboardType = KeyboardType.NumberPassword,
                supportingText = if (error2) supportingText2 else "",
                label = stringResource(Res.string.second_commission_label),
                interactionSource = interactionSource2,
                shape = MaterialTheme.shapes.large
            )
            Spacer(modifier = Modifier.width(5.dp))
            // The third field is configured like the second and differs only in its value,
            // handlers, error text, label and interaction source.
            CustomOutlineTextField(
                value = value3,
                onValueChange = onValueChange3,
                textAlign = TextAlign.Center,
                modifier = Modifier.weight(1f),
                keyboardType = KeyboardType.NumberPassword,
                supportingText = if (error3) supportingText3 else "",
                label = stringResource(Res.string.third_commission_label),
                interactionSource = interactionSource3,
                shape = MaterialTheme.shapes.large
            )
        }
    }
}

/**
 * Renders one party as a card with its name and commissions as the content, an empty leading slot,
 * and a delete action as the trailing slot, which reports onDelete.
 */
@Composable
fun PartyListCard(
    party: PartyWithGameInfo,
    shape: Shape,
    containerColor: androidx.compose.ui.graphics.Color,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    onDelete: () -> Unit = {},
) {
    // The outlined card colors use the caller's container color with the default outlined border.
    // The leading slot gets an empty lambda, so nothing is drawn before the content.
    CustomCard(
        onClick = onClick,
        shape = shape,
        colors = CardDefaults.outlinedCardColors(containerColor = containerColor),
        border = CardDefaults.outlinedCardBorder(),
        modifier = modifier,
        content = {
            PartyItemContent(
                party = party
            )
        },
        leadingContent = {},
        trailingContent = {
                PartyItemAction(
                    onClickDelete = onDelete
                )
            }

    )
}

/**
 * Returns the current value. Reading .value during composition subscribes the reading scope to
 * later changes.
 */
internal fun readPartyState(state: androidx.compose.runtime.State<PartyContract.State>): PartyContract.State = state.value

/**
 * Assigning a new value to the MutableState notifies every scope that read it, which triggers
 * recomposition.
 */
internal fun setBooleanState(state: androidx.compose.runtime.MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/**
 * Returns the current Boolean value without changing it.
 */
private fun readBooleanValue(state: androidx.compose.runtime.State<Boolean>): Boolean = state.value

/**
 * The list is a PersistentList, so a caller cannot modify it in place. A change only shows up when
 * the State holds a new list.
 */
internal fun readPartyList(state: androidx.compose.runtime.State<PersistentList<PartyWithGameInfo>>): PersistentList<PartyWithGameInfo> = state.value

/**
 * Returns the current text held by the MutableState.
 */
internal fun readStringState(state: androidx.compose.runtime.MutableState<String>): String = state.value

private fun readToggleState(state: androidx.compose.runtime.MutableState<Boolean>): Boolean = state.value

private fun readCheckedState(state: androidx.compose.runtime.MutableState<Boolean>): Boolean = state.value

/**
 * Writes the value directly with no comparison or side effect beyond the normal state-change
 * notification.
 */
private fun setToggleState(state: androidx.compose.runtime.MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readEnabledState(state: androidx.compose.runtime.MutableState<Boolean>): Boolean = state.value

/**
 * Like the other setters, this only assigns state.value.
 */
private fun setCheckedState(state: androidx.compose.runtime.MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readSelectedState(state: androidx.compose.runtime.MutableState<Boolean>): Boolean = state.value

private fun setEnabledState(state: androidx.compose.runtime.MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/**
 * Returns the current Boolean value without changing it.
 */
private fun readExpandedState(state: androidx.compose.runtime.MutableState<Boolean>): Boolean = state.value

private fun setSelectedState(state: androidx.compose.runtime.MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readVisibleState(state: androidx.compose.runtime.MutableState<Boolean>): Boolean = state.value

/**
 * Stacks the party name, an optional date line and a row of two commission texts. It reads the
 * name and date from party.party and the commissions from party.partyGame.
 */
@Composable
private fun PartyItemContent(
    party: PartyWithGameInfo,
    modifier: Modifier = Modifier
) {
    // Padding is applied to the start, top and bottom only, so the text runs to the end edge next
    // to the trailing slot.
    Column( modifier = modifier
        .padding(
            start = 5.dp,
            top = 5.dp,
            bottom = 5.dp
        )
        .fillMaxWidth()
    ) {
        // A null partyName renders as an empty Text, so the title line still takes its place in
        // the column.
        Text(party.party.partyName ?: "", style = MaterialTheme.typography.titleLarge)

        // The date line is hidden whenever formatDate returns an empty string, so the card shows
        // only the name and commissions.
        val dateString = formatDate(party.party.partyDate)
        if (dateString.isNotEmpty()) {
            Text(dateString, color = Color.DarkGray, style = MaterialTheme.typography.bodySmall)
        }

        // The empty Row places the two commission texts side by side with the default start
        // arrangement and no gap between them.
        Row(

        ) {
            // If partyGame or hwCommission is null, 0.0 is formatted instead. A party without game
            // info therefore shows a zero commission, for example the format filled with 0.0,
            // rather than an empty line.
            Text(
                stringResource(Res.string.worli_commission_format, party.partyGame?.hwCommission ?: 0.0),
                modifier = Modifier.padding(top = 5.dp)
            )
            // The same null fallback to 0.0 applies to otherCommission, and the top padding
            // matches the text beside it so both baselines line up.
            Text(
                stringResource(Res.string.bahro_jalf_captain_commission_format, party.partyGame?.otherCommission ?: 0.0),
                modifier = Modifier.padding(top = 5.dp)
            )
        }
    }
}

/**
 * Wraps the delete icon button in a Column so the trailing slot receives a single child.
 */
@Composable
private fun PartyItemAction(
    onClickDelete: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
    ) {
        // The same modifier is applied to both the Column and the IconButton, so any padding or
        // size it carries takes effect at both levels.
        IconButton(
            onClick = onClickDelete,
            modifier = modifier
        ) {
            // The content description comes from the delete string so accessibility services can
            // announce the button. The red tint is fixed and does not follow the theme.
            Icon(
                painterResource(Res.drawable.ic_delete),
                contentDescription = stringResource(Res.string.delete),
                tint = Color.Red
            )
        }
    }
}
