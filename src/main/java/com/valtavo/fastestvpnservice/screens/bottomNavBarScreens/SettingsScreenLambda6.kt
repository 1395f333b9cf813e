/*
 * Supplies a composable lambda with no content, used where a slot must be filled.
 */
package com.valtavo.fastestvpnservice.screens.bottomNavBarScreens

import androidx.compose.runtime.Composable

internal object SettingsScreenLambda6 {
    val emptyContent: @Composable () -> Unit = {
    }
}
