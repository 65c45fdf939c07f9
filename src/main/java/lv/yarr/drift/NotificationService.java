package lv.yarr.drift;

public interface NotificationService {

  // applicable for local notifications
  void showNotification(long afterSeconds, String message);

  // applicable for push notifications
  void askForPermission();

  // applicable for push notifications
  boolean hasPushPermissions();

  /**
   * Cancels every scheduled local notification.
   */
  void clearLocalNotifications();

}
