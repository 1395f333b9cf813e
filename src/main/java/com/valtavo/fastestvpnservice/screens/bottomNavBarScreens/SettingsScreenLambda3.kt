/*
 * Supplies the placeholder text for a search field, styled with the theme's displaySmall
 * typography.
 */
package com.valtavo.fastestvpnservice.screens.bottomNavBarScreens

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal object SettingsScreenLambda3 {
    /**
     * Color and style are both read from MaterialTheme at composition, so the text follows the
     * theme that wraps the caller.
     */
    val searchPlaceholder: @Composable () -> Unit = {
        Text(
            text = "Search Location",
            modifier = Modifier,
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.displaySmall
        )
    }
}
