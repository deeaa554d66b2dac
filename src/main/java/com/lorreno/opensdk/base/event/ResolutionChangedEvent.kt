package com.lorreno.opensdk.base.event

/** The stream's picture size changed. */
class ResolutionChangedEvent(val context: String, val width: Int, val height: Int)
