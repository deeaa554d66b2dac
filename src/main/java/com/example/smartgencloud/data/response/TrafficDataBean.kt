package com.example.smartgencloud.data.response

/** The traffic of a genset's IoT card (iotcard/getinfo). Its fields are read by screens that are not in this project. */
class TrafficDataBean
