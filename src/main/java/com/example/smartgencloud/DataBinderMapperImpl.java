/*
 * Maps Android layout resource ids and root-view tags to the data binding classes built for each
 * layout, using the androidx data binding library. A static SparseIntArray turns each R.layout id
 * into an internal constant from 1 to 57. getDataBinder switches on that constant, checks the root
 * view's tag string, and constructs the matching BindingImpl. getLayoutId works in the reverse
 * direction, from tag string to R.layout id, through InnerLayoutIdLookup, and convertBrIdToString
 * reads the four binding-variable names in InnerBrLookup. For a layout to bind, its constant, its
 * lookup entry, its switch case and its tag string must all agree.
 */
package com.example.smartgencloud;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.example.smartgencloud.databinding.ActivityAboutUsBindingImpl;
import com.example.smartgencloud.databinding.ActivityCheckboxSelectorBindingImpl;
import com.example.smartgencloud.databinding.ActivityCompanyManageBindingImpl;
import com.example.smartgencloud.databinding.ActivityCompanyPersonInfoBindingImpl;
import com.example.smartgencloud.databinding.ActivityCompanyReviewInfoOneBindingImpl;
import com.example.smartgencloud.databinding.ActivityCompanyReviewInfoTwoBindingImpl;
import com.example.smartgencloud.databinding.ActivityDevceRepairBindingImpl;
import com.example.smartgencloud.databinding.ActivityDeviceAddBindingImpl;
import com.example.smartgencloud.databinding.ActivityDeviceDiagnosisBindingImpl;
import com.example.smartgencloud.databinding.ActivityDeviceHisDataBindingImpl;
import com.example.smartgencloud.databinding.ActivityDeviceInfoBindingImpl;
import com.example.smartgencloud.databinding.ActivityDeviceMapBindingImpl;
import com.example.smartgencloud.databinding.ActivityDeviceMapFenceBindingImpl;
import com.example.smartgencloud.databinding.ActivityDeviceMonitorBindingImpl;
import com.example.smartgencloud.databinding.ActivityDeviceMonitorChartSetBindingImpl;
import com.example.smartgencloud.databinding.ActivityDeviceMonitorRealUnitSetBindingImpl;
import com.example.smartgencloud.databinding.ActivityDeviceMultiMonitorBindingImpl;
import com.example.smartgencloud.databinding.ActivityDeviceMultiSelectBindingImpl;
import com.example.smartgencloud.databinding.ActivityDeviceParallelAddBindingImpl;
import com.example.smartgencloud.databinding.ActivityDeviceRemoteSensorCoordinateBindingImpl;
import com.example.smartgencloud.databinding.ActivityDeviceSearchBindingImpl;
import com.example.smartgencloud.databinding.ActivityDeviceShareBindingImpl;
import com.example.smartgencloud.databinding.ActivityDeviceTimeandenergyBindingImpl;
import com.example.smartgencloud.databinding.ActivityDeviceTrackBindingImpl;
import com.example.smartgencloud.databinding.ActivityDeviceVideoPlayBindingImpl;
import com.example.smartgencloud.databinding.ActivityEmsDeviceHisDataBindingImpl;
import com.example.smartgencloud.databinding.ActivityInformationBindingImpl;
import com.example.smartgencloud.databinding.ActivityLoginBindingImpl;
import com.example.smartgencloud.databinding.ActivityMainBindingImpl;
import com.example.smartgencloud.databinding.ActivityMapSelectBindingImpl;
import com.example.smartgencloud.databinding.ActivityMatterInfoBindingImpl;
import com.example.smartgencloud.databinding.ActivityMineSetBindingImpl;
import com.example.smartgencloud.databinding.ActivityRegisterBindingImpl;
import com.example.smartgencloud.databinding.ActivitySetAccountBindingImpl;
import com.example.smartgencloud.databinding.ActivitySetLanguageBindingImpl;
import com.example.smartgencloud.databinding.ActivitySetMessageBindingImpl;
import com.example.smartgencloud.databinding.ActivitySetPasswordBindingImpl;
import com.example.smartgencloud.databinding.ActivityStartBindingImpl;
import com.example.smartgencloud.databinding.ActivitySuggestionBindingImpl;
import com.example.smartgencloud.databinding.FragmentDeviceBindingImpl;
import com.example.smartgencloud.databinding.FragmentHomeBindingImpl;
import com.example.smartgencloud.databinding.FragmentHomeOneBindingImpl;
import com.example.smartgencloud.databinding.FragmentHomeTwoBindingImpl;
import com.example.smartgencloud.databinding.FragmentUserBindingImpl;
import com.example.smartgencloud.databinding.ItemCompanyPersonCheckBindingImpl;
import com.example.smartgencloud.databinding.ItemCompanyPersonDeptBindingImpl;
import com.example.smartgencloud.databinding.ItemDeviceInfoDataTimeenergyBindingImpl;
import com.example.smartgencloud.databinding.ItemHomeDeviceBindingImpl;
import com.example.smartgencloud.databinding.ItemHomeDeviceMachineBindingImpl;
import com.example.smartgencloud.databinding.ItemMultiDeviceAddBindingImpl;
import com.example.smartgencloud.databinding.LayoutBrvGrayAddBindingImpl;
import com.example.smartgencloud.databinding.LayoutBrvGrayBindingImpl;
import com.example.smartgencloud.databinding.LayoutDeviceInfoEditItemBindingImpl;
import com.example.smartgencloud.databinding.LayoutEmsDeviceMonitorBindingImpl;
import com.example.smartgencloud.databinding.LayoutItemEmsRealtimeItemBindingImpl;
import com.example.smartgencloud.databinding.LayoutMatterBindingImpl;
import com.example.smartgencloud.databinding.LayoutWebViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Answers lookups keyed by layout id, tag string or binding-variable id. It holds no instance
 * state: every table is static and is filled once during class initialisation, so any two
 * instances give the same answers. collectDependencies returns three mapper instances from other
 * packages as this mapper's dependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal constants start at 1, not 0, because SparseIntArray.get returns 0 for a missing key,
   * and getDataBinder reads 0 as "layout not handled here". No registered layout may therefore use
   * 0. The values run without gaps up to 57, one per layout, in the same order as the imports and
   * the switch cases.
   */
  private static final int LAYOUT_ACTIVITYABOUTUS = 1;

  private static final int LAYOUT_ACTIVITYCHECKBOXSELECTOR = 2;

  private static final int LAYOUT_ACTIVITYCOMPANYMANAGE = 3;

  private static final int LAYOUT_ACTIVITYCOMPANYPERSONINFO = 4;

  private static final int LAYOUT_ACTIVITYCOMPANYREVIEWINFOONE = 5;

  private static final int LAYOUT_ACTIVITYCOMPANYREVIEWINFOTWO = 6;

  private static final int LAYOUT_ACTIVITYDEVCEREPAIR = 7;

  private static final int LAYOUT_ACTIVITYDEVICEADD = 8;

  private static final int LAYOUT_ACTIVITYDEVICEDIAGNOSIS = 9;

  private static final int LAYOUT_ACTIVITYDEVICEHISDATA = 10;

  private static final int LAYOUT_ACTIVITYDEVICEINFO = 11;

  private static final int LAYOUT_ACTIVITYDEVICEMAP = 12;

  private static final int LAYOUT_ACTIVITYDEVICEMAPFENCE = 13;

  private static final int LAYOUT_ACTIVITYDEVICEMONITOR = 14;

  private static final int LAYOUT_ACTIVITYDEVICEMONITORCHARTSET = 15;

  private static final int LAYOUT_ACTIVITYDEVICEMONITORREALUNITSET = 16;

  private static final int LAYOUT_ACTIVITYDEVICEMULTIMONITOR = 17;

  private static final int LAYOUT_ACTIVITYDEVICEMULTISELECT = 18;

  private static final int LAYOUT_ACTIVITYDEVICEPARALLELADD = 19;

  private static final int LAYOUT_ACTIVITYDEVICEREMOTESENSORCOORDINATE = 20;

  private static final int LAYOUT_ACTIVITYDEVICESEARCH = 21;

  private static final int LAYOUT_ACTIVITYDEVICESHARE = 22;

  private static final int LAYOUT_ACTIVITYDEVICETIMEANDENERGY = 23;

  private static final int LAYOUT_ACTIVITYDEVICETRACK = 24;

  private static final int LAYOUT_ACTIVITYDEVICEVIDEOPLAY = 25;

  private static final int LAYOUT_ACTIVITYEMSDEVICEHISDATA = 26;

  private static final int LAYOUT_ACTIVITYINFORMATION = 27;

  private static final int LAYOUT_ACTIVITYLOGIN = 28;

  private static final int LAYOUT_ACTIVITYMAIN = 29;

  private static final int LAYOUT_ACTIVITYMAPSELECT = 30;

  private static final int LAYOUT_ACTIVITYMATTERINFO = 31;

  private static final int LAYOUT_ACTIVITYMINESET = 32;

  private static final int LAYOUT_ACTIVITYREGISTER = 33;

  private static final int LAYOUT_ACTIVITYSETACCOUNT = 34;

  private static final int LAYOUT_ACTIVITYSETLANGUAGE = 35;

  private static final int LAYOUT_ACTIVITYSETMESSAGE = 36;

  private static final int LAYOUT_ACTIVITYSETPASSWORD = 37;

  private static final int LAYOUT_ACTIVITYSTART = 38;

  private static final int LAYOUT_ACTIVITYSUGGESTION = 39;

  /**
   * The fragment layouts continue the same numbering at 40. Keeping the constants unique across
   * the activity, fragment, item and layout groups is what lets one switch tell every layout
   * apart.
   */
  private static final int LAYOUT_FRAGMENTDEVICE = 40;

  private static final int LAYOUT_FRAGMENTHOME = 41;

  private static final int LAYOUT_FRAGMENTHOMEONE = 42;

  private static final int LAYOUT_FRAGMENTHOMETWO = 43;

  private static final int LAYOUT_FRAGMENTUSER = 44;

  private static final int LAYOUT_ITEMCOMPANYPERSONCHECK = 45;

  private static final int LAYOUT_ITEMCOMPANYPERSONDEPT = 46;

  private static final int LAYOUT_ITEMDEVICEINFODATATIMEENERGY = 47;

  private static final int LAYOUT_ITEMHOMEDEVICE = 48;

  private static final int LAYOUT_ITEMHOMEDEVICEMACHINE = 49;

  private static final int LAYOUT_ITEMMULTIDEVICEADD = 50;

  private static final int LAYOUT_LAYOUTBRVGRAY = 51;

  private static final int LAYOUT_LAYOUTBRVGRAYADD = 52;

  private static final int LAYOUT_LAYOUTDEVICEINFOEDITITEM = 53;

  private static final int LAYOUT_LAYOUTEMSDEVICEMONITOR = 54;

  private static final int LAYOUT_LAYOUTITEMEMSREALTIMEITEM = 55;

  private static final int LAYOUT_LAYOUTMATTER = 56;

  /**
   * This is the highest constant. A new layout would take 58. The capacity of 57 given to both
   * tables is only an initial size; the tables do not stop growing at 57.
   */
  private static final int LAYOUT_LAYOUTWEBVIEW = 57;

  /**
   * Keys are the generated R.layout ids and values are the internal constants above. The static
   * block below builds the table once, when the class is initialised and before any getDataBinder
   * call can read it. A lookup for any id that was never put here returns 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(57);

  static {
    // Each put pairs one layout resource with its constant. For example, R.layout.activity_login
    // is stored with value 28, and getDataBinder later uses that value to pick the
    // LAYOUT_ACTIVITYLOGIN case. If two puts used the same key, the later one would replace the
    // earlier.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about_us, LAYOUT_ACTIVITYABOUTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_checkbox_selector, LAYOUT_ACTIVITYCHECKBOXSELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_company_manage, LAYOUT_ACTIVITYCOMPANYMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_company_person_info, LAYOUT_ACTIVITYCOMPANYPERSONINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_company_review_info_one, LAYOUT_ACTIVITYCOMPANYREVIEWINFOONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_company_review_info_two, LAYOUT_ACTIVITYCOMPANYREVIEWINFOTWO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_devce_repair, LAYOUT_ACTIVITYDEVCEREPAIR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_add, LAYOUT_ACTIVITYDEVICEADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_diagnosis, LAYOUT_ACTIVITYDEVICEDIAGNOSIS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_his_data, LAYOUT_ACTIVITYDEVICEHISDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_info, LAYOUT_ACTIVITYDEVICEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_map, LAYOUT_ACTIVITYDEVICEMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_map_fence, LAYOUT_ACTIVITYDEVICEMAPFENCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_monitor, LAYOUT_ACTIVITYDEVICEMONITOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_monitor_chart_set, LAYOUT_ACTIVITYDEVICEMONITORCHARTSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_monitor_real_unit_set, LAYOUT_ACTIVITYDEVICEMONITORREALUNITSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_multi_monitor, LAYOUT_ACTIVITYDEVICEMULTIMONITOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_multi_select, LAYOUT_ACTIVITYDEVICEMULTISELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_parallel_add, LAYOUT_ACTIVITYDEVICEPARALLELADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_remote_sensor_coordinate, LAYOUT_ACTIVITYDEVICEREMOTESENSORCOORDINATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_search, LAYOUT_ACTIVITYDEVICESEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_share, LAYOUT_ACTIVITYDEVICESHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_timeandenergy, LAYOUT_ACTIVITYDEVICETIMEANDENERGY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_track, LAYOUT_ACTIVITYDEVICETRACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_video_play, LAYOUT_ACTIVITYDEVICEVIDEOPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ems_device_his_data, LAYOUT_ACTIVITYEMSDEVICEHISDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_information, LAYOUT_ACTIVITYINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_map_select, LAYOUT_ACTIVITYMAPSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_matter_info, LAYOUT_ACTIVITYMATTERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mine_set, LAYOUT_ACTIVITYMINESET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register, LAYOUT_ACTIVITYREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_set_account, LAYOUT_ACTIVITYSETACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_set_language, LAYOUT_ACTIVITYSETLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_set_message, LAYOUT_ACTIVITYSETMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_set_password, LAYOUT_ACTIVITYSETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_start, LAYOUT_ACTIVITYSTART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_suggestion, LAYOUT_ACTIVITYSUGGESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_device, LAYOUT_FRAGMENTDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_one, LAYOUT_FRAGMENTHOMEONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_two, LAYOUT_FRAGMENTHOMETWO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user, LAYOUT_FRAGMENTUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_company_person_check, LAYOUT_ITEMCOMPANYPERSONCHECK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_company_person_dept, LAYOUT_ITEMCOMPANYPERSONDEPT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_device_info_data_timeenergy, LAYOUT_ITEMDEVICEINFODATATIMEENERGY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_device, LAYOUT_ITEMHOMEDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_device_machine, LAYOUT_ITEMHOMEDEVICEMACHINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_multi_device_add, LAYOUT_ITEMMULTIDEVICEADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_brv_gray, LAYOUT_LAYOUTBRVGRAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_brv_gray_add, LAYOUT_LAYOUTBRVGRAYADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_device_info_edit_item, LAYOUT_LAYOUTDEVICEINFOEDITITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_ems_device_monitor, LAYOUT_LAYOUTEMSDEVICEMONITOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_ems_realtime_item, LAYOUT_LAYOUTITEMEMSREALTIMEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_matter, LAYOUT_LAYOUTMATTER);
    // This is the last of 57 entries. Each constant from 1 to 57 appears once on the value side,
    // and each has one matching case in the switch of getDataBinder.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_web_view, LAYOUT_LAYOUTWEBVIEW);
  }

  /**
   * Builds the binding for a layout inflated as a single root view. The layoutId is first
   * translated to an internal constant. The root view's tag must then be non-null. The case for
   * that constant compares the tag with one expected string and, if it matches, calls the binding
   * class's (component, view) constructor. The method returns null only when the layout id is not
   * in the table; a known layout with a wrong or missing tag throws instead of returning null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Translating the id first lets the switch work on the dense constants 1 to 57 instead of
    // resource ids. Any layout not registered in the static block comes back as 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // This check guards the whole body. Only a positive constant leads to the tag check, so
    // unregistered layouts skip it and reach the final return null even when their view has no
    // tag.
    if(localizedLayoutId > 0) {
      // The tag is read once and reused by whichever case runs. It is held as an Object, so a tag
      // that is not a String can never equal the expected literal and ends in the
      // IllegalArgumentException of its case.
      final Object tag = view.getTag();
      // A known layout whose root view has no tag is treated as a hard error. The RuntimeException
      // is thrown before any case is tried, rather than treating the layout as unknown.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each constant put into INTERNAL_LAYOUT_ID_LOOKUP has a case here, and each case either
      // returns a binding or throws. No registered layout can therefore reach the return null
      // below. There is no default branch, so a positive constant without a case would fall
      // through to null.
      switch(localizedLayoutId) {
        // Every case follows this shape. The id for activity_about_us maps to 1, the tag must be
        // exactly "layout/activity_about_us_0", and then ActivityAboutUsBindingImpl is built from
        // the component and the view.
        case  LAYOUT_ACTIVITYABOUTUS: {
          // Calling equals on the literal, not on the tag, keeps the comparison strict. A tag that
          // differs in case, prefix or suffix fails and goes to the throw below.
          if ("layout/activity_about_us_0".equals(tag)) {
            return new ActivityAboutUsBindingImpl(component, view);
          }
          // Reached only when the tag is non-null but is not the expected string. The message
          // includes the tag's string form, so the view that was passed in can be identified.
          throw new IllegalArgumentException("The tag for activity_about_us is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHECKBOXSELECTOR: {
          if ("layout/activity_checkbox_selector_0".equals(tag)) {
            return new ActivityCheckboxSelectorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_checkbox_selector is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMPANYMANAGE: {
          if ("layout/activity_company_manage_0".equals(tag)) {
            return new ActivityCompanyManageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_company_manage is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMPANYPERSONINFO: {
          if ("layout/activity_company_person_info_0".equals(tag)) {
            return new ActivityCompanyPersonInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_company_person_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMPANYREVIEWINFOONE: {
          if ("layout/activity_company_review_info_one_0".equals(tag)) {
            return new ActivityCompanyReviewInfoOneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_company_review_info_one is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMPANYREVIEWINFOTWO: {
          if ("layout/activity_company_review_info_two_0".equals(tag)) {
            return new ActivityCompanyReviewInfoTwoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_company_review_info_two is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVCEREPAIR: {
          if ("layout/activity_devce_repair_0".equals(tag)) {
            return new ActivityDevceRepairBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_devce_repair is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVICEADD: {
          if ("layout/activity_device_add_0".equals(tag)) {
            return new ActivityDeviceAddBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_add is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVICEDIAGNOSIS: {
          if ("layout/activity_device_diagnosis_0".equals(tag)) {
            return new ActivityDeviceDiagnosisBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_diagnosis is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVICEHISDATA: {
          if ("layout/activity_device_his_data_0".equals(tag)) {
            return new ActivityDeviceHisDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_his_data is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVICEINFO: {
          if ("layout/activity_device_info_0".equals(tag)) {
            return new ActivityDeviceInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVICEMAP: {
          if ("layout/activity_device_map_0".equals(tag)) {
            return new ActivityDeviceMapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_map is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVICEMAPFENCE: {
          if ("layout/activity_device_map_fence_0".equals(tag)) {
            return new ActivityDeviceMapFenceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_map_fence is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVICEMONITOR: {
          if ("layout/activity_device_monitor_0".equals(tag)) {
            return new ActivityDeviceMonitorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_monitor is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVICEMONITORCHARTSET: {
          if ("layout/activity_device_monitor_chart_set_0".equals(tag)) {
            return new ActivityDeviceMonitorChartSetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_monitor_chart_set is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVICEMONITORREALUNITSET: {
          if ("layout/activity_device_monitor_real_unit_set_0".equals(tag)) {
            return new ActivityDeviceMonitorRealUnitSetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_monitor_real_unit_set is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVICEMULTIMONITOR: {
          if ("layout/activity_device_multi_monitor_0".equals(tag)) {
            return new ActivityDeviceMultiMonitorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_multi_monitor is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVICEMULTISELECT: {
          if ("layout/activity_device_multi_select_0".equals(tag)) {
            return new ActivityDeviceMultiSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_multi_select is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVICEPARALLELADD: {
          if ("layout/activity_device_parallel_add_0".equals(tag)) {
            return new ActivityDeviceParallelAddBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_parallel_add is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVICEREMOTESENSORCOORDINATE: {
          if ("layout/activity_device_remote_sensor_coordinate_0".equals(tag)) {
            return new ActivityDeviceRemoteSensorCoordinateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_remote_sensor_coordinate is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVICESEARCH: {
          if ("layout/activity_device_search_0".equals(tag)) {
            return new ActivityDeviceSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVICESHARE: {
          if ("layout/activity_device_share_0".equals(tag)) {
            return new ActivityDeviceShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_share is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVICETIMEANDENERGY: {
          if ("layout/activity_device_timeandenergy_0".equals(tag)) {
            return new ActivityDeviceTimeandenergyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_timeandenergy is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVICETRACK: {
          if ("layout/activity_device_track_0".equals(tag)) {
            return new ActivityDeviceTrackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_track is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDEVICEVIDEOPLAY: {
          if ("layout/activity_device_video_play_0".equals(tag)) {
            return new ActivityDeviceVideoPlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_device_video_play is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEMSDEVICEHISDATA: {
          if ("layout/activity_ems_device_his_data_0".equals(tag)) {
            return new ActivityEmsDeviceHisDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ems_device_his_data is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINFORMATION: {
          if ("layout/activity_information_0".equals(tag)) {
            return new ActivityInformationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_information is invalid. Received: " + tag);
        }
        // Example: getDataBinder(component, view, R.layout.activity_login) finds 28 in the table
        // and lands here. With tag "layout/activity_login_0" it returns a new
        // ActivityLoginBindingImpl. With tag "layout/activity_main_0" it throws
        // IllegalArgumentException, even though that tag is valid for a different layout.
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAPSELECT: {
          if ("layout/activity_map_select_0".equals(tag)) {
            return new ActivityMapSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_map_select is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMATTERINFO: {
          if ("layout/activity_matter_info_0".equals(tag)) {
            return new ActivityMatterInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_matter_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMINESET: {
          if ("layout/activity_mine_set_0".equals(tag)) {
            return new ActivityMineSetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mine_set is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREGISTER: {
          if ("layout/activity_register_0".equals(tag)) {
            return new ActivityRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETACCOUNT: {
          if ("layout/activity_set_account_0".equals(tag)) {
            return new ActivitySetAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_set_account is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETLANGUAGE: {
          if ("layout/activity_set_language_0".equals(tag)) {
            return new ActivitySetLanguageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_set_language is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETMESSAGE: {
          if ("layout/activity_set_message_0".equals(tag)) {
            return new ActivitySetMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_set_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETPASSWORD: {
          if ("layout/activity_set_password_0".equals(tag)) {
            return new ActivitySetPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_set_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTART: {
          if ("layout/activity_start_0".equals(tag)) {
            return new ActivityStartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_start is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSUGGESTION: {
          if ("layout/activity_suggestion_0".equals(tag)) {
            return new ActivitySuggestionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_suggestion is invalid. Received: " + tag);
        }
        // Fragment layouts use the same pattern. The expected tag is "layout/", then the resource
        // name, then "_0". It is the same string InnerLayoutIdLookup uses as its key for this
        // layout, which keeps getLayoutId and this switch consistent.
        case  LAYOUT_FRAGMENTDEVICE: {
          if ("layout/fragment_device_0".equals(tag)) {
            return new FragmentDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_device is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEONE: {
          if ("layout/fragment_home_one_0".equals(tag)) {
            return new FragmentHomeOneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_one is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMETWO: {
          if ("layout/fragment_home_two_0".equals(tag)) {
            return new FragmentHomeTwoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_two is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSER: {
          if ("layout/fragment_user_0".equals(tag)) {
            return new FragmentUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user is invalid. Received: " + tag);
        }
        // Item layouts are checked and built exactly like the screen layouts. Here nothing
        // separates them from the rest except their constant.
        case  LAYOUT_ITEMCOMPANYPERSONCHECK: {
          if ("layout/item_company_person_check_0".equals(tag)) {
            return new ItemCompanyPersonCheckBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_company_person_check is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOMPANYPERSONDEPT: {
          if ("layout/item_company_person_dept_0".equals(tag)) {
            return new ItemCompanyPersonDeptBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_company_person_dept is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDEVICEINFODATATIMEENERGY: {
          if ("layout/item_device_info_data_timeenergy_0".equals(tag)) {
            return new ItemDeviceInfoDataTimeenergyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_device_info_data_timeenergy is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMEDEVICE: {
          if ("layout/item_home_device_0".equals(tag)) {
            return new ItemHomeDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_device is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMEDEVICEMACHINE: {
          if ("layout/item_home_device_machine_0".equals(tag)) {
            return new ItemHomeDeviceMachineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_device_machine is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMULTIDEVICEADD: {
          if ("layout/item_multi_device_add_0".equals(tag)) {
            return new ItemMultiDeviceAddBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_multi_device_add is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBRVGRAY: {
          if ("layout/layout_brv_gray_0".equals(tag)) {
            return new LayoutBrvGrayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_brv_gray is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBRVGRAYADD: {
          if ("layout/layout_brv_gray_add_0".equals(tag)) {
            return new LayoutBrvGrayAddBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_brv_gray_add is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDEVICEINFOEDITITEM: {
          if ("layout/layout_device_info_edit_item_0".equals(tag)) {
            return new LayoutDeviceInfoEditItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_device_info_edit_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTEMSDEVICEMONITOR: {
          if ("layout/layout_ems_device_monitor_0".equals(tag)) {
            return new LayoutEmsDeviceMonitorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_ems_device_monitor is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTITEMEMSREALTIMEITEM: {
          if ("layout/layout_item_ems_realtime_item_0".equals(tag)) {
            return new LayoutItemEmsRealtimeItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_item_ems_realtime_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMATTER: {
          if ("layout/layout_matter_0".equals(tag)) {
            return new LayoutMatterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_matter is invalid. Received: " + tag);
        }
        // This is the final case, constant 57. Adding a layout takes four matching edits: a new
        // constant, a put in the static block, a case here, and an entry in InnerLayoutIdLookup.
        // The tag string must be identical in the case and in InnerLayoutIdLookup.
        case  LAYOUT_LAYOUTWEBVIEW: {
          if ("layout/layout_web_view_0".equals(tag)) {
            return new LayoutWebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_web_view is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids the table does not know, because every known case returns or
    // throws. For such ids the caller gets null rather than an exception.
    return null;
  }

  /**
   * Variant for a layout given as an array of root views. It reads a tag only for layouts
   * registered here, and only from the first view. Every path that does not throw ends in return
   * null, so this mapper never builds a binding from a view array.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup. This check also keeps the views[0]
    // access below within bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as in the single-view method: 0 means the layout is not handled here, and
    // the tag is never read for it.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] supplies the tag; the tags on the remaining views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // A missing tag on a known layout throws here just as in the single-view method. A tagged
        // view still leads to the null return below.
        throw new RuntimeException("view must have a tag");
      }
    }
    // The same null is returned for unknown layouts and for known layouts whose first view has a
    // tag.
    return null;
  }

  /**
   * Reverse lookup from a root tag string to its R.layout id, through InnerLayoutIdLookup. Returns
   * 0 for a null tag or an unregistered string. For example, "layout/fragment_user_0" yields
   * R.layout.fragment_user, an id that getDataBinder accepts as its layoutId and then maps to 44.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0 directly, without reaching the map.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup.sKeys runs that class's static initialiser, so the
    // map is already filled when this get executes.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw a NullPointerException, so a missing key is turned into
    // 0 first. That is the same not-found value SparseIntArray gives in getDataBinder.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name stored for a binding-variable id in InnerBrLookup. Ids 0 to 3 each have a
   * name; for example, 2 gives "click" and 3 gives "viewModel". Any other id gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an absent key, and this method passes that null on
    // unchanged.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list of three mapper instances on every call: the data binding library's
   * base-adapters mapper and the mappers from two other packages. Nothing is cached, so each call
   * allocates fresh objects.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 3 matches the three adds that follow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // Added first. The caller receives the mappers in the order of these three adds.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.drake.brv.DataBinderMapperImpl());
    result.add(new com.helper.DataBinderMapperImpl());
    return result;
  }

  /**
   * Static table of binding-variable names, indexed by integer id, and read only by
   * convertBrIdToString in this class. As a nested class, it is loaded on first use rather than
   * when the outer class is loaded.
   */
  public static class InnerBrLookup {
    /**
     * The initial size of 4 matches the four keys, 0 to 3, put below.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      // Keys 0 to 3 are contiguous. Any key outside that range is absent, and convertBrIdToString
      // then returns null for it.
      sKeys.put(0, "_all");
      sKeys.put(1, "brvData");
      sKeys.put(2, "click");
      sKeys.put(3, "viewModel");
    }
  }

  /**
   * Static map from root tag string to R.layout id, the reverse of the tag checks in
   * getDataBinder, read by getLayoutId. Each key must be the same string the matching switch case
   * compares against. Otherwise a tag that resolves to a layout here would be rejected when
   * getDataBinder builds that layout.
   */
  public static class InnerLayoutIdLookup {
    /**
     * Initial size of 57, one per layout. A HashMap grows past its initial capacity, so adding
     * entries needs no change here.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(57);

    static {
      // Example entry: "layout/activity_about_us_0" maps to R.layout.activity_about_us.
      // INTERNAL_LAYOUT_ID_LOOKUP turns that id into 1, and the first switch case accepts this
      // same tag.
      sKeys.put("layout/activity_about_us_0", R.layout.activity_about_us);
      sKeys.put("layout/activity_checkbox_selector_0", R.layout.activity_checkbox_selector);
      sKeys.put("layout/activity_company_manage_0", R.layout.activity_company_manage);
      sKeys.put("layout/activity_company_person_info_0", R.layout.activity_company_person_info);
      sKeys.put("layout/activity_company_review_info_one_0", R.layout.activity_company_review_info_one);
      sKeys.put("layout/activity_company_review_info_two_0", R.layout.activity_company_review_info_two);
      sKeys.put("layout/activity_devce_repair_0", R.layout.activity_devce_repair);
      sKeys.put("layout/activity_device_add_0", R.layout.activity_device_add);
      sKeys.put("layout/activity_device_diagnosis_0", R.layout.activity_device_diagnosis);
      sKeys.put("layout/activity_device_his_data_0", R.layout.activity_device_his_data);
      sKeys.put("layout/activity_device_info_0", R.layout.activity_device_info);
      sKeys.put("layout/activity_device_map_0", R.layout.activity_device_map);
      sKeys.put("layout/activity_device_map_fence_0", R.layout.activity_device_map_fence);
      sKeys.put("layout/activity_device_monitor_0", R.layout.activity_device_monitor);
      sKeys.put("layout/activity_device_monitor_chart_set_0", R.layout.activity_device_monitor_chart_set);
      sKeys.put("layout/activity_device_monitor_real_unit_set_0", R.layout.activity_device_monitor_real_unit_set);
      sKeys.put("layout/activity_device_multi_monitor_0", R.layout.activity_device_multi_monitor);
      sKeys.put("layout/activity_device_multi_select_0", R.layout.activity_device_multi_select);
      sKeys.put("layout/activity_device_parallel_add_0", R.layout.activity_device_parallel_add);
      sKeys.put("layout/activity_device_remote_sensor_coordinate_0", R.layout.activity_device_remote_sensor_coordinate);
      sKeys.put("layout/activity_device_search_0", R.layout.activity_device_search);
      sKeys.put("layout/activity_device_share_0", R.layout.activity_device_share);
      sKeys.put("layout/activity_device_timeandenergy_0", R.layout.activity_device_timeandenergy);
      sKeys.put("layout/activity_device_track_0", R.layout.activity_device_track);
      sKeys.put("layout/activity_device_video_play_0", R.layout.activity_device_video_play);
      sKeys.put("layout/activity_ems_device_his_data_0", R.layout.activity_ems_device_his_data);
      sKeys.put("layout/activity_information_0", R.layout.activity_information);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_map_select_0", R.layout.activity_map_select);
      sKeys.put("layout/activity_matter_info_0", R.layout.activity_matter_info);
      sKeys.put("layout/activity_mine_set_0", R.layout.activity_mine_set);
      sKeys.put("layout/activity_register_0", R.layout.activity_register);
      sKeys.put("layout/activity_set_account_0", R.layout.activity_set_account);
      sKeys.put("layout/activity_set_language_0", R.layout.activity_set_language);
      sKeys.put("layout/activity_set_message_0", R.layout.activity_set_message);
      sKeys.put("layout/activity_set_password_0", R.layout.activity_set_password);
      sKeys.put("layout/activity_start_0", R.layout.activity_start);
      sKeys.put("layout/activity_suggestion_0", R.layout.activity_suggestion);
      sKeys.put("layout/fragment_device_0", R.layout.fragment_device);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_home_one_0", R.layout.fragment_home_one);
      sKeys.put("layout/fragment_home_two_0", R.layout.fragment_home_two);
      sKeys.put("layout/fragment_user_0", R.layout.fragment_user);
      sKeys.put("layout/item_company_person_check_0", R.layout.item_company_person_check);
      sKeys.put("layout/item_company_person_dept_0", R.layout.item_company_person_dept);
      sKeys.put("layout/item_device_info_data_timeenergy_0", R.layout.item_device_info_data_timeenergy);
      sKeys.put("layout/item_home_device_0", R.layout.item_home_device);
      sKeys.put("layout/item_home_device_machine_0", R.layout.item_home_device_machine);
      sKeys.put("layout/item_multi_device_add_0", R.layout.item_multi_device_add);
      sKeys.put("layout/layout_brv_gray_0", R.layout.layout_brv_gray);
      sKeys.put("layout/layout_brv_gray_add_0", R.layout.layout_brv_gray_add);
      sKeys.put("layout/layout_device_info_edit_item_0", R.layout.layout_device_info_edit_item);
      sKeys.put("layout/layout_ems_device_monitor_0", R.layout.layout_ems_device_monitor);
      sKeys.put("layout/layout_item_ems_realtime_item_0", R.layout.layout_item_ems_realtime_item);
      sKeys.put("layout/layout_matter_0", R.layout.layout_matter);
      // This is the last of 57 entries, one for each layout in INTERNAL_LAYOUT_ID_LOOKUP. A
      // repeated key would make a later put replace an earlier one, so every tag string must stay
      // unique.
      sKeys.put("layout/layout_web_view_0", R.layout.layout_web_view);
    }
  }
}
