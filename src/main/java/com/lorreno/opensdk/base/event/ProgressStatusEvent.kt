package com.lorreno.opensdk.base.event

/** A step of the play's progress. */
class ProgressStatusEvent(val context: String, val logMessage: String)
