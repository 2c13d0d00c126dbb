package jetbrains.mps.webr.configuration.parameters.runtime.source

import javax.servlet.ServletContext

import mu.KLogging

/**
 * Configuration values are read from servlet context's init parameters.
 *
 * @param context [ServletContext] through which the values are read.
 */
class WebConfigurationSource(private val context: ServletContext)
    : ConfigurationSource("Servlet Context Params") {

    override fun getStringValue(key: String): String? {
        try {
            // Null when the init parameter is undefined. Any exception from the context is logged
            // at error level and also returned as null.
            return context.getInitParameter(key)
        } catch (ex: Exception) {
            logger.error(ex) { "Error getting servlet context parameter $key: ${ex.message}" }
            return null
        }
    }

    companion object : KLogging()
}
