package com.raltarex.leisure.helper

// Holds the translated UI strings: backed properties that are set from outside,
// and read-only properties that look up a key in DataHelper.translations and
// fall back to a built-in default.
object TranslationHelper {

    /**
     * The var properties keep their value only in this object's field, so anything assigned lasts
     * for the process lifetime and is lost on restart; the defaults below are what shows until
     * something assigns them.
     */
    var car_bingo_title: String = "Kentekens Bingo"
    set(value) {
            // The setter only stores the value, behaving the same as a plain var; no lookup in
            // DataHelper.translations happens for these properties.
            field = value
        }

    var license_plate_screen_title: String = "Kentekenplaat"
    set(value) {
            field = value
        }

    var license_plate_pre_label: String = "NL ~"
    set(value) {
            field = value
        }

    var calendar_replay_fragment_button: String = "Verwijder selectie"
    set(value) {
            field = value
        }

    var reservation_countdown_titel: String = "Voor deze tijd reageren"
    set(value) {
            field = value
        }

    var calendar_day_disabled_snackbar: String = "Deze dag is niet beschikbaar voor reservering"
    set(value) {
            field = value
        }

    var reservation_countdown_dialog_titel: String = "Je ticket is verlopen!"
    set(value) {
            field = value
        }

    var reservation_countdown_dialog_description: String = "Je hebt helaas niet op tijd gereageerd!"
    set(value) {
            field = value
        }

    var reservation_countdown_dialog_close_btn: String = "Sluiten"
    set(value) {
            field = value
        }

    /**
     * Each val below re-reads DataHelper.translations on every access, so a change to that map
     * shows up on the next read without reassigning anything here.
     */
    val stratech_login_btn: String get() = DataHelper.translations["stratech_login_btn"] as String? ?: "Inloggen"

    /**
     * The safe cast "as String?" gives null both when the key is absent and when it maps to null,
     * and the elvis then picks the default; a value of any other non-null type would make the cast
     * throw rather than fall back.
     */
    val stratech_session_expired_snackbar: String get() = DataHelper.translations["stratech_session_expired_snackbar"] as String? ?: "Uw sessie is beeindigd"

    /**
     * The text keeps the literal token {PARC_CHOICE}, which the caller has to replace; a
     * translation returned from the map needs the same token or the substitution finds nothing.
     */
    val stratech_login_label: String get() = DataHelper.translations["stratech_login_label"] as String? ?: "Inloggen bij {PARC_CHOICE}"

    val stratech_login_description: String get() = DataHelper.translations["stratech_login_description"] as String? ?: "Log in om je boeking in te zien"

    val stratech_email_label: String get() = DataHelper.translations["stratech_email_label"] as String? ?: "E-mailadres"

    val stratech_password_label: String get() = DataHelper.translations["stratech_password_label"] as String? ?: "Wachtwoord"

    val stratech_fellow_traveler_first_name: String get() = DataHelper.translations["stratech_fellow_traveler_first_name"] as String? ?: "Voornaam"

    val stratech_fellow_traveler_last_name: String get() = DataHelper.translations["stratech_fellow_traveler_last_name"] as String? ?: "Achternaam"

    val stratech_fellow_traveler_birth_date: String get() = DataHelper.translations["stratech_fellow_traveler_birth_date"] as String? ?: "Geboortedatum"

    val stratech_title_label: String get() = DataHelper.translations["stratech_title_label"] as String? ?: "Aanhef"

    val stratech_initials_label: String get() = DataHelper.translations["stratech_initials_label"] as String? ?: "Initialen"

    val stratech_first_name_label: String get() = DataHelper.translations["stratech_first_name_label"] as String? ?: "Voornaam"

    val stratech_prefix_label: String get() = DataHelper.translations["stratech_prefix_label"] as String? ?: "Tussenvoegsel"

    val stratech_last_name_label: String get() = DataHelper.translations["stratech_last_name_label"] as String? ?: "Achternaam"

    val stratech_street_label: String get() = DataHelper.translations["stratech_street_label"] as String? ?: "Straat"

    val stratech_place_label: String get() = DataHelper.translations["stratech_place_label"] as String? ?: "Plaats"

    val stratech_house_no_label: String get() = DataHelper.translations["stratech_house_no_label"] as String? ?: "Huisnummer"

    val stratech_zipcode_label: String get() = DataHelper.translations["stratech_zipcode_label"] as String? ?: "Postcode"

    val stratech_country_label: String get() = DataHelper.translations["stratech_country_label"] as String? ?: "Land"

    val stratech_phone_label: String get() = DataHelper.translations["stratech_phone_label"] as String? ?: "Telefoonnummer"

    val stratech_mobile_phone_label: String get() = DataHelper.translations["stratech_mobile_phone_label"] as String? ?: "Mobiel"

    /**
     * {AMOUNT} stays literal here as well, so the caller fills in the minimum count.
     */
    val booking_min_amount_upgrade_snackbar: String get() = DataHelper.translations["booking_min_amount_upgrade_snackbar"] as String? ?: "Minimaal aantal is {AMOUNT}"

    val booking_login_title: String get() = DataHelper.translations["booking_login_title"] as String? ?: "Inloggen"

    val booking_cancel_label: String get() = DataHelper.translations["booking_cancel_label"] as String? ?: "Annuleer"

    /**
     * This uses the same {PARC_CHOICE} token and default text as stratech_login_label but reads a
     * different key, so the two can be translated separately.
     */
    val booking_login_desc: String get() = DataHelper.translations["booking_login_desc"] as String? ?: "Inloggen bij {PARC_CHOICE}"

    val booking_send_btn: String get() = DataHelper.translations["booking_send_btn"] as String? ?: "E-mail versturen"

    val license_plates_updated_snackbar: String get() = DataHelper.translations["license_plates_updated_snackbar"] as String? ?: "Kentekenplaat gewijzigd"

    val booking_skip_btn: String get() = DataHelper.translations["booking_skip_btn"] as String? ?: "Overslaan"

    val stratech_save_btn: String get() = DataHelper.translations["stratech_save_btn"] as String? ?: "Opslaan"

    val booking_email_label: String get() = DataHelper.translations["booking_email_label"] as String? ?: "E-mailadres"

    /**
     * The asterisk is part of the default text itself, so a translation for this key has to carry
     * its own marker if one is wanted.
     */
    val booking_date_of_birth_label: String get() = DataHelper.translations["booking_date_of_birth_label"] as String? ?: "Geboortedatum*"

    val booking_logout_alert_label: String get() = DataHelper.translations["booking_logout_alert_label"] as String? ?: "Weet je zeker dat je wilt uitloggen?"

    val settings_title: String get() = DataHelper.translations["settings_title"] as String? ?: "Instellingen"

    val settings_push_label: String get() = DataHelper.translations["settings_push_label"] as String? ?: "Pushberichten ontvangen"

    val settings_push_title: String get() = DataHelper.translations["settings_push_title"] as String? ?: "Notificaties"

    val settings_language_title: String get() = DataHelper.translations["settings_language_title"] as String? ?: "Taal"

    val language_dialog_title: String get() = DataHelper.translations["language_dialog_title"] as String? ?: "Selecteer je taal"

    val language_dialog_close_btn: String get() = DataHelper.translations["language_dialog_close_btn"] as String? ?: "Selecteren"

    val settings_language_select_placeholder: String get() = DataHelper.translations["settings_language_select_placeholder"] as String? ?: "Selecteer"

    val settings_app_info_title: String get() = DataHelper.translations["settings_app_info_title"] as String? ?: "App info"

    val settings_version_no_label: String get() = DataHelper.translations["settings_version_no_label"] as String? ?: "Versienummer"

    val settings_install_date_label: String get() = DataHelper.translations["settings_install_date_label"] as String? ?: "Installatiedatum"

    /**
     * The default is the label itself, so without a translation the label shows the bare key text.
     */
    val settings_wmid_label: String get() = DataHelper.translations["settings_wmid_label"] as String? ?: "WMID"

    val settings_device_info_label: String get() = DataHelper.translations["settings_device_info_label"] as String? ?: "Toestelinformatie"

    val settings_save_btn: String get() = DataHelper.translations["settings_save_btn"] as String? ?: "Wijzigingen opslaan"

    val settings_succes_snackbar: String get() = DataHelper.translations["settings_succes_snackbar"] as String? ?: "Instellingen opgeslagen"

    val settings_yes: String get() = DataHelper.translations["settings_yes"] as String? ?: "Ja"

    val settings_no: String get() = DataHelper.translations["settings_no"] as String? ?: "Nee"

    /**
     * From here on the properties are plain vars again, so these strings come only from what is
     * assigned, never from DataHelper.translations.
     */
    var facial_recognition_submit_page_title: String = "Inladen foto's"
    set(value) {
            field = value
        }

    var facial_recognition_dialog_title: String = "Upload mislukt"
    set(value) {
            field = value
        }

    var facial_recognition_dialog_description: String = "Probeer de foto nog een keer te uploaden."
    set(value) {
            field = value
        }

    var facial_recognition_submit_page_description: String = "Voordat je foto's wordt ingeladen dien je te voldoen aan de volgende criteria:"
    set(value) {
            field = value
        }

    var facial_recognition_checklist_item_1: String = "Geen hoofddeksel"
    set(value) {
            field = value
        }

    var facial_recognition_checklist_item_2: String = "Niet lachend en zonder bril"
    set(value) {
            field = value
        }

    var facial_recognition_send_btn: String = "Foto maken"
    set(value) {
            field = value
        }

    var facial_recognition_dialog_btn: String = "Ok"
    set(value) {
            field = value
        }

    var face_recognition_no_permissions_dialog_title: String = "Geen toegang tot camera"
    set(value) {
            field = value
        }

    var face_recognition_no_permissions_dialog_desc: String = "Geef toegang toe."
    set(value) {
            field = value
        }

    var face_recognition_upload_failed_snackbar: String = "Inladen mislukt"
    set(value) {
            field = value
        }

    var face_recognition_uploaded_snackbar: String = "Inladen Gelukt"
    set(value) {
            field = value
        }

    var face_recognition_checklist_snackbar: String = "Inloggen mislukt. Lees de checklist"
    set(value) {
            field = value
        }

    var face_recognition_upload_dialog_title: String = "Inladen"
    set(value) {
            field = value
        }

    var face_recognition_upload_dialog_description: String = "Momentje...."
    set(value) {
            field = value
        }

    var welcome_screen_title: String = "Welkom"
    set(value) {
            field = value
        }

    /**
     * An empty default means this description shows nothing until a value is assigned.
     */
    var welcome_screen_description: String = ""
    set(value) {
            field = value
        }

    var welcome_screen_language_select: String = "Taal"
    set(value) {
            field = value
        }

    var welcome_screen_push_select: String = "Ontvang push notificaties"
    set(value) {
            field = value
        }

    var welcome_screen_next_btn: String = "Volgende"
    set(value) {
            field = value
        }

    var welcome_screen_select_placeholder: String = "Selecteer"
    set(value) {
            field = value
        }

    var welcome_screen_multipark_select: String = "Parc"
    set(value) {
            field = value
        }

    var welcome_screen_multipark_snackbar: String = "Selecteer een parc."
    set(value) {
            field = value
        }
}
