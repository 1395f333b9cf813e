/*
 * Supplies a composable lambda that draws nothing, for filling a required slot with empty content.
 */
package com.valtavo.fastestvpnservice.screens.bottomNavBarScreens

import androidx.compose.runtime.Composable

internal object SettingsScreenLambda1 {
    val emptyContent: @Composable () -> Unit = {
    }
}
