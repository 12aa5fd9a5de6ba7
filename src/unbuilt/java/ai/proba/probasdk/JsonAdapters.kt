/*
 * Builds one shared parser when the object is first accessed. It scans ExperimentStatusAdapter and
 * its superclasses for methods carrying either of two annotations, checks each signature, and
 * wraps each method in a binding. The two binding lists are registered with the builder before the
 * parser is created. The three internal methods then ask that parser for adapters: lists of
 * CompositeExperiment, lists of Experiment, or any plain class. A bad signature, a conflicting
 * duplicate, or finding no annotated method at all throws IllegalArgumentException from init, so
 * first access fails.
 */
package ai.proba.probasdk

import ql.a_2
import ql.b0_2
import ql.b_2
import ql.d0_2
import ql.d_2
import ql.e0_2
import ql.e_2
import ql.o_2
import ql.q_2
import ql.t_2
import ql.y_2

import rl.c_2

object JsonAdapters {
    /**
     * Assigned once in init; every adapter lookup below goes through it.
     */
    private val parser: b0_2

    init {
        val builder = b0_2.a_2()
        // The same instance is passed to every binding built in the loop.
        val adapter: Any = ExperimentStatusAdapter
        val toJsonAdapters = ArrayList<a_2.b_2>()
        val fromJsonAdapters = ArrayList<a_2.b_2>()
        // Collect the @ToJson and @FromJson methods of the adapter and all of its superclasses
        var clazz: Class<*> = ExperimentStatusAdapter::class.java
        // The loop stops at Any, which is java.lang.Object at runtime, so inherited methods are
        // scanned but Object's own methods are not.
        while (clazz != Any::class.java) {
            for (method in clazz.declaredMethods) {
                if (method.isAnnotationPresent(d0_2::class.java)) {
                    // Made accessible so that non-public annotated methods are accepted too.
                    method.isAccessible = true
                    val returnType = method.genericReturnType
                    val parameterTypes = method.genericParameterTypes
                    val parameterAnnotations = method.parameterAnnotations
                    val binding: a_2.b_2
                    // Writer form: at least two parameters, the first of type y_2, a void return,
                    // and a_2.c passing with 2. This matches the two void shapes listed in the
                    // error message below.
                    if (parameterTypes.size >= 2 && parameterTypes[0] == y_2::class.java
                        && returnType == Void.TYPE && a_2.c(2, parameterTypes)
                    ) {
                        val qualifiers = c_2.f(parameterAnnotations[1])
                        binding = b_2(parameterTypes[1], qualifiers, adapter, method, parameterTypes.size)
                    } else {
                        // Otherwise the only accepted shape is exactly one parameter with a
                        // non-void return; anything else throws.
                        if (parameterTypes.size != 1 || returnType == Void.TYPE) {
                            throw IllegalArgumentException(
                                "Unexpected signature for " + method
                                        + ".\n@ToJson method signatures may have one of the following structures:\n    <any access modifier> void toJson(JsonWriter writer, T value) throws <any>;\n    <any access modifier> void toJson(JsonWriter writer, T value, JsonAdapter<any> delegate, <any more delegates>) throws <any>;\n    <any access modifier> R toJson(T value) throws <any>;\n"
                            )
                        }
                        val returnQualifiers = c_2.f(method.annotations)
                        val qualifiers = c_2.f(parameterAnnotations[0])
                        // Nullability is taken from the annotations on that single parameter.
                        val nullable = c_2.d(parameterAnnotations[0])
                        binding = ql.c_2(
                            parameterTypes[0], qualifiers, adapter, method, parameterTypes.size,
                            nullable, parameterTypes, returnType, qualifiers, returnQualifiers
                        )
                    }
                    // A binding that matches an already collected one on its a and b fields is
                    // rejected, and the message names both methods.
                    val existing = a_2.b(toJsonAdapters, binding.a, binding.b)
                    if (existing != null) {
                        throw IllegalArgumentException(
                            StringBuilder("Conflicting @ToJson methods:\n    ").append(existing.d)
                                .append("\n    ").append(binding.d).toString()
                        )
                    }
                    toJsonAdapters.add(binding)
                }
                if (method.isAnnotationPresent(o_2::class.java)) {
                    method.isAccessible = true
                    val returnType = method.genericReturnType
                    val returnQualifiers = c_2.f(method.annotations)
                    val parameterTypes = method.genericParameterTypes
                    val parameterAnnotations = method.parameterAnnotations
                    val binding: a_2.b_2
                    // Reader form: first parameter of type t_2, a non-void return, and a_2.c
                    // passing with 1. Per the message, extra delegate parameters may follow.
                    if (parameterTypes.size >= 1 && parameterTypes[0] == t_2::class.java
                        && returnType != Void.TYPE && a_2.c(1, parameterTypes)
                    ) {
                        binding = d_2(returnType, returnQualifiers, adapter, method, parameterTypes.size)
                    } else {
                        // The fallback needs exactly one parameter and a non-void return; a void
                        // method or extra parameters throws.
                        if (parameterTypes.size != 1 || returnType == Void.TYPE) {
                            throw IllegalArgumentException(
                                "Unexpected signature for " + method
                                        + ".\n@FromJson method signatures may have one of the following structures:\n    <any access modifier> R fromJson(JsonReader jsonReader) throws <any>;\n    <any access modifier> R fromJson(JsonReader jsonReader, JsonAdapter<any> delegate, <any more delegates>) throws <any>;\n    <any access modifier> R fromJson(T value) throws <any>;\n"
                            )
                        }
                        val qualifiers = c_2.f(parameterAnnotations[0])
                        val nullable = c_2.d(parameterAnnotations[0])
                        binding = e_2(
                            returnType, returnQualifiers, adapter, method, parameterTypes.size, nullable,
                            parameterTypes, returnType, qualifiers, returnQualifiers
                        )
                    }
                    val existing = a_2.b(fromJsonAdapters, binding.a, binding.b)
                    if (existing != null) {
                        throw IllegalArgumentException(
                            StringBuilder("Conflicting @FromJson methods:\n    ").append(existing.d)
                                .append("\n    ").append(binding.d).toString()
                        )
                    }
                    fromJsonAdapters.add(binding)
                }
            }
            clazz = clazz.superclass
        }
        // An adapter class with no annotated method at all is treated as a configuration error.
        if (toJsonAdapters.isEmpty() && fromJsonAdapters.isEmpty()) {
            throw IllegalArgumentException(
                StringBuilder("Expected at least one @ToJson or @FromJson method on ")
                    .append(ExperimentStatusAdapter::class.java.name).toString()
            )
        }
        // Both lists go into the builder together before the parser is built, so every later
        // lookup sees them.
        builder.a.add(a_2(toJsonAdapters, fromJsonAdapters))
        parser = b0_2(builder)
    }

    internal fun adapterForExperiments(): q_2<List<CompositeExperiment>> {
        // Requests MutableList parameterized with CompositeExperiment; MutableList is
        // java.util.List at runtime, which lets the result be typed as List.
        return parser.b(e0_2.e(MutableList::class.java, CompositeExperiment::class.java));
    }

    internal fun adapterForExperimentsDefaults(): q_2<List<Experiment>> {
        // Same lookup as above, with Experiment as the element type.
        return parser.b(e0_2.e(MutableList::class.java, Experiment::class.java));
    }

    /**
     * Takes a raw Class, which cannot express element types, so lists go through the two methods
     * above.
     */
    internal fun <T> adapterFor(type: Class<T>): q_2<T> {
        return parser.a(type)
    }
}
