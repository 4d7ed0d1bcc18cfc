/*
 * Binds a guide page whose root is a LinearLayout holding an image and a text block. inflate and
 * inflateAndAttach both end in bind. bind finds the four child views by id and throws a
 * NullPointerException naming the first one absent, so a returned binding has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.oplus.games.mygames.AppResources;
import com.oplus.games.mygames.widget.OPImageView;

public final class LayoutPageGuide4Binding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * A custom image view type; the cast in bind requires the layout to use that class for this id.
   */
  @NonNull
  public final OPImageView imgGuide4;

  @NonNull
  public final LinearLayout layoutText4;

  @NonNull
  public final TextView tvGuideSummary;

  @NonNull
  public final TextView tvGuideTitle4;

  private LayoutPageGuide4Binding(@NonNull LinearLayout rootView,
      @NonNull OPImageView imgGuide4, @NonNull LinearLayout layoutText4,
      @NonNull TextView tvGuideSummary, @NonNull TextView tvGuideTitle4) {
    this.root = rootView;
    this.imgGuide4 = imgGuide4;
    this.layoutText4 = layoutText4;
    this.tvGuideSummary = tvGuideSummary;
    this.tvGuideTitle4 = tvGuideTitle4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutPageGuide4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static LayoutPageGuide4Binding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the page root itself, which bind needs.
    View root = inflater.inflate(AppResources.Layout.layout_page_guide4, parent, false);
    // Attaching requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPageGuide4Binding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each failed lookup breaks to the throw after this block, so only the first missing view in
    // this order is reported.
    missingId: {
      id = AppResources.Id.img_guide4;
      OPImageView imgGuide4 = (OPImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgGuide4 == null) {
        break missingId;
      }

      id = AppResources.Id.layout_text4;
      LinearLayout layoutText4 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutText4 == null) {
        break missingId;
      }

      id = AppResources.Id.tv_guide_summary;
      TextView tvGuideSummary = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGuideSummary == null) {
        break missingId;
      }

      id = AppResources.Id.tv_guide_title4;
      TextView tvGuideTitle4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGuideTitle4 == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the page layout's root is not a LinearLayout.
      return new LayoutPageGuide4Binding((LinearLayout) rootView, imgGuide4, layoutText4,
          tvGuideSummary, tvGuideTitle4);
    }
    // The id holds the lookup that failed; getResourceName gives its readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
