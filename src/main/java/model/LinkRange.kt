package model

/** A link found in a post's text: the URL to open and its [start, end) offsets in the text. */
data class LinkRange(val url: String, val start: Int, val end: Int)
