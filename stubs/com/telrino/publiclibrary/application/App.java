// Stand-in for the public library module's application holder: init keeps the application in instance.
package com.telrino.publiclibrary.application;

import android.app.Application;

public final class App {
    public static Application instance;

    private App() {
    }

    public static void init(Application application) {
        instance = application;
    }
}
