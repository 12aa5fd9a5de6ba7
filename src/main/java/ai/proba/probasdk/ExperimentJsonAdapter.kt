/*
 * Reads and writes Experiment objects in JSON for Moshi. fromJson matches names against the three
 * known fields. It reads the strings with one shared String adapter and optionId with a Long
 * adapter, and tracks which fields appeared in a bitmask. The mask and values go to Kotlin's
 * synthetic default-argument constructor, which substitutes class defaults for unseen fields.
 * Unknown names are skipped, and toJson writes all three fields in a fixed order.
 */
package ai.proba.probasdk

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION", "unused", "ObjectPropertyName", "RedundantVisibilityModifier",
    "RedundantUnitReturnType", "LocalVariableName", "RedundantSemicolon",
    "RemoveExplicitTypeArguments", "PrivatePropertyName")
public class ExperimentJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Experiment>() {
  private val options: JsonReader.Options = JsonReader.Options.of("key", "value", "optionId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "key")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "optionId")

  /**
   * Filled on the first fromJson and reused afterwards, so the reflective lookup happens once per
   * adapter.
   */
  @Volatile
  private var constructorRef: Constructor<Experiment>? = null

  public override fun toString(): String = buildString(23) {
      append("GeneratedJsonAdapter(").append("Experiment").append(')') }

  public override fun fromJson(reader: JsonReader): Experiment {
    var key: String? = null
    var value_: String? = null
    // Placeholder value that the constructor ignores while bit 2 stays set.
    var optionId: Long = 0L
    // Bit 0 is key, bit 1 value and bit 2 optionId, and a bit still set at the end means use the
    // default. For {"value":"b","optionId":7} the mask goes -1 → -3 → -7, so key becomes "".
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          key = stringAdapter.fromJson(reader)
          if (key == null) {
            throw Util.unexpectedNull("key", "key", reader)
          }
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          value_ = stringAdapter.fromJson(reader)
          if (value_ == null) {
            throw Util.unexpectedNull("value_", "value", reader)
          }
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // A JSON null here throws instead of becoming 0.
          optionId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("optionId", "optionId",
              reader)
          mask0 = mask0 and 0xfffffffb.toInt()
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
      val constructor = Experiment::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = constructor
      constructor
    } else {
      localConstructorRef
    }.newInstance(key, value_, optionId, mask0, null)
  }

  public override fun toJson(writer: JsonWriter, value_: Experiment?) {
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("key")
    stringAdapter.toJson(writer, value_.key)
    writer.name("value")
    stringAdapter.toJson(writer, value_.value)
    writer.name("optionId")
    longAdapter.toJson(writer, value_.optionId)
    writer.endObject()
  }
}
