/*
 * Holds reusable composable lambdas as values of one internal object, so each piece of slot
 * content is built once when the object initializes and every caller shares that same instance.
 * The slot content includes empty placeholders, icons, placeholder text and an empty-list message.
 * Most lambdas draw a single Icon or Text from the generated resources. A few take a RowScope,
 * ColumnScope or AnimatedVisibilityScope receiver so they fit slots that expect that receiver. The
 * last value, topBarLambda, lays out a showcase column that calls the shared components with
 * sample data, passes several of the lambdas above as their content, and keeps its own sample
 * input in remembered state.
 */
package com.telbevel.valberel.ui.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.persistentListOf
import org.jetbrains.compose.resources.painterResource
import valberel.composeapp.generated.resources.Res
import valberel.composeapp.generated.resources.arrow_back
import valberel.composeapp.generated.resources.back_icon_ios
import valberel.composeapp.generated.resources.close
import valberel.composeapp.generated.resources.search

/**
 * topBarLambda reads the other lambdas only inside its body, when it runs, not when it is built,
 * so the order of the vals in this object does not matter.
 */
@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsComponents {

    /**
     * Does nothing; the RowScope receiver lets it go where row-scoped content is required, to
     * leave that slot empty.
     */
    val emptyRowLambda: @Composable() (androidx.compose.foundation.layout.RowScope.() -> Unit) =
        @Composable
        emptyRowContent@{
            /* no‐op */
        }

    /**
     * Empty content for a slot with no receiver; invoking it emits no UI.
     */
    val emptyLambda: @Composable() (() -> Unit) =
        @Composable
        emptyContent@{
            /* no‐op */
        }

    /** Back icon shown at 28 dp. */
    val backIconLambda: @Composable() (() -> Unit) =
        @Composable
        backIconContent@{
            // Sets a fixed size instead of the Icon default of 24 dp, and gives a content
            // description so accessibility services can announce it.
            Icon(
                painter = painterResource(Res.drawable.back_icon_ios),
                contentDescription = "Back",
                modifier = Modifier.size(28.dp)
            )
        }

    /**
     * Same empty body as emptyLambda but a separate instance, so the two are not the same
     * reference.
     */
    val spacerLambda: @Composable() (() -> Unit) =
        @Composable
        spacerContent@{
            /* no‐op */
        }

    val searchIconLambda: @Composable() (() -> Unit) =
        @Composable
        searchIconContent@{
            // Decorative icon: a null contentDescription leaves it unannounced by accessibility
            // services.
            Icon(
                painter = painterResource(Res.drawable.search),
                contentDescription = null
            )
        }

    /** Single-line placeholder text for the search field. */
    val searchPlaceholderLambda: @Composable() (() -> Unit) =
        @Composable
        searchPlaceholderContent@{
            // maxLines = 1 keeps the placeholder from wrapping in a narrow field; the fixed dark
            // gray does not follow the theme's colours.
            Text(
                text = "Search..",
                color = Color.DarkGray,
                maxLines = 1,
                style = MaterialTheme.typography.bodyMedium
            )
        }

    val trailingIconLambda: @Composable() (() -> Unit) =
        @Composable
        trailingIconContent@{
            // Close drawable, decorative like the search icon; any click handling belongs to the
            // slot that hosts it.
            Icon(
                painter = painterResource(Res.drawable.close),
                contentDescription = null
            )
        }

    /** Message shown when a list has no items. */
    val animatedVisibilityLambda:
            @Composable() (AnimatedVisibilityScope.() -> Unit) =
        @Composable
        noItemsContent@{
            // color and textAlign are given both as arguments and inside the style with the same
            // values, so the text is error-coloured and centred either way. maxLines = 3 with
            // Ellipsis cuts anything past three lines. The AnimatedVisibilityScope receiver is not
            // used in the body.
            CustomText(
                text = "There is no items found in the list.",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp),
                color = MaterialTheme.colorScheme.error,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
                style = MaterialTheme.typography.bodyMedium.copy(
                    color = MaterialTheme.colorScheme.error,
                    fontSize = 13.sp,
                    textAlign = TextAlign.Center
                )
            )
        }

    /** Search icon while unchecked, back arrow once checked. */
    val toggleIconLambda: @Composable() ((Boolean) -> Unit) =
        @Composable
        toggleIconContent@{ index: Boolean ->
            if (!index) {
                // false branch, e.g. toggleIconLambda(false) draws the search drawable.
                Icon(
                    painter = painterResource(Res.drawable.search),
                    contentDescription = null
                )
            } else {
                // true branch draws arrow_back; both icons are decorative, with no content
                // description.
                Icon(
                    painter = painterResource(Res.drawable.arrow_back),
                    contentDescription = null
                )
            }
        }

    val chevronIconLambda: @Composable() (() -> Unit) =
        @Composable
        chevronIconContent@{
            // Paints the search drawable; this is the content topBarLambda hands to AppIconButton.
            Icon(
                painter = painterResource(Res.drawable.search),
                contentDescription = null
            )
        }

    val mainContentLambda: @Composable() (ColumnScope.() -> Unit) =
        @Composable
        mainContentText@{
            // The ColumnScope receiver matches the mainContent parameter of GenericItemSectionFlat
            // below.
            Text(text = "Main Content Area")
        }

    val rowIconLambda: @Composable() (androidx.compose.foundation.layout.RowScope.() -> Unit) =
        @Composable
        trailingIconRowContent@{
            // Passed as the leadingIcon of GenericItemSectionFlat in topBarLambda.
            Icon(
                painter = painterResource(Res.drawable.search),
                contentDescription = null
            )
        }

    val trailingTextLambda: @Composable() (ColumnScope.() -> Unit) =
        @Composable
        trailingTextContent@{
            // Passed as the trailingContent of GenericItemSectionFlat in topBarLambda.
            Text(text = "Trailing")
        }

    /** Shows each shared component with sample data. */
    val topBarLambda:
            @Composable() (() -> Unit) =
        topbar@{
            // Surface paints the theme surface colour behind the whole showcase.
            Surface(
                color = MaterialTheme.colorScheme.surface
            ) {
                // spacedBy(24.dp) puts a fixed gap between every child, so no Spacer calls are
                // needed.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(24.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // Each section is a titleSmall label followed by the component it names.
                    Text(
                        text = "TopBarMain",
                        style = MaterialTheme.typography.titleSmall
                    )
                    TopBarMainTitle(text = "Main Title")

                    Text(
                        text = "TopBarNav",
                        style = MaterialTheme.typography.titleSmall
                    )
                    // The empty callback makes back taps do nothing here. The trailing true is
                    // passed by position after named arguments, so it must stay the third
                    // argument.
                    TopBarNav(
                        title = "Nav Title",
                        onBackClick = { },
                        true
                    )

                    Text(
                        text = "BottomSheetButtons",
                        style = MaterialTheme.typography.titleSmall
                    )
                    // Both callbacks are empty, so the buttons do nothing here.
                    BottomSheetButtons(
                        onCancel = { },
                        onConfirm = { }
                    )

                    Text(
                        text = "CustomIconButton",
                        style = MaterialTheme.typography.titleSmall
                    )
                    AppIconButton(
                        onClick = { },
                        content = chevronIconLambda
                    )

                    Text(
                        text = "TitleEditText",
                        style = MaterialTheme.typography.titleSmall
                    )
                    // remember keeps the value across recompositions, keyed by call position, so
                    // these remember calls must stay unconditional and in this order. The field
                    // shows typed text only because onValueChange writes back into this state.
                    val titleState = remember { mutableStateOf("Input Value") }
                    CustomTextField(
                        label = "Title",
                        value = titleState.value,
                        onValueChange = { titleState.value = it }
                    )

                    Text(
                        text = "ToggleGroupButton",
                        style = MaterialTheme.typography.titleSmall
                    )
                    // selectedIndex starts at 0, the position of "One" in items; onSelect stores
                    // whatever Int it receives and the group recomposes with it.
                    val toggleState = remember { mutableIntStateOf(0) }
                    ToggleGroupButton(
                        selectedIndex = toggleState.intValue,
                        items = persistentListOf("One", "Two", "Three"),
                        onSelect = { toggleState.intValue = it }
                    )

                    Text(
                        text = "GenericTextField",
                        style = MaterialTheme.typography.titleSmall
                    )
                    // Starts empty. TextAlign.Start is passed by position among named arguments,
                    // so it must stay the third argument.
                    val genericText = remember { mutableStateOf("") }
                    GenericTextField(
                        value = genericText.value,
                        onValueChange = { genericText.value = it },
                        TextAlign.Start,
                        placeholder = "Enter text..."
                    )

                    Text(
                        text = "CustomSearchBar",
                        style = MaterialTheme.typography.titleSmall
                    )
                    val searchText = remember { mutableStateOf("") }
                    // onClear and onValueChange write the same state, so clearing is just another
                    // update that recomposes the field.
                    SearchField(
                        value = searchText.value,
                        onValueChange = { searchText.value = it },
                        onClear = { searchText.value = "" }
                    )

                    Text(
                        text = "CustomErrorCard",
                        style = MaterialTheme.typography.titleSmall
                    )
                    // Fixed sample message.
                    CustomErrorCard("Error Message")

                    Text(
                        text = "AmountCell",
                        style = MaterialTheme.typography.titleSmall
                    )
                    // One positive and one negative amount, both with showSign = true, so both
                    // sign cases are shown.
                    amountCell(amount = 1234.56, showSign = true)
                    amountCell(amount = -500.0, showSign = true)

                    Text(
                        text = "GenericItemSectionFlat",
                        style = MaterialTheme.typography.titleSmall
                    )
                    // All three slots get the shared lambdas from this object, so the same
                    // instances are passed on every recomposition.
                    GenericItemSectionFlat(
                        mainContent = mainContentLambda,
                        leadingIcon = rowIconLambda,
                        trailingContent = trailingTextLambda
                    )

                    Text(
                        text = "CustomDropDown",
                        style = MaterialTheme.typography.titleSmall
                    )
                    // The initial value equals the first entry of items.
                    val dropdownValue = remember { mutableStateOf("Item 1") }
                    searchDropDown(
                        value = dropdownValue.value,
                        onValueChange = { dropdownValue.value = it },
                        items = persistentListOf("Item 1", "Item 2", "Item 3")
                    )

                    Text(
                        text = "CustomDataLoading",
                        style = MaterialTheme.typography.titleSmall
                    )
                    // The Box gives customDataLoading() a full-width area 50 dp high and centres
                    // it there.
                    Box(
                        modifier = Modifier
                            .height(50.dp)
                            .fillMaxWidth(),
                        contentAlignment = Alignment.Center
                    ) {
                        customDataLoading()
                    }
                }
            }
        }
}
