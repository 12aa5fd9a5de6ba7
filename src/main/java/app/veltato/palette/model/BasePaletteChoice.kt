package app.veltato.palette.model

// What a palette choice applies: a colour, to the elements named.
abstract class BasePaletteChoice {
    abstract var color: Int?
    abstract var elements: List<String>
}
