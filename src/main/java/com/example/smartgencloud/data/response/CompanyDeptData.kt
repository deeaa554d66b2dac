package com.example.smartgencloud.data.response

/** A department of the company (department/list). Its fields are read by screens that are not in this project. */
class CompanyDeptData
