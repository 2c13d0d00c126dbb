package jetbrains.mps.webr.configuration.parameters.runtime.parameter

import jetbrains.mps.webr.configuration.parameters.runtime.ConfigurationKey
import jetbrains.mps.webr.configuration.parameters.runtime.ConfigurationParameters

/**
 * Builder for [ConfigurationParameter].
 *
 * @param parameters [ConfigurationParameters] that is creating this parameter
 * @param description human-readable parameter description
 * @param type value type
 */
class ConfigurationParameterBuilder<V : Any>(
    val parameters: ConfigurationParameters,
    val description: String,
    type: ParameterType<out V>
) {
    /**
     * The constructor accepts a type for any subtype of V; this cast lets it be stored and passed
     * on as ParameterType<V>.
     */
    @Suppress("unchecked_cast")
    val type: ParameterType<V> = type as ParameterType<V>

    private val keys = mutableListOf<ConfigurationKey>()

    /**
     * Default value for the parameter.
     */
    var defaultValue: V? = null

    /**
     * Should string value be hidden in log messages?
     */
    var secureValueInLogs: Boolean = false

    /**
     * Should any value be hidden in log messages?
     */
    var hideInLogs: Boolean = false

    /**
     * Code which should be executed to apply the value.
     */
    var apply: ((V)->Unit) = { }

    /**
     * Adds a key. Keys are kept in the order they're registered.
     *
     * @param key key name
     * @param jndi Should we query JNDI for this key?
     *             Tries both plain key + `java:comp/env/$name`.
     * @param web Should we query servlet context for this key?
     * @param system Should we query JVM system properties for this key?
     */
    fun key(key: String, jndi: Boolean = true, web: Boolean = true, system: Boolean = true) {
        // One call adds up to three keys with the same name, in the fixed order JNDI, servlet
        // context, system property. A source that is null in parameters is skipped. The system
        // source needs no check.
        if (jndi && parameters.jndiSource != null) {
            keys.add(ConfigurationKey(key, parameters.jndiSource))
        }
        if (web && parameters.webSource != null) {
            keys.add(ConfigurationKey(key, parameters.webSource))
        }
        if (system) {
            keys.add(ConfigurationKey(key, parameters.systemSource))
        }
    }

    /**
     * Specifies code which would be executed to apply the value.
     */
    fun apply(body: (V)->Unit) {
        // Each call replaces the previous body, so the last one wins. The default does nothing.
        apply = body
    }

    fun build(): ConfigurationParameter<V> {
        return ConfigurationParameter(
            keys = keys,
            description = description,
            defaultValue = defaultValue,
            type = type,
            secureValueInLogs = secureValueInLogs,
            hideInLogs = hideInLogs,
            apply = apply)
    }
}
