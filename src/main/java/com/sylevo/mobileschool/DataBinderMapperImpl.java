/*
 * Turns an inflated layout's root view into the matching generated binding object for this app's
 * data-bound layouts. A static table first translates each layout resource id into a dense
 * internal number from 1 to 68. getDataBinder then requires the root view to carry a tag, picks
 * one of two dispatch methods by which block of 50 the number falls in, and that method compares
 * the tag with the one expected string for the layout before constructing the binding. Unknown
 * layout ids yield null rather than an error, while in the single-view path a missing or
 * mismatched tag throws. collectDependencies exposes the data binding library's base-adapters
 * mapper alongside this one.
 */
package com.sylevo.mobileschool;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.sylevo.mobileschool.databinding.ActivityAddSceneryBindingImpl;
import com.sylevo.mobileschool.databinding.ActivityLocationBindingImpl;
import com.sylevo.mobileschool.databinding.ActivitySchoolOverviewBindingImpl;
import com.sylevo.mobileschool.databinding.ActivitySchoolSceneryBindingImpl;
import com.sylevo.mobileschool.databinding.ActivitySchoolYellowPageBindingImpl;
import com.sylevo.mobileschool.databinding.ApplicationEditActivityBindingImpl;
import com.sylevo.mobileschool.databinding.ApplicationFragmentBindingImpl;
import com.sylevo.mobileschool.databinding.BannerDetailActivityBindingImpl;
import com.sylevo.mobileschool.databinding.BaseMainRecyclerviewActivityBindingImpl;
import com.sylevo.mobileschool.databinding.BaseRecyclerviewListActivityBindingImpl;
import com.sylevo.mobileschool.databinding.BusListActivityBindingImpl;
import com.sylevo.mobileschool.databinding.CategoryBindingImpl;
import com.sylevo.mobileschool.databinding.CategoryDetailActivityBindingImpl;
import com.sylevo.mobileschool.databinding.ChangePasswordActivityBindingImpl;
import com.sylevo.mobileschool.databinding.ContactActivityBindingImpl;
import com.sylevo.mobileschool.databinding.FamilyListItemBindingImpl;
import com.sylevo.mobileschool.databinding.FeedBackActivityBindingImpl;
import com.sylevo.mobileschool.databinding.FragmentMaterApplyBindingImpl;
import com.sylevo.mobileschool.databinding.GalleryBottomBindingImpl;
import com.sylevo.mobileschool.databinding.HomeFragmentBindingImpl;
import com.sylevo.mobileschool.databinding.HomeFragmentHeadviewBindingImpl;
import com.sylevo.mobileschool.databinding.HomeTitleBarBindingImpl;
import com.sylevo.mobileschool.databinding.HonorListItemBindingImpl;
import com.sylevo.mobileschool.databinding.LayoutEditviewBindingImpl;
import com.sylevo.mobileschool.databinding.LayoutSearchBindingImpl;
import com.sylevo.mobileschool.databinding.LayoutTitlebarBindingImpl;
import com.sylevo.mobileschool.databinding.LeaveCreateActivityBindingImpl;
import com.sylevo.mobileschool.databinding.LeaveListActivityBindingImpl;
import com.sylevo.mobileschool.databinding.LocationItemBindingImpl;
import com.sylevo.mobileschool.databinding.LoginActivityBindingImpl;
import com.sylevo.mobileschool.databinding.LostCreateActivityBindingImpl;
import com.sylevo.mobileschool.databinding.LostFoundActivityBindingImpl;
import com.sylevo.mobileschool.databinding.LostFoundFragmentBindingImpl;
import com.sylevo.mobileschool.databinding.MainActivityBindingImpl;
import com.sylevo.mobileschool.databinding.MessageFragmentBindingImpl;
import com.sylevo.mobileschool.databinding.MineFragmentBindingImpl;
import com.sylevo.mobileschool.databinding.MineProfessionalActivityBindingImpl;
import com.sylevo.mobileschool.databinding.MineStuJlItemBindingImpl;
import com.sylevo.mobileschool.databinding.MineStuParentItemBindingImpl;
import com.sylevo.mobileschool.databinding.MineStuPhoneActivityBindingImpl;
import com.sylevo.mobileschool.databinding.MineStuZsItemBindingImpl;
import com.sylevo.mobileschool.databinding.MoneyActivityBindingImpl;
import com.sylevo.mobileschool.databinding.MyArchiveActivityBindingImpl;
import com.sylevo.mobileschool.databinding.NewsDetailActivityBindingImpl;
import com.sylevo.mobileschool.databinding.NewsListActivityBindingImpl;
import com.sylevo.mobileschool.databinding.NnDetailActivityBindingImpl;
import com.sylevo.mobileschool.databinding.NoticeDetailActivityBindingImpl;
import com.sylevo.mobileschool.databinding.PaperListItemBindingImpl;
import com.sylevo.mobileschool.databinding.RepairApplyActivityBindingImpl;
import com.sylevo.mobileschool.databinding.RepairDetailActivityBindingImpl;
import com.sylevo.mobileschool.databinding.RepairDetailHeaderBindingImpl;
import com.sylevo.mobileschool.databinding.RepairRemarkFragmentBindingImpl;
import com.sylevo.mobileschool.databinding.RepairtOperateFragmentBindingImpl;
import com.sylevo.mobileschool.databinding.SchoolOverviewDetailActivityBindingImpl;
import com.sylevo.mobileschool.databinding.SchoolSceneryBaseFragmentBindingImpl;
import com.sylevo.mobileschool.databinding.SchoolSceneryMyFragmentBindingImpl;
import com.sylevo.mobileschool.databinding.SchooloverviewTagDetailActivityBindingImpl;
import com.sylevo.mobileschool.databinding.StuBaseInfoActivityBindingImpl;
import com.sylevo.mobileschool.databinding.StuQjItemBindingImpl;
import com.sylevo.mobileschool.databinding.StuSearchActivityBindingImpl;
import com.sylevo.mobileschool.databinding.StudyListItemBindingImpl;
import com.sylevo.mobileschool.databinding.TeaBaseinfoActivityBindingImpl;
import com.sylevo.mobileschool.databinding.TeaSearchActivityBindingImpl;
import com.sylevo.mobileschool.databinding.TeaVoiceActivityBindingImpl;
import com.sylevo.mobileschool.databinding.TeacherActivityBindingImpl;
import com.sylevo.mobileschool.databinding.TeachingEvaluationActivityBindingImpl;
import com.sylevo.mobileschool.databinding.ThirdTitleBarLayoutBindingImpl;
import com.sylevo.mobileschool.databinding.TrainListItemBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends the library's DataBinderMapper, so the data binding runtime calls these overrides with a
 * layout resource id and the inflated view or views. The class holds no per-instance state, only
 * the shared static lookup table, so any number of instances behave identically.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Keys are R.layout resource ids and values are internal numbers 1..68; the initial capacity of
   * 68 equals the number of entries put below, so the array need not grow while the static block
   * runs. SparseIntArray returns 0 for a key that was never put, which is why 0 is never used as
   * an internal number and callers treat any value not above 0 as a layout this mapper does not
   * handle.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(68);
  static {
    // Entries are listed in alphabetical order of layout name and numbered consecutively. Each
    // number must match exactly one case label in internalGetViewDataBinding0 (1..50) or
    // internalGetViewDataBinding1 (51..68), so adding or renumbering a layout means changing both
    // this table and the matching case; otherwise getDataBinder returns null or builds the wrong
    // binding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_scenery, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_location, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_school_overview, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_school_scenery, 4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_school_yellow_page, 5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.application_edit_activity, 6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.application_fragment, 7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.banner_detail_activity, 8);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_recyclerview_list_activity, 9);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bus_list_activity, 10);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.category_detail_activity, 11);
    // category_list_activity gets 12 here, but its case builds CategoryBindingImpl, a class whose
    // name does not follow the layout name; several other entries do the same, so the binding
    // class cannot be derived from the layout name when searching for usages.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.category_list_activity, 12);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.change_password_activity, 13);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.family_activity, 14);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.family_list_item, 15);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fees_back_activity, 16);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mater_apply, 17);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gallery_bottom, 18);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_fragment, 19);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_fragment_headview, 20);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_title_bar, 21);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.honor_list_item, 22);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_editview, 23);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_search, 24);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_titlebar, 25);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.leave_create_activity, 26);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.leave_list_activity, 27);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.location_item, 28);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_activity, 29);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lost_create_activity, 30);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lost_found_activity, 31);

    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lost_found_fragment, 32);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_activity, 33);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.message_fragment, 34);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_constant_activity, 35);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_fragment, 36);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_professional_activity, 37);

    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_stu_jl_item, 38);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_stu_parent_item, 39);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_stu_phone_activity, 40);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_stu_zs_item, 41);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.money_activity, 42);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_archive_activity, 43);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_notice_detail_activity, 44);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.news_detail_activity, 45);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.news_list_activity, 46);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notice_detail_activity, 47);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.paper_list_item, 48);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.repair_apply_activity, 49);
    // repair_des_activity takes 50, the last number handled by internalGetViewDataBinding0; the
    // next entry, 51, is the first one sent to internalGetViewDataBinding1 because (51 - 1) / 50 =
    // 1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.repair_des_activity, 50);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.repair_detail_header, 51);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.repair_remark_fragment, 52);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.repairt_operate_fragment, 53);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.school_overview_detail_activity, 54);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.school_scenery_base_fragment, 55);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.school_scenery_my_fragment, 56);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.schooloverview_tag_detail_activity, 57);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.stu_base_info_activity, 58);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.stu_qj_item, 59);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.stu_search_activity, 60);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.study_list_item, 61);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tea_baseinfo_activity, 62);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tea_search_activity, 63);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tea_voice_activity, 64);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.teacher_activity, 65);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.teaching_evaluation_activity, 66);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.third_title_bar_layout, 67);
    // 68 is the highest number; the table capacity above and the last case in
    // internalGetViewDataBinding1 both agree with it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.train_list_item, 68);
  }

  /**
   * Creates the binding for a single root view. The layout id is translated through the table, the
   * view's tag is required to be non-null, and the internal number is routed to the method that
   * owns its block of 50; that method returns a new binding or throws if the tag does not match.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id that was never put in the table comes back as 0 here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive numbers are real entries; for 0 the method skips the tag check and the
    // dispatch and falls to the final return null, leaving the layout to the caller.
    if(localizedLayoutId > 0) {
      // The tag on the root view is what ties the view to the exact layout it was inflated from;
      // the dispatch methods compare it against one fixed string per layout.
      final Object tag = view.getTag();
      if(tag == null) {
        // A null tag on a known layout is treated as a hard error rather than returning null, so a
        // view inflated without its tag fails at once instead of quietly producing no binding.
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are split into groups of 50 per lookup method
      switch((localizedLayoutId - 1) / 50) {
        // Worked example: internal number 1 gives (1 - 1) / 50 = 0 and number 50 gives 49 / 50 =
        // 0, so 1..50 land here; number 51 gives 50 / 50 = 1 and 68 gives 67 / 50 = 1, so 51..68
        // go to the second method.
        case 0:
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        case 1:
          // No other group value occurs with the current 68 entries; a number of 101 or more would
          // give 2, match neither case and reach the return null below.
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
      }
    }
    // Reached for layout ids missing from the table and for any group value without a case.
    return null;
  }

  /**
   * Overload for a layout whose inflation produced several root views; only the first view's tag
   * is examined.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
    // A null or empty array is answered with null before the table is consulted, so view[0] below
    // is never read out of range.
    if(view == null || view.length == 0) {
      return null;
    }
    // Same table lookup as the single-view overload; an unknown id again gives 0 and skips the tag
    // check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view[0].getTag();
      if(tag == null) {
        // As in the single-view overload, a known layout whose first root view has no tag throws
        // instead of returning null.
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here, so this overload returns null for all inputs,
    // known layouts included; none of the 68 entries builds a binding through it.
    return null;
  }

  /**
   * Lists other mappers the runtime can also consult for layouts this one does not know; a fresh
   * list is built on each call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single mapper added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Referenced by its fully qualified name because that mapper shares the simple name
    // DataBinderMapperImpl with this class.
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Handles internal numbers 1..50. Each case compares the tag with the layout's expected string
   * using "literal".equals(tag), which accepts any Object and is false for a non-String tag; on a
   * match it constructs the binding with the component and view, otherwise it throws
   * IllegalArgumentException naming the layout and the tag received.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int localizedLayoutId, Object tag) {
    // Only getDataBinder calls this, and only after checking the tag is non-null, so tag is never
    // null here.
    switch(localizedLayoutId) {
      // Tag strings take the form "layout/" plus the layout name plus "_0"; the match is exact and
      // case-sensitive, so a tag differing in any character triggers the exception rather than a
      // fallback.
      case  1: {
        if("layout/activity_add_scenery_0".equals(tag)) {
          return new ActivityAddSceneryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_scenery is invalid. Received: " + tag);
      }
      case  2: {
        if("layout/activity_location_0".equals(tag)) {
          return new ActivityLocationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_location is invalid. Received: " + tag);
      }
      case  3: {
        if("layout/activity_school_overview_0".equals(tag)) {
          return new ActivitySchoolOverviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_school_overview is invalid. Received: " + tag);
      }
      case  4: {
        if("layout/activity_school_scenery_0".equals(tag)) {
          return new ActivitySchoolSceneryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_school_scenery is invalid. Received: " + tag);
      }
      case  5: {
        if("layout/activity_school_yellow_page_0".equals(tag)) {
          return new ActivitySchoolYellowPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_school_yellow_page is invalid. Received: " + tag);
      }
      case  6: {
        if("layout/application_edit_activity_0".equals(tag)) {
          return new ApplicationEditActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for application_edit_activity is invalid. Received: " + tag);
      }
      case  7: {
        if("layout/application_fragment_0".equals(tag)) {
          return new ApplicationFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for application_fragment is invalid. Received: " + tag);
      }
      case  8: {
        if("layout/banner_detail_activity_0".equals(tag)) {
          return new BannerDetailActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for banner_detail_activity is invalid. Received: " + tag);
      }
      case  9: {
        if("layout/base_recyclerview_list_activity_0".equals(tag)) {
          return new BaseRecyclerviewListActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for base_recyclerview_list_activity is invalid. Received: " + tag);
      }
      case  10: {
        if("layout/bus_list_activity_0".equals(tag)) {
          return new BusListActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bus_list_activity is invalid. Received: " + tag);
      }
      case  11: {
        if("layout/category_detail_activity_0".equals(tag)) {
          return new CategoryDetailActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for category_detail_activity is invalid. Received: " + tag);
      }
      // The layout is category_list_activity but the class built is CategoryBindingImpl; renaming
      // either side means updating this case together with table entry 12.
      case  12: {
        if("layout/category_list_activity_0".equals(tag)) {
          return new CategoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for category_list_activity is invalid. Received: " + tag);
      }
      case  13: {
        if("layout/change_password_activity_0".equals(tag)) {
          return new ChangePasswordActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for change_password_activity is invalid. Received: " + tag);
      }
      // family_activity builds BaseMainRecyclerviewActivityBindingImpl, so a binding of that class
      // may come from this layout.
      case  14: {
        if("layout/family_activity_0".equals(tag)) {
          return new BaseMainRecyclerviewActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for family_activity is invalid. Received: " + tag);
      }
      case  15: {
        if("layout/family_list_item_0".equals(tag)) {
          return new FamilyListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for family_list_item is invalid. Received: " + tag);
      }
      // fees_back_activity builds FeedBackActivityBindingImpl; the tag check still uses the layout
      // name, not the class name.
      case  16: {
        if("layout/fees_back_activity_0".equals(tag)) {
          return new FeedBackActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fees_back_activity is invalid. Received: " + tag);
      }
      case  17: {
        if("layout/fragment_mater_apply_0".equals(tag)) {
          return new FragmentMaterApplyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mater_apply is invalid. Received: " + tag);
      }
      case  18: {
        if("layout/gallery_bottom_0".equals(tag)) {
          return new GalleryBottomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for gallery_bottom is invalid. Received: " + tag);
      }
      case  19: {
        if("layout/home_fragment_0".equals(tag)) {
          return new HomeFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_fragment is invalid. Received: " + tag);
      }
      case  20: {
        if("layout/home_fragment_headview_0".equals(tag)) {
          return new HomeFragmentHeadviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_fragment_headview is invalid. Received: " + tag);
      }
      case  21: {
        if("layout/home_title_bar_0".equals(tag)) {
          return new HomeTitleBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_title_bar is invalid. Received: " + tag);
      }
      case  22: {
        if("layout/honor_list_item_0".equals(tag)) {
          return new HonorListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for honor_list_item is invalid. Received: " + tag);
      }
      case  23: {
        if("layout/layout_editview_0".equals(tag)) {
          return new LayoutEditviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_editview is invalid. Received: " + tag);
      }
      case  24: {
        if("layout/layout_search_0".equals(tag)) {
          return new LayoutSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_search is invalid. Received: " + tag);
      }
      case  25: {
        if("layout/layout_titlebar_0".equals(tag)) {
          return new LayoutTitlebarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_titlebar is invalid. Received: " + tag);
      }
      case  26: {
        if("layout/leave_create_activity_0".equals(tag)) {
          return new LeaveCreateActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for leave_create_activity is invalid. Received: " + tag);
      }
      case  27: {
        if("layout/leave_list_activity_0".equals(tag)) {
          return new LeaveListActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for leave_list_activity is invalid. Received: " + tag);
      }
      case  28: {
        if("layout/location_item_0".equals(tag)) {
          return new LocationItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for location_item is invalid. Received: " + tag);
      }
      case  29: {
        if("layout/login_activity_0".equals(tag)) {
          return new LoginActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for login_activity is invalid. Received: " + tag);
      }
      case  30: {
        if("layout/lost_create_activity_0".equals(tag)) {
          return new LostCreateActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lost_create_activity is invalid. Received: " + tag);
      }
      case  31: {
        if("layout/lost_found_activity_0".equals(tag)) {
          return new LostFoundActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lost_found_activity is invalid. Received: " + tag);
      }
      case  32: {
        if("layout/lost_found_fragment_0".equals(tag)) {
          return new LostFoundFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lost_found_fragment is invalid. Received: " + tag);
      }
      case  33: {
        if("layout/main_activity_0".equals(tag)) {
          return new MainActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_activity is invalid. Received: " + tag);
      }
      case  34: {
        if("layout/message_fragment_0".equals(tag)) {
          return new MessageFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for message_fragment is invalid. Received: " + tag);
      }
      // mine_constant_activity builds ContactActivityBindingImpl; the tag and the exception
      // message both use the layout name.
      case  35: {
        if("layout/mine_constant_activity_0".equals(tag)) {
          return new ContactActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mine_constant_activity is invalid. Received: " + tag);
      }
      case  36: {
        if("layout/mine_fragment_0".equals(tag)) {
          return new MineFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mine_fragment is invalid. Received: " + tag);
      }
      case  37: {
        if("layout/mine_professional_activity_0".equals(tag)) {
          return new MineProfessionalActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mine_professional_activity is invalid. Received: " + tag);
      }
      case  38: {
        if("layout/mine_stu_jl_item_0".equals(tag)) {
          return new MineStuJlItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mine_stu_jl_item is invalid. Received: " + tag);
      }
      case  39: {
        if("layout/mine_stu_parent_item_0".equals(tag)) {
          return new MineStuParentItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mine_stu_parent_item is invalid. Received: " + tag);
      }
      case  40: {
        if("layout/mine_stu_phone_activity_0".equals(tag)) {
          return new MineStuPhoneActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mine_stu_phone_activity is invalid. Received: " + tag);
      }
      case  41: {
        if("layout/mine_stu_zs_item_0".equals(tag)) {
          return new MineStuZsItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mine_stu_zs_item is invalid. Received: " + tag);
      }
      case  42: {
        if("layout/money_activity_0".equals(tag)) {
          return new MoneyActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for money_activity is invalid. Received: " + tag);
      }
      case  43: {
        if("layout/my_archive_activity_0".equals(tag)) {
          return new MyArchiveActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for my_archive_activity is invalid. Received: " + tag);
      }
      // new_notice_detail_activity builds NnDetailActivityBindingImpl, a class name whose spelling
      // does not follow the layout name.
      case  44: {
        if("layout/new_notice_detail_activity_0".equals(tag)) {
          return new NnDetailActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for new_notice_detail_activity is invalid. Received: " + tag);
      }
      case  45: {
        if("layout/news_detail_activity_0".equals(tag)) {
          return new NewsDetailActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for news_detail_activity is invalid. Received: " + tag);
      }
      case  46: {
        if("layout/news_list_activity_0".equals(tag)) {
          return new NewsListActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for news_list_activity is invalid. Received: " + tag);
      }
      case  47: {
        if("layout/notice_detail_activity_0".equals(tag)) {
          return new NoticeDetailActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for notice_detail_activity is invalid. Received: " + tag);
      }
      case  48: {
        if("layout/paper_list_item_0".equals(tag)) {
          return new PaperListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for paper_list_item is invalid. Received: " + tag);
      }
      case  49: {
        if("layout/repair_apply_activity_0".equals(tag)) {
          return new RepairApplyActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for repair_apply_activity is invalid. Received: " + tag);
      }
      // Case 50 is the last one in this method; repair_des_activity builds
      // RepairDetailActivityBindingImpl, which is a different class from the repair_detail_header
      // binding handled as 51 in the next method.
      case  50: {
        if("layout/repair_des_activity_0".equals(tag)) {
          return new RepairDetailActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for repair_des_activity is invalid. Received: " + tag);
      }
    }
    // Reached only for a number outside 1..50, which getDataBinder's grouping never sends here.
    return null;
  }

  /**
   * Handles internal numbers 51..68 with the same pattern: an exact tag match constructs the
   * binding, any other tag throws IllegalArgumentException naming the layout.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int localizedLayoutId, Object tag) {
    // The case labels continue the numbering from the table rather than restarting at 1, so the
    // number passed in is used unchanged.
    switch(localizedLayoutId) {
      case  51: {
        if("layout/repair_detail_header_0".equals(tag)) {
          return new RepairDetailHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for repair_detail_header is invalid. Received: " + tag);
      }
      case  52: {
        if("layout/repair_remark_fragment_0".equals(tag)) {
          return new RepairRemarkFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for repair_remark_fragment is invalid. Received: " + tag);
      }
      // repairt_operate_fragment uses this spelling in the tag, the table key and the class name,
      // and the tag and table key must stay identical for the lookup to succeed.
      case  53: {
        if("layout/repairt_operate_fragment_0".equals(tag)) {
          return new RepairtOperateFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for repairt_operate_fragment is invalid. Received: " + tag);
      }
      case  54: {
        if("layout/school_overview_detail_activity_0".equals(tag)) {
          return new SchoolOverviewDetailActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for school_overview_detail_activity is invalid. Received: " + tag);
      }
      case  55: {
        if("layout/school_scenery_base_fragment_0".equals(tag)) {
          return new SchoolSceneryBaseFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for school_scenery_base_fragment is invalid. Received: " + tag);
      }
      case  56: {
        if("layout/school_scenery_my_fragment_0".equals(tag)) {
          return new SchoolSceneryMyFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for school_scenery_my_fragment is invalid. Received: " + tag);
      }
      case  57: {
        if("layout/schooloverview_tag_detail_activity_0".equals(tag)) {
          return new SchooloverviewTagDetailActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for schooloverview_tag_detail_activity is invalid. Received: " + tag);
      }
      case  58: {
        if("layout/stu_base_info_activity_0".equals(tag)) {
          return new StuBaseInfoActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for stu_base_info_activity is invalid. Received: " + tag);
      }
      case  59: {
        if("layout/stu_qj_item_0".equals(tag)) {
          return new StuQjItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for stu_qj_item is invalid. Received: " + tag);
      }
      case  60: {
        if("layout/stu_search_activity_0".equals(tag)) {
          return new StuSearchActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for stu_search_activity is invalid. Received: " + tag);
      }
      case  61: {
        if("layout/study_list_item_0".equals(tag)) {
          return new StudyListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for study_list_item is invalid. Received: " + tag);
      }
      case  62: {
        if("layout/tea_baseinfo_activity_0".equals(tag)) {
          return new TeaBaseinfoActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tea_baseinfo_activity is invalid. Received: " + tag);
      }
      case  63: {
        if("layout/tea_search_activity_0".equals(tag)) {
          return new TeaSearchActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tea_search_activity is invalid. Received: " + tag);
      }
      case  64: {
        if("layout/tea_voice_activity_0".equals(tag)) {
          return new TeaVoiceActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for tea_voice_activity is invalid. Received: " + tag);
      }
      case  65: {
        if("layout/teacher_activity_0".equals(tag)) {
          return new TeacherActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for teacher_activity is invalid. Received: " + tag);
      }
      case  66: {
        if("layout/teaching_evaluation_activity_0".equals(tag)) {
          return new TeachingEvaluationActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for teaching_evaluation_activity is invalid. Received: " + tag);
      }
      case  67: {
        if("layout/third_title_bar_layout_0".equals(tag)) {
          return new ThirdTitleBarLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for third_title_bar_layout is invalid. Received: " + tag);
      }
      // Case 68 is the highest number in the table; a new entry numbered 69 would need its own
      // case here, since without one the switch falls through to return null.
      case  68: {
        if("layout/train_list_item_0".equals(tag)) {
          return new TrainListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for train_list_item is invalid. Received: " + tag);
      }
    }
    // Reached only for a number outside 51..68.
    return null;

  }
}
