/*
 * Splits a review's description at its first "\n\n" into a trimmed title before it and a trimmed
 * body after it.
 */
package com.lorlevia.companion.extensions

import com.lorlevia.companion.fragment.ReviewFragment

fun ReviewFragment.getBodyText(): String  {
	val string: String = description() ?: ""
	var idx = string.indexOf("\n\n")
	return if (idx < 0) {
		string.trim()
	} else {
		idx += "\n\n".length
		string.substring(idx).trim()
	}
}

fun ReviewFragment.getTitleText(): String {
	val string: String = description() ?: ""
	val idx = string.indexOf("\n\n")
	// A description starting with "\n\n" (idx 0) gives an empty title.
	return if (idx > 0) {
		string.substring(0, idx).trim()
	} else {
		""
	}
}
