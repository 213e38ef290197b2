/*
 * Robolectric tests of the favourites tab, which is tab 2 of MainActivity. Pairs are saved through
 * the JavaScript bridge of an offline browser. Each check that must see stored data opens a fresh
 * MainActivity, so the list is read back from storage and not from the screen that changed it.
 */
package com.eltavia.translate;

import static com.eltavia.translate.Screens.answerDialog;
import static com.eltavia.translate.Screens.row;
import static com.eltavia.translate.Screens.rows;
import static com.eltavia.translate.Screens.tab;
import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FavFragmentTest {

    /**
     * Arguments alternate original and translation, so their count must be even; every pair goes
     * through the bridge before the tab is opened.
     */
    private static View favouritesWith(String... pairs) {
        BrowserActivityOffline.JavaScriptInterface bridge = OfflineTest.bridge(OfflineTest.openFromOfflineTab(0));
        for (int i = 0; i < pairs.length; i += 2) {
            bridge.sendFavoriteDataToAndroid(pairs[i], pairs[i + 1]);
        }
        return tab(Robolectric.setupActivity(MainActivity.class), 2);
    }

    @Test
    public void listsPairsAndCopiesOne() {
        View screen = favouritesWith("ଜଳ", "Water", "ଘର", "House");
        // Rows follow the order of saving, so row 1 is the second pair.
        View item = row(screen, 1);
        assertEquals("ଘର", ((TextView) item.findViewById(R.id.originalText)).getText().toString());
        assertEquals("House", ((TextView) item.findViewById(R.id.translatedText)).getText().toString());

        item.findViewById(R.id.copLay).performClick();
        ClipboardManager clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class);
        // The copied text is the original, a dashed line, then the translation, joined by
        // space-newline separators.
        assertEquals("ଘର \n -------------- \n House", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Text Copied!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deletesOnePairForGood() {
        View screen = favouritesWith("ଜଳ", "Water", "ଘର", "House");
        View item = row(screen, 0);
        // A second tap and a copy while the row is still being removed change nothing.
        item.findViewById(R.id.deleteButton).performClick();
        item.findViewById(R.id.deleteButton).performClick();
        item.findViewById(R.id.copLay).performClick();
        assertEquals("Pair deleted", ShadowToast.getTextOfLatestToast());

        // A new activity reads storage again, and only the second pair is left.
        screen = tab(Robolectric.setupActivity(MainActivity.class), 2);
        assertEquals(1, rows(screen));
        assertEquals("ଘର", ((TextView) row(screen, 0).findViewById(R.id.originalText)).getText().toString());
    }

    @Test
    public void deleteAllAsksFirst() {
        View screen = favouritesWith("ଜଳ", "Water");
        screen.findViewById(R.id.deleteAllButton).performClick();
        // The negative answer keeps the pair on the open screen.
        answerDialog(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, rows(screen));

        screen.findViewById(R.id.deleteAllButton).performClick();
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals("All pairs deleted", ShadowToast.getTextOfLatestToast());
        // After the positive answer, a fresh tab shows no rows.
        assertEquals(0, rows(tab(Robolectric.setupActivity(MainActivity.class), 2)));
    }

    @Test
    public void deleteAllWithNothingSavedSaysSo() {
        View screen = tab(Robolectric.setupActivity(MainActivity.class), 2);
        screen.findViewById(R.id.deleteAllButton).performClick();
        assertEquals("No Data To Delete!", ShadowToast.getTextOfLatestToast());
        // With nothing saved, no confirmation dialog is shown at all.
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void refreshShowsPairsSavedMeanwhile() {
        View screen = favouritesWith();
        assertEquals(0, rows(screen));
        // A pair saved from another offline page while this screen stays open shows only after a
        // refresh.
        OfflineTest.bridge(OfflineTest.openFromOfflineTab(1)).sendFavoriteDataToAndroid("Sun", "ସୂର୍ଯ୍ୟ");

        screen.findViewById(R.id.refreshButton).performClick();
        assertEquals("List Refreshed!", ShadowToast.getTextOfLatestToast());
        assertEquals(1, rows(screen));
    }
}
