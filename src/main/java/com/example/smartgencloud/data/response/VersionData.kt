package com.example.smartgencloud.data.response

/** The newest version of the app that the API offers. */
class VersionData
