/*
 * Robolectric UI tests that launch MainActivity and drive its Compose screens by text and content
 * description. openAutoConnect navigates to Auto Connect and confirms arrival by the Preferred
 * Location label. State passes through SharedPreferences: tests store values through the helper
 * before launching and read them back after clicks.
 */
package com.valtavo.fastestvpnservice

import android.content.Context
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.valtavo.fastestvpnservice.beans.AutoConnectModel
import com.valtavo.fastestvpnservice.helpers.BasePreferenceHelper
import com.valtavo.fastestvpnservice.viewmodels.connectWifi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The app's jobs as a user does them, from MainActivity's start. The Add/Remove toggles are tapped on
 * their icon: Robolectric's text measuring places the "Add" text's centre outside the screen.
 */
@RunWith(RobolectricTestRunner::class)
class AppJobsTest {

    /**
     * The empty rule is used because ActivityScenario launches the activity. The rule only finds
     * the composition that activity sets up.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * This opens the same preference file the app uses, so values written here are what the
     * screens read.
     */
    private val helper = BasePreferenceHelper(ApplicationProvider.getApplicationContext<Context>())

    private fun openAutoConnect() {
        // Launching has to come first, since no node exists to find before the activity composes.
        ActivityScenario.launch(MainActivity::class.java)
        compose.onNodeWithText("Auto Connect").performClick()
        compose.onNodeWithText("Preferred Location").assertExists()
    }

    @Test
    fun startOpensAutoConnectWithTheStoredLocation() {
        // The location is stored before launch so the Auto Connect screen shows it when it opens.
        helper.smartList = "Frankfurt"
        openAutoConnect()
        listOf("Auto Connect", "Frankfurt", "Trusted Networks", "Mobile network").forEach {
            compose.onNodeWithText(it).assertExists()
        }
    }

    @Test
    fun backArrowReturnsToSettings() {
        openAutoConnect()
        compose.onNodeWithContentDescription("").performClick()
        compose.onNodeWithText("Preferred Location").assertDoesNotExist()
        compose.onNodeWithText("Auto Connect").assertExists()
    }

    @Test
    fun mobileNetworkToggleIsStoredAndShownAgain() {
        openAutoConnect()
        // The first "Server Logo" node is the mobile network toggle. Clicking it turns its label
        // to Remove and stores true.
        compose.onNodeWithContentDescription("Server Logo").performClick()
        compose.onNodeWithText("Remove").assertExists()
        assertTrue(helper.mobileNetworkState)
        compose.onNodeWithContentDescription("").performClick()
        // Leaving and reopening the screen composes it anew, so Remove showing again proves the
        // state was read back from storage.
        compose.onNodeWithText("Auto Connect").performClick()
        compose.onNodeWithText("Remove").assertExists()
    }

    @Test
    fun connectedWifiIsListedAndAdded() {
        // The SSID is quoted the way Android reports it, and the screen is expected to show it
        // without quotes.
        connectWifi("\"Home\"")
        openAutoConnect()
        compose.onNodeWithText("Home").assertExists()
        // Index 1 is the Wi-Fi row's toggle, which comes after the mobile network toggle at index
        // 0.
        compose.onAllNodesWithContentDescription("Server Logo")[1].performClick()
        assertEquals(listOf(AutoConnectModel("Home", true)), helper.autoConnectList)
    }
}
