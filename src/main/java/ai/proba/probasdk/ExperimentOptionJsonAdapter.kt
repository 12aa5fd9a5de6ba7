/*
 * Maps JSON objects to ExperimentOption and back for Moshi. fromJson reads "value" and
 * "description" through one String adapter and skips other names. It notes in a bitmask which of
 * the two were present. Kotlin's default-argument constructor then fills the missing ones with
 * empty strings from the class defaults. toJson writes both fields, value first.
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
public class ExperimentOptionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ExperimentOption>() {
  /**
   * Index order here fixes the selectName results: 0 for value, 1 for description and -1 for any
   * other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("value", "description")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "value")

  @Volatile
  private var constructorRef: Constructor<ExperimentOption>? = null

  public override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("ExperimentOption").append(')') }

  public override fun fromJson(reader: JsonReader): ExperimentOption {
    var value_: String? = null
    var description: String? = null
    // Bits 0 and 1 stand for value and description. {"description":"d"} leaves mask -1 &
    // 0xfffffffd = -3, so bit 0 is still set and value gets its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          value_ = stringAdapter.fromJson(reader)
          // An explicit null fails with an exception naming both the property and the JSON key.
          if (value_ == null) {
            throw Util.unexpectedNull("value_", "value", reader)
          }
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          description = stringAdapter.fromJson(reader)
          if (description == null) {
            throw Util.unexpectedNull("description", "description", reader)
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
      val constructor = ExperimentOption::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = constructor
      constructor
    } else {
      localConstructorRef
    }.newInstance(value_, description, mask0, null)
  }

  public override fun toJson(writer: JsonWriter, value_: ExperimentOption?) {
    // Null input throws, so callers wanting null output must wrap the adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    stringAdapter.toJson(writer, value_.value)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.endObject()
  }
}
