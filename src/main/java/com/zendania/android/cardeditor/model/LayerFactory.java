package com.zendania.android.cardeditor.model;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.zendania.android.cardeditor.model.dto.LayerDTO;

import java.io.Reader;
import java.lang.reflect.Type;

/**
 * Reads templates with Gson, each layer as the model class of its type, and sets up layers the
 * user adds.
 */
public final class LayerFactory {

    /** Id of the layer that carries the watermark; the editor shows no view for it. */
    public static final Integer WATERMARK_LAYER_ID = -1;

    public static final Gson gson = new GsonBuilder()
            .registerTypeAdapter(LayerModel.class, new LayerDeserializer())
            .create();

    private LayerFactory() {
    }

    public static Class<? extends LayerModel> modelClass(String type) {
        if (type == null)
            return LayerModel.class;
        switch (type) {
            case "text":
                return TextLayerModel.class;
            case "emoji":
                return EmojiLayerModel.class;
            case "image":
                return ImageLayerModel.class;
            case "sticker":
                return StickerLayerModel.class;
            case "shape":
                return ShapeLayerModel.class;
            case "svg":
                return SvgLayerModel.class;
            default:
                return LayerModel.class;
        }
    }

    public static CardTemplate readTemplate(Reader reader, String directoryName) {
        CardTemplate template = gson.fromJson(reader, CardTemplate.class);
        if (template == null)
            throw new JsonParseException("Empty template " + directoryName);
        template.directoryName = directoryName;
        return template;
    }

    /**
     * Places a new layer in the middle of the card (the first layer's area) at its own size,
     * unscaled and unrotated.
     */
    public static void prepareLayer(CardTemplate template, LayerModel layer) {
        layer.scale = 1f;
        layer.rotation = 0f;
        if (template.getLayers() == null || template.getLayers().isEmpty())
            return;
        LayerModel card = template.getLayers().get(0);
        layer.x = card.x + (card.width - layer.width) / 2;
        layer.y = card.y + (card.height - layer.height) / 2;
    }

    public static final class LayerDeserializer implements JsonDeserializer<LayerModel> {
        @Override
        public LayerModel deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            LayerDTO dto = gson.fromJson(json, LayerDTO.class);
            Class<? extends LayerModel> modelClass = modelClass(dto.getType());
            if (modelClass == LayerModel.class)
                throw new JsonParseException("Unknown layer type " + dto.getType());
            return gson.fromJson(json, modelClass);
        }
    }
}
