package com.valtavo.fastestvpnservice.screens.bottomNavBarScreens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

/**
 * The ColumnScope receiver matches the content slot type it is passed to.
 */
internal object SettingsScreenLambda5 {
    // Empty content of the docked search bar
    val emptySearchContent: @Composable ColumnScope.() -> Unit = {
    }
}
