/*
 * Tests getConnectedWifi against a faked connection. connectWifi sets Robolectric's Wi-Fi and
 * connectivity shadows, and postedList reads liveDataConnectedWifi right after the call. This
 * means the value must be posted before getConnectedWifi returns. The cases cover where the
 * connected network sits relative to stored ones, and when nothing is posted at all.
 */
package com.valtavo.fastestvpnservice.viewmodels

import android.Manifest
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.SupplicantState
import android.net.wifi.WifiManager
import androidx.test.core.app.ApplicationProvider
import com.valtavo.fastestvpnservice.beans.AutoConnectModel
import com.valtavo.fastestvpnservice.helpers.BasePreferenceHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowWifiInfo

/** Makes Robolectric's device joined to the network [ssid] over [type], with both location permissions. */
fun connectWifi(ssid: String, type: Int = ConnectivityManager.TYPE_WIFI) {
    // The context is taken as Application so its shadow can grant permissions.
    val context = ApplicationProvider.getApplicationContext<Application>()
    shadowOf(context).grantPermissions(
        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
    )
    val wifiManager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
    wifiManager.isWifiEnabled = true
    // Wi-Fi is turned on and scan results are empty, so only the connection info names a network.
    shadowOf(wifiManager).setScanResults(emptyList())
    val wifiInfo = ShadowWifiInfo.newInstance()
    shadowOf(wifiInfo).setSSID(ssid)
    // A COMPLETED supplicant state makes the shadow report a finished association.
    shadowOf(wifiInfo).setSupplicantState(SupplicantState.COMPLETED)
    shadowOf(wifiManager).setConnectionInfo(wifiInfo)
    val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // The type argument decides whether the active network counts as Wi-Fi. The negative test
    // passes TYPE_MOBILE.
    shadowOf(connectivityManager).setActiveNetworkInfo(
        ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, true)
    )
}

@RunWith(RobolectricTestRunner::class)
class SettingsViewModelTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    private fun postedList(): List<AutoConnectModel>? {
        // A new view model is created for each call, so every read reflects the preferences stored
        // at that moment.
        val viewModel = SettingsViewModel(context)
        viewModel.getConnectedWifi()
        return viewModel.liveDataConnectedWifi.value
    }

    @Test
    fun connectedNetworkIsListedUnquotedAndOnceAheadOfTheStoredOnes() {
        connectWifi("\"Home\"")
        // The quotes are stripped, and a network that is not stored comes with isAdded false.
        assertEquals(listOf(AutoConnectModel("Home", false)), postedList())

        val helper = BasePreferenceHelper(context)
        helper.autoConnectList = arrayListOf(AutoConnectModel("Office", true))
        // The connected network is listed first, with the stored entries after it.
        assertEquals(listOf(AutoConnectModel("Home", false), AutoConnectModel("Office", true)), postedList())

        helper.autoConnectList = arrayListOf(AutoConnectModel("Office", true), AutoConnectModel("Home", true))
        // When the connected name is already stored, the stored list is posted unchanged. Home is
        // not duplicated and keeps its second place.
        assertEquals(helper.autoConnectList, postedList())
    }

    @Test
    fun nothingIsPostedWithoutLocationPermissionsOrOffWifi() {
        connectWifi("\"Home\"", ConnectivityManager.TYPE_MOBILE)
        // Without a Wi-Fi active network, nothing is posted and the value stays null.
        assertNull(postedList())

        connectWifi("\"Home\"")
        // Denying just one of the two location permissions is enough to stop the post.
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        assertNull(postedList())
    }
}
