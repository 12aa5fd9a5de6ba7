package ai.proba.probasdk

import java.util.Objects

import ql.b0_2
import ql.q_2
import ql.t_2
import ql.y_2

import rl.c_2

import ro.w_2

class MetaJsonAdapter(moshi: b0_2) : q_2<Meta>() {
    private val options: t_2.a_2
    private val booleanAdapter: q_2<Boolean>
    override fun toString(): String {
        // 26 is the exact length of "GeneratedJsonAdapter(Meta)": 21 + 4 + 1.
        val sb: StringBuilder = StringBuilder(26)
        sb.append("GeneratedJsonAdapter(")
        sb.append("Meta")
        sb.append(')')
        return sb.toString()
    }

    override fun fromJson(reader: t_2): Meta {
        reader.b()
        var debug: Boolean? = null
        while (reader.B()) {
            when (reader.u0(options)) {
                -1 -> {
                    reader.w0()
                    reader.B0()
                }
                // An explicit JSON null for debug throws, while a missing key leaves the default
                // false.
                0 -> debug = booleanAdapter.fromJson(reader)
                    ?: throw c_2.m("debug", "debug", reader)
            }
        }
        reader.l()
        return Meta().apply {
            this.debug = debug ?: this.debug
        }
    }

    override fun toJson(writer: y_2, meta: Meta?) {
        // A null meta is rejected, and the message points to nullSafe() for callers that need to
        // write nullable values.
        Objects.requireNonNull(meta, "value was null! Wrap in .nullSafe() to write nullable values.")
        writer.b()
        writer.E("debug")
        booleanAdapter.toJson(writer, meta!!.debug)
        writer.s()
    }

    init {
        options = t_2.a_2.a("debug")
        booleanAdapter = moshi.c<Boolean>(
            Boolean::class.javaPrimitiveType!!, w_2.B, "debug"
        )
    }
}
