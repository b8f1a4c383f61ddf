/*
 * Robolectric tests that check the documents list, the news tab and the settings screen by the URL
 * each WebView last loaded, read through its Robolectric shadow.
 */
package com.alvinor.civilengineerdiary;

import static com.alvinor.civilengineerdiary.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvinor.civilengineerdiary.Activities.KnowledgeActivity;
import com.alvinor.civilengineerdiary.Activities.NewsActivity;
import com.alvinor.civilengineerdiary.Activities.PdfActivity;
import com.alvinor.civilengineerdiary.Activities.PrivacyPolicyActivity;
import com.alvinor.civilengineerdiary.Activities.SettingActivity;
import com.alvinor.civilengineerdiary.DAO.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Knowledge documents, news and settings with the privacy policy. */
@RunWith(RobolectricTestRunner.class)
public class ReadingScreensTest {

    /**
     * Returns the last URL loaded into the WebView with the given id on the given screen.
     */
    private static String loaded(Activity screen, int webView) {
        return shadowOf((WebView) screen.findViewById(webView)).getLastLoadedUrl();
    }

    @Test
    public void knowledgeListsTheDocumentsAndOpensTheTappedOne() {
        KnowledgeActivity knowledge = launch(KnowledgeActivity.class, null);
        RecyclerView rv = knowledge.findViewById(R.id.recycler_viewPdf);
        // Nine documents, with CBR test at row 1.
        assertEquals(9, rv.getAdapter().getItemCount());
        assertEquals("CBR test", cell(rv, 1, R.id.TV));
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        PdfActivity pdf = follow(knowledge, PdfActivity.class);
        // The PDF screen loads the URL of the Constants entry at the tapped index.
        assertEquals(Constants.getAllPdf().get(1).getPdfUrl(), loaded(pdf, R.id.webViewPdf));
    }

    @Test
    public void newsTabLoadsItsPage() {
        // Only the scheme is checked, not the address.
        assertTrue(loaded(launch(NewsActivity.class, null), R.id.webViewNews).startsWith("https://"));
    }

    @Test
    public void settingsOpensThePrivacyPolicy() {
        SettingActivity settings = launch(SettingActivity.class, null);
        click(settings.getWindow().getDecorView(), R.id.privacyPolicy);
        PrivacyPolicyActivity policy = follow(settings, PrivacyPolicyActivity.class);
        // The privacy policy page is a file whose name ends in Policy.md.
        assertTrue(loaded(policy, R.id.webViewpolicy).endsWith("Policy.md"));
    }
}
