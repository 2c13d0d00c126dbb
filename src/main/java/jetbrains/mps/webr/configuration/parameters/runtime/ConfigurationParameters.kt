package jetbrains.mps.webr.configuration.parameters.runtime

import jetbrains.mps.webr.configuration.parameters.runtime.parameter.ConfigurationParameter
import jetbrains.mps.webr.configuration.parameters.runtime.parameter.ConfigurationParameterBuilder
import jetbrains.mps.webr.configuration.parameters.runtime.parameter.ParameterType
import jetbrains.mps.webr.configuration.parameters.runtime.source.ConfigurationSource
import jetbrains.mps.webr.configuration.parameters.runtime.source.SystemConfigurationSource

/**
 * Sources of configuration values; creates the parameters that read them.
 *
 * @param jndiSource JNDI source, null where the application has no JNDI
 * @param webSource servlet context source, null outside a servlet container
 */
class ConfigurationParameters(
    val jndiSource: ConfigurationSource? = null,
    val webSource: ConfigurationSource? = null
) {
    /**
     * JVM system properties source.
     */
    val systemSource = SystemConfigurationSource()

    /**
     * Creates a parameter: [init] sets up its [ConfigurationParameterBuilder].
     */
    fun <V : Any> parameter(
        description: String,
        type: ParameterType<out V>,
        init: ConfigurationParameterBuilder<V>.() -> Unit
    ): ConfigurationParameter<V> {
        val builder = ConfigurationParameterBuilder<V>(this, description, type)
        builder.init()
        return builder.build()
    }
}
