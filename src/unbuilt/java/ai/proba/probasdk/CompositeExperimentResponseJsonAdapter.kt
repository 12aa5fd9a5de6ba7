package ai.proba.probasdk

import java.lang.reflect.Constructor

import ql.b0_2
import ql.e0_2
import ql.q_2
import ql.t_2
import ql.y_2

import rl.c_2

import ro.w_2

class CompositeExperimentResponseJsonAdapter(moshi: b0_2) : q_2<CompositeExperimentResponse>() {
    private val options: t_2.a_2 = t_2.a_2.a("experiments")
    
    private val listOfCompositeExperimentAdapter: q_2<List<CompositeExperiment>> = moshi.c(e0_2.e(List::class.java, CompositeExperiment::class.java), w_2.B, "experiments")
    
    @Volatile
    private var constructorRef: Constructor<CompositeExperimentResponse>? = null
    
    override fun fromJson(reader: t_2): CompositeExperimentResponse {
        // Each cleared bit marks a field that was read; set bits take the default value
        var mask0 = -1
        reader.b()
        var experiments: List<CompositeExperiment>? = null
        while (reader.B()) {
            when (reader.u0(this.options)) {
                -1 -> {
                    reader.w0()
                    reader.B0()
                }
                0 -> {
                    experiments = this.listOfCompositeExperimentAdapter.fromJson(reader) ?: throw c_2.m("experiments", "experiments", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.l()
        val localConstructor: Constructor<CompositeExperimentResponse> =
            this.constructorRef ?: CompositeExperimentResponse::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType,
                c_2.c).also { this.constructorRef = it }
        return localConstructor.newInstance(experiments, mask0, null)
    }
    
    override fun toJson(writer: y_2, value_: CompositeExperimentResponse?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.b()
        writer.E("experiments")
        this.listOfCompositeExperimentAdapter.toJson(writer, value_.experiments)
        writer.s()
    }
    
    override fun toString(): String {
        return buildString(59) {
            append("GeneratedJsonAdapter(").append("CompositeExperimentResponse")
            append(')')
        }
    }
}
