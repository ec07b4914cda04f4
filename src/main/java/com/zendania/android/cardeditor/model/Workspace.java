package com.zendania.android.cardeditor.model;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.util.Log;

import androidx.core.util.Pair;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * What the card editor works with, read from the folder the templates archive was unzipped to
 * (see app.cards.CardAssetsLoader): templates/&lt;folder&gt;/template.json with the template's files,
 * fonts/*.ttf and stickers/*. One per app, NymfApp.workspace.
 */
public class Workspace {

    public final Context context;

    /** Templates in folder order. Replaced as a whole by invalidate. */
    public volatile List<CardTemplate> templates = Collections.emptyList();

    /** Id of the template picked last, -1 before any. */
    public int currentTemplateId = -1;
    public int currentTemplatePos;

    /** A photo that replaces the image of each template's "photo" layer. */
    public Uri overridePhotoUri;

    /** Fonts by key (file name less extension), each with its name and typeface. */
    public volatile Map<String, Pair<String, Typeface>> fontCache = Collections.emptyMap();

    /** The colours the templates use, offered for text. */
    public volatile Set<Integer> colorPresets = Collections.emptySet();

    public volatile List<String> stickerFiles = Collections.emptyList();

    public Workspace(Context context) {
        this.context = context;
    }

    /**
     * Reads the workspace again from dir. A template that can't be read is left out.
     */
    public void invalidate(File dir) {
        List<CardTemplate> templates = new ArrayList<>();
        Set<Integer> colors = new LinkedHashSet<>();
        for (File folder : sortedFiles(new File(dir, "templates"))) {
            File json = new File(folder, "template.json");
            if (!json.isFile())
                continue;
            try (Reader reader = new InputStreamReader(new FileInputStream(json), StandardCharsets.UTF_8)) {
                CardTemplate template = LayerFactory.readTemplate(reader, folder.getName());
                templates.add(template);
                for (LayerModel layer : template.getLayers()) {
                    if (layer instanceof TextLayerModel && !(layer instanceof EmojiLayerModel))
                        colors.add(((TextLayerModel) layer).color);
                    else if (layer instanceof ShapeLayerModel)
                        colors.add(((ShapeLayerModel) layer).color);
                    else if (layer instanceof SvgLayerModel && ((SvgLayerModel) layer).color != null)
                        colors.add(((SvgLayerModel) layer).color);
                }
            } catch (IOException | RuntimeException e) {
                Log.e("Workspace", "Could not read template " + folder.getName(), e);
            }
        }
        Map<String, Pair<String, Typeface>> fonts = new LinkedHashMap<>();
        for (File file : sortedFiles(new File(dir, "fonts"))) {
            String name = file.getName();
            int dot = name.lastIndexOf('.');
            if (dot <= 0)
                continue;
            String key = name.substring(0, dot);
            try {
                fonts.put(key, new Pair<>(key.replace('-', ' '), Typeface.createFromFile(file)));
            } catch (RuntimeException e) {
                Log.e("Workspace", "Could not read font " + name, e);
            }
        }
        List<String> stickers = new ArrayList<>();
        for (File file : sortedFiles(new File(dir, "stickers")))
            if (file.isFile())
                stickers.add(file.getAbsolutePath());
        this.templates = templates;
        this.colorPresets = colors;
        this.fontCache = fonts;
        this.stickerFiles = stickers;
    }

    private static List<File> sortedFiles(File dir) {
        File[] files = dir.listFiles();
        if (files == null)
            return Collections.emptyList();
        Arrays.sort(files);
        return Arrays.asList(files);
    }

    public CardTemplate getTemplate(int id) {
        for (CardTemplate template : templates)
            if (template.getId() != null && template.getId() == id)
                return template;
        return null;
    }

    public CardTemplate getTemplateByFolder(String folder) {
        for (CardTemplate template : templates)
            if (Objects.equals(folder, template.getDirectoryName()))
                return template;
        return null;
    }

    public Uri getOverridePhotoUri() {
        return overridePhotoUri;
    }

    /** The font stored under key, or null. */
    public Pair<String, Typeface> getFont(String key) {
        return key == null ? null : fontCache.get(key);
    }

    /**
     * Family names: a font's name up to its first space ("DejaVu-Sans-Bold" is named "DejaVu Sans
     * Bold", of the family "DejaVu").
     */
    public Set<String> getFontFamilies() {
        Set<String> families = new LinkedHashSet<>();
        for (Pair<String, Typeface> font : fontCache.values()) {
            int space = font.first.indexOf(' ');
            families.add(space < 0 ? font.first : font.first.substring(0, space));
        }
        return families;
    }

    /** Absolute paths of the sticker images. */
    public List<String> getStickerFiles() {
        return stickerFiles;
    }
}
