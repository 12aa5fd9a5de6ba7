/*
 * Converts between JSON objects and Error for Moshi. fromJson walks the object's names, reads the
 * "error" string, and records in a bitmask whether it appeared. It then builds the instance
 * through Kotlin's default-argument constructor, so an absent field falls back to the class
 * default. toJson always writes the field. The reflected constructor is looked up on the first
 * read and cached for later reads.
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
public class ErrorJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Error>() {
  private val options: JsonReader.Options = JsonReader.Options.of("error")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "error")

  @Volatile
  private var constructorRef: Constructor<Error>? = null

  public override fun toString(): String = buildString(18) {
      append("GeneratedJsonAdapter(").append("Error").append(')') }

  public override fun fromJson(reader: JsonReader): Error {
    var error: String? = null
    // All bits set means every parameter uses its default. Clearing bit 0 marks error as supplied,
    // so {} leaves -1 and yields Error("").
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          error = stringAdapter.fromJson(reader)
          if (error == null) {
            // An explicit JSON null is rejected rather than replaced with the default.
            throw Util.unexpectedNull("error", "error", reader)
          }
          mask0 = mask0 and 0xfffffffe.toInt()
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
      val constructor = Error::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = constructor
      constructor
    } else {
      localConstructorRef
    }.newInstance(error, mask0, null)
  }

  public override fun toJson(writer: JsonWriter, value_: Error?) {
    // Null input throws, so nullable values need the nullSafe() wrapper.
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("error")
    stringAdapter.toJson(writer, value_.error)
    writer.endObject()
  }
}
