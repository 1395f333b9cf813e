package com.valtavo.fastestvpnservice.beans

/** A Wi-Fi network of the Auto Connect screen; isAdded is true once it is trusted. */
data class AutoConnectModel(
    val wifiName: String?,
    val isAdded: Boolean
)
