package com.zendania.android.cardeditor.ui;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubRewardedVideoListener;
import com.zendania.android.NymfApp;
import com.zendania.android.R;
import com.zendania.android.cardeditor.GetImageEvent;
import com.zendania.android.cardeditor.UpdateTextEvent;
import com.zendania.android.cardeditor.model.CardTemplate;
import com.zendania.android.cardeditor.model.EmojiLayerModel;
import com.zendania.android.cardeditor.model.LayerFactory;
import com.zendania.android.cardeditor.model.LayerModel;
import com.zendania.android.cardeditor.model.TextLayerModel;
import com.zendania.android.ui.UserActivity;
import com.zendania.android.ui.fragment.subscription.SubscriptionFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.StringReader;
import java.util.Iterator;
import java.util.UUID;

import app.cardeditor.handlers.BackClickListener;
import app.cardeditor.handlers.DiscardConfirmListener;
import app.cardeditor.handlers.EditorClearClickListener;
import app.cardeditor.handlers.EditorPanelObserver;
import app.cardeditor.handlers.EmojiTabClickListener;
import app.cardeditor.handlers.LayerSelectionConsumer;
import app.cardeditor.handlers.RewardedVideoInitListener;
import app.cardeditor.handlers.TextOverlayFragment;
import app.glue.EditorMenuClickHandler;
import app.prefs.AppPrefs;
import app.ui.BaseFragment;

/**
 * Edits a card made from a template: its text, emoji and sticker layers and its photo. The card is
 * a copy of the workspace template, so the template stays as it was. Creating the card leads to
 * the result screen, or to the subscription screen where premium is needed.
 */
public class CardEditorFragment extends BaseFragment<UserActivity> {

    public static final int INIT_MARKER = 0;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.editorView)
    public EditorView editorView;

    @BindView(R.id.bottomSheetLayout)
    public LinearLayout bottomSheetLayout;

    @BindView(R.id.containerBottomSheet)
    public FrameLayout containerBottomSheet;

    @BindView(R.id.buttonStickerTool)
    public TextView buttonStickerTool;

    @BindView(R.id.buttonEmojiTool)
    public TextView buttonEmojiTool;

    @BindView(R.id.buttonTextTool)
    public TextView buttonTextTool;

    @BindView(R.id.iconClose)
    public ImageView iconClose;

    @BindView(R.id.groupEditorPanel)
    public Group groupEditorPanel;

    @BindView(R.id.fabAdd)
    public FloatingActionButton fabAdd;

    public CardTemplate template;
    public EditorPanelViewModel panelViewModel;
    /** Set once leaving was confirmed, so back leaves without asking again. */
    public boolean backNavConfirmed;
    /** The card image saved by saveTemplate. */
    public Uri resultUri;

    public final MoPubRewardedVideoListener rewardedVideoListener = new MoPubRewardedVideoListener() {
        @Override
        public void onRewardedVideoLoadSuccess(String adUnitId) {
            Log.d("CardEditor", "Rewarded video loaded");
        }

        @Override
        public void onRewardedVideoLoadFailure(String adUnitId, MoPubErrorCode errorCode) {
            Log.d("CardEditor", "Rewarded video not loaded: " + errorCode);
        }
    };

    public ActivityResultLauncher<String> pickPhoto;

    public static CardEditorFragment newInstance(int templateId) {
        Bundle arguments = new Bundle();
        arguments.putInt("templateId", templateId);
        CardEditorFragment fragment = new CardEditorFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CardTemplate source = NymfApp.workspace.getTemplate(requireArguments().getInt("templateId"));
        // The card is edited on a copy of the template, read back from its JSON.
        template = LayerFactory.readTemplate(new StringReader(LayerFactory.gson.toJson(source)), source.getDirectoryName());
        panelViewModel = new ViewModelProvider(this).get(EditorPanelViewModel.class);
        // A photo picked from the device replaces the image of the card's photo layer.
        pickPhoto = registerForActivityResult(new ActivityResultContracts.GetContent(), uri -> {
            if (uri != null) {
                NymfApp.workspace.overridePhotoUri = uri;
                editorView.setTemplate(template);
            }
        });
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.cloneInContext(new ContextThemeWrapper(requireContext(), R.style.Theme_PhotoEditor))
                .inflate(R.layout.fragment_card_editor, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbar.setNavigationOnClickListener(new BackClickListener(this));
        toolbar.setOnMenuItemClickListener(new EditorMenuClickHandler(this));
        editorView.setOnSelectedLayerChangedListener(new LayerSelectionConsumer(this));
        editorView.setOnSelectedTextLayerTapListener(layer -> showTextOverlay());
        editorView.setTemplate(template);

        BottomSheetBehavior<LinearLayout> behavior = BottomSheetBehavior.from(bottomSheetLayout);
        behavior.setHideable(true);
        behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        panelViewModel.panelState.observe(getViewLifecycleOwner(), new EditorPanelObserver(this, behavior));

        iconClose.setOnClickListener(new EditorClearClickListener(this));
        buttonEmojiTool.setOnClickListener(new EmojiTabClickListener(this));
        buttonStickerTool.setOnClickListener(v -> panelViewModel.panelState.setValue(EditorPanelViewModel.EditorPanel.STICKERS));
        buttonTextTool.setOnClickListener(v -> addTextLayer());
        // The add button shows or hides the tools that add layers.
        fabAdd.setOnClickListener(v -> groupEditorPanel.setVisibility(
                groupEditorPanel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));

        MoPub.initializeSdk(requireContext(), new SdkConfiguration.Builder(getString(R.string.mopub_rewarded_video_id)).build(),
                new RewardedVideoInitListener(this));
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The photo panel's gallery link asks for a photo from the device.
     */
    @Subscribe(sticky = true)
    public void onGetImageEvent(GetImageEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        pickPhoto.launch("image/*");
    }

    /**
     * Free templates can be made into cards by everyone, premium ones by premium users.
     */
    public boolean canCreateCard() {
        return AppPrefs.isPro(requireContext()) || !Boolean.TRUE.equals(template.isPro());
    }

    public boolean isSubscription101() {
        return canCreateCard();
    }

    /**
     * Opens again the panel of the selected layer.
     */
    public void refreshPanel() {
        new LayerSelectionConsumer(this).accept(editorView.getSelectedLayer());
    }

    /**
     * Empties the bottom sheet: the panel fragment and any view added to it.
     */
    public void clearBottomSheet() {
        Fragment panel = getChildFragmentManager().findFragmentById(R.id.containerBottomSheet);
        if (panel != null) {
            getChildFragmentManager().beginTransaction().remove(panel).commitNow();
        }
        containerBottomSheet.removeAllViews();
    }

    /**
     * Asks before leaving the editor, unless leaving was confirmed already.
     */
    public void confirmNavBack() {
        if (!backNavConfirmed) {
            new AlertDialog.Builder(requireContext())
                    .setMessage(R.string.card_editor_confirm_leaving)
                    .setPositiveButton(R.string.button_yes, new DiscardConfirmListener(this))
                    .setNegativeButton(R.string.button_no, null)
                    .create()
                    .show();
        } else {
            activity.onBackPressed();
        }
    }

    /**
     * Saves the card as an image, for showResult.
     */
    public void saveTemplate() {
        resultUri = editorView.exportCardImage();
    }

    /**
     * Shows the saved card on the result screen, or the subscription screen where premium is
     * needed.
     */
    public void showResult() {
        if (isSubscription101()) {
            if (resultUri == null) {
                Toast.makeText(activity, R.string.text_not_saved_photo, Toast.LENGTH_SHORT).show();
                return;
            }
            activity.replaceFragment(CardResultFragment.newInstance(resultUri, false));
        } else {
            activity.replaceFragment(SubscriptionFragment.create(activity, "photo"));
        }
    }

    /**
     * Opens the text entry over the editor for the selected text layer, or points the open one at
     * it.
     */
    public void showTextOverlay() {
        EventBus.getDefault().postSticky(new UpdateTextEvent());
        if (getChildFragmentManager().findFragmentById(R.id.containerTextOverlay) == null) {
            getChildFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_bottom, R.anim.slide_out_bottom, 0, 0)
                    .replace(R.id.containerTextOverlay, new TextOverlayFragment())
                    .commit();
        }
    }

    /**
     * A new text layer in the middle of the card, in the first font, selected.
     */
    public void addTextLayer() {
        TextLayerModel model = new TextLayerModel();
        model.id = UUID.randomUUID().hashCode();
        model.type = "text";
        model.width = 800;
        model.height = 200;
        model.align = "center";
        model.placeholder = getString(R.string.card_editor_text_placeholder);
        Iterator<String> fonts = NymfApp.workspace.fontCache.keySet().iterator();
        model.font = fonts.hasNext() ? fonts.next() : null;
        addLayer(model);
    }

    /**
     * The picked emoji replaces the one of the selected emoji layer, or comes as a new emoji
     * layer.
     */
    public void onEmojiSelected(String emoji) {
        LayerModel selected = editorView.getSelectedLayer();
        if (selected instanceof EmojiLayerModel) {
            ((EmojiLayerModel) selected).text = emoji;
            editorView.applyTextStyle((EmojiLayerModel) selected);
            return;
        }
        EmojiLayerModel model = new EmojiLayerModel();
        model.id = UUID.randomUUID().hashCode();
        model.type = "emoji";
        model.width = 300;
        model.height = 300;
        model.align = "center";
        model.text = emoji;
        addLayer(model);
    }

    private void addLayer(LayerModel model) {
        LayerFactory.prepareLayer(template, model);
        template.getLayers().add(model);
        editorView.setTemplate(template);
        editorView.post(() -> {
            editorView.selectedLayer = model;
            editorView.updateSelectionBox();
        });
    }
}
