/*
 * Calls each of DeviceViewModel's requests directly against the test server. For each one, it
 * checks the path and parameters the server last recorded and the value the returned LiveData
 * delivered. Each Call pairs a lambda, which makes the request and reduces the answer to a
 * comparable value, with the expected path and parameters. The calls run in list order, and
 * several depend on state left by earlier ones, such as the stored genset token or gensets the
 * server added or removed. A second test shows a refused request being tried twice, reported
 * through loadingChange.showError, and handing nothing back.
 */
package com.example.smartgencloud.ui.device

import androidx.lifecycle.LiveData
import com.example.smartgencloud.TestSupport
import com.example.smartgencloud.data.response.CompanyDeptData
import com.example.smartgencloud.data.response.DeviceAddBean
import com.example.smartgencloud.data.response.DeviceDiagnoseBea
import com.example.smartgencloud.data.response.DeviceSubInfoBean
import com.example.smartgencloud.data.response.DeviceTrackBean
import com.example.smartgencloud.data.response.DeviceUserBean
import com.example.smartgencloud.data.response.TrafficDataBean
import com.example.smartgencloud.ui.device.viewmodel.DeviceViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The view model's calls that no screen of this project makes, run as a screen would. */
@RunWith(RobolectricTestRunner::class)
class DeviceViewModelTest {
    private val server = TestSupport.server()
    private val model = DeviceViewModel()
    private val device = server.device

    @After
    fun stop() = server.stop()

    /** The answer the LiveData got. */
    private fun <T> LiveData<T>?.answer(): Any? {
        // NOTHING is compared by identity, so even a null answer counts as delivered and ends the
        // wait.
        var got: Any? = NOTHING
        // observeForever needs no lifecycle owner, and the observer stays attached for the rest of
        // the test.
        this!!.observeForever { got = it }
        TestSupport.idleUntil { got !== NOTHING }
        return got
    }

    /** A call: what it hands back, and the path and parameters it sent. */
    private class Call(val answer: () -> Any?, val path: String, val params: Map<String, String>)

    @Test
    fun eachCallSendsItsPathAndParametersAndHandsBackTheAnswer() {
        /**
         * The model reads these stored values itself. The diagnose calls send u1 as utoken and en
         * as language, and calls without a token argument send the stored deviceToke.
         */
        TestSupport.seed("deviceToke" to "g1", "userToken" to "u1", "language" to "en")
        /**
         * Server state the calls read and change: two gensets, two departments, a data role,
         * traffic, three track points, diagnose data and two users of g1.
         */
        device.gensets["g1"] = mutableMapOf("id" to "11")
        device.gensets["g2"] = mutableMapOf("id" to "12")
        device.departments += listOf(mapOf("id" to 1), mapOf("id" to 2))
        device.dataRoles += mapOf("id" to 3, "name" to "Viewer")
        device.traffic["g1"] = mapOf("used" to 12)
        device.tracks["g1"] = listOf(mapOf("lat" to 1), mapOf("lat" to 2), mapOf("lat" to 3))
        device.diagnoses["g1"] = mapOf("range" to mapOf("from" to 1), "data" to mapOf("value" to 2))
        device.users["g1"] = mutableListOf(mutableMapOf("id" to 5, "role" to "a"), mutableMapOf("id" to 6, "role" to "a"))
        /**
         * Order matters. subgenset/add creates sub4, and a seed then switches the stored token to
         * sub4 for subgenset/del and back to g1 for the upgrades. genset/del runs last, with g2.
         * The integer departmentid 2 is expected back as the string "2".
         */
        val calls = listOf(
            Call({ (model.getCompanyDepartmentList().answer() as List<*>).map { it is CompanyDeptData } },
                "department/list", emptyMap()),
            Call({ model.getDeviceFlow(mapOf("token" to "g1")).answer() is TrafficDataBean },
                "iotcard/getinfo", mapOf("token" to "g1")),
            Call({ (model.getDeviceTrack(mapOf("token" to "g1", "day" to "2024-05-01")).answer() as List<*>).map { it is DeviceTrackBean } },
                "genset/guiji", mapOf("token" to "g1", "day" to "2024-05-01")),
            Call({ (model.getDeviceSubRoleList().answer() as List<*>).map { (it as DeviceAddBean).name } },
                "role/getDataAuthRole", emptyMap()),
            Call({ model.getDeviceDiagnoseRange("g1").answer() is DeviceDiagnoseBea },
                "diagnose/range", mapOf("token" to "g1", "utoken" to "u1", "language" to "en")),
            Call({ model.getDeviceDiagnoseData("g1").answer() is DeviceDiagnoseBea },
                "diagnose/data", mapOf("token" to "g1", "utoken" to "u1", "language" to "en")),
            Call({ model.getDeviceSubInfo("g1").answer() is DeviceSubInfoBean }, "sub/list", mapOf("token" to "g1")),
            Call({
                // The answers are read from the model's deviceUserData and deviceInfoData, not
                // from a returned LiveData. deviceInfoData is read directly once deviceUserData
                // has arrived.
                model.getDeviceInfoAndDeviceUserAll("g1")
                model.deviceUserData.answer() is DeviceUserBean && model.deviceInfoData.value!!.id == "11"
            }, "genset/info", mapOf("token" to "g1")),
            Call({ model.setAddDeviceInfo(mapOf("deviceid" to "D-3")).answer() to device.gensets["genset3"] },
                "genset/add", mapOf("deviceid" to "D-3")),
            Call({ model.setDeviceCompany(mapOf("token" to "g1", "departmentid" to 2)).answer() to device.gensets["g1"]!!["departmentid"] },
                "department/adjusting", mapOf("token" to "g1", "departmentid" to "2")),
            Call({ model.setSubDeviceInfo(mapOf("token" to "g1", "name" to "Unit B")).answer() to device.gensets["sub4"]!!["parent"] },
                "subgenset/add", mapOf("token" to "g1", "name" to "Unit B")),
            Call({ TestSupport.seed("deviceToke" to "sub4"); model.delSubDeviceInfo().answer() to ("sub4" in device.gensets) },
                "subgenset/del", mapOf("token" to "sub4")),
            Call({ TestSupport.seed("deviceToke" to "g1"); model.setDeviceUpdateModule().answer() to device.upgrades.last() },
                "genset/updatesetmodule", mapOf("token" to "g1")),
            Call({ model.setDeviceUpdateModem().answer() to device.upgrades.last() },
                "genset/updatesetmodem", mapOf("token" to "g1")),
            Call({ model.delDeviceSubInfo(mapOf("id" to "5")).answer() to device.users["g1"]!!.map { it["id"] } },
                "sub/del", mapOf("id" to "5")),
            Call({ model.setDeviceSubInfo(mapOf("id" to "6", "role" to "b")).answer() to device.users["g1"]!![0]["role"] },
                "sub/update", mapOf("id" to "6", "role" to "b")),
            Call({ model.setMultiSub(mapOf("ids" to "11,12")).answer() to device.subscriptions.single() },
                "multimachines/subscribe", mapOf("ids" to "11,12")),
            Call({ TestSupport.seed("deviceToke" to "g2"); model.delDeviceInfo().answer() to device.gensets.keys },
                "genset/del", mapOf("token" to "g2")),
        )
        /**
         * Each call runs first, then its expected parameters are compared with the last request
         * recorded for its path, with the path as the assertion message.
         */
        val answers = calls.map { call ->
            val answer = call.answer()
            assertEquals(call.path, call.params, server.requests(call.path).last().params)
            answer
        }
        /**
         * The first eight entries are type checks or mapped lists. Each change call answers an
         * empty string, paired with the server state afterwards: for example, deleting user 5
         * leaves [6], and deleting g2 leaves g1 and genset3.
         */
        assertEquals(listOf<Any?>(
            listOf(true, true), true, listOf(true, true, true), listOf("Viewer"), true, true, true, true,
            "" to mapOf("deviceid" to "D-3"), "" to "2", "" to "g1", "" to false, "" to ("g1" to "module"),
            "" to ("g1" to "modem"), "" to listOf(6), "" to "b", "" to mapOf("ids" to "11,12"),
            "" to setOf("g1", "genset3"),
        ), answers)
    }

    @Test
    fun aRefusedChangeIsTriedOnceMoreThenReportedAndHandsNothingBack() {
        // There is no user 9, so the server refuses "sub/del" with "no such user".
        val answer = model.delDeviceSubInfo(mapOf("id" to "9"))
        var answered = false
        answer!!.observeForever { answered = true }
        // showError delivers a LoadStatusEntity whose requestCode is the request's path.
        val error = model.loadingChange.showError.answer() as state.LoadStatusEntity
        assertEquals("sub/del" to "no such user", error.requestCode to error.errorMessage)
        // Two requests: the first try and one more.
        assertEquals(2, server.requests("sub/del").size)
        // The returned LiveData never received a value.
        assertTrue(!answered)
    }

    private companion object {
        /**
         * A plain Any() is identical to no answer the LiveData can deliver, null included.
         */
        val NOTHING = Any()
    }
}
