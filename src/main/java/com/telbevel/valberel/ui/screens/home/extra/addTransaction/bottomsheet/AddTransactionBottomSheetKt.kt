/*
 * Shows a centred card listing the given NumCheckBook entries read-only, with a Save and a dismiss
 * action underneath. The lazy list and its scrollbar share one LazyListState, so the thumb follows
 * the list's scroll position. Nothing here edits the entries: Save hands the same books back to
 * the caller as a plain List, and dismiss just calls onDismiss.
 */
package com.telbevel.valberel.ui.screens.home.extra.addTransaction.bottomsheet

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.composeunstyled.UnstyledThumb
import com.composeunstyled.UnstyledVerticalScrollbar
import com.composeunstyled.rememberScrollbarState
import com.telbevel.valberel.domain.local.model.NumCheckBook
import com.telbevel.valberel.ui.components.CustomCard
import com.telbevel.valberel.ui.components.CustomCard as CustomListCard
import com.telbevel.valberel.ui.components.autoSizeText
import com.telbevel.valberel.ui.components.DialogActionButtons
import com.telbevel.valberel.util.extensions.toString
import kotlinx.collections.immutable.ImmutableList
import org.jetbrains.compose.resources.stringResource
import valberel.composeapp.generated.resources.Res
import valberel.composeapp.generated.resources.save

/**
 * Each book's totalEntry is used as its list key, so totalEntry must be unique across books;
 * Compose's LazyColumn rejects duplicate keys at runtime.
 */
@Composable
fun AddTransactionBottomSheet(books: ImmutableList<NumCheckBook>, onDismiss: () -> Unit, onSubmit: (submissionBooks: List<NumCheckBook>) -> Unit, modifier: Modifier = Modifier){

    // The outer Box takes all available space and centres the card within it.
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center){

        // The two padding calls stack, giving 10dp on the sides and 40dp top and bottom.
        // animateContentSize animates the card's height when the list's measured size changes.
        CustomCard(
            modifier = Modifier
                .wrapContentHeight()
                .animateContentSize()
                .padding(10.dp)
                .padding(vertical = 30.dp),
            shape = MaterialTheme.shapes.extraLarge,
            colors = CardDefaults.cardColors(
                containerColor = MaterialTheme.colorScheme.primaryContainer),
            content = {

                Column(modifier = Modifier.padding(10.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    autoSizeText(
                        "Index",
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 12.dp),
                        color = MaterialTheme.colorScheme.onPrimaryContainer,
                        fontWeight = FontWeight.Bold,
                        textAlign= TextAlign.Center,
                        style = MaterialTheme.typography.bodyMedium
                    )
                    // This card is given empty content, so only its own shape and colour show, in
                    // onPrimaryContainer under the header. Its 8dp end inset matches the scrollbar
                    // width.
                    CustomListCard(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 2.dp)
                            .padding(end = 8.dp),
                        containerColor = MaterialTheme.colorScheme.onPrimaryContainer,
                        content = {}
                    )
                    // Both states are remembered across recompositions. Deriving scrollbarState
                    // from listState keeps the thumb in step with the list.
                    val listState = rememberLazyListState()
                    val scrollbarState = rememberScrollbarState(listState)
                    // This is the only weighted child in the Column, so the 0.8 value still gets
                    // all of the leftover height. With fill = false, a short list wraps its
                    // content, while a long list is capped so the spacers and buttons below stay
                    // visible.
                    Box(modifier = Modifier.weight(.8f, fill = false)) {

                        LazyColumn(state = listState, modifier = Modifier.padding(top = 2.dp)) {
                            // The same key lets animateItem animate an entry when it moves, is
                            // added or is removed between recompositions.
                            items(
                                items = books,
                                key = {it.totalEntry},
                            ){item->
                                CustomListCard(
                                    modifier = Modifier.fillMaxWidth().animateItem(),
                                    containerColor = MaterialTheme.colorScheme.primaryContainer,
                                    header = {},
                                    content = {
                                        Row(
                                            modifier = Modifier
                                                .fillMaxWidth()
                                                .padding(vertical = 2.dp),
                                            horizontalArrangement = Arrangement.SpaceBetween,
                                            verticalAlignment = Alignment.CenterVertically
                                        ) {
                                            // The row weights are 0.4 : 1 : 1, out of 2.4 in
                                            // total. The index therefore gets about 17% of the
                                            // width, and the number and the amount-and-rate text
                                            // get about 42% each.
                                            autoSizeText(text = "${item.totalEntry}.", modifier = Modifier.weight(.4f), textAlign = TextAlign.Center)
                                            autoSizeText(text = item.num, modifier = Modifier.weight(1f),textAlign = TextAlign.Center)
                                            // The amount and the rate are formatted with different
                                            // toString arguments, (0, 0) and (0, 3), and joined
                                            // with " * ".
                                            autoSizeText(text = item.amount.toString(0, 0) + " * " + item.rate.toString(0, 3), modifier = Modifier.weight(1f),textAlign = TextAlign.Center)
                                        }
                                    }
                                )
                            }
                        }
                        // The scrollbar is drawn in the same Box, at its top end, so it overlays
                        // the list's right 8dp rather than taking width from it.
                        UnstyledVerticalScrollbar(
                            scrollbarState,
                            modifier = Modifier.align(Alignment.TopEnd).width(8.dp)
                        ) {
                            UnstyledThumb(
                                Modifier.background(MaterialTheme.colorScheme.outline, RoundedCornerShape(4.dp))
                            )
                        }

                    }


                    Spacer(modifier = Modifier.height(16.dp) )

                    // Confirm passes books.toList(), a List copy of the shown books, so the caller
                    // gets exactly what was displayed. Only the confirm label comes from string
                    // resources.
                    DialogActionButtons(
                        onDismiss = onDismiss,
                        onConfirm = {onSubmit(books.toList())},
                        modifier = Modifier.padding(end = 8.dp),
                        confirmText = stringResource(Res.string.save),
                        contentColor = MaterialTheme.colorScheme.onPrimaryContainer,
                        containerColor = MaterialTheme.colorScheme.primaryContainer,
                        borderColor = MaterialTheme.colorScheme.onPrimaryContainer,
                    )
                    // This spacer is the bottom gap between the buttons and the card edge,
                    // matching the 16dp gap above the buttons.
                    Spacer(modifier = Modifier.height(16.dp))
                }
            }
        )


    }
}
