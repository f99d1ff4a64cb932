/*
 * Shows a centred card listing party rows for one number box, with a title, a fixed column header,
 * a scrolling list of rows and a close button. The caller passes the rows, the box that supplies
 * the title and the close callback. Layout runs top to bottom in one Column inside the card. The
 * list alone takes a weight, so the title, header, spacers and button are measured first and keep
 * their space, while the list scrolls in whatever height is left.
 */
package com.telbevel.valberel.ui.screens.home.detail.pages.checkgraph.bottomsheet

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonShapes
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3ExpressiveApi
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.telbevel.valberel.domain.local.model.NumberBox
import com.telbevel.valberel.domain.local.model.PartyNumShowDomain
import com.telbevel.valberel.ui.components.CustomBodyText
import com.telbevel.valberel.ui.components.GenericItemSectionFlat
import com.telbevel.valberel.util.extensions.toString

import kotlinx.collections.immutable.ImmutableList

/**
 * Draws the sheet contents and keeps no state of its own. The list is an ImmutableList, which the
 * Compose compiler treats as stable, so the composable can skip recomposing when the same list
 * instance is passed again. The function parameter is only forwarded to the button's onClick.
 */
@OptIn(ExperimentalMaterial3ExpressiveApi::class)
@Composable
fun CheckGraphBottomSheet(
    list : ImmutableList<PartyNumShowDomain>,
    box: NumberBox,
    function: () -> Unit,
    modifier: Modifier = Modifier,
) {

    // The Box fills the space it is given and centres the card, so a short list leaves the card
    // floating in the middle rather than pinned to the top.
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    )
    {

        // Both padding calls come after the Card's own sizing, so they act as an outer margin:
        // 10dp on the sides and 10 + 30 = 40dp above and below. animateContentSize smooths height
        // changes when the number of rows changes.
        Card(
            modifier = Modifier
                .wrapContentHeight()
                .animateContentSize()
                .padding(10.dp)
                .padding(vertical = 30.dp),
            shape = MaterialTheme.shapes.medium,
            colors = CardDefaults.cardColors(
                containerColor = MaterialTheme.colorScheme.surface
            )
        ) {
            // Every child of this Column sits 10dp inside the card's edge.
            Column(
                modifier = Modifier.padding(10.dp),
            ) {
                // The title embeds box.strNum as it stands, with no formatting of its own, between
                // fixed text.
                CustomBodyText(
                    text = "Total Party of ( " + box.strNum + " ) Pana",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 12.dp)
                    ,
                    color = MaterialTheme.colorScheme.onSurface,
                    fontWeight = FontWeight.Bold,
                    textAlign = androidx.compose.ui.text.style.TextAlign.Center,
                    style = MaterialTheme.typography.bodyLarge
                )

                // The header row sits outside the LazyColumn, so it stays in place while rows
                // scroll. Its colours are the reverse of the rows (onSurface background, surface
                // text), which makes it stand out as a band.
                GenericItemSectionFlat(
                    modifier = Modifier.fillMaxWidth().padding(vertical = 2.dp),
                    containerColor = MaterialTheme.colorScheme.onSurface,
                    dividerContent = {
                        Row(
                            modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {

                            // The header cells use weight with fill = false, so each takes only
                            // the width of its text, up to a third of the row, and SpaceBetween
                            // spreads them across it. Data cells below use fill = true, so they
                            // are exactly a third each.
                            CustomBodyText(
                                text = "PARTY",
                                modifier = Modifier
                                    .weight(1f, fill = false),
                                color = MaterialTheme.colorScheme.surface,
                                fontWeight = FontWeight.Bold,
                                textAlign = androidx.compose.ui.text.style.TextAlign.Center
                            )

                            CustomBodyText(
                                text = "LABEL",
                                modifier = Modifier
                                    .weight(1f, fill = false),
                                color = MaterialTheme.colorScheme.surface,
                                fontWeight = FontWeight.Bold,
                                textAlign = androidx.compose.ui.text.style.TextAlign.Center
                            )

                            CustomBodyText(
                                text = "AMOUNT",
                                modifier = Modifier
                                    .weight(1f, fill = false),
                                color = MaterialTheme.colorScheme.surface,
                                fontWeight = FontWeight.Bold,
                                textAlign = androidx.compose.ui.text.style.TextAlign.Center
                            )

                        }
                    }
                )

                // The weight gives the list a bounded height: it is measured after the unweighted
                // children, and with fill = false it shrinks to fit a short list instead of
                // stretching. Because it is the only weighted child, the 0.8 value still gives it
                // all the remaining height.
                androidx.compose.foundation.lazy.LazyColumn(
                    modifier = Modifier
                        .weight(0.8f,fill = false)
                        .padding(top = 2.dp)
                ) {


                    // Keys come from item.partyId, so ids must be unique within list or LazyColumn
                    // throws; stable keys also let animateItem move rows instead of recomposing
                    // them.
                    items(list, key = {
                        it.partyId
                    }) { item ->
                        GenericItemSectionFlat(
                            modifier = Modifier.fillMaxWidth().animateItem(),
                            containerColor = MaterialTheme.colorScheme.surface,
                            headerRowContent = {
                            },
                            dividerContent  ={
                                Row(
                                    modifier = Modifier.fillMaxWidth().padding(vertical = 2.dp),
                                    horizontalArrangement = Arrangement.SpaceBetween,
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    // Each of the three cells has weight(1f) with fill, so a 300dp
                                    // row gives each cell 100dp, and long text wraps inside its
                                    // third. The cell order is item.name, item.party, then the
                                    // amount, under the PARTY, LABEL and AMOUNT headers.
                                    CustomBodyText(
                                        text = item.name,
                                        modifier = Modifier
                                            .weight(1f),
                                        textAlign = androidx.compose.ui.text.style.TextAlign.Center
                                    )

                                    CustomBodyText(
                                        text = item.party,
                                        modifier = Modifier
                                            .weight(1f),
                                        textAlign = androidx.compose.ui.text.style.TextAlign.Center
                                    )

                                    // finalAmount is turned into text by the project's toString
                                    // extension, with both arguments set to 0.
                                    CustomBodyText(
                                        text = item.finalAmount.toString(0, 0),
                                        modifier = Modifier
                                            .weight(1f),
                                        textAlign = androidx.compose.ui.text.style.TextAlign.Center
                                    )

                                }
                            }
                        )

                    }
                }
                // Keeps a 16dp gap between the last visible row and the button, even when the list
                // is scrolled to its end.
                Spacer(modifier = Modifier.height(16.dp))

                // RoundedCornerShape(50) means 50 percent corners, a pill shape, at rest. The
                // shape switches to 20 percent while pressed. The button invokes the caller's
                // function directly and does nothing else on click.
                Button(
                    onClick =function,
                    shapes = ButtonShapes(
                        RoundedCornerShape(
                            50
                        ),
                        RoundedCornerShape(
                            20
                        )
                    ),
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(45.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.onSurface),
                    content = {
                        CustomBodyText(
                            text = "All Graph Close",
                            modifier = Modifier
                                .fillMaxWidth()
                                ,
                            color = MaterialTheme.colorScheme.surface,
                            fontWeight = FontWeight.Bold,
                            textAlign = androidx.compose.ui.text.style.TextAlign.Center
                        )
                    }
                )
                // This matches the upper spacer, leaving 16dp below the button inside the card's
                // 10dp padding.
                Spacer(modifier = Modifier.height(16.dp))

            }
        }
    }
}
