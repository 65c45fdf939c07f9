/*
 * Android entry activity that starts the TurnRight game with itself as the platform bridge, and
 * reports finished races to Amplitude and to the Facebook app events logger. onCreate wires the
 * bridge before initialize. onStart sets up both analytics libraries and creates the Facebook
 * logger that levelCompleted uses, so level reports depend on onStart having run. Cloud services
 * and notifications are answered with objects whose methods do nothing, and haptics go through
 * libGDX vibration.
 */
package lv.yarr.drift;

import android.os.Bundle;

import com.amplitude.api.Amplitude;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class AndroidLauncher extends AndroidApplication implements PlatformInteractions {

  /**
   * Created in onStart and null before then, yet levelCompleted calls it directly.
   */
  private AppEventsLogger fbLogger;

  @Override
  protected void onCreate (Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
    config.stencil = 8;
    config.useImmersiveMode = true;
    TurnRight game = new TurnRight();
    // Set before initialize hands the game to the backend, because TurnRight.create calls
    // getCloudServices and getNotifications on this bridge.
    game.setPlatformInteractions(this);
    initialize(game, config);
  }

  @Override
  protected void onStart() {
    super.onStart();
    Amplitude.getInstance().initialize(getApplicationContext(), Constants.Integrations.AMPLITUDE_KEY).enableForegroundTracking(getApplication());
    FacebookSdk.sdkInitialize(getApplicationContext());
    fbLogger = AppEventsLogger.newLogger(getApplicationContext());

  }

  @Override
  public CloudServices getCloudServices() {
    // no cloud services on this platform
    return new  CloudServices() {
      public void login () {
      }
      public void showLeaderboard () {
      }
      public void submitLeaderboardScore (long score) {
      }
    };
  }

  @Override
  public NotificationService getNotifications() {
    // do nothing
    return new NotificationService() {
      public void showNotification(long afterSeconds, String message) {
      }
      public void askForPermission() {
      }
      // Always false, so the game never sees push permission on this platform.
      public boolean hasPushPermissions() {
        return false;
      }
      public void clearLocalNotifications() {
      }
    };
  }

  @Override
  public void levelCompleted(String levelName, int turns, int gems) {
    JSONObject eventProps = new JSONObject();
    try {
      // Only turns is sent, under the key score; levelName and gems are dropped from both events.
      eventProps.put("score", turns);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    Amplitude.getInstance().logEvent("RaceFinished", eventProps);
    Bundle params = new Bundle();
    params.putInt("score", turns);
    fbLogger.logEvent( "RaceFinished",params);
  }

  @Override
  public void levelCrashed(String levelName, int turns, int gems) {
    // do nothing
  }

  @Override
  public void hapticle() {
    // Vibrates for 50 milliseconds.
    Gdx.input.vibrate(50);
  }

}
