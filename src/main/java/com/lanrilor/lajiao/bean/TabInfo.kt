/*
 * Describes a tab, possibly with nested sub-tabs, that Gson parses from JSON and that is passed
 * between Android components as a Parcelable. The @SerializedName keys map JSON names to fields:
 * width and height land in iconW and iconH, and pic is matched by its own name. writeToParcel and
 * TabInfoCreator share one layout: strings are written directly, each nullable Int and the sub-tab
 * list get a 0 or 1 presence flag first, and sub-tabs are written recursively into the same
 * parcel. Only tabId and type can be reached from outside; the other fields are private.
 */
package com.lanrilor.lajiao.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin adds a no-argument constructor, and JSON keys missing
 * from the input keep these defaults when Gson builds the object through it.
 */
data class TabInfo(
    @SerializedName(
        "tab_id"
    ) var tabId: String? = "",
    @SerializedName(
        "name"
    ) private var name: String? = "",
    @SerializedName(
        "type"
    ) var type: Int? = -1,
    @SerializedName(
        "is_default"
    ) private var isDefault: Int? = 0,
    @SerializedName(
        "url"
    ) private val url: String? = "",
    private val pic: String? = "",
    @SerializedName(
        "width"
    ) private val iconW: Int? = 0,
    @SerializedName(
        "height"
    ) private val iconH: Int? = 0,
    @SerializedName(
        "icon_offsetY"
    ) private val iconOffsetY: Int? = 0,
    @SerializedName(
        "sub"
    ) private var subTabs: MutableList<TabInfo?>? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int): Unit =
        dest.run {
            writeString(tabId)
            writeString(name)
            // A null Int is written as the single flag 0, and a present one as 1 followed by the
            // value; for example, type 2 writes 1, 2.
            if (type == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(type!!)
            }
            if (isDefault == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(isDefault!!)
            }
            writeString(url)
            writeString(pic)
            if (iconW == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(iconW!!)
            }
            if (iconH == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(iconH!!)
            }
            if (iconOffsetY == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(iconOffsetY!!)
            }
            // The list gets a flag, then its size, then a flag for each element, so [null, tab]
            // writes 1, 2, 0, 1 followed by tab's own fields.
            if (subTabs == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(subTabs!!.size)
                for (sub in subTabs!!) {
                    if (sub == null) {
                        writeInt(0)
                    } else {
                        writeInt(1)
                        // Writes the sub-tab inline into the same parcel, so the nesting in the
                        // parcel follows the tree.
                        sub.writeToParcel(dest, flags)
                    }
                }
            }
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TabInfo) return false

        if (tabId != other.tabId) return false
        if (name != other.name) return false
        if (type != other.type) return false
        if (isDefault != other.isDefault) return false
        if (url != other.url) return false
        if (pic != other.pic) return false
        if (iconW != other.iconW) return false
        if (iconH != other.iconH) return false
        if (iconOffsetY != other.iconOffsetY) return false
        // List equality compares element by element, so sub-tabs are compared recursively through
        // this same equals.
        if (subTabs != other.subTabs) return false

        return true
    }

    override fun hashCode(): Int {
        // Null fields hash to 0 through Kotlin's Any?.hashCode, and the list hash combines the
        // hashes of its elements.
        var result = tabId.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + isDefault.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + pic.hashCode()
        result = 31 * result + iconW.hashCode()
        result = 31 * result + iconH.hashCode()
        result = 31 * result + iconOffsetY.hashCode()
        result = 31 * result + subTabs.hashCode()
        return result
    }

    override fun toString(): String {
        return "TabInfo(tabId=$tabId, name=$name, type=$type, isDefault=$isDefault, url=$url, pic=$pic, iconW=$iconW, iconH=$iconH, iconOffsetY=$iconOffsetY, subTabs=$subTabs)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TabInfo> = TabInfoCreator()
    }

    class TabInfoCreator : Parcelable.Creator<TabInfo> {
        override fun createFromParcel(source: Parcel): TabInfo {
            return source.run {
                val tabId = readString()
                val name = readString()
                // The flag is read first, and the value is read only when the flag is nonzero,
                // matching the writer.
                val type = if (readInt() == 0) null else readInt()
                val isDefault = if (readInt() == 0) null else readInt()
                val url = readString()
                val pic = readString()
                val iconW = if (readInt() == 0) null else readInt()
                val iconH = if (readInt() == 0) null else readInt()
                val iconOffsetY = if (readInt() == 0) null else readInt()
                var subList: MutableList<TabInfo?>? = null
                // Each of the len elements begins with its own flag; a nonzero flag makes the
                // shared CREATOR read a full nested TabInfo from the current position.
                if (readInt() != 0) {
                    subList = ArrayList()
                    val len = readInt()
                    for (i in 0 until len) {
                        subList.add(if (readInt() == 0) null else CREATOR.createFromParcel(source))
                    }
                }
                TabInfo(
                    tabId,
                    name,
                    type,
                    isDefault,
                    url,
                    pic,
                    iconW,
                    iconH,
                    iconOffsetY,
                    subList
                )
            }
        }

        override fun newArray(size: Int): Array<TabInfo?> {
            return arrayOfNulls(size)
        }
    }

}
