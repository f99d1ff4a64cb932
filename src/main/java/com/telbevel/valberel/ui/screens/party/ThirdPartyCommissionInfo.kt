/*
 * Shows five commission inputs side by side in one row, with an optional centred title above them.
 * The function keeps no state of its own. Each field's value, error flag, error text and
 * interaction source come from the caller, and each edit goes back through the matching callback,
 * so a change only appears once the caller passes the new value back in. Keyboard focus can be
 * pulled into the block through focusRequester. The last field sets ImeAction.Next and links
 * through focusProperties to nextFocusRequester, so focus can move on to whatever the caller
 * supplies.
 */
package com.telbevel.valberel.ui.screens.party

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.telbevel.valberel.ui.components.CustomText
import org.jetbrains.compose.resources.stringResource
import valberel.composeapp.generated.resources.Res
import valberel.composeapp.generated.resources.dp
import valberel.composeapp.generated.resources.hw
import valberel.composeapp.generated.resources.jodi
import valberel.composeapp.generated.resources.sp
import valberel.composeapp.generated.resources.thirdPartyCommissionInfo
import valberel.composeapp.generated.resources.tp
import valberel.composeapp.generated.resources.`_0_0`

// This part of the party detail screen holds the third-party commission block: the
// labelled input rows for the hajar warli, single, double and triple pana, and jodi fields.
@Composable
fun ThirdPartyCommissionInfo(
   hajarWarliValue: String,
   singlePanaValue: String,
   doublePanaValue: String,
   triplePanaValue: String,
   jodiValue: String,
   onHajarWarliChange: (String) -> Unit,
   onSinglePanaChange: (String) -> Unit,
   onDoublePanaChange: (String) -> Unit,
   onTriplePanaChange: (String) -> Unit,
   onJodiChange: (String) -> Unit,
   hajarWarliError: Boolean,
   singlePanaError: Boolean,
   doublePanaError: Boolean,
   triplePanaError: Boolean,
   jodiError: Boolean,
   hajarWarliErrorText: String,
   singlePanaErrorText: String,
   doublePanaErrorText: String,
   triplePanaErrorText: String,
   jodiErrorText: String,
   hajarWarliSource: MutableInteractionSource,
   singlePanaSource: MutableInteractionSource,
   doublePanaSource: MutableInteractionSource,
   triplePanaSource: MutableInteractionSource,
   jodiSource : MutableInteractionSource,
   focusRequester: FocusRequester,
   modifier: Modifier = Modifier,
   showTitle: Boolean = true,
   nextFocusRequester: FocusRequester? = null
) {

   // animateContentSize is chained after the caller's modifier, so the caller's size and padding
   // apply first. When the column's measured size changes, for example when showTitle flips and
   // the title and its spacer appear or vanish, the height animates instead of jumping.
   Column(
      modifier = modifier.animateContentSize(),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start
   ) {
      // With showTitle false, both the title and its 8dp spacer are dropped, so the row of fields
      // starts at the column's top edge with no gap.
      if (showTitle) {
         // fillMaxWidth is needed here for TextAlign.Center to have any effect, because the text
         // is centred within the full column width rather than within its own wrapped width.
         CustomText(
            text = stringResource(Res.string.thirdPartyCommissionInfo),
            modifier = Modifier.fillMaxWidth(),
            style = MaterialTheme.typography.bodyLarge,
            color = MaterialTheme.colorScheme.onSurface,
            textAlign = TextAlign.Center
         )
         // This gap exists only when the title is shown. It separates the title from the row
         // below.
         Spacer(modifier = Modifier.height(8.dp))
      }
      // Every item uses weight(1f) and the four spacers are a fixed 4dp each, so the weighted
      // items share all the leftover width and SpaceBetween has nothing left to spread. On a 360dp
      // row each item gets (360 − 16) / 5 = 68.8dp. Items of different heights are centred on the
      // row's middle.
      Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically,horizontalArrangement = Arrangement.SpaceBetween) {

         // The hajar warli field is the only item attached to focusRequester, so requesting focus on it
         // lands on the first input of the row.
         ThirdPartyCommiInfoItem(
            label = stringResource(Res.string.hw),
            value = hajarWarliValue,
            info = stringResource(Res.string.`_0_0`),
            onValueChange = onHajarWarliChange,
            modifier = Modifier.weight(1f),
            fieldModifier = Modifier.focusRequester(focusRequester),
            showError = hajarWarliError,
            errorText = hajarWarliErrorText,
            interactionSource = hajarWarliSource,
         )
         // This is one of four equal 4dp gaps between the five items. Changing its width changes
         // every item's share of the row.
         Spacer(modifier = Modifier.width(4.dp))

         // No fieldModifier or imeAction is passed here, so the single pana field uses whatever
         // defaults ThirdPartyCommiInfoItem declares for those parameters.
         ThirdPartyCommiInfoItem(
            label = stringResource(Res.string.sp),
            value = singlePanaValue,
            info = stringResource(Res.string.`_0_0`),
            onValueChange = onSinglePanaChange,
            modifier = Modifier.weight(1f),
            showError = singlePanaError,
            errorText = singlePanaErrorText,
            interactionSource = singlePanaSource,
         )
         // This spacer sits between the single and double pana fields.
         Spacer(modifier = Modifier.width(4.dp))

         // Like the single pana field, the double pana field takes the item's defaults for
         // fieldModifier and imeAction.
         ThirdPartyCommiInfoItem(
            label = stringResource(Res.string.dp),
            value = doublePanaValue,
            info = stringResource(Res.string.`_0_0`),
            onValueChange = onDoublePanaChange,
            modifier = Modifier.weight(1f),
            showError = doublePanaError,
            errorText = doublePanaErrorText,
            interactionSource = doublePanaSource,
         )
         // This spacer keeps the gap before the triple pana field the same as the others, so all
         // five weights stay equal.
         Spacer(modifier = Modifier.width(4.dp))
         // Each field shows the zero_zero string as its hint, while the caller-supplied *ErrorText
         // value goes to errorText instead.
         ThirdPartyCommiInfoItem(
            label = stringResource(Res.string.tp),
            value = triplePanaValue,
            info = stringResource(Res.string.`_0_0`),
            onValueChange = onTriplePanaChange,
            modifier = Modifier.weight(1f),
            showError = triplePanaError,
            errorText = triplePanaErrorText,
            interactionSource = triplePanaSource,
         )
         // This is the last gap. Nothing follows the jodi field in the row, so no trailing spacer
         // is added after it.
         Spacer(modifier = Modifier.width(4.dp))
         // Only the jodi field links its focus onward: focusProperties runs linkFocusRequesters
         // with nextFocusRequester on each FocusProperties. The lambda is remembered per
         // nextFocusRequester, so recomposition keeps the same modifier until that requester changes.
         // If nextFocusRequester is null, the call still runs.
         ThirdPartyCommiInfoItem(
            label = stringResource(Res.string.jodi),
            value = jodiValue,
            info = stringResource(Res.string.`_0_0`),
            onValueChange = onJodiChange,
            modifier = Modifier.weight(1f),
            fieldModifier = Modifier.focusProperties(
               remember(nextFocusRequester) {
                  { x: FocusProperties ->
                     linkFocusRequesters(nextFocusRequester, x)
                  }
               }
            ),
            imeAction = ImeAction.Next,
            showError = jodiError,
            errorText = jodiErrorText,
            interactionSource = jodiSource,
         )
      }

   }
}
