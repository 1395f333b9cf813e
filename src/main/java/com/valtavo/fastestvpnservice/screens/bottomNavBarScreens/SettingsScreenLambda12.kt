/*
 * Supplies an empty composable lambda for slots where no UI should be shown.
 */
package com.valtavo.fastestvpnservice.screens.bottomNavBarScreens

import androidx.compose.runtime.Composable

internal object SettingsScreenLambda12 {
    val emptyContent: @Composable () -> Unit = {
    }
}
