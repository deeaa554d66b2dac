package com.example.smartgencloud.data.response

/** The envelope of every answer of the cloud API: 200 in [code] means success. */
class ApiResponse<T>(val code: Int, val msg: String?, val data: T)
