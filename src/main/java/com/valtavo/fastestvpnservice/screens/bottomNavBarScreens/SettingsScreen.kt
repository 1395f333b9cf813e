/*
 * Draws the settings start screen and a location row with an icon and a name. The screen's one
 * clickable row asks the shared view model for the connected Wi-Fi and then navigates to
 * auto_connect, so the lookup starts before the next screen is shown. The file also declares the
 * top-level settingsViewModel, which MainActivity assigns before any composition.
 */
package com.valtavo.fastestvpnservice.screens.bottomNavBarScreens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.valtavo.fastestvpnservice.R
import com.valtavo.fastestvpnservice.viewmodels.SettingsViewModel

/** Created by MainActivity; the settings screens read it. */
lateinit var settingsViewModel: SettingsViewModel

/** The start destination: the entry that opens the Auto Connect screen. */
@Composable
fun SettingsScreen(navHostController: NavHostController) {
    // Labels come from string resources through this context, so they follow the device language.
    val context = LocalContext.current
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
    ) {
        // The whole full-width row is the click target, including the trailing arrow.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 50.dp, start = 16.dp, end = 27.dp)
                .clickable {
                    // The lookup runs before navigating so the Auto Connect screen opens with the
                    // connected network already looked up. This needs MainActivity's onCreate to
                    // have assigned the view model.
                    settingsViewModel.getConnectedWifi()
                    navHostController.navigate("auto_connect")
                },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Text(
                text = context.getString(R.string.auto_connect),
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.primary
            )
            // The trailing arrow, which SpaceBetween pushes to the row's far end.
            HomeScreenLambda8.frontArrowIcon()
        }
    }
}

/**
 * A row with a location's icon and name. A country's flag keeps its colours; other icons are tinted.
 * The close button (hideClose = false) and navHostController belong to the location screens, which
 * are not part of this app yet.
 */
@Composable
fun AddRowSettingsSmart(
    leadingIcon: Int,
    text: String,
    hideClose: Boolean,
    isCountry: Boolean,
    navHostController: NavHostController,
    padding: Dp
) {
    // The padding parameter sets only the top gap, which lets callers stack rows at their own
    // spacing.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = padding, end = 27.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Color.Unspecified leaves the painter's own colours untouched. The gray_icon tint
        // repaints every other icon in one colour.
        Icon(
            painter = painterResource(id = leadingIcon),
            contentDescription = "Location",
            modifier = Modifier.size(20.dp),
            tint = if (isCountry) Color.Unspecified else colorResource(id = R.color.gray_icon)
        )
        // The name stays on one line and is cut with an ellipsis, so a long name never makes the
        // row taller.
        Text(
            text = text,
            modifier = Modifier.padding(start = 20.dp),
            color = MaterialTheme.colorScheme.primary,
            overflow = TextOverflow.Ellipsis,
            softWrap = false, maxLines = 1,
            style = MaterialTheme.typography.labelMedium
        )
    }
}
