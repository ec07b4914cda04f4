/*
 * Unzips the bundled CardTemplates.zip asset into a fresh temporary folder and loads it into a
 * Workspace, then checks what Workspace, LayerFactory and SvgRenderer make of it. Each test gets
 * its own directory from the TemporaryFolder rule, so a template.json rewritten by one test never
 * reaches another. The tests cover typed layers read from each template, a broken template being
 * dropped while the rest still load, LayerFactory.prepareLayer placing and scaling a new layer,
 * and a clip path being mapped into a requested size.
 */
package com.zendania.android.cardeditor.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Rect;



import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.List;

import app.cards.SvgRenderer;
import app.cards.ZipUtils;

/**
 * The card templates as the editor gets them: the shipped archive unzipped into a workspace and
 * read into the model, new layers placed on the card, and SVG clip paths made into paths.
 */
@RunWith(RobolectricTestRunner.class)
public class CardTemplatesTest {
    /**
     * TemporaryFolder makes a new directory before each test and deletes it afterwards, so the
     * archive is unzipped fresh every time.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Robolectric's application supplies the assets the archive is opened from, and the Workspace
     * is built with it.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Shared setup. Templates are only read once invalidate(dir) has run on the unzipped
     * directory, so the tests that need a loaded workspace go through here.
     */
    private Workspace unzippedWorkspace(File dir) throws IOException {
        ZipUtils.unzip(context.getAssets().open("CardTemplates.zip"), dir);
        Workspace workspace = new Workspace(context);
        workspace.invalidate(dir);
        return workspace;
    }

    @Test
    public void shippedTemplatesAreReadIntoTheirLayerKinds() throws IOException {
        Workspace workspace = unzippedWorkspace(folder.newFolder("workspace"));

        // The archive as asserted here holds three templates: id 3 is the pro one, and 02_frame is
        // looked up by its folder name rather than by its id.
        assertEquals(3, workspace.templates.size());
        CardTemplate circle = workspace.getTemplate(1);
        assertEquals("01_circle", circle.getDirectoryName());
        assertEquals(Boolean.TRUE, workspace.getTemplate(3).isPro());

        // Layer indexes follow the template's own order: index 1 is the masked photo image, 2 an
        // SVG and 3 text.
        List<LayerModel> layers = circle.getLayers();
        ImageLayerModel photo = (ImageLayerModel) layers.get(1);
        assertEquals("photo", photo.tag);
        assertNotNull(photo.mask);
        assertEquals("./photo.png", photo.getFallbackUri());
        assertEquals("./ribbon.svg", ((SvgLayerModel) layers.get(2)).getFile());
        TextLayerModel text = (TextLayerModel) layers.get(3);
        assertNotNull("the text layer's font is in the workspace", workspace.getFont(text.font));
        assertTrue(workspace.colorPresets.contains(text.color));
        assertTrue(workspace.getTemplateByFolder("02_frame").getLayers().get(2) instanceof ShapeLayerModel);

        assertTrue(workspace.getFontFamilies().contains("DejaVuSansMono"));
        // The two sticker entries are file paths that must exist on disk once the archive is
        // unzipped.
        assertEquals(2, workspace.getStickerFiles().size());
        assertTrue(new File(workspace.getStickerFiles().get(0)).isFile());
    }

    @Test
    public void anUnreadableTemplateIsLeftOutAndTheOthersStay() throws IOException {
        File dir = folder.newFolder("workspace");
        ZipUtils.unzip(context.getAssets().open("CardTemplates.zip"), dir);
        // Cutting 02_frame's JSON off in the middle of its layer array makes it unparseable. Only
        // that template may go: the count falls from 3 to 2, id 2 is no longer found, and id 3
        // still is.
        try (FileWriter writer = new FileWriter(new File(dir, "templates/02_frame/template.json"))) {
            writer.write("{\"id\": 2, \"layers\": [");
        }
        Workspace workspace = new Workspace(context);
        workspace.invalidate(dir);

        assertEquals(2, workspace.templates.size());
        assertNull(workspace.getTemplate(2));
        assertNotNull(workspace.getTemplate(3));

        // So is one with a layer of a kind the app doesn't know.
        try (FileWriter writer = new FileWriter(new File(dir, "templates/01_circle/template.json"))) {
            // This rewrite is valid JSON but names a layer type the app has no model for. Calling
            // invalidate again on the same Workspace re-reads the directory, and template 1 must
            // then be dropped as well.
            writer.write("{\"id\": 1, \"layers\": [{\"id\": 9, \"type\": \"video\"}]}");
        }
        workspace.invalidate(dir);
        assertNull(workspace.getTemplate(1));
        assertNotNull(workspace.getTemplate(3));
    }

    @Test
    public void anAddedLayerIsCentredOnTheCard() throws IOException {
        CardTemplate template = unzippedWorkspace(folder.newFolder("workspace")).getTemplate(1);
        // A 440 x 440 sticker at scale 2 would cover 880 px. prepareLayer is expected to reset the
        // scale to 1 and centre the unscaled box.
        StickerLayerModel sticker = new StickerLayerModel();
        sticker.width = 440;
        sticker.height = 440;
        sticker.scale = 2f;

        LayerFactory.prepareLayer(template, sticker);

        // The card (the first layer) is 1080 x 1449.
        assertEquals(Integer.valueOf(320), sticker.x);
        // With the card at 1080 x 1449 and a 440 box, x = (1080 - 440) / 2 = 320 and y = (1449 -
        // 440) / 2 = 1009 / 2 = 504 in integer division.
        assertEquals(Integer.valueOf(504), sticker.y);
        assertEquals(1f, sticker.scale, 0f);
        // A copy made through JSON keeps each layer's kind.
        CardTemplate copy = LayerFactory.readTemplate(new java.io.StringReader(LayerFactory.gson.toJson(template)), "01_circle");
        // The round trip uses LayerFactory.gson both ways. readTemplate has to rebuild a
        // TextLayerModel, not a bare LayerModel, and the font compared below shows that the
        // subclass's own fields came back too.
        assertTrue(copy.getLayers().get(3) instanceof TextLayerModel);
        assertEquals(((TextLayerModel) template.getLayers().get(3)).font, ((TextLayerModel) copy.getLayers().get(3)).font);
    }

    @Test
    public void aClipPathIsScaledToTheRequestedSize() {
        SvgRenderer renderer = new SvgRenderer();
        // The path is a full circle of radius 400 centred at (400, 400), drawn as two arcs, so it
        // fills the declared 800 x 800 document exactly.
        renderer.loadDocument("<svg><path fill=\"#000000\" d=\"M400 0A400 400 0 1 1 400 800A400 400 0 1 1 400 0Z\" fill-rule=\"evenodd\" /></svg>", 800, 800);

        // Rendering into 200 x 100 scales x by 0.25 and y by 0.125. The circle becomes an ellipse
        // whose bounds start at the origin and measure 200 x 100, and the delta of 1 allows for
        // rounding into an integer Rect.
        List<SvgRenderer.ScaledPath> paths = renderer.renderPaths(200, 100);

        assertEquals(1, paths.size());
        Rect bounds = SvgRenderer.ScaledPath.measureBounds(paths.get(0).path);
        assertEquals(0, bounds.left);
        assertEquals(0, bounds.top);
        assertEquals(200, bounds.width(), 1);
        assertEquals(100, bounds.height(), 1);
    }
}
