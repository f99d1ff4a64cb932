/*
 * Shows the navigation suite only when isNavBar() holds and the device is not a desktop; in every
 * other case the state is left untouched.
 */
package com.telbevel.valberel.ui.screens

import androidx.compose.material3.adaptive.WindowAdaptiveInfo
import androidx.compose.material3.adaptive.navigationsuite.NavigationSuiteScaffoldState
import com.devx.kdeviceinfo.DeviceInfoXState

suspend fun showNavigationSuiteIfNeeded(
    info: WindowAdaptiveInfo,
    deviceInfo: DeviceInfoXState,
    state: NavigationSuiteScaffoldState
) {
    if (info.isNavBar() && !deviceInfo.isDesktop()) {
        state.show()
    }
}
