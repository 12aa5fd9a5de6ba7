package app.veltato.media

import base.file.extensions.support.PathUtils
import core.app.ContextProvider
import kotlinx.serialization.Serializable

@Serializable
data class FontData(val fontPath: String? = null, var fontStyle: String = "regular") {

    // looks up the asset file of the given style inside the font's folder
    fun resolveFontFile(type: String, checkRegularOnError: Boolean): String? {
        var typefaceFile: String? = null

        // Paths with any other scheme skip the asset lookup, so the result stays null.
        if(fontPath != null && (fontPath.startsWith("assets://") || PathUtils.getScheme(fontPath) == null)) {
            val assetManager = ContextProvider.getContext().assets
            val list = assetManager.list(
                if (PathUtils.getScheme(fontPath) == null) "fonts/${fontPath}"
                else PathUtils.removeScheme(fontPath)
            )

            // Prefix match on the name without extension, so type "bold" also picks a file named
            // "bolditalic".
            typefaceFile = list?.firstOrNull { PathUtils.getNameWithoutExtension(it).startsWith(type) }

            if (typefaceFile == null && checkRegularOnError) {
                typefaceFile = list?.firstOrNull { PathUtils.getNameWithoutExtension(it).startsWith("regular") }
            }
        }

        return typefaceFile
    }

    companion object {
        private val fontAliases by lazy {
            mapOf(
                "nunito" to "hero",
                "cormorant" to "barkentina",
                "chalista" to "roscherk",
                "rustico" to "rythmic",
                "coconut" to "misterk",
                "dk" to "beer_money",
                "bradley" to "voronov",
                "ancherr" to "tkachenko",
            )
        }

        fun resolveAlias(fontPath: String?): String? {
            if (fontPath == null) return null
            // The lookup uses only the file name, and a hit replaces the whole path with the bare
            // alias, dropping any folder or scheme.
            val alias = fontAliases[PathUtils.getFileName(fontPath)]
            return alias ?: fontPath
        }
    }

}
