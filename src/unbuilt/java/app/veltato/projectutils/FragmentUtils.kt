package app.veltato.projectutils

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.lifecycle.c_2
import androidx.lifecycle.d_2
import androidx.lifecycle.e_2

import lifecycle.LifecycleHolder

import ui.DismissibleFragment

// Dismisses this screen as soon as its hosting activity stops.
fun DismissibleFragment.dismissOnActivityStop() {
    requireActivity().doOnStop { dismiss() }
}

// Runs the action on the next ON_STOP event, then unregisters the observer.
fun LifecycleHolder.doOnStop(action: () -> Unit) {
    lifecycle().a(object : d_2 {
        override fun e(owner: LifecycleHolder, event: c_2.b_2) {
            if (event == c_2.b_2.ON_STOP) {
                action.invoke()
                (lifecycle() as e_2).let {
                    it.d("removeObserver")
                    it.b.n(this)
                }
            }
        }
    })
}

// Runs the action on the next ON_DESTROY event, then unregisters the observer.
inline fun LifecycleHolder.doOnDestroy(crossinline action: () -> Unit) {
    lifecycle().a(object : d_2 {
        override fun e(owner: LifecycleHolder, event: c_2.b_2) {
            if (event == c_2.b_2.ON_DESTROY) {
                action.invoke()
                (lifecycle() as e_2).let {
                    it.d("removeObserver")
                    it.b.n(this)
                }
            }
        }
    })
}

// Runs the action right away if the fragment is already started, otherwise on its next ON_START event.
inline fun LifecycleHolder.doOnStart(crossinline action: () -> Unit) {
    val lifecycleOwner = this
    val fragment: Fragment = this as Fragment

    if (fragment.b0.c >= c_2.c_3.STARTED) {
        action.invoke()
    } else {
        fragment.b0.a(object : d_2 {
            override fun e(owner: LifecycleHolder, event: c_2.b_2) {
                if (event == c_2.b_2.ON_START) {
                    action.invoke()
                    (lifecycleOwner.lifecycle() as e_2).let {
                        it.d("removeObserver")
                        it.b.n(this)
                    }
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
