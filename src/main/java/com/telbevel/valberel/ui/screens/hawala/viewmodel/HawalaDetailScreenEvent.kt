/*
 * Sealed one-off screen event; its only case carries an alert message.
 */
package com.telbevel.valberel.ui.screens.hawala.viewmodel

sealed class HawalaDetailScreenEvent {

    data class ShowAlert(val message: String):HawalaDetailScreenEvent()

}
