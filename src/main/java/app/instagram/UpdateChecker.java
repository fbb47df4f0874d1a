/*
 * Starts an update check through AppUpdateManager. When the listener reports that an update is
 * available, it posts a notification naming the reported version through UpdateNotifier. A failed
 * check is ignored.
 */
package app.instagram;

import android.content.Context;

import e1.AppUpdateManager;
import f1.UpdateError;
import h1.UpdateInfo;

public class UpdateChecker
{
    public static void checkForUpdate(Context context)
    {
        AppUpdateManager manager = new AppUpdateManager(context);
        AppUpdateManager.UpdateListener listener = new AppUpdateManager.UpdateListener() {
            @Override
            public void onUpdateChecked(UpdateInfo updateInfo, Boolean updateAvailable) {
                if (updateAvailable){
                    UpdateNotifier updateNotifier = new UpdateNotifier(context);
                    // For a reported version of 2.1, the text reads "Update 2.1 is Available."
                    updateNotifier.showUpdateNotification("Update " + updateInfo.getVersion() + " is Available.");
                }
            }

            @Override
            public void onUpdateFailed(UpdateError updateError) {
            }
        };
        manager.withListener(listener)
                .start();
    }
}
