/*
 * Stand-in for gdx-facebook's platform loader type (Facebook sign-in is not rebuilt): each
 * platform's loader builds the GDXFacebook for the running libGDX host.
 */
package de.talvevex.gdxfacebook.core;

public interface FacebookLoader {

    GDXFacebook load(GDXFacebookConfig config);
}
