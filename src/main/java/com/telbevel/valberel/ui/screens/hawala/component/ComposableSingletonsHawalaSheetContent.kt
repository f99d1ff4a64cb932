/*
 * Holds three composable lambdas as fixed values, each forwarding to a composable defined below: a
 * hint row with an error-tinted icon and text, and two centred dark-grey titles for the amount and
 * the remarks. The lambdas can be handed to a sheet as slot content. The hint lambda takes a
 * ColumnScope receiver, so it can only be invoked inside a Column.
 */
package com.telbevel.valberel.ui.screens.hawala.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.telbevel.valberel.ui.components.CustomBodyText
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import valberel.composeapp.generated.resources.Res
import valberel.composeapp.generated.resources.error
import valberel.composeapp.generated.resources.hawala_amount
import valberel.composeapp.generated.resources.remarks

/**
 * Because these lambdas live in an object, each one is created once, and every caller gets the
 * same instance.
 */
internal object ComposableSingletonsHawalaSheetContent {
  /**
   * The ColumnScope receiver is required because HintRow is declared as a ColumnScope extension.
   */
  public val hintRowContent: @Composable ColumnScope.() -> Unit = {
      HintRow()
  }

  public val hawalaAmountTitle: @Composable () -> Unit = {
      TitleText()
  }

  public val remarksTitle: @Composable () -> Unit = {
      SubtitleText()
  }
}

@Composable
public fun ColumnScope.HintRow(): Unit {
  Row(Modifier.padding(horizontal = 10.dp, vertical = 6.dp),
      horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
    // A null contentDescription makes the icon decorative for accessibility. Its colour follows
    // the theme's error colour rather than a fixed value.
    Icon(painter = painterResource(Res.drawable.error), contentDescription = null, modifier =
        Modifier.size(20.dp), tint = MaterialTheme.colorScheme.error)
    // This hint is a literal string, unlike the two titles below, which read string resources.
    CustomBodyText(text = "Hint: To Use Cash, Enter \'CASH\'", modifier = Modifier.fillMaxWidth(),
        textAlign = TextAlign.Start)
  }
}

@Composable
public fun TitleText(): Unit {
  // TitleText and SubtitleText are identical apart from the string resource they show.
  CustomBodyText(text = stringResource(Res.string.hawala_amount), modifier = Modifier.fillMaxWidth(),
      color = Color.DarkGray,
      textStyle = MaterialTheme.typography.titleMedium.copy(textAlign = TextAlign.Center))
}

@Composable
public fun SubtitleText(): Unit {
  CustomBodyText(text = stringResource(Res.string.remarks), modifier = Modifier.fillMaxWidth(),
      color = Color.DarkGray,
      textStyle = MaterialTheme.typography.titleMedium.copy(textAlign = TextAlign.Center))
}
