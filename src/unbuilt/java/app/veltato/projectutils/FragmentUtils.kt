package app.veltato.projectutils

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import ui.DismissibleFragment

// Dismisses this screen as soon as its hosting activity stops.
fun DismissibleFragment.dismissOnActivityStop() {
    requireActivity().doOnStop { dismiss() }
}

// Runs the action on the next ON_STOP event, then unregisters the observer.
fun LifecycleOwner.doOnStop(action: () -> Unit) {
    lifecycle.addObserver(object : LifecycleEventObserver {
        override fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_STOP) {
                action.invoke()
                lifecycle.removeObserver(this)
            }
        }
    })
}

// Runs the action on the next ON_DESTROY event, then unregisters the observer.
inline fun LifecycleOwner.doOnDestroy(crossinline action: () -> Unit) {
    lifecycle.addObserver(object : LifecycleEventObserver {
        override fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                action.invoke()
                lifecycle.removeObserver(this)
            }
        }
    })
}

// Runs the action right away if the fragment is already started, otherwise on its next ON_START event.
inline fun LifecycleOwner.doOnStart(crossinline action: () -> Unit) {
    val lifecycleOwner = this
    val fragment: Fragment = this as Fragment

    if (fragment.lifecycle.currentState >= Lifecycle.State.STARTED) {
        action.invoke()
    } else {
        fragment.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_START) {
                    action.invoke()
                    lifecycleOwner.lifecycle.removeObserver(this)
                }
            }
        })
    }
}


inline fun <T: Fragment> T.withArguments(block: Bundle.() -> Unit): T {
    val bundle = Bundle()
    bundle.block()
    arguments = bundle
    return this
}
