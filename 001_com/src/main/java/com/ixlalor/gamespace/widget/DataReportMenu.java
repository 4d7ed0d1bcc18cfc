/*
 * Settings row that inflates a title, a summary and a spinner, and forwards the spinner's
 * selection callbacks to a single listener set by its owner. Callers fill the spinner from a
 * string-array resource with setSpinnerMenu; until then the spinner has no adapter, and
 * setSelection has nothing to select.
 */
package com.ixlalor.gamespace.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixlalor.gamespace.R;

public class DataReportMenu extends RelativeLayout implements AdapterView.OnItemSelectedListener {
  private static final String TAG = "DataReportMenu";
  private ArrayAdapter<CharSequence> mAdapter;
  private DataReportMenu.OnItemSelectedListener mOnItemSelectedListener;
  private Spinner mSpinner;
  private TextView mTVSummary;
  private TextView mTVTitle;
  
  public DataReportMenu(Context context) {
    super(context);
    init(context);
  }

  /**
   * Shared by both constructors. It must run before any setter, because each setter uses the views
   * found here.
   */
  private void init(Context context) {
    LayoutInflater.from(context).inflate(R.layout.layout_data_report_menu, this);
    this.mTVTitle = ((TextView)findViewById(R.id.tv_menu_title));
    this.mTVSummary = ((TextView)findViewById(R.id.tv_menu_summary));
    this.mSpinner = ((Spinner)findViewById(R.id.spinner_menu));
    this.mSpinner.setOnItemSelectedListener(this);
  }
  
  /**
   * The parent AdapterView is dropped; only the selected item view, its position and its id reach
   * the listener. With no listener set, nothing happens.
   */
  public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    if(this.mOnItemSelectedListener != null) {
      this.mOnItemSelectedListener.onItemSelected(view, position, id);
    }
  }

  public void onNothingSelected(AdapterView<?> parent) {
    if(mOnItemSelectedListener != null) {
      this.mOnItemSelectedListener.onNothingSelected();
    }
  }
  
  /**
   * Replaces any earlier listener; passing null silences the callbacks.
   */
  public void setOnItemSelectedListener(DataReportMenu.OnItemSelectedListener onItemSelectedListener) {
    this.mOnItemSelectedListener = onItemSelectedListener;
  }
  
  public void setSelection(int position) {
    this.mSpinner.setSelection(position);
  }
  
  public void setSpinnerMenu(int arrayResId) {
    // spinner_view draws the closed spinner and the numeric id is the drop-down item layout. Each
    // call builds a new adapter and replaces the old one.
    this.mAdapter = ArrayAdapter.createFromResource(getContext(), arrayResId, R.layout.spinner_view);
    this.mAdapter.setDropDownViewResource(17367049);
    this.mSpinner.setAdapter(this.mAdapter);
  }
  
  /**
   * The value is handed to View.setTextDirection, so it should be one of View's TEXT_DIRECTION
   * constants.
   */
  public void setSpinnerText(int textDirection) {
    this.mSpinner.setTextDirection(textDirection);
  }
  
  public void setSpinnerVisibility(int visibility) {
    this.mSpinner.setVisibility(visibility);
  }
  
  public void setSummary(int resId) {
    this.mTVSummary.setText(resId);
  }
  
  public void setTitle(int resId) {
    this.mTVTitle.setText(resId);
  }
  
  public void setSummary(String summary) {
    this.mTVSummary.setText(summary);
  }
  
  public DataReportMenu(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }
  
  /**
   * Spinner callbacks without the AdapterView parameter.
   */
  public interface OnItemSelectedListener {
    void onItemSelected(View view, int position, long id);
    
    void onNothingSelected();
  }
}
