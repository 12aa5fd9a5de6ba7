/*
 * A serializable type with no properties, so its JSON form is an empty object.
 */
package app.veltato.palette.model

import kotlinx.serialization.Serializable

@Serializable
class PaletteColorFilter
