// Stand-in for Meta Audience Network, an ad service that works only with its maker's servers: it
// keeps the data processing options that the app sets.
package com.facebook.ads;

public class AdSettings {
    private static String[] dataProcessingOptions;

    public static void setDataProcessingOptions(String[] options) {
        dataProcessingOptions = options;
    }
}
