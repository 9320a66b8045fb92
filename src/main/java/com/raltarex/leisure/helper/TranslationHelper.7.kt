package com.raltarex.leisure.helper

/**
 * Holds UI strings as lateinit properties, so reading any of them before it has been assigned
 * throws UninitializedPropertyAccessException; every field must be set before a screen that uses
 * it is shown.
 */
object TranslationHelper {
    /**
     * Each of these stays unset until assigned elsewhere; none has a default, unlike the computed
     * title below.
     */
    lateinit var welcome_screen_notification_dialog_title: String
    lateinit var welcome_screen_notification_dialog_choice_yes: String
    lateinit var welcome_screen_notification_dialog_choice_no: String
    lateinit var welcome_screen_notification_dialog_close_button: String
    lateinit var salto_dialog_no_keys_dialog_title: String
    lateinit var salto_dialog_no_keys_dialog_description: String
    lateinit var salto_dialog_keys_dialog_title: String
    lateinit var salto_dialog_keys_dialog_description: String
    lateinit var key_dialog_check_bluetooth_location: String
    lateinit var key_dialog_no_permissions_bluetooth_location: String
    lateinit var key_dialog_no_key_found: String
    lateinit var key_dialog_time_unavailable: String
    lateinit var key_dialog_info_btn: String
    lateinit var tapkey_dialog_description: String
    lateinit var key_dialog_no_keys_btn: String
    lateinit var key_dialog_no_keys_desc: String

    /**
     * Packing list
     */
    lateinit var packing_list_action_item_add: String
    /**
     * Kotlin has no isInitialized check from outside this object, so callers cannot probe these
     * safely; assignment order is the only guard.
     */
    lateinit var packing_list_action_item_name: String
    lateinit var packing_list_action_item_save_btn: String
    lateinit var packing_list_item_delete_dialog_title: String
    lateinit var packing_list_item_delete_dialog_description: String
    lateinit var packing_list_item_delete_dialog_confirm_btn: String
    lateinit var packing_list_item_delete_dialog_cancel_btn: String
    lateinit var packing_list_category_add_dialog_title: String
    lateinit var packing_list_category_add_dialog_description: String
    lateinit var packing_list_category_add_dialog_name_label: String
    lateinit var packing_list_category_add_dialog_btn: String
    lateinit var packing_list_category_delete_dialog_title: String
    lateinit var packing_list_category_delete_dialog_description: String
    lateinit var packing_list_category_delete_dialog_confirm_btn: String
    lateinit var packing_list_category_delete_dialog_cancel_btn: String
    lateinit var packing_list_reset_list_dialog_title: String
    lateinit var packing_list_reset_list_dialog_description: String
    lateinit var packing_list_reset_list_dialog_confirm_btn: String
    lateinit var packing_list_reset_list_dialog_cancel_btn: String

    /**
     * Shared dialog labels follow the same rule: set once at startup, read afterwards, never null
     * once set.
     */
    lateinit var dialog_default_close_btn: String
    lateinit var dialog_default_select_title: String
    lateinit var dialog_key_rejected_title: String
    lateinit var dialog_key_rejected_desc: String
    lateinit var dialog_program_register_max_label: String
    lateinit var dialog_program_register_max_title: String
    lateinit var dialog_bread_service_desc_title: String
    lateinit var dialog_no_booking_title: String
    lateinit var dialog_no_booking_desc: String
    lateinit var dialog_logout_title: String
    lateinit var dialog_logout_desc: String
    lateinit var dialog_no_internet_title: String
    /**
     * Separate labels for the key button and retry button on the offline dialog, so both must be
     * assigned.
     */
    lateinit var dialog_no_internet_key_btn: String
    lateinit var dialog_no_internet_retry_btn: String

    // Falls back to the Dutch title when no translation is loaded
    val packing_list_title: String
        get() = DataHelper.translations["packing_list_title"] ?: "Inpaklijst"
}
