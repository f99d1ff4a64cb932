package com.telbevel.valberel.ui.screens.home.list.screen.homelist.viewmodel

import com.telbevel.valberel.domain.local.model.ResultWithBazaarInfo

/**
 * Returns the results with the first letter of each bazaar name in upper case, as the lists show
 * them ("kalyan" becomes "Kalyan"); the rest of the name is left as stored.
 */
internal fun List<ResultWithBazaarInfo>.uppercaseFirst(): List<ResultWithBazaarInfo> =
    map { it.copy(bazaarName = it.bazaarName.replaceFirstChar { char -> char.uppercaseChar() }) }
