/*
 * Connects an AddressFragment's layout to its handlers with ButterKnife. Two buttons get
 * debouncing click listeners for the previous and next steps. Five adapter views get
 * item-selection listeners that call the fragment with no arguments. Each found view is kept in a
 * field so that unbind can remove exactly the listeners set here and then drop the references.
 */
package tfl.com.cnhi.ui.adduser.address;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tfl.com.cnhi.R;

public final class AddressFragment_ViewBinding implements Unbinder {
  private AddressFragment target;

  private View genInfoView;

  private View firmInfoView;

  private View stateSpinner;

  private View districtSpinner;

  private View postOfficeSpinner;

  private View citySpinner;

  private View pincodeSpinner;

  /**
   * There is no one-argument constructor here, so the caller passes the inflated root view as
   * source, and every id below is looked up under it.
   */
  @UiThread
  public AddressFragment_ViewBinding(AddressFragment target, View source) {
    this.target = target;

    View view;
    // Throws if R.id.pre is not found under source; the quoted text names the method in the error
    // message.
    view = Utils.findRequiredView(source, R.id.pre, "method 'openGenInfo$app_release'");
    genInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openGenInfo$app_release();
      }
    });
    view = Utils.findRequiredView(source, R.id.next, "method 'openFirmInfo$app_release'");
    firmInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openFirmInfo$app_release();
      }
    });
    // The cast means sp_state must be an AdapterView subclass such as a Spinner, or a
    // ClassCastException is thrown. The position and id are discarded, so onStateSelect has to
    // read the current selection itself.
    view = Utils.findRequiredView(source, R.id.sp_state, "method 'onStateSelect'");
    stateSpinner = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onStateSelect();
      }

      // Losing the selection calls nothing; only an actual item selection reaches the fragment.
      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    view = Utils.findRequiredView(source, R.id.sp_district, "method 'onDistrictSelect'");
    districtSpinner = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onDistrictSelect();
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    view = Utils.findRequiredView(source, R.id.sp_post_office, "method 'onPostOfficeSelect'");
    postOfficeSpinner = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onPostOfficeSelect();
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    view = Utils.findRequiredView(source, R.id.sp_tehsil, "method 'onCitySelect'");
    citySpinner = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onCitySelect();
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    // Bound the same way as the spinners above: the view must be an AdapterView, and any item
    // selection calls pincde with no arguments.
    view = Utils.findRequiredView(source, R.id.actv_pincode, "method 'pincde'");
    pincodeSpinner = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.pincde();
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws IllegalStateException because target is already null after the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener is removed before its field is nulled, so the views stop calling into the
    // fragment even if they outlive this binding.
    genInfoView.setOnClickListener(null);
    genInfoView = null;
    firmInfoView.setOnClickListener(null);
    firmInfoView = null;
    ((AdapterView<?>) stateSpinner).setOnItemSelectedListener(null);
    stateSpinner = null;
    ((AdapterView<?>) districtSpinner).setOnItemSelectedListener(null);
    districtSpinner = null;
    ((AdapterView<?>) postOfficeSpinner).setOnItemSelectedListener(null);
    postOfficeSpinner = null;
    ((AdapterView<?>) citySpinner).setOnItemSelectedListener(null);
    citySpinner = null;
    ((AdapterView<?>) pincodeSpinner).setOnItemSelectedListener(null);
    pincodeSpinner = null;
  }
}
