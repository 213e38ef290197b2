package com.eltavia.translate.online;

import com.eltavia.translate.BrowserActivityOffline;

/**
 * The same rows as LinkAdapter, opening the bundled pages in the offline browser instead.
 */
public class LinkAdapterOffline extends LinkAdapter {

    public LinkAdapterOffline() {
        super(BrowserActivityOffline.class);
    }
}
