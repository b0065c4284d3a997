package com.obbenix.myvideodemo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * The host's side of the tests: a local server for downloads, a tap on a list item, work from other
 * threads (downloads, image loads) once it has shown its effect on the main looper, and the text of
 * the latest toast.
 */
final class Host {
    /** A server on this machine that answers 404 under /missing and the body everywhere else. */
    static MockWebServer serve(Buffer body) throws IOException {
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // clone gives each response its own copy. Sending the buffer itself would drain it
                // after the first request.
                return request.getPath().startsWith("/missing")
                        ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(body.clone());
            }
        });
        server.start();
        return server;
    }

    /** Lays the list out and taps its item at position, as a user would. */
    static void tap(RecyclerView list, int position) {
        // The RecyclerView creates no holders until it is measured and laid out. Without this, the
        // holder lookup returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // Polls every 10 ms for up to 10 s, idling the main looper each pass so results posted
        // from other threads are applied.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The app's toasts carry their text in a view of their own. */
    static String toastText() {
        // Idle first, so a toast posted to the main looper has been shown.
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }
}
