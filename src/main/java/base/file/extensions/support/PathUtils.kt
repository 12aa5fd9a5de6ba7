package base.file.extensions.support

object PathUtils {
    private const val SCHEME_SEPARATOR = "://"

    // "assets://fonts/a" gives "assets"; a path without a scheme gives null.
    fun getScheme(path: String): String? =
        if (path.contains(SCHEME_SEPARATOR)) path.substringBefore(SCHEME_SEPARATOR) else null

    fun removeScheme(path: String): String = path.substringAfter(SCHEME_SEPARATOR)

    // The last segment of the path.
    fun getFileName(path: String): String = path.trimEnd('/').substringAfterLast('/')

    fun getNameWithoutExtension(path: String): String = getFileName(path).substringBeforeLast('.')
}
