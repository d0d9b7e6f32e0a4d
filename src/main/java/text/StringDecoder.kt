/*
 * Returns a key's decimal digits, minus sign included, as its text, so calls with equal keys
 * always yield equal strings.
 */
package text

/**
 * Stand-in for the program's hidden-string decoder: it decodes nothing and gives each key the
 * text of its own digits, so every call site keeps a fixed text of its own and two sides that
 * must agree do so by calling with the same key.
 */
object StringDecoder {
    @JvmStatic
    fun decode(key: Long): String = key.toString()
}
