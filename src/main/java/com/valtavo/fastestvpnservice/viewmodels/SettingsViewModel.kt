/*
 * Builds the list of Wi-Fi networks shown for the auto-connect setting and publishes it through
 * LiveData. Calling getConnectedWifi first checks both location permissions. It then requires
 * Wi-Fi to be enabled and the active connection to be a fully associated Wi-Fi link, and merges
 * the current network's name into the list saved in BasePreferenceHelper. Observers of
 * liveDataConnectedWifi get the result, and if any check fails nothing is set, so the previous
 * value stays.
 */
package com.valtavo.fastestvpnservice.viewmodels

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.ScanResult
import android.net.wifi.SupplicantState
import android.net.wifi.WifiManager
import android.util.Log

import androidx.core.app.ActivityCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.valtavo.fastestvpnservice.beans.AutoConnectModel
import com.valtavo.fastestvpnservice.helpers.BasePreferenceHelper

class SettingsViewModel(cntx: Context) : ViewModel() {

    /**
     * Read-only view of the mutable field below, assigned in init, so observers and the setter
     * share one object.
     */
    var liveDataConnectedWifi: LiveData<ArrayList<AutoConnectModel>>
    var mutableLiveDataConnectedWifi: MutableLiveData<ArrayList<AutoConnectModel>> = MutableLiveData()

    var context: Context
    var basePreferenceHelper: BasePreferenceHelper

    init {
        context = cntx
        basePreferenceHelper = BasePreferenceHelper(cntx)
        liveDataConnectedWifi = mutableLiveDataConnectedWifi
    }

    /**
     * Must be called on the main thread, because the result is assigned through value rather than
     * postValue.
     */
    fun getConnectedWifi() {
        val wifiManager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager

        // Both fine and coarse location must be granted; if either is missing, the method does
        // nothing.
        if (PackageManager.PERMISSION_GRANTED == ActivityCompat.checkSelfPermission(
                context, Manifest.permission.ACCESS_FINE_LOCATION
            ) && PackageManager.PERMISSION_GRANTED == ActivityCompat.checkSelfPermission(
                context, Manifest.permission.ACCESS_COARSE_LOCATION
            )
        ) {

            val nonZeroList: ArrayList<ScanResult> = arrayListOf()

            val scanResults = wifiManager.scanResults

            Log.d("getConnectedWifi", "Job scanResults + " + scanResults.size)

            if (scanResults.isNotEmpty()) {
                Log.d("getConnectedWifi 1", "" + scanResults.size)
                nonZeroList.addAll(scanResults)
            } else {
                Log.d("getConnectedWifi 2", "else - nonZeroList")
            }


            if (wifiManager.isWifiEnabled) {
                Log.d("getConnectedWifi", "isWifiEnabled")

                val connectivityManager =
                    context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                // only continue when the active connection is Wi-Fi
                val active: NetworkInfo? = connectivityManager.activeNetworkInfo

                if (active != null && active.isConnected && active.type == ConnectivityManager.TYPE_WIFI) {
                    val wifiInfo = wifiManager.connectionInfo
                    // COMPLETED means authentication has finished, so a network that is still
                    // associating is skipped.
                    if (wifiInfo != null && wifiInfo.supplicantState == SupplicantState.COMPLETED) {
                        // The platform wraps a UTF-8 SSID in double quotes, so removing every
                        // quote turns "HomeNet" into HomeNet.
                        val connectedWifiSsid = wifiInfo.ssid.replace("\"", "")
                        Log.d("getConnectedWifi cssid", connectedWifiSsid)
                        val autoConnectWifiList = basePreferenceHelper.autoConnectList
                        val wifiList = arrayListOf<AutoConnectModel>()


                        Log.d("autoconnect", "connectedWifiSsid = $connectedWifiSsid")
                        Log.d("autoconnect", "Before autoConnectWifiList = ${autoConnectWifiList?.size}")

                        // Example: saved [Office] and connected HomeNet gives [HomeNet(false),
                        // Office]. If HomeNet is already saved, the saved list is used unchanged
                        // and keeps its stored flag.
                        if (autoConnectWifiList != null && autoConnectWifiList.size > 0) {
                            wifiList.addAll(autoConnectWifiList)

                            // put the connected network on top unless it is already saved
                            if (!wifiList.any { it.wifiName == connectedWifiSsid }) {
                                if (connectedWifiSsid.length > 0)
                                    wifiList.add(0, AutoConnectModel(connectedWifiSsid, false))
                            }
                        } else {
                            // With nothing saved, the list holds only the current network, or
                            // stays empty for a blank name; an empty list is still published.
                            if (connectedWifiSsid.length > 0) {
                                wifiList.add(AutoConnectModel(connectedWifiSsid, false))
                            }
                        }

                        Log.d("autoconnect", "wifiList = ${wifiList.size}")
                        Log.d("autoconnect", "wifiList = ${wifiList}")

                        mutableLiveDataConnectedWifi.value = wifiList
                    }
                }
            }
        }
    }
}
