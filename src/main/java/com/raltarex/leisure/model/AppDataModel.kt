package com.raltarex.leisure.model

/**
 * The backend's answers to the start of the app: the app data (getAppData) and the bread service
 * offer (getBreadServiceDays).
 */
class AppDataModel {
    /**
     * Keyed by text key.
     */
    var translations: HashMap<String, String> = HashMap()
    var design: Design = Design()
    var navigation: Navigation = Navigation()
    var config: AppConfig = AppConfig()
    var static_navigation_bar: NavigationBar = NavigationBar()
    var default_colors: DefaultColors = DefaultColors()
}

class BreadServiceDaysModel {
    /**
     * Kept in the order the backend sends them.
     */
    var days: ArrayList<SandwichDay> = ArrayList()
}
