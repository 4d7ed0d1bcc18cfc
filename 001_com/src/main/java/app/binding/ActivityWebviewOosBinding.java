/*
 * Gives callers typed access to a second web page layout with the same four child ids as the
 * browser binding, but with the web view typed to the imported third-party WebView class instead
 * of android.webkit.WebView. Both inflate paths feed bind, which checks each child in turn. bind
 * breaks out of a labeled block at the first missing view and reports it by resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.heytap.tbl.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.oplus.games.mygames.AppResources;

/**
 * View Binding helper class for resource layout/activity_webview_oos.
 */
public final class ActivityWebviewOosBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final TextView expStateBtn;

  @NonNull
  public final ProgressBar loadingView;

  /**
   * The layout must declare this id with the imported WebView class, because the lookup in bind
   * casts to that type.
   */
  @NonNull
  public final WebView webviewLayout;

  private ActivityWebviewOosBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout errorLayout, @NonNull TextView expStateBtn,
      @NonNull ProgressBar loadingView, @NonNull WebView webviewLayout) {
    this.root = rootView;
    this.errorLayout = errorLayout;
    this.expStateBtn = expStateBtn;
    this.loadingView = loadingView;
    this.webviewLayout = webviewLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityWebviewOosBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null container and no attaching, so the root receives no parent layout
    // params.
    return inflateAttached(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewOosBinding inflateAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, boolean attachToRoot) {
    // Inflating with attach false and then adding manually means a true attachToRoot requires a
    // non-null container.
    View root = inflater.inflate(AppResources.Layout.activity_webview_oos, container, false);
    if (attachToRoot) {
      container.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewOosBinding bind(@NonNull View rootView) {
    LinearLayout errorLayout;
    TextView expStateBtn;
    ProgressBar loadingView;
    WebView webviewLayout;
    // viewId tracks the id under lookup. If error_layout and exp_state_btn are present but
    // loading_view is absent, viewId holds loading_view when the block exits, and webview_layout
    // is never searched.
    int viewId = AppResources.Id.error_layout;
    missingId: {
      errorLayout = ViewBindings.findChildViewById(rootView, viewId);
      if (errorLayout == null) {
        break missingId;
      }
      viewId = AppResources.Id.exp_state_btn;
      expStateBtn = ViewBindings.findChildViewById(rootView, viewId);
      if (expStateBtn == null) {
        break missingId;
      }
      viewId = AppResources.Id.loading_view;
      loadingView = ViewBindings.findChildViewById(rootView, viewId);
      if (loadingView == null) {
        break missingId;
      }
      viewId = AppResources.Id.webview_layout;
      // A platform WebView under this id fails the cast with ClassCastException, not the null
      // check.
      webviewLayout = ViewBindings.findChildViewById(rootView, viewId);
      if (webviewLayout == null) {
        break missingId;
      }

      return new ActivityWebviewOosBinding((RelativeLayout) rootView, errorLayout, expStateBtn,
          loadingView, webviewLayout);
    }
    // This line is reached only through a break. The message appends the full resource name of the
    // first absent id.
    String resourceName = rootView.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
