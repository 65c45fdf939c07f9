/*
 * Central asset manager for the game. The constructor queues every texture, atlas, particle effect
 * and font by path, the caller then drives loading through AssetManager's update or finishLoading,
 * and postLoad afterwards switches the loaded textures to linear filtering. The nested classes
 * hold the asset paths and atlas region names, and the typed accessors look loaded assets up by
 * those keys, so an accessor only works once its asset has finished loading. Registering this
 * manager with Texture lets libGDX reload managed textures through it after the GL context is
 * lost.
 */
package lv.yarr.drift;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.ParticleEffectLoader;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

public class Assets extends AssetManager {

    public Assets() {
        super();
        Texture.setAssetManager(this);
        enqueueAssets();
    }

    /**
     * Only queues work; no file is read until update or finishLoading runs.
     */
    public void enqueueAssets() {
        loadTextures();
        loadAtlases();
        loadAnimations();
        loadParticles();
        loadSfx();
        loadMusic();
        loadFnt();
    }

    public void postLoad() {
        // The font must already be loaded here, or get throws before any filtering happens.
        Texture t = font(Fonts.NordBold).getRegion().getTexture();
        t.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        Array<Texture> all = new Array<Texture>();
        // getAll collects only the textures loaded so far, so postLoad has to run after loading
        // completes or later textures keep their default filter.
        getAll(Texture.class, all);
        for (Texture texture : all) {
            texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        }
    }

    private void loadTextures() {
        load(Tex.Bg2, Texture.class);
        load(Tex.Bg, Texture.class);
        load(Tex.Bg3, Texture.class);
        load(Tex.Bg4, Texture.class);
        load(Tex.Bg5, Texture.class);
        load(Tex.Bg6, Texture.class);
        load(Tex.Bg7, Texture.class);
        load(Tex.Bg8, Texture.class);
        load(Tex.Bg9, Texture.class);
        load(Tex.Bg10, Texture.class);
        load(Tex.Bg11, Texture.class);
        load(Tex.Bg12, Texture.class);
        load(Tex.BgRect, Texture.class);
        load(Tex.Circle, Texture.class);
        load(Tex.Rect, Texture.class);
        load(Tex.Decor, Texture.class);
    }

    private void loadAtlases() {
        load(Atlases.Game._Atlas, TextureAtlas.class);
    }

    private void loadParticles() {
        ParticleEffectLoader.ParticleEffectParameter prtParam =
                new ParticleEffectLoader.ParticleEffectParameter();
        // The particle files are read with their image lookups pointed at the internal tex folder
        // rather than at each file's own folder.
        prtParam.imagesDir = Gdx.files.internal("tex");
        
        load(Particles.Crash, ParticleEffect.class, prtParam);
        load(Particles.Smoke, ParticleEffect.class, prtParam);
    }

    private void loadAnimations() {}

    private void loadSfx() {}
    
    private void loadMusic() {}

    private void loadFnt() {
        load(Fonts.NordBold, BitmapFont.class);
    }
    
    /**
     * Fetches an already loaded atlas and finds the region by name; findRegion returns null when
     * no region has that name.
     */
    public TextureRegion region(String atlasName, String regionName) {
        return get(atlasName, TextureAtlas.class).findRegion(regionName);
    }
    
    /**
     * Same as region, with the atlas fixed to the game atlas.
     */
    public TextureRegion gameRegion(String regionName) {
        return get(Atlases.Game._Atlas, TextureAtlas.class).findRegion(regionName);
    }

    /**
     * createPatch builds a nine-patch from a region that carries split data in the atlas.
     */
    public NinePatch patch(String atlasName, String regionName) {
        return get(atlasName, TextureAtlas.class).createPatch(regionName);
    }

    public Texture tex(String textureName) {
        return get(textureName, Texture.class);
    }
    
    /**
     * findRegions returns every region in the atlas that shares the given name.
     */
    public Array<TextureAtlas.AtlasRegion> regions(String atlasName, String regionName) {
        return get(atlasName, TextureAtlas.class).findRegions(regionName);
    }
    
    public BitmapFont font(String name) {
        return get(name, BitmapFont.class);
    }
    
    /**
     * Written with the full type name because the nested Music class below hides
     * com.badlogic.gdx.audio.Music inside Assets.
     */
    public com.badlogic.gdx.audio.Music music(String name) {
        return get(name, com.badlogic.gdx.audio.Music.class);
    }
    
    public Sound sfx(String name) {
        return get(name, Sound.class);
    }
    
    public ParticleEffect prt(String name) {
        return get(name, ParticleEffect.class);
    }
 
    /**
     * Only delegates, so it unloads everything the manager holds, including textures it registered
     * with Texture.
     */
    @Override
    public synchronized void dispose() {
        super.dispose();
    }

    public static class Sfx {

    }

    public static class Music {

    }

    /**
     * Paths of the particle effect files, relative to the internal assets root, used as keys for
     * prt.
     */
    public static class Particles {
        public static final String Crash = "prt/crash.p";
        public static final String CrashSmoke = "prt/crashSmoke.p";
        public static final String Smoke = "prt/smoke.p";
    }
    /**
     * Texture paths used both to queue the files and as keys for tex.
     */
    public static class Tex {
        public static final String Bg2 = "tex/maps/bg2.png";
        public static final String Bg = "tex/maps/bg.png";
        public static final String Bg3 = "tex/maps/bg3.png";
        public static final String Bg4 = "tex/maps/bg4.png";
        public static final String Bg5 = "tex/maps/bg5.png";
        public static final String Bg6 = "tex/maps/bg6.png";
        public static final String Bg7 = "tex/maps/bg7.png";
        public static final String Bg8 = "tex/maps/bg8.png";
        public static final String Bg9 = "tex/maps/bg9.png";
        public static final String Bg10 = "tex/maps/bg10.png";
        public static final String Bg11 = "tex/maps/bg11.png";
        public static final String Bg12 = "tex/maps/bg12.png";
        public static final String BgRect = "tex/maps/bgRect.png";
        public static final String Circle = "tex/circle.png";
        public static final String Rect = "tex/rect.png";
        public static final String Decor = "tex/star.png";
    }
    public static class Fonts {
        public static final String NordBold = "fnt/nordBold.fnt";
    }
    
    public static class Atlases {
        /**
         * _Atlas is the atlas file path; the other constants are region names inside that atlas,
         * meant for gameRegion, region, regions and patch.
         */
        public static class Game {
            public static final String _Atlas = "atlases/gfx_game.atlas";
            
            public static final String Background = "background";
            public static final String Car = "car_1";
            public static final String CarWhite = "car_1_white";
            public static final String LevelsIcon = "levels_icon";
            public static final String FinishLine = "finishLine";
            public static final String LvlSelectBack = "lvlSelectBack";
            public static final String LvlSelectGem = "lvlSelectGem";
            public static final String LvlSelectSlot = "lvl_select_slot_bg";
            public static final String LvlSelectInactiveCircle = "lvl_inactivet_slot_bg";
            public static final String LvlSelectActiveCircle = "lvl_active_slot_bg";
            public static final String LvlSelectGemSlot = "lvlSelectGemSlot";
            public static final String TapToTurn = "tapToTurn";
            public static final String Button = "button";
            public static final String LvlSelectBackground = "lvl_select_slot_bg1";
            public static final String ObstacleLinePatch = "obstacleLine";
            public static final String ObstacleCircle = "obstacleCircle";
            public static final String LockIcon = "lock";
        }
    }

}
