/*
 * Serializes ExperimentResponse for Moshi by delegating to nested adapters. The experiments array
 * goes through an adapter Moshi builds for List<Experiment>, which uses the Experiment adapter for
 * each element. Meta goes through whatever adapter Moshi supplies for Meta. fromJson records which
 * of the two fields appeared in a bitmask and passes it to the default-argument constructor, so
 * absent fields keep the class defaults. toJson writes both fields.
 */
package ai.proba.probasdk

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION", "unused", "ObjectPropertyName", "RedundantVisibilityModifier",
    "RedundantUnitReturnType", "LocalVariableName", "RedundantSemicolon",
    "RemoveExplicitTypeArguments", "PrivatePropertyName")
public class ExperimentResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ExperimentResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("experiments", "meta")

  /**
   * The parameterized type tells Moshi the element type, so each array entry is decoded as an
   * Experiment.
   */
  private val listOfExperimentAdapter: JsonAdapter<List<Experiment>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Experiment::class.java), emptySet(),
      "experiments")

  private val metaAdapter: JsonAdapter<Meta> = moshi.adapter(Meta::class.java, emptySet(), "meta")

  @Volatile
  private var constructorRef: Constructor<ExperimentResponse>? = null

  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("ExperimentResponse").append(')') }

  public override fun fromJson(reader: JsonReader): ExperimentResponse {
    var experiments: List<Experiment>? = null
    var meta: Meta? = null
    // {"meta":{...}} alone gives -1 & 0xfffffffd = -3. Bit 0 stays set, so experiments falls back
    // to the empty list, while an empty array [] clears the bit and is kept as given.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          experiments = listOfExperimentAdapter.fromJson(reader)
          // A null array is an error; only an absent field gets the default.
          if (experiments == null) {
            throw Util.unexpectedNull("experiments", "experiments", reader)
          }
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          meta = metaAdapter.fromJson(reader)
          if (meta == null) {
            throw Util.unexpectedNull("meta", "meta", reader)
          }
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val localConstructorRef = this.constructorRef
    return if (localConstructorRef == null) {
      // The trailing Int and marker parameters select the synthetic constructor Kotlin generates
      // for classes with default arguments, and the mask decides which arguments it replaces.
      val constructor = ExperimentResponse::class.java.getDeclaredConstructor(List::class.java,
          Meta::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = constructor
      constructor
    } else {
      localConstructorRef
    }.newInstance(experiments, meta, mask0, null)
  }

  public override fun toJson(writer: JsonWriter, value_: ExperimentResponse?) {
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("experiments")
    listOfExperimentAdapter.toJson(writer, value_.experiments)
    writer.name("meta")
    metaAdapter.toJson(writer, value_.meta)
    writer.endObject()
  }
}
