/*
 * Robolectric tests that call DeviceDataViewModel directly and observe its LiveData, checking the
 * method and params of each request and the values handed back. The genset "g1" is seeded on the
 * fake server with one reading point, twelve log entries and three days of running data.
 * getOperateLog and getTimeEnergy take no token argument, but their requests still carry token=g1.
 */
package com.example.smartgencloud.ui.monitor

import androidx.lifecycle.LiveData
import cloudserver.MonitorRoutes.Point
import com.example.smartgencloud.TestSupport
import com.example.smartgencloud.data.response.DeviceInfoBean
import com.example.smartgencloud.data.response.MonitorRealTimeBean
import com.example.smartgencloud.data.response.OperateLogBean
import com.example.smartgencloud.data.response.TimeEnergyBean
import com.example.smartgencloud.ui.monitor.viewmodel.DeviceDataViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The view model's calls that no screen of this project makes, run as a screen would. */
@RunWith(RobolectricTestRunner::class)
class DeviceDataViewModelTest {
    private val server = TestSupport.server()
    private val model = DeviceDataViewModel()
    /**
     * Template 3 and the module name come back from genset/info; point g200 maps address 40010,
     * whose value 1500 the real-time list shows with its unit.
     */
    private val genset = server.monitor.add("g1", mapOf("template" to 3, "modulename" to "MC-100")).apply {
        points["g200"] = Point("40010", "Speed", "rpm", 3000f)
        points["c1"] = Point("50001", "Start", act = "start")
        values["40010"] = "1500"
        (1..12).forEach { log.add(mapOf("act" to "start", "address" to "50001", "addtime" to "2024-05-%02d".format(it))) }
        listOf("2024-04-30", "2024-05-01", "2024-05-02").forEach { days.add(mapOf("date" to it, "runtime" to 2.5, "energy" to 40)) }
    }

    init {
        // The token is seeded in storage, which is where the log and energy calls get the token=g1
        // they send.
        TestSupport.seed("deviceToke" to "g1")
    }

    @After
    fun stop() = server.stop()

    /**
     * Observes forever, with no removal, and polls until a non-null value arrives; it fails if the
     * answer never comes.
     */
    private fun <T> LiveData<T>.answer(): T {
        var got: T? = null
        observeForever { got = it }
        TestSupport.idleUntil { got != null }
        return got!!
    }

    /**
     * Fails unless exactly one request was made to the path, and renders it as the method and the
     * param map.
     */
    private fun sent(path: String) = server.requests(path).single().let { it.method + " " + it.params }

    @Test
    fun infoAndRealTimeListSendTheirPathsAndHandBackTheAnswer() {
        val info: DeviceInfoBean = model.getDeviceInfo("g1")!!.answer()
        assertEquals("GET {token=g1}", sent("genset/info"))
        assertEquals(3 to "MC-100", info.template to info.modulename)

        val list: ArrayList<MonitorRealTimeBean> = model.getRealTimeData(mapOf("token" to "g1")).let { it!!.answer() }
        assertEquals("POST {token=g1}", sent("realTimeData/monitorList"))
        assertEquals(listOf("Speed 1500 rpm"), list.map { "${it.item} ${it.value} ${it.unit}" })
    }

    @Test
    fun operateLogAndTimeEnergySendTheirPathsAndHandBackTheAnswer() {
        model.getOperateLog(2)
        val page: OperateLogBean = model.operateLogListData.answer()
        assertEquals("GET {token=g1, page=2}", sent("userlog/list"))
        // Twelve log entries, newest first: page 2 holds only the two oldest, after ten on page 1,
        // while total still counts all twelve.
        assertEquals(12 to listOf("2024-05-02", "2024-05-01"), page.total to page.list!!.map { it.addtime })

        model.getTimeEnergy(arrayOf("2024-05-01", "2024-05-31"))
        val days: ArrayList<TimeEnergyBean> = model.timeEnergyListData.answer()
        assertEquals("GET {token=g1, start=2024-05-01, end=2024-05-31}", sent("getRunningtime"))
        // 2024-04-30 falls before the start and is left out; the stored integer energy 40 comes
        // back as 40.0.
        assertEquals(listOf("2024-05-01 2.5 40.0", "2024-05-02 2.5 40.0"), days.map { "${it.date} ${it.runtime} ${it.energy}" })
    }
}
