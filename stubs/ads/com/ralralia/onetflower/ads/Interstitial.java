package com.ralralia.onetflower.ads;

/**
 * Stand-in for the ad network's interstitial ad, which can't be had here: it shows nothing, but
 * counts and prints each ad it is asked to show.
 */
public class Interstitial {

    public static int shown;

    public void show() {
        shown++;
        System.out.println("ad stand-in: interstitial ad #" + shown);
    }

}
