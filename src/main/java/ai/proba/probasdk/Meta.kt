package ai.proba.probasdk

import ql.r_2

@r_2(generateAdapter = true)
class Meta {
    companion object{
        /**
         * Same value as the field initializer, debug false.
         */
        val DEFAULT = Meta().apply {
            debug = false
        }
    }

    var debug:Boolean = false
}
