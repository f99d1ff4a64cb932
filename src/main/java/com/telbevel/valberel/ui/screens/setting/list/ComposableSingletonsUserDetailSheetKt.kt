/*
 * Provides fixed composable pieces for the user detail sheet as lambdas held in a singleton
 * object. These are small close and copy icons, a two-row block for country and time zone, and a
 * private preview that builds a sample DeviceDomain and passes it to UserDetailSheet. Only the
 * time zone row reads live data, which is the system default zone at composition time.
 */
package com.telbevel.valberel.ui.screens.setting.list

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.telbevel.valberel.domain.remote.model.DeviceDomain
import kotlin.time.Clock
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.datetime.TimeZone
import org.jetbrains.compose.resources.painterResource
import valberel.composeapp.generated.resources.Res
import valberel.composeapp.generated.resources.close
import valberel.composeapp.generated.resources.contentCopy
import valberel.composeapp.generated.resources.icCountry
import valberel.composeapp.generated.resources.permDeviceInformation

internal object ComposableSingletonsUserDetailSheetKt {

    /**
     * The close and copy icons share the 18.dp size. They have no scope receiver, so they fit any
     * composable slot.
     */
    val closeIcon: @Composable () -> Unit =
        {
            Icon(
                painterResource(Res.drawable.close),
                "Close",
                Modifier.size(18.dp)
            )
        }

    val copyIcon: @Composable () -> Unit =
        {
            Icon(
                painterResource(Res.drawable.contentCopy),
                "copy",
                Modifier.size(18.dp)
            )
        }

    /**
     * Stacks the rows from the top and aligns them to the start edge.
     */
    val countryAndTimeZoneRows: @Composable () -> Unit =
        {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The country row shows fixed text rather than a value taken from device data.
                UserDetailItem(
                    "Country",
                    "India (IN)",
                    painterResource(Res.drawable.icCountry)
                )
                // A 0.5.dp divider, inset 16.dp on each side, separates the two rows.
                HorizontalDivider(
                    Modifier.padding(horizontal = 16.dp),
                    0.5.dp
                )
                // The zone is looked up each time this lambda composes. Calling toString on a
                // kotlinx-datetime TimeZone gives its identifier, such as Europe/Berlin.
                UserDetailItem(
                    "Time Zone",
                    TimeZone.currentSystemDefault().toString(),
                    painterResource(Res.drawable.permDeviceInformation)
                )
            }
        }

    // Preview of the sheet with sample device data
    private val userDetailSheetPreview: @Composable () -> Unit =
        {
            val now = Clock.System.now()
            val weekLater = Clock.System.now().plus(7.toDuration(DurationUnit.DAYS))
            val current = Clock.System.now()
            val domain =
                DeviceDomain(
                    0L,
                    "1234567890",
                    "1.0.0",
                    now,
                    "IN",
                    "1 Week",
                    weekLater,
                    25,
                    true,
                    false,
                    current,
                    0
                )
            UserDetailSheet(domain, {}, {}, false)
        }
}
