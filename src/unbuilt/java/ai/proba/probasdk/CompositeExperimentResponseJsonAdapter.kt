/*
 * Converts CompositeExperimentResponse to and from JSON, reading the experiments array through a
 * Moshi list adapter that uses whatever adapter Moshi supplies for CompositeExperiment. Reading
 * records with one mask bit whether experiments appeared, then calls the reflective defaulting
 * constructor, which is cached after the first read. Writing always emits the experiments field.
 */
package ai.proba.probasdk

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CompositeExperimentResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CompositeExperimentResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("experiments")
    
    private val listOfCompositeExperimentAdapter: JsonAdapter<List<CompositeExperiment>> = moshi.adapter(Types.newParameterizedType(List::class.java, CompositeExperiment::class.java), emptySet(), "experiments")
    
    /**
     * Cached reflective constructor, volatile so other threads see it; concurrent first reads may
     * each look it up.
     */
    @Volatile
    private var constructorRef: Constructor<CompositeExperimentResponse>? = null
    
    override fun fromJson(reader: JsonReader): CompositeExperimentResponse {
        // Each cleared bit marks a field that was read; set bits take the default value
        var mask0 = -1
        reader.beginObject()
        var experiments: List<CompositeExperiment>? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Any other field is skipped together with its value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null throws, while a missing field yields the empty default list
                    // instead.
                    experiments = this.listOfCompositeExperimentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("experiments", "experiments", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        val localConstructor: Constructor<CompositeExperimentResponse> =
            this.constructorRef ?: CompositeExperimentResponse::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // For example, {} leaves mask0 at -1, so experiments defaults to an empty list;
        // {"experiments":[]} clears bit 0 to give -2 and keeps the parsed list.
        return localConstructor.newInstance(experiments, mask0, null)
    }
    
    override fun toJson(writer: JsonWriter, value_: CompositeExperimentResponse?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("experiments")
        this.listOfCompositeExperimentAdapter.toJson(writer, value_.experiments)
        writer.endObject()
    }
    
    override fun toString(): String {
        return buildString(59) {
            append("GeneratedJsonAdapter(").append("CompositeExperimentResponse")
            append(')')
        }
    }
}
