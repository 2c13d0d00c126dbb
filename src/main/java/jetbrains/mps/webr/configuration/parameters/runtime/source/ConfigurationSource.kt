package jetbrains.mps.webr.configuration.parameters.runtime.source

/**
 * A place that configuration values are read from.
 *
 * @param name human-readable source name, shown in logs
 */
abstract class ConfigurationSource(val name: String) {

    /**
     * Reads the value of [key] as a string; null when this source does not have the key.
     */
    abstract fun getStringValue(key: String): String?
}
