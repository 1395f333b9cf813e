/*
 * Compose rows for the auto-connect settings: one row for the mobile network and one per Wi-Fi
 * network, each with an Add/Remove toggle. Each row keeps its own saveable boolean, seeded from
 * its argument. Tapping the label or the icon button flips that boolean and saves it. The mobile
 * row writes BasePreferenceHelper.mobileNetworkState directly. Wi-Fi rows go through
 * onClickAutoConnect, which rebuilds and stores autoConnectList. Because the state is seeded only
 * on first composition, a later change to the argument does not reset a row already on screen.
 */
package com.valtavo.fastestvpnservice.customItems

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Wifi
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.valtavo.fastestvpnservice.R
import com.valtavo.fastestvpnservice.beans.AutoConnectModel
import com.valtavo.fastestvpnservice.helpers.BasePreferenceHelper

@Composable
fun AutoConnectItem(mobileNetworkState: Boolean, basePreferenceHelper: BasePreferenceHelper) {

    // rememberSaveable has no keys, so mobileNetworkState is read only when this row first
    // composes. After that the toggle value survives recomposition and saved-state restore, and it
    // ignores any new argument.
    var isAdded by rememberSaveable { mutableStateOf(mobileNetworkState) }
    // The clickable has no indication and an empty handler, so tapping the row outside the toggle
    // shows no ripple and does nothing.
    Box(modifier = Modifier
        .fillMaxWidth()
        .padding(start = 0.dp, top = 20.dp, end = 27.dp)
        .background(Color.Transparent)
        .clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null

        ) {

        }, contentAlignment = Alignment.CenterStart) {

        Icon(
            painter = painterResource(id = R.drawable.cellular_alt_24),
            contentDescription = "Mobile Network",
            modifier = Modifier
                .padding(start = 0.dp, end = 0.dp, bottom = 0.dp,)
                .size(20.dp)
                .align(Alignment.CenterStart),
            tint = colorResource(id = R.color.gray_icon),
        )
        Surface(
            modifier = Modifier
                .padding(start = 40.dp, top = 0.dp, end = 110.dp, bottom = 0.dp)
                .align(Alignment.CenterStart)
                .background(Color.Transparent),
            color = Color.Transparent
        ) {
            Text(
                text = "Mobile network",
                modifier = Modifier.align(Alignment.CenterStart),
                color = colorResource(id = R.color.gray_icon),
                overflow = TextOverflow.Ellipsis,
                softWrap = false, maxLines = 1,
                style = MaterialTheme.typography.labelMedium,
            )
        }

        // Red with "Remove" and the remove icon when the network is added; LightSeaGreen with
        // "Add" and the add icon otherwise. All three are derived from the same isAdded read, so
        // they always agree.
        val color = if (isAdded) R.color.Red
        else R.color.LightSeaGreen


        val tintColor = colorResource(id = color)

        val text: String = if (isAdded) "Remove"
        else "Add"

        // pointerInput is keyed on Unit, so the tap detector is installed once. isAdded is a state
        // delegate read when the tap happens, so each tap still flips the current value rather
        // than the one captured at install time.
        Row(
            modifier = Modifier
                .padding(top = 0.dp, end = 0.dp, bottom = 0.dp)
                .align(Alignment.CenterEnd)
                .background(Color.Transparent)
                .pointerInput(Unit) {
                    // Tapping the label row and pressing the IconButton run the same two steps.
                    // Either way the flipped value is stored immediately, with no confirmation.
                    detectTapGestures(
                        onTap = {
                            isAdded = !isAdded
                            basePreferenceHelper.mobileNetworkState = isAdded
                        }
                    )
                },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                text = text,
                modifier = Modifier
                    .padding(top = 0.dp, end = 8.dp, bottom = 0.dp),
                color = tintColor,
                style = MaterialTheme.typography.displayMedium,
            )

            val icon =
                if (isAdded) painterResource(id = R.drawable.remove_circle_outline_24)
                else painterResource(id = R.drawable.add_circle_outline_24)

            // Same flip-then-store as the row tap. The new value is assigned first, so the
            // preference receives the state now on screen: starting from false, one press stores
            // true.
            IconButton(
                onClick = {
                    isAdded = !isAdded
                    basePreferenceHelper.mobileNetworkState = isAdded
                },
                modifier = Modifier.size(20.dp)
            ) {
                Icon(
                    painter = icon,
                    contentDescription = "Server Logo",
                    modifier = Modifier.size(20.dp),
                    tint = tintColor
                )
            }
        }
    }
}

/**
 * One Wi-Fi row. wifiList is a single AutoConnectModel: its isAdded seeds the toggle, and its
 * wifiName is both displayed and used by onClickAutoConnect to add or remove the stored entry.
 */
@Composable
fun AutoConnectWifiItem(
    wifiList: AutoConnectModel,
    basePreferenceHelper: BasePreferenceHelper

) {

    // Runs on every recomposition of this row, not only on first display.
    Log.d("autoconnect","AutoConnectWifiItem = ${wifiList.wifiName} ${wifiList.isAdded}")

    // Seeded from wifiList.isAdded only on first composition. If the stored list changes
    // elsewhere, this row keeps showing its own remembered value.
    var isAddedWifi by rememberSaveable { mutableStateOf(wifiList.isAdded) }

    // A 1dp gray line at 60% opacity, emitted before the row, so each Wi-Fi row is drawn with a
    // separator above it.
    Surface(
        modifier = Modifier
            .padding(top = 20.dp, end = 27.dp)
            .height(1.dp)
            .fillMaxWidth()
            .alpha(0.6f),
        color = colorResource(id = R.color.gray_icon),
        content = {},
    )
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 0.dp, top = 20.dp, end = 27.dp)
            .background(Color.Transparent)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null

            ) {

            }, contentAlignment = Alignment.CenterStart
    ) {
        Icon(
            imageVector = Icons.Default.Wifi,
            contentDescription = "Wifi",
            modifier = Modifier
                .padding(start = 0.dp, end = 0.dp, bottom = 0.dp,)
                .size(20.dp)
                .align(Alignment.CenterStart),
            tint = colorResource(id = R.color.gray_icon),
        )
        Surface(
            modifier = Modifier
                .padding(start = 40.dp, top = 0.dp, end = 110.dp, bottom = 0.dp)
                .align(Alignment.CenterStart)
                .background(Color.Transparent),
            color = Color.Transparent
        ) {
            // A null wifiName is shown as empty text.
            Text(
                text = wifiList.wifiName?:"",
                modifier = Modifier.align(Alignment.CenterStart),
                color = colorResource(id = R.color.gray_icon),
                overflow = TextOverflow.Ellipsis,
                softWrap = false, maxLines = 1,
                style = MaterialTheme.typography.labelMedium,
            )
        }

        val color = if (isAddedWifi) R.color.Red
        else R.color.LightSeaGreen


        val tintColor = colorResource(id = color)

        val text: String = if (isAddedWifi) "Remove"
        else "Add"

        Row(
            modifier = Modifier
                .padding(top = 0.dp, end = 0.dp, bottom = 0.dp)
                .align(Alignment.CenterEnd)
                .background(Color.Transparent)
                .pointerInput(Unit) {
                    // Flips the row state, then passes the new value to onClickAutoConnect. true
                    // means add the network to the stored list; false means remove it.
                    detectTapGestures(
                        onTap = {
                            isAddedWifi = !isAddedWifi
                            onClickAutoConnect(basePreferenceHelper,isAddedWifi,wifiList)
                        }
                    )
                },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                text = text,
                modifier = Modifier
                    .padding(
                        top = 0.dp,
                        end = 8.dp,
                        bottom = 0.dp
                    ),
                color = tintColor,
                style = MaterialTheme.typography.displayMedium,
            )

            val icon =
                if (isAddedWifi) painterResource(id = R.drawable.remove_circle_outline_24)
                else painterResource(id = R.drawable.add_circle_outline_24)

            IconButton(
                onClick = {
                    isAddedWifi = !isAddedWifi
                    onClickAutoConnect(basePreferenceHelper,isAddedWifi,wifiList)
                },
                modifier = Modifier.size(20.dp)
            ) {
                Icon(
                    painter = icon,
                    contentDescription = "Server Logo",
                    modifier = Modifier.size(20.dp),
                    tint = tintColor
                )
            }
        }
    }
}

/**
 * Reads autoConnectList, copies it into a fresh list, changes the copy and writes the whole list
 * back. Example: stored [B(true)]; adding A gives [A(true), B(true)]; removing A from that gives
 * [B(true)].
 */
fun onClickAutoConnect(basePreferenceHelper: BasePreferenceHelper,
                       isAddedWifi: Boolean,
                       wifiList: AutoConnectModel){

    val wifiListAdded = basePreferenceHelper.autoConnectList
    val updatedWifiList = arrayListOf<AutoConnectModel>()
    // isAddedWifi false is the remove path.
    if (!isAddedWifi) {
        Log.d("autoconnect", "isAddedWifi inside")
        // With no stored list, nothing is copied, so an empty list is written back at the end.
        if (wifiListAdded != null) {
            updatedWifiList.addAll(wifiListAdded)
            // Removes the first stored entry of this network. Add stores it with isAdded = true,
            // whatever the row was shown with. If none is stored, the copy is written back unchanged.
            updatedWifiList.remove(wifiList.copy(isAdded = true))
        }
    } else {
        Log.d("autoconnect", "isAddedWifi else")
        // The add path does not check for an existing entry. Adding a name already stored puts a
        // second entry in front, and a later remove deletes only the first one.
        if (wifiListAdded!= null) {
            updatedWifiList.addAll(wifiListAdded)
            // Inserted at index 0, so the most recently added network comes first in the stored
            // order.
            updatedWifiList.add(0,
                AutoConnectModel(
                    wifiName = wifiList.wifiName,
                    isAdded = isAddedWifi
                )
            )
        }else{
            // No stored list yet, so the saved list becomes this single entry.
            updatedWifiList.add(
                AutoConnectModel(
                    wifiName = wifiList.wifiName,
                    isAdded = isAddedWifi
                )
            )
        }
    }
    Log.d("autoconnect", "wifiListAdded = ${updatedWifiList.size}")
    // Written on every call, even when the remove found nothing, so the setter always receives a
    // new list instance.
    basePreferenceHelper.autoConnectList = updatedWifiList

}
