package jetbrains.mps.webr.configuration.parameters.runtime.parameter

import jetbrains.mps.webr.configuration.parameters.runtime.ConfigurationKey

import mu.KLogging

/**
 * Configuration parameter, made by [ConfigurationParameterBuilder], whose members it documents.
 * [keys] are read in order.
 */
class ConfigurationParameter<V : Any>(
    val keys: List<ConfigurationKey>,
    val description: String,
    val defaultValue: V?,
    val type: ParameterType<V>,
    val secureValueInLogs: Boolean,
    val hideInLogs: Boolean,
    val apply: (V) -> Unit
) {
    /**
     * Reads the first key that has a value, else takes the default; logs and applies the value.
     *
     * @return the value, or null when no key has one and there is no default
     */
    fun load(): V? {
        for (key in keys) {
            val string = key.source.getStringValue(key.name) ?: continue
            return use(type.parse(string), "${key.source.name} ${key.name}", secureValueInLogs || hideInLogs)
        }
        return defaultValue?.let { use(it, "default", hideInLogs) }
    }

    private fun use(value: V, from: String, masked: Boolean): V {
        logger.info { "$description = ${if (masked) "******" else value} ($from)" }
        apply.invoke(value)
        return value
    }

    companion object : KLogging()
}
