// Stand-in for the open platform's device and address look-ups (a web service that can't be had here). It knows only
// the devices a test or a run added (addDevice, its test hook) and answers from them and from the host the SDK was
// opened on (LCOpenSDK_Api.initOpenApi): a device's status, a peer-to-peer address for a device reached that way, and
// the media server's address of a live, record or cloud stream. An unknown device, or an SDK not opened, is refused.
package com.lorreno.common.openapi

import com.lorreno.opensdk.api.client.ClientEnvironment
import com.lorreno.opensdk.api.client.ServerParam
import com.lorreno.opensdk.media.Device
import java.util.concurrent.ConcurrentHashMap

object OpenPlatform {
    /** A refused look-up: [code] and the message as the platform answered them. */
    class Refused(val code: String, message: String) : RuntimeException(message)

    private class Known(val device: Device, val p2p: Boolean, val handle: Long)

    private val devices = ConcurrentHashMap<String, Known>()

    /** Test hook: the platform knows [deviceId] as [device]; with [p2p] its streams are reached peer to peer too. */
    @JvmStatic
    @JvmOverloads
    fun addDevice(deviceId: String, device: Device, p2p: Boolean = false) {
        devices[deviceId] = Known(device, p2p, devices.size + 1L)
    }

    @JvmStatic
    fun deviceStatus(deviceId: String): Device = known(deviceId).device

    /** The peer-to-peer address of the stream [resource] (such as "/real/0/1"), null when the device isn't reached so. */
    @JvmStatic
    fun p2pAddress(deviceId: String, resource: String): String? =
        if (known(deviceId).p2p) "p2p://$deviceId$resource" else null

    /** The media server's address of the stream [resource] of the device. */
    @JvmStatic
    fun playAddress(deviceId: String, resource: String): String {
        known(deviceId)
        return "rtsp://${host()}/$deviceId$resource"
    }

    /** The address of the stream [resource] on the stream server [server] that the device's status named. */
    @JvmStatic
    fun streamAddress(server: ServerParam, deviceId: String, resource: String): String {
        known(deviceId)
        return "rtsp://${server.address}:${server.port}/$deviceId$resource"
    }

    @JvmStatic
    fun cloudAddress(deviceId: String, channel: Int, recordRegionId: String, recordType: Int): String {
        known(deviceId)
        return "https://${host()}/cloud/$deviceId/$channel/$recordRegionId.m3u8?type=$recordType"
    }

    @JvmStatic
    fun cloudDomain(encrypted: Boolean): String = (if (encrypted) "https://" else "http://") + host()

    /** The option the player is handed to reach a stream peer to peer. */
    @JvmStatic
    fun optionalP2PUri(optional: Int, inkType: String, channel: Int, bateMode: Int, encryptMode: Int, imageSize: Int) =
        "/real/$channel/$bateMode?optional=$optional&inkType=$inkType&encrypt=$encryptMode&imageSize=$imageSize"

    /** The device SDK session to the device, opened through the platform. */
    @JvmStatic
    fun netsdkLogin(deviceId: String): Long = known(deviceId).handle

    private fun host(): String = ClientEnvironment.getHost() ?: throw Refused("-1", "the SDK was not opened")

    private fun known(deviceId: String): Known =
        devices[deviceId] ?: throw Refused("404", "device $deviceId not found")
}
