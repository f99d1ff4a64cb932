/*
 * Defines the bottom navigation tabs. Each tab is a singleton that pairs a label string, a filled
 * icon for the selected state, an outline icon for the unselected state, and the route key used
 * when the tab is chosen. Because the class is sealed, the set of tabs is closed, so a when over
 * its subclasses can be exhaustive.
 */
package com.telbevel.valberel.navigation

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.StringResource
import valberel.composeapp.generated.resources.Res
import valberel.composeapp.generated.resources.barChart
import valberel.composeapp.generated.resources.barChartFilled
import valberel.composeapp.generated.resources.currencyRupeeCircle
import valberel.composeapp.generated.resources.currencyRupeeCircleFilled
import valberel.composeapp.generated.resources.group
import valberel.composeapp.generated.resources.groupFilled
import valberel.composeapp.generated.resources.hawala
import valberel.composeapp.generated.resources.home
import valberel.composeapp.generated.resources.homeFilled
import valberel.composeapp.generated.resources.party
import valberel.composeapp.generated.resources.report
import valberel.composeapp.generated.resources.setting
import valberel.composeapp.generated.resources.settings
import valberel.composeapp.generated.resources.settingsFilled

@Serializable
sealed class BottomScreens<NavKey>(
    @Contextual val name: StringResource,
    @Contextual val selectedIcon: DrawableResource,
    @Contextual val unselectedIcon: DrawableResource,
    val route: NavKey
) {
    @Serializable
    data object HomeScreen : BottomScreens<Home>(
        Res.string.home,
        Res.drawable.homeFilled,
        Res.drawable.home,
        Home
    )

    /**
     * Party() creates a single key instance when this object is initialised. The tab then reuses
     * that same instance every time, rather than building a new key for each navigation.
     */
    @Serializable
    data object PartyScreen : BottomScreens<Party>(
        Res.string.party,
        Res.drawable.groupFilled,
        Res.drawable.group,
        Party()
    )

    @Serializable
    data object HawalaScreen : BottomScreens<Hawala>(
        Res.string.hawala,
        Res.drawable.currencyRupeeCircleFilled,
        Res.drawable.currencyRupeeCircle,
        Hawala
    )

    @Serializable
    data object ReportScreen : BottomScreens<Report>(
        Res.string.report,
        Res.drawable.barChartFilled,
        Res.drawable.barChart,
        Report
    )

    /**
     * Like Home, Hawala and Report, the Setting route is passed as an object reference, with no
     * constructor call.
     */
    @Serializable
    data object SettingScreen : BottomScreens<Setting>(
        Res.string.setting,
        Res.drawable.settingsFilled,
        Res.drawable.settings,
        Setting
    )
}
