package app.util

import android.view.View

/**
 * Runs action with the view on each of its clicks.
 */
fun <T : View> T.click(action: (T) -> Unit) = setOnClickListener { action(this) }
