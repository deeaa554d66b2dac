package com.lorreno.opensdk.data

/** A call of an SDK interface, counted by name in the interface statistics. */
class Call(val name: String?)
