package com.raltarex.leisure.helper

// Holds the stored translation strings for the bread service flow, its dialogs and order
// messages, along with the menu, map and product overview labels, each exposed through a property.
object TranslationHelper {

    // Variables to hold the translations
    var menu_title: String = ""
    /**
     * Every field starts as an empty string, so a label read before anything assigns it shows
     * blank text rather than failing; callers get no signal that a value was never set.
     */
    var something_went_wrong: String = ""
    var fill_in_all_fields: String = ""

    var map_legend_title: String = ""
    var map_title: String = ""

    /**
     * These are plain mutable vars on a singleton object, so one instance is shared by the whole
     * process and any writer replaces the value for every reader; nothing here synchronizes
     * concurrent reads and writes.
     */
    var bread_service_step_1_title: String = ""
    var bread_service_step_1_description: String = ""
    var bread_service_step_1_next_button: String = ""
    var bread_service_step_2_title: String = ""
    var bread_service_step_2_next_btn: String = ""
    var bread_service_step_2_vat_label: String = ""
    var bread_service_step_2_total: String = ""
    var bread_service_step_2_repeat_for_all_days: String = ""
    var bread_service_step_3_title: String = ""
    var bread_service_step_3_total: String = ""
    var bread_service_step_3_next_btn: String = ""
    var bread_service_step_3_no_items_selected: String = ""
    var bread_service_step_3_vat_label: String = ""
    var bread_service_step_4_title: String = ""
    var bread_service_step_4_name: String = ""
    var bread_service_step_4_email: String = ""
    var bread_service_step_4_accomodation: String = ""
    var bread_service_step_4_reservation_number: String = ""
    var bread_service_step_4_payment_method: String = ""
    var bread_service_step_4_delivery_method: String = ""
    var bread_service_step_4_delivery_charge: String = ""
    var bread_service_step_4_transaction_costs: String = ""
    var bread_service_step_4_total: String = ""
    var bread_service_step_4_vat_label: String = ""
    var bread_service_step_4_next_btn: String = ""
    var bread_service_step_4_pickup_time_label: String = ""
    /**
     * The pick-up time, delivery method and payment method dialogs each have their own title and
     * close button, so setting one dialog's labels leaves the others unchanged.
     */
    var bread_service_pick_up_time_dialog_title: String = ""
    var bread_service_pick_up_time_dialog_close_btn: String = ""
    var bread_service_dialog_delivery_method_title: String = ""
    var bread_service_dialog_delivery_method_close_btn: String = ""
    var bread_service_dialog_payment_method_title: String = ""
    var bread_service_dialog_payment_method_close_btn: String = ""
    var bread_service_step_5_title: String = ""
    var bread_service_step_5_next_btn: String = ""

    /**
     * The placed, pending and error outcomes each hold a separate title, description and close
     * button, so each one must be filled on its own.
     */
    var bread_service_order_placed_title: String = ""
    var bread_service_order_placed_description: String = ""
    var bread_service_order_placed_close_btn: String = ""
    var bread_service_order_pending_title: String = ""
    var bread_service_order_pending_description: String = ""
    var bread_service_order_pending_close_btn: String = ""
    var bread_service_order_error_title: String = ""
    var bread_service_order_error_description: String = ""
    var bread_service_order_error_close_btn: String = ""

    var bread_service_order_history_overview_no_items: String = ""
    var bread_service_order_history_overview_title: String = ""
    var bread_service_order_history_overview_order_prefix: String = ""

    var bread_service_unavailable_dialog_close_btn: String = ""
    var bread_service_unavailable_dialog_title: String = ""

    var product_overview_nav_label: String = ""

}
