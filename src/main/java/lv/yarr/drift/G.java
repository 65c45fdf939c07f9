/*
 * Static globals shared across the game; TurnRight.create sets game and assets, and dispose clears
 * assets again.
 */
package lv.yarr.drift;

import lv.yarr.drift.model.GameWorld;

public class G {

    public static TurnRight game;
    public static Assets assets;
    public static GameWorld world;

    public static boolean DEBUG = false;

    /**
     * Design resolution in portrait, 1080 wide by 1920 tall.
     */
    public static int TARGET_WIDTH = 1080;
    public static int TARGET_HEIGHT = 1920;

}
