package com.zendania.android.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.zendania.android.R;
import com.zendania.android.adapter.recycler.ModelsAdapter;
import com.zendania.android.model.ModelModel;
import com.zendania.android.ui.base.RecyclerBaseFragment;

import app.view.DisplayHelper;

import net.rentarex.RequestBuilder;

/**
 * The models tab: every model from the "models" endpoint in one list. A row opens the model's
 * page (ModelsAdapter), its image moving there as the shared "avatar".
 */
public class ModelsFragment extends RecyclerBaseFragment {

	/** The models tab: the bottom bar shows and selects tab 4 (UserActivity.updateSystemBars). */
	@Override
	public boolean isLibraryScreen() {
		return true;
	}

	@Override
	public int getLayoutResId() {
		return 4;
	}

	@Override
	public ModelsAdapter createAdapter() {
		return new ModelsAdapter(activity);
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_models, container, false);
	}

	@Override
	public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		FirebaseAnalytics analytics = activity.getAnalytics();
		if (analytics != null) {
			analytics.logEvent("models_show", null);
		}

		// A recreated view keeps the adapter and its models, so only an empty list loads.
		tryShowProgress();
	}

	/**
	 * All models come in one page. A swipe refresh empties the list first, so the answer replaces
	 * it instead of being appended.
	 */
	@Override
	public void setLoadingState(LoadingState state) {
		if (state == LoadingState.SWIPE_REFRESH) {
			adapter.clear();
		}
		RequestBuilder request = DisplayHelper.modelsRequest();
		request.setProgressView(state == LoadingState.NONE ? null : swipeRefreshLayout);
		request.execute(new DataLoadCallback(ModelModel.class));
	}
}
