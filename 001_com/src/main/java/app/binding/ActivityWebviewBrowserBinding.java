/*
 * Gives callers typed access to the browser activity layout: a relative root holding an error
 * panel, a text button, a progress bar and a platform android.webkit.WebView. inflate and
 * inflateAttached both inflate the layout and pass it to bind, and bind can also take a tree
 * inflated elsewhere. bind fetches the four children by id in sequence and stops at the first gap,
 * so the private constructor only ever receives non-null views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.oplus.games.mygames.AppResources;

/**
 * View Binding helper class for resource layout/activity_webview_browser.
 */
public final class ActivityWebviewBrowserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final TextView expStateBtn;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final WebView webviewLayout;

  private ActivityWebviewBrowserBinding(@NonNull RelativeLayout rootView,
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
  public static ActivityWebviewBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    // With no container, the root gets no parent layout params and stays unattached.
    return inflateAttached(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewBrowserBinding inflateAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, boolean attachToRoot) {
    // Attaching is always deferred to addView, so a null container is valid only when attachToRoot
    // is false.
    View root = inflater.inflate(AppResources.Layout.activity_webview_browser, container, false);
    if (attachToRoot) {
      container.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewBrowserBinding bind(@NonNull View rootView) {
    LinearLayout errorLayout;
    TextView expStateBtn;
    ProgressBar loadingView;
    WebView webviewLayout;
    // The lookup order is error_layout, exp_state_btn, loading_view, then webview_layout. viewId
    // is reassigned before each lookup, so the exception reports the first id not found, and the
    // views after it are never searched.
    int viewId = AppResources.Id.error_layout;
    missingId: {
      // The generic lookup result is cast on assignment, so a view with the matching id but a
      // different class throws ClassCastException rather than reaching the break.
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
      webviewLayout = ViewBindings.findChildViewById(rootView, viewId);
      if (webviewLayout == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws.
      return new ActivityWebviewBrowserBinding((RelativeLayout) rootView, errorLayout, expStateBtn,
          loadingView, webviewLayout);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the message.
    // It throws Resources.NotFoundException if the resources do not know the id.
    String resourceName = rootView.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
