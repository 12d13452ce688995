/*
 * Holds a tab's animation settings as a Parcelable value with field-by-field equality.
 * writeToParcel and TabAnimConfigCreator.createFromParcel must handle the six fields in the same
 * order, because the parcel carries no field names; reordering one side shifts every later read.
 * showCount and lottie are mutable, so changing them changes equals and hashCode.
 */
package com.lanrilor.lajiao.bean

import android.os.Parcel
import android.os.Parcelable

class TabAnimConfig(
    val version: String?,
    val maxShowCount: Int,
    val animationRepeatCount: Int,
    val animationDuration: Float,
    var showCount: Int,
    var lottie: String?
) :
    Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * run makes the parcel the receiver. Nullable strings are written without a presence flag
     * because writeString and readString carry null themselves.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) =
        dest.run {
            writeString(version)
            writeInt(maxShowCount)
            writeInt(animationRepeatCount)
            writeFloat(animationDuration)
            writeInt(showCount)
            writeString(lottie)
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TabAnimConfig) return false

        if (version != other.version) return false
        if (maxShowCount != other.maxShowCount) return false
        if (animationRepeatCount != other.animationRepeatCount) return false
        if (animationDuration != other.animationDuration) return false
        if (showCount != other.showCount) return false
        if (lottie != other.lottie) return false

        return true
    }

    override fun hashCode(): Int {
        // Null strings hash to 0 through Kotlin's Any?.hashCode; with version null and
        // maxShowCount 3, the first two steps give 0 and then 3.
        var result = version.hashCode()
        result = 31 * result + maxShowCount
        result = 31 * result + animationRepeatCount
        result = 31 * result + animationDuration.hashCode()
        result = 31 * result + showCount
        result = 31 * result + lottie.hashCode()
        return result
    }

    override fun toString(): String {
        return "TabAnimConfig(version=$version, maxShowCount=$maxShowCount, animationRepeatCount=$animationRepeatCount, animationDuration=$animationDuration, showCount=$showCount, lottie=$lottie)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TabAnimConfig> = TabAnimConfigCreator()
    }

    class TabAnimConfigCreator : Parcelable.Creator<TabAnimConfig> {
        override fun createFromParcel(`in`: Parcel): TabAnimConfig {
            return `in`.run {
                // Arguments are read in constructor order, which matches the write order in
                // writeToParcel.
                TabAnimConfig(
                    readString(),
                    readInt(),
                    readInt(),
                    readFloat(),
                    readInt(),
                    readString()
                )
            }

        }

        override fun newArray(size: Int): Array<TabAnimConfig?> {
            return arrayOfNulls(size)
        }
    }


}
