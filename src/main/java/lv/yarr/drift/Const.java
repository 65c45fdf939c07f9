/*
 * Gameplay tuning numbers: star thresholds as fractions, car speed, drift and rotation limits, a
 * per-loop speed ramp, and the combo praise lines.
 */
package lv.yarr.drift;

public class Const {

    public static final float PERCENT_STARS_2 = 0.4f;
    public static final float PERCENT_STARS_3 = 0.8f;

    public static final class Car {
        public static final float SPEED = 750;
        public static final float STARTING_GAMEPLAY_SPEED = 0.65f;
        public static final float GAMEPLAY_SPEED_INCREASE_PER_LOOP = 0.05f;
        public static final float MAX_DRIFT = 50;
        public static final float MAX_ROTATE_SPEED = -220;
    }

    public static final String[] COMBO_MESSAGES = new String[] { "Nice!", "Awesome!", "Perfect!", "Impressive!", "Amazing!", "Brilliant!", "Wow!", "Godlike!"  };

}
