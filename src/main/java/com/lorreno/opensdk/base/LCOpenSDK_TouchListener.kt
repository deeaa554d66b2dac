/*
 * Receives a play window's touch gestures, each tagged with an int ID: clicks, double clicks,
 * moves, long presses and the final lift.
 */
package com.lorreno.opensdk.base

interface LCOpenSDK_TouchListener {

    fun onControlClick(playID: Int, moveX: Float, moveY: Float)
    fun onWindowActionUp(playID: Int)
    fun onWindowDBClick(playID: Int, moveX: Float, moveY: Float)
    fun onWindowLongPressBegin(playID: Int, pressDirection: Int, moveX: Float, moveY: Float)
    fun onWindowLongPressEnd(playID: Int)
    fun onWindowMove(playID: Int, moveX: Float, moveY: Float)
}
