package viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Base view model of the feature fragments: a message (a string resource id) set here is shown
 * to the user by the fragment that observes it.
 */
public class BaseViewModel extends ViewModel {

    /**
     * Id of the string resource to show; FeatureBaseFragment shows it as a toast.
     */
    public final MutableLiveData<Integer> messageRes = new MutableLiveData<>();
}
