package com.raltarex.leisure.helper

// Holds the translated string properties for the bread, rental and task screens.
object TranslationHelper {
    // bread
    var bread_complete_close_button: String = ""
    /**
     * Every property starts as an empty string, so a screen that reads a label before it has been
     * assigned shows blank text rather than failing on null.
     */
    var bread_no_days_selected_snackbar: String = ""
    var bread_payment_no_products_snackbar: String = ""
    var bread_payment_select_pickup_time_snackbar: String = ""
    /**
     * This name has no bread_ prefix but is grouped with the bread strings, so search for it by
     * its full name.
     */
    var transaction_costs: String = ""

    // rental
    var rental_something_went_wrong_snackbar: String = ""
    /**
     * As members of a singleton object, these values are shared process-wide. An assignment made
     * on one screen is seen by every other screen until the property is assigned again.
     */
    var rental_history_btn_label: String = ""
    var rental_category_screen_title_label: String = ""
    var rental_date_label: String = ""
    var rental_whole_day_label: String = ""
    var rental_from_label: String = ""
    var rental_till_label: String = ""
    var rental_no_timeslots_title: String = ""
    var rental_no_timeslots_description: String = ""
    var rental_next_btn: String = ""
    var rental_category_from_label: String = ""

    /**
     * The property names are used as they stand. Renaming one means updating every place that
     * reads or assigns it.
     */
    var rental_history_placeholder: String = ""

    var rental_history_title_label: String = ""
    var rental_history_item_label: String = ""
    var rental_no_products_placeholder: String = ""
    var rental_subtotal_label: String = ""
    var rental_deposit_label: String = ""
    var rental_total_label: String = ""
    var rental_select_item_nav_label: String = ""
    var rental_product_save_btn: String = ""
    var rental_product_description_label: String = ""

    var rental_user_data_name_label: String = ""
    var rental_user_data_email_label: String = ""
    var rental_user_data_phone_label: String = ""
    var rental_user_data_place_label: String = ""
    var rental_user_data_title: String = ""
    var rental_overview_title: String = ""

    var rental_limited_quantity_snackbar: String = ""
    var rental_overview_pay_btn: String = ""
    var rental_payment_method_title: String = ""
    var rental_select_payment_method_snackbar: String = ""
    var rental_overview_option_label: String = ""
    var rental_payment_close_btn: String = ""
    var rental_payment_success_title_label: String = ""
    var rental_payment_success_subtitle: String = ""

    var rental_select_date_snackbar: String = ""
    var rental_select_start_time_snackbar: String = ""
    var rental_add_product_snackbar: String = ""
    var rental_date_day_nav_label: String = ""
    var rental_date_hour_nav_label: String = ""

    var rental_select_timeslots_label: String = ""
    var rental_no_timeslots_btn: String = ""
    var rental_product_extra_info_label: String = ""
    var rental_single_product_btn: String = ""
    var rental_multiple_products_btn: String = ""
    var rental_no_products_btn: String = ""

    var rental_payment_cancelled_title: String = ""
    var rental_payment_pending_title: String = ""
    var rental_payment_pending_description: String = ""
    var rental_payment_cancelled_description: String = ""
    var rental_order_payment_dialog: String = ""

    // task
    var task_nav_label: String = ""
    /**
     * The task strings follow the same rules: they are mutable, shared and empty until assigned.
     */
    var task_send_button: String = ""
    var task_images_description_label: String = ""
    var task_images_title_label: String = ""
    var task_description_label: String = ""
    var task_title_label: String = ""
}
