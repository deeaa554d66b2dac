package com.lorreno.opensdk.base.event

/** The record or file came to its end. */
class PlayFinishedEvent(val context: String)
