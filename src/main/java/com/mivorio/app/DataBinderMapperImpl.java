/*
 * Maps layout resource ids to the matching data-binding classes so the data binding runtime can
 * build a binding object for an inflated view. A static table turns each layout resource id into a
 * local number from 1 to 55. getDataBinder looks the id up, requires the root view to carry a tag,
 * and picks one of two factory methods by which block of 50 the number falls in. Each factory
 * method checks the view's tag against the exact string expected for that layout before
 * constructing the binding, and throws if they differ. Layout ids missing from the table yield
 * null, and collectDependencies returns one further mapper from the base adapters library.
 */
package com.mivorio.app;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.mivorio.app.databinding.AccountStatementBinding;
import com.mivorio.app.databinding.ActivationBinding;
import com.mivorio.app.databinding.AdapterAepsReportBinding;
import com.mivorio.app.databinding.AdapterNotificationHistoryBinding;
import com.mivorio.app.databinding.AdapterReceivedCommissionBinding;
import com.mivorio.app.databinding.AddBeneficiaryBinding;
import com.mivorio.app.databinding.AddBenefiaryBinding;
import com.mivorio.app.databinding.AdmrAddBeneficiaryBinding;
import com.mivorio.app.databinding.ActivityAepsReportBinding;
import com.mivorio.app.databinding.BalRevReqReportBinding;
import com.mivorio.app.databinding.BalanceReportBinding;
import com.mivorio.app.databinding.BalanceRequestBinding;
import com.mivorio.app.databinding.BalanceRequestReportBinding;
import com.mivorio.app.databinding.BalanceTransferBinding;
import com.mivorio.app.databinding.BankDetailsBinding;
import com.mivorio.app.databinding.CashCollectionBinding;
import com.mivorio.app.databinding.CashCollectionReportBinding;
import com.mivorio.app.databinding.ChangeMobileNumberBinding;
import com.mivorio.app.databinding.ChangePasswordBinding;
import com.mivorio.app.databinding.ChangePinBinding;
import com.mivorio.app.databinding.DayReportBinding;
import com.mivorio.app.databinding.DialogAutoComplaintBinding;
import com.mivorio.app.databinding.ElectricityBinding;
import com.mivorio.app.databinding.AepsBinding;
import com.mivorio.app.databinding.FragmentDashboardBinding;
import com.mivorio.app.databinding.FragmentDistributorAdminDashboardBinding;
import com.mivorio.app.databinding.FragmentDistributorBinding;
import com.mivorio.app.databinding.FragmentDthBinding;
import com.mivorio.app.databinding.FragmentHomeBinding;
import com.mivorio.app.databinding.FragmentMoreBinding;
import com.mivorio.app.databinding.FragmentPrepaidBinding;
import com.mivorio.app.databinding.FragmentRetailerBinding;
import com.mivorio.app.databinding.FragmentSearchNumber2Binding;
import com.mivorio.app.databinding.FragmentSuperDistributorBinding;
import com.mivorio.app.databinding.FreeUserRegistrationBinding;
import com.mivorio.app.databinding.LoginBinding;
import com.mivorio.app.databinding.MoneyTxReportBinding;
import com.mivorio.app.databinding.NewRechargeScreenBinding;
import com.mivorio.app.databinding.NotificationHistoryBinding;
import com.mivorio.app.databinding.PurchaseReportBinding;
import com.mivorio.app.databinding.ReceivedCommissionBinding;
import com.mivorio.app.databinding.RechargeDialogCustomBinding;
import com.mivorio.app.databinding.RechargeReportReceiptBinding;
import com.mivorio.app.databinding.ReportReceiptBinding;
import com.mivorio.app.databinding.ReverseBinding;
import com.mivorio.app.databinding.ReverseRequestBinding;
import com.mivorio.app.databinding.SalesSummaryReportBinding;
import com.mivorio.app.databinding.SearchNumber2Binding;
import com.mivorio.app.databinding.SearchNumberAmoneyTransferBinding;
import com.mivorio.app.databinding.SearchNumberBinding;
import com.mivorio.app.databinding.StockRequestBinding;
import com.mivorio.app.databinding.TransferAdmrBinding;
import com.mivorio.app.databinding.TransferBinding;
import com.mivorio.app.databinding.WalletToWalletTransferBinding;
import com.mivorio.app.databinding.WalletTransferReportBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Has no per-instance state; every lookup reads the shared static table, so one instance can serve
 * any number of calls.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Keys are R.layout resource ids and values are the local numbers 1 to 55 that the switch
   * statements below use as case labels. SparseIntArray returns 0 for an absent key, which is why
   * numbering starts at 1: a result of 0 means the layout has no binding here. The constructor
   * argument is only an initial capacity sized to the 55 entries.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(55);

  static {
    // These numbers must stay in step with the case labels in the two factory methods. Numbers 1
    // to 50 belong to the first method and 51 to 55 to the second, so adding a layout means adding
    // an entry here and a case in the method whose block covers its number.
    layoutIds.put(R.layout.activity_account_statement, 1);
    layoutIds.put(R.layout.activity_activation, 2);
    // activity_add_benefiary and activity_add_beneficiary are two separate layouts, with separate
    // numbers (3 and 4) and separate binding classes, so they must not be merged.
    layoutIds.put(R.layout.activity_add_benefiary, 3);
    layoutIds.put(R.layout.activity_add_beneficiary, 4);
    layoutIds.put(R.layout.activity_admr_add_beneficiary, 5);
    layoutIds.put(R.layout.activity_aeps_report, 6);
    layoutIds.put(R.layout.activity_bal_rev_req_report, 7);
    layoutIds.put(R.layout.activity_balance_report, 8);
    layoutIds.put(R.layout.activity_balance_request, 9);
    layoutIds.put(R.layout.activity_balance_request_report, 10);
    layoutIds.put(R.layout.activity_balance_transfer, 11);
    layoutIds.put(R.layout.activity_bank_details, 12);
    layoutIds.put(R.layout.activity_cash_collection, 13);
    layoutIds.put(R.layout.activity_cash_collection_report, 14);
    layoutIds.put(R.layout.activity_change_mobile_number, 15);
    layoutIds.put(R.layout.activity_change_password, 16);
    layoutIds.put(R.layout.activity_change_pin, 17);
    layoutIds.put(R.layout.activity_day_report, 18);
    layoutIds.put(R.layout.activity_electricity, 19);
    // The resource is named activity_free_user_ragistration, and its tag check below uses the same
    // spelling, so both must change together if the layout is renamed.
    layoutIds.put(R.layout.activity_free_user_ragistration, 20);
    layoutIds.put(R.layout.activity_login, 21);
    layoutIds.put(R.layout.activity_money_tx_report, 22);
    layoutIds.put(R.layout.activity_notification_history, 23);
    layoutIds.put(R.layout.activity_purchase_report, 24);
    layoutIds.put(R.layout.activity_received_commission_report, 25);
    layoutIds.put(R.layout.activity_recharge_report_receipt, 26);
    layoutIds.put(R.layout.activity_report_receipt, 27);
    layoutIds.put(R.layout.activity_reverse, 28);
    layoutIds.put(R.layout.activity_reverse_request, 29);
    layoutIds.put(R.layout.activity_sales_summary_report, 30);
    layoutIds.put(R.layout.activity_search_number, 31);
    layoutIds.put(R.layout.activity_search_number2, 32);
    layoutIds.put(R.layout.activity_search_number_amoney_transfer, 33);
    layoutIds.put(R.layout.activity_stock_request, 34);
    layoutIds.put(R.layout.activity_transfer, 35);
    layoutIds.put(R.layout.activity_transfer_admr, 36);
    layoutIds.put(R.layout.activity_wallet_to_wallet_transfer, 37);
    layoutIds.put(R.layout.activity_wallet_transfer_report, 38);
    layoutIds.put(R.layout.adapter_aeps_report, 39);
    layoutIds.put(R.layout.adapter_notification_history, 40);
    layoutIds.put(R.layout.adapter_received_commission, 41);
    layoutIds.put(R.layout.dialog_auto_complaint, 42);
    layoutIds.put(R.layout.fragment_aeps, 43);
    layoutIds.put(R.layout.fragment_dashboard, 44);
    layoutIds.put(R.layout.fragment_distributor, 45);
    layoutIds.put(R.layout.fragment_distributor_admin_dashboard, 46);
    layoutIds.put(R.layout.fragment_dth, 47);
    layoutIds.put(R.layout.fragment_home, 48);
    layoutIds.put(R.layout.fragment_more, 49);
    layoutIds.put(R.layout.fragment_prepaid, 50);
    layoutIds.put(R.layout.fragment_retailer, 51);
    layoutIds.put(R.layout.fragment_search_number2, 52);
    layoutIds.put(R.layout.fragment_super_distributor, 53);
    // Entries from 51 onward fall in the second block of 50, so createBindingFromSecondGroup
    // builds them.
    layoutIds.put(R.layout.new_recharge_screen, 54);
    layoutIds.put(R.layout.recharge_dialog_custom, 55);
  }

  /**
   * Builds the binding for local numbers 1 to 50. Each case compares the view's tag with the
   * string layout/<name>_0 for its layout and constructs the binding only on an exact match. Any
   * other tag, including one that belongs to a different layout, throws IllegalArgumentException
   * naming the expected layout and the tag received. A number outside 1 to 50 matches no case and
   * falls through to null.
   */
  private final ViewDataBinding createBindingFromFirstGroup(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      case  1: {
        // The comparison calls equals on the string literal, so a tag that is not a String never
        // matches and leads to the exception below instead of a ClassCastException.
        if ("layout/activity_account_statement_0".equals(tag)) {
          return new AccountStatementBinding(component, view);
        }
        // Reached only when the tag does not match. The message appends the received tag's string
        // form so the unexpected value shows up in the error.
        throw new IllegalArgumentException("The tag for activity_account_statement is invalid. Received: " + tag);
      }
      case  2: {
        if ("layout/activity_activation_0".equals(tag)) {
          return new ActivationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_activation is invalid. Received: " + tag);
      }
      case  3: {
        if ("layout/activity_add_benefiary_0".equals(tag)) {
          return new AddBenefiaryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_benefiary is invalid. Received: " + tag);
      }
      case  4: {
        if ("layout/activity_add_beneficiary_0".equals(tag)) {
          return new AddBeneficiaryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_beneficiary is invalid. Received: " + tag);
      }
      case  5: {
        if ("layout/activity_admr_add_beneficiary_0".equals(tag)) {
          return new AdmrAddBeneficiaryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_admr_add_beneficiary is invalid. Received: " + tag);
      }
      // Number 6 builds ActivityAepsReportBinding from activity_aeps_report. Number 39 builds the
      // separate AdapterAepsReportBinding from adapter_aeps_report.
      case  6: {
        if ("layout/activity_aeps_report_0".equals(tag)) {
          return new ActivityAepsReportBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_aeps_report is invalid. Received: " + tag);
      }
      case  7: {
        if ("layout/activity_bal_rev_req_report_0".equals(tag)) {
          return new BalRevReqReportBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_bal_rev_req_report is invalid. Received: " + tag);
      }
      case  8: {
        if ("layout/activity_balance_report_0".equals(tag)) {
          return new BalanceReportBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_balance_report is invalid. Received: " + tag);
      }
      case  9: {
        if ("layout/activity_balance_request_0".equals(tag)) {
          return new BalanceRequestBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_balance_request is invalid. Received: " + tag);
      }
      case  10: {
        if ("layout/activity_balance_request_report_0".equals(tag)) {
          return new BalanceRequestReportBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_balance_request_report is invalid. Received: " + tag);
      }
      case  11: {
        if ("layout/activity_balance_transfer_0".equals(tag)) {
          return new BalanceTransferBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_balance_transfer is invalid. Received: " + tag);
      }
      case  12: {
        if ("layout/activity_bank_details_0".equals(tag)) {
          return new BankDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_bank_details is invalid. Received: " + tag);
      }
      case  13: {
        if ("layout/activity_cash_collection_0".equals(tag)) {
          return new CashCollectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_cash_collection is invalid. Received: " + tag);
      }
      case  14: {
        if ("layout/activity_cash_collection_report_0".equals(tag)) {
          return new CashCollectionReportBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_cash_collection_report is invalid. Received: " + tag);
      }
      case  15: {
        if ("layout/activity_change_mobile_number_0".equals(tag)) {
          return new ChangeMobileNumberBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_change_mobile_number is invalid. Received: " + tag);
      }
      case  16: {
        if ("layout/activity_change_password_0".equals(tag)) {
          return new ChangePasswordBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_change_password is invalid. Received: " + tag);
      }
      case  17: {
        if ("layout/activity_change_pin_0".equals(tag)) {
          return new ChangePinBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_change_pin is invalid. Received: " + tag);
      }
      case  18: {
        if ("layout/activity_day_report_0".equals(tag)) {
          return new DayReportBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_day_report is invalid. Received: " + tag);
      }
      case  19: {
        if ("layout/activity_electricity_0".equals(tag)) {
          return new ElectricityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_electricity is invalid. Received: " + tag);
      }
      case  20: {
        if ("layout/activity_free_user_ragistration_0".equals(tag)) {
          return new FreeUserRegistrationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_free_user_ragistration is invalid. Received: " + tag);
      }
      case  21: {
        if ("layout/activity_login_0".equals(tag)) {
          return new LoginBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      case  22: {
        if ("layout/activity_money_tx_report_0".equals(tag)) {
          return new MoneyTxReportBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_money_tx_report is invalid. Received: " + tag);
      }
      case  23: {
        if ("layout/activity_notification_history_0".equals(tag)) {
          return new NotificationHistoryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_notification_history is invalid. Received: " + tag);
      }
      case  24: {
        if ("layout/activity_purchase_report_0".equals(tag)) {
          return new PurchaseReportBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_purchase_report is invalid. Received: " + tag);
      }
      // The layout is activity_received_commission_report, but the class built is
      // ReceivedCommissionBinding. This is distinct from AdapterReceivedCommissionBinding, which
      // number 41 builds.
      case  25: {
        if ("layout/activity_received_commission_report_0".equals(tag)) {
          return new ReceivedCommissionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_received_commission_report is invalid. Received: " + tag);
      }
      case  26: {
        if ("layout/activity_recharge_report_receipt_0".equals(tag)) {
          return new RechargeReportReceiptBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_recharge_report_receipt is invalid. Received: " + tag);
      }
      case  27: {
        if ("layout/activity_report_receipt_0".equals(tag)) {
          return new ReportReceiptBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_report_receipt is invalid. Received: " + tag);
      }
      case  28: {
        if ("layout/activity_reverse_0".equals(tag)) {
          return new ReverseBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_reverse is invalid. Received: " + tag);
      }
      case  29: {
        if ("layout/activity_reverse_request_0".equals(tag)) {
          return new ReverseRequestBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_reverse_request is invalid. Received: " + tag);
      }
      case  30: {
        if ("layout/activity_sales_summary_report_0".equals(tag)) {
          return new SalesSummaryReportBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sales_summary_report is invalid. Received: " + tag);
      }
      case  31: {
        if ("layout/activity_search_number_0".equals(tag)) {
          return new SearchNumberBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search_number is invalid. Received: " + tag);
      }
      // activity_search_number2 (32) and fragment_search_number2 (52) both contain SearchNumber2
      // but build different classes: SearchNumber2Binding here and FragmentSearchNumber2Binding in
      // the second method.
      case  32: {
        if ("layout/activity_search_number2_0".equals(tag)) {
          return new SearchNumber2Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search_number2 is invalid. Received: " + tag);
      }
      case  33: {
        if ("layout/activity_search_number_amoney_transfer_0".equals(tag)) {
          return new SearchNumberAmoneyTransferBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search_number_amoney_transfer is invalid. Received: " + tag);
      }
      case  34: {
        if ("layout/activity_stock_request_0".equals(tag)) {
          return new StockRequestBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_stock_request is invalid. Received: " + tag);
      }
      case  35: {
        if ("layout/activity_transfer_0".equals(tag)) {
          return new TransferBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_transfer is invalid. Received: " + tag);
      }
      case  36: {
        if ("layout/activity_transfer_admr_0".equals(tag)) {
          return new TransferAdmrBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_transfer_admr is invalid. Received: " + tag);
      }
      case  37: {
        if ("layout/activity_wallet_to_wallet_transfer_0".equals(tag)) {
          return new WalletToWalletTransferBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_wallet_to_wallet_transfer is invalid. Received: " + tag);
      }
      case  38: {
        if ("layout/activity_wallet_transfer_report_0".equals(tag)) {
          return new WalletTransferReportBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_wallet_transfer_report is invalid. Received: " + tag);
      }
      case  39: {
        if ("layout/adapter_aeps_report_0".equals(tag)) {
          return new AdapterAepsReportBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_aeps_report is invalid. Received: " + tag);
      }
      case  40: {
        if ("layout/adapter_notification_history_0".equals(tag)) {
          return new AdapterNotificationHistoryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_notification_history is invalid. Received: " + tag);
      }
      case  41: {
        if ("layout/adapter_received_commission_0".equals(tag)) {
          return new AdapterReceivedCommissionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_received_commission is invalid. Received: " + tag);
      }
      case  42: {
        if ("layout/dialog_auto_complaint_0".equals(tag)) {
          return new DialogAutoComplaintBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_auto_complaint is invalid. Received: " + tag);
      }
      // fragment_aeps maps to AepsBinding, whose name drops the Fragment prefix that the other
      // fragment layouts keep.
      case  43: {
        if ("layout/fragment_aeps_0".equals(tag)) {
          return new AepsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_aeps is invalid. Received: " + tag);
      }
      case  44: {
        if ("layout/fragment_dashboard_0".equals(tag)) {
          return new FragmentDashboardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dashboard is invalid. Received: " + tag);
      }
      case  45: {
        if ("layout/fragment_distributor_0".equals(tag)) {
          return new FragmentDistributorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_distributor is invalid. Received: " + tag);
      }
      // fragment_distributor (45) and fragment_distributor_admin_dashboard (46) have tags that
      // share a prefix. Exact equals rather than a prefix test keeps the two apart.
      case  46: {
        if ("layout/fragment_distributor_admin_dashboard_0".equals(tag)) {
          return new FragmentDistributorAdminDashboardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_distributor_admin_dashboard is invalid. Received: " + tag);
      }
      case  47: {
        if ("layout/fragment_dth_0".equals(tag)) {
          return new FragmentDthBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dth is invalid. Received: " + tag);
      }
      case  48: {
        if ("layout/fragment_home_0".equals(tag)) {
          return new FragmentHomeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      }
      case  49: {
        if ("layout/fragment_more_0".equals(tag)) {
          return new FragmentMoreBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_more is invalid. Received: " + tag);
      }
      // Number 50 is the last one this method handles, because (50 - 1) / 50 is 0 in the caller.
      // Number 51 goes to the second method.
      case  50: {
        if ("layout/fragment_prepaid_0".equals(tag)) {
          return new FragmentPrepaidBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_prepaid is invalid. Received: " + tag);
      }
    }
    // Returned when internalId matches none of the cases, for example 0 or 51.
    return null;
  }

  /**
   * Builds the binding for local numbers 51 to 55, using the same exact tag check and exception as
   * the first method. Any other number returns null.
   */
  private final ViewDataBinding createBindingFromSecondGroup(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      case  51: {
        if ("layout/fragment_retailer_0".equals(tag)) {
          return new FragmentRetailerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_retailer is invalid. Received: " + tag);
      }
      case  52: {
        if ("layout/fragment_search_number2_0".equals(tag)) {
          return new FragmentSearchNumber2Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_number2 is invalid. Received: " + tag);
      }
      case  53: {
        if ("layout/fragment_super_distributor_0".equals(tag)) {
          return new FragmentSuperDistributorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_super_distributor is invalid. Received: " + tag);
      }
      case  54: {
        if ("layout/new_recharge_screen_0".equals(tag)) {
          return new NewRechargeScreenBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for new_recharge_screen is invalid. Received: " + tag);
      }
      // 55 is the highest number in the table. A new layout would take 56, which still lands in
      // this method's block because (56 - 1) / 50 = 1, and it would keep doing so up to number
      // 100.
      case  55: {
        if ("layout/recharge_dialog_custom_0".equals(tag)) {
          return new RechargeDialogCustomBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recharge_dialog_custom is invalid. Received: " + tag);
      }
    }
    return null;
  }

  /**
   * Single-view lookup for a layout's root view. The id is translated through layoutIds; a result
   * of 0 means no binding is registered for that layout, and null is returned without touching the
   * view. For a mapped layout the root view must carry a tag, and this is checked before dispatch
   * so both factory methods can rely on a non-null tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read once and passed down, so the null check here and the string comparison in
      // the factory method act on the same value.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // layouts are split into groups of 50 per factory method
      switch((localizedLayoutId - 1) / 50) {
        // Worked example: fragment_retailer maps to 51, and (51 - 1) / 50 = 1 selects case 1;
        // fragment_prepaid maps to 50, and (50 - 1) / 50 = 0 selects case 0. Subtracting 1 keeps
        // number 50 in the first block rather than starting the second.
        case 0: {
          return createBindingFromFirstGroup(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return createBindingFromSecondGroup(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Returned for unmapped layouts. Because the numbers only go up to 55, every mapped layout
    // hits case 0 or 1, so the switch itself never falls through to here.
    return null;
  }

  /**
   * Multi-view overload. It returns null for a null or empty array; for a mapped layout it
   * requires the first view in the array to be tagged and throws RuntimeException if not, then
   * returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same translation as the single-view overload, and an unmapped id skips the tag
    // check entirely.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Returns a new one-element list on each call, holding a fresh mapper from the data binding base
   * adapters library so the data binding runtime can also consult that library's mapper.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
