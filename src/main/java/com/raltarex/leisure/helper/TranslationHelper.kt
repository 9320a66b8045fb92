package com.raltarex.leisure.helper

// Holds the translated text fields for the app's screens.
object TranslationHelper {
    /**
     * Every field here is private and starts as null, so only code inside this object can assign
     * or read it. Any text taken from it has to allow for null until a value has been set.
     */
    private var menu_title: String? = null

    /**
     * Because this is a Kotlin object, there is one instance per process. A value set here stays
     * for the life of the process and is seen by every screen that uses it.
     */
    private var something_went_wrong: String? = null

    private var fill_in_all_fields: String? = null

    private var map_legend_title: String? = null

    private var map_title: String? = null

    /**
     * The bread service fields are grouped by step number. A new step's fields go in a block of
     * their own with the same step_N prefix, so the steps stay in order.
     */
    private var bread_service_step_1_title: String? = null
    private var bread_service_step_1_description: String? = null
    private var bread_service_step_1_next_button: String? = null

    private var bread_service_step_2_title: String? = null
    private var bread_service_step_2_next_btn: String? = null
    private var bread_service_step_2_vat_label: String? = null
    private var bread_service_step_2_total: String? = null
    private var bread_service_step_2_repeat_for_all_days: String? = null

    private var bread_service_step_3_title: String? = null
    private var bread_service_step_3_total: String? = null
    private var bread_service_step_3_next_btn: String? = null
    private var bread_service_step_3_no_items_selected: String? = null
    private var bread_service_step_3_vat_label: String? = null

    private var bread_service_step_4_title: String? = null
    private var bread_service_step_4_name: String? = null
    private var bread_service_step_4_email: String? = null
    private var bread_service_step_4_accomodation: String? = null
    private var bread_service_step_4_reservation_number: String? = null
    private var bread_service_step_4_payment_method: String? = null
    private var bread_service_step_4_delivery_method: String? = null
    private var bread_service_step_4_delivery_charge: String? = null
    private var bread_service_step_4_transaction_costs: String? = null
    private var bread_service_step_4_total: String? = null
    private var bread_service_step_4_vat_label: String? = null
    private var bread_service_step_4_next_btn: String? = null
    private var bread_service_step_4_pickup_time_label: String? = null

    /**
     * The pick-up time, delivery method and payment method dialogs each have a title and a close
     * button of their own. Changing one does not change the others.
     */
    private var bread_service_pick_up_time_dialog_title: String? = null
    private var bread_service_pick_up_time_dialog_close_btn: String? = null

    private var bread_service_dialog_delivery_method_title: String? = null
    private var bread_service_dialog_delivery_method_close_btn: String? = null

    private var bread_service_dialog_payment_method_title: String? = null
    private var bread_service_dialog_payment_method_close_btn: String? = null

    private var bread_service_step_5_title: String? = null
    private var bread_service_step_5_next_btn: String? = null

    /**
     * The placed, pending and error outcomes each keep a separate title, description and close
     * button. Each outcome can therefore be worded on its own.
     */
    private var bread_service_order_placed_title: String? = null
    private var bread_service_order_placed_description: String? = null
    private var bread_service_order_placed_close_btn: String? = null

    private var bread_service_order_pending_title: String? = null
    private var bread_service_order_pending_description: String? = null
    private var bread_service_order_pending_close_btn: String? = null

    private var bread_service_order_error_title: String? = null
    private var bread_service_order_error_description: String? = null
    private var bread_service_order_error_close_btn: String? = null

    private var bread_service_order_history_overview_no_items: String? = null
    private var bread_service_order_history_overview_title: String? = null
    private var bread_service_order_history_overview_order_prefix: String? = null

    private var bread_service_unavailable_dialog_close_btn: String? = null
    private var bread_service_unavailable_dialog_title: String? = null

    private var product_overview_nav_label: String? = null

    private var bread_complete_close_button: String? = null
    private var bread_no_days_selected_snackbar: String? = null
    private var bread_payment_no_products_snackbar: String? = null
    private var bread_payment_select_pickup_time_snackbar: String? = null

    /**
     * This field has no screen prefix. It is kept apart from
     * bread_service_step_4_transaction_costs, and the two can hold different values.
     */
    private var transaction_costs: String? = null

    /**
     * The rental fields follow the order of the rental screens, from category and date choice
     * through user data and overview to payment.
     */
    private var rental_something_went_wrong_snackbar: String? = null

    private var rental_history_btn_label: String? = null
    private var rental_category_screen_title_label: String? = null

    private var rental_date_label: String? = null
    private var rental_whole_day_label: String? = null
    private var rental_from_label: String? = null
    private var rental_till_label: String? = null
    private var rental_no_timeslots_title: String? = null
    private var rental_no_timeslots_description: String? = null
    private var rental_next_btn: String? = null

    private var rental_category_from_label: String? = null
    private var rental_history_placeholder: String? = null
    private var rental_history_title_label: String? = null
    private var rental_history_item_label: String? = null

    private var rental_no_products_placeholder: String? = null

    private var rental_subtotal_label: String? = null
    private var rental_deposit_label: String? = null
    private var rental_total_label: String? = null

    private var rental_select_item_nav_label: String? = null
    private var rental_product_save_btn: String? = null
    private var rental_product_description_label: String? = null

    private var rental_user_data_name_label: String? = null
    private var rental_user_data_email_label: String? = null
    private var rental_user_data_phone_label: String? = null
    private var rental_user_data_place_label: String? = null
    private var rental_user_data_title: String? = null

    private var rental_overview_title: String? = null

    private var rental_limited_quantity_snackbar: String? = null

    private var rental_overview_pay_btn: String? = null
    private var rental_payment_method_title: String? = null
    private var rental_select_payment_method_snackbar: String? = null
    private var rental_overview_option_label: String? = null

    private var rental_payment_close_btn: String? = null
    private var rental_payment_success_title_label: String? = null
    private var rental_payment_success_subtitle: String? = null

    private var rental_select_date_snackbar: String? = null
    private var rental_select_start_time_snackbar: String? = null
    private var rental_add_product_snackbar: String? = null
    private var rental_date_day_nav_label: String? = null
    private var rental_date_hour_nav_label: String? = null
    private var rental_select_timeslots_label: String? = null
    private var rental_no_timeslots_btn: String? = null

    private var rental_product_extra_info_label: String? = null

    private var rental_single_product_btn: String? = null
    private var rental_multiple_products_btn: String? = null
    private var rental_no_products_btn: String? = null

    /**
     * The rental payment outcomes, cancelled and pending, each hold a title and a description as
     * separate values.
     */
    private var rental_payment_cancelled_title: String? = null
    private var rental_payment_pending_title: String? = null
    private var rental_payment_pending_description: String? = null
    private var rental_payment_cancelled_description: String? = null
    private var rental_order_payment_dialog: String? = null

    private var task_nav_label: String? = null
    private var task_send_button: String? = null
    private var task_images_description_label: String? = null
    private var task_images_title_label: String? = null
    private var task_description_label: String? = null
    private var task_title_label: String? = null
    private var task_category_select_label: String? = null
    private var task_information_label: String? = null

    private var task_bex_dialog_title: String? = null
    private var task_bex_dialog_description: String? = null

    /**
     * Recreatheek keeps its own snackbar texts for invalid email, invalid phone and empty input.
     * These are separate from the program registration fields below.
     */
    private var recreatheek_registration_next_btn: String? = null
    private var recreatheek_registration_person_count: String? = null
    private var recreatheek_registration_timeslot: String? = null
    private var recreatheek_registration_title: String? = null
    private var recreatheek_registration_invalid_email_snackbar: String? = null
    private var recreatheek_registration_invalid_phone_snackbar: String? = null
    private var recreatheek_registration_empty_snackbar: String? = null
    private var recreatheek_registration_first_fill_field_snackbar: String? = null
    private var recreatheek_signup_success_snackbar: String? = null
    private var recreatheek_guest_empty_snackbar: String? = null

    private var recreatheek_payment_label: String? = null
    private var recreatheek_payment_price_label: String? = null
    private var recreatheek_paybutton_label: String? = null

    private var recreatheek_complete_title_label: String? = null
    private var recreatheek_complete_close_button: String? = null
    private var recreatheek_complete_description_label: String? = null

    private var recreatheek_payment_pending_title: String? = null
    private var recreatheek_payment_pending_description: String? = null

    private var recreatheek_incomplete_title_label: String? = null
    private var recreatheek_incomplete_description_label: String? = null

    private var recreatheek_guest_label: String? = null

    /**
     * The program registration name, contact and count labels are single fields each. The first
     * and last name labels are separate values, apart from the name prefix.
     */
    private var program_registration_name_prefix: String? = null
    private var program_registration_title: String? = null
    private var program_registration_phone: String? = null
    private var program_registration_email: String? = null
    private var program_registration_departure_time: String? = null
    private var program_registration_persons: String? = null

    private var program_registration_campsite_id: String? = null

    private var program_registration_first_name: String? = null

    private var program_registration_last_name: String? = null

    private var program_registration_btn: String? = null

    private var program_filter_target_audience_save_btn: String? = null
    private var program_filter_target_audience_close_btn: String? = null
    private var program_filter_target_audience_dialog_title: String? = null
    private var program_filter_week_dialog_title: String? = null
    private var program_filter_week_dialog_close_btn: String? = null
    private var program_filter_title: String? = null
    private var program_filter_close_btn: String? = null
    private var program_filter_save_btn: String? = null
    private var program_registration_update_btn: String? = null

    /**
     * The three register snackbars are separate values. They are distinct from
     * dialog_program_register_max_label and dialog_program_register_max_title further down.
     */
    private var program_register_max_left_snackbar: String? = null
    private var program_register_snackbar: String? = null
    private var program_select_payment_method_snackbar: String? = null

    private var program_complete_title_label: String? = null
    private var program_complete_description_label: String? = null

    private var program_payment_pending_title: String? = null
    private var program_payment_pending_description: String? = null

    private var program_incomplete_title_label: String? = null
    private var program_incomplete_description_label: String? = null

    /**
     * The pre and post labels are two separate pieces of text held in separate fields.
     */
    private var program_register_left_pre_label: String? = null
    private var program_register_left_post_label: String? = null

    private var program_register_full_snackbar: String? = null

    private var car_bingo_title: String? = null

    private var license_plate_screen_title: String? = null
    private var license_plate_pre_label: String? = null

    private var calendar_replay_fragment_button: String? = null
    private var calendar_day_disabled_snackbar: String? = null

    /**
     * The names in this block are spelled "titel". Code that refers to these fields must use the
     * names exactly as written.
     */
    private var reservation_countdown_titel: String? = null
    private var reservation_countdown_dialog_titel: String? = null
    private var reservation_countdown_dialog_description: String? = null
    private var reservation_countdown_dialog_close_btn: String? = null

    private var facial_recognition_submit_page_title: String? = null
    private var facial_recognition_dialog_title: String? = null
    private var facial_recognition_dialog_description: String? = null
    private var facial_recognition_submit_page_description: String? = null
    private var facial_recognition_checklist_item_1: String? = null
    private var facial_recognition_checklist_item_2: String? = null
    private var facial_recognition_send_btn: String? = null
    private var facial_recognition_dialog_btn: String? = null
    /**
     * The fields in this block use the prefix face_recognition, while the block above uses
     * facial_recognition. Both prefixes are part of the field names and must be matched exactly.
     */
    private var face_recognition_no_permissions_dialog_title: String? = null
    private var face_recognition_no_permissions_dialog_desc: String? = null

    private var face_recognition_upload_failed_snackbar: String? = null
    private var face_recognition_uploaded_snackbar: String? = null
    private var face_recognition_checklist_snackbar: String? = null

    private var face_recognition_upload_dialog_title: String? = null
    private var face_recognition_upload_dialog_description: String? = null

    private var welcome_screen_title: String? = null
    private var welcome_screen_description: String? = null
    private var welcome_screen_language_select: String? = null
    private var welcome_screen_push_select: String? = null
    private var welcome_screen_next_btn: String? = null
    private var welcome_screen_select_placeholder: String? = null
    private var welcome_screen_multipark_select: String? = null
    private var welcome_screen_multipark_snackbar: String? = null
    private var welcome_screen_notification_dialog_title: String? = null
    private var welcome_screen_notification_dialog_choice_yes: String? = null
    private var welcome_screen_notification_dialog_choice_no: String? = null
    private var welcome_screen_notification_dialog_close_button: String? = null

    /**
     * The salto, tapkey and key_dialog fields all sit in this one block. Each keeps its own name
     * prefix.
     */
    private var salto_dialog_no_keys_dialog_title: String? = null
    private var salto_dialog_no_keys_dialog_description: String? = null
    private var salto_dialog_keys_dialog_title: String? = null
    private var salto_dialog_keys_dialog_description: String? = null
    private var key_dialog_check_bluetooth_location: String? = null
    private var key_dialog_no_permissions_bluetooth_location: String? = null
    private var key_dialog_no_key_found: String? = null
    private var key_dialog_time_unavailable: String? = null
    private var key_dialog_info_btn: String? = null
    private var tapkey_dialog_description: String? = null
    private var key_dialog_no_keys_btn: String? = null
    private var key_dialog_no_keys_desc: String? = null

    /**
     * Each packing list dialog (item delete, category add, category delete, list reset) has its
     * own title, description and buttons. Changing one dialog's text leaves the others as they
     * are.
     */
    private var packing_list_action_item_add: String? = null
    private var packing_list_action_item_name: String? = null
    private var packing_list_action_item_save_btn: String? = null
    private var packing_list_item_delete_dialog_title: String? = null
    private var packing_list_item_delete_dialog_description: String? = null
    private var packing_list_item_delete_dialog_confirm_btn: String? = null
    private var packing_list_item_delete_dialog_cancel_btn: String? = null

    private var packing_list_category_add_dialog_title: String? = null
    private var packing_list_category_add_dialog_description: String? = null
    private var packing_list_category_add_dialog_name_label: String? = null
    private var packing_list_category_add_dialog_btn: String? = null

    private var packing_list_category_delete_dialog_title: String? = null
    private var packing_list_category_delete_dialog_description: String? = null
    private var packing_list_category_delete_dialog_confirm_btn: String? = null
    private var packing_list_category_delete_dialog_cancel_btn: String? = null

    private var packing_list_reset_list_dialog_title: String? = null
    private var packing_list_reset_list_dialog_description: String? = null
    private var packing_list_reset_list_dialog_confirm_btn: String? = null
    private var packing_list_reset_list_dialog_cancel_btn: String? = null

    /**
     * The dialog_default fields are held apart from the screen-specific close buttons above.
     * Assigning one does not assign any of the others.
     */
    private var dialog_default_close_btn: String? = null
    private var dialog_default_select_title: String? = null
    private var dialog_key_rejected_title: String? = null
    /**
     * Some declarations here are written without a space after the colon. The type is still
     * String?, the same as every other field.
     */
    private var dialog_key_rejected_desc:String? = null
    private var dialog_program_register_max_label:String? = null
    private var dialog_program_register_max_title:String? = null

    private var dialog_bread_service_desc_title: String? = null
    private var dialog_no_booking_title: String? = null
    private var dialog_no_booking_desc: String? = null

    private var dialog_logout_title: String? = null
    private var dialog_logout_desc: String? = null

    /**
     * The no-internet dialog keeps separate fields for its key button and its retry button.
     */
    private var dialog_no_internet_title: String? = null
    private var dialog_no_internet_key_btn: String? = null
    private var dialog_no_internet_retry_btn: String? = null
}
