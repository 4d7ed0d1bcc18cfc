package androidx.paging;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stands in for Paging's LoadStateAdapter (androidx.paging:paging-runtime 3.x, which no registry
 * here serves): a list of at most one row that shows a paging load state (a footer or header).
 * The row is there while {@link #displayLoadStateAsItem} says so for the current state.
 */
public abstract class LoadStateAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private LoadState loadState = new LoadState.NotLoading(false);

    public LoadState getLoadState() {
        return loadState;
    }

    /** Sets the state, and inserts, removes or rebinds the row as it now shows or not. */
    public void setLoadState(LoadState state) {
        if (loadState.equals(state)) {
            return;
        }
        boolean shown = displayLoadStateAsItem(loadState);
        boolean show = displayLoadStateAsItem(state);
        loadState = state;
        if (shown && !show) {
            notifyItemRemoved(0);
        } else if (show && !shown) {
            notifyItemInserted(0);
        } else if (show) {
            notifyItemChanged(0);
        }
    }

    /** The row shows while loading and after an error. */
    public boolean displayLoadStateAsItem(LoadState state) {
        return state instanceof LoadState.Loading || state instanceof LoadState.Error;
    }

    public int getStateViewType(LoadState state) {
        return 0;
    }

    public abstract VH onCreateViewHolder(ViewGroup parent, LoadState loadState);

    public abstract void onBindViewHolder(VH holder, LoadState loadState);

    @Override
    public final VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateViewHolder(parent, loadState);
    }

    @Override
    public final void onBindViewHolder(VH holder, int position) {
        onBindViewHolder(holder, loadState);
    }

    @Override
    public final int getItemViewType(int position) {
        return getStateViewType(loadState);
    }

    @Override
    public final int getItemCount() {
        return displayLoadStateAsItem(loadState) ? 1 : 0;
    }
}
