package com.hd.wallpapers.macro;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.net.Socket;
import java.util.function.BooleanSupplier;

/** Runs the backend stand-in (README's start command) for the tests, and waits on the main looper. */
public class TestBackend {

    private static Process process;

    public static synchronized void start() throws Exception {
        if (process != null || up()) {
            return;
        }
        launch(new File(System.getProperty("user.dir")));
    }

    /** Serves the given wallpapers sheet (with red.png) in place of the usual data, until stop() and start(). */
    public static synchronized void serve(String wallpapers) throws Exception {
        stop();
        Path data = Files.createDirectories(Files.createTempDirectory("backend").resolve("stubs/backend/data"));
        Files.writeString(data.resolve("wallpapers.csv"), wallpapers);
        Files.copy(Path.of("stubs/backend/data/red.png"), data.resolve("red.png"));
        launch(data.getParent().getParent().getParent().toFile());
    }

    private static void launch(File dir) throws Exception {
        process = new ProcessBuilder("java", Path.of("stubs/backend/Backend.java").toAbsolutePath().toString())
                .directory(dir).inheritIO().start();
        Runtime.getRuntime().addShutdownHook(new Thread(TestBackend::stop));
        for (int n = 0; n < 300 && !up(); n++) {
            Thread.sleep(50);
        }
    }

    public static synchronized void stop() {
        if (process != null) {
            process.destroy();
            try {
                process.waitFor();
            } catch (InterruptedException ignored) {
            }
            process = null;
        }
    }

    static boolean up() {
        try (Socket ignored = new Socket("127.0.0.1", 8095)) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Runs the main looper until the condition holds (Volley and Glide answer on it), at most 15 s. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int n = 0; n < 300 && !condition.getAsBoolean(); n++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
