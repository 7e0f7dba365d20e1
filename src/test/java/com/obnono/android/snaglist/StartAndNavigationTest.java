package com.obnono.android.snaglist;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class StartAndNavigationTest extends AppTestBase {

    @Test
    public void startOpensProjectsWithBottomNavigation() {
        startApp();
        assertTrue(isShown("Projects"));
        assertTrue(isShown("Settings"));
        assertTrue(isShown("More"));
        view(R.id.projectsOverviewRecyclerView);
    }
}
