package app.veltato.media

// The names of GradientDrawable.Orientation.
enum class GradientOrientation {
    TOP_BOTTOM,
    TR_BL,
    RIGHT_LEFT,
    BR_TL,
    BOTTOM_TOP,
    BL_TR,
    LEFT_RIGHT,
    TL_BR
}
