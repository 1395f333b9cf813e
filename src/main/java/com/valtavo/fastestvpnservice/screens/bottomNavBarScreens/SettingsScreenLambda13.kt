/*
 * Supplies a drag handle lambda for a bottom sheet, tinted with the theme's primary color.
 */
package com.valtavo.fastestvpnservice.screens.bottomNavBarScreens

import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The experimental opt-in lets this object call BottomSheetDefaults without a compiler error.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal object SettingsScreenLambda13 {
    val dragHandle: @Composable () -> Unit = {
        BottomSheetDefaults.DragHandle(
            modifier = Modifier,
            color = MaterialTheme.colorScheme.primary
        )
    }
}
