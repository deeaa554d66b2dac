package com.example.smartgencloud.data.response

/** The user's account as the API answers it after a settings change. */
class UserInfoBean
