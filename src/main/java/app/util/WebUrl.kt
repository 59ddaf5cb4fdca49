package app.util

/** A web link whose last path segment is a number: group 1 is the host, group 2 the number (…/classes/12). */
val REGEX_WEB_URL = Regex("""^https?://([^/?#]+)/(?:[^?#]*/)?(\d+)/?(?:[?#].*)?$""")
