package app.legal

/** The style's values, for callers that read them as functions. */
fun LegalText.isUnderlineText(): Boolean = isUnderlineText

fun LegalText.isFakeBoldText(): Boolean = isFakeBoldText

/**
 * A color resource id, not a resolved color.
 */
fun LegalText.getColorRes(): Int = colorRes

/**
 * A string resource id; resolve it with getString.
 */
fun LegalText.getTextRes(): Int = textRes
