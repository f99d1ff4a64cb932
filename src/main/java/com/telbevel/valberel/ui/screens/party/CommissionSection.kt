package com.telbevel.valberel.ui.screens.party

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.telbevel.valberel.ui.components.autoSizeText
import com.telbevel.valberel.ui.components.CustomOutlineTextField
import com.telbevel.valberel.ui.components.ToggleGroupButton
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import org.jetbrains.compose.resources.stringResource
import valberel.composeapp.generated.resources.give
import valberel.composeapp.generated.resources.Res
import valberel.composeapp.generated.resources.take
import valberel.composeapp.generated.resources.commission_info
import valberel.composeapp.generated.resources.hwc
import valberel.composeapp.generated.resources.otc

// Part of the party detail screen: the commission section, which shows the
// commission info heading, the two commission text fields and the option toggle.

@Composable
internal fun commissionSection(
    hwcInput: String,
    otcInput: String,
    selectedIndex: Int,
    onHwcChange: (String) -> Unit,
    onOtcChange: (String) -> Unit,
    onTypeSelected: (Int) -> Unit,
    hwcError: Boolean,
    otcError: Boolean,
    hwcHint: String,
    otcHint: String,
    otcInteraction: MutableInteractionSource,
    hwcInteraction: MutableInteractionSource,
    focusRequester: FocusRequester,
    modifier: Modifier = Modifier,
    options: ImmutableList<String> = persistentListOf(stringResource(Res.string.take), stringResource(Res.string.give))
) {
    // animateContentSize animates height changes in the column, such as the toggle realigning when
    // a field's error text appears or disappears.
    Column(modifier = modifier.animateContentSize(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // The heading spans the full width and is start-aligned above the fields, with a fixed 6dp
        // gap before the row.
        autoSizeText(
            text = stringResource(Res.string.commission_info),
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colorScheme.onPrimaryContainer,
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.titleMedium
        )

        Spacer(modifier = Modifier.height(6.dp))
        // Both text fields and the toggle use weight(1f), so each gets a third of the width left
        // after the two 5dp spacers.
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) {
            // Only this field takes focusRequester, so requesting focus on it always lands in the
            // hwc field and never in the otc field.
            CustomOutlineTextField(
                value = hwcInput,
                onValueChange = onHwcChange,
                textAlign = TextAlign.Center,
                modifier = Modifier.weight(1f),
                textFieldModifier = Modifier.focusRequester(focusRequester),
                keyboardType = KeyboardType.Decimal,
                supportingText = if (hwcError) hwcHint else "",
                label = stringResource(Res.string.hwc),
                interactionSource = hwcInteraction,
                shape = MaterialTheme.shapes.large
            )
            // The spacers are a fixed 5dp. On a 360dp-wide row, each of the three weighted
            // children gets (360 - 10) / 3, about 116.7dp.
            Spacer(modifier = Modifier.width(5.dp))

            // This field has no focus requester, so it is reached only by tapping it or by focus
            // traversal from the hwc field.
            CustomOutlineTextField(
                value = otcInput,
                onValueChange = onOtcChange,
                textAlign = TextAlign.Center,
                modifier = Modifier.weight(1f),
                keyboardType = KeyboardType.Decimal,
                supportingText = if (otcError) otcHint else "",
                label = stringResource(Res.string.otc),
                interactionSource = otcInteraction,
                shape = MaterialTheme.shapes.large
            )

            Spacer(modifier = Modifier.width(5.dp))
            // The alignment choice depends only on hwcError and otcError, so the modifier is
            // rebuilt only when one of them changes. It is created inside the Row scope because
            // weight and align are RowScope extensions.
            val toggleModifier = remember(hwcError, otcError) {
                // wrapContentHeight keeps the toggle at its own measured height, so align has room
                // to move it inside a row made taller by error text.
                Modifier.weight(1f).wrapContentHeight().let {
                    // If either field shows its error, the toggle is pinned to the top of the row. If
                    // neither does, it is centred vertically.
                    if (hwcError || otcError)
                        // With error text the row grows to the field plus its message. Centring
                        // would then drop the toggle below the fields' tops, so it is pinned to
                        // the top to line up with them.
                        it.align(Alignment.Top)
                    else
                        it.align(Alignment.CenterVertically)
                }
            }

            // Selection is hoisted. The toggle shows selectedIndex and reports taps through
            // onTypeSelected, so the caller must pass the new index back in. With the default
            // options, index 0 is Take and index 1 is Give.
            ToggleGroupButton(selectedIndex = selectedIndex, options = options, modifier = toggleModifier, onSelect = onTypeSelected)

        }
    }
}
