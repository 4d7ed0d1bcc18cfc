/*
 * Binds the exp_video_ditail_fragment_layout screen, a ConstraintLayout root with ten required
 * children: a frame and a line view, a button, a comment edit view, a loading-state view, a hint
 * text and its ConstraintLayout container, a ViewPager2, a TabLayout and a top bar. bind resolves
 * them in a fixed order and constructs the binding only when every one is found; otherwise it
 * throws, naming the first missing id. Both inflate overloads build the layout and finish in bind,
 * so any instance wraps a complete tree.
 */
package app.explore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.oplus.games.explore.ExploreResources;
import com.oplus.games.explore.main.view.ExpCommentEditView;
import com.oplus.games.views.ExpLoadingStateView;
import com.oplus.games.views.ExpTopBarLayout;

/**
 * Explore module binder for layout exp_video_ditail_fragment_layout.
 * @see ExploreResources.Layout2#exp_video_ditail_fragment_layout
 */
public final class VideoDetailFragmentBinding implements ViewBinding {
    @NonNull
    public final FrameLayout detailVideoFrame;
    /**
     * Kept as a plain View; bind checks only that exp_detail_video_line exists, whatever its
     * class.
     */
    @NonNull
    public final View detailVideoLine;
    @NonNull
    public final Button continueButton;
    @NonNull
    public final ExpCommentEditView videoEdit;
    @NonNull
    public final ExpLoadingStateView loadingView;
    @NonNull
    public final TextView netHint;
    @NonNull
    public final ConstraintLayout netHintLayout;
    /**
     * The ViewPager2 and TabLayout are exposed separately; this binding only holds the references
     * and does not connect them.
     */
    @NonNull
    public final ViewPager2 pager;
    @NonNull
    public final TabLayout tabLayout;
    /**
     * Found under the id top_title but exposed as topBar.
     */
    @NonNull
    public final ExpTopBarLayout topBar;

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Reached only from bind. The parameter order must match the call there, since swapping
     * same-typed parameters, such as the root and the hint container ConstraintLayout, would still
     * compile.
     */
    private VideoDetailFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout expDetailVideoFrame, @NonNull View expDetailVideoLine, @NonNull Button expVideoContinueButton, @NonNull ExpCommentEditView expVideoEdit, @NonNull ExpLoadingStateView expVideoLoadingView, @NonNull TextView expVideoNetHint, @NonNull ConstraintLayout expVideoNetHintLayout, @NonNull ViewPager2 expVideoPager, @NonNull TabLayout expVideoTabLayout, @NonNull ExpTopBarLayout topTitle) {
        this.rootView = rootView;
        this.detailVideoFrame = expDetailVideoFrame;
        this.detailVideoLine = expDetailVideoLine;
        this.continueButton = expVideoContinueButton;
        this.videoEdit = expVideoEdit;
        this.loadingView = expVideoLoadingView;
        this.netHint = expVideoNetHint;
        this.netHintLayout = expVideoNetHintLayout;
        this.pager = expVideoPager;
        this.tabLayout = expVideoTabLayout;
        this.topBar = topTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoDetailFragmentBinding bind(@NonNull View rootView) {
        // id is reset before every lookup so the throw below can name the one that failed. With
        // exp_video_pager absent, the seven earlier lookups succeed, id becomes exp_video_pager,
        // the eighth returns null, and the message names exp_video_pager.
        int id = ExploreResources.Id.exp_detail_video_frame;
        FrameLayout expDetailVideoFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (expDetailVideoFrame != null) {
            id = ExploreResources.Id.exp_detail_video_line;
            View expDetailVideoLine = ViewBindings.findChildViewById(rootView, id);
            if (expDetailVideoLine != null) {
                id = ExploreResources.Id.exp_video_continue_button;
                Button expVideoContinueButton = (Button) ViewBindings.findChildViewById(rootView, id);
                if (expVideoContinueButton != null) {
                    id = ExploreResources.Id.exp_video_edit;
                    ExpCommentEditView expVideoEdit = (ExpCommentEditView) ViewBindings.findChildViewById(rootView, id);
                    if (expVideoEdit != null) {
                        id = ExploreResources.Id.exp_video_loading_view;
                        ExpLoadingStateView expVideoLoadingView = (ExpLoadingStateView) ViewBindings.findChildViewById(rootView, id);
                        if (expVideoLoadingView != null) {
                            id = ExploreResources.Id.exp_video_net_hint;
                            TextView expVideoNetHint = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (expVideoNetHint != null) {
                                id = ExploreResources.Id.exp_video_net_hint_layout;
                                ConstraintLayout expVideoNetHintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                if (expVideoNetHintLayout != null) {
                                    id = ExploreResources.Id.exp_video_pager;
                                    ViewPager2 expVideoPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
                                    if (expVideoPager != null) {
                                        id = ExploreResources.Id.exp_video_tab_layout;
                                        TabLayout expVideoTabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
                                        if (expVideoTabLayout != null) {
                                            id = ExploreResources.Id.top_title;
                                            ExpTopBarLayout topTitle = (ExpTopBarLayout) ViewBindings.findChildViewById(rootView, id);
                                            if (topTitle != null) {
                                                // The root cast to ConstraintLayout happens only
                                                // here, after all ten children were found, so a root
                                                // of another class gives a ClassCastException rather
                                                // than the missing-view message.
                                                return new VideoDetailFragmentBinding((ConstraintLayout) rootView, expDetailVideoFrame, expDetailVideoLine, expVideoContinueButton, expVideoEdit, expVideoLoadingView, expVideoNetHint, expVideoNetHintLayout, expVideoPager, expVideoTabLayout, topTitle);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed lookup; the full resource name of id goes into the
        // NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }

    @NonNull
    public static VideoDetailFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach set to false lets parent provide layout params for the root without adding it;
        // the step below adds the view only when asked, which requires a non-null parent.
        View view = inflater.inflate(ExploreResources.Layout2.exp_video_ditail_fragment_layout, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static VideoDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root's layout params are not generated from one, and the caller
        // attaches getRoot() where needed.
        return inflate(inflater, null, false);
    }
}
