/*
 * Receives a result and applies it according to kind. For kind 0 the result is an image file path
 * for the card editor. It replaces the image of a selected sticker layer, or else adds a new 440
 * by 440 sticker layer to the template, shows it and selects it. Any other kind passes the result
 * as a gallery bucket to the device gallery fragment.
 */
package app.cardeditor.handlers;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.zendania.android.cardeditor.model.CardTemplate;
import com.zendania.android.cardeditor.model.ImageLayerModel;
import com.zendania.android.cardeditor.model.LayerFactory;
import com.zendania.android.cardeditor.model.StickerLayerModel;
import com.zendania.android.cardeditor.ui.CardEditorFragment;
import com.zendania.android.cardeditor.ui.EditorView;
import com.zendania.android.photoeditor.DeviceGalleryFragment;
import com.zendania.android.photoeditor.GalleryBucket;

import java.io.File;
import java.util.UUID;

import androidx.core.util.Consumer;

import com.bumptech.glide.Glide;

public final class ResultCallback implements Consumer {
	public final Fragment fragment;

	public final int kind;

	public ResultCallback(Fragment fragment, int kind) {
		this.kind = kind;
		this.fragment = fragment;
	}


	@Override
	public final void accept(Object result) {
		switch(kind) {
			case 0: {
				CardEditorFragment fr = (CardEditorFragment) fragment;
				String imagePath = (String)result;

				if (fr.editorView.getSelectedLayer() instanceof StickerLayerModel) {
					((StickerLayerModel)fr.editorView.getSelectedLayer()).setImageUri(Uri.fromFile(new File(imagePath)).toString());
					EditorView editorView = fr.editorView;
					ImageLayerModel selectedLayer = (StickerLayerModel) editorView.getSelectedLayer();
					ImageView imageView = (ImageView) editorView.findViewForLayer(selectedLayer);
					// When the layer has no view, only the model is updated.
					if (imageView != null) {
						Glide.with(editorView).load(Uri.parse(selectedLayer.getImageUri())).fitCenter().into(imageView);
					}
				} else {
					CardTemplate template = fr.template;
					String imageUri = Uri.fromFile(new File(imagePath)).toString();
					Integer watermarkLayerId = LayerFactory.WATERMARK_LAYER_ID;
					StickerLayerModel model = new StickerLayerModel();
					// Folds the random UUID into an int id, which may be negative.
					model.id = UUID.randomUUID().hashCode();
					model.type = "sticker";
					model.width = 440;
					model.height = 440;
					LayerFactory.prepareLayer(template, model);
					model.setImageUri(imageUri);
					fr.template.getLayers().add(model);
					// The template is set again so the editor shows the new layer; the new layer is
					// selected on a later UI-thread pass, once its view is laid out.
					fr.editorView.setTemplate(fr.template);
					EditorView editorView = fr.editorView;
					editorView.post(() -> {
						editorView.selectedLayer = model;
						editorView.updateSelectionBox();
					});
				}
				break;
			}
			default:
				DeviceGalleryFragment.handleBucketSelected((DeviceGalleryFragment) fragment, (GalleryBucket)result);
				break;
		}
	}
}
