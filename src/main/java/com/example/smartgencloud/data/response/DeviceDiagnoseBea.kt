package com.example.smartgencloud.data.response

/** A genset's diagnosis, its range or its data (diagnose/range, diagnose/data). Its fields are read by screens that are not in this project. */
class DeviceDiagnoseBea
