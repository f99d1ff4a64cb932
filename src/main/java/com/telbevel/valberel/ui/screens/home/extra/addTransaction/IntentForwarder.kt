/*
 * Adapts the add-transaction view model to a plain (Intent) -> Unit function, so it can be passed
 * wherever such a callback is expected.
 */
package com.telbevel.valberel.ui.screens.home.extra.addTransaction

import com.telbevel.valberel.ui.screens.home.extra.addTransaction.viewmodel.AddTransactionContract
import com.telbevel.valberel.ui.screens.home.extra.addTransaction.viewmodel.AddTransactionViewModel

private class IntentForwarder(
    private val viewModel: AddTransactionViewModel
) : (AddTransactionContract.Intent) -> Unit {
    override fun invoke(intent: AddTransactionContract.Intent) = viewModel.onIntent(intent)
}
