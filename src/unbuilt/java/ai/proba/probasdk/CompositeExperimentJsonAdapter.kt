/*
 * Converts CompositeExperiment to and from JSON objects, handing each field to a nested adapter
 * taken from the Moshi instance at construction. Reading walks the object's names, fills local
 * variables and clears one mask bit per field seen. It then calls the class's defaulting
 * constructor, which is found by reflection once and cached, so fields that never appeared get
 * their declared defaults. Writing emits all four fields in a fixed order.
 */
package ai.proba.probasdk

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CompositeExperimentJsonAdapter(moshi: Moshi) : JsonAdapter<CompositeExperiment>() {
    /**
     * The order here sets the indices 0 to 3 that the when branches in fromJson match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "key", "status", "options")
    
    /**
     * Serves both name and key, since both are non-null strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")
    
    private val experimentStatusAdapter: JsonAdapter<ExperimentStatus> = moshi.adapter(ExperimentStatus::class.java, emptySet(), "status")
    
    private val listOfExperimentOptionAdapter: JsonAdapter<List<ExperimentOption>> = moshi.adapter(Types.newParameterizedType(List::class.java, ExperimentOption::class.java), emptySet(), "options")
    
    /**
     * Looked up on the first read; volatile so other threads see it, and two reads racing on the
     * first use each do the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<CompositeExperiment>? = null
    
    override fun fromJson(reader: JsonReader): CompositeExperiment {
        // Each cleared bit marks a field that was read; set bits take the default value
        var mask0 = -1
        reader.beginObject()
        var name: String? = null
        var key: String? = null
        var status: ExperimentStatus? = null
        var options: List<ExperimentOption>? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown fields are dropped, name and value together, so extra keys do not
                    // fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null here throws rather than falling back to the default; only an
                    // absent key gets the default.
                    name = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    key = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    status = this.experimentStatusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    options = this.listOfExperimentOptionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("options_", "options", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        val localConstructor: Constructor<CompositeExperiment> =
            this.constructorRef ?: CompositeExperiment::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                ExperimentStatus::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Unread locals stay null and their mask bits stay set, so the constructor substitutes
        // defaults; for example, {"key":"a"} leaves mask0 at -3 and yields name "", status UNKNOWN
        // and an empty option list.
        return localConstructor.newInstance(name, key, status, options, mask0, null)
    }
    
    override fun toJson(writer: JsonWriter, value_: CompositeExperiment?) {
        if (value_ == null) {
            // Null is rejected here, so nullable uses need nullSafe() wrapping.
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        this.stringAdapter.toJson(writer, value_.name)
        writer.name("key")
        this.stringAdapter.toJson(writer, value_.key)
        writer.name("status")
        this.experimentStatusAdapter.toJson(writer, value_.status)
        writer.name("options")
        this.listOfExperimentOptionAdapter.toJson(writer, value_.options)
        writer.endObject()
    }
    
    override fun toString(): String {
        return buildString(50) {
            append("GeneratedJsonAdapter(").append("CompositeExperiment")
            append(')')
        }
    }
}
