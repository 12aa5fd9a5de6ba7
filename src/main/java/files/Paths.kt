package files

import base.file.extensions.support.PathUtils

// The file name of the path without its extension: "templates/a/flowers.json" gives "flowers".
fun String.nameFromPath(): String = PathUtils.getNameWithoutExtension(this)
