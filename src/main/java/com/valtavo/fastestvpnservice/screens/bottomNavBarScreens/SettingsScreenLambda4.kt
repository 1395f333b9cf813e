/*
 * Supplies a search icon lambda that draws a drawable resource at 21 dp square, tinted with the
 * theme's primary color.
 */
package com.valtavo.fastestvpnservice.screens.bottomNavBarScreens

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.valtavo.fastestvpnservice.R

internal object SettingsScreenLambda4 {
    /**
     * Icon applies the tint over the drawable's own colors. The contentDescription gives
     * accessibility services a spoken label for the icon.
     */
    val searchIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.search3x),
            contentDescription = "Search Icon",
            modifier = Modifier.size(21.dp),
            tint = MaterialTheme.colorScheme.primary
        )
    }
}
