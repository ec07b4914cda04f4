package app.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import server.ApiServer;

/**
 * The download the 360 view and the card templates rest on, against the stand-in server's images.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadViewModelTest {
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the download has settled (its state is posted from a worker thread). */
    private static DownloadViewModel.State await(DownloadViewModel viewModel, List<String> seen) throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            DownloadViewModel.State state = viewModel.state.getValue();
            if (state != DownloadViewModel.State.IDLE && state != DownloadViewModel.State.PROGRESS && state != null) {
                return state;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("the download did not settle: " + seen);
    }

    @Test
    public void downloadWritesTheFileCountingItsBytesAndEndsDone() throws Exception {
        DownloadViewModel viewModel = new DownloadViewModel(RuntimeEnvironment.getApplication());
        List<String> seen = new ArrayList<>();
        viewModel.state.observeForever(state -> seen.add(String.valueOf(state)));

        viewModel.download(server.base + "/images/c0392b.png", "vr_1.jpg");

        assertEquals(DownloadViewModel.State.DONE, await(viewModel, seen));
        File file = viewModel.outputFile;
        assertNotNull(file);
        byte[] bytes = Files.readAllBytes(file.toPath());
        assertEquals((byte) 0x89, bytes[0]);
        assertEquals('P', bytes[1]);
        // The download is tagged, so its body reports what it read; the last report holds it all.
        assertEquals(file.length(), DownloadViewModel.State.PROGRESS.bytesRead);
    }

    @Test
    public void missingImageEndsInADownloadErrorAndLeavesNoFile() throws Exception {
        DownloadViewModel viewModel = new DownloadViewModel(RuntimeEnvironment.getApplication());
        List<String> seen = new ArrayList<>();

        viewModel.download(server.base + "/images/none.png", "vr_2.jpg");

        DownloadViewModel.State state = await(viewModel, seen);
        assertEquals(DownloadViewModel.State.ERROR, state);
        // Long.MIN_VALUE tells a download error from a copy error (LoaderStateObserver).
        assertEquals(Long.MIN_VALUE, state.total);
        assertFalse(viewModel.outputFile.exists());
    }
}
