package app.download

import androidx.lifecycle.Observer

/**
 * The download view model's watch on its own state (kind 0, the only one): a finished download
 * fires the view model's one-time event.
 */
class StateObserver(val kind: Int, val viewModel: DownloadViewModel) : Observer<DownloadViewModel.State> {
    override fun onChanged(value: DownloadViewModel.State) {
        if (value == DownloadViewModel.State.DONE) {
            viewModel.event.value = null
        }
    }
}
