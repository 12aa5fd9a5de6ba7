/*
 * Checks the JSON form of experiment responses through Moshi with ExperimentStatusAdapter added:
 * round trips, defaults for missing keys, errors for nulls, the Error and ExperimentOption types,
 * status text, and Logger's on switch. It runs under Robolectric so Logger's output can be read
 * back through ShadowLog.
 */
package ai.proba.probasdk

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class ExperimentJsonTest {
    private val moshi = Moshi.Builder().add(ExperimentStatusAdapter).build()
    private val responses = moshi.adapter(ExperimentResponse::class.java)

    @After
    fun tearDown() {
        // Logger.LOG is shared static state; resetting it keeps a test that turns logging on from
        // affecting later tests.
        Logger.LOG = false
        // Robolectric creates the App for every test and its onCreate calls startKoin, which fails
        // while a previous Koin context is still started.
        stopKoin()
    }

    @Test
    fun aResponseDecodesAndEncodesBack() {
        val json = """{"experiments":[{"key":"paywall","value":"b","optionId":7},""" +
            """{"key":"onboarding","value":"short","optionId":9}],"meta":{"debug":true}}"""
        val response = responses.fromJson(json)!!
        assertEquals(listOf(Experiment("paywall", "b", 7), Experiment("onboarding", "short", 9)), response.experiments)
        assertTrue(response.meta.debug)
        // Encoding must give back the very same text, so key order and the nested meta object
        // survive the round trip.
        assertEquals(json, responses.toJson(response))
    }

    @Test
    fun missingKeysTakeDefaultsAndUnknownKeysAreSkipped() {
        // Unknown keys, even nested ones such as extra and other, are skipped; the missing value
        // and optionId become empty and 0, and an empty meta gives debug false.
        val response = responses.fromJson("""{"extra":{"a":[1,2]},"experiments":[{"key":"k","other":true}],"meta":{}}""")!!
        assertEquals(listOf(Experiment("k", "", 0)), response.experiments)
        assertFalse(response.meta.debug)
        // With meta absent altogether, meta is still present and debug reads false.
        assertFalse(responses.fromJson("{}")!!.meta.debug)
    }

    @Test
    fun aNullRequiredFieldIsAnErrorNamingIt() {
        // Each case pairs a JSON text with what the error message must contain: a field's name in
        // quotes, or the JSON path of the null.
        for ((json, field) in listOf(
            """{"experiments":null}""" to "'experiments'",
            """{"meta":{"debug":null}}""" to "\$.meta.debug",
            """{"experiments":[{"value":null}]}""" to "'value_'",
        )) {
            val error = runCatching { responses.fromJson(json) }.exceptionOrNull()
            // The JSON text is the assertion message, so a failing case names itself.
            assertTrue(json, error is JsonDataException && field in error.message!!)
        }
    }

    @Test
    fun errorAndOptionGoThroughMoshi() {
        val errors = moshi.adapter(Error::class.java)
        assertEquals(Error("quota"), errors.fromJson("""{"error":"quota"}"""))
        // Error() defaults its error field to empty text, which is still written out.
        assertEquals("""{"error":""}""", errors.toJson(Error()))
        val options = moshi.adapter(ExperimentOption::class.java)
        val option = options.fromJson("""{"value":"b","description":"blue","x":1}""")!!
        assertEquals(ExperimentOption("b", "blue"), option)
        // The unknown x key is dropped on reading, so encoding writes only value and description.
        assertEquals("""{"value":"b","description":"blue"}""", options.toJson(option))
    }

    @Test
    fun statusTextMapsToItsEnum() {
        val statuses = moshi.adapter(ExperimentStatus::class.java)
        assertEquals(ExperimentStatus.RUNNING, statuses.fromJson("\"running\""))
        // Status text with no matching constant reads as UNKNOWN instead of throwing.
        assertEquals(ExperimentStatus.UNKNOWN, statuses.fromJson("\"archived\""))
        assertEquals("\"paused\"", statuses.toJson(ExperimentStatus.PAUSED))
    }

    @Test
    fun loggerWritesOnlyWhileOn() {
        // Written while LOG is still false, so nothing is recorded.
        Logger.e("probe", "hidden")
        Logger.LOG = true
        Logger.w("probe", null)
        // Only the warning appears, and its null message is logged as empty text.
        assertEquals(listOf(""), ShadowLog.getLogsForTag("probe").map { it.msg })
    }
}
