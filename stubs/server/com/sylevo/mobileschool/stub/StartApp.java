/*
 * The app's start (README), not a test: under Robolectric it starts the stand-in school server as the HTTP proxy,
 * launches the launcher activity from the manifest, lets it run (the 1 s splash, the server's answers), follows
 * each activity the app starts, and prints the screen it reaches: activity and visible texts.
 */
package com.sylevo.mobileschool.stub;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        SchoolServer server = AppRun.server();
        System.out.println("stand-in school server (HTTP proxy): " + server.baseUrl());
        Activity screen = AppRun.launch();
        AppRun.advance(1100);
        for (Intent next; (next = AppRun.nextStarted(3000)) != null; ) {
            System.out.println(screen.getClass().getSimpleName() + " -> " + next.getComponent().getShortClassName());
            screen = AppRun.start(next);
            AppRun.advance(1100);
        }
        List<String> texts = new ArrayList<>();
        AppRun.collectTexts(screen.getWindow().getDecorView(), texts);
        System.out.println("Screen: " + screen.getClass().getName());
        System.out.println("Texts:  " + texts);
    }
}
