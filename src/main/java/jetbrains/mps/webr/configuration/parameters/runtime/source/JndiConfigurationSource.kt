package jetbrains.mps.webr.configuration.parameters.runtime.source

import javax.naming.InitialContext
import javax.naming.NamingException

import mu.KLogging

/**
 * Configuration values are read from JNDI.
 *
 * Lookup always tries both key name as is + `java:comp/env/$key`.
 *
 * @param ic [InitialContext] through which the values are read.
 */
class JndiConfigurationSource(private val ic: InitialContext)
    : ConfigurationSource("JNDI") {

    override fun getStringValue(key: String): String? {
        val keys = sequenceOf(key, "java:comp/env/$key")
        // The sequence is lazy, so the `java:comp/env/` name is looked up only when the plain name
        // fails. NamingException or a null entry counts as not found.
        return keys.mapNotNull {
            try {
                ic.lookup(it)?.toString()
            } catch (ex: NamingException) {
                logger.trace(ex) { "Can't find in JNDI $key: ${ex.message}" }
                null
            }
        }.firstOrNull()
    }

    companion object : KLogging()
}
