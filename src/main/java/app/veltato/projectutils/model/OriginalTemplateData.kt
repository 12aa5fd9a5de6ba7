package app.veltato.projectutils.model

import android.os.Parcelable
import files.nameFromPath
import helpers.putString
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

// Stores the data of the original template this project was based on
@Parcelize
@Serializable
data class OriginalTemplateData(
    var originalCategory: String, // original template category
    var originalIndexInCategory: Int, // original template index in its category
    var originalPath: String // original template path
) : Parcelable {

    fun addTemplateParams(map: MutableMap<String, Any>) {
        map.putString("template_name", originalPath.nameFromPath())
        map.putString("template_category", originalCategory)
        map["template_index"] = originalIndexInCategory
    }
}
