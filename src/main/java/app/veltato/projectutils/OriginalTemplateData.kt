/*
 * Carries a template's source category, its index within that category and its path through Kotlin
 * serialization, Android parcels and bundles. writeToParcel and createFromParcel must keep the
 * same field order.
 */
package app.veltato.projectutils

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

import kotlinx.serialization.Serializable

import files.nameFromPath

@Serializable
class OriginalTemplateData(
    var originalCategory: String,
    var originalIndexInCategory: Int,
    var originalPath: String
) : Parcelable {

    fun saveToBundle(bundle: Bundle) {
        // Only the name from the path is stored, so the full path cannot be read back from this
        // bundle.
        bundle.putString("template_name", originalPath.nameFromPath())
        bundle.putString("template_category", originalCategory)
        bundle.putInt("template_index", originalIndexInCategory)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(originalCategory)
        parcel.writeInt(originalIndexInCategory)
        parcel.writeString(originalPath)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<OriginalTemplateData> {
        override fun createFromParcel(parcel: Parcel): OriginalTemplateData {
            // Reads back in write order; `!!` throws if either string came back null.
            return OriginalTemplateData(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<OriginalTemplateData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OriginalTemplateData> = Creator()
    }
}
