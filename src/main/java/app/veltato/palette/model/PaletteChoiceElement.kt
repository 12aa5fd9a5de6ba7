/*
 * A serializable palette element with a required type, plus an optional id and color filter.
 */
package app.veltato.palette.model

import kotlinx.serialization.Serializable

@Serializable
class PaletteChoiceElement(
    val type: String,
    val id: String? = null,
    val colorFilter: PaletteColorFilter? = null,
)
