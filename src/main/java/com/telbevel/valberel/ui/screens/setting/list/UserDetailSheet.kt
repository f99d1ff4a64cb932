/*
 * Renders the device details sheet: a header row with title, copy and close buttons, then either
 * nine rows of the device record or a single "Not registered" row, then a divider, the country and
 * time zone rows and a refresh button. The sheet holds no state of its own: onClose and onRefresh
 * are only passed through, and the caller decides what deviceDomain and isLoading are on the next
 * recomposition.
 */
package com.telbevel.valberel.ui.screens.setting.list

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.telbevel.valberel.ClipboardUtil
import com.telbevel.valberel.domain.remote.model.DeviceDomain
import com.telbevel.valberel.ui.components.AppText
import com.telbevel.valberel.util.date.toDateTimeString
import org.jetbrains.compose.resources.painterResource
import valberel.composeapp.generated.resources.Res
import valberel.composeapp.generated.resources.permDeviceInformation

/**
 * The device's licence record as the server gave it, with the machine's country and time zone.
 * onRefresh asks the server for the record again; isLoading shows while that runs.
 */
@Composable
fun UserDetailSheet(
    deviceDomain: DeviceDomain?,
    onClose: () -> Unit,
    onRefresh: () -> Unit,
    isLoading: Boolean,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxWidth().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // The title takes weight 1f, so it fills the free width and the two icon buttons sit at
        // the row's end.
        Row(verticalAlignment = Alignment.CenterVertically) {
            AppText(
                "User Detail",
                Modifier.weight(1f),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleLarge
            )
            // Copies the device id, which support asks for to activate a plan.
            IconButton(
                onClick = { deviceDomain?.let { ClipboardUtil.copyToClipboard(it.deviceId) } },
                enabled = deviceDomain != null,
                content = ComposableSingletonsUserDetailSheetKt.copyIcon
            )
            // Closing is left to the caller; the sheet does not hide itself.
            IconButton(onClick = onClose, content = ComposableSingletonsUserDetailSheetKt.closeIcon)
        }
        // Loaded once per composition and shared, so every row shows the same icon.
        val deviceIcon = painterResource(Res.drawable.permDeviceInformation)
        if (deviceDomain != null) {
            UserDetailItem("Device Id", deviceDomain.deviceId, deviceIcon)
            UserDetailItem("App Version", deviceDomain.appVersion, deviceIcon)
            UserDetailItem("Plan", if (deviceDomain.paidVersion) "Paid" else "Free", deviceIcon)
            UserDetailItem("Status", if (deviceDomain.active) "Active" else "Inactive", deviceIcon)
            UserDetailItem("Duration", deviceDomain.duration, deviceIcon)
            UserDetailItem("Activated", deviceDomain.activationDate.toDateTimeString(), deviceIcon)
            UserDetailItem("Expires", deviceDomain.expireDate.toDateTimeString(), deviceIcon)
            // Written as current count over free count: for example, currentCounter 3 and
            // freeCounter 10 give "3 / 10".
            UserDetailItem("Games Used", "${deviceDomain.currentCounter} / ${deviceDomain.freeCounter}", deviceIcon)
            UserDetailItem("Last Opened", deviceDomain.lastOpenDateTime.toDateTimeString(), deviceIcon)
        } else {
            // With no record, the copy button above is disabled as well, so only this row and the
            // rows below remain.
            UserDetailItem("Device", "Not registered", deviceIcon)
        }
        HorizontalDivider(Modifier.padding(horizontal = 16.dp), 0.5.dp)
        // Shown whether or not a record exists.
        ComposableSingletonsUserDetailSheetKt.countryAndTimeZoneRows()
        // Disabled while isLoading, so a second refresh cannot start through this button until the
        // caller clears the flag.
        Button(
            onClick = onRefresh,
            enabled = !isLoading,
            modifier = Modifier.fillMaxWidth().padding(top = 8.dp)
        ) {
            if (isLoading) {
                // The 18 dp spinner takes the label's place only while loading; the button keeps
                // its full width.
                CircularProgressIndicator(Modifier.size(18.dp), strokeWidth = 2.dp)
            } else {
                AppText("Refresh")
            }
        }
    }
}

/**
 * One labelled value of the user detail sheet.
 */
@Composable
fun UserDetailItem(
    title: String,
    value: String,
    icon: Painter,
    modifier: Modifier = Modifier,
) {
    // The 16 dp side padding matches the divider's inset in the sheet.
    Row(
        modifier = modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // The title doubles as the icon's content description, so a screen reader announces the
        // label with it.
        Icon(icon, title, Modifier.size(20.dp))
        // Weight 1f lets the title take the spare width, which pushes the value to the right edge.
        AppText(title, Modifier.weight(1f), style = MaterialTheme.typography.bodyMedium)
        AppText(value, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.bodyMedium)
    }
}
