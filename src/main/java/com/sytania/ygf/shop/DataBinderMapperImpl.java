/*
 * Maps layout resource ids to binding classes for Android data binding. The static table
 * INTERNAL_LAYOUT_ID_LOOKUP turns each of nine R.layout ids into a small local code from 1 to 9.
 * getDataBinder switches on that code and checks the root view's tag against the expected
 * "layout/<name>_0" string before building the matching binding. getLayoutId goes the other way,
 * from tag string to R.layout id, through InnerLayoutIdLookup. convertBrIdToString names binding
 * variable ids through InnerBrLookup, and collectDependencies returns two further mappers for the
 * framework to consult as well.
 */
package com.sytania.ygf.shop;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sytania.ygf.shop.databinding.ActivityBigImgShowBindingImpl;
import com.sytania.ygf.shop.databinding.DialogChooseDateBindingImpl;
import com.sytania.ygf.shop.databinding.ItemAttachmentSmallBindingImpl;
import com.sytania.ygf.shop.databinding.ItemCertificationsBindingImpl;
import com.sytania.ygf.shop.databinding.ItemRecyclerDateDayBindingImpl;
import com.sytania.ygf.shop.databinding.ItemRecyclerDateMonthYearBindingImpl;
import com.sytania.ygf.shop.databinding.ItemRepairOrderDetailAttachmentBindingImpl;
import com.sytania.ygf.shop.databinding.ItemRepairOrderDetailBillImgBindingImpl;
import com.sytania.ygf.shop.databinding.ItemRepairOrderDetialImgBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so in
   * getDataBinder a 0 means the layout id does not belong to this table.
   */
  private static final int LAYOUT_ACTIVITYBIGIMGSHOW = 1;

  private static final int LAYOUT_DIALOGCHOOSEDATE = 2;

  private static final int LAYOUT_ITEMATTACHMENTSMALL = 3;

  private static final int LAYOUT_ITEMCERTIFICATIONS = 4;

  private static final int LAYOUT_ITEMRECYCLERDATEDAY = 5;

  private static final int LAYOUT_ITEMRECYCLERDATEMONTHYEAR = 6;

  private static final int LAYOUT_ITEMREPAIRORDERDETAILATTACHMENT = 7;

  private static final int LAYOUT_ITEMREPAIRORDERDETAILBILLIMG = 8;

  private static final int LAYOUT_ITEMREPAIRORDERDETIALIMG = 9;

  /**
   * Keyed by R.layout id, with the local codes above as values. The static block below fills it
   * once, when the class is initialised and before any method can read it.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_big_img_show, LAYOUT_ACTIVITYBIGIMGSHOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_choose_date, LAYOUT_DIALOGCHOOSEDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_attachment_small, LAYOUT_ITEMATTACHMENTSMALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_certifications, LAYOUT_ITEMCERTIFICATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recycler_date_day, LAYOUT_ITEMRECYCLERDATEDAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recycler_date_month_year, LAYOUT_ITEMRECYCLERDATEMONTHYEAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_repair_order_detail_attachment, LAYOUT_ITEMREPAIRORDERDETAILATTACHMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_repair_order_detail_bill_img, LAYOUT_ITEMREPAIRORDERDETAILBILLIMG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_repair_order_detial_img, LAYOUT_ITEMREPAIRORDERDETIALIMG);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: a view inflated from dialog_choose_date passes R.layout.dialog_choose_date, which
    // looks up to 2 and selects the DialogChooseDateBindingImpl case. An unlisted id looks up to
    // 0, skips the whole block and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A null tag on a listed layout is treated as an error rather than as an unknown layout, so
      // the method throws instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBIGIMGSHOW: {
          // The tag must match exactly. If the layout id matches but the tag string differs, the
          // method throws IllegalArgumentException naming the received tag instead of falling
          // through to null.
          if("layout/activity_big_img_show_0".equals(tag)) {
            return new ActivityBigImgShowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_big_img_show is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCHOOSEDATE: {
          if("layout/dialog_choose_date_0".equals(tag)) {
            return new DialogChooseDateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_choose_date is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMATTACHMENTSMALL: {
          if("layout/item_attachment_small_0".equals(tag)) {
            return new ItemAttachmentSmallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_attachment_small is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCERTIFICATIONS: {
          if("layout/item_certifications_0".equals(tag)) {
            return new ItemCertificationsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_certifications is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECYCLERDATEDAY: {
          if("layout/item_recycler_date_day_0".equals(tag)) {
            return new ItemRecyclerDateDayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_recycler_date_day is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECYCLERDATEMONTHYEAR: {
          if("layout/item_recycler_date_month_year_0".equals(tag)) {
            return new ItemRecyclerDateMonthYearBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_recycler_date_month_year is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMREPAIRORDERDETAILATTACHMENT: {
          if("layout/item_repair_order_detail_attachment_0".equals(tag)) {
            return new ItemRepairOrderDetailAttachmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_repair_order_detail_attachment is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMREPAIRORDERDETAILBILLIMG: {
          if("layout/item_repair_order_detail_bill_img_0".equals(tag)) {
            return new ItemRepairOrderDetailBillImgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_repair_order_detail_bill_img is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMREPAIRORDERDETIALIMG: {
          if("layout/item_repair_order_detial_img_0".equals(tag)) {
            return new ItemRepairOrderDetialImgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_repair_order_detial_img is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Null or empty arrays return null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No case labels are present, so once the first view has a tag, this overload returns null
      // for every layout id.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both give 0 without throwing. For example,
    // "layout/item_certifications_0" gives R.layout.item_certifications.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get yields null for any id other than 0 and 1, the only keys put into
    // InnerBrLookup.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each call builds a new list and new mapper instances. The first is the data binding
    // library's base adapters mapper, and the second is the mapper in the com.wangxing.code.mvvm
    // package.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.wangxing.code.mvvm.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds binding variable names by id. As a nested class, its table is filled only when
   * convertBrIdToString first touches it.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
    }
  }

  /**
   * Reverse of INTERNAL_LAYOUT_ID_LOOKUP, keyed by tag string. Its keys must equal the tag strings
   * tested in getDataBinder, or a layout found here through getLayoutId would then fail that tag
   * check. It is initialised lazily on the first getLayoutId call with a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

    static {
      sKeys.put("layout/activity_big_img_show_0", com.sytania.ygf.shop.R.layout.activity_big_img_show);
      sKeys.put("layout/dialog_choose_date_0", com.sytania.ygf.shop.R.layout.dialog_choose_date);
      sKeys.put("layout/item_attachment_small_0", com.sytania.ygf.shop.R.layout.item_attachment_small);
      sKeys.put("layout/item_certifications_0", com.sytania.ygf.shop.R.layout.item_certifications);
      sKeys.put("layout/item_recycler_date_day_0", com.sytania.ygf.shop.R.layout.item_recycler_date_day);
      sKeys.put("layout/item_recycler_date_month_year_0", com.sytania.ygf.shop.R.layout.item_recycler_date_month_year);
      sKeys.put("layout/item_repair_order_detail_attachment_0", com.sytania.ygf.shop.R.layout.item_repair_order_detail_attachment);
      sKeys.put("layout/item_repair_order_detail_bill_img_0", com.sytania.ygf.shop.R.layout.item_repair_order_detail_bill_img);
      sKeys.put("layout/item_repair_order_detial_img_0", com.sytania.ygf.shop.R.layout.item_repair_order_detial_img);
    }
  }
}
