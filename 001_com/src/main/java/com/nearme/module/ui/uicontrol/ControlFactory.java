/*
 * Builds controls: an ActivityControl per BaseActivity and a FragmentControl for each
 * VisibilityAwareFragment, which asks for one in onCreate.
 */
package com.nearme.module.ui.uicontrol;

import com.nearme.module.ui.activity.BaseActivity;
import com.nearme.module.ui.fragment.VisibilityAwareFragment;

public interface ControlFactory {

    ActivityControl createActivityControl(BaseActivity activity);

    FragmentControl createFragmentControl(VisibilityAwareFragment fragment);

}
