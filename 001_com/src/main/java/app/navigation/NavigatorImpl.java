/*
 * Supplies the concrete answers for Navigator: each Class getter returns a fixed activity class,
 * and createMainView builds the main screen presenter. It does not override the default card and
 * factory methods, so those still come from Navigator.
 */
package app.navigation;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.oplus.games.mygames.ui.addgames.AppPickActivity;
import com.oplus.games.mygames.ui.data.DataReportActivity;
import com.oplus.games.mygames.ui.main.GamesMainPresenter;
import com.oplus.games.mygames.ui.main.MainContract;
import com.oplus.games.mygames.ui.moments.MomentsMainActivity;
import com.oplus.games.mygames.ui.moments.MomentsSingleActivity;
import com.oplus.games.mygames.ui.settings.SettingsActivity;
import com.oplus.games.mygames.ui.settings.notice.NotificationWayActivity;

public class NavigatorImpl implements Navigator {

    @Override
    public Class<?> getNotificationWayClass() {
        return NotificationWayActivity.class;
    }

    @Override
    public Class<?> getMomentsSingleClass() {
        return MomentsSingleActivity.class;
    }

    /**
     * Narrows the return type to Class<DataReportActivity>, which Java allows when overriding a
     * Class<?> method; getSettingsClass does the same.
     */
    @Override
    public Class<DataReportActivity> getDataReportClass() {
        return DataReportActivity.class;
    }

    @Override
    public Class<SettingsActivity> getSettingsClass() {
        return SettingsActivity.class;
    }

    @Override
    public Class<?> getAppPickClass() {
        return AppPickActivity.class;
    }

    @Override
    public Class<?> getMomentsMainClass() {
        return MomentsMainActivity.class;
    }

    /**
     * Creates a new GamesMainPresenter on every call, since nothing is cached, so two calls give
     * two presenters for the same view.
     */
    @Override
    public GamesMainPresenter createMainView(Context context, MainContract.MainView view) {
        return new GamesMainPresenter(context, view);
    }

    @Override
    public <T> T createView(Activity activity, View view) {
        return null;
    }
}
