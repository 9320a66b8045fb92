package com.raltarex.leisure.model

/**
 * The header of a screen: its layout (header_1 to header_7), its title and description, and its
 * slides. Header 6 shows the first slide, with a play button when it has a video.
 */
class Header {
    var type: String = ""
    var title: String = ""
    var description: String = ""
    /**
     * Empty when the header has no slides; header 6 then shows nothing of its own.
     */
    var items: List<HeaderItem> = listOf()

    class HeaderItem {
        var image: String = ""
        var title: String = ""
        var description: String = ""
        var button_text: String = ""
        var button_style: String = ""
        // Empty means no video, and header 6 then hides its play button.
        var video: String = ""
    }
}
