/*
 * Connects AccountInfoActivity's fields to the views of its layout and routes four clicks to its
 * onViewClicked. The constructor looks up each view under source by id and assigns it. It keeps
 * the four clickable views in fields so unbind can later remove their listeners. unbind nulls
 * every bound field on the activity and removes those listeners. A second call throws because
 * target is already null.
 */
package com.elmetix.wlb_car.ui.zhanghu;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmetix.wlb_car.R;
import com.elmetix.wlb_car.util.view.loadingLayout.LoadingLayout;

public class AccountInfoActivity_ViewBinding implements Unbinder {
  private AccountInfoActivity target;

  /**
   * Holds the accountupload view only so unbind can remove its click listener. The other three
   * View fields do the same for the avatar, company upload and back views.
   */
  private View view2131296344;

  private View view2131296353;

  private View view2131296350;

  private View view2131298049;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * or the required lookups fail.
   */
  public AccountInfoActivity_ViewBinding(AccountInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccountInfoActivity_ViewBinding(final AccountInfoActivity target, View source) {
    this.target = target;

    View view;
    // The title id comes from com.luck.picture.lib.R rather than the app's R class, so the layout
    // must contain a view with that id.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, com.luck.picture.lib.R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // A view that is both a field and a click target is found once, cast to the field type, stored
    // for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.accountinfo_accountupload, "field 'accountinfoAccountupload' and method 'onViewClicked'");
    target.accountinfoAccountupload = Utils.castView(view, R.id.accountinfo_accountupload, "field 'accountinfoAccountupload'", TextView.class);
    view2131296344 = view;
    // Each click goes through DebouncingOnClickListener and ends in the single onViewClicked,
    // which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.accountinfo_head, "field 'accountinfoHead' and method 'onViewClicked'");
    target.accountinfoHead = Utils.castView(view, R.id.accountinfo_head, "field 'accountinfoHead'", ImageView.class);
    view2131296353 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain fields are looked up and cast in one step. A missing id or wrong view type fails here,
    // and the quoted field name appears in the error.
    target.accountinfoName = Utils.findRequiredViewAsType(source, R.id.accountinfo_name, "field 'accountinfoName'", TextView.class);
    target.accountinfoPhone = Utils.findRequiredViewAsType(source, R.id.accountinfo_phone, "field 'accountinfoPhone'", TextView.class);
    target.accountinfoGrid = Utils.findRequiredViewAsType(source, R.id.accountinfo_grid, "field 'accountinfoGrid'", RecyclerView.class);
    target.accountinfoLoading = Utils.findRequiredViewAsType(source, R.id.accountinfo_loading, "field 'accountinfoLoading'", LoadingLayout.class);
    target.toolbarLefttext = Utils.findRequiredViewAsType(source, R.id.toolbar_lefttext, "field 'toolbarLefttext'", TextView.class);
    target.toolbarBianji = Utils.findRequiredViewAsType(source, R.id.toolbar_bianji, "field 'toolbarBianji'", TextView.class);
    target.accountinfoSfz = Utils.findRequiredViewAsType(source, R.id.accountinfo_sfz, "field 'accountinfoSfz'", TextView.class);
    target.accountinfoChepai = Utils.findRequiredViewAsType(source, R.id.accountinfo_chepai, "field 'accountinfoChepai'", TextView.class);
    target.accountinfoCarinfo = Utils.findRequiredViewAsType(source, R.id.accountinfo_carinfo, "field 'accountinfoCarinfo'", TextView.class);
    target.accountinfoDun = Utils.findRequiredViewAsType(source, R.id.accountinfo_dun, "field 'accountinfoDun'", TextView.class);
    target.accountinfoAccountbohui = Utils.findRequiredViewAsType(source, R.id.accountinfo_accountbohui, "field 'accountinfoAccountbohui'", TextView.class);
    target.accountinfoAccountstatusimg = Utils.findRequiredViewAsType(source, R.id.accountinfo_accountstatusimg, "field 'accountinfoAccountstatusimg'", ImageView.class);
    target.accountinfoCompanystatusimg = Utils.findRequiredViewAsType(source, R.id.accountinfo_companystatusimg, "field 'accountinfoCompanystatusimg'", ImageView.class);
    target.accountinfoAccountbohuiLinear = Utils.findRequiredViewAsType(source, R.id.accountinfo_accountbohui_linear, "field 'accountinfoAccountbohuiLinear'", LinearLayout.class);
    target.accountinfoCompanybohuiLinear = Utils.findRequiredViewAsType(source, R.id.accountinfo_companybohui_linear, "field 'accountinfoCompanybohuiLinear'", LinearLayout.class);
    target.accountinfoCompanybohui = Utils.findRequiredViewAsType(source, R.id.accountinfo_companybohui, "field 'accountinfoCompanybohui'", TextView.class);
    target.accountinfo_logcus_linear = Utils.findRequiredViewAsType(source, R.id.accountinfo_logcus_linear, "field 'accountinfo_logcus_linear'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.accountinfo_companyupload, "field 'companyUpload' and method 'onViewClicked'");
    target.companyUpload = Utils.castView(view, R.id.accountinfo_companyupload, "field 'companyUpload'", TextView.class);
    view2131296350 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back view is only a click target, so nothing is assigned to the activity.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onViewClicked'");
    view2131298049 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading target into a local first lets the field be nulled at once, which makes any second
    // unbind hit the IllegalStateException.
    AccountInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled so the activity stops referencing its views.
    target.toolbarTitle = null;
    target.toolbar = null;
    target.accountinfoAccountupload = null;
    target.accountinfoHead = null;
    target.accountinfoName = null;
    target.accountinfoPhone = null;
    target.accountinfoGrid = null;
    target.accountinfoLoading = null;
    target.toolbarLefttext = null;
    target.toolbarBianji = null;
    target.accountinfoSfz = null;
    target.accountinfoChepai = null;
    target.accountinfoCarinfo = null;
    target.accountinfoDun = null;
    target.accountinfoAccountbohui = null;
    target.accountinfoAccountstatusimg = null;
    target.accountinfoCompanystatusimg = null;
    target.accountinfoAccountbohuiLinear = null;
    target.accountinfoCompanybohuiLinear = null;
    target.accountinfoCompanybohui = null;
    target.accountinfo_logcus_linear = null;
    target.companyUpload = null;

    // Listeners are removed because each one captures the activity as target.
    view2131296344.setOnClickListener(null);
    view2131296344 = null;
    view2131296353.setOnClickListener(null);
    view2131296353 = null;
    view2131296350.setOnClickListener(null);
    view2131296350 = null;
    view2131298049.setOnClickListener(null);
    view2131298049 = null;
  }
}
