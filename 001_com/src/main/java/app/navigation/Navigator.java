/*
 * Defines the lookup points that screens use to reach each other: factory methods for the main
 * view and other views, six Class getters, and default methods that build card presenters.
 * resolveDataCard and resolveAddGameCard both go through getNavigatorImpl, so overriding that one
 * method changes which factory builds both cards.
 */
package app.navigation;

import androidx.annotation.NonNull;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.oplus.games.mygames.api.impl.ActivityViewFactory;
import com.oplus.games.mygames.api.impl.DrawableBitmapFactory;
import com.oplus.games.mygames.ui.addgames.AppPickContract;
import com.oplus.games.mygames.ui.data.DataReportContract;
import com.oplus.games.mygames.ui.main.MainContract;

public interface Navigator {

    <T> T createMainView(Context context, MainContract.MainView view);
    <T> T createView(Activity activity, View view);

    default DataReportContract.DataReportPresenter resolveDataCard(@NonNull Context context,
                                                                   @NonNull final DataReportContract.DataReportView view) {
        return getNavigatorImpl().createDataCard(context, view);
    }

    default AppPickContract.AppPickPresenter resolveAddGameCard(@NonNull Context context,
                                                                @NonNull final AppPickContract.AppPickView view) {
        return getNavigatorImpl().createAddGameCard(context, view);
    }


    @NonNull
    default GameCardFactory getNavigatorImpl() {
        return ActivityViewFactory.INSTANCE;
    }

    /**
     * Returns the static DrawableBitmapFactory.INSTANCE; no default method in this interface calls
     * it.
     */
    @NonNull
    default CardIconRenderer getMyGamesApi() {
        return DrawableBitmapFactory.INSTANCE;
    }
    /**
     * Each implementer decides which class every getter returns; NavigatorImpl answers with
     * activity classes.
     */
    Class<?> getNotificationWayClass();
    Class<?> getMomentsSingleClass();
    Class<?> getDataReportClass();
    Class<?> getSettingsClass();
    Class<?> getAppPickClass();
    Class<?> getMomentsMainClass();
}
