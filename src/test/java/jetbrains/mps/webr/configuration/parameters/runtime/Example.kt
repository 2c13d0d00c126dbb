/*
 * Builds parameters with only a JNDI source, taken from a fresh InitialContext, so each key is
 * looked up in JNDI and then in system properties. The port falls back to 8000. Because
 * secureValueInLogs is set, the password is logged masked.
 */
package jetbrains.mps.webr.configuration.parameters.runtime

import javax.naming.InitialContext
import jetbrains.mps.webr.configuration.parameters.runtime.parameter.ParameterType
import jetbrains.mps.webr.configuration.parameters.runtime.source.JndiConfigurationSource

/**
 * Defines and loads two parameters.
 */
fun main() {
    val parameters = ConfigurationParameters(jndiSource = JndiConfigurationSource(InitialContext()))
    val port = parameters.parameter("Port", ParameterType(String::toInt)) {
        key("example.port")
        defaultValue = 8000
        apply { println("Listening on port $it") }
    }
    val password = parameters.parameter("Password", ParameterType { it }) {
        key("example.password")
        secureValueInLogs = true
        apply { println("Password of ${it.length} characters set") }
    }
    // Each load applies its value, so both lines print once a value or the default is found.
    port.load()
    password.load()
}
