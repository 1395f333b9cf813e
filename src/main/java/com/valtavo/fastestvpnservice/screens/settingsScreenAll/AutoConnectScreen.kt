/*
 * Builds the auto-connect settings screen. A full-screen Box layers a header row, holding a back
 * arrow and a title, over a padded Column. The Column holds explanatory texts, a row showing the
 * stored smart selection, a mobile-network item and a list of Wi-Fi items. Stored values come from
 * a BasePreferenceHelper that is created on each composition and handed to the item composables.
 * The connected Wi-Fi list comes from the shared settingsViewModel's LiveData, and the screen
 * recomposes whenever that data changes.
 */
package com.valtavo.fastestvpnservice.screens.settingsScreenAll

import android.app.Activity
import android.util.Log
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.valtavo.fastestvpnservice.R
import com.valtavo.fastestvpnservice.customItems.AutoConnectItem
import com.valtavo.fastestvpnservice.customItems.AutoConnectWifiItem
import com.valtavo.fastestvpnservice.helpers.BasePreferenceHelper
import com.valtavo.fastestvpnservice.screens.bottomNavBarScreens.AddRowSettingsSmart
import com.valtavo.fastestvpnservice.screens.bottomNavBarScreens.settingsViewModel

/**
 * Top-level Compose state, so it lives outside any one composition and keeps its value after the
 * screen leaves. Any composable that reads it recomposes when it changes.
 */
var selectedSmart = mutableStateOf("")

@Composable
fun AutoConnectScreen(navHostController: NavHostController) {

    val context = LocalContext.current
    val borderStroke = BorderStroke(width = 1.dp, colorResource(R.color.graywidget))
    val helper = BasePreferenceHelper(context = context)
    selectedSmart.value = helper.smartList
    var isAdded by rememberSaveable { mutableStateOf(false) }
    var isAddedWifi by rememberSaveable { mutableStateOf(false) }
    val connectedWifis = settingsViewModel.liveDataConnectedWifi.observeAsState()
    Log.d("autoconnect", "wifiList ACS = " + connectedWifis.value)
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background),
    ) {
        // Let the content draw behind transparent system bars
        val view = LocalView.current
        // The cast requires the composition to be hosted directly by an Activity context. Any
        // other context type makes it throw ClassCastException.
        val window = (view.context as Activity).window
        // Both bar colours are written on every recomposition, not only once.
        window.statusBarColor = Color.Transparent.toArgb()
        window.navigationBarColor = Color.Transparent.toArgb()

        // HeaderRowACS is a BoxScope extension, so its children can use align inside this Box.
        // They overlap the Column rather than stacking above it.
        HeaderRowACS(navHostController)
        // The 120dp top padding keeps the content below the header, which starts 50dp down and is
        // 32dp tall. The end padding is 0 here, so each child adds its own 27dp end padding.
        Column(
            modifier = Modifier
                .padding(top = 120.dp, start = 16.dp, end = 0.dp)
                .fillMaxSize()
                .background(Color.Transparent),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start

        ) {
            Text(
                text = context.getString(R.string.preferred_location),
                modifier = Modifier.padding(end = 27.dp),
                style = MaterialTheme.typography.titleSmall,
                color = MaterialTheme.colorScheme.primary
            )

            Text(
                text = context.getString(R.string.auto_connect_location),
                modifier = Modifier
                    .padding(top = 5.dp, end = 27.dp)
                    .alpha(1f),
                color = colorResource(R.color.gray_icon),
                style = MaterialTheme.typography.displaySmall
            )
            // The row receives the value read into selectedSmart, not helper.smartList directly.
            AddRowSettingsSmart(
                leadingIcon = R.drawable.smart_connect3x,
                text = selectedSmart.value,
                hideClose = true,
                isCountry = false,
                navHostController = navHostController,
                padding = 20.dp
            )

            // Border and background use the same 14dp rounded shape, so the fill follows the drawn
            // outline.
            Box(
                modifier = Modifier
                    .wrapContentHeight()
                    .fillMaxWidth()
                    .padding(top = 20.dp, end = 27.dp)
                    .border(borderStroke, RoundedCornerShape(14.dp))
                    .background(
                        MaterialTheme.colorScheme.onBackground,
                        RoundedCornerShape(14.dp)
                    )
            ) {
                Text(
                    text = context.getString(R.string.auto_connect_functionality),
                    modifier = Modifier
                        .padding(10.dp)
                        .alpha(1f),
                    color = colorResource(R.color.gray_icon),
                    style = MaterialTheme.typography.displaySmall
                )
            }
            // The empty Surface is 1dp high, full width and half transparent, which draws a thin
            // divider line.
            Surface(
                modifier = Modifier
                    .padding(top = 20.dp, end = 27.dp)
                    .height(1.dp)
                    .fillMaxWidth()
                    .alpha(0.5f),
                color = colorResource(R.color.gray_icon)
            ) {}
            Text(
                text = context.getString(R.string.trusted_network),
                modifier = Modifier.padding(top = 20.dp),
                style = MaterialTheme.typography.titleSmall,
                color = MaterialTheme.colorScheme.primary
            )

            Text(
                text = context.getString(R.string.trusted_network_disconnected),
                modifier = Modifier
                    .padding(top = 15.dp, end = 27.dp)
                    .alpha(1f),
                color = colorResource(R.color.gray_icon),
                style = MaterialTheme.typography.displaySmall
            )
            Text(
                text = context.getString(R.string.trusted_network_reconnected),
                modifier = Modifier
                    .padding(top = 5.dp, end = 27.dp)
                    .alpha(1f),
                color = colorResource(R.color.gray_icon),
                style = MaterialTheme.typography.displaySmall
            )
            // The same helper instance is passed here and to every Wi-Fi item.
            AutoConnectItem(helper.mobileNetworkState, helper)
            connectedWifis.value?.let {
                LazyColumn {
                    // One AutoConnectWifiItem is composed per element of the observed list. An
                    // empty list composes no items.
                    items(it) { result ->
                        AutoConnectWifiItem(result,helper)
                    }
                }
            }


        }
    }
}

@Composable
fun BoxScope.HeaderRowACS(
    navHostController: NavHostController
) {
    val context = LocalContext.current

    // popBackStack returns to the previous destination. Its Boolean result is ignored, so the
    // click does nothing visible when the back stack has nothing to pop.
    IconButton(
        onClick = {
            navHostController.popBackStack()
        },
        modifier = Modifier
            .align(Alignment.TopStart)
            .padding(top = 50.dp)
            .padding(start = 16.dp)
            .size(width = 30.dp, height = 32.dp)
    ) {
        // The empty contentDescription gives accessibility services no label for the arrow.
        Image(
            painterResource(R.drawable.leftarrow),
            contentDescription = "",
            modifier = Modifier
                .align(Alignment.TopStart),
        )
    }
    // Modifiers apply in order. The 50dp top offset comes first, then height(32) fixes the box,
    // and the inner 5dp padding leaves 32 − 10 = 22dp of height for the text.
    Surface(
        modifier = Modifier
            .padding(top = 50.dp)
            .height(32.dp)
            .align(Alignment.TopCenter)
            .padding(5.dp),
        color = colorResource(R.color.transparent)
    ) {
        // fillMaxHeight stretches the text to that 22dp inner area.
        Text(
            text = context.getString(R.string.auto_connect),
            modifier = Modifier.fillMaxHeight(),
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.primary
        )
    }
}
