package jetbrains.mps.webr.configuration.parameters.runtime.parameter

/**
 * Type of a parameter's value.
 */
fun interface ParameterType<V : Any> {

    /**
     * Turns the string that a source returns into the value.
     */
    fun parse(value: String): V
}
