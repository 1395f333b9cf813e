/*
 * Holds three settings in one private SharedPreferences file. Each property reads the file on
 * every get and writes with apply on every set, so the helper caches nothing itself. Because apply
 * updates the in-memory values at once, a get straight after a set sees the new value.
 */
package com.valtavo.fastestvpnservice.helpers

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valtavo.fastestvpnservice.beans.AutoConnectModel

/**
 * The app's stored settings, kept in SharedPreferences: each helper reads what any other wrote.
 */
class BasePreferenceHelper(context: Context) {

    private val preferences = context.getSharedPreferences("fastestvpn_preferences", Context.MODE_PRIVATE)

    /**
     * This is false until a value is first stored.
     */
    var mobileNetworkState: Boolean
        get() = preferences.getBoolean("mobileNetworkState", false)
        set(value) = preferences.edit().putBoolean("mobileNetworkState", value).apply()

    /** The trusted Wi-Fi networks, stored as JSON; null until a list is stored. */
    var autoConnectList: ArrayList<AutoConnectModel>?
        get() = preferences.getString("autoConnectList", null)?.let {
            // The anonymous TypeToken keeps the element type, so Gson builds AutoConnectModel
            // objects rather than maps. Setting null stores the text "null", which Gson reads back
            // as null.
            Gson().fromJson(it, object : TypeToken<ArrayList<AutoConnectModel>>() {}.type)
        }
        set(value) = preferences.edit().putString("autoConnectList", Gson().toJson(value)).apply()

    /** The preferred location of Auto Connect; empty until set. */
    var smartList: String
        get() = preferences.getString("smartList", "") ?: ""
        set(value) = preferences.edit().putString("smartList", value).apply()
}
