/*
 * Reads and writes Meta as a JSON object with a single "debug" boolean, using a Boolean adapter
 * fetched from the Moshi instance in init. Reading starts from a fresh Meta and only overwrites
 * fields found in the input, so a missing key keeps the default.
 */
package ai.proba.probasdk

import java.util.Objects

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MetaJsonAdapter(moshi: Moshi) : JsonAdapter<Meta>() {
    private val options: JsonReader.Options
    private val booleanAdapter: JsonAdapter<Boolean>
    override fun toString(): String {
        val sb: StringBuilder = StringBuilder(26)
        sb.append("GeneratedJsonAdapter(")
        sb.append("Meta")
        sb.append(')')
        return sb.toString()
    }

    override fun fromJson(reader: JsonReader): Meta {
        reader.beginObject()
        var debug: Boolean? = null
        while (reader.hasNext()) {
            // selectName returns -1 for any name not in options, so unknown keys are skipped along
            // with their values; 0 is the only known name, "debug".
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for debug throws instead of falling back to the default.
                0 -> debug = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("debug", "debug", reader)
            }
        }
        reader.endObject()
        return Meta().apply {
            // Example: {} leaves debug false, and {"debug":true} sets it true.
            this.debug = debug ?: this.debug
        }
    }

    override fun toJson(writer: JsonWriter, meta: Meta?) {
        Objects.requireNonNull(meta, "value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("debug")
        booleanAdapter.toJson(writer, meta!!.debug)
        writer.endObject()
    }

    init {
        options = JsonReader.Options.of("debug")
        booleanAdapter = moshi.adapter<Boolean>(
            Boolean::class.javaPrimitiveType!!, emptySet(), "debug"
        )
    }
}
