// Small replacement for MPAndroidChart 2.1's Easing, written for this app: the easing option the app names for a chart animation.
package com.github.mikephil.charting.animation;

public class Easing {

    private Easing() {
    }

    public enum EasingOption {
        EaseInOutQuad
    }
}
