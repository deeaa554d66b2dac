// Stand-in for HMS Scan Kit's scan result: the text read from a code, handed back in the "SCAN_RESULT" extra.
package com.huawei.hms.ml.scan

import android.os.Parcel
import android.os.Parcelable

class HmsScan(@JvmField val originalValue: String) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(originalValue)

    companion object CREATOR : Parcelable.Creator<HmsScan> {
        override fun createFromParcel(source: Parcel) = HmsScan(source.readString().orEmpty())

        override fun newArray(size: Int) = arrayOfNulls<HmsScan>(size)
    }
}
