package com.raltarex.leisure.model

/**
 * The parts of the app data that DataHelper holds, as the backend sends them.
 */
class Design {
    /**
     * Keyed by style name; the text views look up "button", "text_default" and the like, and keep
     * their layout's look when a key is absent.
     */
    var text_style: HashMap<String, FontModel> = HashMap()
    /**
     * Keyed by the names that header items and menu items give in their button_style and
     * active_style.
     */
    var button_style: HashMap<String, ButtonStyle> = HashMap()
    var border_style: BorderStyle = BorderStyle()

    // The names of the border images drawn under the tab bar, the menu and the toolbar.
    class BorderStyle {
        var tabbar: String = ""
        var menu: String = ""
        var navigation: String = ""
    }
}

class Navigation {
    var tabbar: TabBar = TabBar()
    var menu: Menu = Menu()

    class TabBar {
        var config: Config = Config()

        class Config {
            var background_color: ColorModel = ColorModel()
            var item_style: ItemStyle = ItemStyle()
        }

        class ItemStyle {
            var active: Item = Item()
            var normal: Item = Item()
        }

        class Item {
            var text_color: ColorModel = ColorModel()
        }
    }

    class Menu {
        var config: Config = Config()
        /**
         * Empty until the data gives menu items.
         */
        var items: List<NavigationItem> = listOf()

        class Config {
            var background_color: ColorModel = ColorModel()
            var text_color: ColorModel = ColorModel()
            // Empty when the data gives no position.
            var position: String = ""
        }
    }
}

class AppConfig {
    var header_image: HeaderImage = HeaderImage()

    // The addresses of the logo images, for dark and for light toolbars.
    class HeaderImage {
        var logo_white: String = ""
        var logo_colored: String = ""
    }
}

class DefaultColors {
    /**
     * Null when the data has no first background colour; the others fall back to an empty
     * ColorModel instead.
     */
    var background_color_1: ColorModel? = null
    var background_color_2: ColorModel = ColorModel()
    var primary_color: ColorModel = ColorModel()
    var primary_foreground_color: ColorModel = ColorModel()
}
