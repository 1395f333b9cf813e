/*
 * Supplies a bottom sheet drag handle whose color is read from MaterialTheme at composition.
 */
package com.valtavo.fastestvpnservice.screens.bottomNavBarScreens

import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Opting in is needed to call the experimental Material 3 bottom sheet defaults.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal object SettingsScreenLambda11 {
    val dragHandle: @Composable () -> Unit = {
        BottomSheetDefaults.DragHandle(
            modifier = Modifier,
            color = MaterialTheme.colorScheme.primary
        )
    }
}
