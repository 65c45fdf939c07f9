/*
 * Bridge that the core game calls for platform services, haptic feedback and level result
 * reporting.
 */
package lv.yarr.drift;

public interface PlatformInteractions {

  CloudServices getCloudServices();
  NotificationService getNotifications();

  void hapticle();

  void levelCompleted(String sysName, int turns, int gems);
  void levelCrashed(String sysName, int turns, int gems);

}
