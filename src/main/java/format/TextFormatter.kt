package format

/** Joins the parts of a text, such as a hint's "Please enter " and the field's name. */
object TextFormatter {
    fun format(vararg parts: String): String = parts.joinToString("")
}
