package com.eltavia.translate;

/**
 * A saved original text and its translation, stored as JSON by Gson under these field names.
 */
public class FavPair {
    private String originalText;
    private String translatedText;

    public FavPair(String originalText, String translatedText) {
        this.originalText = originalText;
        this.translatedText = translatedText;
    }

    public String getOriginalText() {
        return originalText;
    }

    public String getTranslatedText() {
        return translatedText;
    }
}
