/*
 * Supplies a bottom sheet drag handle lambda colored with the current Material theme's primary
 * color.
 */
package com.valtavo.fastestvpnservice.screens.bottomNavBarScreens

import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The opt-in is required because the Material 3 bottom sheet API is marked experimental.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal object SettingsScreenLambda10 {
    val dragHandle: @Composable () -> Unit = {
        BottomSheetDefaults.DragHandle(
            modifier = Modifier,
            color = MaterialTheme.colorScheme.primary
        )
    }
}
