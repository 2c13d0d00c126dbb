package jetbrains.mps.webr.configuration.parameters.runtime

import jetbrains.mps.webr.configuration.parameters.runtime.source.ConfigurationSource

/**
 * A key of a configuration parameter.
 *
 * @param name key name
 * @param source [ConfigurationSource] the key is read from
 */
class ConfigurationKey(val name: String, val source: ConfigurationSource)
