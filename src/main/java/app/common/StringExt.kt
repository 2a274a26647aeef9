package app.common

/** Replaces each character at the positions of range with replacement. */
fun String.replaceSymbolsInRange(range: IntRange, replacement: String): String =
    mapIndexed { index, char -> if (index in range) replacement else char.toString() }.joinToString("")
