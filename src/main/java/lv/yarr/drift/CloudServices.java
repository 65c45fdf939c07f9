package lv.yarr.drift;

/**
 * Contract for platform leaderboard sign-in, display and score submission.
 */
public interface CloudServices {

  void login();

  void showLeaderboard();

  void submitLeaderboardScore(long score);

}
