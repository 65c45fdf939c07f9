/*
 * Stand-in for gdx-facebook's configuration (Facebook sign-in is not rebuilt): the one field this
 * app sets.
 */
package de.talvevex.gdxfacebook.core;

public class GDXFacebookConfig {

    public String APP_ID;
}
