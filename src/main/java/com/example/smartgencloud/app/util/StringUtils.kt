package com.example.smartgencloud.app.util

/** Whether the text is a number, as "12", "-3" or "12.5". */
fun String.isNumber(): Boolean = toFloatOrNull() != null
