package com.zendania.android.photoeditor;

import static com.zendania.android.ui.AppStartTest.await;
import static com.zendania.android.ui.AppStartTest.shown;
import static org.junit.Assert.assertEquals;
import static viewmodel.PhotoEditorViewModel.CaptureStatus.IDLE;
import static viewmodel.PhotoEditorViewModel.CaptureStatus.PROGRESS;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.camera.core.CameraSelector;
import androidx.camera.view.PreviewView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.zendania.android.R;
import com.zendania.android.ui.UserActivity;

import android.content.pm.PackageManager;
import android.widget.ImageView;

import com.zendania.android.photoeditor.event.PhotoEditorNavigationEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import app.ui.BehindSignatureCheck;
import com.zendania.android.ui.AppStartTest;
import server.ApiServer;
import viewmodel.PhotoEditorViewModel;

/** J24 the device gallery picker and J25 the camera screen, opened from UserActivity by their links. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BehindSignatureCheck.class)
public class CameraAndGalleryTest {
    private ApiServer server;
    /**
     * Robolectric's application. Its shadow grants or denies permissions, which has to happen
     * before open builds the activity.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = AppStartTest.startStandIns();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        AppStartTest.stopStandIns(server);
    }

    /**
     * Any shown fragment counts as ready, because each link opens a different first screen.
     */
    private static UserActivity open(String link) throws Exception {
        UserActivity user = Robolectric.buildActivity(UserActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get();
        await(() -> shown(user) != null);
        return user;
    }

    /** Notes the navigation events the app posts, before UserActivity acts on them. */
    public static class Navigation {
        /**
         * Events are kept in the order they are delivered.
         */
        final List<PhotoEditorNavigationEvent> events = new ArrayList<>();

        /**
         * sticky = true also delivers a sticky event already posted before registration. Priority
         * 1 is delivered ahead of subscribers at EventBus's default priority of 0.
         */
        @Subscribe(sticky = true, priority = 1)
        public void on(PhotoEditorNavigationEvent event) {
            events.add(event);
        }
    }

    @Test
    public void pickingAPhotoOpensTheEditor() throws Exception {
        // Registers the provider under MediaStore.AUTHORITY so the picker's media queries reach
        // it. The permission name comes from GalleryHelper itself, so the test grants exactly the
        // one the picker asks about.
        Robolectric.buildContentProvider(GalleryHelperTest.MediaProvider.class).create(MediaStore.AUTHORITY);
        shadowOf(app).grantPermissions(new GalleryHelper(app).getReadPermissionName());
        UserActivity user = open("nymf://edit_image");
        assertEquals(DeviceGalleryFragment.class, shown(user).getClass());
        RecyclerView images = shown(user).getView().findViewById(R.id.gradientsList);
        // the camera entry, then the four images
        await(() -> images.getAdapter().getItemCount() == 5 && images.getChildCount() > 1);
        Navigation navigation = new Navigation();
        EventBus.getDefault().register(navigation);

        // Child 1 is the first image. Its click posts the event, which reaches the recorder during
        // performClick through EventBus's default posting-thread delivery.
        images.getChildAt(1).findViewById(R.id.imageView).performClick();

        // UserActivity took the event and replaces the picker with the editor (the editor's GL view runs no further here)
        EventBus.getDefault().unregister(navigation);
        PhotoEditorNavigationEvent event = navigation.events.get(0);
        assertEquals(PhotoEditorNavigationEvent.Destination.PHOTO_EDITOR, event.getDestination());
        // The expected Uri is the external images content Uri with row id 1 appended, the id the
        // provider gives the first image.
        assertEquals(MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL).buildUpon().appendPath("1").build(),
                event.getArgs().getParcelable("photoUri"));
        // No sticky PhotoEditorNavigationEvent may remain on the bus once the click has been
        // handled.
        assertNull(EventBus.getDefault().getStickyEvent(PhotoEditorNavigationEvent.class));
    }

    @Test
    public void galleryCameraEntryOpensTheCameraWhichClosesWithoutPermission() throws Exception {
        // The camera permission is refused up front, so the camera screen has to ask for it.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        UserActivity user = open("nymf://edit_image");
        RecyclerView images = shown(user).getView().findViewById(R.id.gradientsList);
        await(() -> images.getChildCount() > 0);

        images.getChildAt(0).findViewById(R.id.imageView).performClick();
        await(() -> shown(user) instanceof CameraFragment);
        // Robolectric keeps the request the activity made. The test answers it with DENIED through
        // onRequestPermissionsResult, as the system would, and the camera must then give way to
        // the gallery again.
        ShadowActivity.PermissionsRequest request = shadowOf(user).getLastRequestedPermission();
        assertEquals(List.of(Manifest.permission.CAMERA), List.of(request.requestedPermissions));

        user.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        await(() -> shown(user) instanceof DeviceGalleryFragment);
    }

    /**
     * Reads the resource id the ImageView's drawable was created from, through the drawable's
     * shadow.
     */
    private static int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** No camera device here: the controls and the capture's error path, up to CameraX. */
    @Test
    public void cameraControlsWithNoCameraDevice() throws Exception {
        // Granted beforehand, so the camera screen must not request it; the null check below
        // confirms this.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        UserActivity user = open("nymf://camera");
        View root = shown(user).getView();
        assertNull(shadowOf(user).getLastRequestedPermission());

        // the flash cycles off -> auto -> on -> off, its icon following
        ImageView flash = root.findViewById(R.id.flashButton);
        // Starting from off, three clicks should show the auto, on and off icons in turn. The
        // looper is idled after each click so the icon update runs before it is checked.
        int[] icons = {R.drawable.ic_baseline_flash_auto_24, R.drawable.ic_baseline_flash_on_24, R.drawable.ic_baseline_flash_off_24};
        for (int expected : icons) {
            flash.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(expected, icon(flash));
        }

        // no front camera to turn to: the lens stays
        PreviewView preview = root.findViewById(R.id.previewView);
        root.findViewById(R.id.flipButton).performClick();
        // With no front camera present, the controller's selector stays on LENS_FACING_BACK after
        // the flip.
        assertEquals(Integer.valueOf(CameraSelector.LENS_FACING_BACK), preview.getController().getCameraSelector().getLensFacing());

        // the capture fails: its progress ends, the shutter shows again and no editor opens
        List<PhotoEditorViewModel.CaptureStatus> statuses = new ArrayList<>();
        // observeForever also delivers the value current at registration, so the expected sequence
        // is IDLE as it stands, PROGRESS when the shutter is pressed, then IDLE again when the
        // capture fails.
        new ViewModelProvider(user).get(PhotoEditorViewModel.class).getCaptureStatus().observeForever(statuses::add);
        root.findViewById(R.id.shutterButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(IDLE, PROGRESS, IDLE), statuses);
        // After the failure, the progress animation must be hidden, the shutter icon shown again,
        // and the camera screen still in place.
        assertEquals(View.GONE, root.findViewById(R.id.progressAnimation).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.shutterIcon).getVisibility());
        assertEquals(CameraFragment.class, shown(user).getClass());
    }
}
