/*
 * Maps this app's data-bound layouts to their binding classes, so androidx data binding can turn
 * an inflated view into the right ViewDataBinding. A layout resource id is first turned into a
 * small internal number through a static sparse table; a switch on that number then checks the
 * root view's tag and constructs the matching *BindingImpl. A second, lazily built table maps
 * those tag strings back to layout resource ids, and a one-entry table maps binding id 0 to a
 * name. All lookup tables are static, filled once in static initializers and only read afterwards,
 * so every instance of the mapper shares them. Mappers from library modules are reported through
 * collectDependencies, so layouts not listed here can be resolved elsewhere.
 */
package com.raltarex.leisure;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.raltarex.leisure.databinding.AlertDialogBindingImpl;
import com.raltarex.leisure.databinding.AlertInputDialogBindingImpl;
import com.raltarex.leisure.databinding.BookingBexLoginScreenBindingImpl;
import com.raltarex.leisure.databinding.BookingEditGuestScreenBindingImpl;
import com.raltarex.leisure.databinding.BookingEditMainGuestScreenBindingImpl;
import com.raltarex.leisure.databinding.BookingLicensePlateScreenBindingImpl;
import com.raltarex.leisure.databinding.BookingStratechLoginScreenBindingImpl;
import com.raltarex.leisure.databinding.BreadServiceFirstScreenBindingImpl;
import com.raltarex.leisure.databinding.BreadServiceHistoryDetailScreenBindingImpl;
import com.raltarex.leisure.databinding.BreadServiceHistoryScreenBindingImpl;
import com.raltarex.leisure.databinding.BreadServiceMethodSelectionScreenBindingImpl;
import com.raltarex.leisure.databinding.BreadServiceOrderCompletionScreenBindingImpl;
import com.raltarex.leisure.databinding.BreadServiceOrderOverviewBindingImpl;
import com.raltarex.leisure.databinding.BreadServiceOrderOverviewSectionItemBindingImpl;
import com.raltarex.leisure.databinding.BreadServicePaymentMethodScreenBindingImpl;
import com.raltarex.leisure.databinding.BreadServiceProductScreenBindingImpl;
import com.raltarex.leisure.databinding.CalendarItemBindingImpl;
import com.raltarex.leisure.databinding.CalendarScreenBindingImpl;
import com.raltarex.leisure.databinding.CarBingoScreenBindingImpl;
import com.raltarex.leisure.databinding.DynamicDialogBindingImpl;
import com.raltarex.leisure.databinding.DynamicSuccesScreenBindingImpl;
import com.raltarex.leisure.databinding.FaceRecognisionScreenBindingImpl;
import com.raltarex.leisure.databinding.InternalWebviewBindingImpl;
import com.raltarex.leisure.databinding.KeyDialogBindingImpl;
import com.raltarex.leisure.databinding.MapScreenBindingImpl;
import com.raltarex.leisure.databinding.NameRegistrationFieldBindingImpl;
import com.raltarex.leisure.databinding.PackingListItemBindingImpl;
import com.raltarex.leisure.databinding.PackingListScreenBindingImpl;
import com.raltarex.leisure.databinding.ProgramFilterScreenBindingImpl;
import com.raltarex.leisure.databinding.ProgramRegisterDetailBindingImpl;
import com.raltarex.leisure.databinding.QrScanDialogBindingImpl;
import com.raltarex.leisure.databinding.RecreatheekPaymentOverviewScreenBindingImpl;
import com.raltarex.leisure.databinding.RecreatheekQuestionScreenBindingImpl;
import com.raltarex.leisure.databinding.RecreatheekRegistrationCompletionScreenBindingImpl;
import com.raltarex.leisure.databinding.RecreatheekRegistrationFirstScreenBindingImpl;
import com.raltarex.leisure.databinding.RentalCategoryOverviewBindingImpl;
import com.raltarex.leisure.databinding.RentalDatetimeScreenBindingImpl;
import com.raltarex.leisure.databinding.RentalHistoryOverviewBindingImpl;
import com.raltarex.leisure.databinding.RentalOptionsOverviewBindingImpl;
import com.raltarex.leisure.databinding.RentalOrderOverviewBindingImpl;
import com.raltarex.leisure.databinding.RentalPaymentMethodScreenBindingImpl;
import com.raltarex.leisure.databinding.RentalPaymentSuccesScreenBindingImpl;
import com.raltarex.leisure.databinding.RentalProductDetailBindingImpl;
import com.raltarex.leisure.databinding.RentalProductOverviewScreenBindingImpl;
import com.raltarex.leisure.databinding.RentalUserDataScreenBindingImpl;
import com.raltarex.leisure.databinding.SettingsScreenBindingImpl;
import com.raltarex.leisure.databinding.TaskRequestScreenBindingImpl;
import com.raltarex.leisure.databinding.WelcomeScreenBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state; every method reads only static tables, so creating several instances is
 * harmless and each gives identical answers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal layout numbers run from 1 to 48 with no gaps and no repeats. Zero is deliberately
   * never used, because SparseIntArray.get returns 0 for a missing key, and getDataBinder treats 0
   * as "not one of this module's layouts". A new layout needs a new unused positive number here, a
   * put in the static block below, a case in the switch and an entry in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_ALERTDIALOG = 1;

  private static final int LAYOUT_ALERTINPUTDIALOG = 2;

  private static final int LAYOUT_BOOKINGBEXLOGINSCREEN = 3;

  private static final int LAYOUT_BOOKINGEDITGUESTSCREEN = 4;

  private static final int LAYOUT_BOOKINGEDITMAINGUESTSCREEN = 5;

  private static final int LAYOUT_BOOKINGLICENSEPLATESCREEN = 6;

  private static final int LAYOUT_BOOKINGSTRATECHLOGINSCREEN = 7;

  private static final int LAYOUT_BREADSERVICEFIRSTSCREEN = 8;

  private static final int LAYOUT_BREADSERVICEHISTORYDETAILSCREEN = 9;

  private static final int LAYOUT_BREADSERVICEHISTORYSCREEN = 10;

  private static final int LAYOUT_BREADSERVICEMETHODSELECTIONSCREEN = 11;

  private static final int LAYOUT_BREADSERVICEORDERCOMPLETIONSCREEN = 12;

  private static final int LAYOUT_BREADSERVICEORDEROVERVIEW = 13;

  private static final int LAYOUT_BREADSERVICEORDEROVERVIEWSECTIONITEM = 14;

  private static final int LAYOUT_BREADSERVICEPAYMENTMETHODSCREEN = 15;

  private static final int LAYOUT_BREADSERVICEPRODUCTSCREEN = 16;

  /**
   * Item layouts such as this one are numbered in the same sequence as full screens; the mapper
   * makes no distinction between them.
   */
  private static final int LAYOUT_CALENDARITEM = 17;

  private static final int LAYOUT_CALENDARSCREEN = 18;

  private static final int LAYOUT_CARBINGOSCREEN = 19;

  private static final int LAYOUT_DYNAMICDIALOG = 20;

  private static final int LAYOUT_DYNAMICSUCCESSCREEN = 21;

  private static final int LAYOUT_FACERECOGNISIONSCREEN = 22;

  private static final int LAYOUT_INTERNALWEBVIEW = 23;

  private static final int LAYOUT_KEYDIALOG = 24;

  private static final int LAYOUT_MAPSCREEN = 25;

  private static final int LAYOUT_NAMEREGISTRATIONFIELD = 26;

  private static final int LAYOUT_PACKINGLISTITEM = 27;

  private static final int LAYOUT_PACKINGLISTSCREEN = 28;

  private static final int LAYOUT_PROGRAMFILTERSCREEN = 29;

  private static final int LAYOUT_PROGRAMREGISTERDETAIL = 30;

  private static final int LAYOUT_QRSCANDIALOG = 31;

  private static final int LAYOUT_RECREATHEEKPAYMENTOVERVIEWSCREEN = 32;

  private static final int LAYOUT_RECREATHEEKQUESTIONSCREEN = 33;

  private static final int LAYOUT_RECREATHEEKREGISTRATIONCOMPLETIONSCREEN = 34;

  private static final int LAYOUT_RECREATHEEKREGISTRATIONFIRSTSCREEN = 35;

  private static final int LAYOUT_RENTALCATEGORYOVERVIEW = 36;

  private static final int LAYOUT_RENTALDATETIMESCREEN = 37;

  private static final int LAYOUT_RENTALHISTORYOVERVIEW = 38;

  private static final int LAYOUT_RENTALOPTIONSOVERVIEW = 39;

  private static final int LAYOUT_RENTALORDEROVERVIEW = 40;

  private static final int LAYOUT_RENTALPAYMENTMETHODSCREEN = 41;

  private static final int LAYOUT_RENTALPAYMENTSUCCESSCREEN = 42;

  private static final int LAYOUT_RENTALPRODUCTDETAIL = 43;

  private static final int LAYOUT_RENTALPRODUCTOVERVIEWSCREEN = 44;

  private static final int LAYOUT_RENTALUSERDATASCREEN = 45;

  private static final int LAYOUT_SETTINGSSCREEN = 46;

  private static final int LAYOUT_TASKREQUESTSCREEN = 47;

  /**
   * This is the highest internal number, and it matches both the initial capacity of the sparse
   * table and the 48 entries put into each lookup table.
   */
  private static final int LAYOUT_WELCOMESCREEN = 48;

  /**
   * Keys are R.layout resource ids and values are the LAYOUT_* numbers above. A sparse int array
   * avoids boxing, and the capacity of 48 matches the number of puts, so filling it does not need
   * to grow its arrays.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(48);

  static {
    // Runs once when the class is initialized, before any method can use the table. A layout left
    // out of this block makes getDataBinder return null for it even if a switch case exists, since
    // the case can only be reached through this table.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.alert_dialog, LAYOUT_ALERTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.alert_input_dialog, LAYOUT_ALERTINPUTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.booking_bex_login_screen, LAYOUT_BOOKINGBEXLOGINSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.booking_edit_guest_screen, LAYOUT_BOOKINGEDITGUESTSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.booking_edit_main_guest_screen, LAYOUT_BOOKINGEDITMAINGUESTSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.booking_license_plate_screen, LAYOUT_BOOKINGLICENSEPLATESCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.booking_stratech_login_screen, LAYOUT_BOOKINGSTRATECHLOGINSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bread_service_first_screen, LAYOUT_BREADSERVICEFIRSTSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bread_service_history_detail_screen, LAYOUT_BREADSERVICEHISTORYDETAILSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bread_service_history_screen, LAYOUT_BREADSERVICEHISTORYSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bread_service_method_selection_screen, LAYOUT_BREADSERVICEMETHODSELECTIONSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bread_service_order_completion_screen, LAYOUT_BREADSERVICEORDERCOMPLETIONSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bread_service_order_overview, LAYOUT_BREADSERVICEORDEROVERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bread_service_order_overview_section_item, LAYOUT_BREADSERVICEORDEROVERVIEWSECTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bread_service_payment_method_screen, LAYOUT_BREADSERVICEPAYMENTMETHODSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bread_service_product_screen, LAYOUT_BREADSERVICEPRODUCTSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.calendar_item, LAYOUT_CALENDARITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.calendar_screen, LAYOUT_CALENDARSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.car_bingo_screen, LAYOUT_CARBINGOSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dynamic_dialog, LAYOUT_DYNAMICDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dynamic_succes_screen, LAYOUT_DYNAMICSUCCESSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.face_recognision_screen, LAYOUT_FACERECOGNISIONSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.internal_webview, LAYOUT_INTERNALWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.key_dialog, LAYOUT_KEYDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.map_screen, LAYOUT_MAPSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.name_registration_field, LAYOUT_NAMEREGISTRATIONFIELD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.packing_list_item, LAYOUT_PACKINGLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.packing_list_screen, LAYOUT_PACKINGLISTSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.program_filter_screen, LAYOUT_PROGRAMFILTERSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.program_register_detail, LAYOUT_PROGRAMREGISTERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.qr_scan_dialog, LAYOUT_QRSCANDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recreatheek_payment_overview_screen, LAYOUT_RECREATHEEKPAYMENTOVERVIEWSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recreatheek_question_screen, LAYOUT_RECREATHEEKQUESTIONSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recreatheek_registration_completion_screen, LAYOUT_RECREATHEEKREGISTRATIONCOMPLETIONSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recreatheek_registration_first_screen, LAYOUT_RECREATHEEKREGISTRATIONFIRSTSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rental_category_overview, LAYOUT_RENTALCATEGORYOVERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rental_datetime_screen, LAYOUT_RENTALDATETIMESCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rental_history_overview, LAYOUT_RENTALHISTORYOVERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rental_options_overview, LAYOUT_RENTALOPTIONSOVERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rental_order_overview, LAYOUT_RENTALORDEROVERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rental_payment_method_screen, LAYOUT_RENTALPAYMENTMETHODSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rental_payment_succes_screen, LAYOUT_RENTALPAYMENTSUCCESSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rental_product_detail, LAYOUT_RENTALPRODUCTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rental_product_overview_screen, LAYOUT_RENTALPRODUCTOVERVIEWSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rental_user_data_screen, LAYOUT_RENTALUSERDATASCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_screen, LAYOUT_SETTINGSSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.task_request_screen, LAYOUT_TASKREQUESTSCREEN);
    // After the last put the table has exactly 48 distinct keys; putting the same resource id
    // twice would silently keep only the later internal number.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.welcome_screen, LAYOUT_WELCOMESCREEN);
  }

  /**
   * Single-root variant: given the root view of an inflated layout and its resource id, returns a
   * new binding for that layout, null when the id is not one of this module's layouts, or throws
   * when the view's tag does not fit.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Translates the resource id into the internal number; any id not put in the static block
    // yields the default 0. For example R.layout.calendar_item gives 17 (LAYOUT_CALENDARITEM),
    // while a layout from another module gives 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only a positive number means a known layout, which is why numbering starts at 1; for 0
    // control skips straight to the final return null, without reading the tag.
    if(localizedLayoutId > 0) {
      // The root view's tag is read only for known layouts, so unknown layouts with untagged roots
      // never throw here.
      final Object tag = view.getTag();
      // A known layout whose root carries no tag cannot be matched to a binding, so this is
      // treated as an error rather than returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with the string "layout/<resource name>_0" and either
      // constructs that layout's binding or throws. Because every case returns or throws, no case
      // falls through to the next one, and the cases carry no break.
      switch(localizedLayoutId) {
        // Worked case: layout id R.layout.alert_dialog maps to 1, so control lands here; a tag
        // equal to "layout/alert_dialog_0" yields an AlertDialogBindingImpl bound to the given
        // component and view.
        case  LAYOUT_ALERTDIALOG: {
          // equals is called on the literal, so a tag that is not a String, or a String with any
          // other text, simply fails the match and reaches the throw below.
          if ("layout/alert_dialog_0".equals(tag)) {
            return new AlertDialogBindingImpl(component, view);
          }
          // The received tag is put into the message to show which value failed the comparison.
          throw new IllegalArgumentException("The tag for alert_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_ALERTINPUTDIALOG: {
          if ("layout/alert_input_dialog_0".equals(tag)) {
            return new AlertInputDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for alert_input_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOKINGBEXLOGINSCREEN: {
          if ("layout/booking_bex_login_screen_0".equals(tag)) {
            return new BookingBexLoginScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for booking_bex_login_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOKINGEDITGUESTSCREEN: {
          if ("layout/booking_edit_guest_screen_0".equals(tag)) {
            return new BookingEditGuestScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for booking_edit_guest_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOKINGEDITMAINGUESTSCREEN: {
          if ("layout/booking_edit_main_guest_screen_0".equals(tag)) {
            return new BookingEditMainGuestScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for booking_edit_main_guest_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOKINGLICENSEPLATESCREEN: {
          if ("layout/booking_license_plate_screen_0".equals(tag)) {
            return new BookingLicensePlateScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for booking_license_plate_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOKINGSTRATECHLOGINSCREEN: {
          if ("layout/booking_stratech_login_screen_0".equals(tag)) {
            return new BookingStratechLoginScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for booking_stratech_login_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_BREADSERVICEFIRSTSCREEN: {
          if ("layout/bread_service_first_screen_0".equals(tag)) {
            return new BreadServiceFirstScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bread_service_first_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_BREADSERVICEHISTORYDETAILSCREEN: {
          if ("layout/bread_service_history_detail_screen_0".equals(tag)) {
            return new BreadServiceHistoryDetailScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bread_service_history_detail_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_BREADSERVICEHISTORYSCREEN: {
          if ("layout/bread_service_history_screen_0".equals(tag)) {
            return new BreadServiceHistoryScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bread_service_history_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_BREADSERVICEMETHODSELECTIONSCREEN: {
          if ("layout/bread_service_method_selection_screen_0".equals(tag)) {
            return new BreadServiceMethodSelectionScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bread_service_method_selection_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_BREADSERVICEORDERCOMPLETIONSCREEN: {
          if ("layout/bread_service_order_completion_screen_0".equals(tag)) {
            return new BreadServiceOrderCompletionScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bread_service_order_completion_screen is invalid. Received: " + tag);
        }
        // This case and the one after it differ only by the "_section_item" suffix; each literal
        // must match its own resource name in full, since equals does no prefix matching.
        case  LAYOUT_BREADSERVICEORDEROVERVIEW: {
          if ("layout/bread_service_order_overview_0".equals(tag)) {
            return new BreadServiceOrderOverviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bread_service_order_overview is invalid. Received: " + tag);
        }
        case  LAYOUT_BREADSERVICEORDEROVERVIEWSECTIONITEM: {
          if ("layout/bread_service_order_overview_section_item_0".equals(tag)) {
            return new BreadServiceOrderOverviewSectionItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bread_service_order_overview_section_item is invalid. Received: " + tag);
        }
        case  LAYOUT_BREADSERVICEPAYMENTMETHODSCREEN: {
          if ("layout/bread_service_payment_method_screen_0".equals(tag)) {
            return new BreadServicePaymentMethodScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bread_service_payment_method_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_BREADSERVICEPRODUCTSCREEN: {
          if ("layout/bread_service_product_screen_0".equals(tag)) {
            return new BreadServiceProductScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bread_service_product_screen is invalid. Received: " + tag);
        }
        // Worked case: R.layout.calendar_item gives 17 in the sparse table; with tag
        // "layout/calendar_item_0" the method returns a new CalendarItemBindingImpl, and with any
        // other tag, for example "layout/calendar_screen_0", it throws instead of building the
        // screen's binding.
        case  LAYOUT_CALENDARITEM: {
          if ("layout/calendar_item_0".equals(tag)) {
            return new CalendarItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for calendar_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CALENDARSCREEN: {
          if ("layout/calendar_screen_0".equals(tag)) {
            return new CalendarScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for calendar_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_CARBINGOSCREEN: {
          if ("layout/car_bingo_screen_0".equals(tag)) {
            return new CarBingoScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for car_bingo_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_DYNAMICDIALOG: {
          if ("layout/dynamic_dialog_0".equals(tag)) {
            return new DynamicDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dynamic_dialog is invalid. Received: " + tag);
        }
        // The expected tag and the binding class follow the resource name exactly as it is
        // spelled, so renaming the layout file requires changing the constant's put, this literal,
        // the class reference and the InnerLayoutIdLookup key together.
        case  LAYOUT_DYNAMICSUCCESSCREEN: {
          if ("layout/dynamic_succes_screen_0".equals(tag)) {
            return new DynamicSuccesScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dynamic_succes_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_FACERECOGNISIONSCREEN: {
          if ("layout/face_recognision_screen_0".equals(tag)) {
            return new FaceRecognisionScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for face_recognision_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_INTERNALWEBVIEW: {
          if ("layout/internal_webview_0".equals(tag)) {
            return new InternalWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for internal_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_KEYDIALOG: {
          if ("layout/key_dialog_0".equals(tag)) {
            return new KeyDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for key_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_MAPSCREEN: {
          if ("layout/map_screen_0".equals(tag)) {
            return new MapScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for map_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_NAMEREGISTRATIONFIELD: {
          if ("layout/name_registration_field_0".equals(tag)) {
            return new NameRegistrationFieldBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for name_registration_field is invalid. Received: " + tag);
        }
        case  LAYOUT_PACKINGLISTITEM: {
          if ("layout/packing_list_item_0".equals(tag)) {
            return new PackingListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for packing_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PACKINGLISTSCREEN: {
          if ("layout/packing_list_screen_0".equals(tag)) {
            return new PackingListScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for packing_list_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_PROGRAMFILTERSCREEN: {
          if ("layout/program_filter_screen_0".equals(tag)) {
            return new ProgramFilterScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for program_filter_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_PROGRAMREGISTERDETAIL: {
          if ("layout/program_register_detail_0".equals(tag)) {
            return new ProgramRegisterDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for program_register_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_QRSCANDIALOG: {
          if ("layout/qr_scan_dialog_0".equals(tag)) {
            return new QrScanDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for qr_scan_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_RECREATHEEKPAYMENTOVERVIEWSCREEN: {
          if ("layout/recreatheek_payment_overview_screen_0".equals(tag)) {
            return new RecreatheekPaymentOverviewScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recreatheek_payment_overview_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_RECREATHEEKQUESTIONSCREEN: {
          if ("layout/recreatheek_question_screen_0".equals(tag)) {
            return new RecreatheekQuestionScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recreatheek_question_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_RECREATHEEKREGISTRATIONCOMPLETIONSCREEN: {
          if ("layout/recreatheek_registration_completion_screen_0".equals(tag)) {
            return new RecreatheekRegistrationCompletionScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recreatheek_registration_completion_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_RECREATHEEKREGISTRATIONFIRSTSCREEN: {
          if ("layout/recreatheek_registration_first_screen_0".equals(tag)) {
            return new RecreatheekRegistrationFirstScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recreatheek_registration_first_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_RENTALCATEGORYOVERVIEW: {
          if ("layout/rental_category_overview_0".equals(tag)) {
            return new RentalCategoryOverviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rental_category_overview is invalid. Received: " + tag);
        }
        case  LAYOUT_RENTALDATETIMESCREEN: {
          if ("layout/rental_datetime_screen_0".equals(tag)) {
            return new RentalDatetimeScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rental_datetime_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_RENTALHISTORYOVERVIEW: {
          if ("layout/rental_history_overview_0".equals(tag)) {
            return new RentalHistoryOverviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rental_history_overview is invalid. Received: " + tag);
        }
        case  LAYOUT_RENTALOPTIONSOVERVIEW: {
          if ("layout/rental_options_overview_0".equals(tag)) {
            return new RentalOptionsOverviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rental_options_overview is invalid. Received: " + tag);
        }
        case  LAYOUT_RENTALORDEROVERVIEW: {
          if ("layout/rental_order_overview_0".equals(tag)) {
            return new RentalOrderOverviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rental_order_overview is invalid. Received: " + tag);
        }
        case  LAYOUT_RENTALPAYMENTMETHODSCREEN: {
          if ("layout/rental_payment_method_screen_0".equals(tag)) {
            return new RentalPaymentMethodScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rental_payment_method_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_RENTALPAYMENTSUCCESSCREEN: {
          if ("layout/rental_payment_succes_screen_0".equals(tag)) {
            return new RentalPaymentSuccesScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rental_payment_succes_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_RENTALPRODUCTDETAIL: {
          if ("layout/rental_product_detail_0".equals(tag)) {
            return new RentalProductDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rental_product_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_RENTALPRODUCTOVERVIEWSCREEN: {
          if ("layout/rental_product_overview_screen_0".equals(tag)) {
            return new RentalProductOverviewScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rental_product_overview_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_RENTALUSERDATASCREEN: {
          if ("layout/rental_user_data_screen_0".equals(tag)) {
            return new RentalUserDataScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rental_user_data_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGSSCREEN: {
          if ("layout/settings_screen_0".equals(tag)) {
            return new SettingsScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for settings_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_TASKREQUESTSCREEN: {
          if ("layout/task_request_screen_0".equals(tag)) {
            return new TaskRequestScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for task_request_screen is invalid. Received: " + tag);
        }
        // Last case of the switch. A positive internal number with no case would skip the switch
        // and return null, so the constants, the table and the cases must stay in step.
        case  LAYOUT_WELCOMESCREEN: {
          if ("layout/welcome_screen_0".equals(tag)) {
            return new WelcomeScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for welcome_screen is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in the sparse table; every known layout either
    // returned a binding or threw above.
    return null;
  }

  /**
   * Multi-root variant of getDataBinder, taking several root views for one layout id. It uses the
   * same sparse table and the same tag rule but reads only the first view's tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null at once, which also guards the views[0] access below from
    // an index error.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as the single-view variant: unknown resource ids give 0 and lead to the
    // final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root view's tag is read; the tags of any later views in the array are not
      // checked here.
      final Object tag = views[0].getTag();
      // As in the single-view variant, a known layout whose first root has no tag throws instead
      // of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so for a known layout with a tagged first view control passes
      // straight through to the return below.
      switch(localizedLayoutId) {
      }
    }
    // Every call that neither returned early nor threw ends here, so this overload returns null
    // for any layout id in this module.
    return null;
  }

  /**
   * Reverse lookup from a root view's tag string to its R.layout id, using the lazily built
   * InnerLayoutIdLookup table. Returns 0 for tags it does not know, the same "not found" value the
   * sparse table uses.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before touching the map, so the lookup holder class is not even
    // initialized for it.
    if (tag == null) {
      return 0;
    }
    // First use of InnerLayoutIdLookup here triggers its static initializer, so the 48-entry map
    // is built on the first non-null lookup rather than when this class loads. Java class
    // initialization ensures the map is fully filled before any thread reads it.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A miss gives null, which must be checked before unboxing; for example "layout/map_screen_0"
    // returns R.layout.map_screen, while "layout/map_screen_1" returns 0 because only the _0
    // suffix is stored.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding id into its name through InnerBrLookup; only id 0 has an entry, so it gives
   * "_all" and any other id gives null, which SparseArray.get returns for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Reading InnerBrLookup here is what first initializes that holder class.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers of library modules this module depends on, so layouts that are not in this
   * class's tables can be resolved by them. A new list is built and returned on every call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // Mapper of the androidx data binding base adapters library.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Mapper of a separate library module, referenced by its fully qualified name; its layouts are
    // resolved by that mapper and not by the tables in this class.
    result.add(new nl.alverex.wemalibrary.DataBinderMapperImpl());
    return result;
  }

  /**
   * Static holder for the binding-id names. As a nested class it is initialized only on first
   * access, which happens in convertBrIdToString.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 1 matches the single entry put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 is the only id given a name, so 0 is the only input for which convertBrIdToString
      // returns non-null.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Static holder for the tag-to-layout map used by getLayoutId. Keeping it in a nested class
   * delays building the 48-entry HashMap until the first non-null getLayoutId call.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Initial capacity 48 matches the number of entries; keys are the same "layout/<name>_0"
     * strings the switch in getDataBinder compares against, and values are R.layout ids.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(48);

    static {
      // Each key here must equal the literal in the matching switch case, and each value the
      // resource id put into INTERNAL_LAYOUT_ID_LOOKUP. Then getLayoutId followed by getDataBinder
      // leads back to the same binding class: "layout/alert_dialog_0" gives R.layout.alert_dialog,
      // which maps to 1, which builds AlertDialogBindingImpl.
      sKeys.put("layout/alert_dialog_0", R.layout.alert_dialog);
      sKeys.put("layout/alert_input_dialog_0", R.layout.alert_input_dialog);
      sKeys.put("layout/booking_bex_login_screen_0", R.layout.booking_bex_login_screen);
      sKeys.put("layout/booking_edit_guest_screen_0", R.layout.booking_edit_guest_screen);
      sKeys.put("layout/booking_edit_main_guest_screen_0", R.layout.booking_edit_main_guest_screen);
      sKeys.put("layout/booking_license_plate_screen_0", R.layout.booking_license_plate_screen);
      sKeys.put("layout/booking_stratech_login_screen_0", R.layout.booking_stratech_login_screen);
      sKeys.put("layout/bread_service_first_screen_0", R.layout.bread_service_first_screen);
      sKeys.put("layout/bread_service_history_detail_screen_0", R.layout.bread_service_history_detail_screen);
      sKeys.put("layout/bread_service_history_screen_0", R.layout.bread_service_history_screen);
      sKeys.put("layout/bread_service_method_selection_screen_0", R.layout.bread_service_method_selection_screen);
      sKeys.put("layout/bread_service_order_completion_screen_0", R.layout.bread_service_order_completion_screen);
      sKeys.put("layout/bread_service_order_overview_0", R.layout.bread_service_order_overview);
      sKeys.put("layout/bread_service_order_overview_section_item_0", R.layout.bread_service_order_overview_section_item);
      sKeys.put("layout/bread_service_payment_method_screen_0", R.layout.bread_service_payment_method_screen);
      sKeys.put("layout/bread_service_product_screen_0", R.layout.bread_service_product_screen);
      sKeys.put("layout/calendar_item_0", R.layout.calendar_item);
      sKeys.put("layout/calendar_screen_0", R.layout.calendar_screen);
      sKeys.put("layout/car_bingo_screen_0", R.layout.car_bingo_screen);
      sKeys.put("layout/dynamic_dialog_0", R.layout.dynamic_dialog);
      // The key keeps the resource name's exact spelling, so it matches the tag literal in the
      // dynamic_succes_screen case of the switch.
      sKeys.put("layout/dynamic_succes_screen_0", R.layout.dynamic_succes_screen);
      sKeys.put("layout/face_recognision_screen_0", R.layout.face_recognision_screen);
      sKeys.put("layout/internal_webview_0", R.layout.internal_webview);
      sKeys.put("layout/key_dialog_0", R.layout.key_dialog);
      sKeys.put("layout/map_screen_0", R.layout.map_screen);
      sKeys.put("layout/name_registration_field_0", R.layout.name_registration_field);
      sKeys.put("layout/packing_list_item_0", R.layout.packing_list_item);
      sKeys.put("layout/packing_list_screen_0", R.layout.packing_list_screen);
      sKeys.put("layout/program_filter_screen_0", R.layout.program_filter_screen);
      sKeys.put("layout/program_register_detail_0", R.layout.program_register_detail);
      sKeys.put("layout/qr_scan_dialog_0", R.layout.qr_scan_dialog);
      sKeys.put("layout/recreatheek_payment_overview_screen_0", R.layout.recreatheek_payment_overview_screen);
      sKeys.put("layout/recreatheek_question_screen_0", R.layout.recreatheek_question_screen);
      sKeys.put("layout/recreatheek_registration_completion_screen_0", R.layout.recreatheek_registration_completion_screen);
      sKeys.put("layout/recreatheek_registration_first_screen_0", R.layout.recreatheek_registration_first_screen);
      sKeys.put("layout/rental_category_overview_0", R.layout.rental_category_overview);
      sKeys.put("layout/rental_datetime_screen_0", R.layout.rental_datetime_screen);
      sKeys.put("layout/rental_history_overview_0", R.layout.rental_history_overview);
      sKeys.put("layout/rental_options_overview_0", R.layout.rental_options_overview);
      sKeys.put("layout/rental_order_overview_0", R.layout.rental_order_overview);
      sKeys.put("layout/rental_payment_method_screen_0", R.layout.rental_payment_method_screen);
      sKeys.put("layout/rental_payment_succes_screen_0", R.layout.rental_payment_succes_screen);
      sKeys.put("layout/rental_product_detail_0", R.layout.rental_product_detail);
      sKeys.put("layout/rental_product_overview_screen_0", R.layout.rental_product_overview_screen);
      sKeys.put("layout/rental_user_data_screen_0", R.layout.rental_user_data_screen);
      sKeys.put("layout/settings_screen_0", R.layout.settings_screen);
      sKeys.put("layout/task_request_screen_0", R.layout.task_request_screen);
      // Last entry; after this block the map holds exactly 48 keys, one per layout in the sparse
      // table. A duplicate key would replace the earlier value and leave one layout unreachable by
      // tag.
      sKeys.put("layout/welcome_screen_0", R.layout.welcome_screen);
    }
  }
}
