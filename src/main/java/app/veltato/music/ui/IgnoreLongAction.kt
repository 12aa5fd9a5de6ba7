package app.veltato.music.ui

object IgnoreLongAction : (Long) -> Unit {

    // Accepts the value and does nothing with it.
    override fun invoke(value: Long) {}
}
