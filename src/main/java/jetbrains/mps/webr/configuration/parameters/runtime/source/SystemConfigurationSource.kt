/*
 * Reads configuration values from JVM system properties, logging any lookup exception as an error
 * and returning null instead.
 */
package jetbrains.mps.webr.configuration.parameters.runtime.source

import mu.KLogging

/**
 * Configuration values are read from JVM system properties.
 */
class SystemConfigurationSource : ConfigurationSource("System Property") {

    override fun getStringValue(key: String): String? {
        try {
            // Null when no such property is set.
            return System.getProperty(key)
        } catch (ex: Exception) {
            logger.error(ex) { "Error getting system property $key: ${ex.message}" }
            return null
        }
    }

    companion object : KLogging()
}
