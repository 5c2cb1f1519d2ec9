/*
 * Stand-in for the ad service's SDK, which is not rebuilt here: a load reports loaded to its
 * listener on the main thread, show draws nothing, and native ads carry placeholder words.
 */
package com.facebook.ads;

/**
 * An ad that listeners are told about.
 */
public interface Ad {
}
