/*
 * Supplies a bottom sheet drag handle colored from MaterialTheme.colorScheme.primary at
 * composition.
 */
package com.valtavo.fastestvpnservice.screens.bottomNavBarScreens

import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The opt-in is required because BottomSheetDefaults belongs to an experimental Material 3 API.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal object SettingsScreenLambda2 {
    val dragHandle: @Composable () -> Unit = {
        BottomSheetDefaults.DragHandle(
            modifier = Modifier,
            color = MaterialTheme.colorScheme.primary
        )
    }
}
