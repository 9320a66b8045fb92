package com.raltarex.leisure.helper

import nl.alverex.wemalibrary.globalContext

object NavigationHelper {
    /**
     * True when the current screen is the first of its task, so there is no screen to go back to.
     */
    fun isRoot(): Boolean {
        // Answers for whichever activity globalContext holds at the moment of the call.
        return globalContext.isTaskRoot
    }
}
