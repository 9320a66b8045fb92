package com.raltarex.leisure.helper

/**
 * Process-wide mutable holder for UI strings. Every field starts as an empty string, so any text
 * read before the fields are assigned shows as blank rather than failing.
 */
object TranslationHelper {
    // Task strings
    var task_title_label = ""
    var task_category_select_label = ""
    var task_information_label = ""
    var task_bex_dialog_title = ""
    var task_bex_dialog_description = ""

    // Recreatheek strings
    var recreatheek_registration_next_btn = ""
    /**
     * Like every field here, this is a public var with no synchronization, so writes from one
     * thread are not guaranteed visible to readers on another.
     */
    var recreatheek_registration_person_count = ""
    var recreatheek_registration_timeslot = ""
    var recreatheek_registration_title = ""
    var recreatheek_registration_invalid_email_snackbar = ""
    var recreatheek_registration_invalid_phone_snackbar = ""
    var recreatheek_registration_empty_snackbar = ""
    var recreatheek_registration_first_fill_field_snackbar = ""
    var recreatheek_signup_success_snackbar = ""
    var recreatheek_guest_empty_snackbar = ""
    var recreatheek_payment_label = ""
    var recreatheek_payment_price_label = ""
    var recreatheek_paybutton_label = ""
    var recreatheek_complete_title_label = ""
    var recreatheek_complete_close_button = ""
    var recreatheek_complete_description_label = ""
    var recreatheek_payment_pending_title = ""
    var recreatheek_payment_pending_description = ""
    var recreatheek_incomplete_title_label = ""
    var recreatheek_incomplete_description_label = ""
    var recreatheek_guest_label = ""

    /**
     * Program strings. The name groups fields by feature only; a field lives for the whole process
     * once set.
     */
    var program_registration_name_prefix = ""
    var program_registration_title = ""
    var program_registration_phone = ""
    var program_registration_email = ""
    var program_registration_departure_time = ""
    var program_registration_persons = ""
    var program_registration_campsite_id = ""
    var program_registration_first_name = ""
    var program_registration_last_name = ""
    var program_registration_btn = ""
    var program_filter_target_audience_save_btn = ""
    var program_filter_target_audience_close_btn = ""
    var program_filter_target_audience_dialog_title = ""
    var program_filter_week_dialog_title = ""
    var program_filter_week_dialog_close_btn = ""
    var program_filter_title = ""
    var program_filter_close_btn = ""
    var program_filter_save_btn = ""
    var program_registration_update_btn = ""
    var program_register_max_left_snackbar = ""
    var program_register_snackbar = ""
    var program_complete_title_label = ""
    var program_complete_description_label = ""
    var program_select_payment_method_snackbar = ""
    var program_payment_pending_title = ""
    var program_payment_pending_description = ""
    var program_incomplete_title_label = ""
    var program_incomplete_description_label = ""
    /**
     * The pre and post labels appear to be shown around a remaining-places count.
     */
    var program_register_left_pre_label = ""
    var program_register_left_post_label = ""
    var program_register_full_snackbar = ""

    // CAR_BINGO TRANSLATIONS ------------------------------------

    var car_bingo_title = ""
}
