/*
 * Starts the app's services in order: ContextProvider first, then Firebase, then a Koin graph
 * holding one Analytics and one Billing.
 */
package app.veltato

import android.app.Application
import analytics.Analytics
import app.veltato.utils.Billing
import com.google.firebase.FirebaseApp
import core.app.ContextProvider
import org.koin.android.ext.android.get
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.dsl.module

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        ContextProvider.init(this)
        FirebaseApp.initializeApp(this)
        startKoin {
            androidContext(this@App)
            modules(module {
                single { Analytics() }
                single { Billing(androidContext()) }
            })
        }
        // Billing is looked up only after startKoin, since get needs the started graph, and it is
        // initialized here.
        get<Billing>().initialize()
    }
}
