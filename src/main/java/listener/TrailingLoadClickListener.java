/*
 * Click listener that passes each click on its view to the trailing load-state adapter by calling
 * the adapter's Epsilon.
 */
package listener;

import android.view.View;

import com.chad.library.adapter4.loadState.trailing.DefaultTrailingLoadStateAdapter;

public final class TrailingLoadClickListener implements View.OnClickListener {
    public final int type;
    public final DefaultTrailingLoadStateAdapter adapter;

    public TrailingLoadClickListener(DefaultTrailingLoadStateAdapter defaultTrailingLoadStateAdapter, int type) {
        this.type = type;
        this.adapter = defaultTrailingLoadStateAdapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Both branches call Epsilon, so type 0 and any other value give the same result.
        switch (this.type) {
            case 0:
                this.adapter.Epsilon();
                return;
            default:
                this.adapter.Epsilon();
                return;
        }
    }
}
