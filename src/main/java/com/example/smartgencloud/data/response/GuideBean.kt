package com.example.smartgencloud.data.response

/** An entry of the guide (frequently asked questions). */
class GuideBean
