/*
 * Tests onClickAutoConnect directly against the stored list. Adding marks a network as added and
 * puts it at the front of the list. Removing takes a network out even when the row passed in still
 * carries isAdded false.
 */
package com.valtavo.fastestvpnservice.customItems

import androidx.test.core.app.ApplicationProvider
import com.valtavo.fastestvpnservice.beans.AutoConnectModel
import com.valtavo.fastestvpnservice.helpers.BasePreferenceHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OnClickAutoConnectTest {

    /**
     * Robolectric starts each test with a fresh application, so the stored list begins as null.
     */
    private val helper = BasePreferenceHelper(ApplicationProvider.getApplicationContext())

    @Test
    fun addStoresTheNetworkFirst() {
        onClickAutoConnect(helper, true, AutoConnectModel("Office", false))
        assertEquals(listOf(AutoConnectModel("Office", true)), helper.autoConnectList)

        // The newer addition, Home, goes ahead of Office.
        onClickAutoConnect(helper, true, AutoConnectModel("Home", false))
        assertEquals(listOf(AutoConnectModel("Home", true), AutoConnectModel("Office", true)), helper.autoConnectList)
    }

    @Test
    fun removeTakesOutTheNetworkAlsoRightAfterAdd() {
        // Removing when nothing is stored leaves an empty list stored, not null.
        onClickAutoConnect(helper, false, AutoConnectModel("Home", true))
        assertEquals(emptyList<AutoConnectModel>(), helper.autoConnectList)

        val row = AutoConnectModel("Home", false)
        onClickAutoConnect(helper, true, AutoConnectModel("Office", false))
        onClickAutoConnect(helper, true, row)
        // The row still has isAdded false while the stored entry is true, so removal cannot rest
        // on data-class equality.
        onClickAutoConnect(helper, false, row)
        assertEquals(listOf(AutoConnectModel("Office", true)), helper.autoConnectList)
    }
}
