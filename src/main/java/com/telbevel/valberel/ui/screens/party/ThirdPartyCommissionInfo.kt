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
// labelled input rows for the hw, tp, dp, commission, and edit fields.
@Composable
fun ThirdPartyCommissionInfo(
   hwValue: String,
   tpValue: String,
   dpValue: String,
   commissionValue: String,
   editValue: String,
   onHwChange: (String) -> Unit,
   onTpChange: (String) -> Unit,
   onDpChange: (String) -> Unit,
   onCommissionChange: (String) -> Unit,
   onEditChange: (String) -> Unit,
   hwEnabled: Boolean,
   tpEnabled: Boolean,
   dpEnabled: Boolean,
   commissionEnabled: Boolean,
   editEnabled: Boolean,
   hwHint: String,
   tpHint: String,
   dpHint: String,
   commissionHint: String,
   editHint: String,
   hwSource: MutableInteractionSource,
   tpSource: MutableInteractionSource,
   dpSource: MutableInteractionSource,
   commissionSource: MutableInteractionSource,
   editSource : MutableInteractionSource,
   focusRequester: FocusRequester,
   modifier: Modifier = Modifier,
   showTitle: Boolean = true,
   focusRequester1: FocusRequester? = null
) {

   // animateContentSize smooths the height change when showTitle toggles and the title and spacer
   // appear or disappear.
   Column(
      modifier = modifier.animateContentSize(),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start
   ) {
      // When showTitle is false, neither the title nor the 8.dp gap below it is laid out, and the
      // row starts at the top of the column.
      if (showTitle) {
         CustomText(
            text = stringResource(Res.string.thirdPartyCommissionInfo),
            modifier = Modifier.fillMaxWidth(),
            style = MaterialTheme.typography.bodyLarge,
            color = MaterialTheme.colorScheme.onSurface,
            textAlign = TextAlign.Center
         )
         Spacer(modifier = Modifier.height(8.dp))
      }
      // All five items take weight(1f), so each gets an equal share of the width left after the
      // four 4.dp spacers. On a 340.dp row, that is (340 - 16) / 5 = 64.8.dp per field.
      Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically,horizontalArrangement = Arrangement.SpaceBetween) {

         // The hw field is the only item attached to focusRequester, so requesting focus on it
         // lands on the first input of the row.
         ThirdPartyCommiInfoItem(
            label = stringResource(Res.string.hw),
            value = hwValue,
            info = stringResource(Res.string.`_0_0`),
            onValueChange = onHwChange,
            modifier = Modifier.weight(1f),
            fieldModifier = Modifier.focusRequester(focusRequester),
            showError = hwEnabled,
            errorText = hwHint,
            interactionSource = hwSource,
         )
         // The spacers sit only between items, so the count is always one fewer than the fields.
         // Adding or removing a field changes the per-field width.
         Spacer(modifier = Modifier.width(4.dp))

         ThirdPartyCommiInfoItem(
            label = stringResource(Res.string.sp),
            value = tpValue,
            info = stringResource(Res.string.`_0_0`),
            onValueChange = onTpChange,
            modifier = Modifier.weight(1f),
            showError = tpEnabled,
            errorText = tpHint,
            interactionSource = tpSource,
         )
         Spacer(modifier = Modifier.width(4.dp))

         ThirdPartyCommiInfoItem(
            label = stringResource(Res.string.dp),
            value = dpValue,
            info = stringResource(Res.string.`_0_0`),
            onValueChange = onDpChange,
            modifier = Modifier.weight(1f),
            showError = dpEnabled,
            errorText = dpHint,
            interactionSource = dpSource,
         )
         Spacer(modifier = Modifier.width(4.dp))
         // Each field shows the zero_zero string as its hint, while the caller-supplied *Hint
         // value goes to errorText instead.
         ThirdPartyCommiInfoItem(
            label = stringResource(Res.string.tp),
            value = commissionValue,
            info = stringResource(Res.string.`_0_0`),
            onValueChange = onCommissionChange,
            modifier = Modifier.weight(1f),
            showError = commissionEnabled,
            errorText = commissionHint,
            interactionSource = commissionSource,
         )
         Spacer(modifier = Modifier.width(4.dp))
         // Only the edit field links its focus onward: focusProperties runs linkFocusRequesters
         // with focusRequester1 on each FocusProperties. The lambda is remembered per
         // focusRequester1, so recomposition keeps the same modifier until that requester changes.
         // If focusRequester1 is null, the call still runs.
         ThirdPartyCommiInfoItem(
            label = stringResource(Res.string.jodi),
            value = editValue,
            info = stringResource(Res.string.`_0_0`),
            onValueChange = onEditChange,
            modifier = Modifier.weight(1f),
            fieldModifier = Modifier.focusProperties(
               remember(focusRequester1) {
                  { x: FocusProperties ->
                     linkFocusRequesters(focusRequester1, x)
                  }
               }
            ),
            imeAction = ImeAction.Next,
            showError = editEnabled,
            errorText = editHint,
            interactionSource = editSource,
         )
      }

   }
}
