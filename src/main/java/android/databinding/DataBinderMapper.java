/*
 * Resolves layout resources to binding objects in two steps: getLayoutId turns a root view's tag
 * string into an R.layout id, and getDataBinder turns that id plus the inflated view into the
 * matching binding by calling that binding class's static bind with the given
 * DataBindingComponent. convertBrIdToString separately turns a small integer id into a property
 * name by indexing a fixed string array. Failed lookups return 0 for layout ids and null for
 * bindings and names, so callers must check results before use. The only shared state is that
 * static array; the mapper keeps no fields.
 */
package android.databinding;

import android.view.View;

import com.rallevel.android.launcher.R;
import com.rallevel.android.launcher.databinding.ActivityAboutUsBinding;
import com.rallevel.android.launcher.databinding.ActivityAgreementBinding;
import com.rallevel.android.launcher.databinding.ActivityCarBrandBinding;
import com.rallevel.android.launcher.databinding.ActivityCarTypeBinding;
import com.rallevel.android.launcher.databinding.ActivityCommonBinding;
import com.rallevel.android.launcher.databinding.ActivityConfirmNewGesturePswBinding;
import com.rallevel.android.launcher.databinding.ActivityCustomTitleBinding;
import com.rallevel.android.launcher.databinding.ActivityDeviceMatchBinding;
import com.rallevel.android.launcher.databinding.ActivityDrivingHabitsBinding;
import com.rallevel.android.launcher.databinding.ActivityDrvingHabitsInfoAcitityBinding;
import com.rallevel.android.launcher.databinding.ActivityForgetLoginPswBinding;
import com.rallevel.android.launcher.databinding.ActivityHistoryRecordBinding;
import com.rallevel.android.launcher.databinding.ActivityInsuranceCertificationBinding;
import com.rallevel.android.launcher.databinding.ActivityInsuranceReviewBinding;
import com.rallevel.android.launcher.databinding.ActivityLoginBinding;
import com.rallevel.android.launcher.databinding.ActivityMainBinding;
import com.rallevel.android.launcher.databinding.ActivityMaintenanceAssistantBinding;
import com.rallevel.android.launcher.databinding.ActivityModifyPswBinding;
import com.rallevel.android.launcher.databinding.ActivityModifyheadBinding;
import com.rallevel.android.launcher.databinding.ActivityNewDigitalPswBinding;
import com.rallevel.android.launcher.databinding.ActivityNewGesturePswBinding;
import com.rallevel.android.launcher.databinding.ActivityOldGesturePswBinding;
import com.rallevel.android.launcher.databinding.ActivityOwnersCredentialsUploadBinding;
import com.rallevel.android.launcher.databinding.ActivityOwnersReviewBinding;
import com.rallevel.android.launcher.databinding.ActivityPreventLootingBinding;
import com.rallevel.android.launcher.databinding.ActivityProtectiveSwitchBinding;
import com.rallevel.android.launcher.databinding.ActivityRegistPhoneBinding;
import com.rallevel.android.launcher.databinding.ActivitySetCarInfoBinding;
import com.rallevel.android.launcher.databinding.ActivitySetNicknameBinding;
import com.rallevel.android.launcher.databinding.ActivityTestSpeedBinding;
import com.rallevel.android.launcher.databinding.ActivityUserFeedbackBinding;
import com.rallevel.android.launcher.databinding.ActivityUserInfoBinding;
import com.rallevel.android.launcher.databinding.ActivityVerifycodeBinding;
import com.rallevel.android.launcher.databinding.AlertDialogBinding;
import com.rallevel.android.launcher.databinding.AlertSetphotoMenuLayoutBinding;
import com.rallevel.android.launcher.databinding.MaintenanceAssistantItemBinding;
import com.rallevel.android.launcher.databinding.RealDataShowBinding;

/**
 * Package-private and stateless: each method reads only its arguments, the R.layout constants and
 * the static key array, so one instance can serve any number of lookups in any order.
 */
class DataBinderMapper {
  /**
   * A static final int with a constant initializer is a compile-time constant, so other code in
   * android.databinding can read it through the class name without creating a mapper.
   */
  final static int TARGET_MIN_SDK = 19;
  /**
   * Nothing to set up, since the class has no instance fields.
   */
  public DataBinderMapper() {
  }
  /**
   * Dispatches on layoutId and passes the root view and component unchanged to the bind method of
   * that layout's binding class, which wraps the existing view hierarchy rather than inflating a
   * new one. Each case returns, so no case falls through into the next.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // The case labels are R.layout fields and must be constant expressions for this switch to
    // compile; a duplicate label would also fail to compile.
    switch(layoutId) {
      // Example: R.layout.activity_about_us returns ActivityAboutUsBinding.bind(view, component).
      // Passing some other layout's id with this view would hand it to the wrong binding class, so
      // the id must describe the view that was actually inflated.
      case  R.layout.activity_about_us: {
        return ActivityAboutUsBinding.bind(view, component);
      }
      case  R.layout.activity_agreement: {
        return ActivityAgreementBinding.bind(view, component);
      }
      case  R.layout.activity_car_brand: {
        return ActivityCarBrandBinding.bind(view, component);
      }
      case  R.layout.activity_car_type: {
        return ActivityCarTypeBinding.bind(view, component);
      }
      case  R.layout.activity_common: {
        return ActivityCommonBinding.bind(view, component);
      }
      case  R.layout.activity_confirm_new_gesture_psw: {
        return ActivityConfirmNewGesturePswBinding.bind(view, component);
      }
      case  R.layout.activity_custom_title: {
        return ActivityCustomTitleBinding.bind(view, component);
      }
      case  R.layout.activity_device_match: {
        return ActivityDeviceMatchBinding.bind(view, component);
      }
      case  R.layout.activity_driving_habits: {
        return ActivityDrivingHabitsBinding.bind(view, component);
      }
      case  R.layout.activity_drving_habits_info_acitity: {
        return ActivityDrvingHabitsInfoAcitityBinding.bind(view, component);
      }
      case  R.layout.activity_forget_login_psw: {
        return ActivityForgetLoginPswBinding.bind(view, component);
      }
      case  R.layout.activity_history_record: {
        return ActivityHistoryRecordBinding.bind(view, component);
      }
      case  R.layout.activity_insurance_certification: {
        return ActivityInsuranceCertificationBinding.bind(view, component);
      }
      case  R.layout.activity_insurance_review: {
        return ActivityInsuranceReviewBinding.bind(view, component);
      }
      case  R.layout.activity_login: {
        return ActivityLoginBinding.bind(view, component);
      }
      case  R.layout.activity_main: {
        return ActivityMainBinding.bind(view, component);
      }
      case  R.layout.activity_maintenance_assistant: {
        return ActivityMaintenanceAssistantBinding.bind(view, component);
      }
      case  R.layout.activity_modify_psw: {
        return ActivityModifyPswBinding.bind(view, component);
      }
      case  R.layout.activity_modifyhead: {
        return ActivityModifyheadBinding.bind(view, component);
      }
      case  R.layout.activity_new_digital_psw: {
        return ActivityNewDigitalPswBinding.bind(view, component);
      }
      case  R.layout.activity_new_gesture_psw: {
        return ActivityNewGesturePswBinding.bind(view, component);
      }
      case  R.layout.activity_old_gesture_psw: {
        return ActivityOldGesturePswBinding.bind(view, component);
      }
      case  R.layout.activity_owners_credentials_upload: {
        return ActivityOwnersCredentialsUploadBinding.bind(view, component);
      }
      case  R.layout.activity_owners_review: {
        return ActivityOwnersReviewBinding.bind(view, component);
      }
      case  R.layout.activity_prevent_looting: {
        return ActivityPreventLootingBinding.bind(view, component);
      }
      case  R.layout.activity_protective_switch: {
        return ActivityProtectiveSwitchBinding.bind(view, component);
      }
      case  R.layout.activity_regist_phone: {
        return ActivityRegistPhoneBinding.bind(view, component);
      }
      case  R.layout.activity_set_car_info: {
        return ActivitySetCarInfoBinding.bind(view, component);
      }
      case  R.layout.activity_set_nickname: {
        return ActivitySetNicknameBinding.bind(view, component);
      }
      case  R.layout.activity_test_speed: {
        return ActivityTestSpeedBinding.bind(view, component);
      }
      case  R.layout.activity_user_feedback: {
        return ActivityUserFeedbackBinding.bind(view, component);
      }
      case  R.layout.activity_user_info: {
        return ActivityUserInfoBinding.bind(view, component);
      }
      case  R.layout.activity_verifycode: {
        return ActivityVerifycodeBinding.bind(view, component);
      }
      // Dialog and item layouts take the same path as the activity screens; only the layout id
      // matters, not where the layout is inflated.
      case  R.layout.alert_dialog: {
        return AlertDialogBinding.bind(view, component);
      }
      case  R.layout.alert_setphoto_menu_layout: {
        return AlertSetphotoMenuLayoutBinding.bind(view, component);
      }
      case  R.layout.maintenance_assistant_item: {
        return MaintenanceAssistantItemBinding.bind(view, component);
      }
      case  R.layout.real_data_show: {
        return RealDataShowBinding.bind(view, component);
      }
    }
    // Reached for any id not listed above, such as a layout with no binding class, so the result
    // is null and the caller must handle it.
    return null;
  }
  /**
   * Overload for a binding built over several root views; no layout is mapped here, so it returns
   * null for every id and every array.
   */
  ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
    return null;
  }
  /**
   * Maps a root view's tag string to its layout id, using 0 as the "not found" answer because 0 is
   * never a valid Android resource id.
   */
  int getLayoutId(String tag) {
    // A null tag must return here, before hashCode is called on it, or the call would throw
    // NullPointerException.
    if (tag == null) {
      return 0;
    }
    // Switching on the int hash picks one candidate case in a single step; the equals check inside
    // each case then confirms the exact string, because unrelated strings can share a hash.
    // Example: the tag "layout/activity_login_0" lands in the case whose equals names that string
    // and returns R.layout.activity_login.
    final int code = tag.hashCode();
    switch(code) {
      case 1018757388: {
        // Every expected tag has the form layout/<name>_0, so a tag without the _0 suffix, or one
        // ending in _1, matches no case and yields 0.
        if(tag.equals("layout/activity_about_us_0")) {
          return R.layout.activity_about_us;
        }
        // When the hash matches but the string does not, this break leaves the switch, so the
        // method returns 0 instead of running the next case's check.
        break;
      }
      case 1544801232: {
        if(tag.equals("layout/activity_agreement_0")) {
          return R.layout.activity_agreement;
        }
        break;
      }
      case -965055326: {
        if(tag.equals("layout/activity_car_brand_0")) {
          return R.layout.activity_car_brand;
        }
        break;
      }
      case 1045285889: {
        if(tag.equals("layout/activity_car_type_0")) {
          return R.layout.activity_car_type;
        }
        break;
      }
      case -1389138329: {
        if(tag.equals("layout/activity_common_0")) {
          return R.layout.activity_common;
        }
        break;
      }
      case 1763943110: {
        if(tag.equals("layout/activity_confirm_new_gesture_psw_0")) {
          return R.layout.activity_confirm_new_gesture_psw;
        }
        break;
      }
      case -80929658: {
        if(tag.equals("layout/activity_custom_title_0")) {
          return R.layout.activity_custom_title;
        }
        break;
      }
      case 277908120: {
        if(tag.equals("layout/activity_device_match_0")) {
          return R.layout.activity_device_match;
        }
        break;
      }
      case 1012402035: {
        if(tag.equals("layout/activity_driving_habits_0")) {
          return R.layout.activity_driving_habits;
        }
        break;
      }
      case -727703705: {
        if(tag.equals("layout/activity_drving_habits_info_acitity_0")) {
          return R.layout.activity_drving_habits_info_acitity;
        }
        break;
      }
      case 215536552: {
        if(tag.equals("layout/activity_forget_login_psw_0")) {
          return R.layout.activity_forget_login_psw;
        }
        break;
      }
      case 585115544: {
        if(tag.equals("layout/activity_history_record_0")) {
          return R.layout.activity_history_record;
        }
        break;
      }
      case -1109933477: {
        if(tag.equals("layout/activity_insurance_certification_0")) {
          return R.layout.activity_insurance_certification;
        }
        break;
      }
      case -1778023783: {
        if(tag.equals("layout/activity_insurance_review_0")) {
          return R.layout.activity_insurance_review;
        }
        break;
      }
      case -237232145: {
        if(tag.equals("layout/activity_login_0")) {
          return R.layout.activity_login;
        }
        break;
      }
      case 423753077: {
        if(tag.equals("layout/activity_main_0")) {
          return R.layout.activity_main;
        }
        break;
      }
      case 1840651512: {
        if(tag.equals("layout/activity_maintenance_assistant_0")) {
          return R.layout.activity_maintenance_assistant;
        }
        break;
      }
      case -143160373: {
        if(tag.equals("layout/activity_modify_psw_0")) {
          return R.layout.activity_modify_psw;
        }
        break;
      }
      case 103788758: {
        if(tag.equals("layout/activity_modifyhead_0")) {
          return R.layout.activity_modifyhead;
        }
        break;
      }
      case 1320689940: {
        if(tag.equals("layout/activity_new_digital_psw_0")) {
          return R.layout.activity_new_digital_psw;
        }
        break;
      }
      case 2101847941: {
        if(tag.equals("layout/activity_new_gesture_psw_0")) {
          return R.layout.activity_new_gesture_psw;
        }
        break;
      }
      case 1302705100: {
        if(tag.equals("layout/activity_old_gesture_psw_0")) {
          return R.layout.activity_old_gesture_psw;
        }
        break;
      }
      case -225324887: {
        if(tag.equals("layout/activity_owners_credentials_upload_0")) {
          return R.layout.activity_owners_credentials_upload;
        }
        break;
      }
      case 550401117: {
        if(tag.equals("layout/activity_owners_review_0")) {
          return R.layout.activity_owners_review;
        }
        break;
      }
      case 1174273177: {
        if(tag.equals("layout/activity_prevent_looting_0")) {
          return R.layout.activity_prevent_looting;
        }
        break;
      }
      case 822758736: {
        if(tag.equals("layout/activity_protective_switch_0")) {
          return R.layout.activity_protective_switch;
        }
        break;
      }
      case -1773825759: {
        if(tag.equals("layout/activity_regist_phone_0")) {
          return R.layout.activity_regist_phone;
        }
        break;
      }
      case -107077902: {
        if(tag.equals("layout/activity_set_car_info_0")) {
          return R.layout.activity_set_car_info;
        }
        break;
      }
      case -2024363033: {
        if(tag.equals("layout/activity_set_nickname_0")) {
          return R.layout.activity_set_nickname;
        }
        break;
      }
      case 326474134: {
        if(tag.equals("layout/activity_test_speed_0")) {
          return R.layout.activity_test_speed;
        }
        break;
      }
      case 484723967: {
        if(tag.equals("layout/activity_user_feedback_0")) {
          return R.layout.activity_user_feedback;
        }
        break;
      }
      case -325383064: {
        if(tag.equals("layout/activity_user_info_0")) {
          return R.layout.activity_user_info;
        }
        break;
      }
      case -829831646: {
        if(tag.equals("layout/activity_verifycode_0")) {
          return R.layout.activity_verifycode;
        }
        break;
      }
      case 1285608449: {
        if(tag.equals("layout/alert_dialog_0")) {
          return R.layout.alert_dialog;
        }
        break;
      }
      case 1565609812: {
        if(tag.equals("layout/alert_setphoto_menu_layout_0")) {
          return R.layout.alert_setphoto_menu_layout;
        }
        break;
      }
      case -1408050442: {
        if(tag.equals("layout/maintenance_assistant_item_0")) {
          return R.layout.maintenance_assistant_item;
        }
        break;
      }
      // Adding a layout needs both a case here keyed by the String.hashCode of its tag and a
      // matching case in getDataBinder; otherwise a tag can resolve to an id that getDataBinder
      // turns into null.
      case 789876935: {
        if(tag.equals("layout/real_data_show_0")) {
          return R.layout.real_data_show;
        }
        break;
      }
    }
    // Reached when no case matched the hash or the matching case's equals check failed.
    return 0;
  }
  /**
   * Returns the name stored at localId in InnerBrLookup.sKeys, or null for a negative id or any id
   * at or past the array length.
   */
  String convertBrIdToString(int localId) {
    // With eleven keys the valid ids are 0 to 10: localId 2 gives "LoginPage", 0 gives "_all", and
    // 11 or -1 gives null instead of throwing ArrayIndexOutOfBoundsException.
    if (localId >= 0 && localId < InnerBrLookup.sKeys.length) {
        return InnerBrLookup.sKeys[localId];
    }
    return null;
  }
    /**
     * Keeping the array in a nested class means the JVM builds it when InnerBrLookup is first
     * initialized, on the first call to convertBrIdToString, not when DataBinderMapper loads.
     */
    private static class InnerBrLookup {
        /**
         * An id is the position of its name in this array, so inserting, removing or reordering
         * entries changes the name returned for every later id.
         */
        static String[] sKeys = new String[]{
            "_all",
            "InsuranceReviewPage",
            "LoginPage",
            "MainPage",
            "NewDigitalPswPage",
            "OwnerReviewPage",
            "PreventTheftPage",
            "common",
            "drvingHabitsItemObservable",
            "maintenanceAssistantObservable",
            "title"};
    }
}
