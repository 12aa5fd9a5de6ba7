package core.app

import android.content.Context

// Hands the application context to code that has none of its own; App sets it at start.
object ContextProvider {
    private lateinit var context: Context

    fun init(context: Context) {
        this.context = context.applicationContext
    }

    fun getContext(): Context = context
}
