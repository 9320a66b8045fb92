/*
 * Supplies user-facing labels as string properties, each resolved by looking up one fixed key in
 * DataHelper.translations and using a built-in text when that lookup gives null. Two resolution
 * timings coexist. The var properties are computed once, in declaration order, when the object is
 * first touched, and the val properties with getters repeat the lookup on each read.
 * DataHelper.translations must therefore be filled before anything first reads TranslationHelper,
 * or each var keeps its built-in text until it is assigned again. Some properties read a key other
 * than their own name, so one translation entry can set several labels. The welcome title builds
 * its fallback from the app name resource through globalContext, so that context must be usable
 * when the object initializes without that key.
 */
package com.raltarex.leisure.helper

import com.raltarex.leisure.R
import nl.alverex.wemalibrary.globalContext

/*
 * Translation strings for menus, bread service, rentals, tasks and the recreatheek,
 * program, car bingo, calendar, facial recognition, welcome, salto, key, packing list, booking
 * and settings screens. Each one is read from the translations map, falling back to a Dutch
 * default.
 */
object TranslationHelper {
    ////////////////////////////////// Default ////////////////////////////////

    var menu_title: String =
        if (DataHelper.translations["menu_title"] == null) "Menu" else DataHelper.translations["menu_title"]!!

    /**
     * Like each var here, this initializer runs once, during object initialization, and the value
     * then stays fixed until code assigns the property. The map is indexed twice. The first lookup
     * chooses between default and translation, and the second, asserted with !!, fetches the text,
     * so both lookups must see the same entry. Example: with something_went_wrong mapped to a
     * text, the property holds that text; with the key missing or mapped to null, it holds the
     * Dutch default.
     */
    var something_went_wrong: String =
        if (DataHelper.translations["something_went_wrong"] == null) "Er is iets fout gegaan" else DataHelper.translations["something_went_wrong"]!!

    /**
     * Its default is the same sentence as recreatheek_registration_empty_snackbar's default, but
     * the two read separate keys, so translating one leaves the other on its own default.
     */
    var fill_in_all_fields: String =
        if (DataHelper.translations["fill_in_all_fields"] == null) "Vul alle velden in" else DataHelper.translations["fill_in_all_fields"]!!

    ////////////////////////////////// Map Screen ////////////////////////////////

    var map_legend_title =
        if (DataHelper.translations["map_legend_title"] == null) "Legenda" else DataHelper.translations["map_legend_title"]!!
    /**
     * Reads map_title while the legend title reads map_legend_title, so the screen title and the
     * legend heading are translated independently.
     */
    var map_title =
        if (DataHelper.translations["map_title"] == null) "Plattegrond" else DataHelper.translations["map_title"]!!

    ////////////////////////////////// Bread Service ////////////////////////////////

    var bread_service_step_1_title =
        if (DataHelper.translations["bread_service_step_1_title"] == null) "Broodjes bestellen" else DataHelper.translations["bread_service_step_1_title"]!!

    /**
     * The default is a full descriptive paragraph rather than a short label. A translation
     * replaces it whole, because nothing here assembles it from parts.
     */
    var bread_service_step_1_description =
        if (DataHelper.translations["bread_service_step_1_description"] == null) "Bestel je broodjes gemakkelijk en snel via de app. Je kan direct voor meerdere dagen bestellen of alleen voor de volgende dag." else DataHelper.translations["bread_service_step_1_description"]!!

    /**
     * The key ends in _next_button, while the later bread steps use _next_btn. A translation entry
     * must use this exact spelling, or the lookup misses and the default stays.
     */
    var bread_service_step_1_next_button =
        if (DataHelper.translations["bread_service_step_1_next_button"] == null) "Volgende" else DataHelper.translations["bread_service_step_1_next_button"]!!

    /**
     * Step 2 and step 3 share the same default title, but each reads its own key, so they diverge
     * only when one of them is translated.
     */
    var bread_service_step_2_title =
        if (DataHelper.translations["bread_service_step_2_title"] == null) "Selecteer broodjes" else DataHelper.translations["bread_service_step_2_title"]!!

    var bread_service_step_2_next_btn =
        if (DataHelper.translations["bread_service_step_2_next_btn"] == null) "Overzicht" else DataHelper.translations["bread_service_step_2_next_btn"]!!

    /**
     * Steps 2, 3 and 4 each have a separate VAT key with the same default. Untranslated, all three
     * show the same text, and each can be translated on its own.
     */
    var bread_service_step_2_vat_label =
        if (DataHelper.translations["bread_service_step_2_vat_label"] == null) "incl. VAT" else DataHelper.translations["bread_service_step_2_vat_label"]!!

    /**
     * Unlike the step 3 and step 4 totals, this default has no trailing colon, so the untranslated
     * labels differ in punctuation across steps.
     */
    var bread_service_step_2_total =
        if (DataHelper.translations["bread_service_step_2_total"] == null) "Totaalbedrag" else DataHelper.translations["bread_service_step_2_total"]!!

    /**
     * Resolved once at initialization like the other vars, so a translation for it that loads
     * later is not picked up unless the property is assigned again.
     */
    var bread_service_step_2_repeat_for_all_days =
        if (DataHelper.translations["bread_service_step_2_repeat_for_all_days"] == null) "Herhaal voor alle datums" else DataHelper.translations["bread_service_step_2_repeat_for_all_days"]!!

    /**
     * Same default as bread_service_step_2_title above, read under its own key.
     */
    var bread_service_step_3_title =
        if (DataHelper.translations["bread_service_step_3_title"] == null) "Selecteer broodjes" else DataHelper.translations["bread_service_step_3_title"]!!

    /**
     * The default ends with a colon, matching step 4's total but not step 2's, which reads
     * Totaalbedrag without one.
     */
    var bread_service_step_3_total =
        if (DataHelper.translations["bread_service_step_3_total"] == null) "Totaal:" else DataHelper.translations["bread_service_step_3_total"]!!

    /**
     * Its default is the same word as bread_service_step_4_title's default, but the two keys are
     * translated independently.
     */
    var bread_service_step_3_next_btn =
        if (DataHelper.translations["bread_service_step_3_next_btn"] == null) "Betalen" else DataHelper.translations["bread_service_step_3_next_btn"]!!

    /**
     * Shares its default with bread_payment_no_products_snackbar while reading a different key, so
     * the inline notice and the snackbar can show different translations.
     */
    var bread_service_step_3_no_items_selected =
        if (DataHelper.translations["bread_service_step_3_no_items_selected"] == null) "Geen producten geselecteerd" else DataHelper.translations["bread_service_step_3_no_items_selected"]!!

    /**
     * Another per-step VAT label, with the same default as steps 2 and 4.
     */
    var bread_service_step_3_vat_label =
        if (DataHelper.translations["bread_service_step_3_vat_label"] == null) "incl. VAT" else DataHelper.translations["bread_service_step_3_vat_label"]!!

    /**
     * The step 4 title default matches the step 3 button default, and each comes from its own key.
     */
    var bread_service_step_4_title =
        if (DataHelper.translations["bread_service_step_4_title"] == null) "Betalen" else DataHelper.translations["bread_service_step_4_title"]!!

    /**
     * Separate from rental_user_data_name_label and the other name labels, so each flow's field
     * label needs its own translation entry.
     */
    var bread_service_step_4_name =
        if (DataHelper.translations["bread_service_step_4_name"] == null) "Naam" else DataHelper.translations["bread_service_step_4_name"]!!

    /**
     * The default is written as one word, while the rental and program email defaults use a
     * hyphenated form. The keys differ, so neither affects the other.
     */
    var bread_service_step_4_email =
        if (DataHelper.translations["bread_service_step_4_email"] == null) "Emailadres" else DataHelper.translations["bread_service_step_4_email"]!!

    /**
     * The key is spelled with a single m, as written here. A translation entry must match that
     * spelling exactly, or the lookup returns null and the default is used.
     */
    var bread_service_step_4_accomodation =
        if (DataHelper.translations["bread_service_step_4_accomodation"] == null) "Accomodatie" else DataHelper.translations["bread_service_step_4_accomodation"]!!

    /**
     * Plain label with no placeholder token, so any reservation number is shown next to it rather
     * than inside it.
     */
    var bread_service_step_4_reservation_number =
        if (DataHelper.translations["bread_service_step_4_reservation_number"] == null) "Reserveringnummer" else DataHelper.translations["bread_service_step_4_reservation_number"]!!

    /**
     * Field label on the step 4 form. The matching choice dialog reads its title from
     * bread_service_dialog_payment_method_title below.
     */
    var bread_service_step_4_payment_method =
        if (DataHelper.translations["bread_service_step_4_payment_method"] == null) "Betaalmethode" else DataHelper.translations["bread_service_step_4_payment_method"]!!

    /**
     * The default is the generic word Methode rather than a phrase naming delivery. The full
     * meaning comes only from a translation, if one is provided.
     */
    var bread_service_step_4_delivery_method =
        if (DataHelper.translations["bread_service_step_4_delivery_method"] == null) "Methode" else DataHelper.translations["bread_service_step_4_delivery_method"]!!

    /**
     * Label only. The charge amount is not part of this text and there is no placeholder for it.
     */
    var bread_service_step_4_delivery_charge =
        if (DataHelper.translations["bread_service_step_4_delivery_charge"] == null) "Bezorgkosten" else DataHelper.translations["bread_service_step_4_delivery_charge"]!!

    /**
     * No trailing colon in this default, unlike transaction_costs further down, which reads a
     * different key and ends with a colon.
     */
    var bread_service_step_4_transaction_costs =
        if (DataHelper.translations["bread_service_step_4_transaction_costs"] == null) "Transactiekosten" else DataHelper.translations["bread_service_step_4_transaction_costs"]!!

    /**
     * Same default as bread_service_step_3_total, with a separate key for step 4.
     */
    var bread_service_step_4_total =
        if (DataHelper.translations["bread_service_step_4_total"] == null) "Totaal:" else DataHelper.translations["bread_service_step_4_total"]!!

    /**
     * Step 4's own VAT label; see the step 2 VAT label for how the three relate.
     */
    var bread_service_step_4_vat_label =
        if (DataHelper.translations["bread_service_step_4_vat_label"] == null) "incl. VAT" else DataHelper.translations["bread_service_step_4_vat_label"]!!

    /**
     * Final button of step 4. Its default differs from the step 3 button, which reads Betalen.
     */
    var bread_service_step_4_next_btn =
        if (DataHelper.translations["bread_service_step_4_next_btn"] == null) "Afronden" else DataHelper.translations["bread_service_step_4_next_btn"]!!

    /**
     * Field label for the pickup time. The picker dialog that fills it takes its title and close
     * text from the two properties that follow.
     */
    var bread_service_step_4_pickup_time_label =
        if (DataHelper.translations["bread_service_step_4_pickup_time_label"] == null) "Ophaaltijd" else DataHelper.translations["bread_service_step_4_pickup_time_label"]!!

    /**
     * The pickup time, delivery method and payment method dialogs all default to the same title
     * and close text. Each reads its own key, so they match only while untranslated.
     */
    var bread_service_pick_up_time_dialog_title =
        if (DataHelper.translations["bread_service_pick_up_time_dialog_title"] == null) "Maak een keuze" else DataHelper.translations["bread_service_pick_up_time_dialog_title"]!!

    /**
     * Close label for the pickup time dialog; one of several Sluiten defaults that each read a
     * distinct key.
     */
    var bread_service_pick_up_time_dialog_close_btn =
        if (DataHelper.translations["bread_service_pick_up_time_dialog_close_btn"] == null) "Sluiten" else DataHelper.translations["bread_service_pick_up_time_dialog_close_btn"]!!

    /**
     * Delivery method dialog title, with the same default as the pickup and payment dialog titles.
     */
    var bread_service_dialog_delivery_method_title =
        if (DataHelper.translations["bread_service_dialog_delivery_method_title"] == null) "Maak een keuze" else DataHelper.translations["bread_service_dialog_delivery_method_title"]!!

    /**
     * Delivery method dialog close label.
     */
    var bread_service_dialog_delivery_method_close_btn =
        if (DataHelper.translations["bread_service_dialog_delivery_method_close_btn"] == null) "Sluiten" else DataHelper.translations["bread_service_dialog_delivery_method_close_btn"]!!

    /**
     * Payment method dialog title, with the same default as the other two choice dialogs.
     */
    var bread_service_dialog_payment_method_title =
        if (DataHelper.translations["bread_service_dialog_payment_method_title"] == null) "Maak een keuze" else DataHelper.translations["bread_service_dialog_payment_method_title"]!!

    /**
     * Payment method dialog close label.
     */
    var bread_service_dialog_payment_method_close_btn =
        if (DataHelper.translations["bread_service_dialog_payment_method_close_btn"] == null) "Sluiten" else DataHelper.translations["bread_service_dialog_payment_method_close_btn"]!!

    /**
     * The step 5 title asks for a payment method, so its default overlaps in meaning with the step
     * 4 payment fields but is looked up separately.
     */
    var bread_service_step_5_title =
        if (DataHelper.translations["bread_service_step_5_title"] == null) "Selecteer betaalmethode" else DataHelper.translations["bread_service_step_5_title"]!!

    /**
     * Continue button for step 5, with its own key and default.
     */
    var bread_service_step_5_next_btn =
        if (DataHelper.translations["bread_service_step_5_next_btn"] == null) "Doorgaan" else DataHelper.translations["bread_service_step_5_next_btn"]!!

    /**
     * Success title for a placed order. The matching pending and error states use the properties
     * that follow.
     */
    var bread_service_order_placed_title =
        if (DataHelper.translations["bread_service_order_placed_title"] == null) "Broodjes besteld!" else DataHelper.translations["bread_service_order_placed_title"]!!

    /**
     * Short thank-you line shown with the order-placed title.
     */
    var bread_service_order_placed_description =
        if (DataHelper.translations["bread_service_order_placed_description"] == null) "Bedankt voor je bestelling" else DataHelper.translations["bread_service_order_placed_description"]!!

    /**
     * Close label for the order-placed state.
     */
    var bread_service_order_placed_close_btn =
        if (DataHelper.translations["bread_service_order_placed_close_btn"] == null) "Sluiten" else DataHelper.translations["bread_service_order_placed_close_btn"]!!

    /**
     * Reads program_payment_pending_title, the key also used by program_payment_pending_title
     * further down, but with a different default. Example: with that key present, both properties
     * hold the same translated text. With it absent, this one holds Betaling is nog niet ontvangen
     * and the program one holds In afwachting.
     */
    var bread_service_order_pending_title =
        if (DataHelper.translations["program_payment_pending_title"] == null) "Betaling is nog niet ontvangen" else DataHelper.translations["program_payment_pending_title"]!!

    /**
     * Reads program_payment_pending_description, the same key as
     * program_payment_pending_description further down. A translation for that key sets both, and
     * only the untranslated defaults differ.
     */
    var bread_service_order_pending_description =
        if (DataHelper.translations["program_payment_pending_description"] == null) "Bedankt voor je bestelling, we wachten nog even tot je betaling is ontvangen" else DataHelper.translations["program_payment_pending_description"]!!

    /**
     * This key is read twice in the object: here and by bread_service_order_error_close_btn. One
     * entry sets both close labels.
     */
    var bread_service_order_pending_close_btn =
        if (DataHelper.translations["bread_service_order_pending_close_btn"] == null) "Sluiten" else DataHelper.translations["bread_service_order_pending_close_btn"]!!

    /**
     * Reads bread_payment_error_title_label. Its default is word for word the pending title's
     * default, so the error and pending states read the same until that key is translated.
     */
    var bread_service_order_error_title =
        if (DataHelper.translations["bread_payment_error_title_label"] == null) "Betaling is nog niet ontvangen" else DataHelper.translations["bread_payment_error_title_label"]!!

    /**
     * Reads bread_payment_error_description_label, and its default repeats the pending description
     * default exactly.
     */
    var bread_service_order_error_description =
        if (DataHelper.translations["bread_payment_error_description_label"] == null) "Bedankt voor je bestelling, we wachten nog even tot je betaling is ontvangen" else DataHelper.translations["bread_payment_error_description_label"]!!

    /**
     * Reads bread_service_order_pending_close_btn, not a key of its own, so the error and pending
     * close labels always resolve to the same text at initialization.
     */
    var bread_service_order_error_close_btn =
        if (DataHelper.translations["bread_service_order_pending_close_btn"] == null) "Sluiten" else DataHelper.translations["bread_service_order_pending_close_btn"]!!

    /**
     * Placeholder text for an empty order history list.
     */
    var bread_service_order_history_overview_no_items =
        if (DataHelper.translations["bread_service_order_history_overview_no_items"] == null) "Geen historie beschikbaar" else DataHelper.translations["bread_service_order_history_overview_no_items"]!!

    /**
     * Heading used in the order history overview.
     */
    var bread_service_order_history_overview_title =
        if (DataHelper.translations["bread_service_order_history_overview_title"] == null) "Bestelling" else DataHelper.translations["bread_service_order_history_overview_title"]!!

    /**
     * The default is the single character #, not a word, so an untranslated order reference reads
     * as # followed by whatever is shown next to it.
     */
    var bread_service_order_history_overview_order_prefix =
        if (DataHelper.translations["bread_service_order_history_overview_order_prefix"] == null) "#" else DataHelper.translations["bread_service_order_history_overview_order_prefix"]!!

    /**
     * Close label for the dialog shown when the bread service is unavailable.
     */
    var bread_service_unavailable_dialog_close_btn =
        if (DataHelper.translations["bread_service_unavailable_dialog_close_btn"] == null) "Sluiten" else DataHelper.translations["bread_service_unavailable_dialog_close_btn"]!!

    /**
     * Title of that unavailable dialog.
     */
    var bread_service_unavailable_dialog_title =
        if (DataHelper.translations["bread_service_unavailable_dialog_title"] == null) "Broodjesservice niet beschikbaar" else DataHelper.translations["bread_service_unavailable_dialog_title"]!!

    /**
     * Despite sitting among the bread service labels, its key has no bread_service prefix. A
     * translation entry must use product_overview_nav_label exactly.
     */
    var product_overview_nav_label =
        if (DataHelper.translations["product_overview_nav_label"] == null) "Bestellingen" else DataHelper.translations["product_overview_nav_label"]!!

    /**
     * Another close label with the Sluiten default, read under its own key.
     */
    var bread_complete_close_button =
        if (DataHelper.translations["bread_complete_close_button"] == null) "Sluiten" else DataHelper.translations["bread_complete_close_button"]!!

    /**
     * Snackbar text for continuing with no day selected.
     */
    var bread_no_days_selected_snackbar =
        if (DataHelper.translations["bread_no_days_selected_snackbar"] == null) "Geen dagen geselecteerd" else DataHelper.translations["bread_no_days_selected_snackbar"]!!

    /**
     * Same default as bread_service_step_3_no_items_selected, but read under a separate key.
     */
    var bread_payment_no_products_snackbar =
        if (DataHelper.translations["bread_payment_no_products_snackbar"] == null) "Geen producten geselecteerd" else DataHelper.translations["bread_payment_no_products_snackbar"]!!

    /**
     * Snackbar text asking for a pickup time.
     */
    var bread_payment_select_pickup_time_snackbar =
        if (DataHelper.translations["bread_payment_select_pickup_time_snackbar"] == null) "Selecteer een ophaaltijd" else DataHelper.translations["bread_payment_select_pickup_time_snackbar"]!!

    /**
     * The default ends with a colon, unlike bread_service_step_4_transaction_costs. The two keys
     * are independent.
     */
    var transaction_costs =
        if (DataHelper.translations["transaction_costs"] == null) "Transactiekosten:" else DataHelper.translations["transaction_costs"]!!

    ////////////////////////////////// Rental Service ////////////////////////////////

    var rental_something_went_wrong_snackbar =
        if (DataHelper.translations["rental_something_went_wrong_snackbar"] == null) "Er is iets fout gegaan" else DataHelper.translations["rental_something_went_wrong_snackbar"]!!

    /**
     * Rental labels follow the same once-at-initialization pattern as the bread labels, so a
     * rental translation loaded after first use of this object is not reflected here.
     */
    var rental_history_btn_label =
        if (DataHelper.translations["rental_history_btn_label"] == null) "Reserveringen" else DataHelper.translations["rental_history_btn_label"]!!

    /**
     * Screen title for the rental category list.
     */
    var rental_category_screen_title_label =
        if (DataHelper.translations["rental_category_screen_title_label"] == null) "Verhuur" else DataHelper.translations["rental_category_screen_title_label"]!!

    /**
     * Field label for the rental date.
     */
    var rental_date_label =
        if (DataHelper.translations["rental_date_label"] == null) "Datum" else DataHelper.translations["rental_date_label"]!!

    /**
     * Label for choosing a whole day instead of a time range.
     */
    var rental_whole_day_label =
        if (DataHelper.translations["rental_whole_day_label"] == null) "Hele dag" else DataHelper.translations["rental_whole_day_label"]!!

    /**
     * Start of a range; paired with rental_till_label below.
     */
    var rental_from_label =
        if (DataHelper.translations["rental_from_label"] == null) "Vanaf" else DataHelper.translations["rental_from_label"]!!

    /**
     * End of a range; paired with rental_from_label above.
     */
    var rental_till_label =
        if (DataHelper.translations["rental_till_label"] == null) "Tot" else DataHelper.translations["rental_till_label"]!!

    /**
     * The title shown when no timeslots are available. The button-sized variant reads
     * rental_no_timeslots_btn with the same default.
     */
    var rental_no_timeslots_title =
        if (DataHelper.translations["rental_no_timeslots_title"] == null) "Niet beschikbaar" else DataHelper.translations["rental_no_timeslots_title"]!!

    /**
     * Explanatory sentence for the no-timeslots state.
     */
    var rental_no_timeslots_description =
        if (DataHelper.translations["rental_no_timeslots_description"] == null) "Er zijn op deze datum geen items meer beschikbaar." else DataHelper.translations["rental_no_timeslots_description"]!!

    /**
     * Same default as the recreatheek and welcome next buttons, each under its own key.
     */
    var rental_next_btn =
        if (DataHelper.translations["rental_next_btn"] == null) "Ga verder" else DataHelper.translations["rental_next_btn"]!!

    /**
     * The default contains the literal token {PRICE} after a euro sign. Nothing in this object
     * replaces the token, so the text comes back with {PRICE} still in it, and a translation needs
     * the same token if that text is to be substituted.
     */
    var rental_category_from_label =
        if (DataHelper.translations["rental_category_from_label"] == null) "Vanaf €{PRICE}" else DataHelper.translations["rental_category_from_label"]!!

    /**
     * Placeholder for an empty rental history.
     */
    var rental_history_placeholder =
        if (DataHelper.translations["rental_history_placeholder"] == null) "Geen bestellingen" else DataHelper.translations["rental_history_placeholder"]!!

    /**
     * Heading of the rental history screen.
     */
    var rental_history_title_label =
        if (DataHelper.translations["rental_history_title_label"] == null) "Mijn reserveringen" else DataHelper.translations["rental_history_title_label"]!!

    /**
     * Carries the literal token {ORDER_NO}, left unreplaced here. Example: untranslated, the
     * property holds Ordernummer {ORDER_NO} exactly.
     */
    var rental_history_item_label =
        if (DataHelper.translations["rental_history_item_label"] == null) "Ordernummer {ORDER_NO}" else DataHelper.translations["rental_history_item_label"]!!

    /**
     * Placeholder for a category with no rentable products. rental_no_products_btn has the same
     * default under its own key.
     */
    var rental_no_products_placeholder =
        if (DataHelper.translations["rental_no_products_placeholder"] == null) "Geen producten beschikbaar" else DataHelper.translations["rental_no_products_placeholder"]!!

    /**
     * Subtotal label. The deposit and total follow as separate labels.
     */
    var rental_subtotal_label =
        if (DataHelper.translations["rental_subtotal_label"] == null) "Subtotaal" else DataHelper.translations["rental_subtotal_label"]!!

    /**
     * Deposit label, shown between subtotal and total in the defaults' order of declaration.
     */
    var rental_deposit_label =
        if (DataHelper.translations["rental_deposit_label"] == null) "Borg" else DataHelper.translations["rental_deposit_label"]!!

    /**
     * Same default as bread_service_step_2_total and recreatheek_payment_price_label, each with
     * its own key.
     */
    var rental_total_label =
        if (DataHelper.translations["rental_total_label"] == null) "Totaalbedrag" else DataHelper.translations["rental_total_label"]!!

    /**
     * Carries the literal token {CATEGORY_NAME}. This object only resolves the text and does not
     * fill in the name.
     */
    var rental_select_item_nav_label =
        if (DataHelper.translations["rental_select_item_nav_label"] == null) "Kies {CATEGORY_NAME}" else DataHelper.translations["rental_select_item_nav_label"]!!

    /**
     * Save button for a rental product.
     */
    var rental_product_save_btn =
        if (DataHelper.translations["rental_product_save_btn"] == null) "Opslaan" else DataHelper.translations["rental_product_save_btn"]!!

    /**
     * Heading above a product description.
     */
    var rental_product_description_label =
        if (DataHelper.translations["rental_product_description_label"] == null) "Omschrijving" else DataHelper.translations["rental_product_description_label"]!!

    /**
     * Name field on the rental user data form.
     */
    var rental_user_data_name_label =
        if (DataHelper.translations["rental_user_data_name_label"] == null) "Naam" else DataHelper.translations["rental_user_data_name_label"]!!

    /**
     * Email field label; its hyphenated default matches program_registration_email but not the
     * bread step 4 label.
     */
    var rental_user_data_email_label =
        if (DataHelper.translations["rental_user_data_email_label"] == null) "E-mailadres" else DataHelper.translations["rental_user_data_email_label"]!!

    /**
     * Phone field label, with the same default as program_registration_phone.
     */
    var rental_user_data_phone_label =
        if (DataHelper.translations["rental_user_data_phone_label"] == null) "Telefoonnummer" else DataHelper.translations["rental_user_data_phone_label"]!!

    /**
     * The default keeps Kampeer in parentheses as part of the literal text.
     */
    var rental_user_data_place_label =
        if (DataHelper.translations["rental_user_data_place_label"] == null) "(Kampeer)plaats" else DataHelper.translations["rental_user_data_place_label"]!!

    /**
     * Title of the user data form.
     */
    var rental_user_data_title =
        if (DataHelper.translations["rental_user_data_title"] == null) "Uw gegevens" else DataHelper.translations["rental_user_data_title"]!!

    /**
     * Title of the rental overview screen.
     */
    var rental_overview_title =
        if (DataHelper.translations["rental_overview_title"] == null) "Overzicht" else DataHelper.translations["rental_overview_title"]!!

    /**
     * Carries the literal token {NUMBER}, left in place by this object. Example: untranslated, the
     * text reads Er kunnen maximaal {NUMBER} items toegevoegd worden.
     */
    var rental_limited_quantity_snackbar =
        if (DataHelper.translations["rental_limited_quantity_snackbar"] == null) "Er kunnen maximaal {NUMBER} items toegevoegd worden." else DataHelper.translations["rental_limited_quantity_snackbar"]!!

    /**
     * Pay button on the overview; its default matches rental_payment_method_title.
     */
    var rental_overview_pay_btn =
        if (DataHelper.translations["rental_overview_pay_btn"] == null) "Betalen" else DataHelper.translations["rental_overview_pay_btn"]!!

    /**
     * Title of the payment method screen.
     */
    var rental_payment_method_title =
        if (DataHelper.translations["rental_payment_method_title"] == null) "Betalen" else DataHelper.translations["rental_payment_method_title"]!!

    /**
     * Same default as program_select_payment_method_snackbar, with a separate key.
     */
    var rental_select_payment_method_snackbar =
        if (DataHelper.translations["rental_select_payment_method_snackbar"] == null) "Selecteer een betaalmethode" else DataHelper.translations["rental_select_payment_method_snackbar"]!!

    /**
     * Heading for the options in the overview.
     */
    var rental_overview_option_label =
        if (DataHelper.translations["rental_overview_option_label"] == null) "Opties" else DataHelper.translations["rental_overview_option_label"]!!

    /**
     * Close label after payment.
     */
    var rental_payment_close_btn =
        if (DataHelper.translations["rental_payment_close_btn"] == null) "Sluiten" else DataHelper.translations["rental_payment_close_btn"]!!

    /**
     * Title shown after a successful rental payment.
     */
    var rental_payment_success_title_label =
        if (DataHelper.translations["rental_payment_success_title_label"] == null) "Bedankt voor je reservering!" else DataHelper.translations["rental_payment_success_title_label"]!!

    /**
     * Subtitle shown with the success title.
     */
    var rental_payment_success_subtitle =
        if (DataHelper.translations["rental_payment_success_subtitle"] == null) "Betaling is gelukt!" else DataHelper.translations["rental_payment_success_subtitle"]!!

    /**
     * Snackbar for continuing without a date.
     */
    var rental_select_date_snackbar =
        if (DataHelper.translations["rental_select_date_snackbar"] == null) "Selecteer een datum" else DataHelper.translations["rental_select_date_snackbar"]!!

    /**
     * Snackbar for continuing without a start time.
     */
    var rental_select_start_time_snackbar =
        if (DataHelper.translations["rental_select_start_time_snackbar"] == null) "Selecteer een start tijd" else DataHelper.translations["rental_select_start_time_snackbar"]!!

    /**
     * Snackbar for continuing without a product.
     */
    var rental_add_product_snackbar =
        if (DataHelper.translations["rental_add_product_snackbar"] == null) "Selecteer een product" else DataHelper.translations["rental_add_product_snackbar"]!!

    /**
     * Navigation label for picking whole days. The hour-based variant reads
     * rental_date_hour_nav_label.
     */
    var rental_date_day_nav_label =
        if (DataHelper.translations["rental_date_day_nav_label"] == null) "Selecteer datums" else DataHelper.translations["rental_date_day_nav_label"]!!

    /**
     * Navigation label for picking a date plus a time.
     */
    var rental_date_hour_nav_label =
        if (DataHelper.translations["rental_date_hour_nav_label"] == null) "Selecteer datum en tijd" else DataHelper.translations["rental_date_hour_nav_label"]!!

    /**
     * Label above the timeslot choices.
     */
    var rental_select_timeslots_label =
        if (DataHelper.translations["rental_select_timeslots_label"] == null) "Selecteer tijdsloten" else DataHelper.translations["rental_select_timeslots_label"]!!

    /**
     * Same default as rental_no_timeslots_title, read under a button-specific key.
     */
    var rental_no_timeslots_btn =
        if (DataHelper.translations["rental_no_timeslots_btn"] == null) "Niet beschikbaar" else DataHelper.translations["rental_no_timeslots_btn"]!!

    /**
     * Heading for extra product information.
     */
    var rental_product_extra_info_label =
        if (DataHelper.translations["rental_product_extra_info_label"] == null) "Extra informatie" else DataHelper.translations["rental_product_extra_info_label"]!!

    /**
     * The one-product label has its own key, separate from the plural form below. Example: a count
     * of 1 is covered by this literal text, with no token.
     */
    var rental_single_product_btn =
        if (DataHelper.translations["rental_single_product_btn"] == null) "1 Product" else DataHelper.translations["rental_single_product_btn"]!!

    /**
     * Carries the literal token {COUNT}, which this object does not replace. Together with the
     * single and none variants around it, three separate keys cover none, one and several
     * products.
     */
    var rental_multiple_products_btn =
        if (DataHelper.translations["rental_multiple_products_btn"] == null) "{COUNT} producten" else DataHelper.translations["rental_multiple_products_btn"]!!

    /**
     * The zero-products label, with the same default as rental_no_products_placeholder.
     */
    var rental_no_products_btn =
        if (DataHelper.translations["rental_no_products_btn"] == null) "Geen producten beschikbaar" else DataHelper.translations["rental_no_products_btn"]!!

    /**
     * The cancelled title default is a full sentence, and the matching description below is the
     * short phrase.
     */
    var rental_payment_cancelled_title =
        if (DataHelper.translations["rental_payment_cancelled_title"] == null) "De betaling is niet gelukt. Probeer het nogmaals." else DataHelper.translations["rental_payment_cancelled_title"]!!

    /**
     * Same default as the recreatheek and program pending titles, under its own key.
     */
    var rental_payment_pending_title =
        if (DataHelper.translations["rental_payment_pending_title"] == null) "In afwachting" else DataHelper.translations["rental_payment_pending_title"]!!

    /**
     * Same default as the recreatheek and program pending descriptions.
     */
    var rental_payment_pending_description =
        if (DataHelper.translations["rental_payment_pending_description"] == null) "Je betaling is nog niet binnen gekomen" else DataHelper.translations["rental_payment_pending_description"]!!

    /**
     * Short description paired with the cancelled title above.
     */
    var rental_payment_cancelled_description =
        if (DataHelper.translations["rental_payment_cancelled_description"] == null) "Betaling mislukt" else DataHelper.translations["rental_payment_cancelled_description"]!!

    var rental_order_payment_dialog =
        if (DataHelper.translations["rental_order_payment_dialog"] == null) "" else DataHelper.translations["rental_order_payment_dialog"]!!


    ////////////////////////////////// Task Service ////////////////////////////////

    var task_nav_label =
        if (DataHelper.translations["task_nav_label"] == null) "Taken" else DataHelper.translations["task_nav_label"]!!

    /**
     * Submit button for a task report.
     */
    var task_send_button =
        if (DataHelper.translations["task_send_button"] == null) "Stuur uw melding in" else DataHelper.translations["task_send_button"]!!

    /**
     * Hint shown with the image picker for a task.
     */
    var task_images_description_label =
        if (DataHelper.translations["task_images_description_label"] == null) "Voeg indien mogelijk duidelijke foto's toe van uw melding" else DataHelper.translations["task_images_description_label"]!!

    /**
     * Heading above task images.
     */
    var task_images_title_label =
        if (DataHelper.translations["task_images_title_label"] == null) "Afbeeldingen" else DataHelper.translations["task_images_title_label"]!!

    /**
     * Prompt for the task description field.
     */
    var task_description_label =
        if (DataHelper.translations["task_description_label"] == null) "Geef een beschrijving van uw probleem" else DataHelper.translations["task_description_label"]!!

    /**
     * Prompt for the task title field.
     */
    var task_title_label =
        if (DataHelper.translations["task_title_label"] == null) "Geef een titel aan uw probleem" else DataHelper.translations["task_title_label"]!!

    /**
     * Prompt for choosing a task category.
     */
    var task_category_select_label =
        if (DataHelper.translations["task_category_select_label"] == null) "Waar gaat uw melding over?" else DataHelper.translations["task_category_select_label"]!!

    /**
     * Heading for the task information block.
     */
    var task_information_label =
        if (DataHelper.translations["task_information_label"] == null) "Informatie" else DataHelper.translations["task_information_label"]!!

    /**
     * Title of a login dialog in the task flow.
     */
    var task_bex_dialog_title =
        if (DataHelper.translations["task_bex_dialog_title"] == null) "Inloggen" else DataHelper.translations["task_bex_dialog_title"]!!

    /**
     * Description text of that login dialog.
     */
    var task_bex_dialog_description =
        if (DataHelper.translations["task_bex_dialog_description"] == null) "Log eerst in bij uw reservering" else DataHelper.translations["task_bex_dialog_description"]!!

    ////////////////////////////////// Recreatheek ////////////////////////////////////////

    var recreatheek_registration_next_btn =
        if (DataHelper.translations["recreatheek_registration_next_btn"] == null) "Ga verder" else DataHelper.translations["recreatheek_registration_next_btn"]!!

    /**
     * Label for the person count field in recreatheek registration.
     */
    var recreatheek_registration_person_count =
        if (DataHelper.translations["recreatheek_registration_person_count"] == null) "Aantal personen" else DataHelper.translations["recreatheek_registration_person_count"]!!

    /**
     * Label for the timeslot field in recreatheek registration.
     */
    var recreatheek_registration_timeslot =
        if (DataHelper.translations["recreatheek_registration_timeslot"] == null) "Tijdsslot" else DataHelper.translations["recreatheek_registration_timeslot"]!!

    /**
     * Title of the recreatheek registration screen.
     */
    var recreatheek_registration_title =
        if (DataHelper.translations["recreatheek_registration_title"] == null) "Registratie" else DataHelper.translations["recreatheek_registration_title"]!!

    /**
     * Snackbar for an email that does not pass validation.
     */
    var recreatheek_registration_invalid_email_snackbar =
        if (DataHelper.translations["recreatheek_registration_invalid_email_snackbar"] == null) "E-mailadres is niet correct ingevuld" else DataHelper.translations["recreatheek_registration_invalid_email_snackbar"]!!

    /**
     * Snackbar for a phone number that does not pass validation.
     */
    var recreatheek_registration_invalid_phone_snackbar =
        if (DataHelper.translations["recreatheek_registration_invalid_phone_snackbar"] == null) "Telefoonnummer is niet correct ingevuld" else DataHelper.translations["recreatheek_registration_invalid_phone_snackbar"]!!

    /**
     * Same default as fill_in_all_fields, with a separate key, so the shared and recreatheek texts
     * can differ once translated.
     */
    var recreatheek_registration_empty_snackbar =
        if (DataHelper.translations["recreatheek_registration_empty_snackbar"] == null) "Vul alle velden in" else DataHelper.translations["recreatheek_registration_empty_snackbar"]!!

    /**
     * Carries the literal token {FIELD_NAME}, which stays unreplaced in the value returned here.
     */
    var recreatheek_registration_first_fill_field_snackbar =
        if (DataHelper.translations["recreatheek_registration_first_fill_field_snackbar"] == null) "Vul eerst {FIELD_NAME} in" else DataHelper.translations["recreatheek_registration_first_fill_field_snackbar"]!!

    /**
     * Snackbar shown after a successful signup.
     */
    var recreatheek_signup_success_snackbar =
        if (DataHelper.translations["recreatheek_signup_success_snackbar"] == null) "Aanmelden gelukt!" else DataHelper.translations["recreatheek_signup_success_snackbar"]!!

    /**
     * Carries the literal token {INDEX}. Example: untranslated, the text is Vul alle velden voor
     * gast {INDEX} in, with the token kept as written.
     */
    var recreatheek_guest_empty_snackbar =
        if (DataHelper.translations["recreatheek_guest_empty_snackbar"] == null) "Vul alle velden voor gast {INDEX} in" else DataHelper.translations["recreatheek_guest_empty_snackbar"]!!

    /**
     * Heading of the recreatheek payment step.
     */
    var recreatheek_payment_label =
        if (DataHelper.translations["recreatheek_payment_label"] == null) "Betalen" else DataHelper.translations["recreatheek_payment_label"]!!

    /**
     * Same default as rental_total_label, with a separate key.
     */
    var recreatheek_payment_price_label =
        if (DataHelper.translations["recreatheek_payment_price_label"] == null) "Totaalbedrag" else DataHelper.translations["recreatheek_payment_price_label"]!!

    /**
     * Confirm-and-pay button.
     */
    var recreatheek_paybutton_label =
        if (DataHelper.translations["recreatheek_paybutton_label"] == null) "Bevestig en betaal" else DataHelper.translations["recreatheek_paybutton_label"]!!

    /**
     * Same default as program_complete_title_label, read under its own key.
     */
    var recreatheek_complete_title_label =
        if (DataHelper.translations["recreatheek_complete_title_label"] == null) "Betaling geslaagd" else DataHelper.translations["recreatheek_complete_title_label"]!!

    /**
     * The default is Afsluiten, not the Sluiten used by most close labels here.
     */
    var recreatheek_complete_close_button =
        if (DataHelper.translations["recreatheek_complete_close_button"] == null) "Afsluiten" else DataHelper.translations["recreatheek_complete_close_button"]!!

    /**
     * Same default as program_complete_description_label.
     */
    var recreatheek_complete_description_label =
        if (DataHelper.translations["recreatheek_complete_description_label"] == null) "Bedankt voor je aanmelding en veel plezier!" else DataHelper.translations["recreatheek_complete_description_label"]!!

    /**
     * Same default as the rental and program pending titles.
     */
    var recreatheek_payment_pending_title =
        if (DataHelper.translations["recreatheek_payment_pending_title"] == null) "In afwachting" else DataHelper.translations["recreatheek_payment_pending_title"]!!

    /**
     * Same default as the rental and program pending descriptions.
     */
    var recreatheek_payment_pending_description =
        if (DataHelper.translations["recreatheek_payment_pending_description"] == null) "Je betaling is nog niet binnen gekomen" else DataHelper.translations["recreatheek_payment_pending_description"]!!

    /**
     * Same default as program_incomplete_title_label.
     */
    var recreatheek_incomplete_title_label =
        if (DataHelper.translations["recreatheek_incomplete_title_label"] == null) "Betaling niet gelukt" else DataHelper.translations["recreatheek_incomplete_title_label"]!!

    /**
     * Same default as program_incomplete_description_label.
     */
    var recreatheek_incomplete_description_label =
        if (DataHelper.translations["recreatheek_incomplete_description_label"] == null) "De betaling is niet gelukt. Ga terug en probeer het nogmaals." else DataHelper.translations["recreatheek_incomplete_description_label"]!!

    /**
     * Base word used to label a guest.
     */
    var recreatheek_guest_label =
        if (DataHelper.translations["recreatheek_guest_label"] == null) "Gast" else DataHelper.translations["recreatheek_guest_label"]!!


    ////////////////////////////////// Program ////////////////////////////////

    var program_registration_name_prefix =
        if (DataHelper.translations["program_registration_name_prefix"] == null) "Aanmelden voor " else DataHelper.translations["program_registration_name_prefix"]!!

    /**
     * Registration screen title. The prefix property just above has a default ending in a space,
     * so text appended directly after it is kept apart.
     */
    var program_registration_title =
        if (DataHelper.translations["program_registration_title"] == null) "Aanmelden" else DataHelper.translations["program_registration_title"]!!

    /**
     * Phone field label in program registration.
     */
    var program_registration_phone =
        if (DataHelper.translations["program_registration_phone"] == null) "Telefoonnummer" else DataHelper.translations["program_registration_phone"]!!

    /**
     * Email field label in program registration.
     */
    var program_registration_email =
        if (DataHelper.translations["program_registration_email"] == null) "E-mailadres" else DataHelper.translations["program_registration_email"]!!

    /**
     * Departure time field label.
     */
    var program_registration_departure_time =
        if (DataHelper.translations["program_registration_departure_time"] == null) "Vertrektijd" else DataHelper.translations["program_registration_departure_time"]!!

    /**
     * Persons field label.
     */
    var program_registration_persons =
        if (DataHelper.translations["program_registration_persons"] == null) "Personen" else DataHelper.translations["program_registration_persons"]!!

    /**
     * Campsite field label.
     */
    var program_registration_campsite_id =
        if (DataHelper.translations["program_registration_campsite_id"] == null) "Kampeerplek" else DataHelper.translations["program_registration_campsite_id"]!!

    /**
     * First name field label.
     */
    var program_registration_first_name =
        if (DataHelper.translations["program_registration_first_name"] == null) "Voornaam" else DataHelper.translations["program_registration_first_name"]!!

    /**
     * Last name field label.
     */
    var program_registration_last_name =
        if (DataHelper.translations["program_registration_last_name"] == null) "Achternaam" else DataHelper.translations["program_registration_last_name"]!!

    /**
     * Submit button for a new registration. program_registration_update_btn covers editing.
     */
    var program_registration_btn =
        if (DataHelper.translations["program_registration_btn"] == null) "Registreren" else DataHelper.translations["program_registration_btn"]!!

    /**
     * Save button of the target audience filter dialog.
     */
    var program_filter_target_audience_save_btn =
        if (DataHelper.translations["program_filter_target_audience_save_btn"] == null) "Keuze opslaan" else DataHelper.translations["program_filter_target_audience_save_btn"]!!

    /**
     * Close button of the target audience filter dialog.
     */
    var program_filter_target_audience_close_btn =
        if (DataHelper.translations["program_filter_target_audience_close_btn"] == null) "Sluiten" else DataHelper.translations["program_filter_target_audience_close_btn"]!!

    /**
     * Title of the target audience filter dialog.
     */
    var program_filter_target_audience_dialog_title =
        if (DataHelper.translations["program_filter_target_audience_dialog_title"] == null) "Leeftijd" else DataHelper.translations["program_filter_target_audience_dialog_title"]!!

    /**
     * Reads program_filter_title, not a week-specific key, with the same default as
     * program_filter_title below. Both are therefore initialized to identical text whether or not
     * that key is translated.
     */
    var program_filter_week_dialog_title =
        if (DataHelper.translations["program_filter_title"] == null) "Filters" else DataHelper.translations["program_filter_title"]!!

    /**
     * This close label reads its own week dialog key, unlike the week dialog title above.
     */
    var program_filter_week_dialog_close_btn =
        if (DataHelper.translations["program_filter_week_dialog_close_btn"] == null) "Sluiten" else DataHelper.translations["program_filter_week_dialog_close_btn"]!!

    /**
     * Also fed by the key that program_filter_week_dialog_title reads.
     */
    var program_filter_title =
        if (DataHelper.translations["program_filter_title"] == null) "Filters" else DataHelper.translations["program_filter_title"]!!

    /**
     * Cancel button of the filter screen.
     */
    var program_filter_close_btn =
        if (DataHelper.translations["program_filter_close_btn"] == null) "Annuleer filters" else DataHelper.translations["program_filter_close_btn"]!!

    /**
     * Save button of the filter screen.
     */
    var program_filter_save_btn =
        if (DataHelper.translations["program_filter_save_btn"] == null) "Filters opslaan" else DataHelper.translations["program_filter_save_btn"]!!

    /**
     * Button for changing an existing registration.
     */
    var program_registration_update_btn =
        if (DataHelper.translations["program_registration_update_btn"] == null) "Wijzigen" else DataHelper.translations["program_registration_update_btn"]!!

    /**
     * Carries the literal token {MAXPERSONS}, returned unreplaced by this object.
     */
    var program_register_max_left_snackbar =
        if (DataHelper.translations["program_register_max_left_snackbar"] == null) "Er zijn nog maar {MAXPERSONS} plekken over" else DataHelper.translations["program_register_max_left_snackbar"]!!

    /**
     * Snackbar after a successful registration.
     */
    var program_register_snackbar =
        if (DataHelper.translations["program_register_snackbar"] == null) "Je bent aangemeld!" else DataHelper.translations["program_register_snackbar"]!!

    /**
     * Title after a successful program payment.
     */
    var program_complete_title_label =
        if (DataHelper.translations["program_complete_title_label"] == null) "Betaling geslaagd" else DataHelper.translations["program_complete_title_label"]!!

    /**
     * Description after a successful program payment.
     */
    var program_complete_description_label =
        if (DataHelper.translations["program_complete_description_label"] == null) "Bedankt voor je aanmelding en veel plezier!" else DataHelper.translations["program_complete_description_label"]!!

    /**
     * Snackbar for paying without a payment method.
     */
    var program_select_payment_method_snackbar =
        if (DataHelper.translations["program_select_payment_method_snackbar"] == null) "Selecteer een betaalmethode" else DataHelper.translations["program_select_payment_method_snackbar"]!!

    /**
     * The same key is also read by bread_service_order_pending_title, which has a different
     * default. A translation for this key sets both.
     */
    var program_payment_pending_title =
        if (DataHelper.translations["program_payment_pending_title"] == null) "In afwachting" else DataHelper.translations["program_payment_pending_title"]!!

    /**
     * The same key is also read by bread_service_order_pending_description.
     */
    var program_payment_pending_description =
        if (DataHelper.translations["program_payment_pending_description"] == null) "Je betaling is nog niet binnen gekomen" else DataHelper.translations["program_payment_pending_description"]!!

    /**
     * Title after a failed program payment.
     */
    var program_incomplete_title_label =
        if (DataHelper.translations["program_incomplete_title_label"] == null) "Betaling niet gelukt" else DataHelper.translations["program_incomplete_title_label"]!!

    /**
     * Description after a failed program payment.
     */
    var program_incomplete_description_label =
        if (DataHelper.translations["program_incomplete_description_label"] == null) "De betaling is niet gelukt. Ga terug en probeer het nogmaals." else DataHelper.translations["program_incomplete_description_label"]!!

    /**
     * The default is the first half of a sentence around a number. Example: joined with a count
     * and program_register_left_post_label, it reads Er zijn nog, then the number, then over.
     * Neither default carries surrounding spaces.
     */
    var program_register_left_pre_label =
        if (DataHelper.translations["program_register_left_pre_label"] == null) "Er zijn nog" else DataHelper.translations["program_register_left_pre_label"]!!

    /**
     * Second half of that sentence, with no leading space in the default.
     */
    var program_register_left_post_label =
        if (DataHelper.translations["program_register_left_post_label"] == null) "over" else DataHelper.translations["program_register_left_post_label"]!!

    /**
     * Snackbar when no places remain.
     */
    var program_register_full_snackbar =
        if (DataHelper.translations["program_register_full_snackbar"] == null) "Er is geen plek meer" else DataHelper.translations["program_register_full_snackbar"]!!


    ////////////////////////////////// Car Bingo ////////////////////////////////

    var car_bingo_title =
        if (DataHelper.translations["car_bingo_title"] == null) "Autobingo" else DataHelper.translations["car_bingo_title"]!!

    /**
     * Title of the license plate screen.
     */
    var license_plate_screen_title =
        if (DataHelper.translations["license_plate_screen_title"] == null) "Kentekenplaten" else DataHelper.translations["license_plate_screen_title"]!!

    /**
     * Label shown before a license plate.
     */
    var license_plate_pre_label =
        if (DataHelper.translations["license_plate_pre_label"] == null) "Kentekenplaat" else DataHelper.translations["license_plate_pre_label"]!!


    ////////////////////////////////// Calendar ////////////////////////////////

    var calendar_replay_fragment_button =
        if (DataHelper.translations["calendar_replay_fragment_button"] == null) "Opnieuw afspelen" else DataHelper.translations["calendar_replay_fragment_button"]!!


    ////////////////////////////////// Reservation Countdown ////////////////////////////////

    var reservation_countdown_titel =
        if (DataHelper.translations["reservation_countdown_titel"] == null) "Aftelkalender" else DataHelper.translations["reservation_countdown_titel"]!!


    ////////////////////////////////// Calendar Day ////////////////////////////////

    var calendar_day_disabled_snackbar =
        if (DataHelper.translations["calendar_day_disabled_snackbar"] == null) "Het is niet mogelijk om een stikker op deze dag te plakken" else DataHelper.translations["calendar_day_disabled_snackbar"]!!


    ////////////////////////////////// Reservation Countdown Dialog ////////////////////////////////

    var reservation_countdown_dialog_titel =
        if (DataHelper.translations["reservation_countdown_dialog_titel"] == null) "Geen reservering" else DataHelper.translations["reservation_countdown_dialog_titel"]!!

    /**
     * Description of the no-reservation countdown dialog; its title is declared just above.
     */
    var reservation_countdown_dialog_description =
        if (DataHelper.translations["reservation_countdown_dialog_description"] == null) "Er zijn nog geen reserveringen gevonden. Log alsjeblieft in." else DataHelper.translations["reservation_countdown_dialog_description"]!!

    /**
     * Close label of that dialog.
     */
    var reservation_countdown_dialog_close_btn =
        if (DataHelper.translations["reservation_countdown_dialog_close_btn"] == null) "Sluiten" else DataHelper.translations["reservation_countdown_dialog_close_btn"]!!


    ////////////////////////////////// Face Recognition ////////////////////////////////

    var facial_recognition_submit_page_title =
        if (DataHelper.translations["facial_recognition_submit_page_title"] == null) "Maak selfie" else DataHelper.translations["facial_recognition_submit_page_title"]!!

    /**
     * Title of the instruction dialog for the selfie.
     */
    var facial_recognition_dialog_title =
        if (DataHelper.translations["facial_recognition_dialog_title"] == null) "Instructie" else DataHelper.translations["facial_recognition_dialog_title"]!!

    /**
     * The default packs three instructions into one string, so a translation has to supply all of
     * them in a single entry.
     */
    var facial_recognition_dialog_description =
        if (DataHelper.translations["facial_recognition_dialog_description"] == null) "Zorg dat je alleen een selfie maakt. Zorg dat je gezicht goed gescand kan worden. Zorg dat je je gezicht in het frame legt." else DataHelper.translations["facial_recognition_dialog_description"]!!

    /**
     * Description of the submit page.
     */
    var facial_recognition_submit_page_description =
        if (DataHelper.translations["facial_recognition_submit_page_description"] == null) "Controleer je foto" else DataHelper.translations["facial_recognition_submit_page_description"]!!

    /**
     * First checklist entry. The checklist snackbar below refers to these entries.
     */
    var facial_recognition_checklist_item_1 =
        if (DataHelper.translations["facial_recognition_checklist_item_1"] == null) "Gezicht volledig in beeld" else DataHelper.translations["facial_recognition_checklist_item_1"]!!

    /**
     * Second checklist entry.
     */
    var facial_recognition_checklist_item_2 =
        if (DataHelper.translations["facial_recognition_checklist_item_2"] == null) "Geen zonnebril of hoofddeksel" else DataHelper.translations["facial_recognition_checklist_item_2"]!!

    /**
     * Confirm-and-send button.
     */
    var facial_recognition_send_btn =
        if (DataHelper.translations["facial_recognition_send_btn"] == null) "Bevestig en verstuur" else DataHelper.translations["facial_recognition_send_btn"]!!

    /**
     * Close button of the instruction dialog.
     */
    var facial_recognition_dialog_btn =
        if (DataHelper.translations["facial_recognition_dialog_btn"] == null) "Sluiten" else DataHelper.translations["facial_recognition_dialog_btn"]!!


    ////////////////////////////////// Face Recognition Dialogs ////////////////////////////////

    var face_recognition_no_permissions_dialog_title =
        if (DataHelper.translations["face_recognition_no_permissions_dialog_title"] == null) "Geen camera toestemming" else DataHelper.translations["face_recognition_no_permissions_dialog_title"]!!

    /**
     * Description of the missing camera permission dialog.
     */
    var face_recognition_no_permissions_dialog_desc =
        if (DataHelper.translations["face_recognition_no_permissions_dialog_desc"] == null) "Zorg dat je de app toestemming tot je camera hebt gegeven om een selfie te kunnen maken" else DataHelper.translations["face_recognition_no_permissions_dialog_desc"]!!


    ////////////////////////////////// Face Recognition Snackbars ////////////////////////////////

    var face_recognition_upload_failed_snackbar =
        if (DataHelper.translations["face_recognition_upload_failed_snackbar"] == null) "Foto uploaden mislukt, probeer opnieuw" else DataHelper.translations["face_recognition_upload_failed_snackbar"]!!

    /**
     * Snackbar after a successful upload.
     */
    var face_recognition_uploaded_snackbar =
        if (DataHelper.translations["face_recognition_uploaded_snackbar"] == null) "Selfie is geupload!" else DataHelper.translations["face_recognition_uploaded_snackbar"]!!

    /**
     * Snackbar when the checklist has not been completed.
     */
    var face_recognition_checklist_snackbar =
        if (DataHelper.translations["face_recognition_checklist_snackbar"] == null) "Zorg dat je eerst de checklijst hebt afgevinkt" else DataHelper.translations["face_recognition_checklist_snackbar"]!!


    ////////////////////////////////// Face Recognition Upload Dialogs ////////////////////////////////

    var face_recognition_upload_dialog_title =
        if (DataHelper.translations["face_recognition_upload_dialog_title"] == null) "Bezig met uploaden..." else DataHelper.translations["face_recognition_upload_dialog_title"]!!

    /**
     * Upload dialog description. Its default states that the screen closes on its own, which this
     * property only displays.
     */
    var face_recognition_upload_dialog_description =
        if (DataHelper.translations["face_recognition_upload_dialog_description"] == null) "Foto wordt nu geüpload... Dit kan even duren. Dit scherm sluit automatisch als het is voltooid." else DataHelper.translations["face_recognition_upload_dialog_description"]!!


    ////////////////////////////////// Welcome Screen ////////////////////////////////

    var welcome_screen_title =
        if (DataHelper.translations["welcome_screen_title"] == null) "Welkom bij ${globalContext.getString(R.string.app_name)}" else DataHelper.translations["welcome_screen_title"]!!

    /**
     * Description under the welcome title.
     */
    var welcome_screen_description =
        if (DataHelper.translations["welcome_screen_description"] == null) "Voordat we beginnen willen we graag een aantal dingen instellen." else DataHelper.translations["welcome_screen_description"]!!

    /**
     * Prompt for language selection.
     */
    var welcome_screen_language_select =
        if (DataHelper.translations["welcome_screen_language_select"] == null) "Selecteer je taal" else DataHelper.translations["welcome_screen_language_select"]!!

    /**
     * Prompt asking whether to receive notifications.
     */
    var welcome_screen_push_select =
        if (DataHelper.translations["welcome_screen_push_select"] == null) "Wil je meldingen ontvangen?" else DataHelper.translations["welcome_screen_push_select"]!!

    /**
     * Same default as the rental and recreatheek next buttons.
     */
    var welcome_screen_next_btn =
        if (DataHelper.translations["welcome_screen_next_btn"] == null) "Ga verder" else DataHelper.translations["welcome_screen_next_btn"]!!

    /**
     * Placeholder for an unselected choice; settings_language_select_placeholder has the same
     * default.
     */
    var welcome_screen_select_placeholder =
        if (DataHelper.translations["welcome_screen_select_placeholder"] == null) "Selecteer" else DataHelper.translations["welcome_screen_select_placeholder"]!!

    /**
     * Prompt for choosing a park.
     */
    var welcome_screen_multipark_select =
        if (DataHelper.translations["welcome_screen_multipark_select"] == null) "Selecteer een park" else DataHelper.translations["welcome_screen_multipark_select"]!!

    /**
     * Same default as the multipark prompt above, read under a snackbar key.
     */
    var welcome_screen_multipark_snackbar =
        if (DataHelper.translations["welcome_screen_multipark_snackbar"] == null) "Selecteer een park" else DataHelper.translations["welcome_screen_multipark_snackbar"]!!

    /**
     * This notification dialog's title defaults to the park prompt text, not a notification
     * question, and it changes only when its own key is translated.
     */
    var welcome_screen_notification_dialog_title =
        if (DataHelper.translations["welcome_screen_notification_dialog_title"] == null) "Selecteer een park" else DataHelper.translations["welcome_screen_notification_dialog_title"]!!

    /**
     * Yes choice in the notification dialog.
     */
    var welcome_screen_notification_dialog_choice_yes =
        if (DataHelper.translations["welcome_screen_notification_dialog_choice_yes"] == null) "Ja" else DataHelper.translations["welcome_screen_notification_dialog_choice_yes"]!!

    /**
     * No choice in the notification dialog.
     */
    var welcome_screen_notification_dialog_choice_no =
        if (DataHelper.translations["welcome_screen_notification_dialog_choice_no"] == null) "Nee" else DataHelper.translations["welcome_screen_notification_dialog_choice_no"]!!

    /**
     * Close button of the notification dialog.
     */
    var welcome_screen_notification_dialog_close_button =
        if (DataHelper.translations["welcome_screen_notification_dialog_close_button"] == null) "Sluiten" else DataHelper.translations["welcome_screen_notification_dialog_close_button"]!!


    ////////////////////////////////// Key Helper ////////////////////////////////

    var salto_dialog_no_keys_dialog_title =
        if (DataHelper.translations["salto_dialog_no_keys_dialog_title"] == null) "Deur openen" else DataHelper.translations["salto_dialog_no_keys_dialog_title"]!!

    /**
     * Description shown when no keys are found. Its title, declared just above, shares its default
     * with the keys dialog title below.
     */
    var salto_dialog_no_keys_dialog_description =
        if (DataHelper.translations["salto_dialog_no_keys_dialog_description"] == null) "Geen sleutels gevonden" else DataHelper.translations["salto_dialog_no_keys_dialog_description"]!!

    /**
     * Same default title as the no-keys dialog, under a separate key.
     */
    var salto_dialog_keys_dialog_title =
        if (DataHelper.translations["salto_dialog_keys_dialog_title"] == null) "Deur openen" else DataHelper.translations["salto_dialog_keys_dialog_title"]!!

    /**
     * Instruction for choosing a door and holding the phone to the lock.
     */
    var salto_dialog_keys_dialog_description =
        if (DataHelper.translations["salto_dialog_keys_dialog_description"] == null) "Kies en klik op de gewenste deur. Houd vervolgens je telefoon tegen het slot." else DataHelper.translations["salto_dialog_keys_dialog_description"]!!


    ////////////////////////////////// Key Dialogs ////////////////////////////////

    var key_dialog_check_bluetooth_location =
        if (DataHelper.translations["key_dialog_check_bluetooth_location"] == null) "Controleer of Bluetooth en locatie zijn ingeschakeld" else DataHelper.translations["key_dialog_check_bluetooth_location"]!!

    /**
     * Longer variant of the Bluetooth and location message, shown when they are unavailable.
     */
    var key_dialog_no_permissions_bluetooth_location =
        if (DataHelper.translations["key_dialog_no_permissions_bluetooth_location"] == null) "Je bluetooth en/of locatie is niet beschikbaar. Schakel bluetooth en/of locatie in en geef de app indien nodig toestemming." else DataHelper.translations["key_dialog_no_permissions_bluetooth_location"]!!

    /**
     * Message for a lock that is out of range.
     */
    var key_dialog_no_key_found =
        if (DataHelper.translations["key_dialog_no_key_found"] == null) "Het slot is momenteel buiten bereik. Ga dichter bij het slot/de deur staan om de bluetooth verbinding te activeren." else DataHelper.translations["key_dialog_no_key_found"]!!

    /**
     * Carries two literal tokens, {START} and {END}, both left unreplaced here.
     */
    var key_dialog_time_unavailable =
        if (DataHelper.translations["key_dialog_time_unavailable"] == null) "Je slot is beschikbaar vanaf {START} t/m {END}" else DataHelper.translations["key_dialog_time_unavailable"]!!

    /**
     * Button for more information.
     */
    var key_dialog_info_btn =
        if (DataHelper.translations["key_dialog_info_btn"] == null) "Meer info" else DataHelper.translations["key_dialog_info_btn"]!!

    // Tapkey
    var tapkey_dialog_description =
        if (DataHelper.translations["tapkey_dialog_description"] == null) "Welke deur wil je openen?" else DataHelper.translations["tapkey_dialog_description"]!!

    // Salto
    var key_dialog_no_keys_btn =
        if (DataHelper.translations["key_dialog_no_keys_btn"] == null) "Waarom zie ik geen sleutels?" else DataHelper.translations["key_dialog_no_keys_btn"]!!

    /**
     * Reads key_dialog_explanation, not a key matching this property's name. The default contains
     * a newline escape, so untranslated text spans two lines.
     */
    var key_dialog_no_keys_desc =
        if (DataHelper.translations["key_dialog_explanation"] == null) "Er zijn lokaal geen sloten gevonden.\nProbeer eerst in te loggen bij reservering." else DataHelper.translations["key_dialog_explanation"]!!


    ////////////////////////////////// Packing List ////////////////////////////////

    var packing_list_action_item_add =
        if (DataHelper.translations["packing_list_action_item_add"] == null) "Toevoegen" else DataHelper.translations["packing_list_action_item_add"]!!

    /**
     * Hint for the item name field.
     */
    var packing_list_action_item_name =
        if (DataHelper.translations["packing_list_action_item_name"] == null) "Vul naam in" else DataHelper.translations["packing_list_action_item_name"]!!

    /**
     * Save button for an item.
     */
    var packing_list_action_item_save_btn =
        if (DataHelper.translations["packing_list_action_item_save_btn"] == null) "Opslaan" else DataHelper.translations["packing_list_action_item_save_btn"]!!

    /**
     * Title of the item delete dialog.
     */
    var packing_list_item_delete_dialog_title =
        if (DataHelper.translations["packing_list_item_delete_dialog_title"] == null) "Item verwijderen" else DataHelper.translations["packing_list_item_delete_dialog_title"]!!

    /**
     * Carries the literal token {ITEM_TITLE} inside single quotes, left unreplaced by this object.
     */
    var packing_list_item_delete_dialog_description =
        if (DataHelper.translations["packing_list_item_delete_dialog_description"] == null) "Weet je zeker dat je het item '{ITEM_TITLE}' wilt verwijderen?" else DataHelper.translations["packing_list_item_delete_dialog_description"]!!

    /**
     * Confirm button of the item delete dialog.
     */
    var packing_list_item_delete_dialog_confirm_btn =
        if (DataHelper.translations["packing_list_item_delete_dialog_confirm_btn"] == null) "Ja" else DataHelper.translations["packing_list_item_delete_dialog_confirm_btn"]!!

    /**
     * Cancel button of the item delete dialog.
     */
    var packing_list_item_delete_dialog_cancel_btn =
        if (DataHelper.translations["packing_list_item_delete_dialog_cancel_btn"] == null) "Nee" else DataHelper.translations["packing_list_item_delete_dialog_cancel_btn"]!!


    /**
     * Title of the add-category dialog.
     */
    var packing_list_category_add_dialog_title =
        if (DataHelper.translations["packing_list_category_add_dialog_title"] == null) "Categorie toevoegen" else DataHelper.translations["packing_list_category_add_dialog_title"]!!

    /**
     * Description of the add-category dialog.
     */
    var packing_list_category_add_dialog_description =
        if (DataHelper.translations["packing_list_category_add_dialog_description"] == null) "Vul de naam van de categorie in" else DataHelper.translations["packing_list_category_add_dialog_description"]!!

    /**
     * Name field label of the add-category dialog.
     */
    var packing_list_category_add_dialog_name_label =
        if (DataHelper.translations["packing_list_category_add_dialog_name_label"] == null) "Naam" else DataHelper.translations["packing_list_category_add_dialog_name_label"]!!

    /**
     * Same default as packing_list_action_item_add, under its own key.
     */
    var packing_list_category_add_dialog_btn =
        if (DataHelper.translations["packing_list_category_add_dialog_btn"] == null) "Toevoegen" else DataHelper.translations["packing_list_category_add_dialog_btn"]!!

    /**
     * Title of the category delete dialog.
     */
    var packing_list_category_delete_dialog_title =
        if (DataHelper.translations["packing_list_category_delete_dialog_title"] == null) "Categorie verwijderen" else DataHelper.translations["packing_list_category_delete_dialog_title"]!!

    /**
     * Carries the literal token {CATEGORY_TITLE} inside single quotes, kept as written.
     */
    var packing_list_category_delete_dialog_description =
        if (DataHelper.translations["packing_list_category_delete_dialog_description"] == null) "Weet je zeker dat je de categorie '{CATEGORY_TITLE}' wilt verwijderen?" else DataHelper.translations["packing_list_category_delete_dialog_description"]!!

    /**
     * Confirm button of the category delete dialog.
     */
    var packing_list_category_delete_dialog_confirm_btn =
        if (DataHelper.translations["packing_list_category_delete_dialog_confirm_btn"] == null) "Ja" else DataHelper.translations["packing_list_category_delete_dialog_confirm_btn"]!!

    /**
     * Cancel button of the category delete dialog.
     */
    var packing_list_category_delete_dialog_cancel_btn =
        if (DataHelper.translations["packing_list_category_delete_dialog_cancel_btn"] == null) "Nee" else DataHelper.translations["packing_list_category_delete_dialog_cancel_btn"]!!

    /**
     * Title of the reset dialog.
     */
    var packing_list_reset_list_dialog_title =
        if (DataHelper.translations["packing_list_reset_list_dialog_title"] == null) "Reset" else DataHelper.translations["packing_list_reset_list_dialog_title"]!!

    /**
     * Description of the reset dialog, asking to restore the preset items.
     */
    var packing_list_reset_list_dialog_description =
        if (DataHelper.translations["packing_list_reset_list_dialog_description"] == null) "Weet je zeker dat je alles terug wil zetten naar de vooraf ingestelde items?" else DataHelper.translations["packing_list_reset_list_dialog_description"]!!

    /**
     * Confirm button of the reset dialog.
     */
    var packing_list_reset_list_dialog_confirm_btn =
        if (DataHelper.translations["packing_list_reset_list_dialog_confirm_btn"] == null) "Ja" else DataHelper.translations["packing_list_reset_list_dialog_confirm_btn"]!!

    /**
     * Cancel button of the reset dialog.
     */
    var packing_list_reset_list_dialog_cancel_btn =
        if (DataHelper.translations["packing_list_reset_list_dialog_cancel_btn"] == null) "Nee" else DataHelper.translations["packing_list_reset_list_dialog_cancel_btn"]!!

    ////////////////////////////////// Dialogs ////////////////////////////////

    var dialog_default_close_btn =
        if (DataHelper.translations["dialog_default_close_btn"] == null) "Sluiten" else DataHelper.translations["dialog_default_close_btn"]!!

    /**
     * Generic title for a selection dialog.
     */
    var dialog_default_select_title =
        if (DataHelper.translations["dialog_default_select_title"] == null) "Selecteer" else DataHelper.translations["dialog_default_select_title"]!!

    /**
     * Title shown when access to a lock is refused.
     */
    var dialog_key_rejected_title =
        if (DataHelper.translations["dialog_key_rejected_title"] == null) "Toegang gewijgerd" else DataHelper.translations["dialog_key_rejected_title"]!!

    /**
     * Description paired with the refused-access title.
     */
    var dialog_key_rejected_desc =
        if (DataHelper.translations["dialog_key_rejected_desc"] == null) "Het lijkt erop dat je geen toegang hebt tot dit slot" else DataHelper.translations["dialog_key_rejected_desc"]!!

    /**
     * The limit appears as the literal number 30 inside the default sentence, with no token. A
     * different limit needs a matching translation text.
     */
    var dialog_program_register_max_label =
        if (DataHelper.translations["dialog_program_register_max_label"] == null) "Je kunt maximaal 30 personen registreren." else DataHelper.translations["dialog_program_register_max_label"]!!

    /**
     * Title paired with the maximum-reached label above.
     */
    var dialog_program_register_max_title =
        if (DataHelper.translations["dialog_program_register_max_title"] == null) "Maximaal bereikt" else DataHelper.translations["dialog_program_register_max_title"]!!

    /**
     * Title of the bread service description dialog.
     */
    var dialog_bread_service_desc_title =
        if (DataHelper.translations["dialog_bread_service_desc_title"] == null) "Beschrijving" else DataHelper.translations["dialog_bread_service_desc_title"]!!

    /**
     * Title of the no-booking dialog.
     */
    var dialog_no_booking_title =
        if (DataHelper.translations["dialog_no_booking_title"] == null) "Geen boeking" else DataHelper.translations["dialog_no_booking_title"]!!

    /**
     * Description of the no-booking dialog.
     */
    var dialog_no_booking_desc =
        if (DataHelper.translations["dialog_no_booking_desc"] == null) "Het lijkt erop dat je nog geen boeking gekoppeld hebt." else DataHelper.translations["dialog_no_booking_desc"]!!

    /**
     * Title of the logout dialog.
     */
    var dialog_logout_title =
        if (DataHelper.translations["dialog_logout_title"] == null) "Uitloggen" else DataHelper.translations["dialog_logout_title"]!!

    /**
     * Same default as booking_logout_alert_label further down, but that one is a getter read on
     * each access, while this one is fixed at initialization.
     */
    var dialog_logout_desc =
        if (DataHelper.translations["dialog_logout_desc"] == null) "Weet je zeker dat je wilt uitloggen?" else DataHelper.translations["dialog_logout_desc"]!!

    /**
     * Title of the no-internet dialog.
     */
    var dialog_no_internet_title =
        if (DataHelper.translations["dialog_no_internet_title"] == null) "Geen internet" else DataHelper.translations["dialog_no_internet_title"]!!

    /**
     * Button offered in the no-internet dialog for operating the door.
     */
    var dialog_no_internet_key_btn =
        if (DataHelper.translations["dialog_no_internet_key_btn"] == null) "Deur openen/sluiten" else DataHelper.translations["dialog_no_internet_key_btn"]!!

    /**
     * Retry button of the no-internet dialog.
     */
    var dialog_no_internet_retry_btn =
        if (DataHelper.translations["dialog_no_internet_retry_btn"] == null) "Opnieuw proberen" else DataHelper.translations["dialog_no_internet_retry_btn"]!!

    ////////////////////////////////// Read on every access ////////////////////////////////

    val stratech_login_btn: String get() = DataHelper.translations["stratech_login_btn"] ?: "Inloggen"

    /**
     * The elvis picks the default both when the key is absent and when it maps to null.
     */
    val stratech_session_expired_snackbar: String get() = DataHelper.translations["stratech_session_expired_snackbar"] ?: "Uw sessie is beeindigd"

    /**
     * Carries the literal token {PARC_CHOICE}, returned unreplaced. booking_login_desc has the
     * identical default under its own key.
     */
    val stratech_login_label: String get() = DataHelper.translations["stratech_login_label"] ?: "Inloggen bij {PARC_CHOICE}"

    /**
     * Each getter in this group does a single lookup per read and keeps no copy, so a caller that
     * stores the returned string keeps that snapshot even after the map changes.
     */
    val stratech_login_description: String get() = DataHelper.translations["stratech_login_description"] ?: "Log in om je boeking in te zien"

    /**
     * Same default as booking_email_label, under a separate key.
     */
    val stratech_email_label: String get() = DataHelper.translations["stratech_email_label"] ?: "E-mailadres"

    /**
     * Password field label.
     */
    val stratech_password_label: String get() = DataHelper.translations["stratech_password_label"] ?: "Wachtwoord"

    /**
     * Same default as stratech_first_name_label, under a fellow traveler key.
     */
    val stratech_fellow_traveler_first_name: String get() = DataHelper.translations["stratech_fellow_traveler_first_name"] ?: "Voornaam"

    /**
     * Same default as stratech_last_name_label, under a fellow traveler key.
     */
    val stratech_fellow_traveler_last_name: String get() = DataHelper.translations["stratech_fellow_traveler_last_name"] ?: "Achternaam"

    /**
     * Its default has no asterisk, unlike booking_date_of_birth_label.
     */
    val stratech_fellow_traveler_birth_date: String get() = DataHelper.translations["stratech_fellow_traveler_birth_date"] ?: "Geboortedatum"

    /**
     * Salutation field label.
     */
    val stratech_title_label: String get() = DataHelper.translations["stratech_title_label"] ?: "Aanhef"

    /**
     * Initials field label.
     */
    val stratech_initials_label: String get() = DataHelper.translations["stratech_initials_label"] ?: "Initialen"

    /**
     * First name field label.
     */
    val stratech_first_name_label: String get() = DataHelper.translations["stratech_first_name_label"] ?: "Voornaam"

    /**
     * Name prefix field label.
     */
    val stratech_prefix_label: String get() = DataHelper.translations["stratech_prefix_label"] ?: "Tussenvoegsel"

    /**
     * Last name field label.
     */
    val stratech_last_name_label: String get() = DataHelper.translations["stratech_last_name_label"] ?: "Achternaam"

    /**
     * Street field label.
     */
    val stratech_street_label: String get() = DataHelper.translations["stratech_street_label"] ?: "Straat"

    /**
     * Place field label.
     */
    val stratech_place_label: String get() = DataHelper.translations["stratech_place_label"] ?: "Plaats"

    /**
     * House number field label.
     */
    val stratech_house_no_label: String get() = DataHelper.translations["stratech_house_no_label"] ?: "Huisnummer"

    /**
     * Zip code field label.
     */
    val stratech_zipcode_label: String get() = DataHelper.translations["stratech_zipcode_label"] ?: "Postcode"

    /**
     * Country field label.
     */
    val stratech_country_label: String get() = DataHelper.translations["stratech_country_label"] ?: "Land"

    /**
     * Phone field label.
     */
    val stratech_phone_label: String get() = DataHelper.translations["stratech_phone_label"] ?: "Telefoonnummer"

    /**
     * Mobile phone field label.
     */
    val stratech_mobile_phone_label: String get() = DataHelper.translations["stratech_mobile_phone_label"] ?: "Mobiel"

    /**
     * Carries the literal token {AMOUNT}, which this getter leaves in place.
     */
    val booking_min_amount_upgrade_snackbar: String get() = DataHelper.translations["booking_min_amount_upgrade_snackbar"] ?: "Minimaal aantal is {AMOUNT}"

    /**
     * Same default as stratech_login_btn, resolved from a booking key.
     */
    val booking_login_title: String get() = DataHelper.translations["booking_login_title"] ?: "Inloggen"

    /**
     * Cancel label in the booking flow.
     */
    val booking_cancel_label: String get() = DataHelper.translations["booking_cancel_label"] ?: "Annuleer"

    /**
     * Identical default and token to stratech_login_label, read under a booking key.
     */
    val booking_login_desc: String get() = DataHelper.translations["booking_login_desc"] ?: "Inloggen bij {PARC_CHOICE}"

    /**
     * Button for sending an email.
     */
    val booking_send_btn: String get() = DataHelper.translations["booking_send_btn"] ?: "E-mail versturen"

    /**
     * Belongs to the license plate feature but sits in this group, so unlike the car bingo labels
     * it is read on each access.
     */
    val license_plates_updated_snackbar: String get() = DataHelper.translations["license_plates_updated_snackbar"] ?: "Kentekenplaat gewijzigd"

    /**
     * Skip button in the booking flow.
     */
    val booking_skip_btn: String get() = DataHelper.translations["booking_skip_btn"] ?: "Overslaan"

    /**
     * The default is Opslaan, while settings_save_btn defaults to a longer phrase.
     */
    val stratech_save_btn: String get() = DataHelper.translations["stratech_save_btn"] ?: "Opslaan"

    /**
     * Same default as stratech_email_label.
     */
    val booking_email_label: String get() = DataHelper.translations["booking_email_label"] ?: "E-mailadres"

    /**
     * The default ends with an asterisk as literal text, unlike
     * stratech_fellow_traveler_birth_date.
     */
    val booking_date_of_birth_label: String get() = DataHelper.translations["booking_date_of_birth_label"] ?: "Geboortedatum*"

    /**
     * Same default as the dialog_logout_desc var, which is fixed at initialization while this one
     * is read fresh.
     */
    val booking_logout_alert_label: String get() = DataHelper.translations["booking_logout_alert_label"] ?: "Weet je zeker dat je wilt uitloggen?"

    /**
     * Title of the settings screen.
     */
    val settings_title: String get() = DataHelper.translations["settings_title"] ?: "Instellingen"

    /**
     * Label for the push notification switch.
     */
    val settings_push_label: String get() = DataHelper.translations["settings_push_label"] ?: "Pushberichten ontvangen"

    /**
     * Heading of the notification section.
     */
    val settings_push_title: String get() = DataHelper.translations["settings_push_title"] ?: "Notificaties"

    /**
     * Heading of the language section.
     */
    val settings_language_title: String get() = DataHelper.translations["settings_language_title"] ?: "Taal"

    /**
     * Same default as welcome_screen_language_select.
     */
    val language_dialog_title: String get() = DataHelper.translations["language_dialog_title"] ?: "Selecteer je taal"

    /**
     * The default is a select verb, not the Sluiten default used by other close labels.
     */
    val language_dialog_close_btn: String get() = DataHelper.translations["language_dialog_close_btn"] ?: "Selecteren"

    /**
     * Same default as welcome_screen_select_placeholder.
     */
    val settings_language_select_placeholder: String get() = DataHelper.translations["settings_language_select_placeholder"] ?: "Selecteer"

    /**
     * Heading of the app info section.
     */
    val settings_app_info_title: String get() = DataHelper.translations["settings_app_info_title"] ?: "App info"

    /**
     * Label for the version number.
     */
    val settings_version_no_label: String get() = DataHelper.translations["settings_version_no_label"] ?: "Versienummer"

    /**
     * Label for the install date.
     */
    val settings_install_date_label: String get() = DataHelper.translations["settings_install_date_label"] ?: "Installatiedatum"

    /**
     * The default is the key's own suffix in capitals.
     */
    val settings_wmid_label: String get() = DataHelper.translations["settings_wmid_label"] ?: "WMID"

    /**
     * Label for device information.
     */
    val settings_device_info_label: String get() = DataHelper.translations["settings_device_info_label"] ?: "Toestelinformatie"

    /**
     * Save button of the settings screen.
     */
    val settings_save_btn: String get() = DataHelper.translations["settings_save_btn"] ?: "Wijzigingen opslaan"

    /**
     * The key is spelled succes, as written here, and a translation entry must use that spelling
     * to match.
     */
    val settings_succes_snackbar: String get() = DataHelper.translations["settings_succes_snackbar"] ?: "Instellingen opgeslagen"

    /**
     * Yes label on the settings screen, separate from the Ja defaults of the dialogs.
     */
    val settings_yes: String get() = DataHelper.translations["settings_yes"] ?: "Ja"

    /**
     * No label on the settings screen, separate from the Nee defaults of the dialogs.
     */
    val settings_no: String get() = DataHelper.translations["settings_no"] ?: "Nee"

    // Falls back to the Dutch title when no translation is loaded
    val packing_list_title: String
        get() = DataHelper.translations["packing_list_title"] ?: "Inpaklijst"
}
