/*
 * Checks the More tab, whose ListView rows either start an outside intent or open a subscription
 * explanation. Robolectric records started activities instead of running them, so each click is
 * followed by taking the next started intent and checking its action and data.
 */
package com.obnono.android.snaglist;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MoreFeaturesTest extends AppTestBase {

    @Test
    public void linksOpenTheBrowserAndFeedbackOpensMail() {
        startApp();
        click(R.id.navigation_more);

        // Each check takes the next started intent, so a row that starts nothing leaves null and
        // the check fails on it.
        assertBrowserOpens("Help & Support", "https://app-maker.example/support/");
        assertBrowserOpens("Rate the App", "https://play.google.com/store/apps/details?id=com.example.android.snaglistpro&hl=en");
        assertBrowserOpens("Other Apps", "https://play.google.com/store/apps/developer?id=AppMaker&hl=en");

        // ACTION_SENDTO with a mailto URI is the standard intent that only mail apps answer.
        clickRow("Feedback");
        Intent mail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:apps@app-maker.example", mail.getDataString());
    }

    @Test
    public void howToCancelASubscriptionShowsTheExplanationAndBackReturnsToTheList() {
        startApp();
        click(R.id.navigation_more);

        clickRow("How to Cancel a Subscription");
        assertTrue(isShown("Subscription"));
        assertTrue(((TextView) view(R.id.subscriptionDesc)).getText().toString().contains("Cancel subscription"));

        // The toolbar back button must close the explanation and show the same list again.
        click(R.id.toolbar_back_button);
        assertFalse(isShown("Subscription"));
        assertTrue(isShown("How to Cancel a Subscription"));
        assertTrue(isShown("Help & Support"));
    }

    private void assertBrowserOpens(String row, String url) {
        clickRow(row);
        Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(url, browser.getDataString());
    }

    private void clickRow(String text) {
        TextView row = text(text);
        ListView list = view(R.id.moreFeaturesListView);
        // The click listener belongs to the ListView, so the click goes through performItemClick
        // with the position getPositionForView finds for the matched text and that position's item
        // id.
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        idle();
    }
}
