/*
 * Renders one game report entry as a tappable card. The header shows the bazaar name and date, the
 * body expands into one row per game with its number and amount, and the footer holds a checkbox
 * and an arrow that turns with the expanded state. The caller owns the checked and expanded flags
 * and gets change requests through two callbacks; the card only animates colors and the arrow
 * toward those values. When both transition scopes are passed, the card bounds and the bazaar name
 * carry keys built from resultID so they can animate between screens; otherwise both render
 * plainly.
 */
package com.telbevel.valberel.ui.screens.report.screens.gamereport.list.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.dropShadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.shadow.Shadow
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.telbevel.valberel.domain.local.model.ReportDataModel
import com.telbevel.valberel.ui.components.CustomBodyText
import com.telbevel.valberel.ui.components.CustomCard
import com.telbevel.valberel.ui.components.customBodyAutoSizeText
import com.telbevel.valberel.ui.components.amountCell
import com.telbevel.valberel.util.date.toDateStringOrEmpty
import com.telbevel.valberel.util.extensions.compactSize

import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.vectorResource

import valberel.composeapp.generated.resources.Res
import valberel.composeapp.generated.resources.ic_arrow
import valberel.composeapp.generated.resources.ic_dice

/**
 * isCheck and isExpand are only read here and never stored. A tap on the card asks for the
 * opposite expanded value, the checkbox forwards its new value, and isSelected affects only the
 * border color.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun GameListItemSection(
    model: ReportDataModel,
    shape: Shape,
    isCheck: Boolean,
    isExpand: Boolean,
    onCheckChange: (Boolean) -> Unit,
    onExpandChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    isSelected: Boolean = false,
    sharedTransitionScope: SharedTransitionScope? = null,
    animatedVisibilityScope: AnimatedVisibilityScope? = null,
) {
    // The background fades over 300 ms to secondaryContainer when checked and back to
    // surfaceContainerHigh when unchecked.
    val containerColor by animateColorAsState(
        targetValue = if (isCheck) MaterialTheme.colorScheme.secondaryContainer else MaterialTheme.colorScheme.surfaceContainerHigh,
        animationSpec = tween(300)
    )

    // Kept as a State instead of a delegated value so it is read only inside the arrow's
    // graphicsLayer block. Collapsed is 90° and expanded is -90°, a 180° swing timed to match the
    // color fade.
    val rotation = animateFloatAsState(
        targetValue = if (isExpand) -90f else 90f, animationSpec = tween(300)
    )

    // This uses the default animation spec, unlike the two 300 ms tweens above. When unselected,
    // the 0.8 dp stroke is still drawn but is transparent.
    val borderColor by animateColorAsState(
        targetValue = if (isSelected) MaterialTheme.colorScheme.primary else Color.Transparent,
    )

    // The callback always sends the negation of the current prop. If the caller ignores it and
    // isExpand stays the same, every later tap requests that same value again.
    val onToggle = { onExpandChange(!isExpand) }

    // Shared bounds apply only when both scopes are present; with either one null, the plain
    // modifier is used. For resultID 42 the key is "game_report_card_42", and the other screen
    // must use that exact key to pair with this card.
    val cardModifier =
        if (sharedTransitionScope != null && animatedVisibilityScope != null) {
            with(sharedTransitionScope) {
                modifier.sharedBounds(
                    sharedContentState = rememberSharedContentState(key = "game_report_card_${model.resultTblModel.resultID}"),
                    animatedVisibilityScope = animatedVisibilityScope
                )
            }
        } else {
            modifier
        }

    // The actions slot is empty. The footer gets the rotation State itself, not a Float, so it can
    // read the value at draw time.
    CustomCard(
        modifier = cardModifier,
        shape = shape,
        backgroundColor = containerColor,
        borderColor = borderColor,
        borderStroke = BorderStroke(0.8.dp, borderColor),
        onClick = onToggle,
        header = {
            CardHeader(
                sharedTransitionScope = sharedTransitionScope,
                animatedVisibilityScope = animatedVisibilityScope,
                model = model
            )
        },
        content = {
            AnimatedGameContent(
                isExpanded = isExpand,
                model = model
            )
        },
        actions = {},
        footer = {
            CheckboxRow(
                isChecked = isCheck,
                onCheckedChange = onCheckChange,
                rotation = rotation
            )
        }
    )
}

/**
 * Takes the rotation as State<Float> so that only the icon's layer block reads the animating
 * value.
 */
@Composable
private fun CheckboxRow(
    isChecked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    rotation: State<Float>
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceAround,
        modifier = Modifier
    ) {
        Checkbox(
            checked = isChecked,
            onCheckedChange = onCheckedChange,
            modifier = Modifier.compactSize()
        )
        // The 6 dp gap separates the checkbox from the arrow, and the trailing 8 dp spacer keeps
        // the arrow off the card edge.
        Spacer(Modifier.width(6.dp))
        Icon(
            painter = painterResource(Res.drawable.ic_arrow),
            contentDescription = null,
            modifier = Modifier
                .size(20.dp)
                .graphicsLayer {
                    // The layer block copies the current animated angle onto rotationZ each time
                    // it runs.
                    applyRotation(rotation, this)
                }
        )
        Spacer(Modifier.width(8.dp))
    }
}

@Composable
private fun ColumnScope.AnimatedGameContent(
    isExpanded: Boolean, model: ReportDataModel
) {
    // Because this runs in ColumnScope, AnimatedVisibility uses its column defaults, expanding and
    // fading vertically. The content lambda's receiver is the AnimatedVisibilityScope, which is
    // passed on as this.
    AnimatedVisibility(
        visible = isExpanded,
        content = {
            GameListContent(model, this)
        },
    )
}

/**
 * Writes the angle straight into the layer's rotationZ, so the arrow turns around its own center
 * without changing its layout.
 */
private fun applyRotation(
    rotation: State<Float>,
    scope: GraphicsLayerScope
) {
    scope.rotationZ = rotation.value
}

@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
private fun ColumnScope.CardHeader(
    sharedTransitionScope: SharedTransitionScope?,
    animatedVisibilityScope: AnimatedVisibilityScope?,
    model: ReportDataModel
) {
    // The same both-scopes rule as the card applies here. The name's key is
    // "bazaar_name_<resultID>", and skipToLookaheadSize lays the text out at its target size while
    // the transition runs.
    if (sharedTransitionScope != null && animatedVisibilityScope != null) {
        with(sharedTransitionScope) {
            customBodyAutoSizeText(
                text = model.resultTblModel.bazaarName,
                modifier = Modifier
                    .sharedElement(
                        sharedContentState = rememberSharedContentState(key = "bazaar_name_${model.resultTblModel.resultID}"),
                        animatedVisibilityScope = animatedVisibilityScope
                    )
                    .skipToLookaheadSize()
            )
        }
    } else {
        customBodyAutoSizeText(
            text = model.resultTblModel.bazaarName,
        )
    }

    // The date sits under the name in 12 sp dark gray at medium weight.
    val dateText = model.resultTblModel.gameDate.toDateStringOrEmpty()

    customBodyAutoSizeText(
        text = dateText,
        fontWeight = FontWeight.Medium,
        style = MaterialTheme.typography.bodyMedium.copy(color = Color.DarkGray, fontSize = 12.sp)
    )
}

@Composable()
private fun GameListContent(
    model: ReportDataModel, scope: AnimatedVisibilityScope
) {
    with(scope) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
        ) {
            // Each entry splits into game, number and slave. The game and number are read with
            // safe calls, so missing values become empty text: a null game with number 7 shows " :
            // 7".
            model.arrResultShowList.forEach { (game, number, slave) ->
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween,
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp)
                        .dropShadow(
                            shape = RoundedCornerShape(8.dp),
                            shadow = Shadow(
                                radius = 2.dp,
                                color = Color.DarkGray.copy(alpha = 0.28f),
                                spread = 1.dp,
                                offset = DpOffset(1.8.dp, 1.8.dp)
                            )
                        )
                        .background(MaterialTheme.colorScheme.surfaceContainerLow, RoundedCornerShape(8.dp)),
                ) {
                    // weight(1f) gives the icon and label all the width left over, which pushes
                    // the amount cell to the right edge.
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start,
                        modifier = Modifier.weight(1f).padding(start = 8.dp)
                    ) {
                        Icon(
                            imageVector = vectorResource(Res.drawable.ic_dice),
                            contentDescription = null,
                            modifier = Modifier.padding(end = 8.dp)
                        )
                        CustomBodyText(
                            text = "${game?.gameName.orEmpty()} : ${number?.number.orEmpty()}",
                            modifier = Modifier.padding(vertical = 8.dp)
                        )
                    }

                    // A null amount is shown as 0.0 through the colored amount cell.
                    val amount = slave.amount

                    amountCell(
                        value = amount ?: 0.0,
                        modifier = Modifier.padding(vertical = 8.dp).padding(end = 8.dp),
                        horizontalArrangement = Arrangement.End,
                        isColored = true,
                        textAlign = TextAlign.End
                    )
                }
                // This spacer follows every row, including the last one, so the list ends with an
                // 8 dp gap.
                Spacer(Modifier.height(8.dp))
            }
        }
    }
}
