/*
 * Supplies row content for a cancel button: a labelLarge text label plus a debug log entry.
 */
package com.valtavo.fastestvpnservice.screens.bottomNavBarScreens

import android.util.Log
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object SettingsScreenLambda7 {
    /**
     * As a RowScope extension it fits button content slots. The log call runs on every composition
     * of this lambda.
     */
    val cancelButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = "Cancel",
            style = MaterialTheme.typography.labelLarge
        )
        Log.d("test_button", "RowScope")
    }
}
