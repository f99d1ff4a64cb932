/*
 * Its name and single parameter record a String partyId tied to HawalaDetailViewModel.
 */
package org.koin.plugin.hints

@Deprecated(message = "Koin compiler plugin internal hint function", level = DeprecationLevel.HIDDEN)
public fun injectedparams_com_telbevel_valberel_ui_screens_hawala_viewmodel_HawalaDetailViewModel(partyId: String) {}
