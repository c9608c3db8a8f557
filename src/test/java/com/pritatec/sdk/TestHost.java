package com.pritatec.sdk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.pritatec.sdk.control.Config;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

/**
 * What the tests share: no config or handlers left from an earlier test, a control server on
 * the port of mili_string_control_url, the main looper run until something happens, the log.
 */
public class TestHost {

    public static void reset() throws Exception {
        for (Class<?> type : new Class<?>[] {Config.class, MiliControl.class}) {
            Field instance = type.getDeclaredField("mInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    /**
     * Serves the files under folder by their path.
     */
    public static HttpServer serve(String folder) throws Exception {
        URL url = new URL(RuntimeEnvironment.getApplication()
                .getString(R.string.mili_string_control_url));
        HttpServer server = HttpServer.create(
                new InetSocketAddress(InetAddress.getLoopbackAddress(), url.getPort()), 0);
        server.createContext("/", exchange -> {
            byte[] body = Files.readAllBytes(
                    new File(folder, exchange.getRequestURI().getPath()).toPath());
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    /**
     * Refreshes the config as the splash does; the answer, or null after ten seconds.
     */
    public static Boolean update() throws InterruptedException {
        BlockingQueue<Boolean> answer = new ArrayBlockingQueue<>(1);
        Config.updateNetConfig(RuntimeEnvironment.getApplication(), answer::add);
        return answer.poll(10, TimeUnit.SECONDS);
    }

    /**
     * Replaces the config with the tests' own, src/test/resources/control-server.
     */
    public static void useTestConfig() throws Exception {
        HttpServer server = serve("src/test/resources/control-server");
        try {
            assertTrue(update());
        } finally {
            server.stop(0);
        }
    }

    /**
     * Runs the main looper until done, for ten seconds at most.
     */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    public static Intent nextActivity(Activity activity) throws InterruptedException {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    public static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg)
                .collect(Collectors.toList());
    }
}
