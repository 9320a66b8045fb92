package com.raltarex.leisure.model

/**
 * A screen of the app data, with the header on top of it.
 */
class DataObject {
    var config: Config = Config()

    class Config {
        // Defaults to an empty header, so a screen without one still has config.header.
        var header: Header = Header()
    }
}
