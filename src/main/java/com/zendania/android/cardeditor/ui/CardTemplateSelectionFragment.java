/*
 * Lets the user pick a card template for a photo, showing a preview card above a list of template
 * thumbnails. onCreate settles on a photo Uri, from the arguments or else a random photo from the
 * shared asset loader, and publishes it to the app-wide workspace. onViewCreated wires the toolbar
 * and preview, attaches the thumbnail adapter, starts a template load on the loader's executor,
 * and observes the loader's state and download progress. Any change reported to
 * onConnectionStateChanged submits the same load again.
 */
package com.zendania.android.cardeditor.ui;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.cards.CardAssetsLoader;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.zendania.android.NymfApp;
import com.zendania.android.R;
import com.zendania.android.cardeditor.model.Workspace;
import com.zendania.android.cardeditor.util.LiveEvent;
import com.zendania.android.ui.UserActivity;

import emptyview.EmptyViewHelper;

import glue.TooltipRunnable;

import app.cardeditor.handlers.AssetProgressObserver;
import app.cardeditor.handlers.BackClickListener2;
import app.cardeditor.handlers.OptionClickListener;
import app.cardeditor.handlers.OptionConsumer;
import app.cardeditor.handlers.TemplateStateListener;

import loading.TemplatesLoadRunnable;

import selection.TemplateSelectListener;

import tasks.TemplateMenuItemClickListener;

import app.ui.BaseFragment;

import util.ThemeUtils;

public class CardTemplateSelectionFragment extends BaseFragment<UserActivity> {

    @BindView(R.id.containerCard)
    public EditorView containerCard;

    @BindView(R.id.progressBar)
    public ContentLoadingProgressBar progressBar;

    @BindView(R.id.recyclerThumbs)
    public RecyclerView recyclerThumbs;
    public Uri photoUri;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    public Handler handler;


    @BindView(R.id.tooltipPlaceholder)
    public View tooltipPlaceholder;
    public CardAssetsLoader repository;

    /**
     * Starts at -1, outside any valid list position.
     */
    public int selectedIndex = -1;

    public final TooltipRunnable tooltipRunnable = new TooltipRunnable(this);

    public static CardTemplateSelectionFragment newInstance(Uri uri) {
        Bundle arguments = new Bundle();
        arguments.putParcelable("photoUri", uri);
        CardTemplateSelectionFragment fragment = new CardTemplateSelectionFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    public static final int DEFAULT_FLAGS = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.photoUri = requireArguments().getParcelable("photoUri");
        this.repository = CardAssetsLoader.getInstance(this.requireActivity().getApplication());
        Uri uri = this.photoUri;
        // With no Uri in the arguments, a random photo's origin URL is used instead. Any exception
        // while picking or parsing it is swallowed, and photoUri then stays null.
        if (uri == null) {
            try {
                uri = Uri.parse(this.repository.pickRandomPhoto(this.activity.getNavigationHelper()).getUrlOrigin());
            } catch (Exception e) {
            }
        }
        this.photoUri = uri;
        // The chosen Uri, possibly null, is written to the shared workspace, so code that reads
        // overridePhotoUri there sees the same photo.
        NymfApp.workspace.overridePhotoUri = this.photoUri;
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating through a cloned inflater wrapped in the photo-editor theme applies that theme
        // to this layout only, not to the hosting activity.
        return inflater.cloneInContext(new ContextThemeWrapper(requireContext(), R.style.Theme_PhotoEditor))
                .inflate(R.layout.fragment_card_template_selection, container, false);
    }

    @Override
    public final void onViewCreated(@NonNull View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        UserActivity userActivity = this.activity;
        FirebaseAnalytics analytics = userActivity.getAnalytics();
        if (analytics != null) {
            analytics.logEvent("template_picker_show", null);
        }
        this.toolbar.setNavigationOnClickListener(new BackClickListener2(this, 0));
        if (this.toolbar.getNavigationIcon() != null) {
            DrawableCompat.setTint(this.toolbar.getNavigationIcon(),
                    ThemeUtils.resolveColor(R.attr.colorOnSurface, this.toolbar.getContext()));
        }
        this.toolbar.setOnMenuItemClickListener(new TemplateMenuItemClickListener(this));
        Workspace workspace = NymfApp.workspace;
        this.containerCard.setViewMode(true);
        this.containerCard.setOnClickListener(new OptionClickListener(this, 0));

        TemplateGalleryAdapter adapter = new TemplateGalleryAdapter();
        this.recyclerThumbs.setAdapter(adapter);
        this.recyclerThumbs.setHasFixedSize(false);

        adapter.listener = new TemplateSelectListener(this);

        // The load runs on the loader's own executor. Its results arrive through the loader's
        // stateLiveData, observed below, not as a return value.
        this.repository.executor.submit(new TemplatesLoadRunnable(this.repository));

        CardAssetsLoader loader = this.repository;
        LifecycleOwner owner = this.getViewLifecycleOwner();
        TemplateStateListener listener = new TemplateStateListener(this, adapter);
        new LiveEvent<>(loader.stateLiveData, owner, listener);  // registers itself on construction
        // Observing with the view lifecycle owner removes this observer when the view is
        // destroyed, so a recreated view does not stack duplicate observers.
        this.repository.downloadViewModel.state.observe(this.getViewLifecycleOwner(), new AssetProgressObserver(this));

        ContentLoadingProgressBar progressBar = this.progressBar;
        new OptionConsumer(this, 0).accept(progressBar);
    }


    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The handler may still be null here, so it is checked before its pending callbacks are
        // cleared.
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public final ViewGroup getEmptyViewContainer() {
        // The fragment's root view serves as the container for empty-state views, so the view must
        // already exist; requireView throws otherwise.
        return (ViewGroup) this.requireView();
    }

    @Override
    public final EmptyViewHelper.EmptyViewState createNoInternetState() {
        return new EmptyViewHelper.EmptyViewState(getString(R.string.text_no_internet), getString(R.string.text_load_again));
    }

    @Override
    public final void onConnectionStateChanged(EmptyViewHelper.EmptyViewType viewType) {
        // Every reported state change queues the template load again, whatever viewType is.
        CardAssetsLoader loader = this.repository;
        loader.executor.submit(new TemplatesLoadRunnable(loader));
    }
}
