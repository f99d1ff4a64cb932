/*
 * Builds preview content for TransactionItemSection: a padded column of four sample items with
 * different flag combinations, wrapped in a Surface, plus a standalone delete icon. All items
 * share the same two empty callbacks, so clicks in the preview do nothing. Of these lambdas, only
 * deleteIcon is visible outside the nested object.
 */
package com.telbevel.valberel.ui.screens.home.detail.pages.transactionlist.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.jetbrains.compose.resources.painterResource
import valberel.composeapp.generated.resources.Res
import valberel.composeapp.generated.resources.ic_delete

/**
 * Composable lambdas for the transaction item section: the delete icon and sample transaction items.
 */
object ComposableSingletons {

    /**
     * The suppression covers the literal dp values used for spacing and padding below.
     */
    @Suppress("MagicNumber")
    object TransactionItemSectionPreviews {
        /**
         * invoked on item component click
         */
        private val onClick = {

        }

        /**
         * invoked on delete icon component click
         */
        private val onDeleteIconClick = {

        }

        /**
         * sample transaction items in a padded column
         */
        private val items = @Composable {
            // Items sit 8.dp apart, and the whole column is inset 16.dp from its container.
            Column(
                verticalArrangement = Arrangement.spacedBy(8.dp),
                modifier = Modifier.padding(16.dp)
            ) {
                // This is the baseline case, with time info shown and actions hidden.
                TransactionItemSection(
                    amount = "K - 123",
                    entryDate = "27/10/2023 10:00 AM",
                    comment = "Pixel 7",
                    onEdit = onClick,
                    onDelete = onDeleteIconClick,
                    showTimeInfo = true,
                    showActions = false
                )

                // This is the only sample with showActions set to true, so it is where the edit
                // and delete controls appear.
                TransactionItemSection(
                    amount = "L - 456",
                    entryDate = "27/10/2023 11:00 AM",
                    comment = "iPhone 15",
                    onEdit = onClick,
                    onDelete = onDeleteIconClick,
                    showTimeInfo = true,
                    showActions = true
                )

                // This sample sets negativeAmount and passes an extraTime string, while the two
                // earlier samples leave both at their defaults.
                TransactionItemSection(
                    amount = "K - 789",
                    entryDate = "27/10/2023 12:00 PM",
                    comment = "Samsung S23",
                    onEdit = onClick,
                    onDelete = onDeleteIconClick,
                    showTimeInfo = true,
                    showActions = false,
                    negativeAmount = true,
                    extraTime = "2023-10-27 12:05:00"
                )

                // The data matches the previous item, but showTimeInfo and negativeAmount are
                // false, so comparing the two isolates the effect of those flags.
                TransactionItemSection(
                    amount = "K - 789",
                    entryDate = "27/10/2023 12:00 PM",
                    comment = "Samsung S23",
                    onEdit = onClick,
                    onDelete = onDeleteIconClick,
                    showTimeInfo = false,
                    showActions = false,
                    negativeAmount = false,
                    extraTime = "2023-10-27 12:05:00"
                )
            }
        }

        /**
         * holds the item surface wrapper content
         */
        private val ItemSurfaceContent = @Composable {
            // Surface draws the theme's surface background and content color behind the items.
            Surface {
                // items is a composable lambda, so it is invoked directly inside the Surface's
                // content.
                items()
            }
        }

        /**
         * delete icon component
         */
        val deleteIcon = @Composable {
            // The icon is loaded from the generated resource class, and "Delete" is the text that
            // accessibility services read.
            Icon(
                painter = painterResource(Res.drawable.ic_delete),
                contentDescription = "Delete"
            )
        }
    }
}
