/*
 * Suspending action that waits 100 ms, then shows the keyboard on the given text field unless the
 * fragment reports comment input as already visible.
 */
package com.oplus.games.explore.video

import android.widget.EditText
import com.oplus.common.ktx.showKeyboard
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class ShowCommentKeyboardAction(private val fragment: ExploreVideoDetailFragment, private val text:EditText) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(100)
        if (!fragment.isCommentInputVisible()) {
            text.showKeyboard();
        }
    }


}
