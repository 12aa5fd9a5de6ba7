/*
 * Wraps android.util.Log so each call is dropped unless the internal LOG flag is true; null
 * messages become empty strings, except in the overload that takes a Throwable.
 */
package ai.proba.probasdk

import android.util.Log

object Logger {
    /**
     * Off by default, so nothing reaches logcat until SDK code sets it to true.
     */
    internal var LOG: Boolean = false;

    internal fun e(tag:String?, text:String?){
        if (LOG){
            Log.e(tag, text?:"")
        }
    }

    internal fun e(tag:String?, text:String?, e: Throwable){
        if (LOG){
            Log.e(tag, text, e)
        }
    }

    internal fun d(tag:String?, text:String?){
        if (LOG){
            Log.d(tag, text?:"")
        }
    }

    internal fun i(tag:String?, text:String?){
        if (LOG){
            Log.i(tag, text?:"")
        }
    }

    internal fun v(tag:String?, text:String?){
        if (LOG){
            Log.v(tag, text?:"")
        }
    }

    internal fun w(tag:String?, text:String?){
        if (LOG){
            Log.w(tag, text?:"")
        }
    }
}
