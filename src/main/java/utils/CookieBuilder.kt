package utils

/**
 * Builds "name=value;" cookie strings in the order they are added; a null value is kept empty.
 */
class CookieBuilder {
    private val cookies = mutableListOf<String>()

    fun add(name: String, value: String?) {
        cookies.add("$name=${value.orEmpty()};")
    }

    fun build(): List<String> = cookies
}
