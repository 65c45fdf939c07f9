/*
 * Stand-in for gdx-facebook's Facebook handle (Facebook sign-in is not rebuilt): the type that a
 * platform loader returns; this app calls none of its members.
 */
package de.talvevex.gdxfacebook.core;

public interface GDXFacebook {
}
