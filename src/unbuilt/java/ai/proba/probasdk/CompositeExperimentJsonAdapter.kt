package ai.proba.probasdk

import java.lang.reflect.Constructor

import ql.b0_2
import ql.e0_2
import ql.q_2
import ql.t_2
import ql.y_2

import rl.c_2

import ro.w_2

class CompositeExperimentJsonAdapter(moshi: b0_2) : q_2<CompositeExperiment>() {
    private val options: t_2.a_2 = t_2.a_2.a("name", "key", "status", "options")
    
    private val stringAdapter: q_2<String> = moshi.c(String::class.java, w_2.B, "name")
    
    private val experimentStatusAdapter: q_2<ExperimentStatus> = moshi.c(ExperimentStatus::class.java, w_2.B, "status")
    
    private val listOfExperimentOptionAdapter: q_2<List<ExperimentOption>> = moshi.c(e0_2.e(List::class.java, ExperimentOption::class.java), w_2.B, "options")
    
    @Volatile
    private var constructorRef: Constructor<CompositeExperiment>? = null
    
    override fun fromJson(reader: t_2): CompositeExperiment {
        // Each cleared bit marks a field that was read; set bits take the default value
        var mask0 = -1
        reader.b()
        var name: String? = null
        var key: String? = null
        var status: ExperimentStatus? = null
        var options: List<ExperimentOption>? = null
        while (reader.B()) {
            when (reader.u0(this.options)) {
                -1 -> {
                    reader.w0()
                    reader.B0()
                }
                0 -> {
                    name = this.stringAdapter.fromJson(reader) ?: throw c_2.m("name", "name", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    key = this.stringAdapter.fromJson(reader) ?: throw c_2.m("key", "key", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    status = this.experimentStatusAdapter.fromJson(reader) ?: throw c_2.m("status", "status", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    options = this.listOfExperimentOptionAdapter.fromJson(reader) ?: throw c_2.m("options_", "options", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
            }
        }
        reader.l()
        val localConstructor: Constructor<CompositeExperiment> =
            this.constructorRef ?: CompositeExperiment::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                ExperimentStatus::class.java, List::class.java, Int::class.javaPrimitiveType, c_2.c).also { this.constructorRef = it }
        return localConstructor.newInstance(name, key, status, options, mask0, null)
    }
    
    override fun toJson(writer: y_2, value_: CompositeExperiment?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.b()
        writer.E("name")
        this.stringAdapter.toJson(writer, value_.name)
        writer.E("key")
        this.stringAdapter.toJson(writer, value_.key)
        writer.E("status")
        this.experimentStatusAdapter.toJson(writer, value_.status)
        writer.E("options")
        this.listOfExperimentOptionAdapter.toJson(writer, value_.options)
        writer.s()
    }
    
    override fun toString(): String {
        return buildString(50) {
            append("GeneratedJsonAdapter(").append("CompositeExperiment")
            append(')')
        }
    }
}
