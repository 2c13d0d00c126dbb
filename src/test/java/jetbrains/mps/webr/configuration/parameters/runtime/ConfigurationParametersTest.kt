/*
 * Checks how ConfigurationParameters turns builder flags into ordered keys and how load picks a
 * value. Every JNDI lookup throws NamingException and every servlet init parameter returns null
 * unless a test stubs that name, so a key counts as missing from those sources by default. The
 * port helper makes an Int parameter that records each applied value in applied, so a test can see
 * which loads applied something. System properties are set directly on the running JVM.
 */
package jetbrains.mps.webr.configuration.parameters.runtime

import io.mockk.every
import io.mockk.mockk
import io.mockk.verifySequence
import javax.naming.InitialContext
import javax.naming.NamingException
import javax.servlet.ServletContext
import jetbrains.mps.webr.configuration.parameters.runtime.parameter.ConfigurationParameterBuilder
import jetbrains.mps.webr.configuration.parameters.runtime.parameter.ParameterType
import jetbrains.mps.webr.configuration.parameters.runtime.source.JndiConfigurationSource
import jetbrains.mps.webr.configuration.parameters.runtime.source.WebConfigurationSource
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class ConfigurationParametersTest {
    private val ic = mockk<InitialContext> { every { lookup(any<String>()) } throws NamingException() }
    private val context = mockk<ServletContext> { every { getInitParameter(any()) } returns null }
    private val parameters = ConfigurationParameters(JndiConfigurationSource(ic), WebConfigurationSource(context))
    private val applied = mutableListOf<Int>()

    /**
     * Parses with String::toInt; the apply block runs before the caller's init.
     */
    private fun port(init: ConfigurationParameterBuilder<Int>.() -> Unit) =
        parameters.parameter("Port", ParameterType(String::toInt)) { apply { applied += it }; init() }

    @Test
    fun `key adds JNDI, servlet context, system keys as flagged`() {
        val keys = port { key("a"); key("b", jndi = false); key("c", web = false, system = false) }.keys
        val (j, w, s) = listOf(parameters.jndiSource, parameters.webSource, parameters.systemSource)
        // For each key, sources come in the order JNDI, servlet context, system, and any source
        // flagged false is dropped; "c" keeps only JNDI.
        assertEquals(listOf("a" to j, "a" to w, "a" to s, "b" to w, "b" to s, "c" to j), keys.map { it.name to it.source })
        // With no JNDI or servlet source, only the system source, named "System Property", is
        // left.
        val noSources = ConfigurationParameters().parameter("Name", ParameterType { it }) { key("a") }
        assertEquals(listOf("System Property"), noSources.keys.map { it.source.name })
    }

    @Test
    fun `load takes the first key with a value, else the default, else nothing`() {
        every { context.getInitParameter("b") } returns "2"
        System.setProperty("test.c", "3")
        // "a" is found nowhere and "b" is "2" in the servlet context, so load returns 2 and never
        // reaches test.c's "3".
        assertEquals(2, port { key("a"); key("b"); key("test.c"); defaultValue = 9 }.load())
        assertEquals(9, port { key("a"); defaultValue = 9 }.load())
        // No value and no default gives null and applies nothing, which leaves applied as [2, 9].
        assertEquals(null, port { key("a") }.load())
        assertEquals(listOf(2, 9), applied)
    }

    @Test
    fun `JNDI tries plain name, then java comp env`() {
        every { ic.lookup("java:comp/env/a") } returns "7"
        every { ic.lookup("b") } returns 8
        assertEquals(7, port { key("a") }.load())
        assertEquals(8, port { key("b") }.load())
        // "a" fails on the plain name and is then found under java:comp/env; "b" is found on the
        // plain name, so its prefixed lookup is never made.
        verifySequence { ic.lookup("a"); ic.lookup("java:comp/env/a"); ic.lookup("b") }
    }

    @Test
    fun `servlet context is read, exception gives null`() {
        every { context.getInitParameter("a") } returns "5"
        every { context.getInitParameter("b") } throws IllegalStateException("closed")
        assertEquals(5, port { key("a") }.load())
        // The exception counts as no value, so load returns null.
        assertEquals(null, port { key("b") }.load())
    }

    @Test
    fun `system property is read, empty key gives null`() {
        System.setProperty("test.port", "6")
        assertEquals(6, port { key("test.port") }.load())
        // An empty key name loads null instead of throwing.
        assertEquals(null, port { key("") }.load())
    }
}
