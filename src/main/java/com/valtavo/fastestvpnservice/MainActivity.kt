/*
 * Starts the app by creating the shared settings view model and asking for location permission
 * when it is missing. It then hosts a two-route navigation graph whose start route, settings,
 * leads to auto_connect.
 */
package com.valtavo.fastestvpnservice

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.core.app.ActivityCompat
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.valtavo.fastestvpnservice.screens.bottomNavBarScreens.SettingsScreen
import com.valtavo.fastestvpnservice.screens.bottomNavBarScreens.settingsViewModel
import com.valtavo.fastestvpnservice.screens.settingsScreenAll.AutoConnectScreen
import com.valtavo.fastestvpnservice.viewmodels.SettingsViewModel

class MainActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before setContent. SettingsScreen's click handler reads this lateinit, and
        // reading it before it is assigned throws UninitializedPropertyAccessException. Each
        // onCreate, including one after the activity is recreated, replaces the earlier instance.
        settingsViewModel = SettingsViewModel(applicationContext)

        // The Wi-Fi list needs both location permissions; asked for before the list is read.
        val locationPermissions = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
        // If either permission is missing, both are requested together. The request does not
        // block, so the content below is set up while the dialog is still open.
        if (locationPermissions.any {
                ActivityCompat.checkSelfPermission(this, it) != PackageManager.PERMISSION_GRANTED
            }) {
            ActivityCompat.requestPermissions(this, locationPermissions, 1)
        }

        setContent {
            MaterialTheme {
                val navController = rememberNavController()
                // Routes are plain strings, so every navigate call must use exactly "settings" or
                // "auto_connect".
                NavHost(navController = navController, startDestination = "settings") {
                    composable("settings") { SettingsScreen(navController) }
                    composable("auto_connect") { AutoConnectScreen(navController) }
                }
            }
        }
    }
}
